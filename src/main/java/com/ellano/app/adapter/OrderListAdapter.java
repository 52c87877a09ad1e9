/*
 * Supplies the rows of an order list. Each row shows the first product of an Order, with its
 * status, contact time and address, coupon and payment amounts, an optional seller name, and a
 * product image loaded through Fresco's SimpleDraweeView. getView inflates list_item_order only
 * when no recycled view is passed in, and caches the child views in a ViewHolder stored as the
 * view's tag. setView then fills those views from orders.get(position). setDataChange swaps the
 * list reference the adapter reads from and asks the list to redraw.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.Order;
import com.ellano.app.bean.Product;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {

	private Context mContext;
	
	private int mSelectPosition=0;
	
	ArrayList<Order> orders;
	
	public OrderListAdapter(Context context,ArrayList<Order> orders){
		mContext=context;
		this.orders=orders;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation and findViewById run only for a new row. A recycled view already carries its
		// ViewHolder in its tag, so the cast in the else branch relies on every convertView having
		// been built here.
		if(convertView ==null){
			convertView=View.inflate(mContext, R.layout.list_item_order, null);
			viewHolder=new ViewHolder();
			initview(convertView,viewHolder);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		Order order=orders.get(position);
		setView(order, viewHolder);
		return convertView;
	}
	
	public void setSelected(int position){
		 mSelectPosition=position;
	}
	
	/**
	 * Replaces the list reference and triggers new getCount/getView calls, so the list passed in
	 * must be non-null.
	 */
	public void setDataChange(ArrayList<Order> orders){
		this.orders=orders;
		notifyDataSetChanged();
	}
	

	private void initview(View convertView,ViewHolder viewHolder){
		viewHolder.mStylist=(TextView) convertView.findViewById(R.id.stylist_name);
		viewHolder.mOrderStatus=(TextView) convertView.findViewById(R.id.order_status);
		viewHolder.mProImg=(SimpleDraweeView) convertView.findViewById(R.id.product_img);
		viewHolder.mProName=(TextView) convertView.findViewById(R.id.pruduct_name);
		viewHolder.mProPrice=(TextView) convertView.findViewById(R.id.product_price);
		viewHolder.mReserveTime=(TextView) convertView.findViewById(R.id.order_reserve_time);
		viewHolder.mServiceAddr=(TextView) convertView.findViewById(R.id.order_addr);
		viewHolder.mThreePaid=(TextView) convertView.findViewById(R.id.real_paid);
		viewHolder.mCouponDiscount=(TextView) convertView.findViewById(R.id.order_coupon_discount);
	}
	
	private void setView(Order order,ViewHolder viewHolder){
		// Only the first product is displayed, so products must hold at least one entry or get(0)
		// throws.
		Product orderPro=order.products.get(0);
		// The status text comes from Utils.orderStatus first. For products with category id 28,
		// codes "0" and "1" are overwritten with the awaiting-payment and paid labels, and other
		// codes keep the Utils text.
		viewHolder.mOrderStatus.setText(Utils.orderStatus(order.order_status));
		if(order.products.get(0).cate_id == 28){
			if(order.order_status.equals("0")){
				viewHolder.mOrderStatus.setText("待付款");
			}else if(order.order_status.equals("1")){
				viewHolder.mOrderStatus.setText("已支付");
			}
		}
		viewHolder.mProName.setText(orderPro.product_name);
		viewHolder.mProPrice.setText("￥"+orderPro.product_price);
		viewHolder.mReserveTime.setText(order.contact.send_time);
		viewHolder.mServiceAddr.setText(order.contact.address);
		viewHolder.mCouponDiscount.setText("￥"+order.coupon_paid);
		// balance_paid must parse as a double. When it is above zero the balance amount is shown
		// as the paid figure; otherwise, for example "0.00", three_paid is shown instead.
		if(Double.parseDouble(order.balance_paid)>0){
			viewHolder.mThreePaid.setText("￥"+order.balance_paid);
		}else{
			viewHolder.mThreePaid.setText("￥"+order.three_paid);
		}
		// The stylist text is cleared in both branches, so a recycled row never keeps a previous
		// order's name. Only categories other than 28 whose seller map holds real_name get the
		// labelled name.
		if(order.products.get(0).cate_id == 28){
			viewHolder.mStylist.setText("");
		}else{
		viewHolder.mStylist.setText("");
		Map<String, String> seller=order.seller;
		if(seller!=null){
			if(seller.get("real_name")!=null){
				viewHolder.mStylist.setText("服务美业师: "+seller.get("real_name").toString());
			}
		}
		}
		// images is a comma-separated list and only its first entry is used. A value starting with
		// "http" is used as is. Otherwise category 28 gets a fixed image under ApiUrls.crmUrl, and
		// other categories get the relative path appended to a fixed image-host prefix.
		String[] array=orderPro.images.split(",");		
		String imageUrl;
		if(array[0].startsWith("http")){
			imageUrl = array[0];
		}else{
			if(order.products.get(0).cate_id == 28){
				imageUrl = ApiUrls.crmUrl + "upload/product/92135b5ba2d34d340013ecb967f7ec8a.jpg";
			}else{
				imageUrl = "http://image.shop.example/upload"+array[0];
			}
		}
		System.out.println("订单图片url"+imageUrl);
		Uri uri=Uri.parse(imageUrl);
		viewHolder.mProImg.setImageURI(uri);
	}
	
	private class ViewHolder{
		TextView mStylist;
		TextView mOrderStatus;
		SimpleDraweeView mProImg;
		TextView mProName;
		TextView mProPrice;
		TextView mReserveTime;
		TextView mServiceAddr;
		TextView mThreePaid;
		TextView mCouponDiscount;
	}
}
