package com.calvira.sdk.callback;

/**
 * 登录回调
 */
public interface LoginCallBack {
}
