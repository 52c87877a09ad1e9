package com.ellano.app.entity;

/**
 * 广告专场的一项 (接口返回这样的数组)。ad_type: 1 外链, 2 店铺 (link 为店铺 id), 3 产品 (link 为产品 id)。
 * 首页的轮播图、广告和热榜 (HomeResponse 的 Banner, Advert, Advertising, Hotlist) 也是这样的一项。
 */
public class AdvertSpecial {
    private String image;
    private String link;
    private int ad_type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }
}
