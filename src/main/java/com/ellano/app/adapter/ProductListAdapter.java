/*
 * Feeds product rows (name, price, sales count, image) from a list of Product beans into a list
 * view. getView inflates list_item_product only when no recycled view is given, and caches its
 * child views in a static ViewHolder held as the view's tag. setView then fills them for the row's
 * position. setDataChange replaces the backing list and triggers a redraw.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.Product;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
	
	private Context mContext;	
	private ArrayList<String> imgUrlList;
	private ArrayList<Product> products;
	public int mSelectPosition=-1;
	
	public ProductListAdapter(Context context,ArrayList<Product> products){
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
	public View getView(int position, View convertview, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(convertview==null){
			convertview=View.inflate(mContext, R.layout.list_item_product, null);
			viewHolder= new ViewHolder();
			viewHolder.productImg = (ImageView) convertview.findViewById(R.id.product_img); 
			viewHolder.productCategory = (TextView) convertview.findViewById(R.id.product_category); 
			viewHolder.productPrice = (TextView) convertview.findViewById(R.id.product_price); 
			viewHolder.productPayNum = (TextView) convertview.findViewById(R.id.product_pay_num); 		
			convertview.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertview.getTag();
		}
		// With an empty list nothing is bound, and the view is returned as it is.
		if(products.size()!=0){
			setView(position, viewHolder);			
		}
		return convertview;
	}
	
	static class ViewHolder{
		public ImageView productImg;
		public  TextView  productCategory;
		public   TextView  productPrice;
		public   TextView  productPayNum;			
	}
	
	private void setView(int position,ViewHolder viewHolder){
		Product proc=products.get(position);
		viewHolder.productCategory.setText(proc.name);
		viewHolder.productPrice.setText("￥"+proc.price);
		viewHolder.productPayNum.setText(proc.sell_count+"人付款");
		String imgUri = null;
		// A non-empty thumb is preferred, keeping only the part before the first comma
		// ("a.jpg,b.jpg" gives "a.jpg"). Otherwise the first entry of the comma-separated images
		// field is used, and that field must then be non-null.
		if(proc.thumb != null && !TextUtils.isEmpty(proc.thumb)){
			if(proc.thumb.contains(",")){
				imgUri = proc.thumb.split(",")[0];
			}else{
				imgUri = proc.thumb;
				
			}
		}else{
			imgUri = proc.images.split(",")[0];
		}
		
		// Any value that does not contain "http" anywhere is treated as a relative path and
		// prefixed with the fixed image-host base. The test is contains, not startsWith.
		if(!imgUri.contains("http")){
			imgUri = "http://image.shop.example/upload"+imgUri;
		}

		
		Uri uri = Uri.parse(imgUri);
		viewHolder.productImg.setImageURI(uri);
	}
	
	public void setSelected(int position){
		 mSelectPosition=position;
	}
	
	public void setDataChange(ArrayList<Product> datas){
		products=datas;
		notifyDataSetChanged();
	}
	
}
