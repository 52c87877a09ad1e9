/*
 * Renders a list of time-slot labels, styling each one as selected, selectable, disabled or busy.
 * convert hands each String item to bindTime, which picks bindSimple (ignores the busy flag) or
 * bindWithSelection. Both compute a slot time from times and the current clock and enable the slot
 * only when baseTime is below it. times must be set, with an entry for each position, before rows
 * are bound. Selection lives in states: addData resets it and selectPosition moves it, notifying
 * rows so they rebind with the new highlight.
 */
package com.ellano.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.utils.DisplayUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class ServiceTimeAdapter extends BaseQuickAdapter {

    /**
     * One day in milliseconds, 86,400,000.
     */
    public static long dayMillis = 1000 * 60 * 60 * 24L;

    private SparseBooleanArray states = new SparseBooleanArray();
    private long baseTime;
    private boolean busy;
    private List<Long> times;
    private boolean simpleMode = false;
    /**
     * Index of the highlighted row, -1 after resetSelection; selectPosition reads it to clear the
     * previous highlight.
     */
    private int selectedPosition;
    private boolean useListTimes = true;
    private int dayOffset = 0;

    public ServiceTimeAdapter(List list) {
        super(R.layout.item_service_time, list);
    }

    /**
     * Adds the time left until midnight to times[index], then whole days for offsets above 1;
     * offsets 0 and 1 add none. At 10:30 the time of day is 37,800,000, so 48,600,000 remains. An
     * entry of 3,600,000 gives 52,200,000, and offset 3 adds 259,200,000 for 311,400,000. Negative
     * results become 0.
     */
    private long computeSlotTime(int offset, int index) {
        long millis = dayMillis - timeOfDayMillis();
        long timeSlot = times.get(index) + millis;
        if (offset > 1) {
            timeSlot += offset * dayMillis;
        }
        return timeSlot < 0 ? 0 : timeSlot;
    }

    private void showBusy(BaseViewHolder holder) {
        // setDisabled hides busyIV, so the icon must be made visible after it.
        setDisabled(holder);
        holder.getView(R.id.busyIV).setVisibility(View.VISIBLE);
    }

    private void bindSimple(BaseViewHolder holder, String time) {
        // With useListTimes the entry is measured from now (entry minus time of day). Otherwise
        // computeSlotTime shifts it by dayOffset days.
        long timeSlot = useListTimes ?
                times.get(holder.getAdapterPosition()) - timeOfDayMillis()
                :
                computeSlotTime(dayOffset, holder.getAdapterPosition());
        if (baseTime < timeSlot) {
            if (states.get(holder.getAdapterPosition())) {
                setHighlighted(holder);
            } else {
                setAvailable(holder);
            }
        } else {
            setDisabled(holder);
        }
    }

    /**
     * Hours and minutes since midnight on the device clock, in milliseconds, with seconds dropped;
     * the maximum, 86,340,000 at 23:59, fits in an int.
     */
    private long timeOfDayMillis() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return hour * 60 * 60 * 1000 + minute * 60 * 1000;
    }

    private void setDisabled(BaseViewHolder holder) {
        TextView view = holder.getView(R.id.timeTV);
        view.setClickable(false);
        // The background must be a GradientDrawable or the cast throws. Fill, 0.5dp stroke and
        // text color are set on it directly.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(view.getResources().getColor(R.color.col_ffffff));
        background.setStroke(DisplayUtils.dip2px(view.getContext(), 0.5F), view.getResources().getColor(R.color.col_cccccc));
        view.setTextColor(view.getResources().getColor(R.color.col_cccccc));
        holder.getView(R.id.busyIV).setVisibility(View.GONE);
    }

    private void bindWithSelection(BaseViewHolder holder, String time) {
        long timeSlot = useListTimes ?
                times.get(holder.getAdapterPosition()) - timeOfDayMillis()
                :
                computeSlotTime(dayOffset, holder.getAdapterPosition());
        if (baseTime < timeSlot) {
            // Busy styles every future slot as busy ahead of any selection; past slots stay
            // disabled either way.
            if (busy) {
                showBusy(holder);
            } else {
                if (states.get(holder.getAdapterPosition())) {
                    setHighlighted(holder);
                } else {
                    setAvailable(holder);
                }
            }
        } else {
            setDisabled(holder);
        }
    }

    private void setAvailable(BaseViewHolder holder) {
        TextView view = holder.getView(R.id.timeTV);
        view.setClickable(true);
        // Registers timeTV with the base adapter's child-click handling so taps on selectable
        // slots reach the listener.
        holder.addOnClickListener(R.id.timeTV);
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(view.getResources().getColor(R.color.col_ffffff));
        background.setStroke(DisplayUtils.dip2px(view.getContext(), 0.5F), view.getResources().getColor(R.color.col_000000));
        view.setTextColor(view.getResources().getColor(R.color.col_000000));
        holder.getView(R.id.busyIV).setVisibility(View.GONE);
    }

    public void resetSelection() {
        // Rebuilds one false entry for each data item and clears the selection index; rows are not
        // notified here.
        states.clear();
        for (int i = 0; i < getData().size(); i++) {
            states.put(i, false);
        }
        selectedPosition = -1;
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setHighlighted(BaseViewHolder holder) {
        TextView view = holder.getView(R.id.timeTV);
        view.setClickable(true);
        holder.addOnClickListener(R.id.timeTV);
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(view.getResources().getColor(R.color.red_E70034));
        background.setStroke(DisplayUtils.dip2px(view.getContext(), 0.5F), view.getResources().getColor(R.color.red_E70034));
        view.setTextColor(view.getResources().getColor(R.color.col_ffffff));
        holder.getView(R.id.busyIV).setVisibility(View.GONE);
    }

    protected void bindTime(BaseViewHolder holder, String time) {
        holder.<TextView>getView(R.id.timeTV).setText(time);
        if (simpleMode) {
            bindSimple(holder, time);
        } else {
            bindWithSelection(holder, time);
        }
    }

    public void setTimes(List<Long> times) {
        this.times = times;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTime(holder, (String) item);
    }

    @Override
    public void addData(Collection newData) {
        // After the append, resetSelection sizes states to the full list and drops any selection.
        super.addData(newData);
        // refresh selection list
        resetSelection();
    }

    /**
     * The old position is cleared after the new one is set. Selecting the already-selected
     * position keeps it selected.
     */
    public void selectPosition(int position) {
        // Each notifyItemChanged rebinds that row through convert, which reads states to choose
        // highlighted or available styling.
        states.put(position, true);
        notifyItemChanged(position);
        if (selectedPosition != -1 && selectedPosition != position) {
            states.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
    }

    public void setUseListTimes(boolean useListTimes) {
        this.useListTimes = useListTimes;
    }

    public boolean isBusy() {
        return busy;
    }


    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }
}
