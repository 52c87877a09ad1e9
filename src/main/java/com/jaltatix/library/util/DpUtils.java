/*
 * Converts dp to pixels, rounding up: 0.5 dp at density 1.5 gives 0.75, so 1 px.
 */
package com.jaltatix.library.util;

import android.content.Context;

public class DpUtils {
	
	public static int dp2px(Context context, float dp) {
		float densityDpi = context.getResources().getDisplayMetrics().density;
		return (int) Math.ceil(dp * densityDpi);
	}
}
