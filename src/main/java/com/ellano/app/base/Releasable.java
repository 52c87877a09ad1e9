/*
 * Contract for objects that let go of what they hold when release() is called.
 */
package com.ellano.app.base;

public interface Releasable {

    void release();
}
