/*
 * Shows one store's profile screen: a collapsing header with avatar, name, grade, rates, follower
 * count, service hours and service area, above a tab strip and pager of product, introduction and
 * review pages. onCreate binds the views, then builds the pager, attaches listeners and finally
 * asks StoreDetailPresenter for the store detail, the follow status (only when logged in) and the
 * service streets. The presenter answers through the StoreDetailContract.View2 callbacks, which
 * fill the header and store the avatar URL and street data that the share and street dialogs read
 * later. Follow and unfollow update the button before the request and undo it on failure.
 */
package com.ellano.app.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StoreDetailResponse;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.entity.StoreServiceStreet;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.ViewPagerSlide;
import com.ellano.app.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: each show and on callback updates widgets or activity state, and
 * the store id taken from the launching intent is passed to the presenter and to every pager
 * fragment.
 */
public class NewStoreDetailActivity extends BaseActivity implements StoreDetailContract.View2{
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.shareIB)
    ImageButton shareIB;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.avatarSDV)
    SimpleDraweeView avatarSDV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.gradeTV)
    TextView gradeTV;
    @BindView(R.id.attentionIV)
    TextView attentionIV;
    @BindView(R.id.goodCommentRateTV)
    TextView goodCommentRateTV;
    @BindView(R.id.orderRateTV)
    TextView orderRateTV;
    @BindView(R.id.approveIV)
    ImageView approveIV;
    @BindView(R.id.attentionNumberTV)
    TextView attentionNumberTV;
    @BindView(R.id.serverTimeLL)
    LinearLayout serverTimeLL;
    @BindView(R.id.serviceTimeTV)
    TextView serviceTimeTV;
    @BindView(R.id.canServiceTimeTV)
    TextView canServiceTimeTV;
    @BindView(R.id.serviceAddressTV)
    TextView serviceAddressTV;
    @BindView(R.id.serverAddressLL)
    LinearLayout serverAddressLL;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.headLL)
    LinearLayout headLL;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.storeInfoLL)
    LinearLayout storeInfoLL;

    /**
     * Bottom sheet listing the service streets, rebuilt on each tap of the address row so it
     * always shows the latest serviceStreet.
     */
    private  AlertDialog streetDialog;

    /**
     * Taken from the "storeId" intent extra, with 0 when the extra is missing, and used for every
     * request, share link and fragment.
     */
    private int storeId;

    private AppraiseParams storeRequester;

    /**
     * Follow state as last confirmed by the presenter; the click handler reads it to choose
     * between follow and unfollow, and it changes only in showCollectStatus and the success
     * callbacks.
     */
    private boolean isAttention;


    /**
     * Held in a field so the share targets' click handlers can dismiss it before sharing.
     */
    private AlertDialog shareDialog;

    private StoreDetailPresenter storePresenter;

    private String[] tabTitles;

    /**
     * Last street data from showStreet, which may be null; showStreetDialog replaces null with an
     * empty instance.
     */
    private StoreServiceStreet serviceStreet;

    /**
     * Filled only through setShareDescription; when empty, shareStore uses a fixed description.
     */
    private String shareDescription;

    /**
     * True once the app bar is fully collapsed, so the expand branch swaps the icons back only
     * once instead of on every scroll step.
     */
    private boolean collapsed = false;

    /**
     * Full avatar URL after showStoreDetail adds the upload base to relative paths; the share
     * thumbnail download and the big photo view both use it.
     */
    private String avatarUrl;

    private com.gyf.barlibrary.ImmersionBar statusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches a bound view, and initData comes last
        // so that every listener and the pager exist before any presenter callback can arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_store_detail);
        ButterKnife.bind(this);
        storePresenter=new StoreDetailPresenter(this);
        // Uses dark status bar icons; the 0.2f argument is passed to ImmersionBar as given.
        statusBarHelper=com.gyf.barlibrary.ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
        statusBarHelper.init();
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter so its pending requests stop calling back into a destroyed
        // activity.
        storePresenter.release();
        if (statusBarHelper!=null){
            statusBarHelper.destroy();
        }

    }

    private void initData() {
        storeRequester = new AppraiseParams();
        // storeRequester carries the same id under its stylist field.
        storeId = getIntent().getIntExtra("storeId", 0);
        storeRequester.setStylistId(storeId);
        storePresenter.loadStoreDetail(storeId);
        // Follow status is requested only for a logged-in user, so for anyone else the follow
        // button keeps the GONE state set in initViews.
        if (LoginUtils.isLogin(getApplicationContext()))storePresenter.checkCollected(storeId);
        storePresenter.loadServiceStreet(storeId);

    }

    private void initListeners() {

        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                slidingTabLayout.setCurrentTab(0, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // With no login nothing happens. Otherwise the style flips at once and the request is
        // sent; isAttention changes only when the request succeeds, and the failure callbacks put
        // the old style back.
        attentionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin(getApplicationContext())){
                    if (isAttention){
                        setUnattentionedStyle();
                        storePresenter.cancelCollect(storeId);
                    }else{
                        setAttentionedStyle();
                        storePresenter.collect(storeId);
                    }
                }

            }
        });
        // Switches the pager to the tapped tab at once, with no scroll animation.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                slidingTabLayout.setCurrentTab(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        serverAddressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStreetDialog();
            }
        });


        // verticalOffset is 0 when the header is fully open and falls to minus the total scroll
        // range when fully closed. For example, with a range of 400, an offset of -400 shows the
        // title and the dark icons, while -399 restores the light icons if the bar was collapsed
        // before.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.print("dev","verticalOffset="+verticalOffset);
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleTV.setVisibility(View.VISIBLE);
                    backIB.setImageResource(R.drawable.details_btn_return02);
                    shareIB.setImageResource(R.drawable.details_btn_share02);
                    collapsed = true;
                }else {
                    if (collapsed) {
                        titleTV.setVisibility(View.INVISIBLE);
                        backIB.setImageResource(R.drawable.details_btn_return01);
                        shareIB.setImageResource(R.drawable.details_btn_share01);
                        collapsed = false;
                    }
                }
            }
        });

        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        avatarSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BigPhotoUtils.createArguments gets the avatar view along with the URL, and the
                // zero transitions turn off the default activity animation.
                Intent intent=new Intent(NewStoreDetailActivity.this, BigPhotoActivity.class);
                intent.putExtras(BigPhotoUtils.createArguments(avatarSDV,avatarUrl));
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });
    }

    /**
     * Builds a web page share for the store link and sends it to the chosen scene. The store name
     * becomes the title when nameTV has text; otherwise a fixed title is used. A bundled image is
     * set as the thumbnail first, so a share still carries one when no avatar exists or its
     * download fails.
     */
    private void shareStore(final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ApiUrls.shoppingDetailUrl + storeId;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        if (TextUtils.isEmpty(nameTV.getText().toString())) {
            message.title = "上门化妆，就是花栗";
        } else {
            message.title = nameTV.getText().toString();
        }
        if (TextUtils.isEmpty(shareDescription)) {
            message.description = "爱美的女人有福啦！来花栗钦点你的专属美容师来你家提供上门美容服务吧";
        } else {
            message.description = shareDescription;
        }
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_photo);
        message.thumbData = WXUtil.bmpToByteArray(thumb, true);
        // With an avatar URL the message is sent only from the download callback, after the
        // thumbnail may have been replaced; without one it is sent right away.
        if (!TextUtils.isEmpty(avatarUrl)) {
            OkGo.<Bitmap>get(avatarUrl).execute(new BitmapCallback() {
                @Override
                public void onError(Response<Bitmap> response) {
                    super.onError(response);
                    sendToWeChat(message, scene);
                }

                @Override
                public void onSuccess(Response<Bitmap> response) {
                    try {
                        if (response.body() != null) {
                            // The avatar is scaled to 100 by 100 pixels before it is encoded to
                            // bytes, which keeps the thumbnail small.
                            Bitmap tn = Bitmap.createScaledBitmap(response.body(), 100, 100, true);
                            message.thumbData = WXUtil.bmpToByteArray(tn, true);
                        }
                        sendToWeChat(message, scene);
                    } catch (Exception e) {
                        // A failure while scaling or encoding still sends the share, keeping
                        // whatever thumbnail the message already has.
                        e.printStackTrace();
                        sendToWeChat(message, scene);
                    }

                }
            });
        } else {
            sendToWeChat(message, scene);
        }
    }

    /**
     * Packs the message into a send request and passes it to the WeChat API object registered
     * under the app id.
     */
    private void sendToWeChat(WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request so a reply can be matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * Builds a full width sheet pinned to the bottom with two targets: chat (WXSceneSession) and
     * moments (WXSceneTimeline). Each closes the dialog before sharing starts.
     */
    private void showShareDialog() {
        View shareView = View.inflate(this, R.layout.dialog_share, null);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareStore(SendMessageToWX.Req.WXSceneSession);
            }
        });
        shareView.findViewById(R.id.share_weixin_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareStore(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        shareDialog = new AlertDialog.Builder(this)
                .setView(shareView)
                .setCancelable(true)
                .create();
        // show() is called before the window is changed; the animation, transparent background,
        // width and bottom gravity are applied to the window of the dialog already shown.
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        shareDialog.getWindow().setBackgroundDrawable( new ColorDrawable(0));
        ViewGroup.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams window = shareDialog.getWindow().getAttributes();
        window.gravity = Gravity.BOTTOM;
        shareDialog.getWindow().setAttributes(window);
    }


    /**
     * Show a dialog contains all service streets
     */
    private void showStreetDialog() {
        View streetView = View.inflate(this, R.layout.popupwindow_look, null);
        // Null street data is replaced with an empty object so the adapter always gets a list of
        // exactly one item.
        if (serviceStreet == null) serviceStreet = new StoreServiceStreet();
        List<StoreServiceStreet> storeService=new ArrayList<>();
        storeService.add(serviceStreet);
        // The adapter gets that single StoreServiceStreet and not the separate street names.
        StoreServiceStreetAdapter adapter = new StoreServiceStreetAdapter(storeService);
        RecyclerView streetList = (RecyclerView) streetView.findViewById(R.id.streetRV);
        // Uses a vertical linear layout manager for the street list.
        streetList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        streetList.setAdapter(adapter);
        streetView.findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                streetDialog.dismiss();
            }
        });
        streetDialog = new AlertDialog.Builder(this)
                .setView(streetView)
                .setCancelable(true)
                .create();
        streetDialog.show();
        streetDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        streetDialog.getWindow().setBackgroundDrawable( new ColorDrawable(0));
        ViewGroup.LayoutParams layoutParams = streetDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams window = streetDialog.getWindow().getAttributes();
        window.gravity = Gravity.BOTTOM;
        streetDialog.getWindow().setAttributes(window);
    }

    @Override
    public void onBackPressed() {
        // Back from the key, the toolbar button or the system goes to finish() with no extra step.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key closes the screen once and not for
        // every repeated event.
        if ((keyCode == KeyEvent.KEYCODE_BACK ) && event.getRepeatCount() == 0) {
            onBackPressed() ;
            return  true ;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initViews() {
        // The title stays hidden until the header collapses, and the follow button stays hidden
        // until a follow status is known.
        titleTV.setVisibility(View.INVISIBLE);
        attentionIV.setVisibility(View.GONE);
        // The tab titles array gives both the tab labels and the page count, so the array and the
        // adapter's three position branches have to agree.
        tabTitles = getResources().getStringArray(R.array.store_detail_1);
        StoreDetailPagerAdapter pagerAdapter=new StoreDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, tabTitles);
        // Keeps every page alive as tabs change, so no fragment is torn down and rebuilt when the
        // user switches back.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        slidingTabLayout.setSnapOnTabClick(true);
        slidingTabLayout.setCurrentTab(0, false);
        ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the status bar height so that it sits below the status bar
        // rather than under it.
        layoutParams.topMargin= DisplayUtils.getStatusBarHeight((Context) this);
        toolbar.setLayoutParams(layoutParams);
    }

    @Override
    public void showStoreDetail(StoreDetailResponse.StoreDetail storeDetail) {
        // A null detail is ignored and the header keeps its layout defaults.
        if(storeDetail!=null){
            avatarUrl = storeDetail.getUser_img();
            if (avatarUrl != null && (avatarUrl.contains("http://") || avatarUrl.contains("https://"))) {
                ImageLoader.loadAutoPlayImage(avatarSDV, avatarUrl);
            } else if (!TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = "http://images.example//upload" + avatarUrl;
                ImageLoader.loadAutoPlayImage(avatarSDV, avatarUrl);
            }
            // An empty store name leaves both name views as they are, and shareStore then falls
            // back to its fixed title.
            if (!TextUtils.isEmpty(storeDetail.getStore_name())){
                nameTV.setText(storeDetail.getStore_name());
                titleTV.setText(storeDetail.getStore_name());
            }
            gradeTV.setText(storeDetail.getLevel_name());
            goodCommentRateTV.setText(storeDetail.getAgency_rate());
            orderRateTV.setText(storeDetail.getOrder_rate());
            // The follower count is converted with String.valueOf so setText gets text rather than
            // a resource id.
            attentionNumberTV.setText(String.valueOf(storeDetail.getFans()));
            // Produces the service time label followed by "start - end", such as the label then
            // "09:00 - 21:00" when the detail has those two values.
            StringBuilder serviceTimeSb=new StringBuilder();
            serviceTimeSb.append(avatarSDV.getContext().getResources().getString(R.string.service_time))
                    .append(storeDetail.getBusiness_start())
                    .append(" - ")
                    .append(storeDetail.getBusiness_end());
            serviceTimeTV.setText(serviceTimeSb.toString());
            // Produces the bookable time label, a space, the today label, a space, then the
            // appointment value from the detail.
            StringBuilder sb=new StringBuilder();
            sb.append(avatarSDV.getContext().getResources().getString(R.string.can_service_time))
                    .append(" ")
                    .append(avatarSDV.getContext().getResources().getString(R.string.today))
                    .append(" ")
                    .append(storeDetail.getAppointment());
            canServiceTimeTV.setText(sb.toString());
        }
    }

    /**
     * Joins up to nine non-empty street names, separated by "、".
     */
    private String joinStreetNames(List<String> streets) {
        // The loop counts only non-empty names. The first eight get a "、" after them; the ninth is
        // appended bare and ends the loop. A list of "A", "", "B" gives "A、B、", and a list with
        // only empty names gives an empty string.
        StringBuilder streetName = new StringBuilder();
        int effectiveStreetCount = 0;
        for (int i = 0; i < streets.size(); i++) {
            String street = streets.get(i);
            if (!TextUtils.isEmpty(street)) {
                if (effectiveStreetCount < 8) {
                    streetName.append(street).append("、");
                } else if (effectiveStreetCount == 8) {
                    streetName.append(street);
                    break;
                }
                effectiveStreetCount++;
            }
        }
        return streetName.toString();
    }

    @Override
    public void showStreet(StoreServiceStreet serviceStreet) {
        // The reference is stored even when null, so the street dialog shows the latest answer.
        this.serviceStreet=serviceStreet;
        if(serviceStreet!=null){
            List<String> streets=serviceStreet.getStreet();
            // Street names take priority. The city is shown only when the list is missing, empty
            // or holds only empty names; when the city is empty as well, the address text is left
            // unchanged.
            if(streets!=null&&streets.size()>0){
                String streetName=joinStreetNames(streets);
                if(TextUtils.isEmpty(streetName)){
                    if(!TextUtils.isEmpty(serviceStreet.getCity())){
                        serviceAddressTV.setText(serviceStreet.getCity());
                    }
                }else{
                    serviceAddressTV.setText(streetName);
                }
            }else{
                if(!TextUtils.isEmpty(serviceStreet.getCity())){
                    serviceAddressTV.setText(serviceStreet.getCity());
                }
            }
        }
    }

    @Override
    public void showCollectStatus(Boolean bool) {
        // bool is unboxed here, so a null status would throw a NullPointerException.
        isAttention=bool;
        // This is the only place the follow button becomes visible, so it stays hidden until the
        // presenter answers.
        attentionIV.setVisibility(View.VISIBLE);
        if(bool){
            setAttentionedStyle();
        }else{
            setUnattentionedStyle();
        }
    }

    /**
     * Sets the text and text color of the attention button for the followed state.
     */
    private void setAttentionedStyle() {
        attentionIV.setTextColor(attentionIV.getResources().getColor(R.color.col_333333));
        attentionIV.setText(getResources().getString(R.string.yet_attention));
    }

    private void setUnattentionedStyle(){
        attentionIV.setTextColor(attentionIV.getResources().getColor(R.color.red_E70034));
        attentionIV.setText(getResources().getString(R.string.attention));
    }

    @Override
    public void showError(String message) {
        // The presenter's message is ignored; the toast always shows the fixed store detail
        // failure text.
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.get_store_detail_fail));
    }

    @Override
    public void onCancelCollectSuccess() {
        // Sends two local broadcasts: one for the store list with the attention flag set to false
        // and one asking for user info to refresh.
        isAttention = false;
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.cancel_attention_success));
        Intent intent=new Intent("com.ellano.app.update_store_list");
        intent.putExtra("attention",false);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ellano.app.update_userinfo"));
    }

    @Override
    public void onCancelCollectFailed() {
        // Restores the followed style that the click handler replaced before the request;
        // isAttention is still true, so the next tap tries to unfollow again.
        setAttentionedStyle();
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.cancel_attention_fail));
    }
    /**
     * Sets the share description that shareStore reads; an empty value there uses the default
     * text.
     */
    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }


    @Override
    public void onCollectSuccess() {
        isAttention=true;
        ToastUtils.show(getBaseContext(),getResources().getString(R.string.attention_success));
        // Same two local broadcasts as for unfollow, with the attention flag set to true.
        Intent intent=new Intent("com.ellano.app.update_store_list");
        intent.putExtra("attention",true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ellano.app.update_userinfo"));
    }

    @Override
    public void onCollectFailed() {
        // Restores the unfollowed style that the click handler set too early; isAttention is still
        // false.
        setUnattentionedStyle();
        ToastUtils.show(getBaseContext(),getResources().getString(R.string.attention_fail));
    }

    @Override
    public void onNeedLogin() {
        ToastUtils.show(getBaseContext(),getResources().getString(R.string.account_not_login));
        // Marks the user as logged out in the "userInfo" preferences before opening the login
        // screen, so later LoginUtils checks see the new state.
        SpUtils.getInstance("userInfo").putBoolean2("loginStatus",false);
        Intent intent=new Intent(NewStoreDetailActivity.this,NewLoginActivity.class);
        // Passes this class's canonical name as "skipTag" to the login screen.
        intent.putExtra("skipTag",NewStoreDetailActivity.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * The adapter of store detail.
     */
    private class StoreDetailPagerAdapter extends FragmentPagerAdapter{

        /**
         * Each page is built once per adapter and then cached, so repeated getItem calls for a
         * position return the same fragment.
         */
        private StoreIntroduceFragment introduceFragment;
        private StoreProductFragment productFragment;
        private StoreAppraiseFragment appraiseFragment;

        public StoreDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of tab titles, so every position beyond 1 maps to the
            // review page.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment;
            // Position 0 is the product page and position 1 the introduction. Each new fragment
            // reads storeId when it is first created, so storeId must be set before the pager
            // builds its pages.
            if(position==0){
                if (productFragment==null){
                    productFragment=new StoreProductFragment();
                    productFragment.setStoreId(storeId);
                }
                baseFragment=productFragment;
            }else if(position==1){
                if (introduceFragment==null){
                    introduceFragment=new StoreIntroduceFragment();
                    introduceFragment.setStoreId(storeId);
                }
                baseFragment=introduceFragment;
            }else{
                if (appraiseFragment==null){
                    appraiseFragment=new StoreAppraiseFragment();
                    // The review page gets the store id through initPaging, not setStoreId.
                    appraiseFragment.initPaging(storeId);
                }
                baseFragment=appraiseFragment;
            }
            return baseFragment;
        }
    }
}
