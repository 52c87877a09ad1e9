/*
 * Gives each RecyclerView item offsets so that linear, grid and staggered lists get an even gap.
 * getItemOffsets checks whether the item lies in the data range of a BaseQuickAdapter and reads
 * orientation and span placement from the layout manager. It then derives insets across and along
 * the scroll direction and maps them onto the Rect by orientation. The three flags are read on
 * every offset pass, so a change applies whenever offsets are next computed.
 */
package com.ellano.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Equal spacing between the items of a list or grid. Items get {@code space} after them along the
 * scroll direction and share {@code space} between columns. Headers and footers of a
 * BaseQuickAdapter get no space unless setPaddingHeaderFooter(true).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap size in the units of the Rect offsets (pixels). It is used whole between rows and split
     * across columns.
     */
    private int space;
    /** space also on the outer left and right (top and bottom for a horizontal list) */
    private boolean paddingEdgeSide = true;
    /** space also before the first row */
    private boolean paddingStart = true;
    /** space also around headers and footers */
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION means the view has no adapter position; the Rect is then left as it was
        // passed in.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int headerCount = 0;
        // Without a BaseQuickAdapter, no headers are assumed and every item is data. With one, its
        // header count and data list size mark the data range.
        int dataCount = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            headerCount = quickAdapter.getHeaderLayoutCount();
            dataCount = quickAdapter.getData().size();
        }

        // For example, 1 header and 5 data items make positions 1 to 5 data, while 0 and 6 are
        // not.
        boolean isData = position >= headerCount && position < headerCount + dataCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation = RecyclerView.VERTICAL;
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstRow;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            orientation = grid.getOrientation();
            spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // The first row is the span group holding the first data item, so a header row before
            // it does not count.
            firstRow = isData && lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(headerCount, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            orientation = staggered.getOrientation();
            spanCount = staggered.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.isFullSpan() ? spanCount : 1;
            // Staggered layouts treat the first spanCount data items as the first row. Full-span
            // items take all spans.
            firstRow = position - headerCount < spanCount;
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            }
            firstRow = position == headerCount;
        }

        // Across the scroll direction: before/after the item inside its span.
        int crossStart;
        int crossEnd;
        // Along the scroll direction: before/after the item.
        int mainStart = 0;
        int mainEnd;
        if (isData) {
            if (paddingEdgeSide) {
                // Neighbouring items share the boundary value
                // (spanIndex+spanSize)*space/spanCount, so each inner gap sums to space. With
                // space 30 and 3 spans: column 0 gets 30 and 10, column 1 gets 20 and 20, column 2
                // gets 10 and 30.
                crossStart = space - spanIndex * space / spanCount;
                crossEnd = (spanIndex + spanSize) * space / spanCount;
            } else {
                // With the same 30 and 3 spans but no outer edges: 0 and 20, 10 and 10, 20 and 0.
                // The inner gaps stay 30.
                crossStart = spanIndex * space / spanCount;
                crossEnd = space - (spanIndex + spanSize) * space / spanCount;
            }
            // Space before an item is added only on the first row. Every data item gets space
            // after it, the last row included.
            if (firstRow && paddingStart) {
                mainStart = space;
            }
            mainEnd = space;
        } else {
            // Headers and footers get no offsets set here unless paddingHeaderFooter is on.
            if (!paddingHeaderFooter) {
                return;
            }
            crossStart = paddingEdgeSide ? space : 0;
            crossEnd = paddingEdgeSide ? space : 0;
            // A non-data item gets space on its leading side only at adapter position 0.
            if (position == 0 && paddingStart) {
                mainStart = space;
            }
            mainEnd = space;
        }

        if (orientation == RecyclerView.VERTICAL) {
            // Vertical lists put the cross insets left and right; horizontal lists put them top
            // and bottom.
            outRect.set(crossStart, mainStart, crossEnd, mainEnd);
        } else {
            outRect.set(mainStart, crossStart, mainEnd, crossEnd);
        }
    }
}
