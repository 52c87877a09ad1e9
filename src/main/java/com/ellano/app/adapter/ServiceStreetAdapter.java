/*
 * Binds one row per region, showing the region title and all of that region's street names joined
 * into one line.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.ProductServiceStreet;

import java.util.List;

public class ServiceStreetAdapter extends BaseQuickAdapter {

    public ServiceStreetAdapter(List data) {
        super(R.layout.item_service_street, data);
    }

    protected void renderResult(BaseViewHolder helper, ProductServiceStreet.ProductServiceStreetResult item) {
        helper.setText(R.id.regionTV, item.getTitle() + "");
        List<ProductServiceStreet> data = item.getData();
        // Each name is followed by a tab, so streets A and B give A\tB\t with a trailing tab. A
        // null list sets no street text.
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null) {
            for (ProductServiceStreet streetsData : data) {
                stringBuilder.append(streetsData.getS_name());
                stringBuilder.append("\t");
            }
            helper.setText(R.id.streetTV, stringBuilder.toString());
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderResult(helper, (ProductServiceStreet.ProductServiceStreetResult) item);
    }
}
