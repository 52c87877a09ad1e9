/*
 * Posts a coupon serial number to the coupon endpoint through OkGo and writes the request and its
 * outcome to the log. It holds a presenter reference until release clears it. The call is
 * asynchronous and both callbacks only log, so nothing is passed back to the caller.
 */
package com.ellano.app.coupon;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

public class CouponPresenterImpl implements CouponContract.CouponView {

    private CouponContract.CouponPresenter presenter;

    public CouponPresenterImpl(CouponContract.CouponPresenter presenter){
         this.presenter = presenter;
    }

    @Override
    public void release() {
        // Dropping the reference stops this object from keeping the presenter alive once its owner
        // is torn down.
        presenter = null;
    }

    /**
     * The serial goes out as the request parameter sn; the method returns at once and the result
     * arrives later in one of the callbacks.
     */
    public void requestCoupon(String sn){
        LogUtils.log("params", ApiUrls.COUPON_URL  + "---coupon_sn=" + sn );
        OkGo.<String>post(ApiUrls.COUPON_URL)
                .params("sn", sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.log("http", ApiUrls.COUPON_URL + "---json=" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.log("http", ApiUrls.COUPON_URL + "---onError=" + response.message());
                    }
                });
    }
}
