/*
 * Lists coupons that can be claimed from the coupon center, page by page, and lets the user claim
 * one by tapping a child view in its row. The presenter delivers pages to onCouponsLoaded or
 * onLoadFailed, which create the adapter on first use. A tap on an unclaimed row records its
 * position, opens a modal loading dialog and sends the claim request. The result arrives in
 * onReceiveSucceeded or onReceiveFailed, which keep the dialog up for at least minLoadingTime
 * after it opened before closing it and reporting the outcome, and onDestroyView cancels pending
 * delayed callbacks, closes the dialog and releases the presenter.
 */
package com.ellano.app.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.adapter.GetCouponsAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.CouponsCenter;
import com.ellano.app.presenter.CouponCenterPresenter;
import com.ellano.app.presenter.CouponCenterView;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GetCouponsCenterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CouponCenterView {

    private RecyclerView recyclerView;
    private GetCouponsAdapter adapter;
    private CouponCenterPresenter presenter;

    private int couponType;

    /**
     * Position of the row whose claim is in flight; showReceiveSuccess updates this row, so it
     * must still index the same item when the result arrives.
     */
    private int selectedPosition;

    /**
     * Time the loading dialog was shown, set by showLoadingDialog and measured against by both
     * claim callbacks.
     */
    private long requestTime;
    //loading 弹窗的最短显示时长
    private long minLoadingTime = 1500;
    private AlertDialog loadingDialog;
    /**
     * Posts the delayed dialog dismissals; onDestroyView removes any still pending.
     */
    private Handler handler = new Handler();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        presenter = new CouponCenterPresenter(this, getContext());
        loadCoupons();
    }

    private void receiveCoupon(int couponId){

        showLoadingDialog();

        presenter.receiveCoupon(couponId);
    }

    private void loadCoupons(){
        int oldPageCount = presenter.getPageCount();
        // Asks for the page after the presenter's current count, passing the type set through
        // setCouponType.
        presenter.loadCouponCenter(oldPageCount+1, couponType);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GetCouponsAdapter(new ArrayList<CouponsCenter>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows already claimed ignore the tap, so the same row cannot send a second claim.
                if (!GetCouponsCenterFragment.this.adapter.isReceived(position)){
                    //领取的item 锁定
                    selectedPosition = position;
                    //发送领取请求
                    receiveCoupon(((CouponsCenter) GetCouponsCenterFragment.this.adapter.getData().get(position)).getId());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_coupons_center, container, false);
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }


    private void showLoadingDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_loading, null);
        dialogBuilder.setView(layout);

        // Back cannot cancel it, and below outside touches cannot either, so the dialog stays
        // until a claim callback dismisses it.
        loadingDialog = dialogBuilder.setCancelable(false).create();

        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window attributes are changed after show(), giving the dialog a fixed width of 300
        // dp converted to pixels and a height that wraps its content.
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DisplayUtils.dp2px(getContext(), 300.0F);
        loadingDialog.getWindow().setAttributes(params);

        // Taken after the dialog is visible, marking the start of the minimum display time.
        requestTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes every pending dismissal Runnable so none runs against the destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter.release();
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (adapter==null){ initRecyclerView(); }

        // Resets the footer so scrolling can retry the failed page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onCouponsLoaded(List<CouponsCenter> couponsCenterList) {
        if (adapter==null){ initRecyclerView(); }

        adapter.addData(couponsCenterList);

        // A full page means more may follow, while a short or empty page ends paging; with a page
        // size of 10, a page of 7 rows calls loadMoreEnd.
        if (couponsCenterList!=null && couponsCenterList.size()>0 && couponsCenterList.size()>=presenter.getPageSize()){
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
        }
    }



    @Override
    public void onLoadMoreRequested() {
        loadCoupons();
    }

    @Override
    public void onReceiveSucceeded() {
        long curTime = System.currentTimeMillis();
        long deltaTime = curTime - requestTime;
        // A result 400 ms after the dialog opened falls to the else branch and is delayed 1100 ms,
        // so the dialog shows for 1500 ms in all; a result after 2000 ms is handled at once.
        if (deltaTime>minLoadingTime) {
            loadingDialog.dismiss();
            showReceiveSuccess();
        }else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    showReceiveSuccess();
                }
            }, minLoadingTime - deltaTime);
        }

        //领取成功后，通知刷新用户信息
        Intent intent = new Intent("com.ellano.app.update_userinfo");
        // Sent at once rather than after the dialog delay, through the local broadcast manager, so
        // only receivers registered in this process for that action hear it.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void showReceiveSuccess() {
        ToastUtils.show(getContext(), getResources().getString(R.string.get_coupons_success));
        // The item is fetched, marked as received, and its send count and the user's own count are
        // each raised by one; notifyItemChanged then redraws just that row.
        CouponsCenter couponsCenter = (CouponsCenter) adapter.getData().get(selectedPosition);
        adapter.markReceived(selectedPosition);
        couponsCenter.setSend_count(couponsCenter.getSend_count()+1);
        couponsCenter.setUser_coupon_count(couponsCenter.getUser_coupon_count()+1);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onReceiveFailed() {
        long curTime = System.currentTimeMillis();
        long deltaTime = curTime - requestTime;
        // Follows the same minimum display rule as onReceiveSucceeded, but leaves the row
        // unchanged and only shows a failure toast.
        if (deltaTime>minLoadingTime) {
            loadingDialog.dismiss();
            ToastUtils.show(getContext(), getResources().getString(R.string.get_coupons_fail));
        }else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    ToastUtils.show(getContext(), getResources().getString(R.string.get_coupons_fail));
                }
            }, minLoadingTime - deltaTime);
        }
    }

}
