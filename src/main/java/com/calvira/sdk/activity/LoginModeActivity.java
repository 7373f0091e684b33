/*
 * Shows the login-method choice screen, built from a layout looked up by name through
 * ReflectResource, and sends each button to account login, registration, the support screen or a
 * third-party login. onCreate must set the content view before initView, because every button is
 * found inside contentView; initData then hides the Google, Facebook and support buttons whose
 * XJContants switch is not "100". A third-party login builds a LoginRequest with thirdPartyRequest
 * and hands it to a login control after closing this screen. The back key and a missing device
 * account are reported through the login-mode callback that CallBackManager holds, if one is set.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.http.data.control.FaceBookLoginControl;
import com.calvira.sdk.http.data.control.GoogleLoginControl;
import com.calvira.sdk.http.data.request.LoginRequest;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.resource.ReflectResource;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * 登录选择界面
 */
public class LoginModeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root of the inflated layout. Widget lookups and the back-key listener both depend on it, so
     * it must be set before initView and initListener run.
     */
    private View contentView;

    private Button mBtnAccount;

    private Button mBtnRegister;

    private Button mBtnGoogle;

    private Button mBtnFacebook;

    private Button mBtnSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework throws once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the window doesn't finish the screen; it closes through its buttons or the
        // back key.
        setFinishOnTouchOutside(false);
        contentView = ReflectResource.getInstance(this).getLayoutView("dialog_login_mode");
        setContentView(contentView);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Buttons are found by resource name under contentView, so these names must match the ids
        // in the "dialog_login_mode" layout.
        mBtnAccount = (Button) ReflectResource.getInstance(this).getWidgetView(contentView, "btn_mode_account");
        mBtnRegister = (Button) ReflectResource.getInstance(this).getWidgetView(contentView, "btn_mode_register");
        mBtnGoogle = (Button) ReflectResource.getInstance(this).getWidgetView(contentView, "btn_mode_google");
        mBtnFacebook = (Button) ReflectResource.getInstance(this).getWidgetView(contentView, "btn_mode_facebook");
        mBtnSupport = (Button) ReflectResource.getInstance(this).getWidgetView(contentView, "btn_mode_support");
    }

    /**
     * 按服务开关显示Google、Facebook登录和客服
     */
    private void initData() {
        // A switch equal to "100" shows the button and any other value hides it. equals is called
        // on the switch itself, so the switch must not be null.
        mBtnGoogle.setVisibility(XJContants.googleLogin.equals("100") ? View.VISIBLE : View.GONE);
        mBtnFacebook.setVisibility(XJContants.fbLogin.equals("100") ? View.VISIBLE : View.GONE);
        mBtnSupport.setVisibility(XJContants.customService.equals("100") ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mBtnAccount.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnGoogle.setOnClickListener(this);
        mBtnFacebook.setOnClickListener(this);
        mBtnSupport.setOnClickListener(this);
        //监听back按钮事件：取消登录
        contentView.setFocusableInTouchMode(true);
        // The root view must hold focus for its key listener to get the back key;
        // focusable-in-touch-mode lets it keep that focus after touches.
        contentView.requestFocus();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of back is handled, so one press sends the cancel
                // callback once; the key-up falls through to return false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
                        CallBackManager.getInstance().getLoginModeCallBack().onLoginModeCancel();
                    }
                    finish();
                    // Returning true consumes the event, so the activity's own back handling
                    // doesn't run as well.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with the fields' ids at run time, because the buttons were found by
        // name and not through fixed resource constants.
        int id = v.getId();
        if (id == mBtnAccount.getId()) {
            // Account, register and support close this screen before starting their next step.
            // Google and Facebook decide inside their own methods whether to close.
            finish();
            UserManager.autoLogin(this);
        } else if (id == mBtnRegister.getId()) {
            finish();
            TipManager.tipToAccountRegisterActivity(this, "", "");
        } else if (id == mBtnGoogle.getId()) {
            doGoogleLogin();
        } else if (id == mBtnFacebook.getId()) {
            doFaceBookLogin();
        } else if (id == mBtnSupport.getId()) {
            finish();
            TipManager.tipToSupportActivity(this);
        }
    }

    /**
     * Google登录：取设备上的账号，以其id登录
     */
    private void doGoogleLogin() {
        // On null, only the fail callback runs and the screen stays open, so the user can pick
        // another method.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            onSignInFail();
            return;
        }
        // The control reports the result itself (no callback needed), and on failure opens this
        // screen again, so this one closes now. No tip message: a loading dialog would need this
        // closed screen's window.
        finish();
        new GoogleLoginControl(this, thirdPartyRequest(account.getId(), "google"), "", null).onPost();
    }

    /**
     * Facebook登录：取设备上的账号，以其id登录
     */
    private void doFaceBookLogin() {
        // A null result is handled like a missing Google account: the fail callback runs and this
        // screen stays open.
        LoginResult result = LoginManager.getInstance().logIn(this);
        if (result == null) {
            onSignInFail();
            return;
        }
        finish();
        // The Facebook user id goes through the same request builder as the Google id, with
        // userType "facebook".
        new FaceBookLoginControl(this, thirdPartyRequest(result.getUserId(), "facebook"), "", null).onPost();
    }

    /**
     * 第三方登录请求：loginId和thirdpartyRemark为第三方id，userType为第三方名
     */
    private LoginRequest thirdPartyRequest(String thirdId, String userType) {
        // Example: for a third-party id "123" and type "google", the request carries loginId
        // "123", thirdpartyRemark "123", userType "google" and loginPwd "".
        LoginRequest request = new LoginRequest();
        request.setLoginId(thirdId);
        request.setThirdpartyRemark(thirdId);
        request.setUserType(userType);
        // hwLogin encrypts the MD5 of loginPwd, so it must not be null; a third-party login has
        // no password.
        request.setLoginPwd("");
        return request;
    }

    /**
     * 第三方授权失败（设备上没有账号）：回调登录失败，留在本界面
     */
    private void onSignInFail() {
        // The callback is optional; when none is registered, a failed sign-in produces no report
        // at all.
        if (CallBackManager.getInstance().getLoginModeCallBack() != null) {
            CallBackManager.getInstance().getLoginModeCallBack().onLoginModeFail();
        }
    }

}
