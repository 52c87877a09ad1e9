package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.CancelOrderResponse;
import com.ellano.app.entity.ConfirmOrderResponse;
import com.ellano.app.entity.DeleteOrderResponse;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.entity.ServiceFinishResponse;
import com.ellano.app.api.OrderApi;
import com.ellano.app.order.OrderListParams;

/**
 * Each method wraps a single OrderApi call and passes its ApiResponse to the consumer without
 * checking the code. Order actions are keyed by userId and orderNo.
 */
public class OrderPresenter extends PresenterHolder {

    private OrderApi repository;

    public OrderPresenter() {
        repository = new OrderApi();
    }

    @Override
    public void release() {
        super.release();
        // Cancels OkGo requests tagged with this presenter's repository, after the base release.
        OkGo.getInstance().cancelTag(repository);
    }

    public void confirmOrder(final int userId, final String orderNo, c.a.d.d_2<ApiResponse<ConfirmOrderResponse.Result>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<ConfirmOrderResponse.Result>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<ConfirmOrderResponse.Result>> e) {
                e.a(repository.confirmOrder(userId, orderNo));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * remark and reason are both Strings and are forwarded in this order. Swapping the arguments
     * would still compile but send each value in the other's place.
     */
    public void cancelOrder(final int userId, final String orderNo, final String remark, final String reason, c.a.d.d_2<ApiResponse<CancelOrderResponse.Result>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<CancelOrderResponse.Result>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<CancelOrderResponse.Result>> e){
                e.a(repository.cancelOrder(userId, orderNo, remark, reason));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    public void loadOrderList(final OrderListParams params, c.a.d.d_2<ApiResponse<OrderListResponse.Result>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<OrderListResponse.Result>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<OrderListResponse.Result>> e) {
                e.a(repository.listOrders(params));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * userId is a String here, whereas the other order calls take an int.
     */
    public void loadOrderDetail(final String userId, final String orderNo, c.a.d.d_2<ApiResponse<OrderDetailResponse>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<OrderDetailResponse>> e) {
                e.a(repository.orderDetail(userId, orderNo));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    public void finishService(final int userId, final String orderNo, c.a.d.d_2<ApiResponse<ServiceFinishResponse.Result>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<ServiceFinishResponse.Result>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<ServiceFinishResponse.Result>> e) {
                e.a(repository.finishService(userId, orderNo));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * The delete response is forwarded as-is; the caller decides from its code whether the order
     * is gone.
     */
    public void deleteOrder(final int userId, final String orderNo, c.a.d.d_2<ApiResponse<DeleteOrderResponse.Result>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<DeleteOrderResponse.Result>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<DeleteOrderResponse.Result>> e) {
                e.a(repository.deleteOrder(userId, orderNo));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }
}
