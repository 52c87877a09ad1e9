/*
 * Null-safe list check: true only for a non-null list with at least one element.
 */
package com.jaltatix.library.util;

import java.util.List;

public class CollectionUtils {

	public static boolean isNotEmpty(List collection) {
		return collection != null && collection.size() > 0;
	}
}
