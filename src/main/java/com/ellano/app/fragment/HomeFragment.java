/*
 * Builds the home screen and decides at startup whether to show a native layout or a web page.
 * onCreateView inflates the scroll container and asks a remote environment endpoint which one to
 * use. A non-empty "index" value in a successful reply loads the WebView; an error, a failed flag
 * or an empty value runs initView for the native layout instead. The native path fetches default
 * and city ads into shared image, link and title lists that back the ViewPager and its dots, and
 * fills the hot-product grid from cached HomePageData, a broadcast or a network call. It also
 * starts a handler loop that advances the carousel every five seconds until onDestroyView clears
 * isShow.
 */
package com.ellano.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.activity.AppraisalListActivity;
import com.ellano.app.activity.MainActivity;
import com.ellano.app.activity.ProductDetailActivity;
import com.ellano.app.activity.ProductListActivity;
import com.ellano.app.adapter.ProductListAdapter;
import com.ellano.app.adapter.ViewPagerAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.AdInfo;
import com.ellano.app.bean.AdList;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductListResult;
import com.ellano.app.cache.HomePageData;
import com.ellano.app.citylist.City;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.Utils;
import com.ellano.app.utils.ToastUtil;
import com.ellano.app.utils.UrlParseUtil;
import com.ellano.app.widget.MyGridView;
import com.ellano.app.widget.MyScrollView;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment {
	private ViewPager mViewPager;// 轮播图
	private LinearLayout mDotsLayout;// 小圆点父布局
	/**
	 * Index into dots of the selected indicator. onPageSelected sets it to the page position
	 * modulo dots.size(), so page 7 with 3 dots selects dot 1.
	 */
	private int currentDot = 0;// 当前图片下标
	private List<ImageView> dots;// 小圆点集合
	private LinearLayout mBride, mWork, mEyelashes, mMore;// 分类
	public GifImageView mLoadingIcon;// 加载动画
	private ProductListAdapter mProductListAdaper; // 数据适配器
	private ArrayList<Product> products;// 用来存储已经得到的商品
	/**
	 * Checked before each reposted carousel tick, so clearing it in onDestroyView stops the loop
	 * at the next tick.
	 */
	private boolean isShow = true;// 控制轮播
	/**
	 * Makes the first handler message skip the page advance, so the first ad stays on screen for a
	 * full interval.
	 */
	private boolean isFirst = true;
	private boolean webViewUp = false;
	private City city; // 城市
	private AdList adList; // 广告列表
	private MyGridView hotListView; // 显示热卖
	private ViewPagerAdapter viewPagerAdapter; // 广告适配器
	/**
	 * Both ad requests append to this list, one entry per ad, and each new ViewPagerAdapter is
	 * built from it.
	 */
	private ArrayList<String> adImgUris;// 大图图片地址
	private ArrayList<String> adLinks;// 链接
	private ArrayList<String> adTitles;// 名称标题
	private MyScrollView layoutView;
	/**
	 * Page that loadWebView hands to webView.loadUrl.
	 */
	private String url = "http://m.beautyshop.example/index.html?app=android";
	private int contentHeight;// 网页的内容高度
	private int currentHeight;// 网页的当前现实到哪个位置
	private WebView webView;
	private BroadcastReceiver br;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent. The root is kept in layoutView because initView and loadWebView
		// later look up their views through it.
		layoutView = (MyScrollView) inflater.inflate(R.layout.fragment_home, null);
		// The layout choice arrives asynchronously, so the returned view is filled in only after
		// the environment request completes.
		envApp();
		
		return layoutView;
	}

	/**
	 * 加载更新页面数据
	 */
	private void loadData() {
		// 加载广告数据
		getDefaultAdInfo();
		// 根据得到的城市 得到相应的广告
		getAdInfoOfCity(city.province_id, city.city_id);
		// Cached products are shown at once. Otherwise the grid waits for the LOAD_DATA broadcast
		// registered below.
		HomePageData data = HomePageData.getInstance();
		if (data.getProducts() != null && data.getProducts().isEmpty() == false) {
			this.products = data.getProducts();
			mProductListAdaper.setDataChange(products);
		} else {
			// 注册广播
			registerBroadcast();
		}
	}

	/**
	 * 注册广播
	 */
	private void registerBroadcast() {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		// The action string must match the one the sender uses. onReceive checks it again before
		// reading the extra.
		filter.addAction("com.ellano.app.LOAD_DATA");
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.ellano.app.LOAD_DATA")) {
					// Replaces the products field with the broadcast list. An empty list falls
					// back to getHotInfo with a page size of 50.
					products = (ArrayList<Product>) intent.getSerializableExtra("productList");
					if (products.size() != 0) {
						mProductListAdaper.setDataChange(products);
					} else {
						// 获取热卖的商品
						getHotInfo(city.province_id, city.city_id, 50);
					}
				}
			}
		};
		// Registered on the host activity, so br is kept in a field and onDestroyView must
		// unregister it.
		getActivity().registerReceiver(br, filter);
	}

	/**
	 * 处理轮播图
	 */
	@SuppressLint("HandlerLeak")
	private void handleMessage() {
		// 开启广告循环的滚动
		isShow = true;
		// Each message moves the pager one page forward, except the first, and then posts a
		// runnable 5000 ms later. If isShow is still true, that runnable sends the next message,
		// so the loop keeps itself going.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 让页面自动发生跳转
				// 让指针自动跳转到下一个轮播图
				if (isFirst) {
					isFirst = false;
				} else {
					int currentAd = mViewPager.getCurrentItem();
					mViewPager.setCurrentItem(currentAd + 1);
				}
				postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isShow) {
							Message msg = new Message();
							sendMessage(msg);
						}
					}
				}, 5000L);
			}
		};
		// The first message is sent at once. Because isFirst is true it only schedules the next
		// tick, so the first page change happens after 5 seconds.
		Message msg = new Message();
		handler.sendMessage(msg);
		// 更改指示点
		setViewPageChange();
	}

	// 更改指示点
	@SuppressLint("HandlerLeak")
	private void setViewPageChange() {
		// 1. 选中当前图片对应的指示点
		if (dots.size() != 0) {
			// The ad requests run asynchronously, so dots may still be empty here. That is why
			// getDefaultAdInfo calls setViewPageChange again after it adds dots.
			dots.get(currentDot).setSelected(true);
			// 2. 监听页面切换，更新指示点
			mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				// Deselects the old dot, then maps the new page position onto the dot list with
				// modulo before selecting it.
				@Override
				public void onPageSelected(int currentPosition) {
					// 将原来的点隐藏
					dots.get(currentDot).setSelected(false);
					// 拿到新的点
					currentDot = currentPosition % dots.size();
					// 显示当前点
					dots.get(currentDot).setSelected(true);
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	};

	/**
	 * 初始化
	 */
	private void initView(View view) {
		// 1.得到当前城市
		city = LoginUtils.getSelectedCity(getActivity());
		// These lists must exist before loadData starts the ad requests that append to them.
		adImgUris = new ArrayList<String>();
		dots = new ArrayList<ImageView>();
		adLinks = new ArrayList<String>();
		adTitles = new ArrayList<String>();
		// 初始化控件
		mDotsLayout = (LinearLayout) view.findViewById(R.id.viewpager_dots);
		mBride = (LinearLayout) view.findViewById(R.id.category_bride);
		mWork = (LinearLayout) view.findViewById(R.id.category_work);
		mEyelashes = (LinearLayout) view.findViewById(R.id.category_eyelashes);
		mMore = (LinearLayout) view.findViewById(R.id.category_more);
		mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
		mLoadingIcon.setVisibility(View.VISIBLE);

		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
		hotListView = (MyGridView) view.findViewById(R.id.home_hot_list);
		// The order matters: the adapter must exist before loadData can call setDataChange,
		// loadData needs city from above, and handleMessage comes last to start the carousel.
		initListView();
		setListener();
		loadData();
		handleMessage();
	}

	/**
	 * 设置全部点击事件
	 */
	private void setListener() {
		// All five views share this fragment as their listener, and onClick tells them apart by
		// view id.
		mBride.setOnClickListener(this);
		mWork.setOnClickListener(this);
		mEyelashes.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mViewPager.setOnClickListener(this);
	}

	private void initListView() {
		products = new ArrayList<Product>();
		// The adapter starts with the same empty list. Every later reassignment of products is
		// followed by setDataChange, so the click handler's index and the grid's data match.
		mProductListAdaper = new ProductListAdapter(getActivity(), products);
		hotListView.setAdapter(mProductListAdaper);
		hotListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
				Bundle bundle = new Bundle();
				// position indexes the current products field, and the item is passed as the
				// "currPro" extra.
				bundle.putSerializable("currPro", (Serializable) products.get(position));
				intent.putExtras(bundle);
				HomeFragment.this.startActivity(intent);
			}
		});
	}

	/**
	 * 加载WebView控件
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void loadWebView(String indexUrl) {
		webView = (WebView) layoutView.findViewById(R.id.webview);
		// The native home layout is hidden so that only the web page shows inside the scroll
		// container.
		layoutView.findViewById(R.id.home_layout).setVisibility(View.GONE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);// 不支持缩放
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);// 允许存储
		// The app cache quota is 8 * 1024 * 1024 = 8388608 bytes, and the cache is stored in the
		// app's cache directory.
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 设置缓存配额的最大值
		String appCachePath = getActivity().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
		webView.getSettings().setAppCacheEnabled(true);// 设置开启缓存
		// webView使用软件绘制
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 拿到网页的内容高度和当前滚动位置
		contentHeight = webView.getContentHeight();
		// Both heights are read before loadUrl, so they reflect the WebView before any page is
		// loaded.
		currentHeight = webView.getScrollY();
		webView.loadUrl(url);
		// On each move the listener tells MainActivity whether the page is scrolled to the very
		// top (scrollY 0). It returns false so the WebView still handles the touch itself.
		webView.setOnTouchListener(new OnTouchListener() {
			private int startY;
			private int endY;
			private MainActivity activity;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					// The fragment's activity is cast to MainActivity, so this listener requires
					// that host.
					activity = (MainActivity) getActivity();
					if (webView.getScrollY() == 0) {
						activity.setWebViewup(true);
					} else {
						activity.setWebViewup(false);
					}
					break;
				case MotionEvent.ACTION_UP:
					endY = (int) event.getY();
					break;
				default:
					break;
				}
				return false;
			}

		});

		// Every link the page navigates to is caught here and turned into a native screen. The
		// method returns true, so the WebView never loads the link itself.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					view.getSettings().setLoadsImagesAutomatically(true);
					System.out.println("url+++" + url + "URLRequest--" + UrlParseUtil.URLRequest(url));
					// Query parameters are parsed into a map that the branches below read by key.
					HashMap<String, String> reqMap = (HashMap<String, String>) UrlParseUtil.URLRequest(url);
					boolean offline = Boolean.parseBoolean(reqMap.get("offline"));
					Intent intent = new Intent();
					// The branches are checked in order, so a URL with cate_id is handled here
					// even if it also has type= or title=.
					if (url.contains("cate_id")) {
						int cateId = Integer.parseInt(reqMap.get("cate_id"));
						if (cateId != 0) {
							intent.setClass(getActivity(), ProductListActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("cate_id", cateId);
						}

					} else if (url.contains("type=") || url.contains("title=")) {

						// type defaults to 0 when the parameter is absent.
						int i = 0;

						if (reqMap.get("type") != null) {
							i = Integer.parseInt(reqMap.get("type"));
						}

						int index = url.indexOf("title=");
						// The title is everything after "title=" up to the end of the URL, then
						// URL-decoded. For example, "list?type=2&title=Hot%20deals" gives type 2
						// and the title "Hot deals".
						String title = index < 0 ? "" : url.substring(index + "title=".length(), url.length());
						title = URLDecoder.decode(title, "utf-8");

						intent.setClass(getActivity(), ProductListActivity.class);
						intent.putExtra("type", i);
						intent.putExtra("title", title);

					} else if (url.contains("tag_id")) {// 按标签跳转商品列表
						int tagId = Integer.parseInt(reqMap.get("tag_id"));
						if (tagId != 0) {
							intent.setClass(getActivity(), ProductListActivity.class);
							intent.putExtra("tag_id", tagId);
						}
					} else if (url.contains("details.html") || url.contains("yuyue_v3.html")) {
						// 目前把项目的id得到，通过id再去获取productDetail
						int index = url.indexOf("=");
						// The product id is the text between the first "=" and the following "&",
						// or the end of the URL if there is none. For example,
						// "details.html?id=42&x=1" gives "42".
						int end = url.indexOf("&", index);
						String product_Id = url.substring(index + 1, end < 0 ? url.length() : end);
						// A non-numeric id throws NumberFormatException, which the catch below
						// absorbs, so the tap opens nothing.
						int productId = Integer.parseInt(product_Id);
						System.out.println("productId" + productId);
						intent.setClass(getActivity(), ProductDetailActivity.class);
						intent.putExtra("product_id", productId);
					} else if (url.contains("comment.html")) {// 美容师评论列表
						// The "id" parameter becomes the stylistId extra, and only a non-empty
						// value sets the target activity.
						String stylistId = reqMap.get("id");
						if (TextUtils.isEmpty(stylistId) == false) {
							intent.setClass(getActivity(), AppraisalListActivity.class);
							intent.putExtra("stylistId", stylistId);
						}
					} else {
						// Any other link opens AdDetailActivity with the full URL as adLink.
						intent.setClass(getActivity(), AdDetailActivity.class);
						intent.putExtra("adLink", url);
					}
					HomeFragment.this.startActivity(intent);

				} catch (Exception e) {
					// Parse and navigation failures are only logged, and the method still returns
					// true.
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// JavaScript is switched on again after each finished page.
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

			}

		});
	}

	/**
	 * 获取应用环境配置，决定显示原生首页还是网页
	 */
	private void envApp() {
		// This local url shadows the field and is used only for the environment request.
		String url = "http://crm.beautyshop.example/open/api?method=mall.env.app";
		RequestParams params = new RequestParams(url);
		String deviceId = "android";
		params.addParameter("device_type", deviceId);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cancelledException) {
			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// A network failure falls back to the native layout.
				initView(layoutView);
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				System.out.println("envApp：" + result);
				String url = "";
				// Success is decided by a substring match on the raw body. Only the exact text
				// "error_response":false with no spaces passes.
				if (result.contains("\"error_response\":false")) {
					try {
						JSONObject json = new JSONObject(result);
						JSONObject response = json.getJSONObject("response");
						url = response.getString("index");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// A JSON failure leaves url empty, so it also leads to the native layout.
					if (TextUtils.isEmpty(url)) {
						initView(layoutView);
					} else {
						// A leading slash is added, so "index.html" becomes "/index.html" before
						// it is passed to loadWebView.
						if (url.startsWith("/") == false) {
							url = "/" + url;
						}
						loadWebView(url);
					}
				} else {
					initView(layoutView);
				}
			}
		});
	}

	/**
	 * 获取默认广告信息
	 */
	private void getDefaultAdInfo() {
		String url = "http://crm.beautyshop.example/open/api?method=mall.ad.index";
		RequestParams params = new RequestParams(url);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cancelledException) {

			}

			@Override
			public void onError(Throwable exception, boolean arg1) {
				exception.printStackTrace();
				ToastUtil.setMessage(getActivity(), "网络异常");
			}

			@Override
			public void onFinished() {

			}

			// 获取的数据放在adlist里面
			@Override
			public void onSuccess(String result) {
				if (result.contains("\"error_response\":false")) {
					// 由JSON得到已有的广告商品
					Gson gson = new Gson();
					adList = gson.fromJson(result, AdList.class);
					for (int i = 0; i < adList.response.size(); i++) {
						AdInfo ad = new AdInfo();
						ad = adList.response.get(i);
						adImgUris.add(ad.image);
						adLinks.add(ad.link);
						adTitles.add(ad.title);
						// Dots are added only when there is more than one ad, so a single ad shows
						// no indicator.
						if (adList.response.size() > 1) {
							dots.add(Utils.addDot(mDotsLayout, getActivity()));
						}
					}

					// Called again here because dots now has entries, which lets the page listener
					// be attached and the first dot be selected.
					setViewPageChange();
					// A new adapter is built each time from the shared lists, so it includes every
					// ad gathered so far.
					mViewPager.setAdapter(new ViewPagerAdapter(adImgUris, adLinks, adTitles, getActivity()));
				}
			}
		});
	}

	/**
	 * 获取城市广告信息
	 */
	private void getAdInfoOfCity(int province_id, int city_id) {
		// Same endpoint as the default ads, plus province and city. Its results are appended to
		// the same lists, so the combined order depends on which response arrives first.
		String url = "http://crm.beautyshop.example/open/api?method=mall.ad.index";
		RequestParams params = new RequestParams(url);
		params.addParameter("province_id", province_id);
		params.addParameter("city_id", city_id);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cancelledException) {
			}

			@Override
			public void onError(Throwable exception, boolean arg1) {
				exception.printStackTrace();
				ToastUtil.setMessage(getActivity(), "网络异常");
			}

			@Override
			public void onFinished() {
			}

			// 获取的数据放在adlist里面
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				AdList cityAdList = gson.fromJson(result, AdList.class);
				// Unlike the default request, this one does not check error_response; it relies on
				// a non-empty response list instead.
				if (cityAdList.response != null && cityAdList.response.size() != 0) {
					for (int i = 0; i < cityAdList.response.size(); i++) {
						AdInfo ad = new AdInfo();
						ad = cityAdList.response.get(i);
						adImgUris.add(ad.image);
						adLinks.add(ad.link);
						// Each city ad adds a dot, even when there is only one.
						dots.add(Utils.addDot(mDotsLayout, getActivity()));
					}
					mViewPager.setAdapter(new ViewPagerAdapter(adImgUris, adLinks, adTitles, getActivity()));
				}
			}
		});
	}

	/**
	 * 获取城市热卖商品
	 */
	private void getHotInfo(int provinceId, int cityId, int page_size) {
		String url = "http://crm.beautyshop.example/open/api?method=mall.product.list";
		RequestParams params = new RequestParams(url);
		// A fixed tag_id is sent together with the city and a page size of 50 when called from the
		// broadcast fallback.
		params.addParameter("tag_id", 4);
		params.addParameter("province_id", provinceId);
		params.addParameter("city_id", cityId);
		params.addParameter("page_size", page_size);
		params.addBodyParameter("fields", "id,name,summary,images,price,market_price,duration");
		x.http().get(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cancelledException) {

			}

			@Override
			public void onError(Throwable exception, boolean arg1) {
				exception.printStackTrace();
				ToastUtil.setMessage(getActivity(), "网络异常");
			}

			@Override
			public void onFinished() {

			}

			// 解析热卖商品数据并存到products中
			@Override
			public void onSuccess(String result) {
				if (result.contains("\"error_response\":false")) {
					Gson gson = new Gson();
					ProductListResult hotResult = gson.fromJson(result, ProductListResult.class);
					// Replaces the products field with the parsed list, so later item clicks index
					// into the same list the grid shows.
					products = hotResult.response;
					// 加载数据到GridView上
					mProductListAdaper.setDataChange(products);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// The default target is ProductListActivity. The viewpager case replaces it with
		// MainActivity, the category cases add fixed type and cate_id extras, and any other id
		// starts the list with no extras.
		Intent intent = new Intent(getActivity(), ProductListActivity.class);
		switch (view.getId()) {
		case R.id.viewpager:
			intent = new Intent(getActivity(), MainActivity.class);
			break;
		case R.id.category_bride:
			intent.putExtra("type", 1);
			intent.putExtra("cate_id", 9);
			break;
		case R.id.category_work:
			intent.putExtra("type", 1);
			intent.putExtra("cate_id", 13);
			break;
		case R.id.category_eyelashes:
			intent.putExtra("type", 64);
			break;
		case R.id.category_more:
			intent.putExtra("type", 1);
			intent.putExtra("cate_id", 0);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The runnable already posted still fires once, but with isShow false it sends no further
		// message.
		isShow = false;
		if (br != null) {
			// br is cleared after unregistering, so a later call skips it, and when cached
			// products made registration unnecessary nothing is unregistered.
			getActivity().unregisterReceiver(br);
			br = null;
		}
	}

	/**
	 * Returns webViewUp as it stands in this fragment, separately from the flag the touch listener
	 * sets on MainActivity.
	 */
	public boolean getWebViewUP() {
		return this.webViewUp;
	}

}
