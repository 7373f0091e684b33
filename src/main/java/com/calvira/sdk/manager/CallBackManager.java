/*
 * Keeps one shared instance that holds the callbacks registered through its setters (AuthCallBack,
 * LoginCallBack, LogoutAccountCallBack, ExitCallBack, PayH5CallBack, LoginModeCallBack,
 * SubmitUserRoleCallBack and PayGoogleCallBack) so other code can look them up later. Each kind
 * has one slot: a setter replaces whatever was stored, and a getter returns null until that slot
 * is set or after reset runs. Callers should null-check what they get back before invoking it.
 */
package com.calvira.sdk.manager;

import com.calvira.sdk.callback.AuthCallBack;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.LogoutAccountCallBack;
import com.calvira.sdk.callback.PayGoogleCallBack;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;

/**
* 回调函数管理类
*/
public class CallBackManager{
	/**
	 * Created on the first getInstance call and then kept in this static field; reset clears the
	 * slots but keeps this instance.
	 */
	private static CallBackManager mCallBackManager = null;

	// 变量
    private AuthCallBack authCallBack = null;
    private LoginCallBack loginCallBack = null;
    private LogoutAccountCallBack logoutAccountCallBack = null;
    private ExitCallBack exitCallBack = null;
	private PayH5CallBack mPayH5CallBack = null;
	private LoginModeCallBack mLoginModeCallBack = null;
	private SubmitUserRoleCallBack mSubmitUserRoleCallBack = null;
	private PayGoogleCallBack mPayGoogleCallBack= null;
	
	private CallBackManager(){
	}
	
	/**
	 * Every call after the first returns the same object, so a callback set through one caller is
	 * seen by all others.
	 */
	public static CallBackManager getInstance(){
		if(null==mCallBackManager){
			 mCallBackManager=new CallBackManager();
		}
		
		return mCallBackManager;
	}

	public AuthCallBack getAuthCallBack() {
		return authCallBack;
	}

	/**
	 * Passing null here clears just this slot, the same as reset does for all of them.
	 */
	public void setAuthCallBack(AuthCallBack authCallBack) {
		this.authCallBack = authCallBack;
	}

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public LogoutAccountCallBack getLogoutAccountCallBack() {
		return logoutAccountCallBack;
	}

	public void setLogoutAccountCallBack(
			LogoutAccountCallBack logoutAccountCallBack) {
		this.logoutAccountCallBack = logoutAccountCallBack;
	}

	public ExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(ExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}
	
	public PayH5CallBack getPayH5CallBack() {
		return mPayH5CallBack;
	}

	public void setPayH5CallBack(PayH5CallBack payH5CallBack) {
		this.mPayH5CallBack = payH5CallBack;
	}
	
	public LoginModeCallBack getLoginModeCallBack() {
		return mLoginModeCallBack;
	}

	public void setLoginModeCallBack(LoginModeCallBack loginModeCallBack) {
		this.mLoginModeCallBack = loginModeCallBack;
	}

	public SubmitUserRoleCallBack getSubmitUserRoleCallBack() {
		return mSubmitUserRoleCallBack;
	}

	public void setSubmitUserRoleCallBack(SubmitUserRoleCallBack submitUserRoleCallBack) {
		this.mSubmitUserRoleCallBack = submitUserRoleCallBack;
	}
	public PayGoogleCallBack getPayGoogleCallBack() {
		return mPayGoogleCallBack;
	}

	public void setPayGoogleCallBack(PayGoogleCallBack payGoogleCallBack) {
		this.mPayGoogleCallBack = payGoogleCallBack;
	}
	/**
	 * 清空回调函数
	 */
    public void reset(){
        // Clears all eight slots so a later getter returns null instead of a callback from an
        // earlier registration.
        authCallBack = null;
        loginCallBack = null;
        logoutAccountCallBack = null;
        exitCallBack = null;
        mPayH5CallBack = null;
        mLoginModeCallBack = null;
        mSubmitUserRoleCallBack = null;
        mPayGoogleCallBack = null;
    }
}
