package com.ellano.app.bean;

import java.io.Serializable;

/**
 * 订单所包含的产品
 */
public class OrderProduct implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps stored instances readable while the fields stay compatible.
	 */
	public static final long serialVersionUID = 7167323902944128869L;
	public String id;
	public String parent_id;// 父ID
	public String type;// 项目类型
	public String buyer_id;// 买家ID
	public String seller_id;// 卖家ID
	public String order_id;// 订单号
	public String order_sn;// 订单流水号
	public String comment_id;// 评论ID
	public String product_id;// 商品ID
	public String product_sn;// 商品货号
	public String product_name;// 商品名称
	public String product_attr;// 商品属性，规格数组
	/**
	 * Counts, prices and rates stay strings as received; nothing here parses them.
	 */
	public String product_number;// 商品个数
	public String product_price;// 商品交易价格
	public String product_summary;// 商品简述
	public String market_price;// 市场参考价
	public String discount;// 折扣率
	public String b2c_price;// B2C价格
	public String images;// 商品列表图
}
