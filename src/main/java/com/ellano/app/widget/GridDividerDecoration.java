/*
 * Adds a bottom gap of mHeight pixels under the items of a RecyclerView grid backed by a
 * BaseQuickAdapter, and paints the given drawable into that gap. getItemOffsets and onDraw both
 * recompute removeDivider from the adapter's data size. Both then ask the same four predicates
 * (header, normal item, last row, footer), so the reserved space and the painted strips stay in
 * step. Data rows above the last row get a divider. The last row, headers and footers get one only
 * after the matching setter turns its flag on. Only the bottom edge is decorated; no spacing is
 * added between columns.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.utils.LogUtils;

public class GridDividerDecoration<T extends Drawable> extends RecyclerView.ItemDecoration {
    /**
     * All three flags start false, so the last row, headers and footers get no gap until
     * setDrawLastItem, setDrawHeader or setDrawFoot enables them.
     */
    private boolean mDrawLastItem = false;
    private boolean drawHeader = false;
    private boolean drawFoot = false;

    private T mDrawable;
    /**
     * Thickness in pixels of both the bottom offset and the drawn strip; the Context constructors
     * set it to 1dp, converted with the display density.
     */
    private int mHeight;
    /**
     * Insets applied only to the left and right edges of the drawn strip, not to the offset.
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    private int spanCount = 2;
    private int removeDivider = -1;//-1表示尚未计算

    private BaseQuickAdapter adapter;

    public GridDividerDecoration(Context context, BaseQuickAdapter adapter, T divider) {
        this.mDrawable = divider;
        mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context
                .getResources().getDisplayMetrics());
        this.adapter = adapter;
    }

    public GridDividerDecoration(Context context, BaseQuickAdapter adapter, T divider, int spanCount) {
        this.mDrawable = divider;
        this.mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context
                .getResources().getDisplayMetrics());
        this.adapter = adapter;
        this.spanCount = spanCount;
    }


    /**
     * mHeight stays 0 with this constructor, so getItemOffsets adds no space and the drawn bounds
     * are zero pixels tall.
     */
    public GridDividerDecoration(BaseQuickAdapter adapter, T divider, int spanCount) {
        this.mDrawable = divider;
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    /**
     * @param dividerHeight 分割线的宽度或高度，即item之间的间距
     */
    public GridDividerDecoration(BaseQuickAdapter adapter, T divider, int dividerHeight, int spanCount) {
        this.mDrawable = divider;
        this.mHeight = dividerHeight;
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    public GridDividerDecoration(BaseQuickAdapter adapter, T divider, int dividerHeight, int paddingLeft, int paddingRight, int spanCount) {
        this.mDrawable = divider;
        this.mHeight = dividerHeight;
        this.adapter = adapter;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
        this.spanCount = spanCount;
    }

    /**
     * 切割item：计算最后一行中除最后一项外的项数
     */
    private int getRemoveDivider() {
        // Worked example with spanCount 3: for 7 items, 7 % 3 = 1, so mod becomes 0 and the last
        // row holds a single item; for 6 items, 6 % 3 = 0, so mod becomes spanCount - 1 = 2, a
        // full last row minus its last item.
        int mod = adapter.getData().size() % spanCount;
        if (isEvenNumber(mod))
            mod = spanCount - 1;
        else
            mod = mod - 1;
        return mod;
    }

    //是否为0（能否整除）
    private boolean isEvenNumber(int num) {
        boolean flag = false;
        if (num == 0) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An empty or missing data list returns before outRect is touched, so no item gets
        // spacing.
        if (adapter.getData() == null || adapter.getData().size() <= 0)
            return;
        int position = parent.getChildAdapterPosition(view);
        int headerCount = adapter.getHeaderLayoutCount();
        int footerCount = adapter.getFooterLayoutCount();

        // Computed from the data size at each call, so a load-more or refresh moves the last row.
        removeDivider = getRemoveDivider();
        // Branches are tried in order and each sets the same bottom offset; positions matching
        // none get an explicit 0.
        if (isDrawHeader(position, headerCount)) { //header项
            outRect.bottom = mHeight;
        } else if (isDrawItem(headerCount, position, removeDivider)) { //普通列表项
            outRect.bottom = mHeight;
        } else if (isDrawLastItem(position, headerCount, removeDivider)) { //最后一行
            outRect.bottom = mHeight;
        } else if (isDrawFooter(position, headerCount, footerCount)) {
            outRect.bottom = mHeight;
        } else {
            outRect.bottom = 0;
        }

        LogUtils.log("view", "headerCount=" + headerCount + ",footerCount=" + footerCount + ",position=" + position + ",outRect.bottom=" + outRect.bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (adapter.getData() == null || adapter.getData().size() <= 0)
            return;
        int headerCount = adapter.getHeaderLayoutCount();
        int footerCount = adapter.getFooterLayoutCount();
        // childCount is the adapter's total item count, not the number of attached views;
        // getChildAt returns null past the attached children, which the null check below skips.
        int childCount = adapter.getData().size() + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount();
        removeDivider = getRemoveDivider();
        LogUtils.log("bzf", "adapter.getData().size()=" + adapter.getData().size() +
                ",headerCount=" + headerCount);
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            LogUtils.log("bzf", "i=" + i + ",childView=" + childView);
            if (childView != null) {
                int position = parent.getChildAdapterPosition(childView);

                // Uses the same predicates as getItemOffsets, so a strip is drawn only where space
                // was reserved.
                if (isDrawHeader(position, headerCount) || isDrawItem(headerCount, position, removeDivider) ||
                        isDrawLastItem(position, headerCount, removeDivider) || isDrawFooter(position, headerCount, footerCount)) {
                    LogUtils.log("bzf", "draw ---" + "position=" + position);
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    // The strip starts just below the child's bottom margin and spans mHeight
                    // pixels, filling the gap reserved by getItemOffsets.
                    final int top = childView.getBottom() + params.bottomMargin;
                    final int bottom = top + mHeight;
                    final int left = childView.getLeft() + mPaddingLeft;
                    final int right = childView.getRight() - mPaddingRight;
                    mDrawable.setBounds(left, top, right, bottom);
                    mDrawable.draw(c);
                }

            }
        }
    }

    /**
     * 是否绘制列表项。减去removeDivider是为了去掉最后一行各项的分隔线
     */
    private boolean isDrawItem(int headerCount, int position, int removeDivider) {
        // Trace with 6 items, spanCount 3 and one header: removeDivider is 2, so the bound is 6 -
        // 1 + 1 - 2 = 4. Positions 1 to 3 (the first data row) get dividers, while positions 4 to
        // 6 form the last row.
        return (position >= headerCount && position < adapter.getData().size() - 1 + headerCount - removeDivider);
    }


    /**
     * 是否绘制列表最后一行。
     */
    private boolean isDrawLastItem(int position, int headerCount, int removeDivider) {
        // Covers positions from that same bound through the last data position, and only when
        // mDrawLastItem is on.
        return position >= adapter.getData().size() - 1 + headerCount - removeDivider &&
                mDrawLastItem && position <= adapter.getData().size() - 1 + headerCount;
    }

    /**
     * 是否绘制Footer项。
     */
    private boolean isDrawFooter(int position, int headerCount, int footerCount) {
        // Footer positions start right after the last data position, at data size plus
        // headerCount.
        return footerCount >= 0 && position >= adapter.getData().size() + headerCount && drawFoot
                && position <= (adapter.getData().size() + headerCount + footerCount);
    }

    /**
     * 是否绘制header项。
     */
    private boolean isDrawHeader(int position, int headerCount) {
        // Positions below headerCount are the header views.
        return position < headerCount && drawHeader;
    }

    /**
     * 设置list列表最后一行是否绘制分隔线
     */
    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    /**
     * 设置footer项是否绘制分隔线
     */
    public void setDrawFoot(boolean drawFoot) {
        this.drawFoot = drawFoot;
    }

    /**
     * 设置header项是否绘制分隔线
     */
    public void setDrawHeader(boolean drawHeader) {
        this.drawHeader = drawHeader;
    }
}
