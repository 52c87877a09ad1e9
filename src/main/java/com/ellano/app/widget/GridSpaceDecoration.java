package com.ellano.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Equal space around the data items of a vertical grid of spanCount columns: spanCount + 1 gaps
 * across a row (left edge, between columns, right edge), space above the first row and below
 * every row. Headers and footers get none.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private BaseQuickAdapter adapter;
    private int space;
    private int spanCount;

    public GridSpaceDecoration(BaseQuickAdapter adapter, int space, int spanCount) {
        this.adapter = adapter;
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerCount = adapter.getHeaderLayoutCount();
        int dataCount = adapter.getData().size();
        if (position == RecyclerView.NO_POSITION || position < headerCount || position >= headerCount + dataCount) {
            return;
        }
        int index = position - headerCount;
        int column = index % spanCount;
        // Example with 2 columns and space 24: column 0 gets 24 left and 12 right, column 1 gets
        // 12 left and 24 right, so both items are (width - 72) / 2 wide.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = index < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
