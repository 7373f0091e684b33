/*
 * Receives a finished action's code and its result data.
 */
package com.calvira.sdk.callback;

/**
 * 请求结果回调
 */
public interface ActionCallBack {

    void onActionResult(String actionCode, Object data);

}
