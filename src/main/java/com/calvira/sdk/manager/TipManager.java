/*
 * Opens screens: each static method builds an explicit Intent for one activity class, attaches its
 * arguments as extras under fixed string keys, and starts it from the given context. The receiving
 * activity must read the same keys, so renaming a key here means changing the reader too. The
 * account screens carry a name and password pair, the two payment screens carry a serialized order
 * request, and only the game-center method marks the start as a new task.
 */
package com.calvira.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvira.sdk.activity.AccountLoginActivity;
import com.calvira.sdk.activity.AccountRegisterActivity;
import com.calvira.sdk.activity.LoginLodingActivity;
import com.calvira.sdk.activity.LoginModeActivity;
import com.calvira.sdk.activity.PayActivity;
import com.calvira.sdk.activity.PayViewActivity;
import com.calvira.sdk.activity.ScreenShotsActivity;
import com.calvira.sdk.activity.SupportActivity;
import com.calvira.sdk.activity.TermOfServiceActivity;
import com.calvira.sdk.activity.YXWebGameCenterActivity;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

/**
 * 界面跳转管理类
 */
public class TipManager {
	// 跳转游戏中心web界面
	public static void tipToYXWebGameCenterActivity(Context mActivity, String url) {
		// This method accepts any Context and adds FLAG_ACTIVITY_NEW_TASK, which Android requires
		// when the starting context is not an Activity.
		Intent intent=new Intent(mActivity, YXWebGameCenterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);

		mActivity.startActivity(intent);
	}
	
	// 跳转到登录选择界面
	public static void tipToLoginModeActivity(Context context) {
		// No task flag is set here, so the context passed in should be an Activity for
		// startActivity to succeed.
		Intent intent=new Intent(context, LoginModeActivity.class);
		context.startActivity(intent);
	}

	// 跳转登录界面
	public static void tipToAccountLoginActivity(Context context, String pLoginName, String pPwd) {
		Intent intent = new Intent(context, AccountLoginActivity.class);
		// The password key is "pwd" here, while the register, loading and terms screens use
		// "loginPwd".
		intent.putExtra("loginName", pLoginName);
		intent.putExtra("pwd", pPwd);
		context.startActivity(intent);
	}

	// 跳转到注册界面
	public static void tipToAccountRegisterActivity(Context context, String pLoginName, String pLoginPwd) {
		Intent intent = new Intent(context, AccountRegisterActivity.class);
		intent.putExtra("loginName", pLoginName);
		intent.putExtra("loginPwd", pLoginPwd);
		context.startActivity(intent);
	}
	
	// 跳转到分享开屏界面
	public static void tipToScreenShotsActivity(Activity activity, String gameName, String account,
			String pwd) {
		Intent intent = new Intent(activity, ScreenShotsActivity.class);
		intent.putExtra("gameName", gameName);
		intent.putExtra("account", account);
		intent.putExtra("pwd", pwd);
		activity.startActivity(intent);
	}

	// 跳转到登录loading界面
	public static void tipToLoginLodingActivity(Activity activity, String pLoginName, String pLoginPwd) {
		// Same "loginName"/"loginPwd" pair as the register and terms screens.
		Intent intent = new Intent(activity, LoginLodingActivity.class);
		intent.putExtra("loginName", pLoginName);
		intent.putExtra("loginPwd", pLoginPwd);
		activity.startActivity(intent);
	}
	
	// 跳转到客服强求解答界面
	public static void tipToSupportActivity(Activity activity){
		Intent intent = new Intent(activity, SupportActivity.class);
		activity.startActivity(intent);
	}
	
	// 跳转到用户服务条款界面
	public static void tipToTermOfServiceActivity(Activity activity, String pLoginName, String pLoginPwd){
		Intent intent = new Intent(activity, TermOfServiceActivity.class);
		intent.putExtra("loginName", pLoginName);
		intent.putExtra("loginPwd", pLoginPwd);
		activity.startActivity(intent);
	}
	
	// 跳转到h5支付界面
	public static void tipToPayActivity(Activity activity, BuildOrderRequest orderRequest){
		Intent intent = new Intent(activity, PayActivity.class);
		Bundle bundle = new Bundle();
		// Stored under "order_info", the same key the native payment screen uses, so
		// BuildOrderRequest must be Serializable for both.
		bundle.putSerializable("order_info", orderRequest);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	// 跳转到原生支付界面
	public static void tipToPayViewActivity(Activity activity, BuildOrderRequest orderRequest){
		Intent intent = new Intent(activity, PayViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_info", orderRequest);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
