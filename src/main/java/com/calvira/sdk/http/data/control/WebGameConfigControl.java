/*
 * Asks the server for a game's H5 configuration in the background. The outcome is recorded in the
 * shared static flag XJContants.is_H5. onPost wraps WebGameConfigRequestCallBack in a
 * BaseAsyncTask. doInBackground calls RequestApi.webGameConfig, and onResponse sets the flag and,
 * on success only, passes the response to the caller.
 */
package com.calvira.sdk.http.data.control;

import android.content.Context;
import android.os.AsyncTask;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.callback.RequestCallBack;
import com.calvira.sdk.constant.ResponseConstants;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.http.RequestApi;
import com.calvira.sdk.http.data.base.BaseAsyncTask;
import com.calvira.sdk.http.data.base.BaseControl;
import com.calvira.sdk.http.data.request.WebGameConfigRequest;
import com.calvira.sdk.http.data.response.WebGameConfigResponse;
import com.calvira.sdk.util.TelephoneUtil;

/**
 * 描述:请求游戏H5配置请求
 */
public class WebGameConfigControl extends BaseControl<WebGameConfigRequest> {

    public WebGameConfigControl(Context mContext, WebGameConfigRequest request, String tipMsg, ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);
    }

    @Override
    public void onPost() {
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new WebGameConfigRequestCallBack(), tipMsg);
        //兼容多线程任务
        if (TelephoneUtil.hasHoneycomb()) {
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mBaseAsyncTask.execute();
        }
    }

    @Override
    public void cancel() {
        cancelTask();
    }

    private class WebGameConfigRequestCallBack implements RequestCallBack<WebGameConfigResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public WebGameConfigResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.webGameConfig(request);
            } catch (Exception e) {
                // Any Exception from RequestApi.webGameConfig becomes a BaseXJException with a
                // fixed message, so the cause is not passed on.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code, String msg, WebGameConfigResponse data) {
            if (code == ResponseConstants.REQUEST_SUCCESS && data != null) {
                // The flag is set to "100" before callBack runs, so the callback already sees it.
                // callBack is invoked unchecked and must be non-null.
                XJContants.is_H5 = "100";
                callBack.onActionResult(data.getCode(), data);
            }else{
                // On failure the flag becomes "101", no message is shown, and callBack is never
                // called.
                XJContants.is_H5 = "101";
            }
        }

    }

}
