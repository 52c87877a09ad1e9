/*
 * Models the reply carrying the service promise list: status, code and msg describe the call, and
 * data holds the entries. Each entry carries icon references for several platforms, a title and
 * content. Field names match the keys in the sample above one for one.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * {
 * "status": "C0000",
 * "code": "1303001",
 * "msg": "ok",
 * "data": [
 * {
 * "icon_ios": "/upload/icons/2017/05/02/iconqxnqmpt.png",
 * "icon_m": "14964522797867_icon.png",
 * "icon_android": null,
 * "title": "优质美发",
 * "content": "平台上的所有发型师都经过层层筛选，带你享受专业的美发"
 * },
 * {
 * "icon_ios": "/upload/icons/2017/05/02/iconxtrkb72.png",
 * "icon_m": "14964543022463_icon.png",
 * "icon_android": null,
 * "title": "卫生卡维",
 * "content": "我们的发型师拥有卫生许可证，保证手和工具的卫生"
 * },
 * {
 * "icon_ios": "/upload/icons/2017/05/02/iconpmtznh9.png",
 * "icon_m": "14964543024170_icon.png",
 * "icon_android": null,
 * "title": "监督服务",
 * "content": "用户对服务满意度持续监督，杜绝”一锤子买卖“"
 * },
 * {
 * "icon_ios": "/upload/icons/2017/05/02/icon2wzbmu6.png",
 * "icon_m": "14964543031959_icon.png",
 * "icon_android": null,
 * "title": "有赡可依",
 * "content": "发型师提供的服务，如未达到设计效果可赠送一次免费打理"
 * }
 * ]
 * }
 */

public class ServicePromiseResponse {

    private String status;
    private String code;
    private String msg;
    /**
     * Holds the entries of the data array; null until set.
     */
    private List<ServicePromise> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<ServicePromise> getData() {
        return data;
    }

    public void setData(List<ServicePromise> data) {
        this.data = data;
    }

    /**
     * The same type that ProductDetailMultipleItem stores for its promise rows; its three icon
     * fields sit side by side, and any may be null, as icon_android is for every entry in the
     * sample.
     */
    public static class ServicePromise {

        private String icon_ios;
        private String icon_m;
        private String icon_android;
        private String title;
        private String content;

        public String getIcon_ios() {
            return icon_ios;
        }

        public void setIcon_ios(String icon_ios) {
            this.icon_ios = icon_ios;
        }

        public String getIcon_m() {
            return icon_m;
        }

        public void setIcon_m(String icon_m) {
            this.icon_m = icon_m;
        }

        public String getIcon_android() {
            return icon_android;
        }

        public void setIcon_android(String icon_android) {
            this.icon_android = icon_android;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
