/*
 * Stand-in for Banner (com.youth.banner): "a_2" is another short name callers use for the
 * banner's image loader, the same thing as com.youth.banner.b.a.
 */
package com.youth.banner.b;

public abstract class a_2 extends a {
}
