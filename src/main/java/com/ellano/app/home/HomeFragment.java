/*
 * Runs the home screen: it binds the views, builds a list of five sections backed by one
 * HomeResponse, and lets a HomePresenter2 held as HomeContract.HomeView load data and report back
 * through the HomeContract.HomePresenter methods implemented here. onActivityCreated sets
 * everything up and calls refreshData, which pull-to-refresh and local broadcasts call again
 * later. handleHome pushes a loaded response into every section and passes special-section data to
 * the presenter; clickAdvert first loads an advert image into a placeholder view and then shows a
 * dialog sized to that image. onDestroyView releases the presenter, unregisters the receiver and
 * dismisses the last advert dialog.
 */
package com.ellano.app.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.category.CategoryProductActivity;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.city.DefaultCity;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.main.MainActivity;
import com.ellano.app.messagecenter.MessageCenterActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.search.SearchActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.HomePresenter {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_local)
    TextView locationTV;
    @BindView(R.id.image_title)     //首页专场标题
            TextView imageTitle;
    @BindView(R.id.ll_title)       //搜索按钮
            LinearLayout searchProductLL;
    @BindView(R.id.messageCenterIV)     //消息按钮
            ImageView messageCenterIV;
    @BindView(R.id.placeholderSDV)      //点击广告ID规定位置
            SimpleDraweeView placeholderSDV;
    @BindView(R.id.toolbarRootRL)
            RelativeLayout toolbarRootRL;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onActivityCreated before the receiver is registered, because onReceive and
     * refreshData call it.
     */
    private HomeContract.HomeView presenter;
    /**
     * Stays null until initRecyclerView runs, which is why the banner start and stop methods check
     * it.
     */
    private HomeMultipleAdapter adapter;
    private HomeUpdateReceiver updateReceiver;
    /**
     * Replaced each time an advert image finishes loading; only the most recent dialog is
     * dismissed in onDestroyView.
     */
    private AlertDialog advertDialog;
    private SimpleDraweeView advertImageView;

    public void onVisibilityChanged(boolean visibility) {
    }

    /**
     * 开启滚动
     */
    public void startAutoScroll() {
        // Calls made before onActivityCreated find no adapter and do nothing.
        if (adapter != null) {
            adapter.startBanner();
        }
    }

    /**
     * 暂停滚动
     */
    public void stopAutoScroll() {
        if (adapter != null) {
            adapter.stopBanner();
        }
    }

    /**
     * 按类型进入分类页
     *
     * @param type
     */
    private void startCategory(int type) {
        // The type codes come from bindListeners: 1, 64, 128, 512 or 2048.
        Intent intent = new Intent(getActivity(), CategoryProductActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void openProductDetail(String productId) {
        Intent intent = new Intent(getActivity(), NewProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    private void openStoreDetail(String storeId) {
        try {
            Intent intent = new Intent(getActivity(), NewStoreDetailActivity.class);
            // A non-numeric id such as "12a" makes Integer.valueOf throw NumberFormatException,
            // which is caught, so the store page is simply not opened.
            intent.putExtra("storeId", Integer.valueOf(storeId));
            startActivity(intent);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    private void registerReceivers() {
        // The filter accepts three actions. Registration goes through LocalBroadcastManager, so
        // only broadcasts sent inside this app arrive, and onDestroyView must unregister the same
        // receiver.
        IntentFilter intentFilter = new IntentFilter("HomeFragment.update");
        intentFilter.addAction("update_city");
        intentFilter.addAction("update_main_message_number");
        updateReceiver = new HomeUpdateReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, intentFilter);
    }

    private class HomeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // update_city only redraws the city label and the message action only reloads the
            // unread count; any other matching action, which here is HomeFragment.update, triggers
            // a full refresh.
            if (intent.getAction().equals("update_city")) {
                showSelectedCity();
            } else if (intent.getAction().equals("update_main_message_number")) {
                presenter.loadUnreadCount();
            } else {
                refreshData();
            }
        }
    }

    /**
     * 打开广告页面
     *
     * @param url
     */
    private void openAdDetail(String url) {
        Intent intent = new Intent(getActivity(), AdDetailActivity.class);
        intent.putExtra("adLink", url);
        startActivity(intent);
    }

    private void refreshData() {
        // The city label comes from local preferences and is set at once; the three presenter
        // loads follow.
        showSelectedCity();

        presenter.loadHomeData();

        presenter.loadHotProduct();
        presenter.loadUnreadCount();
    }

    /**
     * 显示用户所选城市
     */
    private void showSelectedCity() {
        // The selected city is stored as JSON in the "ELLANO" preferences. If it is missing or
        // empty, DefaultCity is used.
        String selectedCity = SpUtils.getInstance("ELLANO").getString("selectedCity");
        LogUtils.log("bzf", "selectionCity=" + selectedCity);
        CitySuspension cityDetail = null;
        // A stored value that parses to null, such as the JSON text null, leaves cityDetail null,
        // so the check below keeps the current label.
        if (!TextUtils.isEmpty(selectedCity)) {
            cityDetail = new Gson().fromJson(selectedCity, CitySuspension.class);
        } else {
            cityDetail = new DefaultCity();
        }
        if (cityDetail != null && cityDetail.getCity() != null) {
            locationTV.setText(cityDetail.getCity());
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The paired ids share a category code; taps on any other child view are ignored.
                switch (view.getId()) {
                    case R.id.makeUpLL:
                    case R.id.moreMakeUpIB: //进入彩妆
                        startCategory(1);
                        break;
                    case R.id.ciliaLL:
                    case R.id.moreCiliaIB:
                        startCategory(64);
                        break;
                    case R.id.halfEverLL:
                    case R.id.moreHalfEverIB:
                        startCategory(128);
                        break;
                    case R.id.trainLL:
                        startCategory(512);
                        break;
                    case R.id.beautyClinicLL:
                        startCategory(2048);
                        break;
                }
            }
        });

        searchProductLL.setOnClickListener(new View.OnClickListener() {  //搜索按钮
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        locationTV.setOnClickListener(new View.OnClickListener() {  //选择城市按钮
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).openChooseCity();
            }
        });
        messageCenterIV.setOnClickListener(new View.OnClickListener() { //消息按钮
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }

        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The toolbar's top margin is set to the status bar height, so the toolbar is laid out
        // below the status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRootRL.getLayoutParams();
        marginLayoutParams.topMargin = statusBarHeight;
        toolbarRootRL.setLayoutParams(marginLayoutParams);
        // One span, together with the span lookup that always returns 1, makes every section take
        // the full width like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Five entities, keyed 1 to 5, share one empty HomeResponse until handleHome sets the
        // loaded response on each of them.
        List<HomeItemEntity> itemEntities = new ArrayList<>();
        HomeResponse response = new HomeResponse();

        itemEntities.add(new HomeItemEntity(1, response));
        itemEntities.add(new HomeItemEntity(2, response));
        itemEntities.add(new HomeItemEntity(3, response));
        itemEntities.add(new HomeItemEntity(4, response));
        itemEntities.add(new HomeItemEntity(5, response));
        adapter = new HomeMultipleAdapter(itemEntities);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; there is no load-more at the bottom.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadHome() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void clickAdvert(final HomeResponse.Advertising advertising) {
        // Nothing happens when there is no advert or its image URL is empty.
        if (advertising != null && !TextUtils.isEmpty(advertising.getImage())) {
            // 先清除之前的缓存
            ImageLoader.evictImage(advertising.getImage());
            // The dialog is built only in onFinalImageSet, once the image has loaded and its size
            // is known; a failed load never opens a dialog.
            ImageLoader.loadImageWithListener(placeholderSDV, advertising.getImage(), new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo != null) {
                        // Width over height, e.g. 600 by 900 gives about 0.67; a width of 0 gives
                        // 0, which the next check turns into 1.
                        float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                        LogUtils.log("bzf", "imageInfo.getWidth()" + imageInfo.getWidth() + ",imageInfo.getHeight()=" + imageInfo.getHeight() + ",aspectRatio=" + aspectRatio);
                        if (aspectRatio <= 0) {
                            aspectRatio = 1;
                        }
                        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_advert, null);
                        advertImageView = (SimpleDraweeView) contentView.findViewById(R.id.simpleDraweeView);
                        advertImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                advertDialog.dismiss();
                                // A link of "#" only closes the dialog and opens no page.
                                if ("#".equals(advertising.getLink())) {
                                    return;
                                }
                                // 广告类型:0/1广告页,2店铺,3产品
                                if (advertising.getAd_type() == 1 || advertising.getAd_type() == 0) {
                                    openAdDetail(advertising.getLink());
                                } else if (advertising.getAd_type() == 2) {
                                    openStoreDetail(advertising.getLink());
                                } else if (advertising.getAd_type() == 3) {
                                    // For any other ad type the tap only closes the dialog.
                                    openProductDetail(advertising.getLink());
                                }
                            }
                        });
                        contentView.findViewById(R.id.closeIB).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                advertDialog.dismiss();
                            }
                        });
                        advertImageView.setAspectRatio(aspectRatio);
                        ImageLoader.loadAutoPlayImage(advertImageView, advertising.getImage());
                        // Being non-cancelable, the dialog ignores the back key and outside taps;
                        // only the image or the close button dismisses it.
                        advertDialog = new AlertDialog.Builder(getActivity())
                                .setView(contentView)
                                .setCancelable(false)
                                .create();

                        advertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The placeholder is removed from the toolbar once the dialog
                                // closes; the null check covers a dismissal after the view fields
                                // were cleared.
                                if (placeholderSDV != null) {
                                    toolbarRootRL.removeView(placeholderSDV);
                                }
                            }
                        });

                        advertDialog.show();
                        // The window background is made fully transparent so only the inflated
                        // content is visible.
                        advertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

                        // The window attributes are changed after show(), on the window the dialog
                        // has created: width is the screen width less 60 dp as converted by
                        // DisplayUtils.dip2px, and height wraps the content.
                        WindowManager.LayoutParams layoutParams = advertDialog.getWindow().getAttributes();
                        layoutParams.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dip2px(getContext(), 60);
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        advertDialog.getWindow().setAttributes(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * 展示首页数据
     *
     * @param response
     */
    @Override
    public void handleHome(HomeResponse response) {
        refreshLayout.finishRefresh();
        // Every section entity gets the same response, then one full notify redraws all five.
        List<HomeItemEntity> homeItemEntities = adapter.getData();
        for (int i = 0, size = homeItemEntities.size(); i < size; i++) {
            HomeItemEntity entity = homeItemEntities.get(i);
            entity.setResponse(response);
        }
        adapter.notifyDataSetChanged();
        // The response must not be null, because getHome_tc is called on it here.
        HomeResponse.HOME_TC home_tcList = response.getHome_tc();//首页专场data根结点
        if (home_tcList != null) {
            // The special-section data goes to the presenter's showAdvertising; without a home_tc
            // node no advert is handled.
            presenter.showAdvertising(home_tcList.getData());
        }
    }

    @Override
    public void clickStylist(Integer messageNumber) {
        // A null or zero count shows the normal icon; any positive count shows the highlighted
        // one.
        if (messageNumber != null && messageNumber > 0) {
            messageCenterIV.setImageResource(R.drawable.home_icon_info_sel);
        } else {
            messageCenterIV.setImageResource(R.drawable.home_icon_info_nor);
        }
    }

    /*
     *  首页设置专场title
     *  */
    @Override
    public void clickLink(String url) {
        // An empty or null value leaves the previous title in place.
        if (!TextUtils.isEmpty(url)) {
            String title = url;
            imageTitle.setText(title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the @BindView fields; it must run before any step below that touches a view.
        ButterKnife.bind(this, getView());
        presenter = new HomePresenter2(this);

        // The order matters: the receiver needs the presenter, bindListeners needs the adapter
        // from initRecyclerView, and refreshData runs last, once everything is wired.
        registerReceivers();
        initRecyclerView();
        bindListeners();
        refreshData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the presenter and unregisters the receiver added in registerReceivers, so later
        // broadcasts no longer reach this fragment.
        presenter.release();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);

        // Any exception thrown while dismissing the dialog is printed and swallowed, so view
        // teardown still finishes.
        try {
            if (advertDialog != null) {
                advertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
