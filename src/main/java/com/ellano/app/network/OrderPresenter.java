/*
 * Drives six order operations: confirming, cancelling, listing, fetching detail, finishing service
 * and deleting. Each is one blocking OrderApi call on the IO scheduler. Every method passes its
 * arguments to the repository unchanged, delivers the single ApiResponse it returns to the
 * caller's Consumer on the main thread, then completes. Disposables are added to the inherited
 * presenter field, and release cancels OkGo requests tagged with the repository.
 */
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

public class OrderPresenter extends PresenterHolder {

    /**
     * Shared by all six operations and used as the cancel tag in release; replacing it after
     * construction would leave requests made through the earlier instance out of reach of that
     * cancel.
     */
    private OrderApi repository;

    public OrderPresenter() {
        repository = new OrderApi();
    }

    @Override
    public void release() {
        super.release();
        // cancelTag matches on the repository object, so it stops the HTTP calls of any operation
        // still running.
        OkGo.getInstance().cancelTag(repository);
    }

    /**
     * userId is an int here and in cancelOrder, finishService and deleteOrder, but a String in
     * loadOrderDetail, so callers must convert accordingly.
     */
    public void confirmOrder(final int userId, final String orderNo, io.reactivex.functions.Consumer<ApiResponse<ConfirmOrderResponse.Result>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<ConfirmOrderResponse.Result>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<ConfirmOrderResponse.Result>> e) {
                e.onNext(repository.confirmOrder(userId, orderNo));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * remark and reason go to the repository as separate arguments, in that order, after userId
     * and orderNo.
     */
    public void cancelOrder(final int userId, final String orderNo, final String remark, final String reason, io.reactivex.functions.Consumer<ApiResponse<CancelOrderResponse.Result>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<CancelOrderResponse.Result>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<CancelOrderResponse.Result>> e){
                e.onNext(repository.cancelOrder(userId, orderNo, remark, reason));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * OrderListParams is captured by reference and read only when the IO thread runs. Mutating the
     * same object for the next page before then changes this request too.
     */
    public void loadOrderList(final OrderListParams params, io.reactivex.functions.Consumer<ApiResponse<OrderListResponse.Result>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<OrderListResponse.Result>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<OrderListResponse.Result>> e) {
                e.onNext(repository.listOrders(params));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Unlike the other operations, the result type is the whole OrderDetailResponse rather than a
     * nested Result.
     */
    public void loadOrderDetail(final String userId, final String orderNo, io.reactivex.functions.Consumer<ApiResponse<OrderDetailResponse>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<OrderDetailResponse>> e) {
                e.onNext(repository.orderDetail(userId, orderNo));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Only the repository call differs from confirmOrder; the consumer receives the response
     * whatever its code.
     */
    public void finishService(final int userId, final String orderNo, io.reactivex.functions.Consumer<ApiResponse<ServiceFinishResponse.Result>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<ServiceFinishResponse.Result>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<ServiceFinishResponse.Result>> e) {
                e.onNext(repository.finishService(userId, orderNo));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Only the server-side delete is requested here; any list the caller shows has to be updated
     * by the consumer.
     */
    public void deleteOrder(final int userId, final String orderNo, io.reactivex.functions.Consumer<ApiResponse<DeleteOrderResponse.Result>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<DeleteOrderResponse.Result>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<DeleteOrderResponse.Result>> e) {
                e.onNext(repository.deleteOrder(userId, orderNo));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
