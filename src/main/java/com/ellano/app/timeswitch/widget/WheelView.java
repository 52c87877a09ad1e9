/*
 * Tracks the wheel's position as currentItem plus scrollingOffset, the pixel shift within one row.
 * Every movement goes through doScroll: a finger drag arrives as onScroll distances, and a fling
 * or a settling animation arrives as deltas that computeScroll takes from the shared Scroller. A
 * single Scroller runs both flings and settles, and justifying tells them apart, so a finished
 * fling starts justify and a finished justify does not start another.
 */
package com.ellano.app.timeswitch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ellano.app.timeswitch.WheelChangeListener;
import com.ellano.app.timeswitch.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items from a WheelViewAdapter, visibleItems rows high, the current item
 * in the middle between two lines. Dragging or flinging turns the wheel; when it stops it settles
 * on the item nearest the middle. Each time the current item changes, by scrolling or by
 * setCurrentItem, the changing listeners get the old and new index.
 */
public class WheelView extends View {

    /**
     * Length, in milliseconds, of the settling scroll that justify starts.
     */
    private static final int SCROLL_DURATION = 300;

    private WheelViewAdapter adapter;
    private int currentItem = 0;
    /**
     * Number of rows in the measured height; onDraw also paints one extra row past each side.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;
    /**
     * Each listener gets the view, the old index and the new index, once for every index change,
     * in the order they were added.
     */
    private List<WheelChangeListener> changingListeners = new ArrayList<>();

    /** Pixels the items are moved down from their place; between -itemHeight and itemHeight. */
    private int scrollingOffset;
    /**
     * Fixed at 2.5 times the text size. At 16sp and density 1, that is 40px.
     */
    private int itemHeight;
    private Paint itemPaint;
    private Paint selectedPaint;
    private Paint linePaint;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * The Scroller's previous Y value. Each scroll starts from 0, so this must be reset to 0
     * before every fling or justify, or the first delta would be wrong.
     */
    private int lastScrollY;
    /**
     * True while the running Scroller animation is the settle started by justify, so its end is
     * not treated as the end of a fling.
     */
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.parseColor("#999999"));
        // A copy of itemPaint, so it has the same size and centering, drawn only in a darker
        // colour for the middle row.
        selectedPaint = new Paint(itemPaint);
        selectedPaint.setColor(Color.parseColor("#333333"));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // The line is at least 1px wide, and on denser screens it is one dp wide.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = (int) (textSize * 2.5f);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or settle that is running, so the finger catches the
                // wheel. Returning true makes GestureDetector keep sending the gesture's later
                // events.
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives the old Y minus the new Y, so the sign is flipped. A
                // finger moving down then moves the items down, towards earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                // The wheel flings from 0 with the finger's speed. Its wide bounds mean only
                // friction, or doScroll's forceFinished at a non-cyclic end, stops it.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Only currentItem is clamped, and no listener is told. For example, three items and
        // currentItem 5 give 2, and no items give 0.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        scroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on visibleItems, so a new layout is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item. An index outside the items is wrapped when the wheel is
     * cyclic and ignored otherwise; nothing happens without items.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps in both directions. With 12 items, -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        // The pixel offset is cleared even when the index does not change. doScroll saves and
        // restores it around its own call.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (WheelChangeListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels (positive is down, towards earlier items) and steps the
     * current item for every whole row passed. A non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Integer division truncates toward zero, so steps and the offset left over both keep the
        // sign of the motion, and the offset stays within one row. For example, with itemHeight
        // 40, an offset of 90 gives steps 2 and leaves 10, and -90 gives steps -2 and leaves -10.
        scrollingOffset += delta;
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        if (!cyclic) {
            // Passing the first item limits the move to currentItem rows. For example, at item 1 a
            // shift of 90 becomes exactly one row to item 0 with offset 0. The fling is also
            // stopped, so the wheel rests on the edge.
            if (target < 0) {
                target = 0;
                steps = currentItem;
                if (scrollingOffset - steps * itemHeight > 0) {
                    scrollingOffset = steps * itemHeight;
                    scroller.forceFinished(true);
                }
            } else if (target >= count) {
                // This mirrors the first-item case at the last item: steps is set to reach the
                // last index, the offset is clamped to exactly that many rows and the fling is
                // stopped.
                target = count - 1;
                steps = currentItem - target;
                if (scrollingOffset - steps * itemHeight < 0) {
                    scrollingOffset = steps * itemHeight;
                    scroller.forceFinished(true);
                }
            }
        }
        scrollingOffset -= steps * itemHeight;
        if (steps != 0) {
            // setCurrentItem clears scrollingOffset, so the leftover offset is saved and put back.
            // This keeps the motion smooth when the wheel crosses a row.
            int offset = scrollingOffset;
            setCurrentItem(target);
            scrollingOffset = offset;
        }
        invalidate();
    }

    /**
     * Scrolls the rest of the way to the item nearest the middle.
     */
    private void justify() {
        if (scrollingOffset == 0) {
            return;
        }
        int distance;
        // Past half a row, the wheel finishes moving to the next row; otherwise it goes back. With
        // itemHeight 40, an offset of 30 gives distance 10, -30 gives -10, and 15 gives -15. The
        // final doScroll step then turns a full row into an index change with offset 0.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            distance = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The Scroller reports an absolute Y, and subtracting the previous Y turns it into the
            // step since the last frame for doScroll.
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // A finished fling leaves the wheel between rows, so a settle is started; a
                // finished settle only clears the flag.
                if (!justifying) {
                    justify();
                } else {
                    justifying = false;
                }
            }
            // This keeps frames coming while the Scroller runs, and each frame calls computeScroll
            // again.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the wheel is disabled or has no adapter, touches are still consumed, so they do
        // not pass to views behind it.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This stops a scrolling parent from taking over the vertical drag after the gesture
            // starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // A plain release with no fling settles at once. If a fling did start, the Scroller is
        // still running, and computeScroll calls justify when it ends.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        float textWidth = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String text = adapter.getItem(i);
                if (text != null) {
                    textWidth = Math.max(textWidth, selectedPaint.measureText(text));
                }
            }
        }
        // getMaximumLength gives the wheel's width in characters.
        textWidth = Math.max(textWidth, maxLength * selectedPaint.measureText("0"));
        // The width is the widest text, or maxLength digit widths if that is wider, plus one
        // itemHeight of room. The height is visibleItems rows; for example, 5 rows of 40px give
        // 200px plus padding.
        int width = (int) Math.ceil(textWidth) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // One more row than half the visible count is drawn on each side. With 5 visible rows, i
        // runs from -3 to 3, so rows sliding in during a scroll are already drawn.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = itemPaint.getFontMetrics();
        // This moves the baseline so the text's middle sits on y. The ascent is negative, so half
        // of -(ascent + descent) is the shift.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Whichever row is within half a row of the middle gets the darker paint. During a
            // scroll this can be a row that is not yet currentItem.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? selectedPaint : itemPaint;
            canvas.drawText(text, centerX, y + baselineShift, paint);
        }
    }
}
