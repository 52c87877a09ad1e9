/*
 * Lists areas by name, drawing the chosen one in red and the rest in dark grey. Unlike the filter
 * chips, there is always a choice. Position 0 is chosen when data first arrives, and every
 * non-empty addData rebuilds the flags, which resets the choice to 0.
 */
package com.ellano.app.search;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.SearchAreaResponse;

import java.util.Collection;
import java.util.List;

public class SearchAreaAdapter extends BaseQuickAdapter {
    private SparseBooleanArray selectedMap;
    private int selectedPosition;

    public SearchAreaAdapter(List data) {
        super(R.layout.item_search_area, data);
        if (data != null && data.size() > 0) {
            initSelection(data.size());
        }
    }

    /**
     * Chooses position 0 and sets every other position to false. For example, size 3 gives key 0
     * true, keys 1 and 2 false, and selectedPosition 0.
     */
    private void initSelection(int size) {
        selectedMap = new SparseBooleanArray(size);
        selectedPosition = 0;
        selectedMap.put(selectedPosition, true);

        for (int i = 1; i < size; i++) {
            selectedMap.put(i, false);
        }
    }

    public void setSelectedPosition(int position) {
        // Tapping the row that is already chosen does nothing, so a choice cannot be cleared.
        if (position != selectedPosition) {
            //取消之前选中的
            selectedMap.put(selectedPosition, false);
            selectedMap.put(position, true);
            notifyDataSetChanged();
            selectedPosition = position;
        }
    }

    protected void bindAreaItem(BaseViewHolder helper, SearchAreaResponse.Area item) {
        TextView tv = helper.getView(R.id.nameTV);
        // Appending "" means a null name is shown as the text "null" rather than failing.
        tv.setText(item.getName() + "");

        if (selectedMap.get(helper.getAdapterPosition())) {
            tv.setTextColor(tv.getResources().getColor(R.color.red_E70034));
        } else {
            tv.setTextColor(tv.getResources().getColor(R.color.col_333333));
        }
    }

    @Override
    public void addData(Collection newData) {
        super.addData(newData);

        // The flags are rebuilt from the size of newData alone. Positions past that size have no
        // entry, so they read as not chosen.
        if (newData != null && newData.size() > 0) {
            initSelection(newData.size());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAreaItem(helper, (SearchAreaResponse.Area) item);
    }
}
