/*
 * Turns order detail actions into order API calls and routes each reply to the matching view
 * callback. All five requests read the reply code the same way. Code 1 passes the result, or its
 * order status, to the success callback. Code 2 passes the server message to the error callback,
 * and code 4 sends an empty message. Any other code is dropped with no callback. The view is held
 * until release, which clears it and releases the API helper, so replies that arrive afterwards
 * reach no view.
 */
package com.ellano.app.order;

import io.reactivex.functions.Consumer;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.OrderPresenter;
import com.ellano.app.entity.CancelOrderResponse;
import com.ellano.app.entity.ConfirmOrderResponse;
import com.ellano.app.entity.DeleteOrderResponse;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.ServiceFinishResponse;

public class OrderDetailPresenter implements OrderDetailContract.Presenter{
    /**
     * Set to null by release; every reply handler checks it before calling the view.
     */
    private OrderDetailContract.View2 view;
    /**
     * Created by this presenter and released together with it.
     */
    private OrderPresenter orderApi;

    public OrderDetailPresenter(OrderDetailContract.View2 view) {
        this.view = view;
        this.orderApi = new OrderPresenter();
    }

    @Override
    public void release() {
        // Clearing the view first means any reply that comes in later is skipped by the null
        // checks in each handler.
        this.view = null;
        orderApi.release();
    }

    public void finishService(int orderId, String comment) {
        orderApi.finishService(orderId, comment, new Consumer<ApiResponse<ServiceFinishResponse.Result>>() {
            @Override
            public void accept(ApiResponse<ServiceFinishResponse.Result> response) {
                // Example: a reply with code 1 and order_status 1000 calls
                // onServiceFinished(1000).
                if (response.getCode() == 1){
                    // 服务完成
                    if (view != null) {
                        view.onServiceFinished(response.getData().getOrder_status());
                    }
                } else if (response.getCode() == 2){
                    if (view != null) {
                        view.onServiceFinishError(response.getMessage());
                    }
                } else if (response.getCode() == 4){
                    if (view != null) {
                        view.onServiceFinishError("");
                    }
                }
            }
        });
    }

    public void cancelOrder(int orderId, String reason, String reasonExtra) {
        // The third argument is always null here; reason and reasonExtra are passed on exactly as
        // given.
        orderApi.cancelOrder(orderId, reason, null, reasonExtra,new Consumer<ApiResponse<CancelOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<CancelOrderResponse.Result> response) {
                if (response.getCode() == 1){
                    // 取消订单
                    if (view != null) {
                        view.onOrderCancelled(response.getData().getOrder_status());
                    }
                } else if(response.getCode() == 2){
                    if (view != null) {
                        view.onCancelError(response.getMessage());
                    }
                } else if(response.getCode() == 4){
                    if (view != null) {
                        view.onCancelError("");
                    }
                }
            }
        });
    }

    public void loadOrderDetail(String orderSn, String userName) {
        orderApi.loadOrderDetail(orderSn, userName, new Consumer<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void accept(ApiResponse<OrderDetailResponse> response) {
                // Unlike the other four requests, success here hands over the whole detail
                // response, not just its order status.
                if (response.getCode() == 1){
                    if (view != null) {
                        view.onOrderDetailLoaded(response.getData());
                    }
                }else if(response.getCode() == 2){
                    if (view != null) {
                        view.onDetailError(response.getMessage());
                    }
                }else if(response.getCode() == 4){
                    if (view != null) {
                        view.onDetailError("");
                    }
                }
            }
        });
    }

    public void confirmOrder(int orderId, String message) {
        // Confirm and delete below follow the same code handling as finishService.
        orderApi.confirmOrder(orderId, message, new Consumer<ApiResponse<ConfirmOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<ConfirmOrderResponse.Result> response) {
                if (response.getCode() == 1){
                    if (view != null) {
                        view.onOrderConfirmed(response.getData().getOrder_status());
                    }
                }else if(response.getCode() == 2){
                    if (view != null) {
                        view.onConfirmError(response.getMessage());
                    }
                }else if(response.getCode() == 4){
                    if (view != null) {
                        view.onConfirmError("");
                    }
                }
            }
        });
    }

    public void deleteOrder(int orderId, String message) {
        orderApi.deleteOrder(orderId, message, new Consumer<ApiResponse<DeleteOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<DeleteOrderResponse.Result> response) {
                if (response.getCode() == 1){
                    if (view != null) {
                        view.onOrderDeleted(response.getData().getOrder_status());
                    }
                }else if(response.getCode() == 2){
                    if (view != null) {
                        view.onDeleteError(response.getMessage());
                    }
                }else if(response.getCode() == 4){
                    if (view != null) {
                        view.onDeleteError("");
                    }
                }
            }
        });
    }
}
