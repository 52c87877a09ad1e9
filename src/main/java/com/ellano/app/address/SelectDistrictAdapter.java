/*
 * Lists areas as single-choice rows. The selected row is shown in red text with a tick drawable on
 * its right, and the others in grey with no drawable. The selection is kept as a
 * SparseBooleanArray by position plus the last selected index, and adding data resets both.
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

public class SelectDistrictAdapter extends BaseQuickAdapter {

    private SparseBooleanArray selectedMap;
    private int selectedPosition = -1;

    public SelectDistrictAdapter(List data) {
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

    /**
     * Unticks and redraws the previous row before ticking the new one, so only one row is marked;
     * for example, selecting 2 after 0 rebinds both rows.
     */
    public void selectPosition(int position) {
        if (selectedPosition != -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        selectedMap.put(position, true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    protected void bindArea(BaseViewHolder helper, SearchAreaResponse.Area area) {
        if (area != null) {
            TextView contentView = (TextView) helper.getView(R.id.contentView);
            // A position missing from the map reads as false and is drawn unselected.
            if (selectedMap.get(helper.getAdapterPosition())) {
                contentView.setTextColor(contentView.getResources().getColor(R.color.red_E70034));
                contentView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        contentView.getResources().getDrawable(R.drawable.classify_icon_tick),
                        null);
            } else {
                contentView.setTextColor(contentView.getResources().getColor(R.color.col_999999));
                // All compound drawables are cleared so that a recycled row which was ticked loses
                // its tick.
                contentView.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
            }
            contentView.setText(area.getName());
        }
    }

    @Override
    public void addData(Collection newData) {
        super.addData(newData);
        if (newData != null) {
            // The old index is saved before initSelection sets it to -1, so that row can still be
            // redrawn as unselected.
            int oldPosition = selectedPosition;
            initSelection(newData.size());
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindArea(helper, (SearchAreaResponse.Area) item);
    }

}
