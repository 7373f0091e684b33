/*
 * Single no-argument hook that is called when the account logs out.
 */
package com.calvira.sdk.callback;

/**
 * 注销账号回调
 */
public interface LogoutAccountCallBack {

    void onLogout();

}
