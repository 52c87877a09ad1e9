/*
 * Turns the results of order network calls into calls on an order list view. Each public method
 * hands a request and a callback to orderRequest, or to recommendRequest for recommendations, and
 * the callback switches on the response code. Code 1 means success with data, 2 an error with a
 * server message, and 4 an error shown with an empty message; in the two list loads, 3 asks the
 * view to show loading. Any other code is ignored. Every view call sits behind a null check, so
 * results that arrive after release() reach no view, and page is the only state kept between
 * calls.
 */
package com.ellano.app.order;

import com.ellano.app.bean.ProductCommend;
import com.ellano.app.entity.CancelOrderResponse;
import com.ellano.app.entity.ConfirmOrderResponse;
import com.ellano.app.entity.DeleteOrderResponse;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.entity.ServiceFinishResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;

import io.reactivex.functions.Consumer;

public class OrderPresenter implements OrderListContract.OrderListPresenter {

    private OrderListContract.OrderListView view;
    /**
     * Fully qualified because a network-layer class has the same simple name as this one; it sends
     * every order request.
     */
    private com.ellano.app.network.OrderPresenter orderRequest;
    private SearchRepository recommendRequest;
    /**
     * Last page number reported by a successful list load; it stays 0 until the first success and
     * is read through getPage().
     */
    private int page = 0;

    public OrderPresenter(OrderListContract.OrderListView view) {
        this.view = view;
        orderRequest = new com.ellano.app.network.OrderPresenter();
        recommendRequest = new SearchRepository();
    }


    @Override
    public void release() {
        // Clearing view first makes callbacks that run later fall through their null checks
        // instead of touching a destroyed view; the two request objects are then released too.
        view = null;
        orderRequest.release();
        recommendRequest.release();
    }

    public void cancelOrder(int id, final String sn, String orderGoods) {
        orderRequest.cancelOrder(id, sn, null, orderGoods, new Consumer<ApiResponse<CancelOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<CancelOrderResponse.Result> result) {
                if (result.getCode() == 1) {
                    if (view != null)
                        view.onOrderCancelled(result.getData().getOrder_status());
                } else if (result.getCode() == 2) {
                    if (view != null)
                        view.showCancelError(result.getMessage());
                } else if (result.getCode() == 4) {
                    if (view != null)
                        view.showCancelError("");
                }
            }
        });
    }

    public void deleteOrder(int id, final String sn) {
        // A successful delete reports the returned order status through onOrderCommented, and
        // failures go to showLoadError rather than to a delete-specific callback.
        orderRequest.deleteOrder(id, sn, new Consumer<ApiResponse<DeleteOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<DeleteOrderResponse.Result> result) {
                if (result.getCode() == 1) {
                    if (view != null)
                        view.onOrderCommented(result.getData().getOrder_status());
                } else if (result.getCode() == 2) {
                    if (view != null)
                        view.showLoadError(result.getMessage());
                } else if (result.getCode() == 4) {
                    if (view != null)
                        view.showLoadError("");
                }
            }
        });
    }

    public void confirmOrder(int id, final String sn) {
        // Same code mapping as cancelOrder, routed to onOrderConfirmed and showConfirmError.
        orderRequest.confirmOrder(id, sn, new Consumer<ApiResponse<ConfirmOrderResponse.Result>>() {
            @Override
            public void accept(ApiResponse<ConfirmOrderResponse.Result> result) {
                if (result.getCode() == 1) {
                    if (view != null)
                        view.onOrderConfirmed(result.getData().getOrder_status());
                } else if (result.getCode() == 2) {
                    if (view != null)
                        view.showConfirmError(result.getMessage());
                } else if (result.getCode() == 4) {
                    if (view != null)
                        view.showConfirmError("");
                }
            }
        });
    }

    /**
     * On success, page takes the page number carried by the response instead of being counted
     * locally, and the rows go to showMoreOrders. Code 3 shows the loading state, and codes 2 and
     * 4 go to showCancelError.
     */
    public void loadOrders(OrderListParams params) {
        orderRequest.loadOrderList(params, new Consumer<ApiResponse<OrderListResponse.Result>>() {
            @Override
            public void accept(ApiResponse<OrderListResponse.Result> result) {
                if (result.getCode() == 1) {
                    OrderListResponse.Result orderResult = result.getData();
                    // This assignment sits outside the null check, so a callback that runs after
                    // release() still updates page even though the view call is skipped.
                    page = Integer.valueOf(orderResult.getPage());
                    if (view != null)
                        view.showMoreOrders(orderResult.getResult());
                } else if (result.getCode() == 2) {
                    if (view != null)
                        view.showCancelError(result.getMessage());
                } else if (result.getCode() == 3) {
                    if (view != null) {
                        view.showLoading();
                    }
                } else if (result.getCode() == 4) {
                    if (view != null)
                        view.showCancelError("");
                }
            }
        });
    }

    /**
     * Returns 0 before any successful load; otherwise it returns the page from the latest
     * successful response of either list method.
     */
    public int getPage() {
        return page;
    }


    /**
     * Sends the same request as loadOrders, but hands the rows to showOrders and reports codes 2
     * and 4 through showError instead of showCancelError.
     */
    public void loadMoreOrders(OrderListParams params) {
        orderRequest.loadOrderList(params, new Consumer<ApiResponse<OrderListResponse.Result>>() {
            @Override
            public void accept(ApiResponse<OrderListResponse.Result> result) {
                if (result.getCode() == 1) {
                    OrderListResponse.Result orderListResult = result.getData();
                    page = Integer.valueOf(orderListResult.getPage());
                    if (view != null) {
                        view.showOrders(orderListResult.getResult());
                    }
                } else if (result.getCode() == 2){
                    if (view != null) {
                        view.showError(result.getMessage());
                    }
                } else if (result.getCode() == 3) {
                    if (view != null) {
                        view.showLoading();
                    }
                } else if (result.getCode() == 4) {
                    if (view != null) {
                        view.showError("");
                    }
                }
            }
        });
    }

    public void loadRecommend() {
        // Only code 1 is handled, so on any other code the view is not told and no error or
        // loading state appears for recommendations.
        recommendRequest.getProductCommend(new Consumer<ApiResponse<ProductCommend.ProductCommendResult>>() {
            @Override
            public void accept(ApiResponse<ProductCommend.ProductCommendResult> result) {
                if (result.getCode() == 1) {
                    if (view != null) {
                        view.showRecommendProducts(result.getData().getData());
                    }
                }
            }
        });
    }

    public void finishService(int id, final String sn) {
        // On code 1 the returned order status goes to onOrderDeleted; codes 2 and 4 go to
        // showCommentError.
        orderRequest.finishService(id, sn, new Consumer<ApiResponse<ServiceFinishResponse.Result>>() {
            @Override
            public void accept(ApiResponse<ServiceFinishResponse.Result> result) {
                if (result.getCode() == 1) {
                    if (view != null)
                        view.onOrderDeleted(result.getData().getOrder_status());
                } else if (result.getCode() == 2) {
                    if (view != null)
                        view.showCommentError(result.getMessage());
                } else if (result.getCode() == 4) {
                    if (view != null)
                        view.showCommentError("");
                }
            }
        });
    }
}
