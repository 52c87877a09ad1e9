/*
 * Holds one coupon entry in private fields with plain getters and setters. It also nests two
 * static holders that wrap a list of these entries: CouponsCenterResponse carries code, msg,
 * status and a CouponsCenterResult, which carries paging values and the List<CouponsCenter>. No
 * method does more than read or write one field, so nothing here validates, copies or orders the
 * data; whatever fills these objects decides every value.
 */
package com.ellano.app.bean;

import java.util.List;

/**
 * Each field is reached only through its own getter and setter, and none of them checks or
 * converts the value; unset ints read as 0 and unset Strings as null.
 */
public class CouponsCenter {
	private int allow_give;
	private int allow_user_fetch;
	/**
	 * base_amount and min_amount are ints while coupon_amount and coupon_value are Strings, so
	 * comparing them needs a parse first, e.g. Double.parseDouble("50.5") >= min_amount.
	 */
	private int base_amount;

	private String coupon_amount;
	private int coupon_type;

	private String coupon_value;
	private String description;

	/**
	 * start_time and end_time are Strings while expired_time is an int; nothing here relates them,
	 * so any expiry check is up to the caller.
	 */
	private String end_time;
	private int expired_time;
	/**
	 * id and store_id are ints whereas stylist_id is a String, so matching a stylist against an
	 * int id needs an explicit conversion.
	 */
	private int id;
	private String level;
	private int min_amount;
	private String real_name;
	private int send_count;
	private String start_time;
	private int store_id;
	private String stylist_id;
	private int total_count;
	private int user_coupon_count;
	private String user_img;
	public int getAllow_give() {
		return allow_give;
	}
	public int getAllow_user_fetch() {
		return allow_user_fetch;
	}
	public int getBase_amount() {
		return base_amount;
	}
	public String getCoupon_amount() {
		return coupon_amount;
	}
	public int getCoupon_type() {
		return coupon_type;
	}
	public String getCoupon_value() {
		return coupon_value;
	}
	public String getDescription() {
		return description;
	}
	public String getEnd_time() {
		return end_time;
	}
	public int getExpired_time() {
		return expired_time;
	}
	public int getId() {
		return id;
	}
	public String getLevel() {
		return level;
	}
	public int getMin_amount() {
		return min_amount;
	}
	public String getReal_name() {
		return real_name;
	}
	public int getSend_count() {
		return send_count;
	}
	public String getStart_time() {
		return start_time;
	}
	public int getStore_id() {
		return store_id;
	}
	public String getStylist_id() {
		return stylist_id;
	}
	public int getTotal_count() {
		return total_count;
	}
	public int getUser_coupon_count() {
		return user_coupon_count;
	}
	public String getUser_img() {
		return user_img;
	}
	public void setAllow_give(int allow_give) {
		this.allow_give = allow_give;
	}
	public void setAllow_user_fetch(int allow_user_fetch) {
		this.allow_user_fetch = allow_user_fetch;
	}
	public void setBase_amount(int base_amount) {
		this.base_amount = base_amount;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}
	public void setCoupon_value(String coupon_value) {
		this.coupon_value = coupon_value;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setExpired_time(int expired_time) {
		this.expired_time = expired_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMin_amount(int min_amount) {
		this.min_amount = min_amount;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setSend_count(int send_count) {
		this.send_count = send_count;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}
	public void setStylist_id(String stylist_id) {
		this.stylist_id = stylist_id;
	}
	
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public void setUser_coupon_count(int user_coupon_count) {
		this.user_coupon_count = user_coupon_count;
	}
	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}
	/**
	 * Static nested, so it can be created without a CouponsCenter instance; it only stores the
	 * reply fields and the result in data.
	 */
	public static class CouponsCenterResponse {
		private String code;
		/**
		 * data stays null until setData is called, so code reading getData().getResult() has to
		 * check both levels.
		 */
		private CouponsCenterResult data;
		private String msg;
		private String status;
		public String getCode() {
			return code;
		}
		public CouponsCenterResult getData() {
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
		public void setData(CouponsCenterResult data) {
			this.data = data;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setStatus(String status) {
			this.status = status;
		}

	}
	public static class CouponsCenterResult {
		private int count;
		private boolean is_login;
		private String page;
		private String page_size;
		/**
		 * setResult keeps the given list reference and getResult returns that same reference, so a
		 * change made through either side is seen by the other.
		 */
		private List<CouponsCenter> result;
		public int getCount() {
			return count;
		}
		public String getPage() {
			return page;
		}
		public String getPage_size() {
			return page_size;
		}
		public List<CouponsCenter> getResult() {
			return result;
		}
		/**
		 * The boolean reader is named is_login, unlike the get-prefixed readers in this class,
		 * while the matching writer is setIs_login.
		 */
		public boolean is_login() {
			return is_login;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setIs_login(boolean is_login) {
			this.is_login = is_login;
		}
		public void setPage(String page) {
			this.page = page;
		}
		public void setPage_size(String page_size) {
			this.page_size = page_size;
		}
		public void setResult(List<CouponsCenter> result) {
			this.result = result;
		}

	}
}
