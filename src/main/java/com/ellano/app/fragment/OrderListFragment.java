/*
 * Shows the signed-in user's orders in a pull-to-refresh list that four tabs filter. onCreateView
 * builds the list and registers a login broadcast receiver. It then either fetches page 1 or, when
 * the stored login flag is false, opens LoginActivity. Tab clicks reset paging and filters through
 * clearChioce and then fetch, while pulls go through loadData, which rebuilds the filter from the
 * remembered tab. getOrderList is the single network path: it replaces or appends orders, records
 * the page it loaded, and after an auto login re-requests until its shared counter reaches ten.
 */
package com.ellano.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellano.app.R;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.activity.OrderDetailActivity;
import com.ellano.app.adapter.OrderListAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.Order;
import com.ellano.app.bean.OrderListResult;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class OrderListFragment extends BaseFragment{
	 /**
	  * Assigned in onCreateView before initView runs, because initListView hands it to the
	  * adapter.
	  */
	 private Context mContext;
	 
	 /**
	  * Holds only the most recently started request, so later cancels reach that one request
	  * alone.
	  */
	 private Callback.Cancelable cancelable;
	 
	 /**
	  * One list instance shared with the adapter; it is changed in place and then handed back
	  * through setDataChange.
	  */
	 private ArrayList<Order> orders;
	 private OrderListAdapter mAdapter;
	 
	 private TextView mNoOrder_msg;
	 private TextView mAll, mPending, mPendAppraisal, mCompleted;
	 private PullToRefreshListView mPullToRefreshListView;
     private GifImageView mLoadingIcon;
     
     private int COLOR_NORMAL = 0xff8a8a8a;
	 private int COLOR_SELECTED = 0xffe56a8d;
	 
	 private boolean isLogined;
	 /**
	  * Last page that was loaded. Only onSuccess updates it, so a failed pull-up asks for the same
	  * next page again.
	  */
	 private int page = 1;
	 /**
	  * Selected tab, 0 to 3, in the order onClick assigns them; loadData reads it to rebuild
	  * status for pulls.
	  */
	 private int type = 0;
	 
	 /**
	  * Requests sent since the last success. Every getOrderList call raises it, retries included,
	  * and a successful reply resets it to 0.
	  */
	 private int count = 0;
	 
	 private BroadcastReceiver receiver;
	public SharedPreferences preferences;

	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.fragment_order_list, container,false);

		 mContext = getActivity();
		 
		 initView(view);
		 
		 // Paired with the unregister in onDestroyView, so the receiver lives as long as this
		 // view.
		 registerReceiver();
		 
		 preferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	       isLogined = preferences.getBoolean("loginStatus", false);

	       // When the flag is false nothing is fetched here; the login broadcast handled below
	       // triggers the first load.
	       if (isLogined) {
	     		getOrderList(null, 0, page);
	       } else {
	     		Intent intent = new Intent();
	     		intent.setClass(mContext, LoginActivity.class);
	     		intent.putExtra("orderlist", 1);
	     		mContext.startActivity(intent);
		 }
		return view;
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellano.app.OrderList_LOGIN_SUCCESS");
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Reloads with no status filter, comment status 0 and the current page, whatever
				// tab is selected.
				if (intent.getAction().equals("com.ellano.app.OrderList_LOGIN_SUCCESS")) {
					System.out.println("are you come in order???");
					getOrderList(null, 0, page);
				}
			}
		};
		getActivity().registerReceiver(receiver, filter);
	}

	private void initView(View view) {
		mNoOrder_msg = (TextView) view.findViewById(R.id.no_orders_message);
		mAll = (TextView) view.findViewById(R.id.my_order_all);
		mPending = (TextView) view.findViewById(R.id.my_order_pending);
		mPendAppraisal = (TextView) view.findViewById(R.id.my_order_pending_appraisal);
		mCompleted = (TextView) view.findViewById(R.id.my_order_completed);
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
		
		// All four tabs route to onClick.
		mAll.setOnClickListener(this);
		mPending.setOnClickListener(this);
		mPendAppraisal.setOnClickListener(this);
		mCompleted.setOnClickListener(this);
		
		initListView();
	}

	private void initListView() {
		orders = new ArrayList<Order>();
		mAdapter = new OrderListAdapter(mContext, orders);
		mPullToRefreshListView.setAdapter(mAdapter);
		
		// BOTH enables pull-down refresh at the top and pull-up loading of the next page at the
		// bottom.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mPullToRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开立即刷新");
		
		ILoadingLayout endLabels = mPullToRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉可以刷新");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新");
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Restarting at page 1 makes onSuccess clear orders before adding the reply.
					page = 1;
					loadData(page); 
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Resets the comment filter before loadData; only tab 2 sets it back to 1.
					commentStatus = 0;
					loadData(page + 1);
			}
		});
		
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				if (orders.size() > 0) {
					Intent intent = new Intent(mContext, OrderDetailActivity.class);
					// Row positions run one past the orders index, so the first row, position 1,
					// reads orders.get(0); the product lookup needs at least one product.
					intent.putExtra("order_id", orders.get(position - 1).id);
					intent.putExtra("order_sn", orders.get(position - 1).sn);
					intent.putExtra("cate_id", orders.get(position - 1).products.get(0).cate_id);
					getActivity().startActivity(intent);
				}
			}
		});
	}

	 /**
	  * The parameter shadows the page field. status and commentStatus are rewritten from type so a
	  * pull keeps the current tab's filter.
	  */
	 private void loadData(int page) {
			
			switch (type) {
			case 0:
				status = null;
				break;
			case 1:
				status = "0,1,200,201,202,300,301";
				break;
			case 2:
				status = "1000,12000";
				commentStatus = 1;
				break;
			case 3:
				status = "1000,12000";
				break;

			default:
				break;
			}
			getOrderList(status, commentStatus, page);
	}

	 @Override
	 public void onClick(View v) {
		// Runs before the switch so each tab change starts at page 1 from an empty list with all
		// tabs greyed.
		clearChioce();
	    switch (v.getId()) {
		case R.id.my_order_all:
			mAll.setTextColor(COLOR_SELECTED);
			type = 0;
			status = null;
			break;
			
		case R.id.my_order_pending:
			mPending.setTextColor(COLOR_SELECTED);
			type = 1;
			status = "0,1,200,201,202,300,301";
			break;
			
		case R.id.my_order_pending_appraisal:
			mPendAppraisal.setTextColor(COLOR_SELECTED);
			type = 2;
			status = "1000,12000";
			commentStatus = 1;
			break;
			
		case R.id.my_order_completed:
			mCompleted.setTextColor(COLOR_SELECTED);
			type = 3;
			status = "1000,12000";
			break;

		default:
			break;
		}
		// Always page 1 here, since clearChioce has just reset it.
		getOrderList(status, commentStatus, page);
	}
	
	 String status = null;
	 int commentStatus = 0;
	 
	 /**
	  * The parameters shadow the fields of the same names, and the callback below captures these
	  * parameter values.
	  */
	 private void getOrderList(String status, Integer commentStatus, int page) {
		mLoadingIcon.setVisibility(View.VISIBLE);
		String url = null;
		

		url = "http://crm.shop.example/open/api?method=mall.order.list";
		 RequestParams params = new RequestParams(url);
		 params.addParameter("status", status);
		 params.addParameter("comment_status", commentStatus);
		 params.addParameter("page", page);
		 
		 // Counted before sending, so each retry started from onSuccess raises it too.
		 count++;
		 cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String json)  {
				try {
					System.out.println("订单获取Json" + json);
					mPullToRefreshListView.onRefreshComplete();
				    if (json.contains("\"error_response\":false")) {
				    	count = 0;
				    	// Records the requested page even when its list is empty. Example: with
				    	// page 2 loaded, a pull-up asks for 3, success sets page to 3, and the
				    	// next pull-up asks for 4.
				    	OrderListFragment.this.page = page;
				    	Gson gson = new Gson();
	    	    		OrderListResult result = gson.fromJson(json, OrderListResult.class);
	    	    		ArrayList<Order> loadList = new ArrayList<Order>();
	    	    		loadList = result.response;
	    	    		// An empty reply leaves orders as they were, even when page is 1.
	    	    		if (loadList.size() != 0) {
	    	    			if (page == 1) {
	    	    				orders.clear();
							}
	    	    			orders.addAll(loadList);
	    	    			mNoOrder_msg.setVisibility(View.GONE);
	    				}
	    	    		
	    	    		// The message shows only when nothing has been collected.
	    	    		if (orders.size() == 0)
	    	    			mNoOrder_msg.setVisibility(View.VISIBLE);
	    	    			
	    	    		mAdapter.setDataChange(orders);
	    	    		mLoadingIcon.setVisibility(View.GONE);
					
					} else if (json.contains("\\u672a\\u767b\\u5f55")) {
						// not logged in: retry after auto login, give up after 10 requests
						if (count == 10 || count > 10) {
    	    	    		// With the first request counted as 1, nine auto-login retries go out,
    	    	    		// and the tenth not-logged-in reply opens LoginActivity and finishes
    	    	    		// the host activity.
    	    	    		startActivity(new Intent(getActivity(), LoginActivity.class));
    	    	    		getActivity().finish();
						} else {
							LoginUtils.autoLogin(getActivity());
							// Re-sent right after autoLogin returns, with the same filter and
							// page.
							getOrderList(status, commentStatus, page);
						}
					} else {
						// Any other reply shows the message JsonUtils extracts from the JSON.
						ToastUtil.setMessage(mContext, JsonUtils.parseField(json));
					}
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				// Reached after every success reply, including ones whose handling threw, so the
				// loader is hidden in all of those cases.
				mLoadingIcon.setVisibility(View.GONE);
			}
				
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// Ends the loader and the pull indicator so the list does not stay in a refreshing
				// state.
				mLoadingIcon.setVisibility(View.GONE);
				mPullToRefreshListView.onRefreshComplete();
				ToastUtil.setMessage(mContext, "网络异常");
				if (cancelable != null) {
					cancelable.cancel();
				}
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});
	 }

	 @Override
	public void onDestroy() {
		super.onDestroy();
		if (cancelable != null) {
			cancelable.cancel();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (receiver != null) {
			// Nulling the field makes a repeat call skip the unregister.
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Resets the state that loadData and getOrderList read, but leaves type for onClick to set.
	 * The cleared list reaches the adapter at the next setDataChange.
	 */
	private void clearChioce() {
		 page = 1;
		 commentStatus = 0;
		 status = null;
		 orders.clear();
		 mLoadingIcon.setVisibility(View.VISIBLE);
		 mNoOrder_msg.setVisibility(View.GONE);
		 mAll.setTextColor(COLOR_NORMAL);
		 mPending.setTextColor(COLOR_NORMAL);
		 mPendAppraisal.setTextColor(COLOR_NORMAL);
		 mCompleted.setTextColor(COLOR_NORMAL);
	 }
}
