package com.ellano.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.app.utils.DisplayUtils;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels reserved below every item. Only the three-argument constructor changes it.
     */
    private int dividerHeight = 1;
    private String dividerColor = "#F3F3F3";
    private Paint dividerPaint;

    private boolean isDrawStart = false;
    private boolean isDrawEnd = false;
    /**
     * Set to 30 dp only by the one-argument constructor. Otherwise it is 0 and dividers start at
     * the left padding.
     */
    private float marginLeft;

    public SimpleDividerDecoration(Context context) {
        init();
        marginLeft = DisplayUtils.dpToPx(context, 30.0F);
    }

    public SimpleDividerDecoration(Context context, String dividerColor) {
        this.dividerColor = dividerColor;
        init();
    }

    public SimpleDividerDecoration(Context context, String dividerColor, int dividerHeight) {
        this.dividerColor = dividerColor;
        init();
        this.dividerHeight = dividerHeight;
    }

    private void init() {
        dividerPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        dividerPaint.setColor(Color.parseColor(dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item also gets this gap, but onDraw leaves it blank unless isDrawEnd is set.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // This loops over attached children, not adapter positions. The top visible row gets no
        // divider unless isDrawStart is set, and the bottom visible row gets one only if isDrawEnd is set.
        for (int i = 0; i < (isDrawEnd ? childCount : childCount - 1); i++) { // 去除最后子项下面的Divider
            if (i != 0 || isDrawStart) {
                View child = parent.getChildAt(i);
                float dividerTop = child.getBottom();
                float dividerBottom = child.getBottom() + dividerHeight;
                c.drawRect(left + marginLeft, dividerTop, right, dividerBottom, dividerPaint);
            }
        }
    }

    /**
     * 设置是否在头部绘制
     *
     * @param drawStart
     */
    public void setDrawStart(boolean drawStart) {
        isDrawStart = drawStart;
    }

    /**
     * 设置是否在尾部绘制
     *
     * @param drawEnd
     */
    public void setDrawEnd(boolean drawEnd) {
        isDrawEnd = drawEnd;
    }


}
