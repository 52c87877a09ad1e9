package com.ellano.app.entity;

/**
 * 图片上传结果: status, msg and the stored image path in data.
 */
public class PictureUploadResult extends CommonResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
