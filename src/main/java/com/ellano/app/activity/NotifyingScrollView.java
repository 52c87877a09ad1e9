package com.ellano.app.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.ellano.app.widget.OuterScrollView;

/**
 * The pay-result page's scroll view: a ScrollView that reports its scroll position to an
 * OuterScrollView.OnScrollListener.
 */
public class NotifyingScrollView extends OuterScrollView {

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
