/*
 * Receives the recommended product list from ProductListPresenter.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.ProductCommend;

import java.util.List;

public interface ProductListView {
    void showProductList(List<ProductCommend> result);
}
