/*
 * Carries a merchant's id, level and name and can be passed between Android components as a
 * Parcelable; ComplaintMerchantResult wraps a list of them with status, msg and a String code.
 */
package com.ellano.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ComplaintMerchant implements Parcelable {
    private int id;
    private int level;
    private String real_name;

    /**
     * Reads in exactly the order writeToParcel writes, id then real_name then level, which differs
     * from the field declaration order; reordering either side alone makes fields take each
     * other's values.
     */
    protected ComplaintMerchant(Parcel in) {
        id = in.readInt();
        real_name = in.readString();
        level = in.readInt();
    }

    public ComplaintMerchant() {
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel;
     * newArray sizes arrays of them.
     */
    public static final Creator<ComplaintMerchant> CREATOR = new Creator<ComplaintMerchant>() {
        @Override
        public ComplaintMerchant createFromParcel(Parcel in) {
            return new ComplaintMerchant(in);
        }

        @Override
        public ComplaintMerchant[] newArray(int size) {
            return new ComplaintMerchant[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public int describeContents() {
        // Zero, since no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(real_name);
        dest.writeInt(level);
    }

    /**
     * Static nested envelope whose data list holds the decoded merchants.
     */
    public static class ComplaintMerchantResult {

        private String status;
        private String msg;
        private String code;
        private List<ComplaintMerchant> data;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(List<ComplaintMerchant> data) {
            this.data = data;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }

        public List<ComplaintMerchant> getData() {
            return data;
        }


    }
}
