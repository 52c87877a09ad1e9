/*
 * Holds one product comment record and the reply envelope that carries a page of them. A
 * ProductComment can point at a MerchantReply through huifu and at another ProductComment through
 * zhuijia, so one item can carry a nested chain of comments. Response wraps a code, status and
 * message around a Result. Result carries paging values, five per-category totals and the list of
 * comments. Every field is a plain private value with a matching getter and setter and no checks,
 * so unset ints read as 0 and unset references read as null.
 */
package com.ellano.app.entity;

import com.ellano.app.bean.MerchantReply;

import java.util.List;

/**
 * 用户种草
 */
public class ProductComment {

    /**
     * As a primitive int the id reads 0 when never set, so 0 cannot tell a missing id from a real
     * one.
     */
    private int id;
    private String user_name;
    private int staff_id;
    private int order_id;
    private int good;
    private String avatar;
    /**
     * images is held as one String; nothing in this class splits or parses it.
     */
    private String images;
    private int product_id;
    private int cont_type;
    private int status;
    private String comment;
    /**
     * created_at, updated_at and deleted_at are raw Strings that nothing here parses, so ordering
     * or comparing them by time needs parsing by the caller; add_time is a separate int.
     */
    private String created_at;
    private String updated_at;
    private int user_id;
    /**
     * parent_id and top_parent_id are bare ints with no object link; nothing here checks that they
     * name existing comments or that they agree with each other.
     */
    private int parent_id;
    /**
     * Declared as Object, so the stored value keeps whatever runtime type it was given, and
     * callers must check that type before casting.
     */
    private Object user_img;
    private String user_ip;
    private int add_time;
    private int top;
    private int is_show;
    private int stylist_id;
    private int useful;
    private String deleted_at;
    private int score;
    private int top_parent_id;
    /**
     * huifu and zhuijia both default to null, so callers must null-check them before use.
     */
    private MerchantReply huifu;
    /**
     * Same type as the enclosing class, so a comment can hold another that holds a third; code
     * walking this chain stops at the first null zhuijia.
     */
    private ProductComment zhuijia;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }


    public int getCont_type() {
        return cont_type;
    }

    public void setCont_type(int cont_type) {
        this.cont_type = cont_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public Object getUser_img() {
        return user_img;
    }

    public void setUser_img(Object user_img) {
        this.user_img = user_img;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getStylist_id() {
        return stylist_id;
    }

    public void setStylist_id(int stylist_id) {
        this.stylist_id = stylist_id;
    }

    public int getUseful() {
        return useful;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTop_parent_id() {
        return top_parent_id;
    }

    public void setTop_parent_id(int top_parent_id) {
        this.top_parent_id = top_parent_id;
    }


    public MerchantReply getHuifu() {
        return huifu;
    }

    public void setHuifu(MerchantReply huifu) {
        this.huifu = huifu;
    }

    public ProductComment getZhuijia() {
        return zhuijia;
    }

    /**
     * Stores the reference as given, not a copy, so later changes to the passed comment are seen
     * through getZhuijia.
     */
    public void setZhuijia(ProductComment zhuijia) {
        this.zhuijia = zhuijia;
    }


    /**
     * Outer envelope of the comment list reply: code, status and msg are Strings, and the payload
     * sits in data as a Result, which stays null until setData runs.
     */
    public static class Response {

        private String code;
        private String status;
        private String msg;
        private Result data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Result getData() {
            return data;
        }

        public void setData(Result data) {
            this.data = data;
        }
    }

    /**
     * count is an int while page and page_size are Strings, so the page number must be parsed
     * before arithmetic, e.g. "2" must become 2 before it is used in an offset.
     */
    public static class Result {

        private int count;
        private String page;
        private String page_size;
        /**
         * Nothing here ties these five totals to each other, to count, or to the size of result.
         */
        private int all_comments_count;
        private int good_comments_count;
        private int normal_comments_count;
        private int bad_comments_count;
        private int picture_comments_count;
        private List<ProductComment> result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public int getAll_comments_count() {
            return all_comments_count;
        }

        public void setAll_comments_count(int all_comments_count) {
            this.all_comments_count = all_comments_count;
        }

        public int getGood_comments_count() {
            return good_comments_count;
        }

        public void setGood_comments_count(int good_comments_count) {
            this.good_comments_count = good_comments_count;
        }

        public int getNormal_comments_count() {
            return normal_comments_count;
        }

        public void setNormal_comments_count(int normal_comments_count) {
            this.normal_comments_count = normal_comments_count;
        }

        public int getBad_comments_count() {
            return bad_comments_count;
        }

        public void setBad_comments_count(int bad_comments_count) {
            this.bad_comments_count = bad_comments_count;
        }

        public int getPicture_comments_count() {
            return picture_comments_count;
        }

        public void setPicture_comments_count(int picture_comments_count) {
            this.picture_comments_count = picture_comments_count;
        }

        /**
         * Returns the stored list itself, so edits made through it change this Result.
         */
        public List<ProductComment> getResult() {
            return result;
        }

        /**
         * Stores the list reference as passed; null is accepted and later read back as null.
         */
        public void setResult(List<ProductComment> result) {
            this.result = result;
        }
    }
}
