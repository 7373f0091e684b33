package com.calvira.sdk.callback;

/**
 * 登录方式界面回调
 */
public interface LoginModeCallBack {

    /**
     * 登录成功
     * @param accountNo 游戏账号
     * @param uid 用户编号
     * @param token 登录令牌
     */
    void onLoginModeSuccess(String accountNo, String uid, String token);

    void onLoginModeFail();

    void onLoginModeCancel();

}
