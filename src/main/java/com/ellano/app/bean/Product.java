/*
 * Describes one product in public fields covering catalogue data, prices, stylists, coupons and
 * order-related values. Nested static classes add two constant holders, two Serializable records
 * with accessors, and Commend for related products. Most values are Strings, including prices,
 * while a few are ints, doubles or boxed Integers. toString joins a chosen subset of fields into
 * one line.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable
{
	private static final long serialVersionUID = 4038357048089624701L;
	
	/**
	 * Boxed Integer, so an id that is absent stays null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	public Integer id;
	public String type; // 类型：1为单品，2为组合综合
	public String click_count; // 点击数
	public String sn; // 商品编号
	public String name; // 商品名称
	public String description; // 描述
	public List<Commend> commend;	// 关联推荐的商品
	/**
	 * Splitting on "," gives one entry per image, e.g. "a.jpg,b.jpg" yields two paths.
	 */
	public String images; // 产品图片，用","分割
	/**
	 * price, market_price and promotion_price are Strings while shop_price is a double, so
	 * arithmetic across them needs Double.parseDouble first.
	 */
	public String price; // 商品价格
	public String market_price; // 市场价格
	public String promotion_price; // 促销价格
	public String score; // 平均评分
	public String duration; // 服务时长
	public String summary; // 简介
	public ArrayList<Stylists> stylists; // 美发师
	public int online; // 是否上线
	public double shop_price;
	public String sell_count;
	
	public String thumb;
	
	/**
	 * Boxed like id: a null count cannot be unboxed, so check for null before adding to it.
	 */
	public Integer product_favorite_count;
	public int user_favorite;	//操作我的收藏标识,此项在个人收藏列表中调用。在查看各种信息时无此信息
    /**
     * A primitive int, so an unset value reads as 0, not null, unlike id.
     */
    public int ms_id;	//门店编号
	
	/**
	 * Product and store coupons use two different element types, Coupons and Coupon2, so they
	 * cannot be merged into one list without conversion.
	 */
	public ArrayList<Coupons> user_coupon;///商品优惠券
    public ArrayList<Coupon2> store_coupon;//门店优惠券
	
	// 点单模式
	public String order_sn;					// 点单订单号
	/**
	 * business_start and business_end are plain Strings; no code here parses them or checks that
	 * start comes before end.
	 */
	public String business_start;			// 正常营业时间段
	public String business_end;
	public int later_hours;					// 预定时间最大延长几个小时
	public UserInfo user_info;				// 用户基本信息
	public String product_price;			// 商品金额
	public String product_summary;			// 商品简介
	public String service_form;					// 服务形式
	public String	 product_name;				// 组合商品名称
	public SubscribePeople user_old_shipping;	  // 预约联系人信息，收获地址信息
	public String order_id;
	public int cate_id;

	public String buyer_id;
	public String seller_id;
	
	/**
	 * Holds only the int constants 1 and 0; nothing in Product reads them.
	 */
	public static class AttentionStatus {
		public static final int ATTENTION = 1;
		public static final int NOT_ATTENTION = 0;
	}
	
	/**
	 * The constants are Strings, so compare with equals, e.g. ServerType.VISIT.equals(value); ==
	 * only checks identity.
	 */
	public static class ServerType {
		public static final String VISIT = "1";
		public static final String GO_SHOP = "2";
	}
	
/**
 * Serializable pair of private Strings with getters and setters; unset values read as null.
 */
public static class SubscribePeople implements Serializable {
		
		private String mobile;
		private String consignee;
		
		public String getConsignee() {
			return consignee;
		}
		public String getMobile() {
			return mobile;
		}
		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
	
	/**
	 * Mixes int values (id, user_id, level, sex, locked, is_stylist) with String ids and amounts
	 * (area_id, city_id, province_id, balance, points), so numeric use of the String ones needs
	 * parsing.
	 */
	public static class UserInfo implements Serializable {

		/**
		 * Declares its own version number for Java serialization, separate from Product's.
		 */
		private static final long serialVersionUID = 4038357048089624705L;
		private String address;
		private String alias;
		private String area_id;
		private String avatar;
		private String balance;
		private String birthday;
		private String city_id;
		private String create_time;
		private int id;
		private String invite_code;
		private int is_stylist;
		private int level;
		private int locked;
		private String mobile;
		private String nick;
		private String points;
		private String province_id;
		private String real_name;
		private int sex;
		private int user_id;
		private String user_name;
		public String getAddress() {
			return address;
		}
		public String getAlias() {
			return alias;
		}
		public String getArea_id() {
			return area_id;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getBalance() {
			return balance;
		}
		public String getBirthday() {
			return birthday;
		}
		public String getCity_id() {
			return city_id;
		}
		public String getCreate_time() {
			return create_time;
		}
		public int getId() {
			return id;
		}
		public String getInvite_code() {
			return invite_code;
		}
		public int getIs_stylist() {
			return is_stylist;
		}
		public int getLevel() {
			return level;
		}
		public int getLocked() {
			return locked;
		}
		public String getMobile() {
			return mobile;
		}
		public String getNick() {
			return nick;
		}
		public String getPoints() {
			return points;
		}
		public String getProvince_id() {
			return province_id;
		}
		public String getReal_name() {
			return real_name;
		}
		public int getSex() {
			return sex;
		}
		public int getUser_id() {
			return user_id;
		}
		public String getUser_name() {
			return user_name;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public void setAlias(String alias) {
			this.alias = alias;
		}
		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public void setBalance(String balance) {
			this.balance = balance;
		}
		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}
		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setInvite_code(String invite_code) {
			this.invite_code = invite_code;
		}
		public void setIs_stylist(int is_stylist) {
			this.is_stylist = is_stylist;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setLocked(int locked) {
			this.locked = locked;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setNick(String nick) {
			this.nick = nick;
		}
		public void setPoints(String points) {
			this.points = points;
		}
		public void setProvince_id(String province_id) {
			this.province_id = province_id;
		}
		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		
	}
	
	/**
	 * Unlike Product, stores prices as doubles and counts as ints, so values copied between the
	 * two need conversion, e.g. String.valueOf(99.0) gives "99.0".
	 */
	public static class Commend implements Serializable {
		private int cate_id;
		private int cate_id_2;
		private int click_count;
		private int duration;
		private int id;
		private String images;
		private double market_price;
		private String name;
		private double price;
		private double promotion_price;
		public int getCate_id() {
			return cate_id;
		}
		public int getCate_id_2() {
			return cate_id_2;
		}
		public int getClick_count() {
			return click_count;
		}
		public int getDuration() {
			return duration;
		}
		public int getId() {
			return id;
		}
		public String getImages() {
			return images;
		}
		public double getMarket_price() {
			return market_price;
		}
		public String getName() {
			return name;
		}
		public double getPrice() {
			return price;
		}
		public double getPromotion_price() {
			return promotion_price;
		}
		/**
		 * sell_count is declared just below this getter; Java lets a method body refer to a field
		 * declared later.
		 */
		public int getSell_count() {
			return sell_count;
		}
		private int sell_count;
		public void setCate_id(int cate_id) {
			this.cate_id = cate_id;
		}
		public void setCate_id_2(int cate_id_2) {
			this.cate_id_2 = cate_id_2;
		}
		public void setClick_count(int click_count) {
			this.click_count = click_count;
		}
		public void setDuration(int duration) {
			this.duration = duration;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setImages(String images) {
			this.images = images;
		}
		public void setMarket_price(double market_price) {
			this.market_price = market_price;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public void setPromotion_price(double promotion_price) {
			this.promotion_price = promotion_price;
		}
		public void setSell_count(int sell_count) {
			this.sell_count = sell_count;
		}
	}
	
	/**
	 * Reads discount, product_id, product_sn and product_number, which are declared after this
	 * method; fields such as thumb, shop_price, sell_count, commend and user_coupon are not
	 * printed.
	 */
	@Override
	public String toString() {
		return "Product [id=" + id + ", type=" + type + ", sn=" + sn
				+ ", name=" + name + ", cate_id=" + cate_id + ", price="
				+ price + ", market_price=" + market_price
				+ ", promotion_price=" + promotion_price + ", score=" + score
				+ ", duration=" + duration + ", summary=" + summary
				+ ", description=" + description + ", images=" + images
				+ ", online=" + online + ", stylists=" + stylists
				+ ", buyer_id=" + buyer_id + ", seller_id=" + seller_id
				+ ", order_id=" + order_id + ", order_sn=" + order_sn
				+ ", product_id=" + product_id + ", product_name="
				+ product_name + ", product_sn=" + product_sn
				+ ", product_number=" + product_number + ", product_summary="
				+ product_summary + ", product_price=" + product_price
				+ ", discount=" + discount + ", service_form=" + service_form
				+ ", click_count=" + click_count + ", ms_id=" + ms_id
				+ ", store_coupon=" + store_coupon + "]";
	}

	/**
	 * These four fields belong to each instance like the ones above, even though they sit below
	 * toString.
	 */
	public String discount;

	public Integer product_id;
	public String product_sn;
	public String product_number;
	
	
}
