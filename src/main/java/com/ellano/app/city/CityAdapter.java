/*
 * Fills each row of the item_choose_city layout from a CitySuspension: convert casts the item and
 * puts its name into letterTV, an empty string when the name is null, and leaves the row untouched
 * when the item is null.
 */
package com.ellano.app.city;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter {

    public CityAdapter(List data) {
        super(R.layout.item_choose_city, data);
    }

    protected void convertCity(BaseViewHolder helper, CitySuspension cityBean) {
        if (cityBean != null) {

            if (cityBean.getCity() != null) {
                helper.setText(R.id.letterTV, cityBean.getCity());
            } else {
                helper.setText(R.id.letterTV, "");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCity(helper, (CitySuspension) item);
    }
}
