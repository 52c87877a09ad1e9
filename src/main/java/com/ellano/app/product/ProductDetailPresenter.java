/*
 * Loads and posts the data behind a product detail screen and reports each outcome to a
 * ProductDetailContract.View2. Two request styles are mixed: repository calls return an
 * ApiResponse whose numeric code picks the callback, while direct OkGo posts return raw text that
 * is either matched by substring or parsed with Gson. Every callback checks view for null first,
 * and release() nulls view and context and releases the repository, so responses that arrive after
 * release reach no screen. The load and post methods are independent and may be called in any
 * order.
 */
package com.ellano.app.product;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.Product;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

public class ProductDetailPresenter implements ProductDetailContract.Presenter {

    /**
     * Created in the constructor and released in release(); this presenter owns it.
     */
    private SearchRepository repository;
    private ProductDetailContract.View2 view;
    private Context context;

    public ProductDetailPresenter(ProductDetailContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        repository = new SearchRepository();
    }

    @Override
    public void release() {
        repository.release();
        view = null;
        context = null;
    }

    /**
     * Posts productId to the product action endpoint; a network failure goes to onRequestError,
     * and a returned body is classified by the substring checks in onSuccess.
     */
    public void postProductAction(int id) {
        PostRequest request = OkGo.<String>post(ApiUrls.PRODUCT_ACTION)
                .params("productId", id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null) {
                    view.onRequestError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                LogUtils.log("http", ApiUrls.PRODUCT_ACTION + "---" + str);
                // The checks run in order on the raw text: a body containing "status":"ok" counts
                // as success even if it also holds code 13000; "code":13000 alone asks for login;
                // anything else is an error, including the same words written with a space after
                // the colon.
                if (str.contains("\"status\":\"ok\"")) {
                    if (view != null) {
                        view.onRequestSuccess();
                    }
                } else if (str.contains("\"code\":13000")) {
                    if (view != null) {
                        view.onNeedLogin();
                    }
                } else {
                    if (view != null) {
                        view.onRequestError();
                    }
                }

            }
        });
    }

    public void loadServicePromises(int page_size, int page) {
        repository.getServicePromises(page_size, page, new Consumer<ApiResponse<ServicePromiseResponse>>() {
            @Override
            public void accept(ApiResponse<ServicePromiseResponse> apiResponse) {
                // Only code 1 passes data on, and the view receives the list nested inside the
                // response's own data field.
                if (apiResponse.getCode() == 1) {
                    if (view != null) {
                        view.showServicePromises(apiResponse.getData().getData());
                    }
                } else if (apiResponse.getCode() == 2) {

                } else if (apiResponse.getCode() == 4) {

                }
            }
        });
    }


    /**
     * Code 1 goes to showProduct, 2 to onProductFailed with the server message, and 4 to
     * showProductError with an empty string; any other code produces no view call.
     */
    public void loadProduct(int page_size, String product_id, int page) {
        repository.getProduct(page_size, product_id, page, new Consumer<ApiResponse<Product>>() {

            @Override
            public void accept(ApiResponse<Product> apiResponse) {
                if (apiResponse.getCode() == 1) {
                    if (view != null) {
                        view.showProduct(apiResponse.getData());
                    }
                } else if (apiResponse.getCode() == 2) {
                    if (view != null) {
                        view.onProductFailed(apiResponse.getMessage());
                    }
                } else if (apiResponse.getCode() == 4) {
                    if (view != null) {
                        view.showProductError("");
                    }
                }
            }
        });
    }


    /**
     * Uses the same response handling as postProductAction, but with the favorite callbacks;
     * onNeedLogin is shared by both posts. The Integer is unboxed while the params are built.
     */
    public void postFavorite(Integer productId) {
        PostRequest request = OkGo.<String>post(ApiUrls.FAVORITE_PRODUCT)
                .params("productId", productId.intValue());
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null) {
                    view.onFavoriteError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                LogUtils.log("bzf", ApiUrls.FAVORITE_PRODUCT + "---" + str);
                if (str.contains("\"status\":\"ok\"")) {
                    if (view != null) {
                        view.onFavoriteSuccess();
                    }
                } else if (str.contains("\"code\":13000")) {
                    if (view != null) {
                        view.onNeedLogin();
                    }
                } else {
                    if (view != null) {
                        view.onFavoriteError();
                    }
                }

            }
        });

    }


    /**
     * Always asks for page 1 of all comment types with page_size 3, so the view gets a short
     * preview plus the total count from the server.
     */
    public void loadComments(String product_id) {
        PostRequest request = OkGo.<String>post(ApiUrls.PRODUCT_COMMENTS)
                .params("product_id", product_id).params("page", 1).params("type", "all").
                params("page_size", 3);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null) {
                    view.onCommentsError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                LogUtils.log("http", ApiUrls.PRODUCT_COMMENTS + "---" + str);
                Comment.CommentResult result = null;
                try {
                    Gson gson = new Gson();
                    // Malformed JSON is caught and leaves result null, which falls through to
                    // onCommentsError just as a non-ok status does; "OK" and "ok" both count as
                    // success.
                    result = gson.fromJson(str, Comment.CommentResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (result != null && result.status.equalsIgnoreCase("ok")) {
                    if (view != null) {
                        view.showComments(result.data.all_comments_count, result.data.result);
                    }
                } else {
                    if (view != null) {
                        view.onCommentsError();
                    }
                }
            }
        });
    }

    public void loadShopKnow() {
        // Only code 1 reaches the view, which receives the whole ShopKnowResponse as is.
        repository.getShopKnow(new Consumer<ApiResponse<ShopKnowResponse>>() {
            @Override
            public void accept(ApiResponse<ShopKnowResponse> apiResponse) {
                if (apiResponse.getCode() == 1) {
                    if (view != null) {
                        view.showShopKnow(apiResponse.getData());
                    }
                } else if (apiResponse.getCode() == 2) {

                } else if (apiResponse.getCode() == 4) {

                }
            }
        });
    }
}
