/*
 * Serves an order screen in three ways: it loads products through SearchRepository, submits orders
 * over HTTP, and filters a coupon list supplied by the caller. Each result goes to an OrderView.
 * release() nulls that view, disposes the coupon subscriptions held in compositeDisposable, and
 * releases the repository. The repository and the disposable container are created in the
 * constructor, so any call made after release() works with disposed resources.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.base.Releasable;
import com.ellano.app.bean.Coupons;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.SubmitOrder;
import com.ellano.app.entity.Order;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopPresenter implements Releasable {
    private OrderView view;
    private Context context;

    /**
     * Collects each coupon filtering subscription so release() can cancel any that are still
     * pending.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Repository that runs the product requests; release() releases it as well.
     */
    private SearchRepository productModel;

    public ShopPresenter(OrderView view, Context context) {
        this.view = view;
        this.context = context;
        compositeDisposable = new CompositeDisposable();

        productModel = new SearchRepository();
    }

    @Override
    public void release() {
        view = null;
        if(compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        productModel.release();
    }

    /**
     * Maps the repository's result code to one view call. Code 1 shows the product, 3 reports
     * empty, 2 shows the server message as a warning, and 4 reports a network error with empty
     * text. Any other code produces no callback.
     */
    public void loadProducts(int dressType, String type, int page) {
        productModel.getProduct(dressType, type, page, new Consumer<ApiResponse<Product>>() {
            @Override
            public void accept(ApiResponse<Product> result) {
                if (result.getCode() == 1) {
                    if(view != null) {
                        view.showProduct(result.getData());
                    }
                } else if (result.getCode() == 3) {
                    if(view != null) {
                        view.onEmpty();
                    }
                } else if (result.getCode() == 2) {
                    if(view != null) {
                        view.showWarning(result.getMessage());
                    }
                } else if (result.getCode() == 4) {
                    if(view != null) {
                        view.showNetworkError("");
                    }
                }
            }
        });
    }

    public void submitOrder(SubmitOrder submitOrder){
        // The whole order is serialised to JSON and sent as the single form field "data".
        String params = new Gson().toJson(submitOrder);
        LogUtils.log("params", ApiUrls.SUBMIT_ORDER + "----" + params);
        OkGo.<String>post(ApiUrls.SUBMIT_ORDER)
                .params("data",params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String text = response.body();
                        LogUtils.log("http", ApiUrls.SUBMIT_ORDER + "---" + text);
                        // The body is parsed first in the success shape. An ok status shows the
                        // order and any other status shows the server's message. A null parse
                        // result, as from an empty body, produces no callback.
                        try {
                            Order.OrderResult d = new Gson().fromJson(text,
                                    Order.OrderResult.class);
                            if (d != null) {
                                if (d.getStatus().equals("ok")) {
                                    if (view != null)
                                        view.showOrder(d.getData());
                                } else {
                                    if (view != null)
                                        view.showError(d.getMsg());
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            //解析失败时，尝试按错误结构解析
                            e.printStackTrace();
                            // When the body does not fit the success shape, it is parsed again in
                            // the error shape. A null result from that parse shows an empty error
                            // message.
                            Order.OrderResultError d_error = new Gson().fromJson(text,
                                    Order.OrderResultError.class);
                            if(d_error != null) {
                                if (view != null)
                                    view.showError(d_error.getMsg());
                            } else if (view != null) {
                                view.showError("");
                            }
                        }

                    }
                });
    }

    /**
     *  筛选可用优惠劵
     * @param type 优惠券类型
     * @param price 标识当前订单金额
     */
    public void loadCoupons(final String type, final String price, final ArrayList<Coupons> coupons) {
        LogUtils.log("bzf","type="+type+",price="+price);
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<Coupons>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Coupons>> e) {
                        // A coupon is kept when the order price is at least its base amount and
                        // its type is either 2 or the requested type. For example, with price
                        // "120" and type "1", a type 2 coupon with base 100 is kept, a type 1
                        // coupon with base 150 is dropped, and a type 3 coupon with base 50 is
                        // dropped.
                        List<Coupons> couponsList = new ArrayList<>();
                        for (int i = 0; i < coupons.size(); i++) {
                            Coupons mCoupons = coupons.get(i);
                            LogUtils.log("bzf","coupons="+mCoupons.toString());
                            // price and type arrive as strings and are parsed to numbers for each
                            // coupon in the loop.
                            if (mCoupons.getType() == 2 && Double.valueOf(price) >= (mCoupons.getBase_amount())) {
                                couponsList.add(mCoupons);
                            } else if (mCoupons.getType() == Integer.valueOf(type)
                                    && Double.valueOf(price) >= (mCoupons.getBase_amount())) {
                                couponsList.add(mCoupons);
                            }
                        }
                        // Emits the whole filtered list as one item; nothing else is emitted.
                        e.onNext(couponsList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Coupons>>() {
                    @Override
                    public void accept(List<Coupons> coupons) {
                        if(view != null) {
                            view.showCoupons(coupons);
                        }
                    }
                }));
    }
}
