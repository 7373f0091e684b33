package com.calvira.sdk.util;

/**
 * 屏幕方向
 */
public class ScreenType {
	/** 横屏 */
	public static final int SCREEN_LAND = 0;
	/** 竖屏 */
	public static final int SCREEN_PORTRAIT = 1;
}
