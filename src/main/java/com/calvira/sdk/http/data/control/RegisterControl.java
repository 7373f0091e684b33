/*
 * Runs a registration request in the background. On success it stores the new account the same way
 * a login does, makes it the current user and notifies the login-mode callback and the caller. On
 * failure it shows the server message, reports the failure to both callbacks and reopens the
 * registration screen. onPost wraps RegisterRequestCallBack in a BaseAsyncTask. doInBackground
 * calls RequestApi.register, and onResponse reads both the response and the original request to
 * build the stored record.
 */
package com.calvira.sdk.http.data.control;

import android.content.Context;
import android.os.AsyncTask;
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
import com.calvira.sdk.http.data.request.RegisterRequest;
import com.calvira.sdk.http.data.response.RegisterResponse;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.ToastUtil;

/**
 * 描述:注册
 */
public class RegisterControl extends BaseControl<RegisterRequest> {

    public RegisterControl(Context mContext, RegisterRequest request, String tipMsg, ActionCallBack callBack) {
        super(mContext, request, tipMsg, callBack);
    }

    @Override
    public void onPost() {
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RegisterRequestCallBack(), tipMsg);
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

    private class RegisterRequestCallBack implements RequestCallBack<RegisterResponse> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public RegisterResponse doInBackground() throws BaseXJException {

            try {
                //执行网络请求
                return RequestApi.register(mContext,request);
            } catch (Exception e) {
                // Any Exception from RequestApi.register becomes a BaseXJException with a fixed
                // message, so the cause is not passed on.
                throw new BaseXJException("登陆异常，请检查网络是否正常，稍后重试！");
            }
        }

        @Override
        public void onResponse(String code, String msg, RegisterResponse data) {
            // The success branch needs code == REQUEST_SUCCESS and non-null data; data.getData()
            // is then read without a further check.
            if (code == ResponseConstants.REQUEST_SUCCESS && data != null) {
                //注册成功

                UserInfo model = data.getData();
                UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
                UserInfo mUserInfo = new UserInfo();
                // The login name and password (request.getYwPwd()) come from the request; every
                // other field comes from the response.
                mUserInfo.setLoginName(request.getLoginName());
                mUserInfo.setAvatar(model.getAvatar());
                mUserInfo.setUserNo(model.getUserNo());
                mUserInfo.setLoginPwd(request.getYwPwd());
                mUserInfo.setBindMobileNo(model.getBindMobileNo());
                mUserInfo.setGameId(model.getGameId());
                mUserInfo.setGameName(model.getGameName());
                mUserInfo.setLastLoginTime(model.getLastLoginTime());
                mUserInfo.setToken(model.getToken());
                // This replaces the game name set a few lines up: a null or "" name from the
                // response becomes XJContants.GAMENAME.
                mUserInfo.setGameName(TextUtils.isEmpty(model.getGameName()) ? XJContants.GAMENAME : model.getGameName());
                mUserInfoDao.insert(mUserInfo);
                // The record is saved through UserInfoDao before UserManager gets a new UserInfo
                // built from it.
                UserManager.setUserInfo(new UserInfo(mUserInfo,false));
                if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
                    // The callback receives the login name from the response, while the stored
                    // record holds the one from the request.
                    CallBackManager.getInstance().getLoginModeCallBack().onLoginModeSuccess(model.getLoginName(), model.getUserNo(), model.getToken());
                }
                // callBack is invoked without a null check on both branches, so a RegisterControl
                // needs a non-null ActionCallBack.
                callBack.onActionResult(data.getCode(), data);
            } else {
                ToastUtil.showToast(msg, mContext);
                if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
                    CallBackManager.getInstance().getLoginModeCallBack().onLoginModeFail();
                }
                // On failure callBack gets the raw code and data, which may be null. The
                // registration screen is then reopened with two empty strings.
                callBack.onActionResult(code, data);
                TipManager.tipToAccountRegisterActivity(mContext, "", "");
            }
        }

    }

}
