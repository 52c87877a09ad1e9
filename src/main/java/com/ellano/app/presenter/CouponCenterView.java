/*
 * Split callbacks: one pair for loading coupon pages, one pair for claiming a coupon.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.CouponsCenter;

import java.util.List;

public interface CouponCenterView {
    void onLoadFailed(String msg);
    void onCouponsLoaded(List<CouponsCenter> couponList);
    void onReceiveSucceeded();
    void onReceiveFailed();
}
