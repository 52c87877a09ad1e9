/*
 * Adds spacing to data items of a linear RecyclerView by setting offsets from the item's position
 * and the adapter's header and data counts. Headers and footers are left at zero.
 */
package com.ellano.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Space around the data items of a linear list: space before each item and after the last one,
 * along the orientation (LinearLayoutManager.VERTICAL unless given). Headers and footers get none.
 */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {

    private BaseQuickAdapter adapter;
    private int space;
    /**
     * Only LinearLayoutManager.HORIZONTAL gives horizontal spacing. Any other value is treated as
     * vertical.
     */
    private int orientation;

    public LinearSpaceDecoration(BaseQuickAdapter adapter, int space) {
        this(adapter, space, LinearLayoutManager.VERTICAL);
    }

    public LinearSpaceDecoration(BaseQuickAdapter adapter, int space, int orientation) {
        this.adapter = adapter;
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerCount = adapter.getHeaderLayoutCount();
        int dataCount = adapter.getData().size();
        if (position == RecyclerView.NO_POSITION || position < headerCount || position >= headerCount + dataCount) {
            return;
        }
        // Only the last data item gets trailing space. With 3 items and space 10 there is 10
        // before each item and 10 after the third, so four gaps in all.
        int after = position == headerCount + dataCount - 1 ? space : 0;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lists use left and right offsets instead of top and bottom.
            outRect.set(space, 0, after, 0);
        } else {
            outRect.set(0, space, 0, after);
        }
    }
}
