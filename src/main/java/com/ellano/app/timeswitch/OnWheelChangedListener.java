package com.ellano.app.timeswitch;

import com.ellano.app.timeswitch.widget.WheelView;

/**
 * Implementations receive both values, so they need not remember the previous item themselves.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
