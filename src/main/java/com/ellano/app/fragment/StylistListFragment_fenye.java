/*
 * Shows a paged list of stylists for the current city, fetched from the mall.stylist.list API and
 * sorted by one of three tabs. Each tab click resets the list to page 1, bumps requestSeq so older
 * replies are dropped, and sends a new request. Reaching the list's end triggers onLoad, which
 * after two seconds asks for the next page with the same sort field and direction. Replies are
 * parsed with Gson and appended to the stylists list the adapter shows, and a reply with fewer
 * than ten items marks the last page. Tapping a row opens that stylist's detail screen.
 */
package com.ellano.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellano.app.R;
import com.ellano.app.activity.StylistDetailActivity;
import com.ellano.app.adapter.StylistsAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.City;
import com.ellano.app.bean.Stylist;
import com.ellano.app.bean.StylistListResultOfJson;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.AsyncHttpClientUtils;
import com.ellano.app.utils.Utils;
import pl.droidsonroids.gif.GifImageView;
import com.ellano.app.widget.LoadListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

public class StylistListFragment_fenye extends BaseFragment implements
		LoadListView.ILoadListener {

	private LoadListView mListView;
	private ArrayList<Stylist> stylists;
	private TextView mDistance;
	private TextView mPopularity;
	private TextView mScore;
	private Context mContext;

	private StylistsAdapter mAdapter;
	/** 服务热度排序标志, 用于区分正序或倒序 */
	private boolean isAscByScore = false;
	/** 历史订单排序标志, 用于区分正序或倒序 */
	private boolean isAscByHistoryOrders = false;

	private ImageLoader imgLoader;

	private int COLOR_NORMAL = 0xff8a8a8a;

	private int COLOR_SELECTED = 0xffe56a8d;
	//0-距离排序, 1-历史订单排序, 2-服务热度排序
	private int type = 0;
	
	/**
	 * Holds the last page requested. onLoad pre-increments it, and a failed load-more rolls it
	 * back.
	 */
	private int page = 1;
	
	private GifImageView mLoadingIcon;
	private City city;

	/** Raised by clearChioce so replies and delayed loads from an earlier sort are ignored. */
	private int requestSeq = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stylist_list_fenye,
				container, false);
		imgLoader = ImageLoader.getInstance();
		initView(view);
		return view;
	}

	private void initView(View view) {
		mContext = this.getActivity();
		mDistance = (TextView) view.findViewById(R.id.sort_by_distance);
		mPopularity = (TextView) view.findViewById(R.id.sort_by_popularity);
		mScore = (TextView) view.findViewById(R.id.sort_by_score);
		mListView = (LoadListView) view.findViewById(R.id.sytlist_lst);
		mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
		mDistance.setOnClickListener(this);
		mPopularity.setOnClickListener(this);
		mScore.setOnClickListener(this);

		showListView();
		city = Utils.getCurrentCity(getActivity());
		// The city is read once here and used for every later request. This first load matches tab
		// 0, the default type: average_price ascending, page 1.
		getStylistList(city.province_id, city.city_id, "average_price", "asc", page);
	}

	/**
	 * 初始化化妆师列表及其点击事件
	 */
	private void showListView() {
		mListView.setInterface(this);
		// The adapter receives this same list object, so appending to stylists and calling
		// setDataChange is how new rows appear.
		stylists = new ArrayList<Stylist>();
		mAdapter = new StylistsAdapter(getActivity(), stylists);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 忽略超出化妆师列表范围的项(如底部加载项)
				if(stylists.size() > position){
					Intent intent = new Intent(mContext, StylistDetailActivity.class);
					intent.putExtra("stylistID", stylists.get(position).id);
					startActivity(intent);
				}
			}
		});
	}

	// 加载更多的list数据, 沿用当前的排序方向
	@Override
	public void onLoad() {
		Handler handler = new Handler();
		// The sequence is captured now, so a tab click during the 2000 ms delay cancels this load.
		final int seq = requestSeq;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (seq != requestSeq) {
					mListView.loadComplete();
					return;
				}
				switch (type) {
				case 0:
					getStylistList(city.province_id, city.city_id, "average_price", "asc", ++page);
					break;
				case 1:
					// A true flag means the last tab click sent desc, because onClick flips it
					// after sending. For example, the first click sends desc and sets true, and
					// load-more then also sends desc for page 2.
					if (isAscByHistoryOrders) {// 当前为倒序
						getStylistList(city.province_id, city.city_id, "num_orders", "desc", ++page);
					} else {// 当前为正序
						getStylistList(city.province_id, city.city_id, "num_orders", "asc", ++page);
					}
					break;
				case 2:
					if (isAscByScore) {// 当前为倒序
						getStylistList(city.province_id, city.city_id, "score", "desc", ++page);
					} else {// 当前为正序
						getStylistList(city.province_id, city.city_id, "score", "asc", ++page);
					}
					break;
				}
				// loadComplete runs right after the request is sent, not when the reply arrives.
				mListView.loadComplete();
			}
		}, 2000);
	}

	/**
	 * 获取到化妆师列表数据, 供个人选择
	 * 
	 * @param provinceID
	 *            省份ID
	 * @param cityID
	 *            城市ID
	 * @param sortBy
	 *            排序依据: 上门费用-average_price, 历史订单数-num_orders, 服务热度-score
	 * @param sortRule
	 *            排序规则: 升序-asc, 降序-desc
	 */
	private void getStylistList(String provinceID, String cityID,
			String sortBy, String sortRule, final int page) {
		// The page parameter shadows the field. The seq captured here ties the reply to the sort
		// that sent it.
		final int seq = requestSeq;
		String url = ApiUrls.crmUrl + "open/api?method=mall.stylist.list";
		RequestParams params = new RequestParams();
		params.put("province_id", provinceID);
		params.put("city_id", cityID);
		params.put("sort_by", sortBy);
		params.put("sort_rule", sortRule);
		params.put("page", page);

		AsyncHttpClientUtils.get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				if (seq != requestSeq) {
					return;
				}
				String json;
				try {
					json = new String(bytes, "UTF-8");
					System.out.println("化妆师列表:" + json);
					// A reply counts as successful only if the raw JSON contains this exact
					// substring.
					if (json.contains("\"error_response\":false")) {
						Gson gson = new Gson();
						StylistListResultOfJson stylistResult = gson.fromJson(
								json, StylistListResultOfJson.class);
						ArrayList<Stylist> loadList= new ArrayList<Stylist>();
						loadList = stylistResult.response;
						// An empty page ends paging. A non-empty page shorter than 10 items also
						// ends it: 7 items are appended and marked last, while exactly 10 leave
						// paging open.
						if(loadList.size() != 0){
							if(loadList.size() < 10)
								mListView.isLastPage(true);
							else
								mListView.isLastPage(false);
							stylists.addAll(loadList);
							mAdapter.setDataChange(stylists);
							mListView.showFooterView();
						}else{
							mListView.isLastPage(true);
						}
						mLoadingIcon.setVisibility(View.GONE);
					}
					// The loading icon is hidden whether or not the reply reported an error.
					mLoadingIcon.setVisibility(View.GONE);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes,
					Throwable e) {
				// リクエスト失敗
				if (seq != requestSeq) {
					return;
				}
				mLoadingIcon.setVisibility(View.GONE);
				// Rolls back a failed load-more so the next onLoad asks for the same page again.
				// The field is 3 after the increment; the failed reply for page 3 sets it to 2,
				// and the next increment sends 3 again. Page 1, or a page no longer current, is
				// left alone.
				if (page > 1 && page == StylistListFragment_fenye.this.page) {
					StylistListFragment_fenye.this.page--;
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		if(Utils.isFastClick()){
			return;
		}
		// This must run before the request: it empties the list, resets page to 1 and bumps
		// requestSeq, so the new request captures the new sequence.
		clearChioce();
		switch (v.getId()) {
		case R.id.sort_by_distance:
			type = 0;
			mLoadingIcon.setVisibility(View.VISIBLE);
			mDistance.setTextColor(COLOR_SELECTED);
			getStylistList(city.province_id, city.city_id, "average_price", "asc", page);
			break;
		case R.id.sort_by_popularity:
			type = 1;
			mLoadingIcon.setVisibility(View.VISIBLE);
			mPopularity.setTextColor(COLOR_SELECTED);
			// Each click on the same tab flips the direction: the first sends desc, the next asc,
			// and so on.
			if (isAscByHistoryOrders) {
				getStylistList(city.province_id, city.city_id, "num_orders", "asc", page);
				isAscByHistoryOrders = false;
			} else {
				getStylistList(city.province_id, city.city_id, "num_orders", "desc", page);
				isAscByHistoryOrders = true;
			}
			break;
		case R.id.sort_by_score:
			type = 2;
			mLoadingIcon.setVisibility(View.VISIBLE);
			mScore.setTextColor(COLOR_SELECTED);
			if (isAscByScore) {
				getStylistList(city.province_id, city.city_id, "score", "asc", page);
				isAscByScore = false;
			} else {
				getStylistList(city.province_id, city.city_id, "score", "desc", page);
				isAscByScore = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 清除掉已选择的过滤项, 重置它们的颜色
	 */
	private void clearChioce() {
		// clear keeps the same list object that the adapter holds.
		stylists.clear();
		page = 1;
		requestSeq++;
		mAdapter.setDataChange(stylists);
		// The footer stays hidden until a non-empty reply calls showFooterView again.
		mListView.invisibleFooterView();
		mDistance.setTextColor(COLOR_NORMAL);
		mPopularity.setTextColor(COLOR_NORMAL);
		mScore.setTextColor(COLOR_NORMAL);
	}


	@Override
	public void onStop() {
		super.onStop();
		// Stops the image loader's work when the fragment leaves the screen, and again on destroy.
		imgLoader.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imgLoader.stop();
	}
}
