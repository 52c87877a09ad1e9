package com.ellano.app.bigphoto.scaleview;

import android.view.View;

/**
 * Told of a tap on the view outside the shown photo, at view coordinates x and y.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
