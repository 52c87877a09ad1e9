package com.ellano.app.city;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ellano.app.widget.SlideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical strip of the index letters of the city list, in list order (A to Z and # until data is
 * set). Touching a letter shows it in the letter view and scrolls the list so the first city with
 * that letter is at the top; lifting the finger hides the letter view again.
 */
public class IndexBar extends SlideBar {

    private List<CitySuspension> data = new ArrayList<>();
    private boolean indexEnabled;
    private LinearLayoutManager layoutManager;
    private TextView letterView;
    private int headerCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            letters = tags;
        }
        requestLayout();
        return this;
    }

    @Override
    protected boolean isTouchEnabled() {
        return indexEnabled;
    }

    @Override
    protected void onTouchLetter(boolean show, String letter) {
        if (show) {
            showLetter(letter);
        } else if (letterView != null) {
            letterView.setVisibility(View.GONE);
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
