/*
 * Requests an order number in the background. A successful BaseResponse goes to the caller's
 * ActionCallBack, and a failure goes to the pay H5 callback. onPost wraps OrderNoRequestCallBack
 * in a BaseAsyncTask and starts it. doInBackground calls RequestApi.orderno with the stored
 * request, and onResponse chooses between the two outcomes.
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
import com.calvira.sdk.http.data.request.OrderNoRequest;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.util.TelephoneUtil;

/**
 * 描述:请求订单号
 */
public class OrderNoControl extends BaseControl<OrderNoRequest> {

    public OrderNoControl(Context mContext, OrderNoRequest request, String tipMsg, ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);
    }

    @Override
    public void onPost() {
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new OrderNoRequestCallBack(), tipMsg);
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

    private class OrderNoRequestCallBack implements RequestCallBack<BaseResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public BaseResponse doInBackground() throws BaseXJException {
            try {
                BaseResponse baseResponse = RequestApi.orderno(request);
                return baseResponse;
            } catch (Exception e) {
                // Any Exception from RequestApi.orderno becomes a BaseXJException with the same
                // fixed message used by the other controls here.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code, String msg, BaseResponse data) {
            // Success is code == the literal "100" with non-null data; callBack is invoked without
            // a null check, so it must be supplied.
            if (code == "100" && data != null) {
                callBack.onActionResult(data.getCode(), data);
            } else {
                // On failure no toast is shown and callBack is not called; only a registered pay
                // H5 callback hears onPayFailed.
                if(CallBackManager.getInstance().getPayH5CallBack() != null){
                    CallBackManager.getInstance().getPayH5CallBack().onPayFailed();
                }
            }
        }

    }

}
