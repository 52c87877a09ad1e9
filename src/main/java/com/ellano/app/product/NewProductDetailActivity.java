/*
 * Shows one product's detail screen as a list of typed sections, and lets the user share the
 * product, follow it, call the service line, open the store or book it. onCreate sets up the
 * views, the list and the listeners, then readIntentExtras asks the presenter for the product. The
 * presenter answers through the View2 callbacks. showProduct builds the section list and starts
 * follow-up loads for comments, shop tips and service promises, and their callbacks fill items
 * that showProduct created. The product, the section items and the stored positions are shared
 * between these callbacks and the click handlers, so most handlers rely on showProduct having run
 * with a non-null product. A scroll listener switches the title bar between a transparent look
 * over the banner and an opaque look below it.
 */
package com.ellano.app.product;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.activity.ServiceEvaluationActivity;
import com.ellano.app.adapter.ServiceStreetAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductServiceStreet;
import com.ellano.app.bean.Stylists;
import com.ellano.app.entity.ProductDetailMultipleItem;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's View2 callbacks. The presenter is created in onCreate with this
 * activity as its view and is released in onDestroy.
 */
public class NewProductDetailActivity extends BaseActivity implements ProductDetailContract.View2 {

    /**
     * Kept as the string from the launching intent and passed on to order confirm, evaluation and
     * comments. It is parsed with Integer.valueOf when service promises are requested, so by then
     * it must hold a decimal integer.
     */
    private String productId;
    /**
     * Defaults to 0 when the intent carries no storeId extra.
     */
    private int storeId;
    private NewProductDetailAdapter adapter;
    private GridLayoutManager layoutManager;
    private AlertDialog shareDialog;
    /**
     * The share dialog's buttons set this to the chat or timeline scene just before shareProduct,
     * and shareToWeixin reads it when building the request.
     */
    private int shareScene;
    /**
     * Null until showProduct runs. The follow, home and store handlers read its fields, so they
     * rely on the product having loaded.
     */
    private Product product;
    private AlertDialog callDialog;
    private AlertDialog streetDialog;
    private AlertDialog promiseDialog;
    private View promiseView;
    private ImmersionBar immersionBar;
    private boolean loading = false;
    /**
     * Request code for the CALL_PHONE permission. onRequestPermissionsResult matches it before
     * opening the call dialog.
     */
    private int permissionRequestCode = 1;
    private LinearLayout toolbarContainer;
    private LinearLayout touLayout;
    /**
     * Index of servicePromiseItem in the adapter list. showProduct always adds that item second,
     * so the follow callbacks read and redraw the product stored there.
     */
    private int productPosition = 1;
    private LinearLayout bottomMenu;
    private ImageView attentionImage;
    private LinearLayout followLayout;
    private LinearLayout productLayout;
    private LinearLayout commentLayout;
    private LinearLayout detailLayout;
    private RecyclerView recyclerView;
    private LinearLayout serviceLayout;
    private LinearLayout homeLayout;
    private Button reserveButton;
    private ProductDetailPresenter presenter;
    private int statusBarHeight;
    private RelativeLayout toolbarView;
    private ImageButton backButton;
    private ImageButton shareButton;
    private TextView productTextView;
    private TextView appraiseTextView;
    private TextView detailTextView;
    private View lineView;
    /**
     * Null until showServicePromises runs, and showPromiseDialog does nothing while it is null.
     */
    private List<ServicePromiseResponse.ServicePromise> servicePromises = null;
    /**
     * Set to 3 by showProduct, because the comment item always follows the three product items.
     */
    private int commentPosition;
    /**
     * Set by showProduct to the index of the detail item, which varies with whether the tips and
     * store items were added. For example, with both present the item types are 0,1,2,3,7,4,5 and
     * this is 6; with neither it is 4.
     */
    private int detailPosition;
    private ProductDetailMultipleItem commentItem;//评价数据
    private ProductDetailMultipleItem recommendItem;//猜你喜欢更多服务
    private ProductDetailMultipleItem servicePromiseItem;//店铺掌柜的承诺数据
    private ProductDetailMultipleItem shopKnowItem;//店铺小贴士数据

    /**
     * Builds and sends one share request. The current time in milliseconds becomes the transaction
     * id, and the scene comes from shareScene, so callers set that field first. A new API object
     * is created and registered on every share.
     */
    private void shareToWeixin(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareScene;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //将appid注册到微信
        wxapi.registerApp("YOUR_WX_APP_ID");
        //发送分享
        wxapi.sendReq(req);
    }

    /**
     * 取消关注
     */
    private void cancelAttention(Integer productId) {
        // The icon switches before the request returns. onFavoriteSuccess or onFavoriteError then
        // settles product.user_favorite and the icon.
        setAttentionIcon(0);
        presenter.postFavorite(productId);
    }

    /**
     * 构建服务承诺弹窗视图
     */
    private void showServicePromises2(List<ServicePromiseResponse.ServicePromise> list) {
        // Category 2048 is passed through and every other category maps to 1, the same mapping
        // showProduct uses for loadServicePromises.
        int cateId = product.cate_id == 2048 ? 2048 : 1;
        // Inflates a fresh view on each call, which showPromiseDialog then wraps in a new dialog.
        promiseView = View.inflate(this, R.layout.popupwindow_promise, null);
        RecyclerView recyclerView = (RecyclerView) promiseView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ServicePromiseAdapter adapter = new ServicePromiseAdapter(cateId, list);
        recyclerView.setAdapter(adapter);
        promiseView.findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPromiseDialog assigns promiseDialog after this view is built, so the
                // listener reads the field only at click time.
                if(promiseDialog != null) {
                    promiseDialog.dismiss();
                }
            }
        });
    }

    /**
     * The server marks a followed product with 1. Zero or any other value counts as not followed.
     */
    private boolean isFavorite(int isFavorite) {
        return isFavorite == 1;
    }

    /**
     * Mirrors cancelAttention: the icon turns selected at once, and onRequestSuccess or
     * onRequestError then confirms or undoes it.
     */
    private void addAttention(int productId) {
        setAttentionIcon(1);
        presenter.postProductAction(productId);
    }

    /**
     * Runs at creation, and again from onNewIntent after setIntent, so it always reads the latest
     * intent. The result arrives later through showProduct or an error callback.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id");
        storeId = intent.getIntExtra("storeId", 0);
        presenter.loadProduct(storeId, productId, 0);
    }

    private void initRecyclerView() {
        // A one-column grid where every span size is 1, so each section takes the full width. It
        // is kept in a field because the tab handlers and the scroll listener use its position
        // methods.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; showProduct fills it through addData.
        adapter = new NewProductDetailAdapter(new ArrayList<ProductDetailMultipleItem>());
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tab handler colours its own label black and the other two grey, then scrolls its
        // section into place.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productTextView.setTextColor(getResources().getColor(R.color.col_000000));
                appraiseTextView.setTextColor(getResources().getColor(R.color.col_999999));
                detailTextView.setTextColor(getResources().getColor(R.color.col_999999));
                // Going back to the top shows the banner again, so the bar turns transparent here
                // directly instead of waiting for the scroll listener.
                layoutManager.scrollToPositionWithOffset(0, 0);
                setTitleBarTransparent();
            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productTextView.setTextColor(getResources().getColor(R.color.col_999999));
                appraiseTextView.setTextColor(getResources().getColor(R.color.col_000000));
                detailTextView.setTextColor(getResources().getColor(R.color.col_999999));
                // The offset is 45dp plus the status bar height, the same amount the scroll
                // listener uses for the bar, so the section starts below the opaque bar. For
                // example, at density 3 with a 72px status bar the section's top lands 207px down.
                layoutManager.scrollToPositionWithOffset(commentPosition, DisplayUtils.dp2px(getBaseContext(), 45f) + statusBarHeight);
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productTextView.setTextColor(getResources().getColor(R.color.col_999999));
                appraiseTextView.setTextColor(getResources().getColor(R.color.col_999999));
                detailTextView.setTextColor(getResources().getColor(R.color.col_000000));
                layoutManager.scrollToPositionWithOffset(detailPosition, DisplayUtils.dp2px(getBaseContext(), 45f) + statusBarHeight);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both counters belong to this listener instance. bannerHeight is computed once, on
            // the first scroll event while the banner is the first visible item, and is never
            // recomputed.
            private int bannerHeight = 0;
            private int slideDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.d("ProductDetail", "onScrollStateChanged---newState=" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The bar changes look by distance only while the banner is the first visible
                // item. Once the banner has scrolled off, the bar is forced opaque.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (bannerHeight == 0) {
                        // This is how far the banner can scroll before its bottom meets the bar:
                        // banner size minus 45dp minus the status bar. For example, a 600px banner
                        // at density 3 with a 72px status bar gives 600 - 135 - 72 = 393.
                        bannerHeight = adapter.getBannerSize() - DisplayUtils.dp2px(getApplicationContext(), 45f) - statusBarHeight;
                        LogUtils.d("ProductDetail", "onScrolled---toorbarHeight=" + DisplayUtils.dp2px(getApplicationContext(), 45f) + ",statusHeight=" + statusBarHeight);
                    }
                    // When the finger moves up after the sum has gone negative, the stored
                    // negative distance is dropped so the upward count starts from zero.
                    if (dy > 0 && slideDistance < 0) {//手势向上滑动
                        slideDistance = 0;
                    }

                    // slideDistance sums dy since the last switch: positive when content moves up,
                    // negative when it moves down.
                    slideDistance += dy;
                    LogUtils.d("ProductDetail", "onScrolled---bannerHeight=" + bannerHeight + ",slideDistance=" + slideDistance + ",dy=" + dy);
                    // With the 393 example, upward scrolling that adds up to 393px makes the bar
                    // opaque, and downward scrolling of 207px (72 + 135) makes it transparent.
                    // Either switch resets the sum.
                    if (slideDistance >= bannerHeight) {
                        setTitleBarOpaque();
                        slideDistance = 0;
                    } else if (slideDistance <= -(statusBarHeight + DisplayUtils.dp2px(getApplicationContext(), 45f))) {
                        setTitleBarTransparent();
                        slideDistance = 0;
                    }

                } else {
                    // lineView is gone only in the transparent look, so its visibility tells
                    // whether the bar still needs to turn opaque.
                    if (lineView.getVisibility() == View.GONE) {
                        setTitleBarOpaque();
                        slideDistance = 0;
                    }
                }
            }
        });

        // Child clicks from the section rows are dispatched by view id. Ids not listed here are
        // ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.service_promise) {
                    showPromiseDialog();
                } else if (view.getId() == R.id.lookBt) {
                    showStreetDialog();
                } else if (view.getId() == R.id.lookAllBt) {
                    openServiceEvaluation();
                } else if (view.getId() == R.id.jinrudianpu1) {
                    openStoreDetailFromItem();
                }
            }
        });

        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is needed because dialing uses ACTION_CALL. When it is missing,
                // the answer comes back through onRequestPermissionsResult.
                if (PermissionUtils.hasPermission(NewProductDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                    showCallDialog();
                } else {
                    PermissionUtils.requestPermission(NewProductDetailActivity.this, Manifest.permission.CALL_PHONE, permissionRequestCode);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in goes to the login screen. Otherwise the current
                // user_favorite value chooses between unfollow and follow.
                if (LoginUtils.isLogin(getBaseContext())) {
                    if (isFavorite(product.user_favorite)) {
                        cancelAttention(product.id);
                    } else {
                        // attention
                        addAttention(product.id);
                    }
                } else {
                    gotoLogin();
                }
            }
        });

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreDetail();
            }
        });

        reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Booking needs a login. The order screen gets the same product id and store id
                // this screen received.
                if (LoginUtils.isLogin(getBaseContext())) {
                    openOrderConfirm();
                } else {
                    gotoLogin();
                }
            }
        });
    }

    /**
     * Passes this class's canonical name as skipTag to the login screen.
     */
    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(this, NewLoginActivity.class);
        intent.putExtra("skipTag", getClass().getCanonicalName());
        startActivity(intent);
    }

    private void showCallDialog() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_call_phone, null);
        // The number shown here and the one dialed in dialStorePhone are separate literals, so
        // changing one does not change the other.
        final String phone = "400-555-0100";

        ((TextView) view.findViewById(R.id.contentTV)).setText(phone);
        view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

        view.findViewById(R.id.callBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                dialStorePhone();
            }
        });

        callDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        callDialog.show();
        // After show(), the dialog window gets a transparent background so only the layout's own
        // shape shows. Its width is the screen width minus 60dp, and its height wraps the content.
        callDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = callDialog.getWindow().getAttributes();
        p.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60f);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        callDialog.getWindow().setAttributes(p);
    }

    /**
     * Each call inflates a new bottom sheet and replaces shareDialog. Both buttons close it first,
     * then share only if the product has loaded.
     */
    private void showShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                if (product != null) {
                    // The chat scene sends the link to a single conversation; the timeline scene
                    // used below posts it to the user's feed.
                    shareScene = SendMessageToWX.Req.WXSceneSession;
                    shareProduct();
                } else {
                    Toast.makeText(getBaseContext(), "亲，加载中...，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        view.findViewById(R.id.share_weixin_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                if (product != null) {
                    shareScene = SendMessageToWX.Req.WXSceneTimeline;
                    shareProduct();
                } else {
                    Toast.makeText(getBaseContext(), "亲，加载中...，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        shareDialog.show();

        // The window gets a transparent background and the slide animation style, is stretched to
        // the full screen width and is pinned to the bottom.
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        shareDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
        p.width = DisplayUtils.getScreenWidth(this);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        shareDialog.getWindow().setAttributes(p);
    }

    private void shareProduct() {
        if (product != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            // The shared link is the share URL base with the product id appended.
            webpage.webpageUrl = ApiUrls.PRODUCT_SHARE_URL + product.id;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            // An empty name or summary falls back to fixed promotional text.
            if (!TextUtils.isEmpty(product.name)) {
                msg.title = product.name;
            } else {
                msg.title = "上门化妆，就是悦美";
            }

            if (!TextUtils.isEmpty(product.summary)) {
                msg.description = product.summary;
            } else {
                msg.description = "爱美的女人有福啦！来悦美钦点你的专属美容师来你家提供上门美容服务吧";
            }

            // A bundled image is set as the thumbnail first, so the message still has one if the
            // download below fails.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_photo);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);

            if (!TextUtils.isEmpty(product.thumb)) {
                // When the product has a thumbnail URL, it is downloaded asynchronously and the
                // share waits for it. Success, exception and error each end in exactly one
                // shareToWeixin call.
                OkGo.<Bitmap>get(product.thumb).execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        try {
                            if (response.body() != null) {
                                // The downloaded image is scaled to 100x100 and replaces the
                                // bundled thumbnail. A null body keeps the bundled one.
                                Bitmap bm = Bitmap.createScaledBitmap(response.body(), 100, 100, true);
                                msg.thumbData = WXUtil.bmpToByteArray(bm, true);
                            }
                            shareToWeixin(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            shareToWeixin(msg);
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        shareToWeixin(msg);
                    }
                });
            } else {
                shareToWeixin(msg);
            }
        } else {
            ToastUtils.showToast(getBaseContext(), "没有启动微信分享");
        }
    }

    /**
     * ACTION_CALL places the call at once, without a dialer step; this is why CALL_PHONE is
     * checked before the dialog that leads here.
     */
    private void dialStorePhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4005550100");
        intent.setData(data);
        startActivity(intent);
    }

    private void openStoreDetail() {
        // The loop leaves stylists set to the last entry, and its stylist_id is parsed as the
        // store id. The home button that calls this is visible only when showProduct found at
        // least one stylist.
        Stylists stylists = null;
        for (int i = 0; i < product.stylists.size(); i++) {
            stylists = product.stylists.get(i);
        }

        Intent intent = new Intent();
        intent.setClass(this, NewStoreDetailActivity.class);
        intent.putExtra("storeId", Integer.valueOf(stylists.stylist_id));
        startActivity(intent);
    }

    private void openOrderConfirm() {
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }

    private void openStoreDetailFromItem() {
        // Makes the same last-stylist choice as openStoreDetail, but opens nothing when the list
        // is empty.
        Stylists stylists = null;
        for (int i = 0; i < product.stylists.size(); i++) {
            stylists = product.stylists.get(i);
        }

        if (stylists != null) {
            Intent intent = new Intent();
            intent.setClass(this, NewStoreDetailActivity.class);
            intent.putExtra("storeId", Integer.valueOf(stylists.stylist_id));
            startActivity(intent);
        }
    }

    private void openServiceEvaluation() {
        Intent intent = new Intent();
        intent.setClass(this, ServiceEvaluationActivity.class);
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    /**
     * The stylist data comes from the product held by the item at index 1, the service promise
     * item, and only the first stylist's street list is shown. With no stylists the dialog still
     * opens, with an empty list.
     */
    private void showStreetDialog() {
        View streetView = View.inflate(this, R.layout.popupwindow_look, null);
        ProductDetailMultipleItem product3Item = (ProductDetailMultipleItem) adapter.getData().get(1);
        Product product = product3Item.getProduct();
        if (product.stylists != null && product.stylists.size() > 0) {
            Stylists stylists = product.stylists.get(0);
            List<ProductServiceStreet.ProductServiceStreetResult> serverStreet = stylists.server_street_name;
            ServiceStreetAdapter adapter2 = new ServiceStreetAdapter(serverStreet);
            RecyclerView streetRV = (RecyclerView) streetView.findViewById(R.id.streetRV);
            streetRV.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            streetRV.setAdapter(adapter2);
        }

        streetView.findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                streetDialog.dismiss();
            }
        });

        streetDialog = new AlertDialog.Builder(this).setView(streetView).setCancelable(true).create();
        streetDialog.show();

        streetDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        streetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = streetDialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        streetDialog.getWindow().setAttributes(p);
    }

    /**
     * Nothing opens until showServicePromises has stored a list. Each open builds a new view and a
     * new dialog.
     */
    private void showPromiseDialog() {
        if (servicePromises != null) {
            showServicePromises2(servicePromises);
            promiseDialog = new AlertDialog.Builder(this).setView(promiseView).setCancelable(true).create();
            promiseDialog.show();

            promiseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            promiseDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
            WindowManager.LayoutParams p = promiseDialog.getWindow().getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            promiseDialog.getWindow().setAttributes(p);
        }
    }

    /**
     * Finds every view and moves the toolbar down by the status bar height. It hides the bottom
     * menu until a product loads and starts with the transparent bar.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        toolbarContainer = (LinearLayout) findViewById(R.id.toolbarLL);
        toolbarView = (RelativeLayout) findViewById(R.id.toolbar);
        attentionImage = (ImageView) findViewById(R.id.attentionIV);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        lineView = findViewById(R.id.lineView);
        touLayout = (LinearLayout) findViewById(R.id.tou);
        bottomMenu = (LinearLayout) findViewById(R.id.main_bottom_menu);
        followLayout = (LinearLayout) findViewById(R.id.guanzhu);
        followLayout = (LinearLayout) findViewById(R.id.guanzhu);
        bottomMenu.setVisibility(View.GONE);
        productLayout = (LinearLayout) findViewById(R.id.productLL);
        commentLayout = (LinearLayout) findViewById(R.id.commentLL);
        detailLayout = (LinearLayout) findViewById(R.id.detailLL);
        serviceLayout = (LinearLayout) findViewById(R.id.serviceLL);
        homeLayout = (LinearLayout) findViewById(R.id.main_home);
        shareButton = (ImageButton) findViewById(R.id.share_new);
        reserveButton = (Button) findViewById(R.id.product_reserve_btn);

        productTextView = (TextView) findViewById(R.id.productTV);
        appraiseTextView = (TextView) findViewById(R.id.appraiseTV);
        detailTextView = (TextView) findViewById(R.id.detailTV);

        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) toolbarView.getLayoutParams();
        p.topMargin = statusBarHeight;
        toolbarView.setLayoutParams(p);
        setTitleBarTransparent();
    }

    /**
     * Both looks swap the icons, the tou layout, the container background and the divider
     * together. lineView's visibility is what the scroll listener reads to learn the current look.
     */
    private void setTitleBarTransparent() {
        shareButton.setImageResource(R.drawable.details_btn_share01);
        touLayout.setVisibility(View.GONE);
        toolbarContainer.setBackgroundColor(0x00000000);
        lineView.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.details_btn_return01);
    }

    private void setTitleBarOpaque() {
        shareButton.setImageResource(R.drawable.details_btn_share02);
        touLayout.setVisibility(View.VISIBLE);
        toolbarContainer.setBackgroundColor(getResources().getColor(R.color.col_ffffff));
        lineView.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.details_btn_return02);
    }


    @Override
    public void onCommentsError() {

    }

    /**
     * A status of 1 shows the selected icon; any other value shows the plain one.
     */
    public void setAttentionIcon(int status) {
        if (status == 1) {
            attentionImage.setBackgroundResource(R.drawable.details_icon_tab_sel02);
        } else {
            attentionImage.setBackgroundResource(R.drawable.details_icon_tab02);
        }
    }

    /**
     * Appends to the list inside commentItem and redraws only that row. total_count is stored
     * separately, so it can differ from the number of comments held. commentItem must already
     * exist from showProduct.
     */
    @Override
    public void showComments(int total_count, List<Comment> data) {
        if (data != null) {
            commentItem.getProductCommentList().addAll(data);
            commentItem.setAllCommentsCount(total_count);
            adapter.notifyItemChanged(commentPosition);
        }
    }

    @Override
    public void showProduct(Product product) {
        // The field is set even when the product is null, so the share handlers can tell that none
        // has loaded. Items 0, 1 and 2 below all wrap the same product, and the comment item
        // follows them at index 3.
        this.product = product;
        setTitleBarTransparent();
        if (product != null) {
            List<ProductDetailMultipleItem> mData = new ArrayList<>();
            mData.add(new ProductDetailMultipleItem(0, product));
            servicePromiseItem = new ProductDetailMultipleItem(1, product);
            mData.add(servicePromiseItem);
            mData.add(new ProductDetailMultipleItem(2, product));

            commentItem = new ProductDetailMultipleItem(3, new ArrayList<Comment>());
            mData.add(commentItem);
            commentPosition = mData.size() - 1;

            shopKnowItem = new ProductDetailMultipleItem(7, new ShopKnowResponse());
            shopKnowItem.setProduct(product);
            // The tips item is always created so showShopKnow has something to fill, but it is
            // added to the list only when service_form is not "2".
            if (!"2".equals(product.service_form)) {
                mData.add(shopKnowItem);
            }

            // Only whether any stylist exists matters here. It decides both the store item and the
            // home button's visibility.
            Stylists stylists = null;
            for (int i = 0; i < product.stylists.size(); i++) {
                stylists = product.stylists.get(i);
            }

            if (stylists != null) {
                mData.add(new ProductDetailMultipleItem(4, product));
                homeLayout.setVisibility(View.VISIBLE);
            } else {
                homeLayout.setVisibility(View.GONE);
            }

            // Recorded before the add, so it holds the index of the detail item.
            detailPosition = mData.size();
            mData.add(new ProductDetailMultipleItem(5, productId));

            adapter.addData(mData);

            // The follow-up loads start only after the items they fill exist, because their
            // callbacks write into commentItem, shopKnowItem and servicePromiseItem.
            presenter.loadComments(productId);

            bottomMenu.setVisibility(View.VISIBLE);
            setAttentionIcon(product.user_favorite);
            presenter.loadShopKnow();

            // Category 2048 is sent as is and all others as 1. productId must parse as an integer
            // here.
            if (this.product.cate_id == 2048) {
                presenter.loadServicePromises(2048, Integer.valueOf(productId));
            } else {
                presenter.loadServicePromises(1, Integer.valueOf(productId));
            }
        }
    }

    /**
     * The tips item's index is not stored and the item may not be in the list at all, so the whole
     * list is redrawn.
     */
    @Override
    public void showShopKnow(ShopKnowResponse response) {
        if (response != null) {
            shopKnowItem.setShopKnowResponse(response);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProductError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getBaseContext(), msg);
        }
    }

    /**
     * The list is kept for the promise dialog and also handed to the item at index 1, and that row
     * is redrawn.
     */
    @Override
    public void showServicePromises(List<ServicePromiseResponse.ServicePromise> servicePromises) {
        this.servicePromises = servicePromises;
        servicePromiseItem.setServicePromise(this.servicePromises);
        adapter.notifyItemChanged(1);
    }

    /**
     * Runs after cancelAttention's request succeeds. The follower count lives on the product in
     * the item at productPosition and is lowered only while above zero, so it never goes below 0.
     * The local broadcast lets receivers registered for that action refresh user info.
     */
    @Override
    public void onFavoriteSuccess() {
        ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.cancel_attention_success));
        product.user_favorite = 0;
        setAttentionIcon(0);

        ProductDetailMultipleItem product3Item = (ProductDetailMultipleItem) adapter.getData().get(productPosition);
        Product product = product3Item.getProduct();
        if (product.product_favorite_count > 0) {
            Integer count = product.product_favorite_count;
            count--;
            product.product_favorite_count = count;
            adapter.notifyItemChanged(productPosition);
        }

        Intent intent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * Only a non-empty message closes the screen, 1500ms after the toast. An empty one leaves the
     * screen open.
     */
    @Override
    public void onProductFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getBaseContext(), msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * The unfollow failed, so the followed state and the selected icon are put back.
     */
    @Override
    public void onFavoriteError() {
        ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.cancel_attention_fail));
        product.user_favorite = 1;
        setAttentionIcon(1);
    }

    /**
     * Runs after the follow succeeds. The count on the item at productPosition goes up by one with
     * no upper bound, and the same refresh broadcast as onFavoriteSuccess is sent.
     */
    @Override
    public void onRequestSuccess() {
        product.user_favorite = 1;
        setAttentionIcon(1);
        ToastUtils.showToast(getBaseContext(), "关注成功！");
        ProductDetailMultipleItem product3Item = (ProductDetailMultipleItem) adapter.getData().get(productPosition);
        Product product = product3Item.getProduct();
        Integer count = product.product_favorite_count;
        count++;
        product.product_favorite_count = count;
        adapter.notifyItemChanged(productPosition);

        Intent intent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * A failed follow resets the state and icon to not followed, undoing the early switch made by
     * addAttention.
     */
    @Override
    public void onRequestError() {
        product.user_favorite = 0;
        setAttentionIcon(0);
        ToastUtils.showToast(getBaseContext(), "关注过此商品啦！");
    }

    /**
     * Sets the stored login flag in the userInfo preferences to false before opening the login
     * screen with this class as skipTag.
     */
    @Override
    public void onNeedLogin() {
        ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.account_not_login));
        SpUtils.getInstance("userInfo").putBoolean2("loginStatus", false);
        Intent intent = new Intent(this, NewLoginActivity.class);
        intent.putExtra("skipTag", NewProductDetailActivity.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * Appends a type 6 item holding the product's commend list after the existing sections and
     * redraws the last position. It needs product to be loaded.
     */
    public void addRecommendItem() {
        recommendItem = new ProductDetailMultipleItem(6, productId);
        recommendItem.setRecommendList(product.commend);
        adapter.getData().add(recommendItem);
        adapter.notifyItemChanged(adapter.getData().size() - 1);
    }

    /**
     * The order of setup matters. The presenter must exist before readIntentExtras asks it to
     * load, and the views and adapter must exist before the listeners attach to them and before
     * the product callback fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        // The status bar helper, set up as the screen opens and released in onDestroy.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new ProductDetailPresenter(this, getBaseContext());
        initViews();
        initRecyclerView();
        initListeners();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen is destroyed, then the status bar helper if one
        // was set.
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntentExtras reads getIntent(), so the new intent replaces the old one first.
        setIntent(intent);
        // The old sections are dropped before the new product loads, so showProduct's addData
        // appends to an empty list and the positions it records stay correct.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        readIntentExtras();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by the service button is handled. A grant opens the call dialog
        // and a denial shows a toast.
        if (requestCode == permissionRequestCode) {
            if (PermissionUtils.allGranted(grantResults)) {
                showCallDialog();
            } else {
                ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.not_permission_call_service));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adapter != null) {
            // The banner is started while the screen is visible and stopped again in onStop. Both
            // calls are skipped if the adapter is null.
            adapter.startBanner();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopBanner();
        }
    }

}
