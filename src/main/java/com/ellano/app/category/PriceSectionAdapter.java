/*
 * Shows price ranges as a single-choice list with a tick on the chosen row. selectedStates holds a
 * checked flag per position, and selectedPosition holds the chosen one, with -1 meaning none.
 * select and clearSelection keep the two in step and redraw only the rows that changed.
 * renderSection draws the tick from the flag.
 */
package com.ellano.app.category;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.utils.LogUtils;

import java.util.Collection;
import java.util.List;

public class PriceSectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private SparseBooleanArray selectedStates;
    private int selectedPosition;

    public PriceSectionAdapter(List<String> data) {
        super(R.layout.item_price_section, data);
        if (data != null) {
            resetStates(data.size());
        }
    }

    private void resetStates(int length) {
        selectedStates = new SparseBooleanArray(length);
        for (int i = 0; i < length; i++) {
            selectedStates.put(i, false);
        }
        selectedPosition = -1;
    }

    public void clearSelection() {
        LogUtils.log("dev", "reset---lastPosition=" + selectedPosition);
        if (selectedPosition != -1) {
            selectedStates.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    /**
     * Unchecks and redraws the previous row before checking the new one: select(2) then select(4)
     * redraws row 2 without a tick and row 4 with one.
     */
    public void select(int position) {
        if (selectedPosition != -1) {
            selectedStates.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        selectedStates.put(position, true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        renderSection(helper, item);
    }

    protected void renderSection(BaseViewHolder helper, String item) {
        if (item != null) {
            TextView tv = helper.getView(R.id.priceSectionTV);
            helper.setText(R.id.priceSectionTV, item);
            // A position with no entry reads as false; the else branch removes the tick so a
            // recycled row does not keep it.
            if (selectedStates.get(helper.getAdapterPosition())) {
                Drawable right = tv.getResources().getDrawable(R.drawable.classify_icon_tick);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public void addData(Collection<? extends String> newData) {
        super.addData(newData);
        if (newData != null) {
            int lastPosition = selectedPosition;
            // Adding data rebuilds the flags for newData's size and drops the selection, then
            // redraws the old row so its tick disappears.
            resetStates(newData.size());
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
            }
        }
    }
}
