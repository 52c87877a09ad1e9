/*
 * A custom view that draws five stars as paths into its measured box and lets touch change how
 * many are lit. Measuring asks for a size from dp values, and both drawing and touch use a star
 * size fitted to the actual size. The shared Path is rebuilt for each star before it is drawn.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Touching or dragging over the row sets how many are lit, from 1 to 5; all
 * five are lit at first. getStarCount gives the current count.
 */
public class RatingBarView extends View {

    private static final int STAR_MAX = 5;
    /**
     * Starts at the maximum, and touch input keeps it within 1..5.
     */
    private int starCount = STAR_MAX;
    private Paint onPaint;
    private Paint offPaint;
    private Path starPath = new Path();
    /**
     * The preferred star size and gap are fixed in pixels from dp at construction.
     */
    private float starSize;
    private float starSpacing;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        starSpacing = 8 * density;
        onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        onPaint.setColor(Color.parseColor("#FFB400"));
        offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        offPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public int getStarCount() {
        return starCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size at density 2 is 5×48 + 4×16 = 304px wide and 48px tall, plus padding.
        int width = (int) (STAR_MAX * starSize + (STAR_MAX - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        // resolveSize respects the parent's EXACTLY or AT_MOST limits.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Star size and gap fitted into the measured size.
     */
    private float currentStarSize() {
        // The gap stays fixed and the stars shrink to fit the smaller of the width share and the
        // height. The result is clamped at 0 so a tiny view never gets a negative size.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_MAX - 1) * starSpacing) / STAR_MAX;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = currentStarSize();
        // The stars are centred vertically in the space left after padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_MAX; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left + size / 2, top + size / 2, size / 2);
            // The first starCount stars use the lit color and the rest use grey.
            canvas.drawPath(starPath, i < starCount ? onPaint : offPaint);
        }
    }

    /**
     * Five-pointed star centred on (cx, cy), points on a circle of radius r.
     */
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        // The inner corners lie at 0.4 of the outer radius.
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // The ten points start at the top (π/2) and step 36°, switching between the outer and
            // inner radius. y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy - radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = currentStarSize();
                float x = event.getX() - getPaddingLeft();
                // Example with size 48 and gap 16: x = 70 gives 70/64 → 1, then +1 = 2 stars. A
                // touch left of the padding casts toward 0 and becomes 1.
                int count = (int) (x / (size + starSpacing)) + 1;
                count = Math.max(1, Math.min(STAR_MAX, count));
                if (count != starCount) {
                    starCount = count;
                    invalidate();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // This stops a scrolling parent from taking over the drag while the rating is
                    // set.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true for DOWN is what lets the MOVE and UP events arrive.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
