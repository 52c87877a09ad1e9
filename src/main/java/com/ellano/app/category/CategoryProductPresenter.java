/*
 * Connects the category product screen to SearchRepository. Each load call hands the repository a
 * callback, and that callback forwards successful data or error text to the view. A response code
 * of 1 counts as success.
 */
package com.ellano.app.category;

import io.reactivex.functions.Consumer;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.entity.ProductChildCategory;

import java.util.List;

public class CategoryProductPresenter implements CategoryProductContract.Presenter {

    private CategoryProductContract.View2 view;
    private SearchRepository repository;

    public CategoryProductPresenter(CategoryProductContract.View2 view) {
        this.view = view;
        // Each presenter creates and owns its repository, so release must be called to release it
        // too.
        repository = new SearchRepository();
    }

    @Override
    public void release() {
        // Nulling the view first means callbacks that arrive after release do nothing, since each
        // one checks for a view.
        view = null;
        repository.release();
    }

    public void loadChildCategories(int category2) {
        repository.getChildCategories(category2, new Consumer<ApiResponse<List<ProductChildCategory>>>() {
            @Override
            public void accept(ApiResponse<List<ProductChildCategory>> response) {
                // Codes other than 1 are ignored here; only the product load reports an error
                // message.
                if (response.getCode() == 1) {
                    if (view != null) {
                        view.showChildCategories(response.getData());
                    }
                }
            }
        });
    }

    public void loadProducts(final CategoryProductParams params) {
        repository.getCategoryProducts(params, new Consumer<ApiResponse<List<CategorySearchResponse.Product>>>() {
            @Override
            public void accept(ApiResponse<List<CategorySearchResponse.Product>> response) {
                int code = response.getCode();
                if (code == 1) {
                    if (view != null) {
                        view.showProducts(response.getData());
                    }
                } else {
                    if (view != null) {
                        view.showError(response.getMessage());
                    }
                }
            }
        });
    }

}
