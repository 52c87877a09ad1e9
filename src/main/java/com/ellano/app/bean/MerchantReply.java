package com.ellano.app.bean;

/**
 * 商家回复 (评论的 huifu)。
 */
public class MerchantReply {

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
