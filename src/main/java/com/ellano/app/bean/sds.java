/*
 * Models a status string plus a list of order records. Each DataBean holds one order's ids,
 * contact details, timestamps and status code, and its order_product list holds OrderProductBean
 * entries for the products in that order. All three classes are plain private fields with getters
 * and setters that store and return references unchanged, without validation. Several time and
 * name fields are typed Object, so their contents come back uncast and need type checks before
 * use.
 */
package com.ellano.app.bean;

import java.util.List;

public class sds {

    private String status;
    /**
     * Null until setData runs; callers iterating it must check for null first.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private int buyer_id;
        /**
         * Typed Object like com_time, end_service_time, order_time and start_service_time, so a
         * caller must test for null and check the runtime type before treating the value as text
         * or a number.
         */
        private Object cancem_time;
        private Object com_time;
        /**
         * created_at and pay_time are Strings, unlike the Object-typed times, so they read
         * directly but still need parsing for any date arithmetic.
         */
        private String created_at;
        private Object end_service_time;
        /**
         * The int ids buyer_id, seller_id and uid read as 0 when never set, which cannot be told
         * apart from a real zero.
         */
        private int id;
        /**
         * laname, lcname and lpname are also plain Object, so reading them as names needs a cast
         * after a type check.
         */
        private Object laname;
        private Object lcname;
        private Object lpname;
        private String mobile;
        private String nick;
        private String note;
        /**
         * Order state as an int code; it defaults to 0 and no meaning is defined for its values in
         * these classes.
         */
        private int order_status;
        private Object order_time;
        private String pay_time;
        private int seller_id;
        private String sn;
        private Object start_service_time;
        private String to_buyer;
        private int uid;
        /**
         * Null until setOrder_product runs.
         */
        private List<OrderProductBean> order_product;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        /**
         * Returns the Object as stored; no conversion happens here.
         */
        public Object getCancem_time() {
            return cancem_time;
        }

        public void setCancem_time(Object cancem_time) {
            this.cancem_time = cancem_time;
        }

        public Object getCom_time() {
            return com_time;
        }

        public void setCom_time(Object com_time) {
            this.com_time = com_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public Object getEnd_service_time() {
            return end_service_time;
        }

        public void setEnd_service_time(Object end_service_time) {
            this.end_service_time = end_service_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getLaname() {
            return laname;
        }

        public void setLaname(Object laname) {
            this.laname = laname;
        }

        public Object getLcname() {
            return lcname;
        }

        public void setLcname(Object lcname) {
            this.lcname = lcname;
        }

        public Object getLpname() {
            return lpname;
        }

        public void setLpname(Object lpname) {
            this.lpname = lpname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public Object getOrder_time() {
            return order_time;
        }

        public void setOrder_time(Object order_time) {
            this.order_time = order_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public Object getStart_service_time() {
            return start_service_time;
        }

        public void setStart_service_time(Object start_service_time) {
            this.start_service_time = start_service_time;
        }

        public String getTo_buyer() {
            return to_buyer;
        }

        public void setTo_buyer(String to_buyer) {
            this.to_buyer = to_buyer;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * order.
         */
        public List<OrderProductBean> getOrder_product() {
            return order_product;
        }

        public void setOrder_product(List<OrderProductBean> order_product) {
            this.order_product = order_product;
        }

        /**
         * Describes one product line of an order: name, quantity, prices and image references.
         */
        public static class OrderProductBean {

            private String images;
            /**
             * market_price and product_price are Strings, so comparing or summing them needs
             * parsing to a number first; compared as text, "10" sorts before "9".
             */
            private String market_price;
            private String product_name;
            /**
             * Quantity is an int, unlike the String number in SubmitOrder.IdAndNumber, and
             * defaults to 0 when unset.
             */
            private int product_number;
            private String product_price;
            private String thumb;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getProduct_number() {
                return product_number;
            }

            public void setProduct_number(int product_number) {
                this.product_number = product_number;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
