/*
 * Result codes held as strings: "100", "201" and "202" cover network requests, and "300" and "301"
 * cover payments; compare them with equals, since they are String values.
 */
package com.calvira.sdk.constant;

public class ResponseConstants {

    /**
     * 网络请求成功
     */
    public static final String REQUEST_SUCCESS = "100";

    /**
     * 网络请求失败
     */
    public static final String REQUEST_FAIL = "201";

    /**
     * 网络请求取消
     */
    public static final String REQUEST_CANCEL = "202";

    /**
     * 支付成功
     */
    public static final String REQUEST_PAY_SUCCESS = "300";

    /**
     * 支付失败
     */
    public static final String REQUEST_PAY_FAIL = "301";

}
