/*
 * Pairs the category product screen with its presenter: the view receives product lists, child
 * categories or error text, while the presenter only promises release().
 */
package com.ellano.app.category;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.entity.ProductChildCategory;

import java.util.List;

public interface CategoryProductContract {
    interface View2 {
        void showProducts(List<CategorySearchResponse.Product> data);

        void showChildCategories(List<ProductChildCategory> data);

        void showError(String message);
    }

    interface Presenter extends Releasable {
    }
}
