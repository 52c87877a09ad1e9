/*
 * Pairs an empty coupon presenter interface with a Releasable coupon view interface.
 */
package com.ellano.app.coupon;

import com.ellano.app.base.Releasable;

public interface CouponContract {

    interface CouponPresenter {

    }

    interface CouponView extends Releasable {

    }
}
