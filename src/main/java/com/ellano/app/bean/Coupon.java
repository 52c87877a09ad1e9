/*
 * Groups coupon data as twenty public String fields plus a nullable Integer type. Amounts such as
 * amount, order_amount and discount_amount therefore stay text until a caller parses them. The
 * class is serializable with a fixed serialVersionUID, and toString lists every field for logging.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

    private static final long serialVersionUID = -1683552936871420763L;
    public String id, user_id, sn, coupon_id, amount, note, start_time, end_time, used_time, des, status, order_sn,
            order_amount, discount_amount, created_at, updated_at, deleted_at, send_by_order_sn, operator, store_id;
    /**
     * Boxed, so type is null rather than 0 when never assigned, and unboxing it in that state
     * throws NullPointerException.
     */
    public Integer type;

    @Override
    public String toString() {
        return "Coupon [id=" + id + ", user_id=" + user_id + ", sn=" + sn
                + ", coupon_id=" + coupon_id + ", type=" + type + ", amount="
                + amount + ", note=" + note + ", start_time=" + start_time
                + ", end_time=" + end_time + ", used_time=" + used_time
                + ", des=" + des + ", status=" + status + ", order_sn="
                + order_sn + ", order_amount=" + order_amount
                + ", discount_amount=" + discount_amount + ", created_at="
                + created_at + ", updated_at=" + updated_at + ", deleted_at="
                + deleted_at + ", send_by_order_sn=" + send_by_order_sn
                + ", operator=" + operator + ", store_id=" + store_id + "]";
    }
}
