/*
 * Shows a paged, sortable list of stylists fetched over HTTP, with filters for category, district
 * and business circle. Filter and sort handlers funnel into getStylistList, which builds its query
 * from shared fields (stylistType, areaId, Circle, sortType, sortRule, page) plus the selected
 * city, then replaces or extends the stylists list behind the adapter. District and circle data
 * come from getAreaFromServer and feed the area popup built by initSortArea, while
 * selectedArea/selectedStreet broadcasts reset the circle filter and reload. Most handlers reset
 * page to 1 and clear the list before requesting; the static page only advances when a response
 * succeeds.
 */
package com.ellano.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellano.app.R;
import com.ellano.app.activity.StylistDetailActivity;
import com.ellano.app.activity.StylistSearchActivity;
import com.ellano.app.adapter.AreaAdapter;
import com.ellano.app.adapter.StreetAdapter;
import com.ellano.app.adapter.StylistsAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.CityCircle;
import com.ellano.app.bean.NoDoubleClickListener;
import com.ellano.app.bean.Stylist;
import com.ellano.app.bean.StylistListResultOfJson;
import com.ellano.app.citylist.CitiesListActivity;
import com.ellano.app.citylist.City;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.utils.LocationUtil;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.Utils;
import com.ellano.app.utils.ToastUtil;
import com.ellano.app.widget.CustomDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 美业师列表
 * 
 */
public class StylistListFragment extends BaseFragment {
	/**
	 * Registered against the host activity in registerReceiver and unregistered and nulled in
	 * onDestroy, so both calls must go through the same activity.
	 */
	private BroadcastReceiver receiver;
	private TextView mScore, mTabAll, mSearchByCity,mMainLocal;
	private Context mContext;
	/**
	 * Bound once in showListView; because onSuccess may swap the stylists reference, every update
	 * passes the current list through setDataChange.
	 */
	private StylistsAdapter mAdapter;
	/**
	 * 美业师列表
	 */
	private List<Stylist> stylists = new ArrayList<Stylist>();
	/** pop的ListView */
	private ListView mArea, mStreet;
	private Callback.Cancelable cancelable;
	/** 显示popup的控件 */
	private RelativeLayout mRelativeAll, mCity;
	private GifImageView mLoadingIcon;
	/** PopWindow */
	private PopupWindow areaPop;
	private StreetAdapter streetAdapter;
	private AreaAdapter areaAdapter;
	/** 区域ListView的item选择的id */
	private int AreaPosition;
	/** 商圈的ListView的item选择的id */
	private int StreetPosition;
	/** 区域的id */
	private int areaId;
	/** 商圈的id */
	private String Circle;
	private Button mSearchBtn;
	/** 市信息 */
	private City city;
	/** 城市下标 */
	private Integer city_id;
	/**
	 * 区域（以及商圈和商圈下发型师列表信息)
	 */
	private CityCircle cityCircle;
	/** 区域信息 */
	private ArrayList<CityCircle.Area> areas;
	/** 区域名字信息 */
	private ArrayList<String> Areas;
	/** 商圈的信息 */
	private ArrayList<CityCircle.Area.Street> Streets = new ArrayList<CityCircle.Area.Street>();
	private ArrayList<String> StreetNames = new ArrayList<String>();
	/** 区域实体类信息 */
	private CityCircle.Area area;
	/**
	 * Category popup, rebuilt by every initPopupWindow call so its highlighted row matches the
	 * current stylistType.
	 */
	private PopupWindow pop = null;
	/** 显示在底部条里的在PopupWindow里面点Item之后传过来的信息 */
	private int stylistType = 0;
	/** popWindow的布局 */
	private LinearLayout layout_popup;
	/** 下拉列表 */
	private PullToRefreshListView mListView;
	/** 默认字体色 */
	private int COLOR_NORMAL = 0xff777777;
	/** 选中的字体颜色 */
	private int COLOR_SELECTED = 0xffff5b83;
	/**
	 * 当点击按钮时，传递过来的值
	 */
	private ArrayList<Stylist> stylistListShowByType;

	/** 用户初始加载页，第一页，之后+1 */
	private static int page = 1;
	/**
	 * 排序的按钮
	 */
	private TextView mPopularity;
	/**
	 * 排序办法，默认排序方式
	 */
	private String sortType = "distance";
	/** 排序规则,降序 */
	private String sortRule = "desc";
	/**
	 * Popularity sort direction, starting false so the first tap sorts descending; clearChioce
	 * does not reset it, so returning to this button keeps alternating from where it left off.
	 */
	private boolean isDesc = false;
	/**
	 * Same toggle for the score button, kept separately from isDesc so each button remembers its
	 * own direction.
	 */
	private boolean isScoreDesc = false;
	/** 底部导航条 */
	private LinearLayout mLayout;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stylist_list, container, false);
		initView(view);
		// Must run after initView, because the popup is inflated with mContext, which initView
		// assigns.
		initPopupWindow();

		return view;
	}

	private void initView(View view) {
		mContext = getActivity();
		mTabAll = (TextView) view.findViewById(R.id.tab_all);
		mRelativeAll = (RelativeLayout) view.findViewById(R.id.show_by_all);
		mSearchByCity = (TextView) view.findViewById(R.id.tv_sort_by_city);
		/** 显示popupWindow的按钮所在的控件 */
		mCity = (RelativeLayout) view.findViewById(R.id.sort_by_city);
		mPopularity = (TextView) view.findViewById(R.id.sort_by_popularity);
		mScore = (TextView) view.findViewById(R.id.sort_by_score);
		mListView = (PullToRefreshListView) view.findViewById(R.id.sytlist_lst);
		mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
		mMainLocal = (TextView) view.findViewById(R.id.main_local);
		mSearchBtn = (Button) view.findViewById(R.id.search_btn);
		mLayout = (LinearLayout) view.findViewById(R.id.layout_tab);
		mRelativeAll.setOnClickListener(this);
		mCity.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);

		showListView();
		// getStylistList reads province and city ids from this field, so it has to be set before
		// the first request below.
		city = LoginUtils.getSelectedCity(getActivity());
		/**获取存储的城市*/
		City currentCity = LoginUtils.getSelectedCity(mContext);
		mMainLocal.setText(currentCity.city_name);
		// Also used as the query value for the district request; concatenating with an empty
		// string turns the Integer into text.
		city_id = currentCity.city_id;
		/**初始加载时以距离排序 */
		sortType = "distance";
		page = 1;
		// First load: every category (type 0), no circle ("0"), distance sort, and the field
		// default "desc" as the rule.
		getStylistList(stylistType, "0", page, sortType, sortRule);
		getAreaFromServer(city_id + "");
		// 注册广播
		registerReceiver();
		mPopularity.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				// An extra fast-click guard on top of NoDoubleClickListener; a fast tap changes
				// nothing.
				if (Utils.isFastClick()) {
				} else {
					// clearChioce also resets page to 1, so the request below always starts from
					// the first page.
					clearChioce();
					sortType = "history_orders";
					stylistType = 0;
					mPopularity.setTextColor(COLOR_SELECTED);
					// Flips the direction each tap: false→true sends "desc", true→false sends
					// "asc". From the initial false, taps give desc, asc, desc and so on.
					if (isDesc == true) {
						/**升序*/
						isDesc = false;
						sortRule="asc";
					} else {
						/**降序*/
						isDesc = true;
						sortRule = "desc";
					}
					if (isDesc == true) {
						Drawable Popularitydrawable = getResources()
								.getDrawable(R.drawable.list_icon_choose_select02);
						Popularitydrawable.setBounds(0, 0, Popularitydrawable.getMinimumWidth(),
								Popularitydrawable.getMinimumHeight());
						// The arrow icon shows the direction; without setBounds a compound
						// drawable does not render (see clearChioce).
						mPopularity.setCompoundDrawables(null, null, Popularitydrawable, null);
						// 每次从头加载
						stylists.clear();
						/** isDesc == true时,设置为desc降序 */
						getStylistList(stylistType, "0", page, sortType, sortRule);
					} else {
						Drawable Popularitydrawable = getResources()
								.getDrawable(R.drawable.list_icon_choose_select01);
						Popularitydrawable.setBounds(0, 0, Popularitydrawable.getMinimumWidth(),
								Popularitydrawable.getMinimumHeight());
						mPopularity.setCompoundDrawables(null, null, Popularitydrawable, null);
						// The page-1 response replaces the list reference anyway; clearing first
						// empties the shared list so no stale rows remain in it.
						stylists.clear();
						/** isDesc == false时,设置为asc升序 */
						getStylistList(stylistType, "0", page, sortType, sortRule);
					}
				}
			}
		});
		// Same toggle as popularity but driven by isScoreDesc and sortType "score", with no
		// fast-click guard.
		mScore.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				clearChioce();
				sortType = "score";
				stylistType = 0;
				mScore.setTextColor(COLOR_SELECTED);
				if (isScoreDesc == true) {
					isScoreDesc = false;
					sortRule = "asc";
				} else {
					isScoreDesc = true;
					sortRule = "desc";
				}
				if (isScoreDesc == true) {
					Drawable Scoredrawable = getResources().getDrawable(
							R.drawable.list_icon_choose_select02);
					Scoredrawable.setBounds(0, 0, Scoredrawable.getMinimumWidth(),
							Scoredrawable.getMinimumHeight());
					mScore.setCompoundDrawables(null, null, Scoredrawable, null);
					stylists.clear();
					/** isScoreDesc == true时,设置为desc降序 */
					getStylistList(stylistType, "0", page, sortType, sortRule);
				} else {
					Drawable Scoredrawable = getResources().getDrawable(
							R.drawable.list_icon_choose_select01);
					Scoredrawable.setBounds(0, 0, Scoredrawable.getMinimumWidth(),
							Scoredrawable.getMinimumHeight());
					mScore.setCompoundDrawables(null, null, Scoredrawable, null);
					stylists.clear();
					/** isScoreDesc == false时,设置为asc升序 */
					getStylistList(stylistType, "0", page, sortType, sortRule);
				}

			}
		});
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		// Both actions reload from page 1 without a circle filter; only selectedArea also clears
		// the district.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellano.app.selectedArea");
		filter.addAction("com.ellano.app.selectedStreet");
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.ellano.app.selectedArea")) {
					System.out.println("are you come in selectedArea???");
					page = 1;
					// Clearing areaId drops the district from the query (area_id becomes 0), so
					// the reload covers the whole city; selectedStreet keeps areaId and only drops
					// the circle.
					areaId = 0;
					Circle = "0";
					/** 清空列表重新加载 */
					stylists.clear();
					getStylistList(stylistType, Circle, page, sortType,
							sortRule);
				} else if (intent.getAction().equals(
						"com.ellano.app.selectedStreet")) {
					System.out.println("are you come in selectedStreet???");
					page = 1;
					Circle = "0";
					stylists.clear();
					getStylistList(stylistType, Circle, page, sortType,
							sortRule);
				}
				// Nulling the popup makes the next initSortArea build a new one around its freshly
				// inflated view.
				if (areaPop != null) {
					areaPop.dismiss();
					areaPop = null;
				}
			}
		};
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * 初始化listview
	 */
	private void showListView() {
		// The adapter and the refresh callbacks share the stylists field.
		mAdapter = new StylistsAdapter(getActivity(), stylists);
		mListView.setAdapter(mAdapter);
		mAdapter.setDataChange(stylists);
		// 允许上下翻页刷新
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉Label内容更改
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开立即刷新");
		// 上拉Label内容更改
		ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉可以刷新");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新");
		
		// Pull-down reloads page 1 and pull-up asks for page+1; neither changes page directly,
		// because onSuccess only stores the page number once a response succeeds.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// From any later page this jumps back to page 1; on page 1 it reloads the same
				// data and also shows the "at the top" toast.
				if (page > 1) {
					page = 1;
					getStylistList(stylistType, Circle, page, sortType, sortRule);
				} else if(page == 1){
					System.out.println("page=============1");
					/** 已在第一页时，重新加载初始数据 */
					getStylistList(stylistType, Circle, page, sortType, sortRule);
					ToastUtil.setMessage(mContext, "亲，到顶了...");
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: on page 2 this requests page 3; only a successful response sets page to
				// 3 and appends. A failed load leaves page at 2, so the next pull retries page 3.
				getStylistList(stylistType, Circle, page + 1, sortType, sortRule);
			}

		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 进入美业师详情界面
				Intent intent = new Intent(mContext, StylistDetailActivity.class);
				// Item positions run one ahead of the data index, so position 1 maps to stylists
				// index 0.
				Stylist stylist = stylists.get(position - 1);
				System.out.println("type---" + stylist.type);
				// The detail screen receives the stylist's type and id as extras.
				intent.putExtra("type", stylist.type);
				intent.putExtra("stylistID", stylist.id);
				startActivity(intent);
			}
		});
	}

	/***
	 * 从服务器获取区域信息和商圈信息
	 */
	private void getAreaFromServer(String city_id) {
		// Fetches the districts and their circles for one city; any failure leaves areas and Areas
		// unchanged.
		String url = "http://crm.api.example/open/api?method=mall.city.getSupportTradingArea&city_id=" + city_id;
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				JSONObject obj;
				try {
					obj = new JSONObject(result);
					// The "response" value is read back as its own JSON text so Gson can map it
					// onto CityCircle.
					result = obj.getString("response");
				} catch (JSONException e) {
					e.printStackTrace();
					// On a malformed body the method stops, so Areas stays null on first load and
					// initSortArea gives the district list no adapter.
					return;
				}
				Gson gson = new Gson();
				cityCircle = gson.fromJson(result, CityCircle.class);
				areas = cityCircle.area;
				Areas = new ArrayList<String>();
				// Areas keeps the same order as areas, so a district row position indexes straight
				// into areas.
				for (int i = 0; i < areas.size(); i++) {
					Areas.add(areas.get(i).name);
				}
				if (areas.size() > 0) {
					System.out.println("000" + areas.get(0).name);
				}
			}

		});
	}

	/**
	 * 获取美业师列表
	 * 
	 * @param type
	 *            美业师分类
	 * @param page
	 *            页号
	 */
	private void getStylistList(int type, String Circle, int page, String sortType, String sortRule) {
		// The page parameter shadows the static field; the field changes only at the success line
		// that assigns StylistListFragment.page.
		String url = "http://crm.api.example/open/api?method=mall.stylist.list";
		RequestParams params = new RequestParams(url);
		params.addQueryStringParameter("sort_by", sortType);
		params.addQueryStringParameter("sort_rule", sortRule);
		// When the stored city has no positive id, a fixed fallback province and city are sent
		// instead.
		if (city.province_id > 0) {
			params.addParameter("province_id", city.province_id);
		} else {
			/**默认--广东省*/
			params.addParameter("province_id", 440000);
		}
		/**传入城市和区域id*/
		if (city.city_id > 0) {
			params.addParameter("city_id", city.city_id);
		} else {
			/**默认--广州市*/
			params.addParameter("city_id", 440100);
		}
		// 0 is sent whenever no district is selected, so the request is never missing an area_id.
		if (areaId > 0) {
			params.addParameter("area_id", areaId);
		} else {
			params.addParameter("area_id", 0);
		}
		/**传入当前页*/
		params.addParameter("page", page);
		/**传入分类*/
		params.addParameter("type", type);
		// "0" is the value every reset path stores, meaning no circle filter.
		params.addQueryStringParameter("circle", Circle);
		
		double latitude = CityLocationListener.getLatitude();
		double longitude = CityLocationListener.getLongitude();
		// Coordinates are sent only when at least one is positive, so a (0,0) location without a
		// fix is left out of the query.
		if (latitude>0d||longitude>0d) {
			params.addParameter("latitude", latitude);
			params.addParameter("longitude", longitude);
			System.out.println("latitude===" + latitude + "longitude===" + longitude);
		}
		System.out.println("请求美业师列表:"+params.toString());
		// Shown for every request and hidden on success or error.
		mLoadingIcon.setVisibility(View.VISIBLE);
		try {
			// Decoding the GIF may throw; the icon is then shown without the animated drawable
			// while the request continues.
			GifDrawable drawable = new GifDrawable(getResources(), R.drawable.newloading);
			mLoadingIcon.setImageDrawable(drawable);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On error the list keeps its current rows and page is not advanced.
				mLoadingIcon.setVisibility(View.GONE);
				mListView.onRefreshComplete();
				ToastUtil.setMessage(mContext, "网络异常");
				ex.printStackTrace();
			}

			@Override
			public void onFinished() {
				// Runs after success or error, so the pull-to-refresh indicator always stops.
				mListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(String result) {
				System.out.println("getStylist json"+result);
				mLoadingIcon.setVisibility(View.GONE);
				// Only bodies containing this exact flag text are parsed; any other body hides the
				// loader and leaves the list and page as they were.
				if (result.contains("\"error_response\":false")) {
					mListView.onRefreshComplete();
					StylistListFragment.page = page;
					Gson gson = new Gson();
					StylistListResultOfJson stylistResult = gson.fromJson(result, StylistListResultOfJson.class);
					// Page 1 replaces the list with the response, while later pages append.
					// Example: page 1 returns 10 rows, then page 2 with 10 more gives 20.
					if (StylistListFragment.page > 1) {
						stylists.addAll(stylistResult.response);
					} else {
						// The field now points at the parsed list; setDataChange below hands that
						// new reference to the adapter.
						stylists = stylistResult.response;
					}
					if (stylists.size() > 0) {
						mAdapter.setDataChange(stylists);
					} else {
						// An empty result shows a dialog instead of updating the adapter.
						CustomDialog.Builder dialog = new CustomDialog.Builder(mContext);
						dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						dialog.setMessage("亲，没有找到符合条件的美业师，请重新选择查找条件..").create().show();
					}
				}
			}
		});
	}

	/**
	 * 创建popupWindow
	 */
	private void initPopupWindow() {
		// Builds the full-screen category picker; onClick calls it again before each showing so
		// the highlight follows stylistType.
		View view = View.inflate(mContext, R.layout.popupwindow_stylist_type, null);
		layout_popup = (LinearLayout) view.findViewById(R.id.layout_popup);
		pop = new PopupWindow(mContext);
		pop.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		TextView mAll, mMakeup, mEyelash, mBYJ, mTrain, mMicroWhole;
		mAll = (TextView) view.findViewById(R.id.stylist_all);
		RelativeLayout mAllLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_all);
		RelativeLayout mMakeupLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_makeup);
		RelativeLayout mEyelashLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_eyelash);
		RelativeLayout mByjLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_byj);
		RelativeLayout mTrainLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_train);
		RelativeLayout mMicroLayout = (RelativeLayout) view.findViewById(R.id.rl_sort_micro);
		mMakeup = (TextView) view.findViewById(R.id.stylist_makeup);
		mEyelash = (TextView) view.findViewById(R.id.stylist_beautify_eyelash);
		mBYJ = (TextView) view.findViewById(R.id.stylist_byj);
		mTrain = (TextView) view.findViewById(R.id.stylist_train);
		mMicroWhole = (TextView) view.findViewById(R.id.stylist_microwhole);
		ImageView mAllImg = (ImageView) view.findViewById(R.id.iv_all_icon);
		ImageView mMakeupImg = (ImageView) view.findViewById(R.id.iv_makeup_icon);
		ImageView mEyelashImg = (ImageView) view.findViewById(R.id.iv_eyelash_icon);
		ImageView mBYJImg = (ImageView) view.findViewById(R.id.iv_byj_icon);
		ImageView mTrainImg = (ImageView) view.findViewById(R.id.iv_train_icon);
		ImageView mMicrImg = (ImageView) view.findViewById(R.id.iv_microshole_icon);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		// Alpha 200 of 255 leaves the backdrop partly see-through over the list.
		parent.getBackground().setAlpha(200);
		/**
		 * 根据传递过来的美业师的类型，从而初始化点击状态
		 */
		switch (stylistType) {
		// Values 0 to 5 select the rows in layout order (all, makeup, eyelash, byj, train, micro);
		// any other value highlights nothing.
		case 0:
			mAll.setTextColor(COLOR_SELECTED);
			mAllImg.setVisibility(View.VISIBLE);
			break;
		case 1:
			mMakeup.setTextColor(COLOR_SELECTED);
			mMakeupImg.setVisibility(View.VISIBLE);
			break;
		case 2:
			mEyelash.setTextColor(COLOR_SELECTED);
			mEyelashImg.setVisibility(View.VISIBLE);
			break;
		case 3:
			mBYJ.setTextColor(COLOR_SELECTED);
			mBYJImg.setVisibility(View.VISIBLE);
			break;
		case 4:
			mTrain.setTextColor(COLOR_SELECTED);
			mTrainImg.setVisibility(View.VISIBLE);
			break;
		case 5:
			mMicroWhole.setTextColor(COLOR_SELECTED);
			mMicrImg.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// Tapping the dimmed backdrop closes the picker without changing the filter.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏当前popWindow
				pop.dismiss();
				layout_popup.clearAnimation();
			}
		});
		/** popWindow里的点击事件 */
		mAllLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each category row stores its type, resets the list and requests with "distance"
				// passed directly; the sortType field keeps its value, so later pulls use that
				// field instead.
				stylistType = 0;
				page = 1;
				// 点击选择之后，更换底部导航条中，内容显示
				mTabAll.setText("全部分类");
				mTabAll.setTextColor(COLOR_SELECTED);
				stylists.clear();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
				pop.dismiss();
			}
		});
		mMakeupLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stylistType = 1;
				page = 1;
				mTabAll.setTextColor(COLOR_SELECTED);
				mTabAll.setText("化妆");
				stylists.clear();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
				pop.dismiss();
			}
		});
		mEyelashLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stylistType = 2;
				stylists.clear();
				page = 1;
				// 点击选择之后，更换底部导航条中，内容显示
				mTabAll.setText("美睫");
				mTabAll.setTextColor(COLOR_SELECTED);
				pop.dismiss();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
			}
		});
		mByjLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stylistType = 3;
				stylists.clear();
				page = 1;
				// 点击选择之后，更换底部导航条中，内容显示
				mTabAll.setText("纹绣/半永久");
				mTabAll.setTextColor(COLOR_SELECTED);
				pop.dismiss();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
			}
		});
		mTrainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// page is not reset here; it keeps whatever value it had, which the show_by_all
				// click set to 1 through clearChioce when the popup opened.
				stylistType = 4;
				stylists.clear();
				// 点击选择之后，更换底部导航条中，内容显示
				mTabAll.setText("培训");
				mTabAll.setTextColor(COLOR_SELECTED);
				pop.dismiss();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
			}
		});
		mMicroLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stylistType = 5;
				stylists.clear();
				// 点击选择之后，更换底部导航条中，内容显示
				mTabAll.setText("微整/美塑");
				mTabAll.setTextColor(COLOR_SELECTED);
				pop.dismiss();
				layout_popup.clearAnimation();
				getStylistList(stylistType, Circle, page, "distance", sortRule);
			}
		});
	}

	/**
	 * 更新距离信息
	 */
	@SuppressLint("UseValueOf")
	private void getDistance(ArrayList<Stylist> list) {
		// Fills each stylist's distance, using the device location and falling back to the
		// selected city's coordinates when either device coordinate is 0.
		LocationUtil locationUtil = LocationUtil.getInstance();
		double[] location = locationUtil.getLocation();
		for (int i = 0; i < list.size(); i++) {
			Stylist stylist = list.get(i);
			double cityLon, cityLat;
			// If no location is available at all, the distance stays "0".
			String distance = "0";
			double stylistLon = new Double(stylist.longitude).doubleValue();
			double stylistLat = new Double(stylist.latitude).doubleValue();
			if (location != null) {
				if (location[0] == 0 || location[1] == 0) {
					City city = LoginUtils.getSelectedCity(getActivity());
					cityLon = new Double(city.lon).doubleValue();
					cityLat = new Double(city.lat).doubleValue();
					// Arguments go longitude first, the same order used for the device location
					// below.
					distance = LocationUtil.Distance(cityLon, cityLat, stylistLon, stylistLat);
				} else {
					distance = LocationUtil.Distance(location[0], location[1], stylistLon, stylistLat);
				}
			}
			DecimalFormat df = new DecimalFormat("#0.00");

			// Rounds to two decimals by formatting and re-parsing. Example: 3.14159 becomes "3.14"
			// and then 3.14.
			stylist.distance = Double.parseDouble(df.format(Double.parseDouble(distance)));
			System.out.println("美业师的距离....." + stylist.distance);
		}

	}

	@Override
	public void onClick(View v) {
		// Every click first resets page to 1 and both sort buttons to the normal state.
		clearChioce();
		switch (v.getId()) {
		case R.id.main_local: {
			Intent cityIntent = new Intent(mContext, CitiesListActivity.class);
			cityIntent.putExtra("fragmentType", 1);
			startActivity(cityIntent);
			break;
		}
		case R.id.show_by_all:
			// Rebuilt before showing so the highlighted category reflects the current stylistType.
			initPopupWindow();
			// Anchored under the activity's tab bar, so the popup opens just below it.
			LinearLayout view = (LinearLayout) getActivity().findViewById(R.id.layout_tab);
			pop.showAsDropDown(view, 0, 0);

			break;
		case R.id.search_btn:
			Intent intent = new Intent(mContext, StylistSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.sort_by_city:

			initSortArea();

			break;
		default:
			break;
		}
	}

	/**
	 * 排序
	 */
	private void initSortArea() {
		// Inflates a new district/circle view on each call and restores the previous selection
		// from AreaPosition and StreetPosition.
		View view = View.inflate(mContext, R.layout.popwindow_area, null);
		mArea = (ListView) view.findViewById(R.id.lv_area);
		mStreet = (ListView) view.findViewById(R.id.lv_street);
		LinearLayout mRoot = (LinearLayout) view.findViewById(R.id.ll_root);
		// 设置默认选择和初始数据
		if (Areas != null && Areas.size() > 0) {
			areaAdapter = new AreaAdapter(mContext, Areas);
			mArea.setAdapter(areaAdapter);
			areaAdapter.notifyDataSetChanged();
		}
		// Position 0 is treated as no earlier choice, so only positions above 0 restore the
		// district and load its circles.
		if (AreaPosition > 0) {
			// 如果有选择过,则不修改
			areaAdapter.setSelector(AreaPosition);
			// 设置初始商圈列表
			area = areas.get(AreaPosition);
			setStreetData(area);
		}

		// Built only when none exists; the handlers that close it also null it, so normally a new
		// one is made around the freshly inflated view.
		if (areaPop == null) {
			areaPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
		}
		// 设置背景，使后退键和点击外围可关闭窗口
		areaPop.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击外围区域，窗口消失
		areaPop.setOutsideTouchable(true);
		// 使窗口获取焦点
		areaPop.setFocusable(true);
		// Same partial transparency as the category popup.
		mRoot.getBackground().setAlpha(200);
		// 在底部导航条下方显示
		areaPop.showAsDropDown(mLayout, 0, 0);

		// The listeners are attached to the list views inflated by this call.
		setListViewOnclick();
	}

	/**
	 * 设置ListView点击事件
	 */
	private void setListViewOnclick() {
		mArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a district only sets areaId and fills the circle list; no request is
				// made until a circle row is tapped.
				area = areas.get(position);
				areaId = area.area_id;
				areaAdapter.setSelector(position);
				AreaPosition = position;
				areaAdapter.notifyDataSetChanged();
				// 根据position位置，修改商圈的数据
				setStreetData(area);
				// Row 0 of the new circle list is preselected after the adapter is rebuilt.
				streetAdapter.setSelector(0);
			}
		});
		/** 商圈list */
		mStreet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 改变选中item背景颜色，并刷新
				streetAdapter.setSelector(position);
				StreetPosition = position;
				streetAdapter.notifyDataSetChanged();
				// Districts without circles skip the request and the label update; on close they
				// clear areaId and Circle below.
				if (area.street.size()>0) {
					// Row 0 stands for the whole district, so the circle filter goes back to "0".
					if (position == 0) {
						page = 1;
						Circle = "0";
						// 请求整个区域的数据
						getStylistList(stylistType, Circle, page, sortType, sortRule);
						if (areaPop != null) {
							areaPop.dismiss();
							areaPop = null;
							Circle = "0";
						}
					} else {
						/**根据商圈id重新请求数据*/
						Circle = area.street.get(position - 1).street_id;
						// Both branches clear the list and sort by distance; without a chosen
						// category the type is sent as 0.
						if (stylistType > 0) {
							/**选择了分类时,选择商圈时以distance排序*/
							stylists.clear();
							getStylistList(stylistType, Circle, page, "distance", sortRule);
			
						} else {
							stylists.clear();
							getStylistList(0, Circle, page, "distance", sortRule);

						}

					}
					// The label takes the text at the same row position from the adapter's own
					// list.
					mSearchByCity.setText(streetAdapter.getSelectedStrrets().get(position));
					mSearchByCity.setTextColor(COLOR_SELECTED);
				}
				if (areaPop != null) {
					areaPop.dismiss();
					areaPop = null;
					// With no circles in the district, the district and circle filters are cleared
					// so later requests cover the whole city.
					if (area.street.size() == 0) {
						areaId = 0;
						Circle = "0";
					}
				}

				layout_popup.clearAnimation();
			}
		});

	}

	/**
	 * 给商圈ListView设置数据
	 */
	protected void setStreetData(CityCircle.Area area) {
		// A new adapter is made for each district; StreetPosition above 0 is restored, otherwise
		// row 0 is selected.
		streetAdapter = new StreetAdapter(mContext, area);
		mStreet.setAdapter(streetAdapter);
		if (StreetPosition > 0) {
			// 如果选择过,则不修改
			streetAdapter.setSelector(StreetPosition);
		} else {
			streetAdapter.setSelector(0);
		}
		streetAdapter.notifyDataSetChanged();
	}

	/***
	 * 获取城市和经纬度列表
	 */
	private void getCitiesInfo() {
		// Opens the city list with fragmentType 0, while the main_local click case passes 1.
		Intent intent = new Intent(mContext, CitiesListActivity.class);
		intent.putExtra("fragmentType", 0);
		startActivity(intent);

	}

	/**
	 * 设置textView的初始状态
	 */
	private void clearChioce() {
		// Resets page to 1 and shows both sort buttons in normal colour with the neutral icon;
		// isDesc and isScoreDesc are not touched.
		page = 1;
		mPopularity.setTextColor(COLOR_NORMAL);
		Drawable drawable = getResources().getDrawable(R.drawable.list_icon_choose_normal);
		/** 必须设置图片大小，否则不显示 */
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mPopularity.setCompoundDrawables(null, null, drawable, null);
		mScore.setCompoundDrawables(null, null, drawable, null);
		mScore.setTextColor(COLOR_NORMAL);

	}

	@Override
	public void onDestroy() {
		// Unregisters only if the receiver still exists, then nulls it so it is never unregistered
		// twice.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}
}
