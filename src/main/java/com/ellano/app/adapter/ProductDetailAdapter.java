/*
 * Multi-type adapter whose convert casts each item to ProductDetailMultipleType and passes it to
 * renderMultipleType. That method's switch has only a default branch, so every item type returns
 * without binding anything.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.bean.ProductDetailMultipleType;

@Deprecated
public class ProductDetailAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderMultipleType(helper, (ProductDetailMultipleType) item);
    }

    protected ProductDetailAdapter() {
        super(null);

    }

    protected void renderMultipleType(BaseViewHolder helper, ProductDetailMultipleType item) {
        switch (item.getItemType()) {
            default:
                return;
        }
    }


}
