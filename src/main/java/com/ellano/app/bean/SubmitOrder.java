/*
 * Collects everything needed to place an order: a delivery contact, the chosen stylist, a list of
 * item id and quantity pairs, whether points or balance are applied, an optional coupon code, an
 * ad source and a service form code. Nested Contact and IdAndNumber hold the contact and item
 * parts, and the outer class only references them. Fields are private and reached through plain
 * getters and setters, none of which validate or copy values.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

/**
 * 提交订单
 * 包括联系人信息，优惠券，积分，余额+美发师
 * 
 */

@SuppressWarnings("serial")
public class SubmitOrder {
	private Contact contact;
	private String stylist_id;
	private ArrayList<IdAndNumber> items;
	/**
	 * Both flags default to false, so an order uses neither points nor balance unless the setters
	 * are called.
	 */
	private boolean use_points;//是否使用了积分
	private boolean use_balance;//是否使用了余额
	private String coupon_sn;// 优惠券
	private String from_ad;
	/**
	 * Defaults to 0 when never set; no meaning is given to its values here.
	 */
	private int service_form;

	public Contact getContact() {
		return contact;
	}

	// 收货人信息

	public static class Contact {
		private String consignee;// 收货人
		private String province_id;// 省 id
		private String mobile;
		private String city_id;// 市 id
		private String district_id;// 区 id
		private String address;
		private String postscript;
		private String send_time;

		public String getAddress() {
			return address;
		}

		public String getCity_id() {
			return city_id;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getDistrict_id() {
			return district_id;
		}

		public String getMobile() {
			return mobile;
		}

		public String getPostscript() {
			return postscript;
		}

		public String getProvince_id() {
			return province_id;
		}

		public String getSend_time() {
			return send_time;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public void setDistrict_id(String distristid) {
			this.district_id = distristid;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setPostscript(String postscript) {
			this.postscript = postscript;
		}

		public void setProvince_id(String province_id) {
			this.province_id = province_id;
		}

		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}
	};

	public static class IdAndNumber {
		private String id;// 商品的id
		/**
		 * Quantity is kept as a String, so any arithmetic on it needs parsing first.
		 */
		private String number;// 商品的数量

		public String getId() {
			return id;
		}

		public String getNumber() {
			return number;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setNumber(String number) {
			this.number = number;
		}
	};

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this order.
	 */
	public ArrayList<IdAndNumber> getItems() {
		return items;
	}

	public boolean isUse_balance() {
		return use_balance;
	}

	public boolean isUse_points() {
		return use_points;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public void setItems(ArrayList<IdAndNumber> items) {
		this.items = items;
	}

	public void setUse_balance(boolean use_balance) {
		this.use_balance = use_balance;
	}

	public void setUse_points(boolean use_points) {
		this.use_points = use_points;
	}

	public String getCoupon_sn() {
		return coupon_sn;
	}

	public void setCoupon_sn(String coupon_sn) {
		this.coupon_sn = coupon_sn;
	}

	public String getStylist_id() {
		return stylist_id;
	}

	public void setStylist_id(String stylist_id) {
		this.stylist_id = stylist_id;
	}

	public int getService_form() {
		return service_form;
	}

	public void setService_form(int service_form) {
		this.service_form = service_form;
	}

	public void setFrom_ad(String from_ad) {
		this.from_ad = from_ad;
	}

	public String getFrom_ad() {
		return from_ad;
	}
}
