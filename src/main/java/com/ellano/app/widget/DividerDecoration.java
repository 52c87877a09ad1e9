/*
 * A RecyclerView decoration that reserves space under chosen items and paints a colored bar in it.
 * getItemOffsets and onDraw both ask hasDivider about each item, so the space reserved and the
 * bars drawn always match. hasDivider reads the adapter's header and data counts each time it is
 * called, so it follows changes to the data.
 */
package com.ellano.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A line of one color under each item of a vertical list or grid. The line is as wide as the item
 * minus paddingLeft and paddingRight. The last row gets one unless setDrawLastItem(false); headers
 * and footers only after setDrawHeaderFooter(true).
 */
public class DividerDecoration<T> extends RecyclerView.ItemDecoration {

    /**
     * The adapter gives the header count and data size used to tell headers, data items and
     * footers apart by position.
     */
    private BaseQuickAdapter adapter;
    private Paint paint;
    /**
     * The bar's thickness in pixels, used both as the bottom offset and as the drawn height.
     */
    private int height;
    private int paddingLeft;
    private int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(BaseQuickAdapter adapter, int color, int height) {
        this(adapter, color, height, 0, 0);
    }

    public DividerDecoration(BaseQuickAdapter adapter, int color, int height, int paddingLeft, int paddingRight) {
        this.adapter = adapter;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /**
     * Whether the item at this adapter position gets a line below it.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        // NO_POSITION happens, for example, for a view whose item is being removed. Such a view
        // gets no divider.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int headerCount = adapter.getHeaderLayoutCount();
        int dataCount = adapter.getData().size();
        // Positions before the data are headers, and positions after it are footers. Both follow
        // only drawHeaderFooter.
        if (position < headerCount || position >= headerCount + dataCount) {
            return drawHeaderFooter;
        }
        if (drawLastItem) {
            return true;
        }
        // The adapter position of the final data item, after any headers.
        int lastData = headerCount + dataCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            // In a grid, every item in the last row is skipped, not just the final one. With 3
            // columns, single spans and 7 items, items 6 and up share row 2 and get no bar, while
            // items 0–5 get bars.
            return lookup.getSpanGroupIndex(position, spanCount) != lookup.getSpanGroupIndex(lastData, spanCount);
        }
        return position != lastData;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            // This reserves the space under the item so that onDraw has room to paint the bar.
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the item's bottom margin and includes translationY, so it moves
            // with item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int left = child.getLeft() + paddingLeft;
            // The bar spans the child's own width, unlike LinearDividerDecoration, which spans the
            // parent's width.
            int right = child.getRight() - paddingRight;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
