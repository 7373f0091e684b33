/*
 * Runs one RequestCallBack's work on a background thread and reports the outcome as a code, a
 * message and the raw result. doInBackground checks for an interrupt and a network connection,
 * calls the callback, and treats a BaseResponse whose code is not the success code as a failure.
 * onPostExecute maps the outcome string to actionCode and errorMsg before calling onResponse.
 * Cancelling goes through onCancel, and the cancel hooks close the loading dialog.
 */
package com.calvira.sdk.http.data.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.calvira.sdk.callback.RequestCallBack;
import com.calvira.sdk.constant.ResponseConstants;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.CheckUtil;
import com.calvira.sdk.util.LogUtil;

public class BaseAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Written by doInBackground on the background thread and read in onPostExecute; it stays null
     * when the callback throws or is absent.
     */
    private Object mResult;

    private boolean mInterrupt = false;

    private RequestCallBack mCallBack;

    private Context mContext;

    private String errorMsg;

    private String actionCode;

    private String tipMsg;

    public BaseAsyncTask(Context mContext,RequestCallBack mCallBack,String msg){
        this.mCallBack = mCallBack;
        this.mContext = mContext;
        this.tipMsg = msg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if(mCallBack != null)
        mCallBack.onPreExecute();

        // The dialog is shown only for a non-empty tipMsg, and onPostExecute or onCancelled closes
        // it under the same test, so the two calls stay paired.
        if(!TextUtils.isEmpty(tipMsg))
        DialogManager.getInstance().showLoadingDialog(mContext,tipMsg);

    }

    @Override
    protected String doInBackground(Void... params) {

        // The interrupt check comes first, so an interrupted task skips the network check and the
        // request. A missing connection returns REQUEST_CANCEL, which onPostExecute reports with a
        // network message.
        try{
            /*interrupt*/
            if(mInterrupt){
                return ResponseConstants.REQUEST_CANCEL;
            }
            /*check network*/
            if(!CheckUtil.checkNetworkConnection(mContext) ){
                return ResponseConstants.REQUEST_CANCEL;
            }

            if(mCallBack != null) {
                mResult = mCallBack.doInBackground();
                // Only a BaseResponse is inspected, so any other result, including null, counts as
                // success. Example: a response with a code other than REQUEST_SUCCESS returns
                // REQUEST_FAIL here, and onPostExecute then passes on that response's own code and
                // message.
                if(mResult instanceof BaseResponse) {
                    if(!((BaseResponse) mResult).getCode().equals(ResponseConstants.REQUEST_SUCCESS))
                        return ResponseConstants.REQUEST_FAIL;
                }
            }

        }catch(BaseXJException baseXJException){
            LogUtil.e(baseXJException.getSimpleMsg());
            return ResponseConstants.REQUEST_FAIL;
        }

        return ResponseConstants.REQUEST_SUCCESS;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if(!TextUtils.isEmpty(tipMsg)) {
            DialogManager.getInstance().closeLoadingDialog();
        }

        // errorMsg is left unset, so the callback receives null for it on success.
        if(result == ResponseConstants.REQUEST_SUCCESS){
            actionCode = ResponseConstants.REQUEST_SUCCESS;

        } else if(result == ResponseConstants.REQUEST_FAIL){

            actionCode = ResponseConstants.REQUEST_FAIL;
            errorMsg = ReflectResource.getInstance(mContext).getString("request_error");
            if(mResult != null) {
                if(mResult instanceof BaseResponse) {
                    errorMsg = ((BaseResponse)mResult).getMsg();
                    actionCode = ((BaseResponse)mResult).getCode();
                }
            }

        }else if(result == ResponseConstants.REQUEST_CANCEL){
            actionCode = ResponseConstants.REQUEST_CANCEL;
            errorMsg = "您的网络未连接，请先连接网络";
        }

        if(mCallBack != null){
            mCallBack.onResponse(actionCode,errorMsg,mResult);
        }
    }

    /**
     * Allows the running thread to be interrupted; the flag also stops a task whose doInBackground
     * has not reached its first check.
     */
    public void onCancel(){
        mInterrupt = true;
            cancel(true);
    }

    @Override
    protected  void onCancelled(){
        mInterrupt = true;
        super.onCancelled();
        if(!TextUtils.isEmpty(tipMsg)) {
            DialogManager.getInstance().closeLoadingDialog();
        }

    }

    /**
     * This overload exists only from Honeycomb on. Through super it also runs onCancelled(), which
     * closes the dialog.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCancelled(String result) {
        mInterrupt = true;
        super.onCancelled(result);

    }
}
