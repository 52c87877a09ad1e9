/*
 * Shows a stylist's service products in two grids, one per product type, and opens a detail screen
 * when an item is tapped. onCreateView inflates the layout and calls initView, which reads the
 * stylist id from the host activity's intent. initListView then wires the click handlers and
 * starts one asynchronous list request per type. Each success callback swaps in the parsed list
 * and a new adapter for the grid whose type matched, so a grid stays empty until its request
 * succeeds.
 */
package com.ellano.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.activity.ProductDetailActivity;
import com.ellano.app.adapter.ProductListAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductListResult;
import com.ellano.app.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 美发师主页上面的服务项目列表
 *
 */
public class StylistServicesFragment extends BaseFragment{

	private MyGridView mMakeupGV,mEyelashesGV;  //美妆  美睫
	private ArrayList<Product> mMakeupList,mEyelashesList;  //美妆  美睫
	private TextView mNoDataMsg;
	/**
	 * Taken from the host activity's "stylistID" extra, and null if that extra is absent. It is
	 * sent with each list request and passed on to the detail screen.
	 */
	private String stylistId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stylist_service_list, container,false);
		initView(view);
		return view;
	}
	
	

	private void initView(View view) {
		
		mNoDataMsg = (TextView) view.findViewById(R.id.no_data_msg);
		mMakeupGV = (MyGridView) view.findViewById(R.id.stylist_makeups_list);
		mEyelashesGV = (MyGridView) view.findViewById(R.id.stylist_eyelashes_list);
		
		// The id comes from the activity's intent, not from fragment arguments, so every instance
		// of this fragment in the same activity shows the same stylist.
		Intent intent = getActivity().getIntent();
		stylistId = intent.getStringExtra("stylistID");
		initListView();
	}

	private void initListView() {
		// Starting with empty lists keeps the fields non-null until each is replaced by a parsed
		// response, just before its grid gets an adapter.
		mMakeupList = new ArrayList<Product>();
		mEyelashesList = new ArrayList<Product>();
		


		//美妆
		mMakeupGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
				Intent intent = new Intent(getActivity(),ProductDetailActivity.class);  	
				// position indexes the same list object the grid's adapter was built from, because
				// onSuccess assigns the field and creates the adapter from it together.
				intent.putExtra("currPro", (Serializable) mMakeupList.get(position));
				intent.putExtra("stylistID", stylistId);
				startActivity(intent);
			}
		});
		
		//美睫
		mEyelashesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
				Intent intent = new Intent(getActivity(),ProductDetailActivity.class);  	
				intent.putExtra("currPro", (Serializable) mEyelashesList.get(position));
				intent.putExtra("stylistID", stylistId);
				startActivity(intent);
			}
		});
		
		// Both requests run at once and may finish in either order; each callback updates only the
		// grid matching its own type.
		productsOfType(1, "score", "desc", stylistId);		// 美妆
		productsOfType(64, "score", "desc", stylistId);  	//美睫
		
	}
	
	
	

	/**
	 * 服务项目类别
	 * @param type
	 * @param sortBy
	 * @param sortRule
	 * @param stylistID 
	 */
	private void productsOfType(final int type,String sortBy,String sortRule, String stylistID) {
		String httpUrl = "http://crm.shop.example/open/api?method=mall.product.list";
		RequestParams params = new RequestParams(httpUrl);
		// A type of 0 sends no type filter, but the callback fills a grid only for types 1 and 64.
		if (type != 0) {
			params.addParameter("type", type);		

		}
		
		// At most 70 products per type are asked for in a single page; no further pages are
		// fetched.
		params.addParameter("page_size", 70);
		params.addParameter("sort_by", sortBy);
		params.addParameter("sort_rule", sortRule);
		params.addParameter("stylist_id", stylistID);
		params.addParameter("fields","id,name,summary,images,price,market_price,duration");
		
		x.http().get(params,new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String success) {
				System.out.println("化妆师产品：：："+success);
				// Success is detected by an exact text match on the raw body before parsing. Any
				// other body, including one with different spacing, leaves the grids unchanged.
				if (success.contains("\"error_response\":false")){
					Gson gson = new Gson();
					ProductListResult response = gson.fromJson(success,ProductListResult.class);
					if (response != null){				
						if (type == 1) {
							mMakeupList = response.response;
							mMakeupGV.setAdapter(new ProductListAdapter(getActivity(),mMakeupList));
						}else if (type == 64) {
							mEyelashesList = response.response;
							mEyelashesGV.setAdapter(new ProductListAdapter(getActivity(),mEyelashesList));
						}							
					}					
				}
				
			}
			// Errors, cancellation and completion are ignored, so a failed request leaves its grid
			// empty with no message shown.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {	
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {				
			}
			@Override
			public void onFinished() {				
			}
		});
	}
	
}
