/*
 * Fills search result rows with a product image, name, price and sales count from DataResult
 * beans. New rows inflate list_item_product_stylist and cache their views in a ViewHolder tag.
 * Recycled rows reuse that holder, and every field is rebound for the current position.
 * DataChanged replaces the result list and refreshes the view.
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
import com.ellano.app.bean.SearchProductResult.Result.Data.DataResult;

import java.util.ArrayList;

public class SearchProductAdapter extends BaseAdapter {

	private ArrayList<DataResult> products;
	private Context mContext;
	
	public SearchProductAdapter(Context context,ArrayList<DataResult> products){
		mContext=context;
		this.products=products;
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
		if(convertView==null){
			vHolder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.list_item_product_stylist, null);
			vHolder.mProductImg=(SimpleDraweeView) convertView.findViewById(R.id.iv_stylist_product);
			vHolder.mProductName=(TextView) convertView.findViewById(R.id.tv_productname);
			vHolder.mPrice=(TextView) convertView.findViewById(R.id.tv_productprice);
			vHolder.mSellCount=(TextView) convertView.findViewById(R.id.tv_payman);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder) convertView.getTag();
		}
		vHolder.mProductName.setText(products.get(position).name);
		// images is comma-separated and only the first entry is shown. A relative entry such as
		// "/p/1.jpg" is prefixed with the fixed image-host base, while one starting with "http" is
		// used as is. The prefix is written only into the split array, not back into the bean.
		String[]  urls=products.get(position).images.split(",");
				if(!urls[0].startsWith("http")){
		    		urls[0] = "http://image.shop.example/upload" + urls[0];
		    	}
		    	Uri uri = Uri.parse(urls[0]);
		vHolder.mProductImg.setImageURI(uri);
		vHolder.mPrice.setText("￥"+products.get(position).price);
		vHolder.mSellCount.setText(products.get(position).sell_count+"人付款");
		return convertView;
	}

	public void DataChanged(ArrayList<DataResult> products){
		this.products=products;
		this.notifyDataSetChanged();
	}
	
	static class ViewHolder{
		public SimpleDraweeView mProductImg;
		public TextView mProductName;
		public TextView mPrice;
		public TextView mSellCount;
	}
}
