/*
 * Declares the two sides of the product detail screen: View2 lists the callbacks the presenter
 * invokes with loaded data or errors, and Presenter adds nothing beyond Releasable.
 */
package com.ellano.app.product;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.Product;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;

import java.util.List;

public interface ProductDetailContract {

    interface View2 {
        void showProduct(Product product);

        void showProductError(String error);

        void onProductFailed(String error);

        /**
         * ProductDetailPresenter fills comments from its three-comment preview request, while
         * totalCommentsCnt carries the full count the server reports.
         */
        void showComments(int totalCommentsCnt, List<Comment> comments);

        void onCommentsError();

        void showServicePromises(List<ServicePromiseResponse.ServicePromise> servicePromises);

        void showShopKnow(ShopKnowResponse shopKnowResponse);

        void onNeedLogin();

        void onFavoriteSuccess();

        void onFavoriteError();

        void onRequestSuccess();

        void onRequestError();
    }

    interface Presenter extends Releasable {
    }
}
