package com.ellano.app.bean;

import java.io.Serializable;

/**
 * 登录用户的详细信息 (mall.user.info 的 data, 登录/注册结果的 profile/response)。
 * 金额、积分和各计数都是字符串。
 */
@SuppressWarnings("serial")
public class User implements Serializable
{
	public String id;

	public String mobile;

	public String user_name;

	public String nick;

	public String real_name;

	// 头像: 完整 url 或 /upload 下的相对路径
	public String avatar;

	public String sex;

	// yyyy-MM-dd
	public String birthday;

	public String career;

	public String city_id;

	public String area_id;

	public String address;

	// 余额
	public String balance;

	// 猫粮 (积分)
	public String points;

	public String discount;

	public String coupon_count;

	// 收藏的商品数
	public String product_count;

	// 关注的发型师数
	public String stylist_count;

	public String footprint_count;

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getNick() {
		return nick;
	}

	public String getBalance() {
		return balance;
	}

	public String getpoints() {
		return points;
	}
}
