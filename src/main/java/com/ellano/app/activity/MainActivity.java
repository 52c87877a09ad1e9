/*
 * Runs the app's main screen: a bottom bar with four tabs swaps a fragment in and out of one
 * container, and a top bar shows the city, a hot-search title and a message icon. At startup
 * initView reads the login flag and the selected city, requests hot-search names and the latest
 * promotion message time, and opens either the orders tab or the home tab. Tab fragments are
 * created on first use, then hidden and shown rather than replaced. isUpdateMsg is set by the
 * message response and later read by setWebViewup, so the icon keeps its new-message state when
 * the home page scrolls. EventBus MessageBean events can also switch the icon, and two back
 * presses within a second exit the app.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.MessageBean;
import com.ellano.app.bean.MessageContent;
import com.ellano.app.bean.SearchProductResult;
import com.ellano.app.citylist.CitiesListActivity;
import com.ellano.app.citylist.City;
import com.ellano.app.fragment.HomeFragment;
import com.ellano.app.fragment.OrderListFragment;
import com.ellano.app.fragment.PersonalCenterFragment;
import com.ellano.app.fragment.StylistListFragment;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ResourceAsColor")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab ids; only TYPE_ORDERS changes the start tab when passed as the "fragmentType" extra.
     */
    public static final int TYPE_HOME = 0;
    public static final int TYPE_STYLIST = 1;
    public static final int TYPE_ORDERS = 2;
    public static final int TYPE_PERSONAL = 3;

    private Context mContext;
    private LinearLayout mTitleLayout;
    private ImageView mCallBtn;
    private TextView mCurrLocal;
    private LinearLayout mHomeBtn;
    private LinearLayout mStylistBtn;
    private LinearLayout mOrderBtn;
    private LinearLayout mMineBtn;
    private TextView mHomeTv;
    private TextView mStylistTv;
    private TextView mOrderTv;
    private TextView mPersonalTv;
    private ImageView mHomeImg;
    private ImageView mStylistImg;
    private ImageView mOrderImg;
    private ImageView mPersonalImg;
    private Button mSearchBtn;
    public HomeFragment mHome;
    public StylistListFragment mStylist;
    public PersonalCenterFragment mPersonalCenter;
    public OrderListFragment mOrders;
    private TextView mTitle;
    public SharedPreferences preferences;
    private boolean isLogined;
    private long lastClickTime = 0;
    private long currentTime = 0;
    /**
     * ARGB colours for tab labels: COLOR_NORMAL is a light grey and COLOR_SELECTED a pale pink,
     * both fully opaque.
     */
    private int COLOR_NORMAL = 0xffc9c9c9;
    private int COLOR_SELECTED = 0xfff2becb;
    private City currentCity;
    /**
     * Message-type codes sent as "message_type"; getMessageFromServer only has cached-time keys
     * for 2, 4 and 10, so the user and comment codes would always compare against a cached time of
     * 0.
     */
    private int PromotionCode = 10;
    private int SystemCode = 2; //系统消息
    private int OrderCode = 4;//订单消息
    private int UserCode = 1;
    private int CommentCode = 8;
    /**
     * Holds the latest message request so onError and onDestroy can cancel it.
     */
    private Callback.Cancelable cancelable;
    private SimpleDateFormat format;
    private TextView mImageTitle;
    private RelativeLayout mMainTopBar;
    private boolean isUpdateMsg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Paired with the unregister in onDestroy; without it onUserEvent would never receive
        // posted MessageBean events.
        EventBus.getDefault().register(this);
        initView();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageBean event) {
        // Any message other than "ok" shows the highlighted icon, and "ok" clears it back to the
        // normal icon.
        if (!"ok".equals(event.getMsg())) {
            mCallBtn.setImageResource(R.drawable.home_icon_info_sel);
        } else {
            mCallBtn.setImageResource(R.drawable.home_icon_info_nor);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The login flag is read again on every resume, so a login or logout made on another
        // screen shows up when the user returns.
        preferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        isLogined = preferences.getBoolean("loginStatus", false);
    }

    public int currentType = 0;

    private void initView() {
        mContext = this;
        mCallBtn = (ImageView) findViewById(R.id.main_phone_btn);
        mCurrLocal = (TextView) findViewById(R.id.main_local);
        mMainTopBar = (RelativeLayout) findViewById(R.id.main_top_bar);
        //首页标题
        mImageTitle = (TextView) findViewById(R.id.image_title);


        mTitleLayout = (LinearLayout) findViewById(R.id.ll_title);
        mHomeBtn = (LinearLayout) findViewById(R.id.main_home);
        mStylistBtn = (LinearLayout) findViewById(R.id.main_stylist);
        mOrderBtn = (LinearLayout) findViewById(R.id.main_order);
        mMineBtn = (LinearLayout) findViewById(R.id.main_personal);

        mHomeTv = (TextView) findViewById(R.id.home_tv);
        mStylistTv = (TextView) findViewById(R.id.stylists_tv);
        mOrderTv = (TextView) findViewById(R.id.orders_tv);
        mPersonalTv = (TextView) findViewById(R.id.personal_tv);

        mHomeImg = (ImageView) findViewById(R.id.home_img);
        mStylistImg = (ImageView) findViewById(R.id.stylists_img);
        mOrderImg = (ImageView) findViewById(R.id.orders_img);
        mPersonalImg = (ImageView) findViewById(R.id.personal_img);
        // 200 of 255 leaves the title bar's background about 78% opaque.
        mTitleLayout.getBackground().setAlpha(200);

        setListener();
        preferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        isLogined = preferences.getBoolean("loginStatus", false);
        // currentCity must be set before either request, because getMessageFromServer sends its
        // city_id and the label shows its name.
        currentCity = LoginUtils.getSelectedCity(this);

        mCurrLocal.setText(currentCity.city_name);
        getSearchProduct();

        getMessageFromServer(PromotionCode);

        if (isLogined) {
        }


        currentType = getIntent().getIntExtra("fragmentType", TYPE_HOME);
        // Only the value 2 takes this branch; any other extra, including TYPE_STYLIST, falls
        // through to the home tab, and currentType keeps the value that was passed.
        if (currentType > 0 && currentType == TYPE_ORDERS) {
            clearChioce();
            FragmentTransaction mOrderFt = getSupportFragmentManager().beginTransaction();
            mOrders = new OrderListFragment();
            // replace is used for the first fragment, while later tab switches use add, hide and
            // show; the home fragment stays null here until its tab is first tapped.
            mOrderFt.replace(R.id.main_fragment_contains, mOrders);
            mOrderFt.commit();
            mOrderImg.setBackgroundResource(R.drawable.icon_order_p);
            mOrderTv.setTextColor(COLOR_SELECTED);
            mMainTopBar.setVisibility(View.GONE);
            mCurrLocal.setVisibility(View.GONE);
            mImageTitle.setVisibility(View.GONE);
        } else {
            FragmentTransaction mHomeFt = getSupportFragmentManager().beginTransaction();
            mHome = new HomeFragment();
            mHomeFt.replace(R.id.main_fragment_contains, mHome);
            mHomeFt.commit();
            mHomeImg.setBackgroundResource(R.drawable.icon_home_p);
            mHomeTv.setTextColor(COLOR_SELECTED);
            mMainTopBar.setVisibility(View.VISIBLE);
            mImageTitle.setVisibility(View.VISIBLE);
            mCurrLocal.setVisibility(View.VISIBLE);
            mCallBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the newest message time for one message type and compares it with the time cached
     * under "MsgInfo" to decide whether the message icon shows new mail.
     */
    private void getMessageFromServer(final int code) {
        String url = "http://crm.shop.example/open/api?method=mall.user.message.getUserMessage";
        RequestParams params = new RequestParams(url);
        params.addParameter("message_type", code);
        params.addParameter("city_id", currentCity.city_id);
        cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Success is found by searching the raw text for "error_response":false, not by
                // parsing, so any other response is ignored without feedback.
                if (json.contains("\"error_response\":false")) {
                    System.out.println("消息" + code + "--" + json);
                    Gson gson = new Gson();
                    MessageContent content = gson.fromJson(json, MessageContent.class);
                    System.out.println("content.last.time" + content.response.last_time);
                    // The formatter is kept in a field because the cached time below is parsed
                    // with the same pattern.
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {

                        // An empty last_time counts as now, which is later than any cached time in
                        // the past, so the icon then always shows as new.
                        if (TextUtils.isEmpty(content.response.last_time)) {
                            last_date = new Date();
                        } else {
                            last_date = format.parse(content.response.last_time);
                        }
                        System.out.println("date===" + last_date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String oldtime = "";

                    // Maps each code to its cache key in "MsgInfo"; other codes leave oldtime
                    // empty.
                    switch (code) {

                        case 2://系统消息
                            oldtime = getSharedPreferences("MsgInfo", Activity.MODE_PRIVATE).getString("system_msg", "");
                            break;
                        case 4://订单消息
                            oldtime = getSharedPreferences("MsgInfo", Activity.MODE_PRIVATE).getString("order_msg", "");
                            break;
                        case 10://优惠活动
                            oldtime = getSharedPreferences("MsgInfo", Activity.MODE_PRIVATE).getString("promotion_msg", "");
                            break;
                    }
                    //最后的时间
                    long Ntime;
                    //缓存时间
                    long Otime = 0;
                    Ntime = last_date.getTime();
                    // An empty cache, or a cached string that will not parse, leaves Otime at 0,
                    // so any real server time counts as newer.
                    if ((oldtime != null) && !TextUtils.isEmpty(oldtime) && oldtime.trim() != null) {
                        try {
                            Otime = format.parse(oldtime).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("oldtime--" + Otime);
                    System.out.println("newtime---" + Ntime);
                    // Example: a server time of T ms against a cached time of T or later keeps the
                    // normal icon; a cached time of T-1 or an empty cache turns it to the
                    // highlighted icon and sets isUpdateMsg.
                    if (Ntime <= Otime) {
                        mCallBtn.setImageResource(R.drawable.home_icon_info_nor);
                        isUpdateMsg = false;
                    } else {
                        mCallBtn.setImageResource(R.drawable.home_icon_info_sel);
                        isUpdateMsg = true;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Asks for fuzzy search results with an empty keyword only to read the hot-search list and put
     * one of its names in the home title.
     */
    private void getSearchProduct() {
        String url = "http://api.example/open/api?method=mall.product.getGoodsFuzzySearch";
        RequestParams params = new RequestParams(url);
        params.addParameter("Keyword", "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("\"error_response\":false")) {
                    Gson gson = new Gson();
                    SearchProductResult result = gson.fromJson(json, SearchProductResult.class);
                    hot_searchs = result.response.data.hot_search;
                    if (hot_searchs != null && !hot_searchs.isEmpty()) {
                        // Picks the first name when the current millisecond count is divisible by
                        // 3 or the list has one entry, otherwise the second; for example 1000 % 3
                        // is 1, so with two or more names the second is shown.
                        if (System.currentTimeMillis() % 3 == 0 || hot_searchs.size() < 2) {
                            mImageTitle.setText(hot_searchs.get(0).name);
                        } else {
                            mImageTitle.setText(hot_searchs.get(1).name);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.setMessage(mContext, "网络异常");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private void setListener() {
        mCallBtn.setOnClickListener(this);
        mCurrLocal.setOnClickListener(this);
        mHomeBtn.setOnClickListener(this);
        mStylistBtn.setOnClickListener(this);
        mOrderBtn.setOnClickListener(this);
        mMineBtn.setOnClickListener(this);
        mTitleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A transaction is opened for every click but only the four tab branches commit it; for
        // other clicks it is dropped unused.
        FragmentTransaction ftMain = getSupportFragmentManager().beginTransaction();

        switch (v.getId()) {
            case R.id.main_local:
                getCitiesInfo();
                break;
            //标题
            case R.id.ll_title:
                Intent intentSearch = new Intent();
                intentSearch.setClass(mContext,SearchProductNameActivity.class);
                intentSearch.putExtra("product_name","新年清高妆");
                startActivity(intentSearch);
                break;
            case R.id.main_phone_btn:
                Intent intent = new Intent();
                intent.setClass(mContext, MessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.main_home:
                clearChioce();
                // Each tab fragment is created and added only once; after that it is shown again
                // with its state kept.
                if (mHome == null) {
                    mHome = new HomeFragment();
                    ftMain.add(R.id.main_fragment_contains, mHome);
                }
                // hidFragment also hides the chosen fragment, so show must come after it in the
                // same transaction for that fragment to end up visible.
                hidFragment(ftMain);
                ftMain.show(mHome);
                ftMain.commit();
                mHomeImg.setBackgroundResource(R.drawable.icon_home_p);
                mHomeTv.setTextColor(COLOR_SELECTED);
                mMainTopBar.setVisibility(View.VISIBLE);
                mImageTitle.setVisibility(View.VISIBLE);
                mCurrLocal.setVisibility(View.VISIBLE);
                mCallBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.main_stylist:
                clearChioce();
                if (mStylist == null) {
                    mStylist = new StylistListFragment();
                    ftMain.add(R.id.main_fragment_contains, mStylist);
                }
                hidFragment(ftMain);
                ftMain.show(mStylist);
                ftMain.commit();
                // Among the tab branches, only this one writes currentType, which getCitiesInfo
                // then passes on to the city list.
                currentType = TYPE_STYLIST;
                mStylistImg.setBackgroundResource(R.drawable.icon_stylist_p);
                mStylistTv.setTextColor(COLOR_SELECTED);
                mMainTopBar.setVisibility(View.GONE);
                mCurrLocal.setVisibility(View.VISIBLE);
                mImageTitle.setVisibility(View.GONE);
                mCurrLocal.setTextColor(Color.WHITE);
                break;
            case R.id.main_order:
                clearChioce();
                if (mOrders == null) {
                    mOrders = new OrderListFragment();
                    ftMain.add(R.id.main_fragment_contains, mOrders);
                }
                hidFragment(ftMain);
                ftMain.show(mOrders);
                ftMain.commit();
                mOrderImg.setBackgroundResource(R.drawable.icon_order_p);
                mOrderTv.setTextColor(COLOR_SELECTED);
                mMainTopBar.setVisibility(View.GONE);
                mCurrLocal.setVisibility(View.GONE);
                mImageTitle.setVisibility(View.GONE);
                break;
            case R.id.main_personal:
                clearChioce();
                if (mPersonalCenter == null) {
                    mPersonalCenter = new PersonalCenterFragment();
                    ftMain.add(R.id.main_fragment_contains, mPersonalCenter);
                }
                hidFragment(ftMain);
                ftMain.show(mPersonalCenter);
                ftMain.commit();
                mCurrLocal.setVisibility(View.GONE);
                mImageTitle.setVisibility(View.GONE);
                mMainTopBar.setVisibility(View.GONE);
                mPersonalImg.setBackgroundResource(R.drawable.icon_ucenter_p);
                mPersonalTv.setTextColor(COLOR_SELECTED);
                break;
            case R.id.search_btn:
                startActivity(new Intent(this, StylistSearchActivity.class));
                break;
        }

    }

    /**
     * 隐藏所有Fragment
     *
     * @param ftMain
     */
    private void hidFragment(FragmentTransaction ftMain) {
        if (mHome != null) ftMain.hide(mHome);
        if (mStylist != null) ftMain.hide(mStylist);
        if (mOrders != null) ftMain.hide(mOrders);
        if (mPersonalCenter != null) ftMain.hide(mPersonalCenter);
    }

    //获取城市列表
    public void getCitiesInfo() {
        Intent intent = new Intent(this, CitiesListActivity.class);
        intent.putExtra("fragmentType",currentType);
        startActivity(intent);
    }

    /**
     * 清除所有选择
     */
    private void clearChioce() {
        mHomeTv.setTextColor(COLOR_NORMAL);
        mStylistTv.setTextColor(COLOR_NORMAL);
        mOrderTv.setTextColor(COLOR_NORMAL);
        mPersonalTv.setTextColor(COLOR_NORMAL);

        mHomeImg.setBackgroundResource(R.drawable.icon_home_n);
        mStylistImg.setBackgroundResource(R.drawable.icon_stylist_n);
        mOrderImg.setBackgroundResource(R.drawable.icon_order_n);
        mPersonalImg.setBackgroundResource(R.drawable.icon_ucenter_n);
    }

    /**
     * 一秒内连按两次返回键时退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and records its time; a second press under 1000 ms
        // later exits through the application object. Example: presses 800 ms apart exit, while
        // presses 1500 ms apart only show the toast again and restart the window.
        currentTime = System.currentTimeMillis();
        // A repeat count of 0 means a key held down does not count as a second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (currentTime - lastClickTime < 1000) {
                EllanoApplication.getInstance().exitApp();
                return true;
            } else {
                ToastUtil.setMessage(this, "再按一次退出程序");
            }
            lastClickTime = currentTime;

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRun = false;
        // Cancels the message request if it is still pending when the screen goes away.
        if (cancelable != null) {
            cancelable.cancel();
        }
        EventBus.getDefault().unregister(this);
    }


    //首页webView滚动是否在顶部
    public boolean webViewUp = false;
    private boolean mRun = true;

    /**
     * Restyles the top bar for the home page's scroll position: at the top it uses the image
     * background, white city text and the plain icons, and elsewhere a white background at alpha
     * 200, grey text and the "02" icon variants. In both cases isUpdateMsg picks the new-message
     * icon or the normal one.
     */
    public void setWebViewup(boolean isUp) {
        webViewUp = isUp;
        if (webViewUp) {
            mMainTopBar.setVisibility(View.VISIBLE);
            mMainTopBar.setBackgroundResource(R.drawable.title_04);
            Drawable drawable = getResources().getDrawable(R.drawable.home_icon_city01);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or the city icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCurrLocal.setCompoundDrawables(null, null, drawable, null);
            if (isUpdateMsg) {

                mCallBtn.setImageResource(R.drawable.home_icon_info_sel);
            } else {
                mCallBtn.setImageResource(R.drawable.home_icon_info_nor);

            }
            mCurrLocal.setTextColor(Color.WHITE);

        } else {
            mMainTopBar.setVisibility(View.VISIBLE);
            mMainTopBar.setBackgroundColor(Color.parseColor("#ffffffff"));
            Drawable drawable = getResources().getDrawable(R.drawable.home_icon_city02);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCurrLocal.setCompoundDrawables(null, null, drawable, null);
            if (isUpdateMsg) {
                mCallBtn.setImageResource(R.drawable.home_icon_info_sel02);
            } else {
                mCallBtn.setImageResource(R.drawable.home_icon_info_nor02);
            }

            mMainTopBar.getBackground().setAlpha(200);
            mCurrLocal.setTextColor(Color.GRAY);
        }

    }

    //Tag标签搜索
    private ArrayList<SearchProductResult.Result.Data.HotResult> hot_searchs = new ArrayList<>();
    private ArrayList<String> hot_search_names = new ArrayList<>();
    /**
     * Set by the message response; stays at its last value if the server time fails to parse.
     */
    private Date last_date;
}
