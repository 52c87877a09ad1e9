/*
 * Holds one stylist's profile as public mutable fields: identity, location, store, pricing,
 * ratings, service streets, work samples and a busy-time schedule, with toString rendering most of
 * them for inspection. The class is Serializable, so every object it holds must be serializable
 * too for the whole profile to serialize; WorkCases is.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Stylists implements Serializable {
    /**
     * Primitive int fields read as 0 when never set, which matches neither of the listed sex codes
     * 1 and 2.
     */
    public int sex;// 性别  1：男  2：女
    public int store_type;
    public int num_orders;
    /**
     * Score and level are boxed Integer, so they stay null when absent, and unboxing a null one
     * into an int throws NullPointerException.
     */
    public Integer score;// 评分
    public double distance;// 距离
    public Integer level;
    public String stylist_id;// 服务人员id
    public String type_tmp;
    public String type;
    public String real_name;// 真实姓名
    public String age;// 年龄
    public String email;// 邮箱
    public String intro;// 简介
    public String idcard;// 身份证号
    public String stylist_balance;// 余额
    public String province_id;// 省
    public String city_id;// 市
    public String area_id;// 区
    public String average_price;
    public String is_online;// 是否在线接单  Y：是   N：否
    public String user_img;// 美发师头像
    public String history_orders;// 历史订单数
    public String work_years;// 几年经验
    public String longitude;// 经度
    public String latitude;// 纬度
    public String mobile;
    public String address;
    public String store_name;// 门店名称
    public String store_add;// 门店地址
    public ArrayList<WorkCases> work_cases;// 作品案例
    public ArrayList<String> products;// 美发师服务项目
    public String business_start;// 营业时间
    public String business_end;// 营业时间
    public String business_week;// 营业周
    public String server_street;// 服务街道id
    public List<ProductServiceStreet.ProductServiceStreetResult> server_street_name;// 服务街道name
    /**
     * Each key maps to a list of strings; the field is null until assigned, so check it before
     * iterating.
     */
    public Map<String, List<String>> busy_time;// 忙的时间表

    public String nick;

    @Override
    public String toString() {
        // Lists most fields but leaves out store_type, type_tmp, server_street_name and the three
        // business_ fields; null fields print as the text null.
        return "Stylist [stylist_id=" + stylist_id + ", real_name="
                + real_name + ", type=" + type + ", nick=" + nick + ", age="
                + age + ", sex=" + sex + ", email=" + email + ", user_img="
                + user_img + ", history_orders=" + history_orders + ", intro="
                + intro + ", work_years=" + work_years + ", longitude="
                + longitude + ", latitude=" + latitude + ", level=" + level
                + ", idcard=" + idcard + ", stylist_balance=" + stylist_balance
                + ", province_id=" + province_id + ", city_id=" + city_id
                + ", area_id=" + area_id + ", average_price=" + average_price
                + ", score=" + score + ", is_online=" + is_online
                + ", products=" + products + ", work_cases=" + work_cases
                + ", num_orders=" + num_orders + ", mobile=" + mobile
                + ", address=" + address + ", store_name=" + store_name
                + ", server_street=" + server_street + ", distance=" + distance
                +", store_add="+ store_add +", busy_time="+busy_time+ "]";

    }
}
