/*
 * Holds what a share sends out: a title, a description, an image URL and a link. Every field is a
 * plain string that is filled through its setter or by JSON parsing.
 */
package com.ellano.app.entity;

/**
 * 分享内容: 页面中 id 为 differentShare 的元素的 data 属性 (JSON) 或默认值。
 */
public class Share {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // Every field is printed in single quotes, and a field that was never set shows as null
        // inside the quotes.
        return "Share{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
