/*
 * Stand-in for Banner (com.youth.banner): "b" is the short name callers use for the banner's
 * click listener; a(position) is told the position of the image clicked.
 */
package com.youth.banner.a;

public interface b {
    void a(int position);
}
