/*
 * A RecyclerView decoration that reserves space under data items and paints the given drawable in
 * that space. getItemOffsets and onDraw both decide through hasDivider, which reads the adapter
 * counts on each call.
 */
package com.ellano.app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Draws the divider drawable below each data item of a vertical list, dividerHeight tall and
 * inset by paddingLeft and paddingRight. Headers and footers get none; the last data item only
 * after setmDrawLastItem(true).
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private BaseQuickAdapter adapter;
    private Drawable mDrawable;
    private int mHeight;
    private int mPaddingLeft;
    private int mPaddingRight;
    /**
     * Off by default, so the final data item gets no divider.
     */
    private boolean mDrawLastItem = false;

    public LinearDividerDecoration(BaseQuickAdapter adapter, Drawable divider, int dividerHeight) {
        this(adapter, divider, dividerHeight, 0, 0);
    }

    public LinearDividerDecoration(BaseQuickAdapter adapter, Drawable divider, int dividerHeight, int paddingLeft, int paddingRight) {
        this.adapter = adapter;
        this.mDrawable = divider;
        this.mHeight = dividerHeight;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
    }

    public void setmDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    /**
     * Example with 1 header and 3 data items: positions 1 and 2 get a divider. Position 3 gets one
     * only when mDrawLastItem is set, and positions 0 and 4 never do.
     */
    private boolean hasDivider(int position) {
        int headerCount = adapter.getHeaderLayoutCount();
        int dataCount = adapter.getData().size();
        if (position == RecyclerView.NO_POSITION || position < headerCount || position >= headerCount + dataCount) {
            return false;
        }
        return mDrawLastItem || position < headerCount + dataCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            // This reserves space below the item, and onDraw fills it.
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal extent comes from the parent's padding plus the extra insets, so every
        // divider has the same width whatever the child's width.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Below the bottom margin and shifted by translationY, so the divider follows
                // animated items.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The bounds are set before each draw because one drawable is reused for every
                // child.
                mDrawable.setBounds(left, top, right, top + mHeight);
                mDrawable.draw(c);
            }
        }
    }
}
