/*
 * Applies the shared WebView configuration for the SDK's web pages. It turns on JavaScript and DOM
 * storage, uses a wide viewport with overview zoom-out so pages fit the screen, and sets UTF-8 as
 * the default text encoding.
 */
package com.calvira.sdk.util;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

/**
 * WebView设置工具类
 */
public class SettingUtil {

	/**
	 * 网页通用设置：开启JS(页面通过obj回调)、DOM存储，页面自适应屏幕
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void setCommonWebSetting(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");
	}
}
