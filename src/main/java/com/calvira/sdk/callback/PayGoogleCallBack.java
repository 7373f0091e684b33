package com.calvira.sdk.callback;

/**
 * 谷歌支付回调
 */
public interface PayGoogleCallBack {
}
