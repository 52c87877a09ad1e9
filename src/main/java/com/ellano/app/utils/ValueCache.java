/*
 * A single instance, created lazily, holds a double array that getValues returns as the same array
 * reference.
 */
package com.ellano.app.utils;

@Deprecated
public class ValueCache {

    private double[] values;

    private static ValueCache instance;

    private ValueCache() {
        
    }

    public static ValueCache getInstance() {
        if (instance == null) {
            instance = new ValueCache();
        }
        return instance;
    }

    public double[] getValues() {
        return values;
    }
}
