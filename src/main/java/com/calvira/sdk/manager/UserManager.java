/*
 * Holds the logged-in user in a static field, and autoLogin reads the last stored login from the
 * local database to open the account login screen, prefilled when both name and password exist.
 */
package com.calvira.sdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.calvira.sdk.db.UserInfoDao;
import com.calvira.sdk.entity.UserInfo;

/**
 * 用户控制类 省内存，私有构建方法，以静态方法对象执行app使用周期内控制用户逻辑
 */
public class UserManager{
	private static UserInfo userInfo=null;
	
	private UserManager(){}
	
	public static UserInfo getUserInfo(){
		return userInfo;
	}
	
	public static void setUserInfo(UserInfo pUserInfo){
		userInfo=pUserInfo;
	}

	public static void autoLogin(Activity mActivity){
		try{
			// 从数据库的最后一次登录用户信息中自动登录
			UserInfoDao mUserInfoDao = new UserInfoDao(mActivity);
			UserInfo mUserInfo = mUserInfoDao.getLastLoginUserInfo();
			String userLoginName = mUserInfo.getLoginName();
			String userLoginPasswd = mUserInfo.getLoginPwd();
			mUserInfoDao.closeDataBase();
			// A missing name or password opens the screen blank rather than half filled.
			if (!TextUtils.isEmpty(userLoginName) && !TextUtils.isEmpty(userLoginPasswd)) {
				TipManager.tipToAccountLoginActivity(mActivity, userLoginName, userLoginPasswd);
			} else {
				TipManager.tipToAccountLoginActivity(mActivity, "", "");
			}
		}catch (Exception e){
			// Any exception here is only printed, and no screen opens.
			e.printStackTrace();
		}
	}
}
