/*
 * Runs the account login screen: it shows account and password fields, prefills them from intent
 * extras, and offers a dropdown of saved accounts read from the local database. onCreate loads the
 * layout by name, then initView finds the widgets, initData fills them and sets up the list
 * adapter, and initListener wires clicks, list selection and the back key. The back arrow and back
 * key return to the login mode screen, and the register link opens the registration screen. A
 * login tap validates both fields, shows at most one error toast, and otherwise finishes this
 * screen and starts the loading screen with the trimmed credentials.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.db.UserInfoDao;
import com.calvira.sdk.dialog.adapter.OptionsAdapter;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.CheckUtil;
import com.calvira.sdk.util.ScreenUtil;
import com.calvira.sdk.util.ToastUtil;

import java.util.ArrayList;

/**
 * 登录界面
 */
public class AccountLoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Root view of the login layout; initView searches for widgets inside it, and it also receives
     * the back-key listener.
     */
    private View contentView;

    private ImageView mIvBack;

    private TextView mTvRegister;

    private TextView mTvAccountLogin;

    private LinearLayout mLlyCode;

    private View mViewCode;

    private EditText mEdtAccount;

    private EditText mEdtPwd;

    private ImageView mIvArrowDown;

    private LinearLayout mLlyAccount;

    /**
     * Separate layout for the saved-account dropdown; its ListView is found in this view rather
     * than in contentView, and the view becomes the PopupWindow content.
     */
    private View listContentView;

    /**
     * Created on the first arrow tap only, so it stays null until then and closePopupWindow checks
     * for that.
     */
    private PopupWindow ppw;

    private ListView accountList;

    /**
     * Saved accounts read once in initData; the dropdown keeps showing this same list and it is
     * not reloaded later.
     */
    private ArrayList<UserInfo> mUserInfos;

    private OptionsAdapter mOptionsAdapter;

    /**
     * Overwritten in initData by the intent extra, which is null when the caller did not pass one.
     */
    private String loginName = "";

    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not close the screen; leaving goes through the back arrow
        // or the back key.
        setFinishOnTouchOutside(false);
        contentView = ReflectResource.getInstance(this).getLayoutView("dialog_account_login");
        setContentView(contentView);
        // initView runs first because initData fills its text fields and list, and initListener
        // attaches to the same widgets.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Each widget is located by its resource name string through ReflectResource instead of a
        // generated R id.
        mIvBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(contentView, "iv_back");
        mTvRegister = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "tv_register");
        mTvAccountLogin = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "tv_account_login");
        mLlyCode = (LinearLayout) ReflectResource.getInstance(this).getWidgetView(contentView, "lly_code");
        mViewCode = (View) ReflectResource.getInstance(this).getWidgetView(contentView, "view_code");
        mEdtAccount = (EditText) ReflectResource.getInstance(this).getWidgetView(contentView, "edt_account");
        mEdtPwd = (EditText) ReflectResource.getInstance(this).getWidgetView(contentView, "edt_pwd");
        mIvArrowDown = (ImageView) ReflectResource.getInstance(this).getWidgetView(contentView, "iv_arrow_down");
        listContentView = ReflectResource.getInstance(this).getLayoutView("pop_options");
        accountList = (ListView) ReflectResource.getInstance(this).getWidgetView(listContentView, "list");
        mLlyAccount = (LinearLayout) ReflectResource.getInstance(this).getWidgetView(contentView, "lly_account");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvAccountLogin.setOnClickListener(this);
        mIvArrowDown.setOnClickListener(this);
        accountList.setOnItemClickListener(this);
        //监听back按钮事件
        contentView.setFocusableInTouchMode(true);
        // The content view is made focusable and takes focus so that key events, including back,
        // reach the listener set below.
        contentView.requestFocus();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down of back is handled: it closes this screen and opens the login
                // mode screen, and returning true consumes it; the key-up and all other keys
                // return false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    TipManager.tipToLoginModeActivity(AccountLoginActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null and
        // "" alike, so a field is prefilled only when a value was passed.
        loginName = getIntent().getStringExtra("loginName");
        pwd = getIntent().getStringExtra("pwd");
        if (!TextUtils.isEmpty(loginName))
            mEdtAccount.setText(loginName);
        if (!TextUtils.isEmpty(pwd))
            mEdtPwd.setText(pwd);
        // The DAO is opened just to read the saved accounts and closed right after, so no database
        // handle stays open while the screen is shown.
        UserInfoDao mUserInfoDao = new UserInfoDao(this);
        mUserInfos = mUserInfoDao.getUserInfoList();
        mUserInfoDao.closeDataBase();
        mOptionsAdapter = new OptionsAdapter(AccountLoginActivity.this, mUserInfos);
        accountList.setAdapter(mOptionsAdapter);
        // The verification-code row and its divider are shown only when the global picture-code
        // flag is "100"; otherwise they keep their layout visibility.
        if (XJContants.pictureCode.equals("100")) {
            mLlyCode.setVisibility(View.VISIBLE);
            mViewCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by comparing ids with the stored widgets, so each branch relies on its
        // widget having a distinct id.
        int id = v.getId();
        if (id == mIvBack.getId()) {
            finish();
            TipManager.tipToLoginModeActivity(this);
        } else if (id == mTvRegister.getId()) {
            finish();
            // Registration opens with empty account and password strings, and this screen is
            // finished first so it leaves the back stack.
            TipManager.tipToAccountRegisterActivity(this, "", "");
        } else if (id == mTvAccountLogin.getId()) {
            doLogin();
        } else if (id == mIvArrowDown.getId()) {
            showPopupWindow();
        }
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        if (ppw == null) {
            // The width is read from the account row at the first show only; later taps reuse this
            // window, so a changed row width is not picked up. Height is 123 dp converted to
            // pixels.
            ppw = new PopupWindow(listContentView, mLlyAccount.getWidth(), ScreenUtil.dip2px(this, 123), true);
            ppw.setOutsideTouchable(true);
            ppw.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("yl_bg_transparent"));
            // Being focusable, the popup takes input while shown, and with outside touch enabled a
            // tap elsewhere dismisses it.
            ppw.setFocusable(true);
        }
        ppw.showAsDropDown(mLlyAccount, 0, 0);
        // Only redraws the list from mUserInfos; the database is not read again.
        mOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭PopupWindow
     */
    private void closePopupWindow() {
        if (ppw != null)
            ppw.dismiss();
    }

    /**
     * 登录事件
     */
    private void doLogin() {
        //用户名验证
        String userAccount = mEdtAccount.getText().toString().trim();
        // Each validator returns a message for invalid input and an empty or null string when
        // valid; both run before any toast is shown.
        String toastAccount = CheckUtil.checkNomalAccountVaild(this, userAccount);
        //密码验证
        String passwd = mEdtPwd.getText().toString().trim();
        String toastPasswd = CheckUtil.checkPasswdVaild(this, passwd);
        // Only one message is shown and the account error wins, so with both fields blank only the
        // account toast appears; login proceeds only when both checks return empty.
        if (!TextUtils.isEmpty(toastAccount))
            ToastUtil.showToast(toastAccount, this);
        else if (!TextUtils.isEmpty(toastPasswd))
            ToastUtil.showToast(toastPasswd, this);
        else {
                // Finishes this screen and passes the trimmed account and password to the loading
                // screen started through TipManager.
                finish();
                TipManager.tipToLoginLodingActivity(this, userAccount, passwd);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fills both fields from the chosen saved account and closes the dropdown; it does not
        // start login, so the user still taps the login button.
        UserInfo userInfo = mOptionsAdapter.getItem(position);
        mEdtAccount.setText(userInfo.getLoginName());
        mEdtPwd.setText(userInfo.getLoginPwd());
        closePopupWindow();
    }

}
