/*
 * Models one order: buyer, seller, staff, payment, invoice, shipping and service-time values, plus
 * a list of Product lines and a Contact. Every member is a plain field accessor, so nothing is
 * computed, validated or kept consistent across fields. OrderResult wraps a single Order with
 * code, msg and status strings. OrderResultError has the same shape but carries an Object array as
 * data. A caller gets an order by reading OrderResult.getData(), then walks getProducts() for its
 * lines.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * Money fields such as already_paid, need_to_pay, order_amount and shipping_fee are Strings, so
 * any sum or comparison needs parsing by the caller. Nothing here relates one amount to another.
 */
public class Order {

    private String already_paid;
    private String balance_paid;
    /**
     * The int identifiers (buyer_id, seller_id, staff_id, parent_id, share_user_id,
     * locked_by_admin_id) default to 0 when never set, so 0 is the only sign of absence a reader
     * can see.
     */
    private int buyer_id;
    /**
     * Time fields are kept as Strings exactly as assigned. No format is parsed or enforced, so
     * ordering two times means parsing them first.
     */
    private String cancem_time;
    private String confirm_time;
    /**
     * Null until setContact runs; the order keeps whatever Contact reference it is given.
     */
    private Contact contact;
    private String coupon_paid;
    private String created_at;
    private String deleted_time;
    private String end_service_time;
    private String from_ad;
    private int id;
    private String inv_content;
    private String inv_payee;
    /**
     * The invoice fields inv_content, inv_payee, inv_tax, inv_type and invoice_no are independent
     * Strings, and none is required when another is set.
     */
    private String inv_tax;
    private String inv_type;
    private String invoice_no;
    /**
     * The is_ flags are Strings rather than booleans, so a caller compares text values and gets
     * null when a flag was never set.
     */
    private String is_cs_audit;
    private String is_fa_audit;
    private String is_irregular;
    private String is_locked;
    /**
     * locked_by_admin_id and locked_by_real_name are stored separately from is_locked, so setting
     * is_locked neither clears nor fills them.
     */
    private int locked_by_admin_id;
    private String locked_by_real_name;
    private String need_to_pay;
    private String note;
    private String order_amount;
    /**
     * The status and type codes (order_status, order_type, pay_status, shipping_status,
     * subsidy_status, withdrawal_status, service_form) are raw ints. No range is enforced, and an
     * unset one reads 0.
     */
    private int order_status;
    private String order_time;
    private int order_type;
    private int parent_id;
    private int pay_status;
    private String pay_time;
    private String pay_type;
    private int points;
    private String points_paid;
    private String product_amount;
    /**
     * Null until setProducts is called, so an order without lines may hold a null list rather than
     * an empty one.
     */
    private List<Product> products;
    private String referer;
    private int seller_id;
    private int service_form;
    private int share_user_id;
    private String shipping_fee;
    private int shipping_status;
    private String sn;
    private int staff_id;
    private String staff_real_name;
    private String start_service_time;
    private String subsidy_created_at;
    private String subsidy_note;
    private int subsidy_status;
    private String three_paid;
    private String to_buyer;
    private String updated_at;
    private int withdrawal_status;

    /**
     * A non-static inner class, so an instance needs an enclosing Order, as in order.new
     * OrderResultError(). Apart from that it mirrors OrderResult field for field.
     */
    public class OrderResultError{
        private String code;
        /**
         * Typed as Object[], so its elements carry no static type and must be cast by whoever
         * reads them.
         */
        private Object[]data;
        private String msg;
        private String status;

        public String getCode() {
            return code;
        }

        public Object[] getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        /**
         * code stays a String here too, so a numeric comparison needs parsing first.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setData(Object[] data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Static nested, unlike OrderResultError, so it can be built without an Order. Its data is a
     * full Order, and its code is a String, as in MainNavigationResponse.
     */
    public static class  OrderResult{

        private String code;
        /**
         * Null until set. getData() returns the stored Order itself, so changes made through it
         * reach this result.
         */
        private Order data;
        private String msg;
        private String status;

        public String getCode() {
            return code;
        }

        public Order getData() {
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

        public void setData(Order data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One line of an order. It repeats order_id, order_sn, buyer_id and seller_id next to the
     * owning Order's own id, sn, buyer_id and seller_id. No code here keeps them in step, so a
     * Product edited on its own can disagree with its Order.
     */
    public static class Product {

        private String b2c_price;
        private int buyer_id;
        private int cate_id;
        private int cate_id_2;
        private int comment_id;
        /**
         * discount and product_number are ints, while b2c_price, market_price and product_price
         * are Strings, so mixing them in arithmetic means parsing the prices first.
         */
        private int discount;
        private int id;
        private String market_price;
        private int ms_id;
        private int order_id;
        private String order_sn;
        private int parent_id;
        private int product_id;
        private String product_name;
        private int product_number;
        private String product_price;
        private String product_sn;
        private String product_summary;
        private String relation;
        private int seller_id;
        /**
         * type is a raw int with no allowed values listed here, and it reads 0 when unset.
         */
        private int type;

        /**
         * Returns the stored string as is, or null if never set, with no formatting or rounding.
         */
        public String getB2c_price() {

            return b2c_price;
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

        public int getComment_id() {
            return comment_id;
        }

        public int getDiscount() {
            return discount;
        }

        public int getId() {
            return id;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getMs_id() {
            return ms_id;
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

        public String getRelation() {
            return relation;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public int getType() {
            return type;
        }

        public void setB2c_price(String b2c_price) {
            this.b2c_price = b2c_price;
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

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setMs_id(int ms_id) {
            this.ms_id = ms_id;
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

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        /**
         * Any int is accepted here, including zero or negative values.
         */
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

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The top-level getters below return the stored values directly. Reference fields come back
     * null if never set, and int fields come back 0.
     */
    public String getAlready_paid() {
        return already_paid;
    }

    public String getBalance_paid() {
        return balance_paid;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    /**
     * The getter and setter names follow the field name exactly, so renaming any one of the three
     * alone breaks the get/set pair.
     */
    public String getCancem_time() {
        return cancem_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public Contact getContact() {
        return contact;
    }

    public String getCoupon_paid() {
        return coupon_paid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_time() {
        return deleted_time;
    }

    public String getEnd_service_time() {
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

    public int getLocked_by_admin_id() {
        return locked_by_admin_id;
    }

    public String getLocked_by_real_name() {
        return locked_by_real_name;
    }

    /**
     * Returns the stored String untouched; no value is derived from the other amount fields.
     */
    public String getNeed_to_pay() {
        return need_to_pay;
    }

    public String getNote() {
        return note;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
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

    /**
     * Returns the list itself, not a copy, so adding or removing Products through it changes this
     * order.
     */
    public List<Product> getProducts() {
        return products;
    }

    public String getReferer() {
        return referer;
    }

    public int getSeller_id() {
        return seller_id;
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

    public String getStaff_real_name() {
        return staff_real_name;
    }

    public String getStart_service_time() {
        return start_service_time;
    }

    public String getSubsidy_created_at() {
        return subsidy_created_at;
    }

    public String getSubsidy_note() {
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

    public String getUpdated_at() {
        return updated_at;
    }

    public int getWithdrawal_status() {
        return withdrawal_status;
    }

    /**
     * The setters below assign the argument as given. None rejects null, trims text or checks
     * ranges, so callers own the validity of every value.
     */
    public void setAlready_paid(String already_paid) {
        this.already_paid = already_paid;
    }

    public void setBalance_paid(String balance_paid) {
        this.balance_paid = balance_paid;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCancem_time(String cancem_time) {
        this.cancem_time = cancem_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    /**
     * Stores the Contact reference itself, so later changes to that object show through
     * getContact().
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCoupon_paid(String coupon_paid) {
        this.coupon_paid = coupon_paid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_time(String deleted_time) {
        this.deleted_time = deleted_time;
    }

    public void setEnd_service_time(String end_service_time) {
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

    public void setLocked_by_admin_id(int locked_by_admin_id) {
        this.locked_by_admin_id = locked_by_admin_id;
    }

    public void setLocked_by_real_name(String locked_by_real_name) {
        this.locked_by_real_name = locked_by_real_name;
    }

    public void setNeed_to_pay(String need_to_pay) {
        this.need_to_pay = need_to_pay;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * Any int is accepted, so a status code outside the set a caller expects is stored without
     * complaint.
     */
    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_time(String order_time) {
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

    /**
     * Keeps the caller's list reference. Passing null leaves getProducts() returning null, and
     * later edits to the passed list show up in this order.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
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

    /**
     * sn is stored as given; nothing ties it to id or to the order_sn of the Products.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    /**
     * Setting staff_real_name does not update staff_id, nor the reverse.
     */
    public void setStaff_real_name(String staff_real_name) {
        this.staff_real_name = staff_real_name;
    }

    public void setStart_service_time(String start_service_time) {
        this.start_service_time = start_service_time;
    }

    public void setSubsidy_created_at(String subsidy_created_at) {
        this.subsidy_created_at = subsidy_created_at;
    }

    public void setSubsidy_note(String subsidy_note) {
        this.subsidy_note = subsidy_note;
    }

    /**
     * subsidy_status is an int while subsidy_note and subsidy_created_at are Strings, and setting
     * one never touches the others.
     */
    public void setSubsidy_status(int subsidy_status) {
        this.subsidy_status = subsidy_status;
    }

    public void setThree_paid(String three_paid) {
        this.three_paid = three_paid;
    }

    public void setTo_buyer(String to_buyer) {
        this.to_buyer = to_buyer;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * withdrawal_status is stored as given, with no check against pay_status or order_status.
     */
    public void setWithdrawal_status(int withdrawal_status) {
        this.withdrawal_status = withdrawal_status;
    }
}
