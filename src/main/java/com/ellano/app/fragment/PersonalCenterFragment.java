/*
 * Shows the user's avatar and nickname above a menu of account entries, refreshed by pulling the
 * scroll view down. onCreateView sets up the pull labels and views and registers a receiver. It
 * then loads the profile if the stored login flag is set, and otherwise opens LoginActivity.
 * getUserInfo fetches the profile, binds the avatar and name, caches the User, and after an auto
 * login retries up to ten requests. Broadcasts update the avatar or nickname in place, or mark the
 * user logged in and reload, while menu taps open activities.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellano.app.R;
import com.ellano.app.activity.AttenStylistActivity;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.activity.ManagerAddressActivity;
import com.ellano.app.activity.PersonalCenterActivity;
import com.ellano.app.activity.PersonalInfoActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.User;
import com.ellano.app.bean.UserInfoResult;
import com.ellano.app.cache.UserInfoCache;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PersonalCenterFragment extends BaseFragment{
	private RelativeLayout mPersonInfo;
	private RelativeLayout mUsefulAddr;
	private RelativeLayout mBalance;
	private RelativeLayout mCoupon;
	private RelativeLayout mFeedback;
	private RelativeLayout mAppInfo;
	private RelativeLayout mAttenStylist;
	private ImageView mHeadImg;
	private TextView mName;
	
	private Context mContext;
	private Callback.Cancelable cancelable;
	/**
	 * Read once from preferences; after that only the LOGIN_SUCCESS broadcast changes it, to true.
	 * Both pull handlers check it.
	 */
	private boolean isLogined;
	
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Null until the first successful profile load. The receiver's edits and the bundle built in
	 * onClick read it.
	 */
	private User user;
	/**
	 * Requests sent since the last success. Each getUserInfo call raises it, retries included, and
	 * success resets it to 0.
	 */
	private int count = 0;
	public SharedPreferences preferences;
	public BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal_center, container,false);

		mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView_person);
		mPullRefreshScrollView.setVisibility(View.VISIBLE);
		ILoadingLayout startLabels = mPullRefreshScrollView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开立即刷新");
		
		// initView assigns mContext, so it must run before the preferences lookup below.
		initView(view);
		registerReceiver();
		
		preferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	    isLogined = preferences.getBoolean("loginStatus", false);
	    if (isLogined) {
			getUserInfo();
	    } else {
			Intent intent = new Intent();
			intent.setClass(mContext, LoginActivity.class);
			intent.putExtra("person", 2);
			mContext.startActivity(intent);
	    }
	    // Only pulling from the top is enabled.
	    mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	    // Both handlers do the same thing: reload if logged in, otherwise open LoginActivity.
	    mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (isLogined) {
					getUserInfo();	
				} else {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					intent.putExtra("person", 2);
					mContext.startActivity(intent);
				}
			}
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (isLogined) {
					getUserInfo();	
				} else {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					intent.putExtra("person", 2);
					mContext.startActivity(intent);
				}
			}
		});
		
		return view;
	}

	private void initView(View view) {
		// Assigned here rather than in onCreateView, so anything using mContext must come after
		// initView.
		mContext = getActivity();
		mPersonInfo = (RelativeLayout) view.findViewById(R.id.personal_info);
		mUsefulAddr = (RelativeLayout) view.findViewById(R.id.useful_addresses);
		mBalance = (RelativeLayout) view.findViewById(R.id.account_balance);
		mCoupon = (RelativeLayout) view.findViewById(R.id.coupon);
		mFeedback = (RelativeLayout) view.findViewById(R.id.feedback);
		mAppInfo = (RelativeLayout) view.findViewById(R.id.application_information);
		mHeadImg = (ImageView) view.findViewById(R.id.user_head_img);
		mName = (TextView) view.findViewById(R.id.user_name);
		mAttenStylist = (RelativeLayout) view.findViewById(R.id.atten_stylist);
		
		setListener();
	}

	private void setListener() {
		mPersonInfo.setOnClickListener(this);
		mUsefulAddr.setOnClickListener(this);
		mBalance.setOnClickListener(this);
		mCoupon.setOnClickListener(this);
		mFeedback.setOnClickListener(this);
		mAppInfo.setOnClickListener(this);
		mAttenStylist.setOnClickListener(this);
	}

    
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellano.app.MODIFY_NAME");
		filter.addAction("com.ellano.app.UPLOAD_PHOTO");
		filter.addAction("com.ellano.app.LOGIN_SUCCESS");
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The broadcast path always puts the image base before avatar, unlike getUserInfo,
				// which keeps absolute URLs. The update is skipped while no profile is loaded.
				if (intent.getAction().equals("com.ellano.app.UPLOAD_PHOTO") && user != null) {
					user.avatar = intent.getStringExtra("imgUrl");
					int placeholder = R.drawable.default_img;
					String url = "http://image.mall.example/upload" + user.avatar;
		    		ImageOptions options = new ImageOptions.Builder()
		    		.setCircular(true)
		    		.setUseMemCache(true)
		    		.setLoadingDrawableId(placeholder).build();
		    		x.image().bind(mHeadImg, url, options);
				} else if (intent.getAction().equals("com.ellano.app.MODIFY_NAME") && user != null) {
					// Updates the held User and the label without a request; the cache is not
					// rewritten here.
					user.nick = intent.getStringExtra("newName");
					mName.setText(user.nick);
				} else if (intent.getAction().equals("com.ellano.app.LOGIN_SUCCESS")) {
					System.out.println("are you come in???" + user);
					// Setting the flag makes later pulls fetch the profile instead of opening
					// login.
					isLogined = true;
					getUserInfo();
				}
			}
		};
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.useful_addresses) {
			Intent intent = new Intent(mContext, ManagerAddressActivity.class);
			intent.putExtra("isReserve", false);
			getActivity().startActivity(intent);
		
		} else if (v.getId() == R.id.personal_info) {
			getActivity().startActivity(new Intent(mContext, PersonalInfoActivity.class));
		
		} else if (v.getId() == R.id.atten_stylist) {
			getActivity().startActivity(new Intent(mContext, AttenStylistActivity.class));
			
		} else {
			
			// Handles coupon, balance, feedback and app info as fragment_type 3, 2, 4 and 5, and
			// any other id as 0. The bundled User is null if no profile has loaded yet.
			Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
			Bundle bundle = new Bundle();
			
			bundle.putSerializable("userInfo", user);
			int type = 0;
			switch (v.getId()) {
			case R.id.coupon:
				type = 3;
				break;
			case R.id.account_balance:
				type = 2;
				break;
			case R.id.feedback:
				type = 4;
				break;
			case R.id.application_information:
				type = 5;
				break;

			default:
				break;
			}
			intent.putExtras(bundle);
			intent.putExtra("fragment_type", type);
			startActivity(intent);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancelable holds only the latest request, so only that one is cancelled.
		if (cancelable != null) {
			cancelable.cancel();
			System.out.println("网络请求取消.....");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			// Nulling the field makes a repeat call skip the unregister.
			receiver = null;
		}
	}
	
	private void getUserInfo() {
		
		String url = "http://crm.shop.example/open/api?method=mall.user.profile.get";
		RequestParams params = new RequestParams(url);
		params.addParameter("androidid", "1");
		// Counted before sending, so each retry started from onSuccess raises it too.
		count++;
		cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String json) {
				// Stopped first, so every success reply ends the pull; replies matching neither
				// branch below do nothing else.
				mPullRefreshScrollView.onRefreshComplete();
				if (json.contains("\"error_response\":false")) {
					count = 0;
					Gson gson = new Gson();
	    	    	UserInfoResult result = gson.fromJson(json, UserInfoResult.class);
	    	    	user = result.response;
	    	    	String userImgUrl;
	    	    	// Absolute http or https URLs are used as they are; any other value is a path
	    	    	// appended to the image base, so "/u/1.png" becomes the base followed by
	    	    	// "/u/1.png".
	    	    	if (user.avatar.startsWith("http:") || user.avatar.startsWith("https:")) {
	    	    		userImgUrl = user.avatar;
					} else {
						userImgUrl = "http://image.mall.example/upload" + user.avatar;
					}
	    	    	int placeholder = R.drawable.default_img;
	    	    	ImageOptions options = new ImageOptions.Builder()
		    		.setCircular(true)
		    		.setUseMemCache(true)
		    		.setLoadingDrawableId(placeholder).build();
		    		x.image().bind(mHeadImg, userImgUrl, options);
	    	    	mName.setText(user.nick);
	    	    	// Stores the fresh profile through UserInfoCache.
	    	    	UserInfoCache.saveUser(user, mContext);
				} else if (json.contains("\\u672a\\u767b\\u5f55")) {
					// not logged in: retry after auto login, give up after 10 requests
					if (count == 10 || count > 10) {
						// With the first request counted as 1, nine auto-login retries go out, and
						// the tenth not-logged-in reply opens LoginActivity and finishes the host
						// activity.
						startActivity(new Intent(getActivity(), LoginActivity.class));
    	    	    	getActivity().finish();
					} else {
						LoginUtils.autoLogin(getActivity());
						// Re-sent right after autoLogin returns.
						getUserInfo();
					}
				}
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// Ends the pull indicator so the scroll view does not stay refreshing after a
				// network failure.
				mPullRefreshScrollView.onRefreshComplete();
				ToastUtil.setMessage(mContext, "网络异常，刷新失败");
				if (cancelable != null) {
					cancelable.cancel();
				}
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});
	}
	
}
