/*
 * Stand-in for Banner (com.youth.banner): the banner's click listener; OnBannerClick(position) is
 * told the position of the image clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
