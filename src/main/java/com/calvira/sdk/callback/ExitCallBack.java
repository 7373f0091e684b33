/*
 * Single no-argument hook that is called when the game exits.
 */
package com.calvira.sdk.callback;

/**
 * 退出游戏回调
 */
public interface ExitCallBack {

    void onExit();

}
