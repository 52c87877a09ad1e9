/*
 * Fetches the recommended product list with a POST that has no parameters and hands the parsed
 * list to a ProductListView. A body is parsed only when it contains an ok status. release() nulls
 * the view, so a late response is dropped.
 */
package com.ellano.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.base.Releasable;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

public class ProductListPresenter implements Releasable {
    private ProductListView view;

    public ProductListPresenter(ProductListView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }

    public void loadProductList() {
        // Only onSuccess is handled, so a failed request leaves the view untouched.
        OkGo.<String>post(ApiUrls.RECOMMEND_PRODUCTS).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String text = response.body();
                LogUtils.log("http", "getProductsList----" + text);
                if (text.contains("\"status\":\"ok\"")) {
                    Gson gson = new Gson();
                    ProductCommend.ProductCommendResult result = null;
                    try {
                        result = gson.fromJson(text, ProductCommend.ProductCommendResult.class);
                    } catch (JsonSyntaxException e) {
                        // After a parse failure result stays null, and the check below then skips
                        // the view; a non-ok body is skipped the same way.
                        e.printStackTrace();
                    }
                    if (view != null && result != null) {
                        view.showProductList(result.getData());
                    }
                }
            }
        });
    }
}
