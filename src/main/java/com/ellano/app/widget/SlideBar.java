/*
 * A vertical index strip that divides its height evenly among the letters in its list, draws each
 * one centred in its cell, and maps touch positions back to a letter. A touch reports through
 * onTouchLetter, which tints the background and notifies the listener. Subclasses can change the
 * list and override isTouchEnabled or onTouchLetter. touchedIndex ties drawing to the current
 * touch.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of the index letters A to Z and #. Touching or sliding over it reports the
 * letter under the finger with show true; lifting the finger reports the last letter with show
 * false. Subclasses may show other letters and act on the touch themselves (city.IndexBar).
 */
public class SlideBar extends View {

    /**
     * The default letters, split into one-character strings in the constructor.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean show, String letter);
    }

    /**
     * This may be null, and then touches only highlight the strip.
     */
    private OnTouchLetterChangeListenner listener;
    /** The letters shown, top to bottom. */
    protected List<String> letters = new ArrayList<>();
    private Paint paint;
    /**
     * −1 means no letter is being touched.
     */
    private int touchedIndex = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length(); i++) {
            letters.add(String.valueOf(LETTERS.charAt(i)));
        }
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the padded height.
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this places the baseline so that the text is centred vertically
        // in its cell.
        float baselineOffset = (cellHeight - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            // The touched letter is drawn in the accent color and the others in grey.
            paint.setColor(i == touchedIndex ? Color.parseColor("#EA7895") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), x, getPaddingTop() + i * cellHeight + baselineOffset, paint);
        }
    }

    /** Whether a touch picks letters. */
    protected boolean isTouchEnabled() {
        return true;
    }

    /** The finger is on a new letter (show true) or was lifted from the letter (show false). */
    protected void onTouchLetter(boolean show, String letter) {
        // The strip gets a translucent tint while touched and returns to transparent on release.
        setBackgroundColor(show ? Color.parseColor("#22000000") : Color.TRANSPARENT);
        if (listener != null) {
            listener.onTouchLetterChange(show, letter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled or no letters, the normal View handling applies.
        if (!isTouchEnabled() || letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Example: a 540px height with no padding and 27 letters, touched at y = 100, gives
        // 100/540 × 27 = 5, so "F". The clamp keeps touches beyond the ends on the first or last
        // letter.
        int index = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears only when the letter changes, not on every move.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    onTouchLetter(true, letters.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release reports the last touched letter. If none was recorded, it uses the
                // letter under the finger. It then clears the highlight.
                onTouchLetter(false, letters.get(touchedIndex >= 0 ? touchedIndex : index));
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
