/*
 * Reports whether an authorization succeeded or failed, with no payload.
 */
package com.calvira.sdk.callback;

/**
 * 授权回调
 */
public interface AuthCallBack {

    void onAuthSuccess();

    void onAuthFailed();

}
