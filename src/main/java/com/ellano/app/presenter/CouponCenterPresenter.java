/*
 * Drives a coupon screen with two requests. loadCouponCenter fetches a page of coupons of a given
 * type, fifteen per page, and receiveCoupon posts a coupon id to claim it. Both read the OkGo
 * string reply and answer through CouponCenterView, whose methods split into loading outcomes and
 * claiming outcomes. pageCount records how many non-empty pages arrived. release() nulls view and
 * context, and each callback checks view first, so late replies are ignored.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.bean.CouponsCenter;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class CouponCenterPresenter implements Releasable {
    private CouponCenterView view;
    private Context mContext;
    private int pageCount=0;//页面计数器
    private int pageSize=15;//默认每页15条数据

    public CouponCenterPresenter(CouponCenterView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void release() {
        view=null;
        mContext=null;
    }

    /**
     * 领取优惠券
     * @param couponId 优惠券id
     */
    public void  receiveCoupon(final int couponId){
        OkGo.<String>post(ApiUrls.RECEIVE_COUPON)
                .params("coupon_id",couponId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.RECEIVE_COUPON+"-----"+json);
                        // Success is judged by a raw substring, so only a compact "status":"ok"
                        // pair counts. Any other body, including one with spaces around the colon,
                        // goes to onReceiveFailed, which carries no message.
                        if (json.contains("\"status\":\"ok\"")){
                            if (view!=null)
                                view.onReceiveSucceeded();
                        }else {
                            if (view!=null)
                                view.onReceiveFailed();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view!=null)
                            view.onReceiveFailed();
                    }
                });
    }

    public void loadCouponCenter(final int page,final int type) {
        OkGo.<String>post(ApiUrls.COUPON_CENTER_LIST)
                .params("type", type)
                .params("page",page)
                .params("page_size",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.COUPON_CENTER_LIST+"----"+json);
                        Gson gson = new Gson();
                        CouponsCenter.CouponsCenterResponse couponsCenterResponse=null;
                        try {
                            // A JsonSyntaxException is logged and leaves couponsCenterResponse
                            // null, which the next check turns into onLoadFailed; Gson also yields
                            // null for an empty body.
                            couponsCenterResponse = gson.fromJson(json, CouponsCenter.CouponsCenterResponse.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (couponsCenterResponse==null){
                            if (view!=null)
                                view.onLoadFailed("");
                            return;
                        }
                        // The status field is not checked here; a reply is judged only by whether
                        // its data object is present.
                        CouponsCenter.CouponsCenterResult couponsCenterResults=couponsCenterResponse.getData();
                            if (couponsCenterResults!=null){
                                List<CouponsCenter> couponsCenterList = couponsCenterResults.getResult();
                                // When data exists but result is null or empty, neither callback
                                // fires and pageCount stays the same. For example, a reply whose
                                // data holds result: [] produces no call to the view at all.
                                if (couponsCenterList!=null&&couponsCenterList.size()>0) {
                                    pageCount++;
                                    if (view!=null)
                                        view.onCouponsLoaded(couponsCenterList);
                                }
                            }else {
                                // A missing data object is reported as a failure with an empty
                                // message.
                                if (view!=null)
                                    view.onLoadFailed("");
                            }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view!=null)
                            view.onLoadFailed("");

                    }
                });
    }
    public int getPageCount(){
        return pageCount;
    }

    public int getPageSize(){
        return pageSize;
    }
}
