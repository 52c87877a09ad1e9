package com.ellano.app.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical strip of the index letters of the city list, in list order (A to Z and # until data is
 * set). Touching a letter shows it in the letter view and scrolls the list so the first city with
 * that letter is at the top; lifting the finger hides the letter view again.
 */
public class IndexBar extends View {

    private static final String DEFAULT_INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private List<String> indexes = new ArrayList<>();
    private List<CitySuspension> data = new ArrayList<>();
    private boolean indexEnabled;
    private LinearLayoutManager layoutManager;
    private TextView letterView;
    private int headerCount;
    private int touchedIndex = -1;
    private Paint paint;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < DEFAULT_INDEX.length(); i++) {
            indexes.add(String.valueOf(DEFAULT_INDEX.charAt(i)));
        }
    }

    public IndexBar setIndexEnabled(boolean indexEnabled) {
        this.indexEnabled = indexEnabled;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setLetterView(TextView letterView) {
        this.letterView = letterView;
        return this;
    }

    /**
     * Rows above the first city, added to each city's index when scrolling.
     */
    public IndexBar setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    /**
     * The cities in list order; the index letters become their distinct tags in that order.
     */
    public IndexBar setData(List<CitySuspension> list) {
        data = list == null ? new ArrayList<CitySuspension>() : list;
        List<String> tags = new ArrayList<>();
        for (CitySuspension city : data) {
            String tag = city.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        if (!tags.isEmpty()) {
            indexes = tags;
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineOffset = (cellHeight - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#EA7895") : Color.parseColor("#666666"));
            canvas.drawText(indexes.get(i), x, getPaddingTop() + i * cellHeight + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!indexEnabled || indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int index = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * indexes.size());
        index = Math.max(0, Math.min(indexes.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    showLetter(indexes.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (letterView != null) {
                    letterView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showLetter(String letter) {
        if (letterView != null) {
            letterView.setText(letter);
            letterView.setVisibility(View.VISIBLE);
        }
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (letter.equals(data.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerCount, 0);
                return;
            }
        }
    }
}
