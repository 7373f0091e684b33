/*
 * Payment method codes as single-digit strings "1" to "6", one per constant, to be compared as
 * text rather than as numbers.
 */
package com.calvira.sdk.constant;

public class PayTypeConstans {
	// 支付宝
	public static final String ALIPAY = "1";
	// 盛付通
	public static final String SFTPAY = "2";
	// 联动支付
	public static final String CONPAY = "3";
	// 信用卡支付
	public static final String CARDPAY = "4";
	public static final String MSF = "5";
	// 微信支付
	public static final String WX = "6";
}
