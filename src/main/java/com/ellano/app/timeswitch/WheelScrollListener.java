/*
 * Callback pair that receives the WheelView which began or ended scrolling.
 */
package com.ellano.app.timeswitch;

import com.ellano.app.timeswitch.widget.WheelView;

public interface WheelScrollListener {
    /**
     * 滚动开始调用
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动停止
     */
    void onScrollingFinished(WheelView wheel);
}
