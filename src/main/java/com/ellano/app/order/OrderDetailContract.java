/*
 * Declares the callbacks an order detail screen receives for cancel, confirm, service finish,
 * delete and detail loading. Each action has a success method and an error method. It also
 * declares an empty presenter type that can be released.
 */
package com.ellano.app.order;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.OrderDetailResponse;

public interface OrderDetailContract {

    interface View2{
        void onOrderCancelled(int status);
        void onCancelError(String msg);

        /**
         * 确认完成
         */
        void onOrderConfirmed(int status);
        void onConfirmError(String msg);

        void onServiceFinished(int status);
        void onServiceFinishError(String msg);

        /**
         * 删除订单
         */
        void onOrderDeleted(int status);
        void onDeleteError(String msg);

        /**
         * 订单详情
         */
        void onOrderDetailLoaded(OrderDetailResponse response);
        void onDetailError(String msg);
    }

    /**
     * Adds nothing beyond release.
     */
    interface Presenter extends Releasable {

    }
}
