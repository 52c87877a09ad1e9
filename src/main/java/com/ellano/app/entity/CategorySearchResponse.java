/*
 * Models a category search reply: status, msg and an int count sit beside data, a list of Product
 * records, and each Product may hold one nested Stylist with store and business-hours details.
 * Every member is an unchecked field with a getter and setter, so values pass through as set and
 * unset references stay null. Several fields are typed as Object, which lets them take null or
 * values of varying type, while int and double fields read 0 when unset. Field names keep
 * underscores, so a name-based mapper binds each only to a key spelled the same way.
 */
package com.ellano.app.entity;

import java.util.List;

public class CategorySearchResponse {


    private String status;
    private String msg;
    /**
     * Held apart from data; nothing here ties it to data's size, so loops over the products should
     * use the list's own length rather than count.
     */
    private int count;

    /**
     * Stays null until set, so a reply without a list needs a null check before iterating.
     */
    private List<Product> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the list held, not a copy, so edits through it change this reply.
     */
    public List<Product> getData() {
        return data;
    }

    /**
     * One product record, static so it can be built without an outer reply. Its types restrict
     * what binds: an int field cannot take text or a fraction, whereas the Object fields accept
     * any value.
     */
    public static class Product {
        private int id;
        private int cate_id;
        private int cate_id_2;
        /**
         * Kept as a String, so identifiers with leading zeros or letters survive unchanged.
         */
        private String sn;
        private String name;
        private int sort;
        private String thumb;
        private String summary;
        private int type;
        /**
         * Stylist also has a real_name; the two are separate fields and nothing here copies one
         * into the other.
         */
        private String real_name;
        private int score;
        /**
         * Prices are doubles, so sums can drift: 0.1 plus 0.2 gives 0.30000000000000004, which
         * calls for rounding before showing or comparing amounts.
         */
        private double market_price;
        private double price;
        /**
         * sell_count and stock are ints, so a count beyond 2147483647 cannot bind; neither is
         * checked against the other.
         */
        private int sell_count;
        private int stock;
        private int online;
        /**
         * created_at, deleted_at and the SEO fields are Object, so they hold whatever value was
         * set, null included; callers must test the runtime type before casting.
         */
        private Object created_at;
        /**
         * updated_at is a String while created_at is Object, so the two timestamps cannot be
         * handled the same way without a type check.
         */
        private String updated_at;
        private Object deleted_at;
        private String relation;
        private String description;
        private int stylist_id;
        private int type_user;
        /**
         * A single String; nothing here splits it into separate image entries.
         */
        private String images;
        private String extra_text;
        private int click_count;
        private String add_time;
        private Object seo_title;
        private Object seo_keyword;
        private Object seo_description;
        private int point;
        private String service_form;
        private int duration;
        private int service_object;
        /**
         * A String rather than an int, so using it as a count needs parsing and must handle empty
         * or non-numeric text.
         */
        private String people_number;
        private int pro_order;
        /**
         * Region ids are ints and read 0 when unset, so 0 cannot serve as a real id without
         * ambiguity.
         */
        private int province_id;
        private int city_id;
        private int area_id;
        private String label;
        /**
         * These counters are stored as given; nothing here recomputes them from other data.
         */
        private int product_favorite_count;
        private int follow_count;
        private int comment_count;
        private int coupons;
        private int app_time;
        private String buy_way;
        /**
         * Raw text; nothing here parses it as a time.
         */
        private String check_time;
        /**
         * Object like created_at, so its shape is only known at run time.
         */
        private Object new_details;
        private String new_pic_path;
        /**
         * The int companion of the String buy_way; nothing here keeps the two consistent.
         */
        private int buy_way_id;
        private String reason;
        /**
         * Defaults to 0.0 when never set, so a zero promotion price cannot be told apart from one
         * that was absent.
         */
        private double promotion_price;
        /**
         * Object, unlike the double price fields, so reading it as a number needs a type check and
         * conversion.
         */
        private Object shop_price;
        /**
         * Nested seller record; null when no stylist was set, so callers must check it before
         * reading its fields.
         */
        private Stylist stylist;
        private String tag;
        private int circumstances_service;

        public void setId(int id) {
            this.id = id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_id_2(int cate_id_2) {
            this.cate_id_2 = cate_id_2;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSell_count(int sell_count) {
            this.sell_count = sell_count;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        /**
         * Accepts any Object with no conversion, so the stored type is whatever the caller passes.
         */
        public void setCreated_at(Object created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStylist_id(int stylist_id) {
            this.stylist_id = stylist_id;
        }

        public void setType_user(int type_user) {
            this.type_user = type_user;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setExtra_text(String extra_text) {
            this.extra_text = extra_text;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setSeo_title(Object seo_title) {
            this.seo_title = seo_title;
        }

        public void setSeo_keyword(Object seo_keyword) {
            this.seo_keyword = seo_keyword;
        }

        public void setSeo_description(Object seo_description) {
            this.seo_description = seo_description;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setService_form(String service_form) {
            this.service_form = service_form;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setService_object(int service_object) {
            this.service_object = service_object;
        }

        public void setPeople_number(String people_number) {
            this.people_number = people_number;
        }

        public void setPro_order(int pro_order) {
            this.pro_order = pro_order;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setProduct_favorite_count(int product_favorite_count) {
            this.product_favorite_count = product_favorite_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public void setApp_time(int app_time) {
            this.app_time = app_time;
        }

        public void setBuy_way(String buy_way) {
            this.buy_way = buy_way;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public void setNew_details(Object new_details) {
            this.new_details = new_details;
        }

        public void setNew_pic_path(String new_pic_path) {
            this.new_pic_path = new_pic_path;
        }

        public void setBuy_way_id(int buy_way_id) {
            this.buy_way_id = buy_way_id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setPromotion_price(double promotion_price) {
            this.promotion_price = promotion_price;
        }

        public void setShop_price(Object shop_price) {
            this.shop_price = shop_price;
        }

        public void setStylist(Stylist stylist) {
            this.stylist = stylist;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setCircumstances_service(int circumstances_service) {
            this.circumstances_service = circumstances_service;
        }

        public int getId() {
            return id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getCate_id_2() {
            return cate_id_2;
        }

        public String getSn() {
            return sn;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSummary() {
            return summary;
        }

        public int getType() {
            return type;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getScore() {
            return score;
        }

        public double getMarket_price() {
            return market_price;
        }

        /**
         * Returns the stored double with no rounding or currency formatting.
         */
        public double getPrice() {
            return price;
        }

        public int getSell_count() {
            return sell_count;
        }

        public int getStock() {
            return stock;
        }

        public int getOnline() {
            return online;
        }

        /**
         * Returns Object; cast only after checking the type, since casting to String when another
         * type is held throws ClassCastException.
         */
        public Object getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public String getRelation() {
            return relation;
        }

        public String getDescription() {
            return description;
        }

        public int getStylist_id() {
            return stylist_id;
        }

        public int getType_user() {
            return type_user;
        }

        public String getImages() {
            return images;
        }

        public String getExtra_text() {
            return extra_text;
        }

        public int getClick_count() {
            return click_count;
        }

        public String getAdd_time() {
            return add_time;
        }

        public Object getSeo_title() {
            return seo_title;
        }

        public Object getSeo_keyword() {
            return seo_keyword;
        }

        public Object getSeo_description() {
            return seo_description;
        }

        public int getPoint() {
            return point;
        }

        public String getService_form() {
            return service_form;
        }

        public int getDuration() {
            return duration;
        }

        public int getService_object() {
            return service_object;
        }

        public String getPeople_number() {
            return people_number;
        }

        public int getPro_order() {
            return pro_order;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getLabel() {
            return label;
        }

        public int getProduct_favorite_count() {
            return product_favorite_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getApp_time() {
            return app_time;
        }

        public String getBuy_way() {
            return buy_way;
        }

        public String getCheck_time() {
            return check_time;
        }

        public Object getNew_details() {
            return new_details;
        }

        public String getNew_pic_path() {
            return new_pic_path;
        }

        public int getBuy_way_id() {
            return buy_way_id;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Returns 0.0 both for a real zero and for a value never set.
         */
        public double getPromotion_price() {
            return promotion_price;
        }

        /**
         * Returns Object, not double, so it cannot be added to getPrice without conversion.
         */
        public Object getShop_price() {
            return shop_price;
        }

        /**
         * Returns the held reference itself, so changes made through it show up in this product.
         */
        public Stylist getStylist() {
            return stylist;
        }

        public String getTag() {
            return tag;
        }

        public int getCircumstances_service() {
            return circumstances_service;
        }
    }

    /**
     * Seller and store details nested in a product. Its stylist_id duplicates Product's own
     * stylist_id field and nothing here keeps the two equal, so code should pick one source.
     */
    public static class Stylist {

        private String real_name;
        private String busy_time;
        private String aptitude;
        private String nick;
        /**
         * Opening and closing times are Strings, so comparing them as text misorders them: "9:00"
         * sorts after "10:00" because '9' is greater than '1'.
         */
        private String business_start;
        private String business_end;
        /**
         * Plain int with no range check; it reads 0 when never set.
         */
        private int is_business;
        private String ccc;
        private int store_type;
        /**
         * street_id is a String while stylist_id and store_type are ints, so ids here do not share
         * one type.
         */
        private String street_id;
        private int stylist_id;
        private String store_add;
        /**
         * Store name and address live on this stylist record, not on Product.
         */
        private String store_name;
        private int level;
        private String user_img;
        private int up_store;
        private String type;
        /**
         * Raw text; nothing here parses it.
         */
        private String business_week;

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setBusy_time(String busy_time) {
            this.busy_time = busy_time;
        }

        public void setAptitude(String aptitude) {
            this.aptitude = aptitude;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setBusiness_start(String business_start) {
            this.business_start = business_start;
        }

        public void setBusiness_end(String business_end) {
            this.business_end = business_end;
        }

        public void setIs_business(int is_business) {
            this.is_business = is_business;
        }

        public void setCcc(String ccc) {
            this.ccc = ccc;
        }

        public void setStore_type(int store_type) {
            this.store_type = store_type;
        }

        public void setStreet_id(String street_id) {
            this.street_id = street_id;
        }

        public void setStylist_id(int stylist_id) {
            this.stylist_id = stylist_id;
        }

        public void setStore_add(String store_add) {
            this.store_add = store_add;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUp_store(int up_store) {
            this.up_store = up_store;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBusiness_week(String business_week) {
            this.business_week = business_week;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getBusy_time() {
            return busy_time;
        }

        public String getAptitude() {
            return aptitude;
        }

        public String getNick() {
            return nick;
        }

        /**
         * Returns the text as stored; callers comparing hours must parse it first.
         */
        public String getBusiness_start() {
            return business_start;
        }

        public String getBusiness_end() {
            return business_end;
        }

        /**
         * Returns the raw int as set, with no mapping to a boolean.
         */
        public int getIs_business() {
            return is_business;
        }

        public String getCcc() {
            return ccc;
        }

        public int getStore_type() {
            return store_type;
        }

        public String getStreet_id() {
            return street_id;
        }

        /**
         * Returns this record's own copy, which may differ from Product.getStylist_id.
         */
        public int getStylist_id() {
            return stylist_id;
        }

        public String getStore_add() {
            return store_add;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getLevel() {
            return level;
        }

        public String getUser_img() {
            return user_img;
        }

        public int getUp_store() {
            return up_store;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored String unchanged; any parsing of the week value is left to callers.
         */
        public String getBusiness_week() {
            return business_week;
        }
    }
}
