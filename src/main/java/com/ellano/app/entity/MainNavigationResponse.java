/*
 * Carries one response as four top-level values: code, msg and status as strings and data as a
 * nested DataBean holding eight string slots. The getters and setters only read and write fields,
 * so nothing is validated, converted or defaulted.
 */
package com.ellano.app.entity;

public class MainNavigationResponse {

    private String code;
    private DataBean data;
    private String msg;
    /**
     * Unset reference fields stay null, so a caller reading getData() or getStatus() before
     * anything is assigned gets null. Here code is a String, while MessageCenterResponse keeps it
     * as an int.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so a DataBean can be created without an outer instance. Its eight fields come
     * in _0 and _1 pairs that are stored independently, and no setter keeps a pair consistent.
     */
    public static class DataBean {

        private String dd_0;
        private String dd_1;
        private String fx_0;
        private String fx_1;
        private String sy_0;
        private String sy_1;
        private String wd_0;
        private String wd_1;

        public String getDd_0() {
            return dd_0;
        }

        public String getDd_1() {
            return dd_1;
        }

        public String getFx_0() {
            return fx_0;
        }

        public String getFx_1() {
            return fx_1;
        }

        public String getSy_0() {
            return sy_0;
        }

        public String getSy_1() {
            return sy_1;
        }

        public String getWd_0() {
            return wd_0;
        }

        public String getWd_1() {
            return wd_1;
        }

        public void setDd_0(String dd_0) {
            this.dd_0 = dd_0;
        }

        public void setDd_1(String dd_1) {
            this.dd_1 = dd_1;
        }

        public void setFx_0(String fx_0) {
            this.fx_0 = fx_0;
        }

        public void setFx_1(String fx_1) {
            this.fx_1 = fx_1;
        }

        public void setSy_0(String sy_0) {
            this.sy_0 = sy_0;
        }

        public void setSy_1(String sy_1) {
            this.sy_1 = sy_1;
        }

        public void setWd_0(String wd_0) {
            this.wd_0 = wd_0;
        }

        public void setWd_1(String wd_1) {
            this.wd_1 = wd_1;
        }
    }
}
