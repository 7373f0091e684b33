/*
 * Runs a login request on a background task through RequestApi.hwLogin and applies the result to
 * shared login state. On success it sets XJContants.is_faceBook, notifies the login-mode callback
 * from CallBackManager and callBack, then stores the user number and login name in XJContants. On
 * failure it shows errorMsg as a toast, reports the failure to the login-mode callback and calls
 * TipManager.tipToLoginModeActivity.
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
import com.calvira.sdk.http.data.request.LoginRequest;
import com.calvira.sdk.http.data.response.LoginResponse;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.ToastUtil;

public class FaceBookLoginControl  extends BaseControl<LoginRequest> {

    public FaceBookLoginControl(Context mContext, LoginRequest request, String tipMsg,
                          ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);

    }

    @Override
    public void onPost() {
        cancelTask();
        // Any earlier task was cancelled first; a new one is required since an AsyncTask can
        // execute only once.
        mBaseAsyncTask = new BaseAsyncTask(mContext,new LoginRequestCallBack(),tipMsg);

        // The thread pool executor on Honeycomb and later keeps this login from queuing behind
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

    public class LoginRequestCallBack implements RequestCallBack<LoginResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public LoginResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.hwLogin(mContext,request);
            } catch (Exception e) {
                // BaseAsyncTask only logs this exception; mResult stays null, so the toast shows
                // the request_error resource text.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code,String errorMsg,LoginResponse result) {

            if(code == ResponseConstants.REQUEST_SUCCESS && result != null){
                XJContants.is_faceBook = true;
                if(CallBackManager.getInstance().getLoginModeCallBack()!=null){
                     // Login name, user number and token all come from result.getData().
                     CallBackManager.getInstance().getLoginModeCallBack().onLoginModeSuccess(result.getData().getLoginName(),result.getData().getUserNo(),result.getData().getToken());
                }
                if(callBack != null){
                    callBack.onActionResult(result.getCode(),result);
                }

                // These fields are set after both callbacks, so code run inside those callbacks
                // still sees the previous values.
                XJContants.userNo = result.getData().getUserNo();
                XJContants.loginName = result.getData().getLoginName();

            }else{
                // The toast uses the same errorMsg that BaseAsyncTask produced: the response's
                // message, the request_error text or the network message.
                ToastUtil.showToast(errorMsg,mContext);
                if(CallBackManager.getInstance().getLoginModeCallBack()!=null){
                    CallBackManager.getInstance().getLoginModeCallBack().onLoginModeFail();
                }
                TipManager.tipToLoginModeActivity(mContext);
            }
        }

    }
}
