/*
 * Declares the callbacks an order list screen receives for loading, errors, order pages and
 * recommended products. It also covers the comment, delete, confirm and cancel actions, each with
 * a success method and an error method. An empty presenter type that can be released is declared
 * as well.
 */
package com.ellano.app.order;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.entity.OrderListResponse;

import java.util.List;

public interface OrderListContract {

    interface OrderListView {
        void showLoading();

        void showLoadError(String message);
        void showCommentError(String s);
        void onOrderCommented(int orderStatus);
        void showDeleteError(String s);
        void onOrderDeleted(int status);
        void showConfirmError(String s);
        void onOrderConfirmed(int status);
        void showCancelError(String s);
        void onOrderCancelled(int status);

        void showOrders(List<OrderListResponse.Result.OrderList> orders);

        void showMoreOrders(List<OrderListResponse.Result.OrderList> orders);

        void showRecommendProducts(List<ProductCommend> products);

        void showError(String s);

    }

    /**
     * Adds nothing beyond release.
     */
    interface OrderListPresenter extends Releasable{

    }
}
