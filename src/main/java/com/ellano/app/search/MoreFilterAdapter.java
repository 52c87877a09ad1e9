/*
 * Shows filter options as a grid of text chips and draws the chosen chip with a red outline and
 * red text, and the rest in grey. selectedMap holds a chosen flag for each adapter position, and
 * selectedPosition holds the index of the current choice, with -1 meaning nothing is chosen.
 * setSelectedPosition and clearSelection update both of these. Binding reads only the map.
 */
package com.ellano.app.search;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.utils.DisplayUtils;

import java.util.List;

/**
 * 更多筛选选项的公共部分
 */

public class MoreFilterAdapter extends BaseQuickAdapter {
    private SparseBooleanArray selectedMap;
    private int selectedPosition;

    public MoreFilterAdapter(List data) {
        super(R.layout.item_more_filter, data);
        if (data != null && data.size() > 0) {
            initSelection(data.size());
        }
    }

    /**
     * Starts with nothing chosen and a false flag for every position from 0 to size-1. For
     * example, size 4 writes false under keys 0 to 3.
     */
    private void initSelection(int size) {
        selectedMap = new SparseBooleanArray(size);
        selectedPosition = -1;
        selectedMap.put(selectedPosition, true);
        for (int i = 0; i < size; i++) {
            selectedMap.put(i, false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The old choice is cleared before the new position is marked, so choosing the chip that is
     * already chosen keeps it marked. selectedPosition is updated after the redraw request, and
     * binding reads only selectedMap, so that does not change what is drawn.
     */
    public void setSelectedPosition(int position) {
        // The -1 check skips the clearing step when nothing was chosen before.
        if (selectedPosition != -1) {
            //取消之前选中的
            selectedMap.put(selectedPosition, false);
        }
        selectedMap.put(position, true);

        notifyDataSetChanged();

        selectedPosition = position;
    }

    protected void bindFilterItem(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.filterTV);
        tv.setText(item);
        // mutate() gives this chip its own copy of the background drawable, so setting its stroke
        // does not recolour other chips that share the same background resource.
        GradientDrawable background = (GradientDrawable) tv.getBackground().mutate();
        // The adapter position is the key used in selectedMap. A position with no entry reads as
        // false, so it is drawn grey.
        if (selectedMap.get(helper.getAdapterPosition())) {
            background.setStroke(DisplayUtils.dp2px(tv.getContext(), 1.0F),
                    tv.getContext().getResources().getColor(R.color.red_E70034));
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.red_E70034));
        } else {
            background.setStroke(DisplayUtils.dp2px(tv.getContext(), 1.0F),
                    tv.getContext().getResources().getColor(R.color.col_cccccc));
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.col_cccccc));
        }
    }

    /**
     * Redraws only the row that was chosen, rather than the whole grid. Does nothing when no
     * choice is set.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to String, so the list passed in must hold only strings.
        bindFilterItem(helper, (String) item);
    }
}
