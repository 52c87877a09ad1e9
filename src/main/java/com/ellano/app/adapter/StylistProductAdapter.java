/*
 * Shows a designer's products as list rows with an image, name, price and sales count. getView
 * binds each Product by position through a cached holder. notifyDataSet swaps in a reordered or
 * refreshed list and triggers a redraw. The list is held by reference, so the caller owns its
 * contents.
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
import com.ellano.app.bean.Product;

import java.util.ArrayList;

/**
 * 设计师的产品列表的 适配器
 * 
 */

public class StylistProductAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Product> products = new ArrayList<>();

	public StylistProductAdapter(Context mContext, ArrayList<Product> products) {
		this.mContext = mContext;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {

		return products.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.list_item_product_stylist, null);
			vHolder = new ViewHolder();
			vHolder.mProductImg = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_stylist_product);
			vHolder.mProductName = (TextView) convertView
					.findViewById(R.id.tv_productname);
			vHolder.mProductPrice = (TextView) convertView
					.findViewById(R.id.tv_productprice);
			vHolder.mProductPayMan = (TextView) convertView
					.findViewById(R.id.tv_payman);

			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		// images holds comma-separated URLs and only the first is shown. Example: "a.jpg,b.jpg"
		// yields "a.jpg"; a string with no comma yields itself.
		String url = products.get(position).images.split(",")[0];
		// An empty or blank first entry, such as from an empty images string, skips the image
		// request.
		if (url != null && !url.trim().isEmpty()) {
			System.out.println("产品图片url" + url);
			Uri uri = Uri.parse(url);
			vHolder.mProductImg.setImageURI(uri);
		}
		vHolder.mProductName.setText(products.get(position).name);
		vHolder.mProductPrice
				.setText("￥" + products.get(position).market_price);
		vHolder.mProductPayMan.setText(products.get(position).sell_count
				+  "人付款");

		return convertView;
	}

	static class ViewHolder {
		public SimpleDraweeView mProductImg;
		public TextView mProductName;
		public TextView mProductPrice;
		public TextView mProductPayMan;

	}

	/**
	 * 销量，价格的变化时候
	 * 
	 * @param productsByPriceAsc
	 */
	public void notifyDataSet(ArrayList<Product> productsByPriceAsc) {
		// Replaces the list by reference rather than copying it, then redraws every visible row
		// from the new order.
		products = productsByPriceAsc;
		notifyDataSetChanged();
	}

}
