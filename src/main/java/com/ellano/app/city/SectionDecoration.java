/*
 * Draws letter bars into a RecyclerView of cities, reading tags from a list expected in the same
 * order as the adapter rows that follow headerCount header rows. getItemOffsets leaves
 * sectionHeight of space above each city that starts a tag. onDraw runs before the rows are drawn
 * and paints the bar into that space. onDrawOver runs after the rows and paints the current tag's
 * bar across the top. All three map an adapter position to a data index by subtracting
 * headerCount. tagAt and isFirstInSection treat an out-of-range index or a null tag as no bar.
 */
package com.ellano.app.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter headers for the city list: a bar with the index tag above the first city of each tag,
 * and the current tag's bar pinned at the top while scrolling, pushed up by the next one.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the list as passed rather than a copy. Null is replaced by an empty list, so the index
     * checks never see null.
     */
    private List<CitySuspension> data;
    /**
     * Must equal the number of rows before the first city, or every bar lands that many rows off.
     * Example: with 2 header rows, adapter position 2 is data index 0.
     */
    private int headerCount;
    private int sectionHeight;
    private int textPaddingLeft;
    private Paint backgroundPaint;
    private Paint textPaint;

    public SectionDecoration(Context context, List<CitySuspension> data) {
        this.data = data == null ? new ArrayList<CitySuspension>() : data;
        // 30dp and 15dp are converted to whole pixels once here. At a density of 3 they become 90
        // and 45 px.
        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * This setter and the other two paint setters below take effect on the next draw, since
     * drawSection reads the paints each time.
     */
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setData(List<CitySuspension> data) {
        this.data = data == null ? new ArrayList<CitySuspension>() : data;
    }

    private String tagAt(int index) {
        if (index < 0 || index >= data.size()) {
            return null;
        }
        return data.get(index).getBaseIndexTag();
    }

    /**
     * True when the city at this data index is the first one of its tag.
     */
    private boolean isFirstInSection(int index) {
        String tag = tagAt(index);
        if (tag == null) {
            return false;
        }
        // Index 0 starts a section whenever it has a tag. Otherwise a tag that differs from the
        // previous one, including a previous null, starts one. Example: tags A, A, B give true,
        // false, true.
        return index == 0 || !tag.equals(tagAt(index - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header rows give a negative index. A row with no adapter position gives -1 -
        // headerCount. Both fall outside the list, so they get no space.
        int index = parent.getChildAdapterPosition(view) - headerCount;
        if (isFirstInSection(index)) {
            // Only top is set, so the row is pushed down by sectionHeight and the bar fits in the
            // gap above it.
            outRect.top = sectionHeight;
        }
    }

    private void drawSection(Canvas c, RecyclerView parent, int bottom, String tag) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, bottom - sectionHeight, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text in the bar, where ascent is negative. With sectionHeight 90, ascent -40
        // and descent 10, the baseline is bottom - 90 + (90 + 40 - 10) / 2 = bottom - 30.
        float baseline = bottom - sectionHeight + (sectionHeight - metrics.ascent - metrics.descent) / 2;
        c.drawText(tag, left + textPaddingLeft, baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child) - headerCount;
            if (isFirstInSection(index)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar's bottom is the row's top minus its top margin, so the bar fills the gap
                // from getItemOffsets and does not cover the row.
                drawSection(c, parent, child.getTop() - params.topMargin, tagAt(index));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is the topmost laid-out row, and its tag names the section now at the top. A
        // header row there gives a null tag and no pinned bar.
        View first = parent.getChildAt(0);
        int index = parent.getChildAdapterPosition(first) - headerCount;
        String tag = tagAt(index);
        if (tag == null) {
            return;
        }
        // By default the pinned bar ends sectionHeight below the top padding.
        int bottom = parent.getPaddingTop() + sectionHeight;
        // The next section's bar pushes the pinned one up as it reaches it.
        String nextTag = tagAt(index + 1);
        // The bar follows the top row only when the next row starts a different tag and the top
        // row's bottom has risen above the bar's bottom. With paddingTop 0, sectionHeight 90 and
        // first.getBottom() 40, the bar spans -50 to 40.
        if (nextTag != null && !nextTag.equals(tag) && first.getBottom() < bottom) {
            bottom = first.getBottom();
        }
        drawSection(c, parent, bottom, tag);
    }
}
