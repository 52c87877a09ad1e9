/*
 * Shows one tab of the user's paged coupon list, filtered by the coupon type set from outside.
 * Once the view exists it creates the presenter and requests the next page. The presenter answers
 * through onCouponsLoaded or onLoadFailed, and each answer builds the adapter on first use, so the
 * list is attached only after a response arrives. Scrolling to the end calls onLoadMoreRequested,
 * which repeats the page request, and each non-empty page pushes the total count up to the hosting
 * CouponsActivity for its tab.
 */
package com.ellano.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.activity.CouponsActivity;
import com.ellano.app.activity.GetCouponsCenterActivity;
import com.ellano.app.adapter.CouponsAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.Coupon;
import com.ellano.app.presenter.CouponListPresenter;
import com.ellano.app.presenter.CouponListView;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CouponListView {

    private RecyclerView recyclerView;
    private CouponsAdapter adapter;

    private CouponListPresenter presenter;

    /**
     * Read when requesting pages and when creating the adapter, so setCouponType must be called
     * before onActivityCreated runs.
     */
    private int couponType;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.couponsRV);
        presenter = new CouponListPresenter(this, getContext());
        setupPlaceholder();
        //数据加载
        loadCoupons();
    }

    private void setupPlaceholder(){
    }

    private void loadCoupons(){
        // Requests the page after the presenter's current count; a count of 2 asks for page 3.
        int oldPageCount = presenter.getPageCount();
        presenter.loadCoupons(couponType, oldPageCount+1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupons, container, false);
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    private void initAdapter(){
        // The guard keeps repeated callbacks from replacing the adapter and losing the rows
        // already added.
        if (adapter==null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CouponsAdapter(new ArrayList<Coupon>(), couponType);
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recyclerView);

            // The adapter shows this while it holds no rows; its button leads to the coupon center
            // where coupons can be claimed.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_coupons, null);
            emptyView.findViewById(R.id.toGetCouponsBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGetCouponsCenter();
                }
            });
            adapter.setEmptyView(emptyView);
        }
    }

    private View emptyView;

    private void openGetCouponsCenter(){
        Intent intent = new Intent(getActivity(), GetCouponsCenterActivity.class);
        startActivity(intent);
    }

    /**
     * 根据优惠券的类型，展示其优惠券的总数量
     */
    public void notifyTabChanged(int couponType, int count) {
        // Casts the host, so this fragment must sit inside a CouponsActivity. Type 0 updates the
        // unused count, 1 the used count, and any other value the expired count.
        CouponsActivity activity = (CouponsActivity) getActivity();
        if (couponType == 0)
            activity.setUnusedCount(count);
        else if (couponType == 1)
            activity.setUsedCount(count);
        else
            activity.setExpiredCount(count);
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        initAdapter();

        if (!TextUtils.isEmpty(errorMsg))
            ToastUtils.show(getContext(), errorMsg);

        // Resets the loading footer so a later scroll can request the same page again.
        adapter.loadMoreComplete();
    }

    @Override
    public void onCouponsLoaded(List<Coupon> couponList, int totalCoupons) {
        initAdapter();

        // A null or empty page is treated as the end of the list: loadMoreEnd stops further
        // requests and the tab count is left as it was.
        if (couponList!=null && couponList.size()>0) {
            adapter.addData(couponList);
            adapter.loadMoreComplete();
            //内层fragment 刷新外层activity的优惠券数量计数
            notifyTabChanged(couponType, totalCoupons);
        }else{
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadCoupons();
    }

}
