/*
 * Fetches configuration on a background task and passes a successful ConfigResponse to callBack.
 * onPost cancels any earlier task before starting a new one. The inner callback calls
 * RequestApi.config, and any exception becomes a BaseXJException, which BaseAsyncTask logs and
 * reports as REQUEST_FAIL.
 */
package com.calvira.sdk.http.data.control;

import android.content.Context;
import android.os.AsyncTask;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.callback.RequestCallBack;
import com.calvira.sdk.constant.ResponseConstants;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.http.RequestApi;
import com.calvira.sdk.http.data.base.BaseAsyncTask;
import com.calvira.sdk.http.data.base.BaseControl;
import com.calvira.sdk.http.data.base.BaseRequest;
import com.calvira.sdk.http.data.response.ConfigResponse;
import com.calvira.sdk.util.TelephoneUtil;

public class ConfigControl extends BaseControl<BaseRequest> {

    public ConfigControl(Context mContext, BaseRequest request, String tipMsg,
                         ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);

    }

    @Override
    public void onPost() {
        cancelTask();
        // The previous task was cancelled just above, and the new one replaces it because an
        // AsyncTask runs only once.
        mBaseAsyncTask = new BaseAsyncTask(mContext,new BaseRequestCallBack(),tipMsg);

        // From Honeycomb on, tasks run on the thread pool rather than the serial default executor.
        if (TelephoneUtil.hasHoneycomb()) {
            this.mBaseAsyncTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.mBaseAsyncTask.execute();
        }
    }

    @Override
    public void cancel() {
        cancelTask();
    }

    private class BaseRequestCallBack implements RequestCallBack<ConfigResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public ConfigResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.config(request);
            } catch (Exception e) {
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code,String errorMsg,ConfigResponse result) {
            // Only a success code with a non-null result reaches callBack. A failure, a missing
            // network or a null result calls nothing here, and the task has already closed any
            // loading dialog.
            if(code == ResponseConstants.REQUEST_SUCCESS && result != null){
                callBack.onActionResult(result.getCode(), result);
            }
        }

    }
}
