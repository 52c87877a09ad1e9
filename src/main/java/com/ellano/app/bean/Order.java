package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A serialVersionUID only has to match across versions of the same class. This one's value also
 * appears in GuanliDianpu.
 */
public class Order implements Serializable
{
	private static final long serialVersionUID = 7549477675816641544L;
	
	public String id; // 订单ID
	public String sn; // 订单号
	public String buyer_id; // 用户ID
	public String seller_id; // 美发师ID
	public String pay_status; // 支付状态
	public String pay_type; // 支付类型
	public String order_status;		// 订单状态
	public String created_at;
	public String update_at;
	public String confirm_at ;	// 确认订单时候美发师给用户的留言
	/*、order_amount：订单金额
	、need_to_pay：订单余额
	、already_paid：已支付的资金
	、coupon_paid：优惠抵现金额
	、balance_paid：美币金额
	、three_paid：第三方支付金额*/
	public String order_amount ;
	/**
	 * All amounts are Strings, so parse them before adding or comparing. A missing amount stays
	 * null, not zero.
	 */
	public String need_to_pay ;
	public String already_paid ;
	public String coupon_paid ;
	public String balance_paid ;
	public String three_paid ;
	
	public User buyer;
	/**
	 * The seller map's keys are not fixed by this class.
	 */
	public Map<String, String> seller;
	public ArrayList<Product> products;		// 产品信息与order_product二选一
	public Contact contact;
	public int comments_num ;	//评论数量
	public ArrayList<UserComment> comments;
	/**
	 * order_type is an int, while order_status and pay_status are Strings.
	 */
	public int order_type;		// 1为直接订单;2为预约订单.
	public String to_buyer ;		// 美发师预约服务给用户的留言
	public String note ;		// 用户留言 /猜你喜欢 就是留言
	
	public String order_time;		// 预约成功时间
	public String cancem_time;	// 取消时间
	public String pay_time;		// 支付时间
	public String com_time;		// 评论时间
	public String start_service_time;		// 服务开始时间
	
	// 美发师等信息
	public String uid;			// 美发师Id
	public String mobile;		// 美发师电话
	public String nick;			// 美发师昵称	
	public String address;		// 美发师地址
	public String lpname;		// 地址省
	public String lcname;		// 地址市
	// 跟product 区别是这个不包含美发师信息，需要根据buyer_id 和seller_id去拿美发师信息
	public ArrayList<Product> order_product;	
	public String laname;		// 美发师地址区
	
}
