/*
 * Receives a page of coupons together with a count, or a failure message.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.Coupon;

import java.util.List;

public interface CouponListView {
    void onLoadFailed(String msg);
    void onCouponsLoaded(List<Coupon> couponList,int count);
}
