/*
 * Shows a loading dialog that logs in automatically with the name and password from the intent,
 * posting the LoginControl request two seconds after creation through a Handler. The
 * switch-account link or the back key closes the dialog and opens the account login screen; the
 * back key passes the password along, while the link passes an empty one. A local broadcast with
 * action "isLogin" also closes it. onDestroy cancels the request, removes the delayed post and
 * unregisters the receiver. onCreate must run initData before initView and initCallBack, since
 * both read the intent values.
 */
package com.calvira.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.http.data.control.LoginControl;
import com.calvira.sdk.http.data.request.LoginRequest;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.resource.ReflectResource;

/**
 * 
* 游戏登陆loading界面
 */
public class LoginLodingActivity extends BaseActivity implements
		View.OnClickListener {

	private View contentView;
	private TextView mTvLoginName; // 登陆用户
	private TextView mTvSwitchAccount; // 切换账号
	private ImageView mIvLoading; // loading动画
	private LoginControl loginControl;
	private LoginRequest loginRequest;
	private LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Closes the dialog on any broadcast it gets; onCreate registers it only for the "isLogin"
	 * action.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			//关闭当前界面
			finish();
		}
	};
	/**
	 * Stays null when no password was passed, in which case no login is scheduled.
	 */
	private Runnable runnableLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,
				new IntentFilter("isLogin"));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);
		contentView = ReflectResource.getInstance(this).getLayoutView(
				"dialog_login_loading");
		setContentView(contentView);
		mIvLoading = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "iv_loading");
		//获取loading动画
		AnimationDrawable anim = (AnimationDrawable) mIvLoading
				.getBackground();
		anim.start();
		// Must come first: initView shows loginName and initCallBack reads both values.
		initData();
		initView();
		initCallBack();
		initListener();

	}
	private void initView() {
		mTvLoginName = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "tv_login_name");
		mTvSwitchAccount = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "tv_switch_account");
		mTvSwitchAccount.setOnClickListener(this);
		mTvLoginName.setText(loginName);
		mTvSwitchAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTvSwitchAccount.getPaint().setAntiAlias(true);
	}
	//传入登陆名 密码
	private String loginName = "";
	private String loginPwd = "";
	private void initData() {
		// getStringExtra returns null when an extra is absent, which replaces the empty defaults.
		loginName = getIntent().getStringExtra("loginName");
		loginPwd = getIntent().getStringExtra("loginPwd");
	}
	private void initListener() {
		mTvSwitchAccount.setOnClickListener(this);
		// 监听返回键，跳转到登陆dialog
		contentView.setFocusableInTouchMode(true);
		contentView.requestFocus();
		contentView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
				if (keyevent.getAction() != KeyEvent.ACTION_DOWN)
					return false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					TipManager.tipToAccountLoginActivity(
							LoginLodingActivity.this, loginName, loginPwd);
					return true;
				} else {
					return false;
				}
			}

		});
	}
	/**
	 * callback数据初始化，发送请求登陆
	 */
	private Handler handlerLogin = new Handler();
	/**
	 * A login is built and scheduled only when a non-empty password was passed; otherwise the
	 * dialog just waits.
	 */
	private void initCallBack() {
		loginRequest = new LoginRequest();
		if(!TextUtils.isEmpty(loginPwd)){
			loginRequest.setLoginPwd(loginPwd);
			loginRequest.setYmPwd(loginPwd);
			loginRequest.setLoginId(loginName);
			loginControl = new LoginControl(this, loginRequest,
					"", new ActionCallBack() {

						@Override
						public void onActionResult(String actionCode, Object obj) {
							finish();
						}

					});
			runnableLogin = new Runnable() {
				public void run() {
					//发送登陆请求，2s后执行
					loginControl.onPost();
				}
			};
			// The request is sent 2000 ms after creation, on the main thread.
			handlerLogin.postDelayed(runnableLogin, 2000);
		}
		
	}

	@Override
	public void onClick(View view) {
		// Unlike the back key, this path passes an empty password to the login screen.
		if (view.getId() == mTvSwitchAccount.getId()) {
			//取消登陆请求
			if (loginControl != null) {
				loginControl.cancelTask();
			}
			// Removing the delayed post stops a login from being sent after the user has switched
			// accounts.
			handlerLogin.removeCallbacks(runnableLogin);
			finish();
			//关闭当前界面，跳转到登陆界面
			TipManager.tipToAccountLoginActivity(LoginLodingActivity.this,
					loginName, "");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销登陆请求
		if (loginControl != null) {
			loginControl.cancelTask();
		}
		// A login still waiting out the 2 s delay is not sent once the screen is gone.
		handlerLogin.removeCallbacks(runnableLogin);
		// 注销广播接收器
		mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
	}
}
