/*
 * Runs a login request in the background. On success it stores the returned account locally, makes
 * it the current user and notifies listeners. On failure it shows the server message and sends the
 * user back to a login screen. onPost wraps LoginRequestCallBack in a BaseAsyncTask,
 * doInBackground calls RequestApi.login with the request held by BaseControl, and onResponse
 * branches on the result code. onResponse reads the request again for the password and login id,
 * so the request must stay unchanged while the task runs.
 */
package com.calvira.sdk.http.data.control;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.callback.RequestCallBack;
import com.calvira.sdk.constant.ResponseConstants;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.db.UserInfoDao;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.http.RequestApi;
import com.calvira.sdk.http.data.base.BaseAsyncTask;
import com.calvira.sdk.http.data.base.BaseControl;
import com.calvira.sdk.http.data.request.LoginRequest;
import com.calvira.sdk.http.data.response.LoginResponse;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.ToastUtil;

/**
 * 描述:登录
 */
public class LoginControl extends BaseControl<LoginRequest> {

    public LoginControl(Context mContext, LoginRequest request, String tipMsg, ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);
    }

    @Override
    public void onPost() {
        // Called while mBaseAsyncTask still refers to any task from an earlier onPost, before the
        // field is reassigned below.
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new LoginRequestCallBack(), tipMsg);
        //兼容多线程任务
        if (TelephoneUtil.hasHoneycomb()) {
            // executeOnExecutor with AsyncTask.THREAD_POOL_EXECUTOR lets this task run in the
            // shared pool instead of queuing behind other AsyncTasks on the default serial
            // executor.
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mBaseAsyncTask.execute();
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
                //执行网络请求
                return RequestApi.login(mContext, request);
            } catch (Exception e) {
                // Any Exception from RequestApi.login becomes a BaseXJException carrying one fixed
                // message, so the cause itself is not passed on.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }


        @Override
        public void onResponse(String code, String msg, LoginResponse data) {
            // The success branch needs code to be == REQUEST_SUCCESS and a non-null response; the
            // nested UserInfo from data.getData() is then read directly.
            if (code == ResponseConstants.REQUEST_SUCCESS && data != null) {
                //登录成功

                final UserInfo login = data.getData();
                UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
                UserInfo mUserInfo = new UserInfo();
                mUserInfo.setLoginName(login.getLoginName());
                // The password is taken from request.getYmPwd(), not from the response, so the
                // stored record keeps the value sent in the request.
                mUserInfo.setLoginPwd(request.getYmPwd());
                mUserInfo.setToken(login.getToken());
                mUserInfo.setGameId(login.getGameId());
                // TextUtils.isEmpty covers both null and "", so a response with gameName "" is
                // stored with XJContants.GAMENAME instead.
                mUserInfo.setGameName(TextUtils.isEmpty(login.getGameName()) ? XJContants.GAMENAME : login.getGameName());
                mUserInfo.setLastLoginTime(login.getLastLoginTime());
                mUserInfo.setUserNo(login.getUserNo());
                mUserInfo.setAvatar(login.getAvatar());
                mUserInfo.setBindMobileNo(login.getBindMobileNo());
                // The record is saved through UserInfoDao first, then UserManager gets a new
                // UserInfo built from the same record.
                mUserInfoDao.insert(mUserInfo);
                UserManager.setUserInfo(new UserInfo(mUserInfo,false));
                if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
                    CallBackManager.getInstance().getLoginModeCallBack().onLoginModeSuccess(login.getLoginName(), login.getUserNo(), login.getToken());
                }
                if (callBack != null) {
                    // This passes data.getCode() rather than the code parameter; callBack may be
                    // null and is skipped then.
                    callBack.onActionResult(data.getCode(), data);
                }
            } else {
                // LocalBroadcastManager delivers the "isLogin" intent only to receivers registered
                // in this app's process.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("isLogin"));
                ToastUtil.showToast(msg, mContext);
                if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
                    CallBackManager.getInstance().getLoginModeCallBack().onLoginModeFail();
                }
                // If googleLogin is "100", or otherwise fbLogin is "100", the login-mode screen
                // opens. Only when neither is "100" does the account login screen reopen, filled
                // with the request's login id and password.
                if (XJContants.googleLogin.equals("100")) {
                    TipManager.tipToLoginModeActivity(mContext);
                }else if(XJContants.fbLogin.equals("100")){
                    TipManager.tipToLoginModeActivity(mContext);
                }else{
                    TipManager.tipToAccountLoginActivity(mContext, request.getLoginId(), request.getYmPwd());
                }
            }
        }

    }

}
