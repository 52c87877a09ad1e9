package com.ellano.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows a horizontal strip of dates where one entry is highlighted in red with an underline. The
 * first three positions are labelled today, tomorrow and the day after, and later ones with a
 * weekday name computed from the date text. The selection lives in the selections flags plus
 * selectedPosition. The constructor and addData both reset it to position 0, and select moves it.
 * bindDate reads the flag at each row's adapter position to pick colours and the underline.
 */
public class ChooseTimeNavigationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selection flags parallel to the dates, filled by the constructor and by addData.
     */
    private List<Boolean> selections = new ArrayList<>();
    /**
     * Index of the one true entry in selections, used by select to clear the old flag without
     * scanning.
     */
    private int selectedPosition;

    public ChooseTimeNavigationAdapter(List<String> dates) {
        super(R.layout.item_choose_time_navigation, dates);
        for (int i = 0; i < getData().size(); i++) {
            selections.add(i == 0);
        }
        selectedPosition = 0;
    }

    /**
     * The label depends only on position, not on the date text, so the list is assumed to start at
     * the current day; position 3 and beyond use DateUtils2.getWeekdayName.
     */
    private void setDateLabel(int corePosition, TextView lable, String item) {
        lable.setVisibility(View.VISIBLE);
        if (corePosition == 0) {
            lable.setText(lable.getResources().getString(R.string.today));
        } else if (corePosition == 1) {
            lable.setText(lable.getResources().getString(R.string.tomorrow));
        } else if (corePosition == 2) {
            lable.setText(lable.getResources().getString(R.string.after_tomorrow));
        } else {
            lable.setText(DateUtils2.getWeekdayName(item));
        }
    }

    /**
     * Replaces the old flag with false and the new one with true, keeping the list size fixed. For
     * example, moving from 0 to 3 on four dates turns [true,false,false,false] into
     * [false,false,false,true]. Nothing is refreshed here, so the caller must notify the adapter.
     */
    public void select(int corePosition) {
        selections.remove(selectedPosition);
        selections.add(selectedPosition, false);

        selections.remove(corePosition);
        selections.add(corePosition, true);

        selectedPosition = corePosition;
    }

    protected void bindDate(final BaseViewHolder helper, final String item) {
        TextView dateTV = helper.getView(R.id.dateTV);
        TextView lable = helper.getView(R.id.specialTV);
        // Both branches set the same text and label, and differ only in the colour of the two
        // texts and whether the underline is visible or just invisible.
        if (selections.get(helper.getAdapterPosition())) {
            dateTV.setTextColor(dateTV.getResources().getColor(R.color.red_E70034));
            dateTV.setText(item);
            helper.getView(R.id.lineV).setVisibility(View.VISIBLE);
            lable.setTextColor(dateTV.getResources().getColor(R.color.red_E70034));

            setDateLabel(helper.getAdapterPosition(), lable, item);
        } else {
            dateTV.setTextColor(dateTV.getResources().getColor(R.color.col_333333));
            dateTV.setText(item);
            helper.getView(R.id.lineV).setVisibility(View.INVISIBLE);
            lable.setTextColor(dateTV.getResources().getColor(R.color.col_333333));

            setDateLabel(helper.getAdapterPosition(), lable, item);
        }
    }

    /**
     * Flags are rebuilt for all dates, with the first entry selected, e.g. adding 7 dates to an
     * empty adapter gives [true, then 6 false] and selectedPosition 0.
     */
    @Override
    public void addData(Collection<? extends String> newData) {
        // The data is appended first so that getData().size() below counts the new dates.
        super.addData(newData);
        selections.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (i == 0) {
                selections.add(true);
                selectedPosition = 0;
            } else {
                selections.add(false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        bindDate(baseViewHolder, str);
    }
}
