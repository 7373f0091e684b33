/*
 * Screen helpers: converting dp to pixels, and checking whether the current configuration is
 * landscape.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕工具类
 */
public class ScreenUtil {

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 1.5
		// gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 当前是否横屏
	 */
	public static boolean getCurrentOrientation(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
