/*
 * Fills each cell of the item_host_city grid with a CitySuspension's name in cityTV, or an empty
 * string when the name is null. startAnim staggers the load animation so each item starts 150 ms
 * later than the one before.
 */
package com.ellano.app.city;

import android.animation.Animator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;

import java.util.List;

public class HostCityAdapter extends BaseQuickAdapter {
    public HostCityAdapter(List data) {
        super(R.layout.item_host_city, data);
    }

    protected void convertHostCity(BaseViewHolder helper, CitySuspension cityBean) {
        if (cityBean != null) {
            if (cityBean.getCity() != null) {
                helper.setText(R.id.cityTV, cityBean.getCity());
            } else {
                helper.setText(R.id.cityTV, "");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertHostCity(helper, (CitySuspension) item);
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Only indexes inside the data get a delay; for example index 2 waits 300 ms, while an
        // index at or past getData().size() keeps whatever start delay the base class set.
        if (index < getData().size()) {
            anim.setStartDelay(index * 150);
        }
    }
}
