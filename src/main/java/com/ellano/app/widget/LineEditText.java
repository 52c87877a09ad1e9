/*
 * An EditText that, after its normal drawing, strokes a horizontal line along its bottom edge with
 * a Paint set up once in the constructors.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText underlined by a thin line across its whole width, in the hint color.
 */
public class LineEditText extends EditText {

    private Paint linePaint;

    public LineEditText(Context context) {
        super(context);
        init();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp thick and never thinner than 1px. At density 3 it is 3px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // The hint color is read only once here, so later changes to the hint color do not recolor
        // the line.
        linePaint.setColor(getCurrentHintTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits half a stroke above the bottom, so the full stroke stays inside the view.
        // Adding the scroll offsets keeps it fixed on screen while the text scrolls.
        float y = getScrollY() + getHeight() - linePaint.getStrokeWidth() / 2;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
