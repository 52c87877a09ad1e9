/*
 * Describes one order in public fields for ids, status codes, money amounts, times, buyer and
 * seller data, product lists and comments, plus a static Stylist class with private fields and
 * accessors. All money values are Strings, and toString joins most fields into one line. No method
 * computes or checks anything.
 */
package com.ellano.app.bean;

import java.util.ArrayList;
import java.util.Map;

/**
 * Does not implement Serializable, unlike Order, so instances cannot go through Java serialization
 * as they stand.
 */
public class Order2 {
	public String id; // 订单ID
	public String sn; // 订单号
	public String buyer_id; // 用户ID
	public String seller_id; // 美发师ID
	public String pay_status; // 支付状态
	public String pay_type; // 支付类型
	public String order_status; // 订单状态
	public String created_at;
	public String update_at;
	public String confirm_at; // 确认订单时候美发师给用户的留言
	/*
	 * 、order_amount：订单金额 、need_to_pay：订单余额 、already_paid：已支付的资金 、coupon_paid：优惠抵现金额
	 * 、balance_paid：美币金额 、three_paid：第三方支付金额
	 */
	public String order_amount;
	public String need_to_pay; // 支付金额
	public String already_paid; // 已支付的资金
	public String coupon_paid; // 优惠卡支付
	public String points_paid; // 美币

	public String balance_paid;
	public String three_paid;

	public User buyer;
	/**
	 * seller is an untyped String map, so a key that is missing reads as null from get rather than
	 * failing.
	 */
	public Map<String, String> seller;
	/**
	 * Stylist ids are ints while seller_id and uid are Strings; compare with
	 * String.valueOf(s.getId()).equals(seller_id), so that 12 matches "12".
	 */
	public ArrayList<Stylist> stylist;
	public ArrayList<Product> products; // 产品信息与order_product二选一
	public Contact contact;
	/**
	 * Stored separately from the comments list; no code here keeps it equal to comments.size().
	 */
	public int comments_num; // 评论数量
	public ArrayList<UserComment> comments;
	public int order_type; // 1为直接订单;2为预约订单.
	public String to_buyer; // 美发师预约服务给用户的留言
	public String note; // 用户留言 /猜你喜欢 就是留言

	public String order_time; // 预约成功时间
	public String cancem_time; // 取消时间
	public String pay_time; // 支付时间
	public String com_time; // 评论时间

	public String start_service_time; // 服务开始时间

	// 美发师等信息
	public String uid; // 美发师Id
	public String mobile; // 美发师电话
	public String nick; // 美发师昵称
	public String address; // 美发师地址
	public String lpname; // 地址省
	public String lcname; // 地址市
	// 跟product 区别是这个不包含美发师信息，需要根据buyer_id 和seller_id去拿美发师信息
	public ArrayList<Product> order_product;
	public String laname; // 美发师地址区

	/**
	 * Joins the fields in roughly declaration order; points_paid and stylist are left out, and
	 * buyer, seller, products and comments print through their own toString.
	 */
	@Override
	public String toString() {
		return "Order [id=" + id + ", sn=" + sn + ", buyer_id=" + buyer_id + ", seller_id=" + seller_id + ", pay_status="
				+ pay_status + ", pay_type=" + pay_type + ", order_status=" + order_status + ", created_at=" + created_at
				+ ", update_at=" + update_at + ", confirm_at=" + confirm_at + ", order_amount=" + order_amount
				+ ", need_to_pay=" + need_to_pay + ", already_paid=" + already_paid + ", coupon_paid=" + coupon_paid
				+ ", balance_paid=" + balance_paid + ", three_paid=" + three_paid + ", buyer=" + buyer + ", seller="
				+ seller + ", products=" + products + ", contact=" + contact + ", comments_num=" + comments_num
				+ ", comments=" + comments + ", order_type=" + order_type + ", to_buyer=" + to_buyer + ", note=" + note
				+ ", order_time=" + order_time + ", cancem_time=" + cancem_time + ", pay_time=" + pay_time
				+ ", com_time=" + com_time + ", start_service_time=" + start_service_time + ", uid=" + uid + ", mobile="
				+ mobile + ", nick=" + nick + ", address=" + address + ", lpname=" + lpname + ", lcname=" + lcname
				+ ", order_product=" + order_product + ", laname=" + laname + "]";
	}
	
	/**
	 * Static nested, so it can be built without an Order2; unset fields read as 0 or null.
	 */
	public static class Stylist {
		
		private int id;
		private String mobile;
		private String nick;
		private String real_name;
		private String store_name;
		private String user_img;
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
		public void setUser_img(String user_img) {
			this.user_img = user_img;
		} 
	}
}
