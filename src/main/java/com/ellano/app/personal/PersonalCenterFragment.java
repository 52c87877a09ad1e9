/*
 * Runs the user's personal-center screen: a header with the avatar, nickname and account counters,
 * a two-column grid of recommended products, a daily sign-in dialog and a customer-service call
 * dialog. onCreateView binds the views, creates the presenter, builds the grid and its header,
 * wires the listeners and receivers, and then asks for user info. onActivityCreated asks for
 * recommendations. The presenter answers through the PersonalCenterContract.View2 callbacks, which
 * fill the header, the grid or the sign-in dialog. Two receivers keep the header current: one
 * registered on the host activity and one on LocalBroadcastManager. Both are removed in
 * onDestroyView.
 */
package com.ellano.app.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.activity.AttentionProductActivity;
import com.ellano.app.activity.AttentionStoreActivity;
import com.ellano.app.activity.CouponsActivity;
import com.ellano.app.activity.GetCouponsCenterActivity;
import com.ellano.app.activity.PersonalCenterActivity;
import com.ellano.app.address.AddressManageActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.bean.User;
import com.ellano.app.catfood.CatFoodCenterActivity;
import com.ellano.app.entity.SignInCatFood;
import com.ellano.app.help.HelpFeedbackActivity;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.setting.SettingActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.walletcenter.WalletCenterActivity;
import com.ellano.app.widget.GridDividerDecoration;
import com.ellano.app.widget.GridSpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.View2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.user_name)
    TextView userNameTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.product_name_list)
    RecyclerView mProductRV;

    /**
     * Each dialog is built anew every time it is shown, and its button handlers dismiss it through
     * this field, so the field always holds the latest instance. onNotLoggedIn dismisses
     * signInDialog only if one was ever built.
     */
    private AlertDialog callDialog, signInDialog;
    /**
     * Set to the host activity in initViews. It is used for intents and by actionReceiver to read
     * the stored user.
     */
    private Context context;
    /**
     * Null until showUserInfo runs or actionReceiver fills it from UserStorage. onClick passes it
     * as it stands, null included, to PersonalCenterActivity.
     */
    private User userInfo;
    /**
     * These views live in the grid's header, not in the fragment layout, so they are looked up by
     * hand in initProductList rather than bound by annotation.
     */
    private RelativeLayout feedbackLayout, attentionProductLayout, attentionStoreLayout, addressLayout, servicePhoneLayout;
    private RelativeLayout catFoodLayout, footprintLayout, walletLayout;
    /**
     * maoliangCountTV and catCountTV, like signInLayout, are assigned only in showSignInDialog.
     * The sign-in callbacks therefore depend on that dialog being built before presenter.signIn()
     * is called.
     */
    private TextView pointsTV, couponCountTV, balanceTV, productCountTV, stylistCountTV, footprintCountTV, catCountTV, maoliangCountTV;
    private LinearLayout signInLayout, couponLayout;
    private PersonalCenterPresenter presenter;
    private CommendAdapter commendAdapter;
    /**
     * Registered on the host activity, not locally, so it receives the three actions from any
     * sender that uses the ordinary broadcast path.
     */
    public BroadcastReceiver actionReceiver;
    private UpdateUserInfoReceiver updateReceiver;

    /**
     * Reloads user info on the local update_userinfo action. onSignInSuccess sends that action
     * itself, so a successful sign-in also refreshes the header counters.
     */
    private class UpdateUserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserInfo();
        }
    }

    /**
     * Pushes the toolbar and the settings button down by the status-bar height. The avatar gets
     * the status-bar height plus 54dp: for example, a 72px bar at density 3 gives 72 + 162 =
     * 234px. initProductList must run before bindHeaderClicks, because the header layouts that
     * method uses are found there. It also creates commendAdapter, which initListeners needs.
     */
    private void initViews(View view) {
        context = getActivity();
        int topMargin = DisplayUtils.getStatusBarHeight((Context) getActivity());
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams1.topMargin = topMargin;
        toolbar.setLayoutParams(layoutParams1);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) backIB.getLayoutParams();
        layoutParams2.topMargin = topMargin;
        backIB.setLayoutParams(layoutParams2);
        backIB.setImageResource(R.drawable.my_btn_set);
        // The toolbar starts fully transparent. The scroll listener fades it in.
        toolbarRL.setAlpha(0f);
        titleTV.setText(getResources().getString(R.string.personal_center));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) userHeadImg.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) getActivity()) + DisplayUtils.dp2px(getContext(), 54);
        userHeadImg.setLayoutParams(layoutParams);
        initProductList();
        bindHeaderClicks();
        // Only pull-to-refresh is used; the grid has no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSignInFailed() {
        ToastUtils.show(getContext(), getResources().getString(R.string.sign_in_fail));
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Replaces the whole grid with the new list. An empty list clears it, while null leaves the
     * current items in place.
     */
    @Override
    public void showRecommendProducts(List<ProductCommend> commends) {
        if (commends != null) {
            commendAdapter.getData().clear();
            commendAdapter.addData(commends);
        }
    }

    /**
     * Shows the reward counter and broadcasts update_userinfo so that the points in the header are
     * reloaded. The streak text is built from getCount() and getPonits().
     */
    @Override
    public void onSignInSuccess(SignInCatFood catFood) {
        maoliangCountTV.setVisibility(View.VISIBLE);
        Intent intent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        catCountTV.setText("已经连续签到" + catFood.getCount() + "天，累计获得猫粮" + catFood.getPonits());
    }

    /**
     * Hides the reward counter and switches the dialog to its already-signed background.
     */
    @Override
    public void onAlreadySignedIn(SignInCatFood catFood) {
        maoliangCountTV.setVisibility(View.GONE);
        signInLayout.setBackgroundResource(R.drawable.home_bg_sign02);
        catCountTV.setText("已经连续签到" + catFood.getCount() + "天，累计获得猫粮" + catFood.getPonits());
    }

    /**
     * Clears the stored loginStatus flag so that later checks see a logged-out user. Then it opens
     * the login screen, passing this class's canonical name as skipTag.
     */
    @Override
    public void onNotLoggedIn() {
        if (signInDialog != null) {
            signInDialog.dismiss();
        }
        SpUtils mSpUtils = SpUtils.getInstance("userInfo");
        mSpUtils.putBoolean2("loginStatus", false);
        ToastUtils.show(getContext(), getResources().getString(R.string.account_not_login));
        Intent intent = new Intent(getActivity(), NewLoginActivity.class);
        intent.putExtra("skipTag", PersonalCenterFragment.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * Ends the refresh spinner and fills the header. Null or empty points are shown as "0", and
     * the other counters are shown as given. avatar is read with startsWith, so it is expected to
     * be non-null.
     */
    @Override
    public void showUserInfo(User up) {
        userInfo = up;
        refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(up.points)) {
            pointsTV.setText("0");
        }else{
            pointsTV.setText(up.points);
        }
        couponCountTV.setText(up.coupon_count);
        balanceTV.setText(up.balance);
        productCountTV.setText(up.product_count);
        stylistCountTV.setText(up.stylist_count);
        footprintCountTV.setText(up.footprint_count);
        // Values starting with "http:" or "https:" are used as they are. Anything else is taken as a
        // path and appended to the image host. For example, "/a.jpg" becomes host + "/upload/a.jpg".
        String avatarUrl = up.avatar.startsWith("http:") || up.avatar.startsWith("https:") ? up.avatar : "http://image.cdn.example/upload" + up.avatar;
        ImageLoader.loadImage(userHeadImg, avatarUrl);
        userNameTV.setText(up.nick);
    }

    @Override
    public void onUnknownError() {
        ToastUtils.show(getContext(), getResources().getString(R.string.unknow_error));
    }

    /**
     * The filter action matches the intent sent in onSignInSuccess. Local broadcasts stay inside
     * the app's process.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new UpdateUserInfoReceiver();
        IntentFilter filter = new IntentFilter("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, filter);
    }

    /**
     * Must run after initViews, because it uses commendAdapter and servicePhoneLayout, which are
     * created there.
     */
    private void initListeners() {
        // Reloads both the header and the grid. The spinner stops when the presenter calls
        // showUserInfo or finishRefresh.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadUserInfo();
                loadRecommendProducts();
            }
        });
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            // Computed on the first scroll and again while it is still zero or less, because
            // headIV has no height until it is laid out. Example: a 600px image, 44.5dp at density
            // 3 (about 134px) and a 72px status bar give about 394. A scrollY of 197 gives ratio
            // 0.5, and a scrollY of 500 is capped at 1.0.
            private float maxScrollHeight;
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (maxScrollHeight <= 0) {
                    maxScrollHeight = headIV.getHeight()
                            - DisplayUtils.dp2px(getContext(), 44.5f)
                            - DisplayUtils.getStatusBarHeight((Context) getActivity());//图片高度-TOOLBAR高度-状态栏高度
                }
                float ratio = Math.min(1.0f, scrollY / maxScrollHeight);
                LogUtils.d("bzf", "maxHeight=" + maxScrollHeight + "scrollY/maxHeight=" + ratio);
                toolbarRL.setAlpha(ratio);
                // Switches to the dark settings icon once the toolbar is at least 80% opaque, and
                // back below that.
                if (ratio >= 0.8) {
                    backIB.setImageResource(R.drawable.my_btn_set_black);
                } else {
                    backIB.setImageResource(R.drawable.my_btn_set);
                }
            }
        });
        servicePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button dials directly with ACTION_CALL, so CALL_PHONE is checked before
                // the dialog is offered. The fragment asks, so its own onRequestPermissionsResult
                // gets request code 1.
                if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                    showCallDialog();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startProductDetail(position);
            }
        });
    }

    /**
     * Looks up the clicked item through the adapter and sends its id as a string extra, "" + id.
     */
    private void startProductDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(context, NewProductDetailActivity.class);
        String productId = "" + ((ProductCommend)commendAdapter.getItem(position)).getId();
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    /**
     * Builds a fresh dialog on each call. The window is sized after show(). Its background is made
     * fully transparent so that only the inflated layout is drawn. Its width is the screen width
     * minus 60dp, which leaves 30dp on each side.
     */
    private void showCallDialog() {
        View mCallView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_phone, null);
        TextView phoneNumberTV = (TextView) mCallView.findViewById(R.id.contentTV);
        phoneNumberTV.setText("400-000-0000");
        mCallView.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        mCallView.findViewById(R.id.callBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                dialServicePhone();
            }
        });
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        callDialog = builder.setView(mCallView).setCancelable(true).create();
        callDialog.show();
        callDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        android.view.WindowManager.LayoutParams attributes = callDialog.getWindow().getAttributes();
        attributes.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getContext(), 60);
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        callDialog.getWindow().setAttributes(attributes);
    }
    /**
     * ACTION_CALL places the call without the dialer's confirmation step, which needs CALL_PHONE.
     * The click listener and onRequestPermissionsResult open the dialog only once that permission
     * is held.
     */
    private void dialServicePhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Two-column grid. Nested scrolling is turned off so that the outer NestedScrollView does all
     * the scrolling.
     */
    private void initProductList() {
        int space = DisplayUtils.dp2px(getContext(), 8.0f);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mProductRV.setLayoutManager(layoutManager);
        mProductRV.setHasFixedSize(true);
        mProductRV.setNestedScrollingEnabled(false);
        /*计算Item尺寸*/
        int imageSize = (DisplayUtils.getScreenWidth(getActivity()) - space * 3) / 2;
        LogUtils.d("bzf", "imageSize=" + imageSize);
        commendAdapter = new CommendAdapter(new ArrayList<ProductCommend>(), imageSize);
        mProductRV.setAdapter(commendAdapter);

        GridSpaceDecoration spaceDecoration = new GridSpaceDecoration(commendAdapter, space, 2);
        mProductRV.addItemDecoration(spaceDecoration);
        // Divider of 1dp in col_f3f3f3, with the two 5dp values and the same 2-column span as the
        // grid.
        GridDividerDecoration dividerDecoration = new GridDividerDecoration<>(commendAdapter,
                new ColorDrawable(getResources().getColor(R.color.col_f3f3f3)), DisplayUtils.dp2px(getContext(), 1), DisplayUtils.dp2px(getContext(), 5), DisplayUtils.dp2px(getContext(), 5), 2);
        mProductRV.addItemDecoration(dividerDecoration);

        // Inflated with no parent and added as the adapter's header, so the counters and tiles
        // scroll together with the products.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_personal_center, null);
        feedbackLayout = (RelativeLayout) headView.findViewById(R.id.yijian);//意见反馈
        attentionProductLayout = (RelativeLayout) headView.findViewById(R.id.guanzhuproduct);//关注的商品
        attentionStoreLayout = (RelativeLayout) headView.findViewById(R.id.guanzhudianpu);//关注店铺
        addressLayout = (RelativeLayout) headView.findViewById(R.id.useful_addresses);//常用地址

        // The sign-in and coupon-center tiles get their own listeners. Most other tiles are routed
        // to onClick by bindHeaderClicks.
        headView.findViewById(R.id.signInRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClick();
            }
        });
        headView.findViewById(R.id.getCouponsRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCouponCenter();
            }
        });//领券中心
        catFoodLayout = (RelativeLayout) headView.findViewById(R.id.maoliang);//猫粮中心
        couponLayout = (LinearLayout) headView.findViewById(R.id.coupon1);//优惠券
        footprintLayout = (RelativeLayout) headView.findViewById(R.id.zuji);//足迹
        walletLayout = (RelativeLayout) headView.findViewById(R.id.qianbao);//钱包
        servicePhoneLayout = (RelativeLayout) headView.findViewById(R.id.servicePhoneRL);//客服电话

        pointsTV = (TextView) headView.findViewById(R.id.text01);//猫粮数量
        couponCountTV = (TextView) headView.findViewById(R.id.text02);//优惠券数量
        balanceTV = (TextView) headView.findViewById(R.id.text03);//余额
        productCountTV = (TextView) headView.findViewById(R.id.t01);//关注的商品
        stylistCountTV = (TextView) headView.findViewById(R.id.t02);//关注的设计师
        footprintCountTV = (TextView) headView.findViewById(R.id.t03);//足迹
        // The header is attached only after all its views have been looked up.
        commendAdapter.addHeaderView(headView);
    }

    private void openCouponCenter() {
        startActivity(new Intent(getActivity(), GetCouponsCenterActivity.class));
    }

    /**
     * A logged-in user gets the sign-in dialog, and building it starts the sign-in request.
     * Otherwise LoginUtils.autoLogin is called and no dialog is shown.
     */
    private void onSignInClick() {
        if (LoginUtils.isLogin(getContext())) {
            showSignInDialog();
        } else {
            LoginUtils.autoLogin(getActivity());
        }
    }

    /**
     * Stores the dialog's views in fields before presenter.signIn() so the result callbacks can
     * fill them. Tapping the outer parent view closes the dialog. The button closes it and opens
     * the cat-food center. The width is fixed at 260dp.
     */
    private void showSignInDialog() {
        View view = View.inflate(getActivity(), R.layout.popupwindow_qiandao,null);
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        signInDialog = builder.setView(view).setCancelable(true).create();
        signInDialog.show();
        signInDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        android.view.WindowManager.LayoutParams attributes = signInDialog.getWindow().getAttributes();
        attributes.width = DisplayUtils.dp2px(getContext(), 260);
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        signInDialog.getWindow().setAttributes(attributes);
        LinearLayout parentView = (LinearLayout) view.findViewById(R.id.parent);//父控件
        signInLayout = (LinearLayout) view.findViewById(R.id.lin);
        maoliangCountTV = ((TextView) view.findViewById(R.id.maoliang));
        catCountTV = (TextView) view.findViewById(R.id.mao);
        /*猫粮中心*/
        view.findViewById(R.id.but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDialog.dismiss();
                Intent intent = new Intent(getActivity(), CatFoodCenterActivity.class);
                startActivity(intent);
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDialog.dismiss();
            }
        });
        // Must come last, after signInLayout, maoliangCountTV and catCountTV are assigned.
        presenter.signIn();
    }

    /**
     * Sends these header tiles to this fragment's onClick. The service-phone, sign-in and
     * coupon-center tiles have their own listeners.
     */
    private void bindHeaderClicks() {
        feedbackLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        attentionProductLayout.setOnClickListener(this);
        attentionStoreLayout.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        catFoodLayout.setOnClickListener(this);
    }

    /**
     * UPLOAD_PHOTO and MODIFY_NAME change only the local copy of the user and the matching view,
     * falling back to UserStorage when no user has been loaded yet. LOGIN_SUCCESS reloads
     * everything from the presenter.
     */
    private void registerActionReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.ellano.app.MODIFY_NAME");
        filter.addAction("com.ellano.app.UPLOAD_PHOTO");
        filter.addAction("com.ellano.app.LOGIN_SUCCESS");//登录成功，刷新用户信息
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.ellano.app.UPLOAD_PHOTO")){
                    if (userInfo == null){
                        userInfo = UserStorage.getUser(PersonalCenterFragment.this.context);
                    }
                    userInfo.avatar = intent.getStringExtra("imgUrl");
                    // The imgUrl extra is loaded exactly as given. Unlike showUserInfo, no image
                    // host is prepended.
                    ImageLoader.loadImage(userHeadImg, userInfo.avatar);
                }else if(intent.getAction().equals("com.ellano.app.MODIFY_NAME")){
                    if (userInfo == null){
                        userInfo = UserStorage.getUser(PersonalCenterFragment.this.context);
                    }
                    userInfo.nick = intent.getStringExtra("newName");
                    userNameTV.setText(userInfo.nick);
                } else if (intent.getAction().equals("com.ellano.app.LOGIN_SUCCESS")) {
                    loadUserInfo();
                }
            }
        };
        getActivity().registerReceiver(actionReceiver, filter);
    }

    private void loadUserInfo() {
       presenter.requestUserInfo();
    }

    private void loadRecommendProducts() {
        presenter.requestRecommendProducts();
    }
    /**
     * Recommendations are requested here, after onCreateView has created the presenter and the
     * adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRecommendProducts();
    }

    /**
     * ButterKnife.bind must come first so the annotated fields are non-null, and the presenter
     * must exist before loadUserInfo uses it. The receivers registered here are removed in
     * onDestroyView, so each view creation gets one registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        ButterKnife.bind(this, view);
        presenter = new PersonalCenterPresenter(getContext(), this);
        initViews(view);
        initListeners();
        registerActionReceiver();
        loadUserInfo();
        registerUpdateReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The presenter is detached and both receivers are unregistered here, matching their
     * registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);
        }
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Routes the tiles registered in bindHeaderClicks. Of those, only the footprint tile reaches
     * the last branch. That branch sends userInfo, possibly null, and fragment_type 12. Any other
     * id sends fragment_type 0.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.useful_addresses){
            Intent intent = new Intent(context, AddressManageActivity.class);
            intent.putExtra("isReserve", false);
            getActivity().startActivity(intent);
        }else if (v.getId() == R.id.coupon1){
            getActivity().startActivity(new Intent(context, CouponsActivity.class));
        }else if (v.getId() == R.id.qianbao){
            getActivity().startActivity(new Intent(context, WalletCenterActivity.class));
        }else if (v.getId() == R.id.guanzhudianpu){
            getActivity().startActivity(new Intent(context, AttentionStoreActivity.class));
        }else if (v.getId() == R.id.guanzhuproduct){
            getActivity().startActivity(new Intent(context, AttentionProductActivity.class));
        }else if (v.getId() == R.id.yijian){
            getActivity().startActivity(new Intent(context, HelpFeedbackActivity.class));
        }else if (v.getId() == R.id.maoliang){
            getActivity().startActivity(new Intent(context, CatFoodCenterActivity.class));
        }else{
            Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", userInfo);
            int fragment_type = 0;
            switch (v.getId()){
                case R.id.zuji:
                    fragment_type = 12;
                    break;
            }
            intent.putExtras(bundle);
            intent.putExtra("fragment_type", fragment_type);
            startActivity(intent);
        }
    }

    /**
     * Request code 1 matches the CALL_PHONE request in the service-phone listener. The dialog
     * opens only if every requested permission was granted; otherwise a message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                showCallDialog();
            } else {
                ToastUtils.show(getContext(), getResources().getString(R.string.not_permission_call_service));
            }
        }
    }

    /**
     * Wired by the binding class through debounced click listeners.
     */
    @OnClick({R.id.backIB, R.id.user_head_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                getActivity().startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.user_head_img:
                getActivity().startActivity(new Intent(context, PersonalDataActivity.class));
                break;
        }
    }
}
