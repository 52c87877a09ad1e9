/*
 * Callbacks ShopPresenter drives for product load results, order submission outcomes and the
 * filtered coupon list.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.Coupons;
import com.ellano.app.bean.Product;
import com.ellano.app.entity.Order;

import java.util.List;

public interface OrderView {
    void showProduct(Product product);

    void onEmpty();

    void showNetworkError(String networkError);

    void showWarning(String warning);

    void showOrder(Order order);

    void showError(String errorMsg);

    void showCoupons(List<Coupons> coupons);
}
