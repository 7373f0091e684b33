/*
 * Receives a payment's outcome; PayActivity and PayViewActivity both report through it.
 */
package com.calvira.sdk.callback;

/**
 * 支付回调
 */
public interface PayH5CallBack {

    void onPaySuccess();

    void onPayFailed();

}
