/*
 * Each onPost stops the previous task and runs the captcha request in a new BaseAsyncTask. The
 * inner callback calls RequestApi.captcha with the request alone, and any exception becomes a
 * BaseXJException that the task reports as a failure. Because the result is a BaseResponse, the
 * task also checks its code before onResponse routes it to callBack.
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
import com.calvira.sdk.http.data.base.BaseResponse;
import com.calvira.sdk.http.data.request.CaptchaRequest;
import com.calvira.sdk.util.TelephoneUtil;

/**
 * Sends a CaptchaRequest and passes a successful BaseResponse, or the failure code and message, to
 * callBack.
 */
public class CaptchaControl extends BaseControl<CaptchaRequest> {

    public CaptchaControl(Context mContext, CaptchaRequest request, String tipMsg,
                          ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);

    }

    @Override
    public void onPost() {
        cancelTask();
        // A new task is needed each time, since an AsyncTask runs at most once.
        mBaseAsyncTask = new BaseAsyncTask(mContext,new CaptchaRequestCallBack(),tipMsg);

        // The thread pool executor is used from Honeycomb on, so this request does not wait behind
        // other AsyncTasks.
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

    private class CaptchaRequestCallBack implements RequestCallBack<BaseResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public BaseResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.captcha(request);
            } catch (Exception e) {
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code,String errorMsg,BaseResponse result) {
            // callBack must be set. A failed captcha request reports its code and message.
            if(code == ResponseConstants.REQUEST_SUCCESS && result != null){
                callBack.onActionResult(result.getCode(),result);
            }else{
                callBack.onActionResult(code,errorMsg);
            }
        }

    }
}
