/*
 * Each onPost cancels any task still pending or running and starts a new BaseAsyncTask for the
 * ActNumRequest. On the background thread the inner callback calls RequestApi.actNum and turns any
 * exception into BaseXJException, which BaseAsyncTask logs and reports as REQUEST_FAIL. onResponse
 * runs on the main thread afterwards.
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
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.response.ActNumResponse;
import com.calvira.sdk.util.TelephoneUtil;

/**
 * Sends an ActNumRequest on a background task and hands the response, or the failure code and
 * message, to callBack.
 */
public class ActNumControl extends BaseControl<ActNumRequest> {

    public ActNumControl(Context mContext, ActNumRequest request, String tipMsg,
                         ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);

    }

    @Override
    public void onPost() {
        cancelTask();
        // A new task is built because an AsyncTask can be executed only once.
        mBaseAsyncTask = new BaseAsyncTask(mContext,new ActNumRequestCallBack(),tipMsg);

        // From Honeycomb on, the thread pool executor runs this task alongside other AsyncTasks
        // instead of queuing it on the default serial executor.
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

    private class ActNumRequestCallBack implements RequestCallBack<ActNumResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public ActNumResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.actNum(mContext,request);
            } catch (Exception e) {
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code,String errorMsg,ActNumResponse result) {
            // callBack is not null-checked here. A failure reports its code and message.
            if(code == ResponseConstants.REQUEST_SUCCESS && result != null){
                callBack.onActionResult(result.getCode(), result);
            }else{
                callBack.onActionResult(code, errorMsg);
            }
        }

    }
}
