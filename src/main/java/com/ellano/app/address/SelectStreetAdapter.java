/*
 * Lists the streets of an area as single-choice rows, reusing the district row layout: red text
 * and a right-side tick for the selected row, grey text and no drawable otherwise. A
 * SparseBooleanArray keyed by position and the last selected index track the choice.
 * selectPosition moves it and addData resets it.
 */
package com.ellano.app.address;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.SearchAreaResponse;

import java.util.Collection;
import java.util.List;

public class SelectStreetAdapter extends BaseQuickAdapter {

    private SparseBooleanArray selectedMap;
    /**
     * -1 while no street is selected, including right after data is added.
     */
    private int selectedPosition = -1;

    public SelectStreetAdapter(List data) {
        super(R.layout.item_select_district, data);
        if (data != null) {
            initSelection(data.size());
        }
    }

    private void initSelection(int size) {
        selectedMap = new SparseBooleanArray(size);
        for (int i = 0; i < size; i++) {
            selectedMap.put(i, false);
        }
        selectedPosition = -1;
    }

    public void selectPosition(int position) {
        if (selectedPosition != -1) {
            selectedMap.put(selectedPosition, false);
            // Rebinding the old row after its entry is set to false clears its tick; for example,
            // choosing 4 after 1 redraws rows 1 and 4.
            notifyItemChanged(selectedPosition);
        }
        selectedMap.put(position, true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    protected void bindStreet(BaseViewHolder helper, SearchAreaResponse.Area.Street street) {
        if (street != null) {
            TextView contentView = (TextView) helper.getView(R.id.contentView);
            // Unknown positions read as false, so rows beyond the map's size are drawn unselected.
            if (selectedMap.get(helper.getAdapterPosition())) {
                contentView.setTextColor(contentView.getResources().getColor(R.color.red_E70034));
                contentView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        contentView.getResources().getDrawable(R.drawable.classify_icon_tick),
                        null);
            } else {
                contentView.setTextColor(contentView.getResources().getColor(R.color.col_999999));
                // Clearing all compound drawables removes a tick left on a recycled view.
                contentView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
            }
            contentView.setText(street.getName());
        }
    }

    @Override
    public void addData(Collection newData) {
        super.addData(newData);
        if (newData != null) {
            // The old selected row is redrawn. That rebind runs after initSelection below has
            // cleared the map, so the row shows as unselected.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            initSelection(newData.size());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStreet(helper, (SearchAreaResponse.Area.Street) item);
    }

}
