/*
 * Represents a saved service address with region ids, region names, contact fields and a default
 * flag, and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move all 18 fields in the same fixed order, and CREATOR is what the platform calls
 * to rebuild instances; toString prints every field.
 */
package com.ellano.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ServiceAddress implements Parcelable, Serializable {
    /**
     * "id":1,
     * "address_name":"工作地址",
     * "user_id":1,
     * "province":1,
     * "city":39,
     * "district":41,
     * "is_default":1,
     * "province_name":"吉林",
     * "city_name":"长春",
     * "district_name":"朝阳",
     * "street_name":"吉祥"
     */

    public int id;
    public String address_name;
    public int user_id;
    public String consignee;
    public String email;
    /**
     * province, city and district are numeric region ids, paired with the province_name, city_name
     * and district_name Strings below.
     */
    public int province;
    public int city;
    public int district;
    public String address;
    public String tel;
    public String mobile;
    /**
     * Uses the codes in DefaultAddress: 1 marks the default address, 0 any other.
     */
    public int is_default;
    public String created_at;
    public String province_name;
    public String city_name;
    public String district_name;
    public String street_name;
    public String street;


    /**
     * Required by Parcelable: the platform reads this static field to rebuild a ServiceAddress
     * from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ServiceAddress> CREATOR = new Parcelable.Creator<ServiceAddress>() {
        @Override
        public ServiceAddress createFromParcel(Parcel in) {
            return new ServiceAddress(in);
        }

        @Override
        public ServiceAddress[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new ServiceAddress[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so swapping tel and mobile here would silently hand each the other's value, and reading an
     * int where a String was written would shift every later read.
     */
    protected ServiceAddress(Parcel in) {
        id = in.readInt();
        address_name = in.readString();
        user_id = in.readInt();
        consignee = in.readString();
        email = in.readString();
        province = in.readInt();
        city = in.readInt();
        district = in.readInt();
        address = in.readString();
        tel = in.readString();
        mobile = in.readString();
        is_default = in.readInt();
        created_at = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        street_name = in.readString();
        street = in.readString();
    }

    /**
     * Leaves ints at 0 and Strings at null, so is_default starts as NOT_DEFAULT.
     */
    public ServiceAddress() {
    }

    @Override
    public String toString() {
        return "ServiceAddress{" +
                "id=" + id +
                ", address_name='" + address_name + '\'' +
                ", user_id=" + user_id +
                ", consignee='" + consignee + '\'' +
                ", email='" + email + '\'' +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                ", address='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_default=" + is_default +
                ", created_at='" + created_at + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", district_name='" + district_name + '\'' +
                ", street_name='" + street_name + '\'' +
                ", street='" + street + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor: a new field must be added at the
        // same position in both methods, with the same read and write type.
        dest.writeInt(this.id);
        dest.writeString(this.address_name);
        dest.writeInt(this.user_id);
        dest.writeString(this.consignee);
        dest.writeString(this.email);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.district);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.mobile);
        dest.writeInt(this.is_default);
        dest.writeString(this.created_at);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.district_name);
        dest.writeString(this.street_name);
        dest.writeString(this.street);
    }

    /**
     * Named values for is_default.
     */
    public static class DefaultAddress {
        public static final int NOT_DEFAULT = 0;
        public static final int DEFAULT = 1;
    }
}
