/*
 * Splits one request into a setup step, background work that may throw BaseXJException, and a
 * response with code, message and result.
 */
package com.calvira.sdk.callback;

import com.calvira.sdk.exception.BaseXJException;

/**
 * 网络请求回调，doInBackground在后台线程执行，其余在主线程
 */
public interface RequestCallBack<T> {

    void onPreExecute();

    T doInBackground() throws BaseXJException;

    void onResponse(String code, String msg, T result);

}
