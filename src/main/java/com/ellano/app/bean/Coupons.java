/*
 * Holds one coupon record that can travel between Android components as a Parcel or through Java
 * serialization. writeToParcel and the private Parcel constructor handle the same twenty-four
 * fields in the same order. The CREATOR field is how the framework rebuilds an instance from a
 * Parcel. Unlike Coupon, the ids, status and base_amount here are ints and amount is a double,
 * while the order and discount amounts stay strings.
 */
package com.ellano.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Coupons implements Parcelable,Serializable{

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3L;

    private int store_id;
    private int base_amount;
    private String coupon_value;
    private int id;
    private int user_id;
    private String sn;
    private int coupon_id;
    private int type;
    /**
     * The only double in the parcel layout, so its slot must stay writeDouble on one side and
     * readDouble on the other.
     */
    private double amount;
    private String note;
    private String start_time;
    private String end_time;
    private String active_time;
    private String used_time;
    private String des;
    private int status;
    private String order_sn;
    private String order_amount;
    private String discount_amount;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private int send_by_order_sn;
    private int operator;

    /**
     * Getters and setters perform no checks. String fields may be null, and Parcel writeString and
     * readString carry a null through unchanged.
     */
    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(int base_amount) {
        this.base_amount = base_amount;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getUsed_time() {
        return used_time;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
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

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getSend_by_order_sn() {
        return send_by_order_sn;
    }

    public void setSend_by_order_sn(int send_by_order_sn) {
        this.send_by_order_sn = send_by_order_sn;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    /**
     * Prints all twenty-four fields for logging, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "Coupons{" +
                "store_id=" + store_id +
                ", base_amount=" + base_amount +
                ", coupon_value='" + coupon_value + '\'' +
                ", id=" + id +
                ", user_id=" + user_id +
                ", sn='" + sn + '\'' +
                ", coupon_id=" + coupon_id +
                ", type=" + type +
                ", amount=" + amount +
                ", note='" + note + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", active_time='" + active_time + '\'' +
                ", used_time='" + used_time + '\'' +
                ", des='" + des + '\'' +
                ", status=" + status +
                ", order_sn='" + order_sn + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", discount_amount='" + discount_amount + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", deleted_at='" + deleted_at + '\'' +
                ", send_by_order_sn=" + send_by_order_sn +
                ", operator=" + operator +
                '}';
    }
    /**
     * Lets an instance be built field by field with setters; ints start at 0, amount at 0.0 and
     * strings at null.
     */
    public Coupons() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so a mismatch shifts every later value. For example, swapping the id and user_id
     * reads would put the user id into id.
     */
    private Coupons(Parcel in) {
        store_id = in.readInt();
        base_amount = in.readInt();
        coupon_value = in.readString();
        id = in.readInt();
        user_id = in.readInt();
        sn = in.readString();
        coupon_id = in.readInt();
        type = in.readInt();
        amount = in.readDouble();
        note = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        active_time = in.readString();
        used_time = in.readString();
        des = in.readString();
        status = in.readInt();
        order_sn = in.readString();
        order_amount = in.readString();
        discount_amount = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        deleted_at = in.readString();
        send_by_order_sn = in.readInt();
        operator = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR, because the framework looks it up by name to
     * unparcel Coupons.
     */
    public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel in) {
            // Delegates to the private constructor, the only code that reads a Parcel into this
            // class.
            return new Coupons(in);
        }

        @Override
        public Coupons[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Coupons[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in the constructor's read order. The flags argument is not used, since no
     * field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // store_id and base_amount lead the layout, matching the first two readInt calls in the
        // Parcel constructor.
        dest.writeInt(store_id);
        dest.writeInt(base_amount);
        dest.writeString(coupon_value);
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(sn);
        dest.writeInt(coupon_id);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeString(note);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(active_time);
        dest.writeString(used_time);
        dest.writeString(des);
        dest.writeInt(status);
        dest.writeString(order_sn);
        dest.writeString(order_amount);
        dest.writeString(discount_amount);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(deleted_at);
        dest.writeInt(send_by_order_sn);
        // operator is written last and read last; a new field must be added at the same position
        // on both sides, or the parcel is misread.
        dest.writeInt(operator);
    }
}
