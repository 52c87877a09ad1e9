/*
 * Has the same layout as Coupon, except that amount, note and des become coupon_amount, name and
 * description, and base_amount is added. Every value except coupon_type is a String that this
 * class never parses. The class is serializable with a fixed serialVersionUID, and toString prints
 * every field, including base_amount.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Coupon2 implements Serializable {

    private static final long serialVersionUID = -1683552936871420763L;
    public String id, user_id, sn, coupon_id, coupon_amount, name, start_time, end_time, used_time, description, status, order_sn,
            order_amount, discount_amount, created_at, updated_at, deleted_at, send_by_order_sn, operator, store_id,base_amount;
    /**
     * Boxed, so coupon_type is null rather than 0 when never assigned, and unboxing it then throws
     * NullPointerException.
     */
    public Integer coupon_type;

    @Override
    public String toString() {
        return "Coupon [id=" + id + ", user_id=" + user_id + ", sn=" + sn
                + ", coupon_id=" + coupon_id + ", coupon_type=" + coupon_type + ", coupon_amount="
                + coupon_amount + ", name=" + name + ", start_time=" + start_time
                + ", end_time=" + end_time + ", used_time=" + used_time
                + ", description=" + description + ", status=" + status + ", order_sn="
                + order_sn + ", order_amount=" + order_amount
                + ", discount_amount=" + discount_amount + ", created_at="
                + created_at + ", updated_at=" + updated_at + ", deleted_at="
                + deleted_at + ", send_by_order_sn=" + send_by_order_sn
                + ", operator=" + operator + ", store_id=" + store_id + ", base_amount="+base_amount+"]";
    }
}
