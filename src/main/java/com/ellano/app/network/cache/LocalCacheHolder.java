/*
 * Declares an empty class with no fields or methods.
 */
package com.ellano.app.network.cache;

public class LocalCacheHolder {
}
