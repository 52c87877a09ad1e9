/*
 * Models a paged list of orders as nested data holders. The outer response carries code, msg and
 * status strings plus a Result. The Result carries a count, page strings and a list of OrderList
 * entries. Each OrderList holds a Products list, a BuyerBean and two string maps. Every method in
 * every type here is a plain getter or setter, so nothing is computed, validated or converted.
 * Objects are filled through setters and read through getters in any order; no constructor sets
 * defaults, so unset reference fields read as null and unset int or double fields read as 0 or
 * 0.0.
 */
package com.ellano.app.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top-level envelope. code, msg and status are all strings, so any success test is a string
 * comparison the caller makes. Write it literal-first with equals, so that a code that was never
 * set gives false instead of a NullPointerException.
 */
public class OrderListResponse {

    private String code;
    /**
     * Stays null until setData is called, so chaining getData().getResult() on an object without
     * data throws NullPointerException; check getData() first.
     */
    private Result data;

    private String msg;
    private String status;


    public String getCode() {
        return code;
    }

    /**
     * Returns the stored Result itself, not a copy, so changes made through it are seen by every
     * holder of this response.
     */
    public Result getData() {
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

    /**
     * Keeps the caller's reference as given; passing null clears the data and brings back the null
     * case that users of getData must handle.
     */
    public void setData(Result data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Page wrapper. Being a static nested class, it is created without an OrderListResponse
     * instance and holds no hidden link back to one, and the same holds for every nested type
     * below.
     */
    public static class Result {

        /**
         * count is an int while page and page_size are strings, so arithmetic across them needs
         * parsing first. Integer.parseInt("3") gives 3, but a null or non-numeric page makes
         * parseInt throw NumberFormatException. An unset count reads 0, the same as a real count
         * of zero.
         */
        private int count;
        private String page;
        private String page_size;
        /**
         * getResult returns this same list, so adding or removing entries through it changes this
         * Result. An unset list reads as null, not empty, so loops over it need a null check.
         */
        private List<OrderList> result;


        public int getCount() {
            return count;
        }

        public String getPage() {
            return page;
        }

        public String getPage_size() {
            return page_size;
        }

        public List<OrderList> getResult() {
            return result;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        /**
         * Stores the list by reference, so later changes the caller makes to that list show up
         * here as well.
         */
        public void setResult(List<OrderList> result) {
            this.result = result;
        }

        /**
         * One order entry. Money amounts such as order_amount, already_paid, need_to_pay,
         * shipping_fee and the other *_paid fields are strings, so totals need parsing. For
         * example, new BigDecimal("12.50").add(new BigDecimal("3.00")) gives 15.50 with both
         * decimal places kept. A null string passed to that constructor throws
         * NullPointerException, and non-numeric text throws NumberFormatException.
         */
        public static class OrderList {

            /**
             * order_status, order_type, shipping_status, service_form and pay_status are ints, and
             * this class defines no constants for their values. An unset one reads 0, which cannot
             * be told apart from a real 0.
             */
            private int order_status;
            private String pay_type;
            private int order_type;
            private String order_amount;
            /**
             * id is held as a primitive int. Nothing here ties it to the order_id carried by each
             * Products entry, so the two can disagree when set separately.
             */
            private int id;
            private String three_paid;
            private String already_paid;
            private int shipping_status;
            private String points_paid;
            private int service_form;
            private int pay_status;
            /**
             * pay_time, created_at, updated_at and confirm_time are kept as raw strings with no
             * parsing, so ordering or comparing them requires the caller to parse them into a date
             * type first.
             */
            private String pay_time;
            private String shipping_fee;
            /**
             * seller_id is stored apart from the seller map, and nothing here keeps the two
             * consistent.
             */
            private int seller_id;
            private String need_to_pay;
            private String created_at;
            private String updated_at;
            /**
             * deleted_time is typed Object, so the getter returns whatever was stored without a
             * cast. Callers must test its runtime type, for example with instanceof String, before
             * using it, and null is a possible value.
             */
            private Object deleted_time;
            private String sn;
            private String balance_paid;
            private String to_buyer;
            /**
             * contact is a map from string to string, so each value read back is a String and get
             * yields null for a missing key. It is not an instance of the nested Contact class,
             * whose province, city and district are ints.
             */
            private Map<String, String> contact;
            /**
             * buyer_id is held separately from the buyer object, and nothing here keeps it equal
             * to getBuyer().getId().
             */
            private int buyer_id;
            private int comments_num;

            private String confirm_time;
            private String coupon_paid;

            /**
             * seller is likewise a string-to-string map rather than a Seller instance, so any
             * numeric value in it comes back as a String that needs parsing before arithmetic.
             */
            private Map<String, String> seller;
            /**
             * products and buyer stay null until set. getProducts returns the stored list itself,
             * so edits through it change this order.
             */
            private List<Products> products;
            private BuyerBean buyer;

            public int getOrder_status() {
                return order_status;
            }

            public String getPay_type() {
                return pay_type;
            }

            public int getOrder_type() {
                return order_type;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public int getId() {
                return id;
            }

            public String getThree_paid() {
                return three_paid;
            }

            /**
             * Returns null when no buyer was set, so a chained call such as getBuyer().getNick()
             * needs a guard.
             */
            public BuyerBean getBuyer() {
                return buyer;
            }

            public String getAlready_paid() {
                return already_paid;
            }

            public int getShipping_status() {
                return shipping_status;
            }

            public List<Products> getProducts() {
                return products;
            }

            public int getService_form() {
                return service_form;
            }

            public int getPay_status() {
                return pay_status;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public String getPoints_paid() {
                return points_paid;
            }

            public String getCoupon_paid() {
                return coupon_paid;
            }

            public String getConfirm_time() {
                return confirm_time;
            }

            public int getComments_num() {
                return comments_num;
            }

            public int getSeller_id() {
                return seller_id;
            }

            public String getNeed_to_pay() {
                return need_to_pay;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public Object getDeleted_time() {
                return deleted_time;
            }

            public String getSn() {
                return sn;
            }

            public String getBalance_paid() {
                return balance_paid;
            }

            public String getTo_buyer() {
                return to_buyer;
            }

            /**
             * Returns the stored map itself, so putting entries into it changes this order's
             * contact.
             */
            public Map<String, String> getContact() {
                return contact;
            }

            public int getBuyer_id() {
                return buyer_id;
            }

            public Map<String, String> getSeller() {
                return seller;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setThree_paid(String three_paid) {
                this.three_paid = three_paid;
            }

            public void setBuyer(BuyerBean buyer) {
                this.buyer = buyer;
            }

            public void setAlready_paid(String already_paid) {
                this.already_paid = already_paid;
            }

            public void setShipping_status(int shipping_status) {
                this.shipping_status = shipping_status;
            }

            public void setProducts(List<Products> products) {
                this.products = products;
            }

            public void setService_form(int service_form) {
                this.service_form = service_form;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public void setPoints_paid(String points_paid) {
                this.points_paid = points_paid;
            }

            public void setCoupon_paid(String coupon_paid) {
                this.coupon_paid = coupon_paid;
            }

            public void setConfirm_time(String confirm_time) {
                this.confirm_time = confirm_time;
            }

            public void setComments_num(int comments_num) {
                this.comments_num = comments_num;
            }

            public void setSeller_id(int seller_id) {
                this.seller_id = seller_id;
            }

            public void setNeed_to_pay(String need_to_pay) {
                this.need_to_pay = need_to_pay;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setDeleted_time(Object deleted_time) {
                this.deleted_time = deleted_time;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setBalance_paid(String balance_paid) {
                this.balance_paid = balance_paid;
            }

            public void setTo_buyer(String to_buyer) {
                this.to_buyer = to_buyer;
            }

            public void setContact(Map<String, String> contact) {
                this.contact = contact;
            }

            public void setBuyer_id(int buyer_id) {
                this.buyer_id = buyer_id;
            }

            public void setSeller(Map<String, String> seller) {
                this.seller = seller;
            }

            /**
             * Holds contact fields: mobile, address, send_time, consignee and postscript as
             * strings, and province, city and district as int codes.
             */
            public static class Contact {

                private String mobile;
                private String address;
                private String send_time;
                /**
                 * province, city and district are primitive ints, so an unset code reads 0. This
                 * class cannot tell a missing code from a real 0, so the caller has to decide how
                 * to treat it.
                 */
                private int province;
                private String consignee;
                private int city;
                private String postscript;
                private int district;

                public String getMobile() {
                    return mobile;
                }

                public String getAddress() {
                    return address;
                }

                public String getSend_time() {
                    return send_time;
                }

                public int getProvince() {
                    return province;
                }

                public String getConsignee() {
                    return consignee;
                }

                public int getCity() {
                    return city;
                }

                public String getPostscript() {
                    return postscript;
                }

                public int getDistrict() {
                    return district;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setSend_time(String send_time) {
                    this.send_time = send_time;
                }

                public void setProvince(int province) {
                    this.province = province;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public void setCity(int city) {
                    this.city = city;
                }

                public void setPostscript(String postscript) {
                    this.postscript = postscript;
                }

                public void setDistrict(int district) {
                    this.district = district;
                }
            }

            /**
             * Holds seller fields: id and level as ints, and type, real_name, mobile, user_img and
             * store_name as strings. Each starts at null or 0 until its setter runs.
             */
            public static class Seller {

                private int id;
                private int level;
                private String type;
                private String real_name;
                private String mobile;
                private String user_img;
                private String store_name;

                public int getId() {
                    return id;
                }

                public int getLevel() {
                    return level;
                }

                public String getType() {
                    return type;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getUser_img() {
                    return user_img;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }
            }


            /**
             * Per-product record and the only type in this file that declares Serializable, so it
             * can go through Java object serialization on its own; the enclosing OrderList, Result
             * and response types do not. No serialVersionUID is declared, so the JVM derives one
             * from the class shape. Adding or removing a field therefore changes that value, and
             * older serialized forms then fail to read with InvalidClassException.
             */
            public static class Products implements Serializable {

                /**
                 * id, order_id and product_id are three independent ints set one by one. Nothing
                 * here checks that order_id matches the enclosing OrderList's id.
                 */
                private int id;
                private String product_name;
                private int order_id;
                private int product_id;
                private String product_sn;
                /**
                 * Prices come in four types on the same record: product_price and b2c_price are
                 * strings, price and market_price are doubles, promotion_price is an int and
                 * shop_price is an Object. Comparing them means converting each to one type first,
                 * e.g. Double.parseDouble("19.90") before comparing with price.
                 */
                private String product_price;
                private String product_summary;
                private int product_number;
                /**
                 * app_time and duration are ints, while add_time, check_time and updated_at are
                 * strings; nothing here converts between them.
                 */
                private int app_time;
                private String service_form;
                private String people_number;
                private int circumstances_service;
                private String order_sn;
                private String relation;
                /**
                 * created_at and deleted_at are typed Object, so their getters hand back whatever
                 * was stored and need a runtime type check. When a Products is serialized, each
                 * non-null Object value must itself be Serializable, or writeObject throws
                 * NotSerializableException.
                 */
                private Object created_at;
                private String updated_at;
                private Object deleted_at;
                private String check_time;
                private int stylist_id;

                private double price;
                private String sn;
                /**
                 * shop_price is typed Object as well, unlike the numeric price fields beside it,
                 * and the same type-check and serialization rules apply.
                 */
                private Object shop_price;
                private int promotion_price;
                private String name;
                private Object new_details;
                private int cate_id;
                private int cate_id_2;
                private int sort;
                private int type_user;
                private String thumb;
                /**
                 * seo_title, seo_keyword, seo_description and new_details are also Object-typed,
                 * with the same runtime-type and serialization rules as created_at.
                 */
                private Object seo_title;
                private Object seo_keyword;
                private Object seo_description;
                private String summary;
                private String images;
                private int stock;
                private int comment_count;
                private int click_count;
                private int sell_count;
                private int parent_id;
                private String extra_text;
                private String add_time;

                /**
                 * comment_id, area_id, city_id, province_id, seller_id, ms_id, buyer_id and
                 * buy_way_id are primitive ints, so an unset one reads 0 rather than null.
                 */
                private int comment_id;
                private String tag;
                private String label;
                private int area_id;
                private int city_id;
                private int province_id;
                private int seller_id;
                private int ms_id;
                private int type;
                private String buy_way;
                private int buyer_id;
                private int discount;
                private String new_pic_path;
                private int buy_way_id;
                private int online;
                private String b2c_price;
                /**
                 * price and market_price are doubles, so many decimal amounts are not held
                 * exactly: 0.1 + 0.2 gives 0.30000000000000004. Format with String.format("%.2f",
                 * value) or convert to BigDecimal before showing or summing.
                 */
                private double market_price;
                private int pro_order;
                private int duration;
                private int point;
                private int coupons;
                private int score;
                private String real_name;
                private String reason;
                private int service_object;

                public String getAdd_time() {
                    return add_time;
                }

                public int getApp_time() {
                    return app_time;
                }

                public int getArea_id() {
                    return area_id;
                }

                public String getB2c_price() {
                    return b2c_price;
                }

                public String getBuy_way() {
                    return buy_way;
                }

                public int getBuy_way_id() {
                    return buy_way_id;
                }

                public int getBuyer_id() {
                    return buyer_id;
                }

                public int getCate_id() {
                    return cate_id;
                }

                public int getCate_id_2() {
                    return cate_id_2;
                }

                public String getCheck_time() {
                    return check_time;
                }

                public int getCircumstances_service() {
                    return circumstances_service;
                }

                public int getCity_id() {
                    return city_id;
                }

                public int getClick_count() {
                    return click_count;
                }

                public int getComment_count() {
                    return comment_count;
                }

                public int getComment_id() {
                    return comment_id;
                }

                public int getCoupons() {
                    return coupons;
                }

                public Object getCreated_at() {
                    return created_at;
                }

                public Object getDeleted_at() {
                    return deleted_at;
                }

                public int getDiscount() {
                    return discount;
                }

                public int getDuration() {
                    return duration;
                }

                public String getExtra_text() {
                    return extra_text;
                }

                public int getId() {
                    return id;
                }

                public String getImages() {
                    return images;
                }

                public String getLabel() {
                    return label;
                }

                public double getMarket_price() {
                    return market_price;
                }

                public int getMs_id() {
                    return ms_id;
                }

                public String getName() {
                    return name;
                }

                public Object getNew_details() {
                    return new_details;
                }

                public String getNew_pic_path() {
                    return new_pic_path;
                }

                public int getOnline() {
                    return online;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public String getPeople_number() {
                    return people_number;
                }

                public int getPoint() {
                    return point;
                }

                /**
                 * Returns a primitive double, so an unset price reads 0.0, the same as a real
                 * price of zero.
                 */
                public double getPrice() {
                    return price;
                }

                public int getPro_order() {
                    return pro_order;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public int getProduct_number() {
                    return product_number;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public String getProduct_sn() {
                    return product_sn;
                }

                public String getProduct_summary() {
                    return product_summary;
                }

                public int getPromotion_price() {
                    return promotion_price;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getReason() {
                    return reason;
                }

                public String getRelation() {
                    return relation;
                }

                public int getScore() {
                    return score;
                }

                public int getSell_count() {
                    return sell_count;
                }

                public int getSeller_id() {
                    return seller_id;
                }

                public Object getSeo_description() {
                    return seo_description;
                }

                public Object getSeo_keyword() {
                    return seo_keyword;
                }

                public Object getSeo_title() {
                    return seo_title;
                }

                public String getService_form() {
                    return service_form;
                }

                public int getService_object() {
                    return service_object;
                }

                public Object getShop_price() {
                    return shop_price;
                }

                public String getSn() {
                    return sn;
                }

                public int getSort() {
                    return sort;
                }

                public int getStock() {
                    return stock;
                }

                public int getStylist_id() {
                    return stylist_id;
                }

                public String getSummary() {
                    return summary;
                }

                public String getTag() {
                    return tag;
                }

                public String getThumb() {
                    return thumb;
                }

                public int getType() {
                    return type;
                }

                public int getType_user() {
                    return type_user;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setApp_time(int app_time) {
                    this.app_time = app_time;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public void setB2c_price(String b2c_price) {
                    this.b2c_price = b2c_price;
                }

                public void setBuy_way(String buy_way) {
                    this.buy_way = buy_way;
                }

                public void setBuy_way_id(int buy_way_id) {
                    this.buy_way_id = buy_way_id;
                }

                public void setBuyer_id(int buyer_id) {
                    this.buyer_id = buyer_id;
                }

                public void setCate_id(int cate_id) {
                    this.cate_id = cate_id;
                }

                public void setCate_id_2(int cate_id_2) {
                    this.cate_id_2 = cate_id_2;
                }

                public void setCheck_time(String check_time) {
                    this.check_time = check_time;
                }

                public void setCircumstances_service(int circumstances_service) {
                    this.circumstances_service = circumstances_service;
                }

                public void setCity_id(int city_id) {
                    this.city_id = city_id;
                }

                public void setClick_count(int click_count) {
                    this.click_count = click_count;
                }

                public void setComment_count(int comment_count) {
                    this.comment_count = comment_count;
                }

                public void setComment_id(int comment_id) {
                    this.comment_id = comment_id;
                }

                public void setCoupons(int coupons) {
                    this.coupons = coupons;
                }

                public void setCreated_at(Object created_at) {
                    this.created_at = created_at;
                }

                public void setDeleted_at(Object deleted_at) {
                    this.deleted_at = deleted_at;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setExtra_text(String extra_text) {
                    this.extra_text = extra_text;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setMarket_price(double market_price) {
                    this.market_price = market_price;
                }

                public void setMs_id(int ms_id) {
                    this.ms_id = ms_id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNew_details(Object new_details) {
                    this.new_details = new_details;
                }

                public void setNew_pic_path(String new_pic_path) {
                    this.new_pic_path = new_pic_path;
                }

                public void setOnline(int online) {
                    this.online = online;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public void setOrder_sn(String order_sn) {
                    this.order_sn = order_sn;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public void setPeople_number(String people_number) {
                    this.people_number = people_number;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setPro_order(int pro_order) {
                    this.pro_order = pro_order;
                }

                public void setProduct_id(int product_id) {
                    this.product_id = product_id;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public void setProduct_number(int product_number) {
                    this.product_number = product_number;
                }

                public void setProduct_price(String product_price) {
                    this.product_price = product_price;
                }

                public void setProduct_sn(String product_sn) {
                    this.product_sn = product_sn;
                }

                public void setProduct_summary(String product_summary) {
                    this.product_summary = product_summary;
                }

                public void setPromotion_price(int promotion_price) {
                    this.promotion_price = promotion_price;
                }

                public void setProvince_id(int province_id) {
                    this.province_id = province_id;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public void setRelation(String relation) {
                    this.relation = relation;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setSell_count(int sell_count) {
                    this.sell_count = sell_count;
                }

                public void setSeller_id(int seller_id) {
                    this.seller_id = seller_id;
                }

                public void setSeo_description(Object seo_description) {
                    this.seo_description = seo_description;
                }

                public void setSeo_keyword(Object seo_keyword) {
                    this.seo_keyword = seo_keyword;
                }

                public void setSeo_title(Object seo_title) {
                    this.seo_title = seo_title;
                }

                public void setService_form(String service_form) {
                    this.service_form = service_form;
                }

                public void setService_object(int service_object) {
                    this.service_object = service_object;
                }

                public void setShop_price(Object shop_price) {
                    this.shop_price = shop_price;
                }

                public void setSn(String sn) {
                    this.sn = sn;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public void setStylist_id(int stylist_id) {
                    this.stylist_id = stylist_id;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setType_user(int type_user) {
                    this.type_user = type_user;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }
            }


            /**
             * Holds the buyer's id as an int, and user_name, real_name, nick, last_login_ip,
             * mobile and avatar as strings. It does not declare Serializable, unlike Products.
             */
            public static class BuyerBean {

                private int id;
                private String user_name;
                private String real_name;
                private String nick;
                /**
                 * Kept as a plain string; no format is checked on set or get.
                 */
                private String last_login_ip;
                private String mobile;
                private String avatar;

                public int getId() {
                    return id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getNick() {
                    return nick;
                }

                public String getLast_login_ip() {
                    return last_login_ip;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public void setLast_login_ip(String last_login_ip) {
                    this.last_login_ip = last_login_ip;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
