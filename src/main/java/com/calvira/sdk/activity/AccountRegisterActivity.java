/*
 * Shows the new-account registration dialog. It prefills a generated or passed-in account name,
 * checks the account, the password and the terms flag, and sends them through a RegisterControl
 * whose callback closes the screen. When XJContants.actionCode is "100", tapping register first
 * runs a captcha. An AsyncTask checks the captcha parameters, the listener posts the returned
 * validate string through a CaptchaControl, and only a "100" result from that control reaches
 * doRegister. The register button's enabled state is shared by these steps: it is off while a
 * captcha or request is pending and back on after each failure. initCallBack must run after
 * initData so the request carries the message read from file.
 */
package com.calvira.sdk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;
import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.http.data.control.CaptchaControl;
import com.calvira.sdk.http.data.control.RegisterControl;
import com.calvira.sdk.http.data.request.CaptchaRequest;
import com.calvira.sdk.http.data.request.RegisterRequest;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.CheckUtil;
import com.calvira.sdk.util.DataTransformUtil;
import com.calvira.sdk.util.ToastUtil;
import com.calvira.sdk.util.XJGame;

import java.io.File;
import java.util.Date;

/**
 * 
 * 游戏登陆方式-新用户注册界面
 */
public class AccountRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private View contentView; // 布局view
	private TextView mTvRigister; // 注册
	private TextView mTvTermOfService; // 服务条款
	private ImageView mIvBack; // 关闭dialog
	private ImageView mIvAgree; // 同意条款
	/**
	 * Starts true, so the terms count as accepted until the user taps the check icon; doRegister
	 * refuses to send while it is false.
	 */
	private Boolean isAgree = true;
	private RegisterControl registerControl; // 注册发送请求
	private RegisterRequest request; // 请求参数设置
	private EditText mEdtAccount; // 用户名
	private EditText mEdtPwd; // 密码
	private TextView mTvCheckPwd; // 验证密码强度
	private ImageView mIvShow; // 显示密码
	/**
	 * Starts true to match the masked password field; each tap on the show icon flips it.
	 */
	private Boolean isPwdHidden = true;
	/**
	 * Stays empty unless initData reads non-empty text from the PID-named file; initCallBack then
	 * copies it into the register request.
	 */
	private String message = "";
	private EditText mEdtCode;
	private ImageView mIvCode;
	private View mViewCode;
	private LinearLayout mLlyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		  String captchaId = XJContants.actionCodeStatusCaptchaId; //captchaId，人机验证 业务标识
          // mCaptcha is still null on first creation, so a new Captcha is built here; the listener
          // field is set by its initializer before onCreate runs, so it is already non-null.
          if (mCaptcha == null) {
              mCaptcha = new Captcha(this);
          }
          //设置初始化参数
          mCaptcha.setCaptchaId(captchaId);
          mCaptcha.setCaListener(myCaptchaListener);
          //设置调试模式
          mCaptcha.setDebug(false);
          mCaptcha.setTimeout(10000);
		
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);
		// 设置dialog布局
		contentView = ReflectResource.getInstance(this).getLayoutView(
				"dialog_account_register");
		setContentView(contentView);
		//初始化view
		initView();
		//初始化数据
		initData();
		//初始化Callback回调
		initCallBack();
		//初始化监听器，几乎所有的控件点击事件监听器都在方法中实现
		initListener();
	}

	/**
	 * Looks up each widget by its resource name through ReflectResource; initData, initListener
	 * and onClick all read these fields, so this must run first.
	 */
	private void initView() {
		mIvBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "iv_back");
		mTvRigister = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "tv_register");
		mTvTermOfService = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "tv_term_ofservice");
		mIvAgree = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "iv_agree");
		mEdtAccount = (EditText) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "edt_account");
		mEdtPwd = (EditText) ReflectResource.getInstance(this).getWidgetView(
				contentView, "edt_pwd");
		mTvCheckPwd = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "tv_check_pwd");
		mIvShow = (ImageView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "iv_show");
		
		mEdtCode = (EditText) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "edt_code");
		mIvCode = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "iv_code");
		mLlyCode = (LinearLayout) ReflectResource.getInstance(this)
				.getWidgetView(contentView, "lly_code");
		mViewCode = ReflectResource.getInstance(this)
				.getWidgetView(contentView, "view_code");
		
	}
	
	private void initListener() {
		mEdtPwd.addTextChangedListener(new TextChangedListener());
		mIvBack.setOnClickListener(this);
		mTvRigister.setOnClickListener(this);
		mTvTermOfService.setOnClickListener(this);
		mIvAgree.setOnClickListener(this);
		mIvShow.setOnClickListener(this);
		// 监听返回键，返回登陆方式界面
		contentView.setFocusableInTouchMode(true);
		// The root view needs focus for its OnKeyListener to receive the back key.
		contentView.requestFocus();
		contentView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
				// Only ACTION_DOWN is handled, so one back press opens the login-mode screen once
				// and not again on key-up.
				if (keyevent.getAction() != KeyEvent.ACTION_DOWN)
					return false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					// 返回登陆方式界面
					TipManager.tipToLoginModeActivity(AccountRegisterActivity.this);
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Fills the account field with the name passed from the login screen, or a generated one
	 * otherwise, restores a passed password, and loads the stored message for the request.
	 */
	private void initData() {
		//判断有无验证码
		if(XJContants.pictureCode.equals("100")){
		mLlyCode.setVisibility(View.VISIBLE);
		mViewCode.setVisibility(View.VISIBLE);
		}
		// 会员名生成规则：三个随机字符 + 当前时间串（yyyyMMddHHmmss）第8位起的部分
		String systemTime = DataTransformUtil.getFormatDateTime(new Date(),
				"yyyyMMddHHmmss");
		// substring(7) of the 14-character time string keeps its last 7 characters: the second
		// digit of the day, then hour, minute and second. With three random characters in front,
		// the name is 10 characters long.
		String name = "" + DataTransformUtil.getRandomCharacter()
				+ DataTransformUtil.getRandomCharacter()
				+ DataTransformUtil.getRandomCharacter()
				+ systemTime.substring(7, systemTime.length());
		String loginNameExt = "";
		String loginPwdExt = "";
		//账号登陆界面传入账户名密码
		loginNameExt = getIntent().getStringExtra("loginName");
		loginPwdExt = getIntent().getStringExtra("loginPwd");
		// A name passed in the intent takes priority over the generated one.
		if (!TextUtils.isEmpty(loginNameExt)) {
			mEdtAccount.setText(loginNameExt);
		} else {
			mEdtAccount.setText(name);
		}
		if (!TextUtils.isEmpty(loginPwdExt)) {
			mEdtPwd.setText(loginPwdExt);
		}
		//设置光标显示在最后
		mEdtAccount.setSelection(mEdtAccount.length());
		String dirPath = "";
		String sdStatus = Environment.getExternalStorageState();
		// External storage is used only when it is mounted and writable; otherwise the app's
		// private files directory is used, so the same file name is looked for in one of two
		// places.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite()) {
			dirPath = Environment.getExternalStorageDirectory().toString();
		} else {
			dirPath = getFilesDir().getPath();
		}
		String namePath = dirPath + File.separator + XJContants.PID
				+ ".txt";
		// The file is read twice; message keeps its empty default when the read yields an empty
		// string.
		if (!TextUtils.isEmpty(XJGame.read(namePath))) {
			message = XJGame.read(namePath);
		}

	}

	// 初始化callback回调
	private void initCallBack() {
		// 注册请求接口方法
		request = new RegisterRequest();
		request.setMessage(message);
		// The callback finishes the screen for any actionCode it receives.
		registerControl = new RegisterControl(this, request, "",
				new ActionCallBack() {

					@Override
					public void onActionResult(String actionCode, Object obj) {
						finish();
					}
				});
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id; each branch compares against one widget field.
		if (view.getId() == mIvBack.getId()) {
			finish();
			// 返回登陆方式界面
			TipManager.tipToLoginModeActivity(AccountRegisterActivity.this);
		} else if (view.getId() == mTvRigister.getId()) {
			// 开启人机验证时先验证，再注册
			if (XJContants.actionCode.equals("100")) {
				// start() and the parameter-check task begin together; the validation dialog opens
				// only when the task succeeds in onPostExecute.
				mCaptcha.start();
				mLoginTask = new UserLoginTask();
				mLoginTask.execute();
				// Disabled to block repeat taps while the captcha is pending; a failed or closed
				// captcha enables it again.
				mTvRigister.setEnabled(false);
			} else {
				doRegister();
			}
		} else if (view.getId() == mTvTermOfService.getId()) {
			// The current trimmed entries are passed to the terms screen before this one closes.
			String userName = mEdtAccount.getText().toString().trim();
			String pwd = mEdtPwd.getText().toString().trim();
			finish();
			// 跳转到服务条款界面
			TipManager.tipToTermOfServiceActivity(AccountRegisterActivity.this,
					userName, pwd);
		} else if (view.getId() == mIvAgree.getId()) {
			// Each tap flips the flag and swaps the icon to match the new state.
			if (isAgree) {
				isAgree = !isAgree;
				mIvAgree.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_unchecked"));
			} else {
				isAgree = !isAgree;
				mIvAgree.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_checked"));
			}
		} else if (view.getId() == mIvAgree.getId()) {
			if (isAgree) {
				isAgree = !isAgree;
				mIvAgree.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_unchecked"));
			} else {
				isAgree = !isAgree;
				mIvAgree.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_checked"));
			}
		} else if (view.getId() == mIvShow.getId()) {
			// A tap reveals a masked password, or masks a shown one, and flips the flag.
			if (isPwdHidden) {
				isPwdHidden = !isPwdHidden;
				mIvShow.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_show"));
				mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				isPwdHidden = !isPwdHidden;
				mIvShow.setImageDrawable(ReflectResource.getInstance(this)
						.getDrawable("icon_disable"));
				mEdtPwd.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			// Keeps the cursor at the end of the text after the display switch.
			mEdtPwd.setSelection(mEdtPwd.length());
		}
	}

	/**
	 * Checks the account, then the password, then agreement, and stops at the first failure with
	 * its toast. Only when all three pass is the shared request filled and posted. It is reached
	 * both from a direct tap and from a successful captcha check, so the button must be re-enabled
	 * first.
	 */
	private void doRegister() {
		// Enabled again for another try; only a request that is sent disables it below.
		mTvRigister.setEnabled(true);
		String account = mEdtAccount.getText().toString().trim();
		String toastAccountTip = CheckUtil.checkNomalAccountVaild(
				AccountRegisterActivity.this, account);
		//账号格式验证
		if (!TextUtils.isEmpty(toastAccountTip)) {
			ToastUtil.showToast(toastAccountTip, AccountRegisterActivity.this);
			return;
		}
		String pwd = mEdtPwd.getText().toString().trim();
		String toastPwdTip = CheckUtil.checkPasswdVaild(
				AccountRegisterActivity.this, pwd);
		//密码格式验证
		if (!TextUtils.isEmpty(toastPwdTip)) {
			ToastUtil.showToast(toastPwdTip, AccountRegisterActivity.this);
			return;
		}
		//是否同意用户协议
		if (!isAgree) {
			ToastUtil.showToast("请先阅读并同意《服务条款》", AccountRegisterActivity.this);
			return;
		}
		// No mobile number is bound, both password fields carry the same value, and the type id is
		// fixed at 2.
		request.setBindMobileNo("");
		request.setLoginPwd(pwd);
		request.setYwPwd(pwd);
		request.setLoginName(account);
		request.setTypeId(2);
		// Disabled to block repeat taps while the register request is pending; a failed check
		// above leaves it enabled for another try.
		mTvRigister.setEnabled(false);
		//发送请求
		registerControl.onPost();
	}

	/**
	 * Either control may be null: registerControl if initCallBack never ran, and mCaptchaControl
	 * until a captcha result has been posted.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消注册请求和验证码校验请求
		if (registerControl != null) {
			registerControl.cancelTask();
		}
		if (mCaptchaControl != null) {
			mCaptchaControl.cancelTask();
		}
	}

	/**
	 * Rates password strength on every edit and shows the label in mTvCheckPwd.
	 */
	class TextChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String pwd = mEdtPwd.getText().toString().trim();
			if (pwd.length() == 0) {
				mTvCheckPwd.setText("");
			} else {
				// Checks run in order. For example, "123456" shows pwd_low, "abcdef" shows
				// pwd_middle and "abc123" shows pwd_high. "Abc_1" matches none of them, so the
				// label keeps whatever text it had before.
				if (pwd.matches("^[0-9]+$")) {
					mTvCheckPwd.setText(ReflectResource.getInstance(
							AccountRegisterActivity.this).getString("pwd_low"));
				} else if (pwd.matches("^[a-z]+$")) {
					mTvCheckPwd.setText(ReflectResource.getInstance(
							AccountRegisterActivity.this).getString(
							"pwd_middle"));
				} else if (pwd.matches("^[A-Za-z0-9]{6,10}")) {
					mTvCheckPwd.setText(ReflectResource.getInstance(
							AccountRegisterActivity.this)
							.getString("pwd_high"));
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
	/**
	 * -----------------------------------人机验证----------------------------------------------
	 */
	private Captcha mCaptcha = null;
	private UserLoginTask mLoginTask = null;
	private CaptchaControl mCaptchaControl;
    //后台检查验证码参数，通过后弹出验证
	public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
		UserLoginTask() {
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return mCaptcha.checkParams();
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (success) {
				mCaptcha.Validate();
			} else {
				Log.e("网易行为验证码","验证码SDK参数设置错误,请检查配置");
				mTvRigister.setEnabled(true);
			}
		}

		@Override
		protected void onCancelled() {
			// An AsyncTask can execute only once, so each register tap builds a new task; dropping
			// the reference here matches that.
			mLoginTask = null;
		}
	}
	
	//回调监听
	CaptchaListener myCaptchaListener = new CaptchaListener() {
        // A non-empty validate string is posted with platform "10" through a new CaptchaControl,
        // which replaces any earlier one, so onDestroy cancels only the latest.
        @Override
        public void onValidate(String result, String validate, String msg) {
                //validate：二次效验数据，发到业务后台进行二次验证
                if (validate.length() > 0) {
                    //提交二次效验数据，完成后注册
                      CaptchaRequest request = new CaptchaRequest();
                      request.setValidate(validate);
                      request.setGamePlatform("10");
                    mCaptchaControl = new CaptchaControl(AccountRegisterActivity.this, request, "", new ActionCallBack() {
                        public void onActionResult(String result, Object obj) {
                            // Only "100" proceeds; doRegister then re-runs the local account,
                            // password and agreement checks before sending.
                            if (result.equals("100")) {
                                doRegister();
                            } else {
                                mTvRigister.setEnabled(true);
                            }
                        }
                    });
                    mCaptchaControl.onPost();
                } else {
                    //验证失败
                      Log.e("网易行为验证码","验证失败");
                      mTvRigister.setEnabled(true);
                }
        }

        // Only logs; the register button's state is left unchanged here.
        @Override
        public void closeWindow() {
                //关闭二次弹出
        	 Log.e("网易行为验证码","关闭页面");
        }

        @Override
        public void onError(String errormsg) {
               //处理指定业务error errormsg错误信息
        	 Log.e("网易行为验证码","错误信息"+errormsg);
        	 mTvRigister.setEnabled(true);
        }

        @Override
        public void onCancel() {
                //处理用户关闭验证
        	 Log.e("网易行为验证码","取消线程");
        	 mTvRigister.setEnabled(true);
        	  // The parameter-check task is cancelled only while it is RUNNING; a finished task is
        	  // left as is.
        	  if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
              	mLoginTask.cancel(true);
              }
        }

        // A false ret is not acted on; only success is logged.
        @Override
        public void onReady(boolean ret) {
            //验证码加载完成 ret：true成功  false失败
        	if(ret){
        		Log.e("网易行为验证码","验证码sdk加载成功");
        	}
        }
	};
	
}
