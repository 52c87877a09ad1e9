/*
 * Fills each city search result row with the city's name.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.citylist.City;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public CitySearchAdapter(List<City> portionCities) {
        super(R.layout.item_city_search, portionCities);
    }

    /**
     * Only the name is shown; the City object carries no other value into the row.
     */
    protected void bindCity(BaseViewHolder helper, City item) {
        helper.setText(R.id.cityName, item.city_name);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, City city) {
        bindCity(baseViewHolder, city);
    }
}
