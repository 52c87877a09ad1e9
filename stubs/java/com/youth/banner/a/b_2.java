/*
 * Stand-in for Banner (com.youth.banner): "b_2" is another short name callers use for the
 * banner's click listener, the same thing as com.youth.banner.a.b.
 */
package com.youth.banner.a;

public interface b_2 extends b {
}
