package com.ellano.app.bigphoto.scaleview;

import android.view.View;

/**
 * Told of a tap on the shown photo. x and y are the tap's place within the photo, from 0 to 1 of
 * its width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
