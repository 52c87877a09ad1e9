/*
 * Holds the result of an order-detail request as plain mutable objects: a wrapper with code, msg
 * and status strings plus a list of Order records. Each Order carries scalar order fields, a list
 * of Comment objects from the bean package, a list of Stylist entries, a list of OrderProductBean
 * lines and one ContactBean. No method computes, validates or converts anything. Every getter
 * returns its field as stored and every setter overwrites it, so the objects are only as
 * consistent as whatever fills them. Getter and setter names follow the snake_case field names,
 * which fixes the property names that JavaBeans-style tooling sees.
 */
package com.ellano.app.entity;

import com.ellano.app.bean.Comment;

import java.util.List;

/**
 * Top-level wrapper. code, msg and status are all kept as Strings, so any numeric or boolean
 * meaning must be parsed by the caller, and nothing here ties status to whether data is filled.
 */
public class OrderDetailResponse {

    private String code;
    /**
     * Null until setData is called, so callers must handle null as well as an empty list. The
     * reference is stored as passed, so later changes to that list show through getData.
     */
    private List<Order> data;
    private String msg;
    private String status;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing entries on the result
     * changes this response.
     */
    public List<Order> getData() {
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
     * Replaces the whole list in one step; passing null clears it, and nothing merges new orders
     * with the previous ones.
     */
    public void setData(List<Order> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * One order record, nested as OrderDetailResponse.Order. Primitive int fields default to 0
     * when never set, so a 0 cannot be told apart from a missing value. String and Object fields
     * default to null instead.
     */
    public static class Order {

        private int id;
        private int uid;
        private String sn;
        /**
         * The payment and amount fields from here on are Strings, not numbers. Adding balance_paid
         * "10.00" to coupon_paid "5.00" means parsing each first, or string concatenation gives
         * "10.005.00". No code here derives one amount field from another; each is set on its own.
         */
        private String points_paid;
        private String balance_paid;
        private String coupon_paid;
        private String three_paid;
        private String already_paid;
        private String order_amount;
        private String need_to_pay;
        private String product_amount;
        /**
         * mobile, address and send_time on Order are separate from the same-named fields in
         * ContactBean. Setting one does not update the other, so the two copies can differ.
         */
        private String mobile;
        private String address;
        private String pay_type;
        private String pay_time;
        private String from_ad;
        private String referer;
        /**
         * Status, id and type fields are ints with no range enforced here. Any int, including a
         * negative one, is stored exactly as given.
         */
        private int order_status;
        private int shipping_status;
        private int pay_status;
        private int buyer_id;
        private int seller_id;
        private String nick;
        /**
         * Declared int here but String in OrderProductBean, so comparing an order's value with a
         * line's value needs a conversion on one side.
         */
        private int service_form;
        private String shipping_fee;
        private int points;
        private String remark;
        private String send_time;
        private String inv_type;
        private String inv_payee;
        private String inv_content;
        private String inv_tax;
        /**
         * Fields typed Object accept any value, including null, a String or a nested structure.
         * Callers must test the runtime type with instanceof before casting; a wrong cast throws
         * ClassCastException.
         */
        private Object deleted_time;
        private int staff_id;
        private String to_buyer;
        private String invoice_no;
        private Object order_time;
        private Object com_time;
        private Object cancem_time;
        private Object lpname;
        private Object laname;
        private Object lcname;
        private Object staff_real_name;
        private String is_cs_audit;
        private String is_fa_audit;
        private String is_irregular;
        private int order_type;
        private int subsidy_status;
        private Object subsidy_note;
        private Object subsidy_created_at;
        private int parent_id;
        private int share_user_id;
        private int withdrawal_status;
        private String note;
        private String created_at;
        private String updated_at;
        private String confirm_time;
        private String is_locked;
        private int locked_by_admin_id;
        private Object locked_by_real_name;
        /**
         * comments_num is stored apart from the comments list, and nothing here keeps it equal to
         * comments.size(). A count of 3 alongside a list of 2 is possible, so code that loops over
         * comments should use the list's own size.
         */
        private int comments_num;
        private List<Comment> comments;
        private Object start_service_time;
        private Object end_service_time;
        /**
         * Stylist is declared in the outer class, not inside Order, so this refers to the sibling
         * type OrderDetailResponse.Stylist.
         */
        private List<Stylist> stylist;
        /**
         * Each list or object field here stays null until set. The setters store the given
         * reference without copying, so two orders given the same list share it.
         */
        private List<OrderProductBean> order_product;
        /**
         * A single ContactBean rather than a list; reading getContact().getAddress() on an order
         * whose contact was never set throws NullPointerException.
         */
        private ContactBean contact;

        public String getAddress() {
            return address;
        }

        public String getAlready_paid() {
            return already_paid;
        }

        public String getBalance_paid() {
            return balance_paid;
        }

        public int getBuyer_id() {
            return buyer_id;
        }

        public Object getCancem_time() {
            return cancem_time;
        }

        public Object getCom_time() {
            return com_time;
        }

        /**
         * Returns the live list of Comment instances, a type from the bean package and separate
         * from the classes nested in this file.
         */
        public List<Comment> getComments() {
            return comments;
        }

        public int getComments_num() {
            return comments_num;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        /**
         * May return null, so check the result before reading its fields.
         */
        public ContactBean getContact() {
            return contact;
        }

        public String getCoupon_paid() {
            return coupon_paid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Object getDeleted_time() {
            return deleted_time;
        }

        public Object getEnd_service_time() {
            return end_service_time;
        }

        public String getFrom_ad() {
            return from_ad;
        }

        public int getId() {
            return id;
        }

        public String getInv_content() {
            return inv_content;
        }

        public String getInv_payee() {
            return inv_payee;
        }

        public String getInv_tax() {
            return inv_tax;
        }

        public String getInv_type() {
            return inv_type;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getIs_cs_audit() {
            return is_cs_audit;
        }

        public String getIs_fa_audit() {
            return is_fa_audit;
        }

        public String getIs_irregular() {
            return is_irregular;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public Object getLaname() {
            return laname;
        }

        public Object getLcname() {
            return lcname;
        }

        public int getLocked_by_admin_id() {
            return locked_by_admin_id;
        }

        public Object getLocked_by_real_name() {
            return locked_by_real_name;
        }

        public Object getLpname() {
            return lpname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNeed_to_pay() {
            return need_to_pay;
        }

        public String getNick() {
            return nick;
        }

        public String getNote() {
            return note;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        /**
         * Returns the stored product list as is. The order-level amount fields are not recomputed
         * from these lines when the list changes.
         */
        public List<OrderProductBean> getOrder_product() {
            return order_product;
        }

        public int getOrder_status() {
            return order_status;
        }

        /**
         * Typed Object like the other time fields marked so, while created_at, pay_time and
         * similar are Strings. Code that formats times must handle both kinds.
         */
        public Object getOrder_time() {
            return order_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public int getPoints() {
            return points;
        }

        public String getPoints_paid() {
            return points_paid;
        }

        public String getProduct_amount() {
            return product_amount;
        }

        public String getReferer() {
            return referer;
        }

        public String getRemark() {
            return remark;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getService_form() {
            return service_form;
        }

        public int getShare_user_id() {
            return share_user_id;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public int getShipping_status() {
            return shipping_status;
        }

        public String getSn() {
            return sn;
        }

        public int getStaff_id() {
            return staff_id;
        }

        public Object getStaff_real_name() {
            return staff_real_name;
        }

        public Object getStart_service_time() {
            return start_service_time;
        }

        /**
         * Returns the stored list of Stylist entries, or null if it was never set.
         */
        public List<Stylist> getStylist() {
            return stylist;
        }

        public Object getSubsidy_created_at() {
            return subsidy_created_at;
        }

        public Object getSubsidy_note() {
            return subsidy_note;
        }

        public int getSubsidy_status() {
            return subsidy_status;
        }

        public String getThree_paid() {
            return three_paid;
        }

        public String getTo_buyer() {
            return to_buyer;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getWithdrawal_status() {
            return withdrawal_status;
        }

        /**
         * Setters run no checks. Passing null or an empty String simply replaces the previous
         * value, and int setters take any value.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlready_paid(String already_paid) {
            this.already_paid = already_paid;
        }

        public void setBalance_paid(String balance_paid) {
            this.balance_paid = balance_paid;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setCancem_time(Object cancem_time) {
            this.cancem_time = cancem_time;
        }

        public void setCom_time(Object com_time) {
            this.com_time = com_time;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

        public void setComments_num(int comments_num) {
            this.comments_num = comments_num;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public void setCoupon_paid(String coupon_paid) {
            this.coupon_paid = coupon_paid;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDeleted_time(Object deleted_time) {
            this.deleted_time = deleted_time;
        }

        public void setEnd_service_time(Object end_service_time) {
            this.end_service_time = end_service_time;
        }

        public void setFrom_ad(String from_ad) {
            this.from_ad = from_ad;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInv_content(String inv_content) {
            this.inv_content = inv_content;
        }

        public void setInv_payee(String inv_payee) {
            this.inv_payee = inv_payee;
        }

        public void setInv_tax(String inv_tax) {
            this.inv_tax = inv_tax;
        }

        public void setInv_type(String inv_type) {
            this.inv_type = inv_type;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public void setIs_cs_audit(String is_cs_audit) {
            this.is_cs_audit = is_cs_audit;
        }

        public void setIs_fa_audit(String is_fa_audit) {
            this.is_fa_audit = is_fa_audit;
        }

        public void setIs_irregular(String is_irregular) {
            this.is_irregular = is_irregular;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public void setLaname(Object laname) {
            this.laname = laname;
        }

        public void setLcname(Object lcname) {
            this.lcname = lcname;
        }

        public void setLocked_by_admin_id(int locked_by_admin_id) {
            this.locked_by_admin_id = locked_by_admin_id;
        }

        public void setLocked_by_real_name(Object locked_by_real_name) {
            this.locked_by_real_name = locked_by_real_name;
        }

        public void setLpname(Object lpname) {
            this.lpname = lpname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNeed_to_pay(String need_to_pay) {
            this.need_to_pay = need_to_pay;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        /**
         * Stores the reference as passed. Editing that list afterwards changes this order's lines
         * without another call.
         */
        public void setOrder_product(List<OrderProductBean> order_product) {
            this.order_product = order_product;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setOrder_time(Object order_time) {
            this.order_time = order_time;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPoints_paid(String points_paid) {
            this.points_paid = points_paid;
        }

        public void setProduct_amount(String product_amount) {
            this.product_amount = product_amount;
        }

        public void setReferer(String referer) {
            this.referer = referer;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setService_form(int service_form) {
            this.service_form = service_form;
        }

        public void setShare_user_id(int share_user_id) {
            this.share_user_id = share_user_id;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public void setShipping_status(int shipping_status) {
            this.shipping_status = shipping_status;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStaff_id(int staff_id) {
            this.staff_id = staff_id;
        }

        public void setStaff_real_name(Object staff_real_name) {
            this.staff_real_name = staff_real_name;
        }

        public void setStart_service_time(Object start_service_time) {
            this.start_service_time = start_service_time;
        }

        /**
         * Replaces the stylist list reference; the entries themselves are the outer-class Stylist
         * type.
         */
        public void setStylist(List<Stylist> stylist) {
            this.stylist = stylist;
        }

        public void setSubsidy_created_at(Object subsidy_created_at) {
            this.subsidy_created_at = subsidy_created_at;
        }

        public void setSubsidy_note(Object subsidy_note) {
            this.subsidy_note = subsidy_note;
        }

        public void setSubsidy_status(int subsidy_status) {
            this.subsidy_status = subsidy_status;
        }

        public void setThree_paid(String three_paid) {
            this.three_paid = three_paid;
        }

        public void setTo_buyer(String to_buyer) {
            this.to_buyer = to_buyer;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWithdrawal_status(int withdrawal_status) {
            this.withdrawal_status = withdrawal_status;
        }

        /**
         * One product line of an order, reachable as OrderDetailResponse.Order.OrderProductBean.
         * Its id is independent of the enclosing Order's id.
         */
        public static class OrderProductBean {

            private int id;
            private String product_name;
            /**
             * product_price and market_price are Strings while product_number is an int. A line
             * total, e.g. price "12.50" times 2 = 25.00, must be worked out by the caller after
             * parsing, since no method here multiplies them.
             */
            private String product_price;
            private int product_number;
            /**
             * images and thumb are single Strings, stored and returned without splitting or
             * parsing.
             */
            private String images;
            private String market_price;
            /**
             * A String here, unlike the int field of the same name on Order.
             */
            private String service_form;
            private String thumb;

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getProduct_name() {
                return product_name;
            }

            /**
             * An unset quantity reads as 0, not null, so a line built without setProduct_number
             * reports zero items.
             */
            public int getProduct_number() {
                return product_number;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getService_form() {
                return service_form;
            }

            public String getThumb() {
                return thumb;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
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

            public void setService_form(String service_form) {
                this.service_form = service_form;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        /**
         * Contact block attached to one Order. province, city and district are stored as ints that
         * read 0 when unset, and nothing here maps them to names.
         */
        public static class ContactBean {

            private String consignee;
            private int province;
            private int city;
            private int district;
            private String address;
            private String send_time;
            private String mobile;
            /**
             * postscript and the other String fields stay null until set, so display code should
             * guard against null.
             */
            private String postscript;

            public String getAddress() {
                return address;
            }

            public int getCity() {
                return city;
            }

            public String getConsignee() {
                return consignee;
            }

            public int getDistrict() {
                return district;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPostscript() {
                return postscript;
            }

            public int getProvince() {
                return province;
            }

            public String getSend_time() {
                return send_time;
            }

            /**
             * Overwrites only this contact's address; Order's own address field keeps its value.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setDistrict(int district) {
                this.district = district;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPostscript(String postscript) {
                this.postscript = postscript;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }
        }
    }

    /**
     * Entry held in Order's stylist list. Declared at the outer level, so it is reachable as
     * OrderDetailResponse.Stylist without going through Order.
     */
    public static class Stylist {

        /**
         * An int that reads 0 when unset; the remaining fields are Strings left null until set.
         */
        private int id;
        private String nick;
        private String real_name;
        private String store_name;
        /**
         * Stored as given; nothing here checks its format or loads it.
         */
        private String user_img;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick() {
            return nick;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * Plain assignment; an empty String or null replaces the previous value.
         */
        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }
    }
}
