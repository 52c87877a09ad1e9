/*
 * Holds the complaint reasons as plain strings and draws each row with either a checked or an
 * unchecked icon. It tracks one selected position, so selectItem can untick the previous row, tick
 * the new one and refresh just those two rows.
 */
package com.ellano.app.help;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;

import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private SparseBooleanArray selectedStates;
    /**
     * A value of -1 means that no row has been selected yet.
     */
    private int selectedPosition;

    public ComplainAdapter(List<String> data) {
        super(R.layout.item_complain, data);
        initSelection(data);
    }

    private void initSelection(List<String> data) {
        selectedStates = new SparseBooleanArray(data.size());
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.put(i, false);
        }
        selectedPosition = -1;
    }

    public void selectItem(int position) {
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
        setItemText(helper, item);
    }

    protected void setItemText(BaseViewHolder helper, String text) {
        TextView view = helper.getView(R.id.contentTV);
        view.setText(text);
        // SparseBooleanArray.get returns false for positions that were never stored, so rows stay
        // unchecked unless selectItem marked them.
        if (selectedStates.get(helper.getAdapterPosition())) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_choose_sel, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_choose_nor, 0, 0, 0);
        }
    }
}
