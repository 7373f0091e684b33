/*
 * Submits the player's game role in the background and reports the outcome. On success it notifies
 * the submit-role callback and the caller, and on failure it shows the server message and notifies
 * only the submit-role callback. onPost wraps UserGameRoleRequestCallBack in a BaseAsyncTask.
 * doInBackground calls RequestApi.userGameRole with the stored request.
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
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.http.data.response.UserGameRoleResponse;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.ToastUtil;

/**
 * 描述:提交用户游戏角色
 */
public class UserGameRoleControl extends BaseControl<UserGameRoleRequest> {

    public UserGameRoleControl(Context mContext, UserGameRoleRequest request, String tipMsg, ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);
    }

    @Override
    public void onPost() {
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new UserGameRoleRequestCallBack(), tipMsg);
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

    private class UserGameRoleRequestCallBack implements RequestCallBack<UserGameRoleResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public UserGameRoleResponse doInBackground() throws BaseXJException {
            try {
                return RequestApi.userGameRole(request);
            } catch (Exception e) {
                // Any Exception from RequestApi.userGameRole becomes a BaseXJException with a
                // fixed message, so the cause is not passed on.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code, String msg, UserGameRoleResponse data) {
            // The success branch needs code == REQUEST_SUCCESS and a non-null response.
            if (code == ResponseConstants.REQUEST_SUCCESS && data != null) {
                if(CallBackManager.getInstance().getSubmitUserRoleCallBack() != null){
                    CallBackManager.getInstance().getSubmitUserRoleCallBack().onSubmitSuccess();
                }
                if(callBack != null){
                    // The code parameter is passed through here, not data.getCode() as in the
                    // login and register controls; a null callBack is skipped.
                    callBack.onActionResult(code, data);
                }
            } else {
                // On failure the caller's ActionCallBack is never called, so a caller waiting on
                // it gets no result.
                ToastUtil.showToast(msg, mContext);
                if(CallBackManager.getInstance().getSubmitUserRoleCallBack() != null){
                    CallBackManager.getInstance().getSubmitUserRoleCallBack().onSubmitFailed();
                }
            }
        }

    }

}
