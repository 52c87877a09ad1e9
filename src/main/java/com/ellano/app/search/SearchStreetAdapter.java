/*
 * Shows a single-choice list of streets and marks the chosen row with a left-side icon. Checked
 * states are kept by adapter position in a SparseBooleanArray, with position 0 checked whenever
 * the states are built. selectPosition moves the one checked entry, and binding reads the state
 * for each row.
 */
package com.ellano.app.search;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.utils.DisplayUtils;

import java.util.Collection;
import java.util.List;

public class SearchStreetAdapter extends BaseQuickAdapter {
    private SparseBooleanArray checkedStates;
    /**
     * Position of the only entry that is true, so the old entry can be turned off without scanning
     * the array.
     */
    private int selectedPosition;

    public SearchStreetAdapter(List data) {
        super(R.layout.item_search_street, data);
        if (data != null && data.size() > 0) {
            initCheckedStates(data.size());
        }
    }

    /**
     * For size 3 this builds {0: true, 1: false, 2: false} and sets selectedPosition to 0.
     */
    private void initCheckedStates(int size) {
        checkedStates = new SparseBooleanArray(size);
        checkedStates.put(0, true);
        selectedPosition = 0;
        for (int i = 1; i < size; i++) {
            checkedStates.put(i, false);
        }
    }

    public void selectPosition(int position) {
        // Choosing the row that is already selected does nothing. Otherwise the old and new
        // entries swap states and every row is redrawn.
        if (selectedPosition != position) {
            checkedStates.put(selectedPosition, false);
            checkedStates.put(position, true);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStreet(helper, (SearchAreaResponse.Area.Street) item);
    }

    protected void bindStreet(BaseViewHolder helper, SearchAreaResponse.Area.Street street) {
        TextView views = helper.getView(R.id.nameTV);
        // The icon and its 6 dp padding are loaded once, on the first bind, from the view's
        // context, and reused after that.
        if (selectedIcon == null) {
            selectedIcon = views.getContext().getResources().getDrawable(R.drawable.btn_choose_sel);
            iconPadding = DisplayUtils.dp2px(views.getContext(), 6);
        }
        views.setText(street.getName() + "");

        if (checkedStates.get(helper.getAdapterPosition())) {
            views.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null);
            views.setCompoundDrawablePadding(iconPadding);
        } else {
            // Removing the drawables clears the icon that a recycled row may still carry from an
            // earlier bind.
            views.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private Drawable selectedIcon;
    private int iconPadding;

    @Override
    public void addData(Collection newData) {
        super.addData(newData);
        if (newData != null && newData.size() > 0) {
            // Rebuilds the states sized to the added batch, which also resets the selection to
            // position 0.
            initCheckedStates(newData.size());
        }
    }
}
