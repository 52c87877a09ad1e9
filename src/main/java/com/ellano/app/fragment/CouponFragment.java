/*
 * Lists the user's coupons (requested with status 0) in a paged pull-to-refresh list. When the
 * host activity was started with chooseCoupon true, a tap returns that coupon as the activity
 * result. getCouponList is the single loader: pull-down restarts at page 1, pull-up asks for the
 * next page, and the page field moves only on a successful response. A reply containing a
 * particular escaped marker triggers an auto-login and a repeat of the same request, with count
 * capping the repeats. The latest request's Cancelable is kept so it can be cancelled later.
 */
package com.ellano.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellano.app.R;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.adapter.CouponAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.Coupon;
import com.ellano.app.bean.CouponsResult;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;
import com.ellano.app.widget.PullToRefreshListViewUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class CouponFragment extends BaseFragment {

    private PullToRefreshListView mPullToRefreshListView;
    private CouponAdapter mAdapter;
    /**
     * Number of requests since the last successful response. Each call increments it and success
     * resets it to 0, which bounds the auto-login retry loop.
     */
    private int count = 0;
    private ArrayList<Coupon> coupons;
    /**
     * Last page loaded successfully. Pull-up asks for page + 1, and the success handler commits
     * the new value.
     */
    private int page = 1;//分页
    private Context mContext;
    private GifImageView mLoadingIcon;
    private TextView mNoDataMsg;
    /**
     * Holds only the most recent request; every getCouponList call overwrites it.
     */
    private Callback.Cancelable cancelable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.coupon_listview);
        mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);//加载进度条
        mNoDataMsg = (TextView) view.findViewById(R.id.no_data_msg);
        mContext = getActivity();
        initListView();
        getCouponList(page);
        return view;


    }

    private void initListView() {

        coupons = new ArrayList<>();
        mAdapter = new CouponAdapter(getActivity(), coupons);
        mPullToRefreshListView.setAdapter(mAdapter);

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListViewUtil.initBoth(mPullToRefreshListView);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getCouponList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field is not advanced here. If this request fails, the next pull-up asks for
                // the same page again.
                getCouponList(page + 1);
            }
        });

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择优惠券模式下，返回所选优惠券
                boolean chooseCoupon = getActivity().getIntent().getBooleanExtra("chooseCoupon", false);
                if (chooseCoupon) {
                    Intent intent = new Intent();
                    // The click position is one ahead of the list index, so position 1 maps to
                    // coupons index 0.
                    Coupon coupon = coupons.get(position - 1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupon", coupon);
                    intent.putExtras(bundle);
                    // The caller receives the coupon under the "coupon" extra with result code 8.
                    getActivity().setResult(8, intent);
                    getActivity().finish();
                }
            }
        });

    }

    private void getCouponList(final int page) {
        mLoadingIcon.setVisibility(View.VISIBLE);
        String url = "http://crm.shop.example/open/api?method=mall.user.coupon.list";
        RequestParams params = new RequestParams(url);
        params.addParameter("page", page);
        params.addParameter("status", 0);
        count++;
        cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println("优惠券列表++" + result);
                if (result.contains("\"error_response\":false")) {
                    mPullToRefreshListView.onRefreshComplete();
                    count = 0;
                    // The outer field is committed only now, so the page number tracks what is
                    // actually shown.
                    CouponFragment.this.page = page;
                    Gson gson = new Gson();
                    CouponsResult couponsResult = gson.fromJson(result, CouponsResult.class);
                    //上拉下拉更新数据集合
                    if (page == 1)//下拉刷新----数据集合为空
                        coupons.clear();
                    // Page 1 replaces the list and later pages append to it. For example, ten
                    // coupons on page 1 followed by ten on page 2 gives twenty.
                    coupons.addAll(couponsResult.response);

                    mAdapter.setDataChange(coupons);
                    // The no-data message reflects the whole accumulated list, not only the latest
                    // page.
                    if (coupons.size() == 0) {
                        mNoDataMsg.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataMsg.setVisibility(View.GONE);
                    }
                    mLoadingIcon.setVisibility(View.GONE);
                } else if (result.contains("\\u672a\\u767b\\u5f55")) {
                    // count is incremented before each request. The first call makes it 1, and the
                    // tenth consecutive marker reply sees 10 and opens LoginActivity. That allows
                    // at most nine auto-login retries.
                    if (count >= 10) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        LoginUtils.autoLogin(getActivity());
                        // Repeats with the same page argument. The refresh indicator stays active
                        // because onRefreshComplete is not called on this path.
                        getCouponList(page);
                    }
                } else {
                    mPullToRefreshListView.onRefreshComplete();
                    mLoadingIcon.setVisibility(View.GONE);
                    try {
                        // Shows the text JsonUtils.parseField pulls from the reply. If parsing
                        // fails, a generic data-error toast is shown instead.
                        ToastUtil.setMessage(getActivity(), JsonUtils.parseField(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.setMessage(getActivity(), "数据异常");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.setMessage(mContext, "网络异常");
                mPullToRefreshListView.onRefreshComplete();
                mLoadingIcon.setVisibility(View.GONE);
                // Cancels the stored handle. This is the request that just failed unless another
                // call has replaced it since.
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest pending request so its callbacks do not touch views after the
        // fragment is destroyed.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
