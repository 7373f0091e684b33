/*
 * Sends an order request through RequestApi.googlePay on a background task. onPost cancels any
 * unfinished task and starts a new one. The inner callback wraps any exception in BaseXJException,
 * which the task reports as a failure. onResponse calls callBack only for a matching code and
 * otherwise shows errorMsg as a toast.
 */
package com.calvira.sdk.http.data.control;

import android.content.Context;
import android.os.AsyncTask;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.callback.RequestCallBack;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.http.RequestApi;
import com.calvira.sdk.http.data.base.BaseAsyncTask;
import com.calvira.sdk.http.data.base.BaseControl;
import com.calvira.sdk.http.data.base.BaseResponse;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.ToastUtil;

public class GooglePayControl extends BaseControl<BuildOrderRequest> {

    public GooglePayControl(Context mContext, BuildOrderRequest request, String tipMsg,
                           ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);

    }

    @Override
    public void onPost() {
        cancelTask();
        // A fresh task replaces the cancelled one, since an AsyncTask executes once.
        mBaseAsyncTask = new BaseAsyncTask(mContext,new PayRequestCallBack(),tipMsg);

        // On Honeycomb and later, the thread pool executor keeps this request from waiting on the
        // serial default executor.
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

    private class PayRequestCallBack implements RequestCallBack<BaseResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public BaseResponse doInBackground() throws BaseXJException {
            try {
                BaseResponse baseResponse = RequestApi.googlePay(mContext,request);
                return baseResponse;
            } catch (Exception e) {
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code,String errorMsg,BaseResponse result) {
            // Success here is tested against the literal "100" rather than ResponseConstants. Any
            // other case only shows errorMsg as a toast, and callBack is not called.
            if(code == "100" && result != null){
                callBack.onActionResult(result.getCode(),result);
            }else{
                ToastUtil.showToast(errorMsg,mContext);
            }
        }

    }
}
