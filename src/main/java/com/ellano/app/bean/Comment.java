/*
 * Models one product review as private fields with paired getters and setters. The nested
 * CommentResult and CommentData classes describe a paged reply. CommentData carries per-category
 * totals (all, good, normal, bad, picture) alongside the overall count and one page of Comment
 * items, so the counts and the items arrive together. Threading is expressed only through the int
 * ids parent_id and top_parent_id, while huifu and zhuijia hold attached MerchantReply and
 * SuperadditionComment objects. No method computes anything: each getter returns exactly what its
 * setter stored.
 */
package com.ellano.app.bean;

import java.util.List;

/**
 * 产品评论实体类
 *
 */
public class Comment {
    private int id;
    private int product_id; //产品ID
    private int user_id;//用户ID
    private int stylist_id;//达人ID
    private int parent_id;//父亲主键ID
    private int top_parent_id;//最老祖先ID
    private int cont_type;//评论内容类型
    private int top;
    private int good;
    private int useful;
    private String comment;//评论内容
    /**
     * images is a single String rather than a list, and this class does not split it into separate
     * paths.
     */
    private String images;//晒图评论中上传的图片
    private int score;//评分
    /**
     * add_time is a long, while created_at, updated_at and deleted_at are strings; this class
     * converts none of them.
     */
    private long add_time;//评论的时间
    private int status;//状态
    private String user_ip;//用户IP
    private String created_at;
    private String updated_at;
    private String deleted_at;//删除时间
    private int is_show;
    private int order_id;//订单ID
    private int staff_id;//美妆师ID
    /**
     * huifu and zhuijia stay null when nothing is attached, so check both before reading them.
     */
    private MerchantReply huifu; //商家回复
    private SuperadditionComment zhuijia; //追加评论
    private String user_name;//评论用户的用户名
    private String user_img;//评论者的头像
    private String avatar;//达人列表图
	public long getAdd_time() {
		return add_time;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getComment() {
		return comment;
	}
	public int getCont_type() {
		return cont_type;
	}
	public String getCreated_at() {
		return created_at;
	}
	public String getDeleted_at() {
		return deleted_at;
	}
	public int getGood() {
		return good;
	}
	public MerchantReply getHuifu() {
		return huifu;
	}
	public int getId() {
		return id;
	}
	public String getImages() {
		return images;
	}
	public int getIs_show() {
		return is_show;
	}
	public int getOrder_id() {
		return order_id;
	}
	public int getParent_id() {
		return parent_id;
	}
	public int getProduct_id() {
		return product_id;
	}
	public int getScore() {
		return score;
	}
	public int getStaff_id() {
		return staff_id;
	}
	public int getStatus() {
		return status;
	}
	public int getStylist_id() {
		return stylist_id;
	}
	public int getTop() {
		return top;
	}
	public int getTop_parent_id() {
		return top_parent_id;
	}
	public String getUpdated_at() {
		return updated_at;
	}
	public int getUseful() {
		return useful;
	}
	public int getUser_id() {
		return user_id;
	}
	public String getUser_img() {
		return user_img;
	}
	public String getUser_ip() {
		return user_ip;
	}

	public String getUser_name() {
		return user_name;
	}
	public SuperadditionComment getZhuijia() {
		return zhuijia;
	}
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCont_type(int cont_type) {
		this.cont_type = cont_type;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public void setDeleted_at(String deleted_at) {
		this.deleted_at = deleted_at;
	}
	public void setGood(int good) {
		this.good = good;
	}
	public void setHuifu(MerchantReply huifu) {
		this.huifu = huifu;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}
	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStylist_id(int stylist_id) {
		this.stylist_id = stylist_id;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public void setTop_parent_id(int top_parent_id) {
		this.top_parent_id = top_parent_id;
	}
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	public void setUseful(int useful) {
		this.useful = useful;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}
	public void setUser_ip(String user_ip) {
		this.user_ip = user_ip;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setZhuijia(SuperadditionComment zhuijia) {
		this.zhuijia = zhuijia;
	}




    /**
     * CommentResult and CommentData are inner, non-static classes. Each instance therefore holds a
     * reference to an enclosing Comment and cannot be created with a plain new outside one.
     */
    public class CommentResult{
        public String status;
        public String code;
        public String msg;
        public CommentData data;
    }

    public class CommentData{
        public int all_comments_count;
        public int good_comments_count;
        public int normal_comments_count;
        public int bad_comments_count;
        public int picture_comments_count;
        public int count;
        /**
         * One page of Comment items. This class does not check that count or the category totals
         * match result.size().
         */
        public List<Comment> result;
        /**
         * page and page_size are strings, unlike the int counts, so they must be parsed before any
         * arithmetic.
         */
        public String page;
        public String page_size;
    }

}
