/*
 * Robolectric tests that drive the SDK's sign-in flow end to end. A login request is fed in as the
 * JSON the native side would send, and the helpers then click widgets found by resource name, type
 * into fields, press back and advance the main looper. After each step GameStart.settle() runs the
 * queued work and reports which screens started. Results are checked in three places: the JSON
 * messages collected in CPP, UserManager's current user, and the local account database. Most
 * tests call game() first so CPP holds only their own messages, and assertSuccess and assertFailed
 * clear CPP after reading its last entry.
 */
package com.calvira.sdk.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.TQFramework.TQFrameworkActivity;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.db.DataBaseHelper;
import com.calvira.sdk.db.DatabaseContext;
import com.calvira.sdk.db.UserInfoDao;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.XJGame;
import com.calvira.server.SdkServer;
import com.cylatra.hdqb.GameStart;
import com.cylatra.hdqb.TDMainActivity;
import com.facebook.FacebookSdk;
import com.utils.EventFromCPP;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in from the game's start: C++ asks for a login, a player goes through the SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The tests read every message the SDK sends to the native side from this shared list. They
     * clear it before the steps they check, so the assertions see only what those steps caused.
     */
    private static final List<String> CPP = TQFrameworkActivity.sMsgsToCPP;

    @Before
    public void start() throws Exception {
        GameStart.deliverExpansionFiles(true);
    }

    /** The switches and third-party marks these tests change, back as the SDK starts them. */
    @After
    public void restore() {
        // In these switches "100" shows a login option and "101" hides it, as
        // loginModeShowsWhatTheSwitchesAllowAndBackCancels checks. Putting "100" back keeps every
        // button available for the next test.
        XJContants.googleLogin = XJContants.fbLogin = XJContants.customService = "100";
        XJContants.is_google = XJContants.is_faceBook = false;
    }

    @Test
    public void loginBeforeAuthorizationInitialisesTheSdkThenOpensLoginMode() throws Exception {
        // the player has not yet granted the permissions, so the SDK was never initialised
        SdkServer.start();
        // Runs AsyncTask work inline on the calling thread, so the SDK's background work finishes
        // inside the call that starts it rather than waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(TDMainActivity.class).setup();
        FacebookSdk.sEvents.clear();
        // The first request arrives before game() and opens no screen. The events list was emptied
        // just above, so the next line counts only what this request added.
        assertNull(loginEvent());
        assertEquals(1, FacebookSdk.sEvents.size());
        // The second request finds the SDK ready and opens the login-mode screen.
        assertTrue(loginEvent() instanceof LoginModeActivity);
    }

    @Test
    public void registerLogOutAndLogInFromTheSavedList() throws Exception {
        game();
        String first = register("abc123");
        // The registration alone logs the player in, so its onLoginSuccess must be the last
        // message before logging out.
        assertSuccess(UserManager.getUserInfo().getUserNo());
        logout();
        String second = register("xyz789");
        logout();

        // account login opens with the last saved account; the list holds both and fills the one picked
        Activity login = click(loginEvent(), "btn_mode_account");
        assertTrue(login instanceof AccountLoginActivity);
        // The form opens with the second registration, the account used most recently.
        assertEquals(second, text(login, "edt_account"));
        assertEquals("xyz789", text(login, "edt_pwd"));
        // Both fields are emptied first, so the asserts after the pick prove that the pick filled
        // them.
        type(login, "edt_account", "");
        type(login, "edt_pwd", "");
        click(login, "iv_arrow_down");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) view(login, popup.getContentView(), "list");
        assertEquals(2, list.getAdapter().getCount());
        // The test does not assume the row order: it reads row 0's name and uses row 1 when that
        // name isn't the first account.
        int i = ((TextView) view(login, list.getAdapter().getView(0, null, list), "tv_option_name"))
                .getText().toString().equals(first) ? 0 : 1;
        list.performItemClick(null, i, i);
        assertEquals(first, text(login, "edt_account"));
        assertEquals("abc123", text(login, "edt_pwd"));
        assertFalse(popup.isShowing());

        // the loading screen sends the login 2 s later
        Activity loading = click(login, "tv_account_login");
        assertTrue(loading instanceof LoginLodingActivity);
        assertEquals(first, text(loading, "tv_login_name"));
        // One second in nothing has been sent. After the second idle, two seconds in total, the
        // delayed login has gone through and the loading screen has closed itself.
        idle(1);
        assertTrue(CPP.isEmpty());
        idle(1);
        assertEquals(first, UserManager.getUserInfo().getLoginName());
        assertSuccess(UserManager.getUserInfo().getUserNo());
        assertTrue(loading.isDestroyed());

        // saved with the password encrypted, read back plain
        String raw = rawPassword(loading, first);
        // The raw column must be non-empty and differ from the typed password, while the DAO's
        // read returns the plain value.
        assertFalse(raw.isEmpty() || raw.equals("abc123"));
        assertEquals("abc123", new UserInfoDao(loading).getLastLoginUserInfo().getLoginPwd());
    }

    @Test
    public void accountLoginChecksNameAndPasswordEachWithItsMessage() throws Exception {
        game();
        Activity login = click(loginEvent(), "btn_mode_account");
        // Each row holds a name, a password and the toast expected. In order, the rows break these
        // rules: empty name, 3-letter name, 21-letter name, leading digit, underscore in the name,
        // empty password, 5-character password, underscore in the password. So both lengths must
        // be 6 to 20, and "abcdef" passes as a name.
        String[][] cases = {
                {"", "abc123", "请输入账号"}, {"abc", "abc123", "账号长度须为6-20位"},
                {"abcdefghijabcdefghijk", "abc123", "账号长度须为6-20位"}, {"1abcdef", "abc123", "账号须以字母开头"},
                {"abc_def", "abc123", "账号只能由字母和数字组成"}, {"abcdef", "", "请输入密码"},
                {"abcdef", "abc12", "密码长度须为6-20位"}, {"abcdef", "abc12_", "密码只能由字母和数字组成"}};
        for (String[] c : cases) {
            type(login, "edt_account", c[0]);
            type(login, "edt_pwd", c[1]);
            ShadowToast.reset();
            // click returns the top screen, so getting the same activity back means the form
            // opened nothing.
            assertEquals(login, click(login, "tv_account_login"));
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        // Three seconds is longer than the two-second login delay seen in
        // registerLogOutAndLogInFromTheSavedList, so an empty CPP shows that no rejected form
        // started a login.
        idle(3);
        assertTrue(CPP.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndGoesBack() throws Exception {
        game();
        String name = register("abc123");
        logout();
        Activity loading = accountLogin(name, "abc999");
        // Two seconds reach the delayed send. The server's refusal then shows as a toast and
        // reaches the native side as onLoginFailed.
        idle(2);
        assertEquals("账号或密码错误", toast());
        assertFailed("登录失败");
        assertTrue(loading.isDestroyed());
        assertTrue(GameStart.top() instanceof LoginModeActivity);

        // with no Google or Facebook login, back to account login with what was typed
        XJContants.googleLogin = "101";
        XJContants.fbLogin = "101";
        accountLogin(name, "abc999");
        idle(2);
        Activity login = GameStart.top();
        assertTrue(login instanceof AccountLoginActivity);
        assertEquals(name, text(login, "edt_account"));
        assertEquals("abc999", text(login, "edt_pwd"));
    }

    @Test
    public void switchAccountStopsTheLogin() throws Exception {
        game();
        String name = register("abc123");
        logout();
        Activity loading = accountLogin(name, "abc123");
        // Switching account from the loading screen keeps the name but empties the password.
        Activity login = click(loading, "tv_switch_account");
        assertTrue(login instanceof AccountLoginActivity);
        assertEquals(name, text(login, "edt_account"));
        assertEquals("", text(login, "edt_pwd"));
        // Idling past the two-second delay shows that the pending login was dropped: nothing was
        // sent and no user was set.
        idle(3);
        assertTrue(CPP.isEmpty());
        assertNull(UserManager.getUserInfo());

        // back goes to the form with the password, and the login is not sent either
        type(login, "edt_pwd", "abc123");
        loading = click(login, "tv_account_login");
        back(loading);
        assertTrue(loading.isDestroyed());
        assertEquals("abc123", text(GameStart.top(), "edt_pwd"));
        idle(3);
        assertTrue(CPP.isEmpty());
        assertNull(UserManager.getUserInfo());
    }

    @Test
    public void loginModeShowsWhatTheSwitchesAllowAndBackCancels() throws Exception {
        game();
        // Two passes. With google true only the Google button shows; with false the Facebook and
        // support buttons show instead. The account and register buttons show in both passes. Each
        // pass opens a fresh mode screen through loginEvent.
        for (boolean google : new boolean[]{true, false}) {
            XJContants.googleLogin = google ? "100" : "101";
            XJContants.fbLogin = google ? "101" : "100";
            XJContants.customService = google ? "101" : "100";
            Activity mode = loginEvent();
            assertTrue(view(mode, "btn_mode_account").isShown());
            assertTrue(view(mode, "btn_mode_register").isShown());
            assertEquals(google, view(mode, "btn_mode_google").isShown());
            assertEquals(!google, view(mode, "btn_mode_facebook").isShown());
            assertEquals(!google, view(mode, "btn_mode_support").isShown());
            // Back on the mode screen closes it and reports a failed login with the cancel reason.
            back(mode);
            assertTrue(mode.isDestroyed());
            assertFailed("取消登录");
        }
    }

    @Test
    public void registerScreen() throws Exception {
        game();
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        // The pattern yyyyMMddHHmmss gives 14 digits. Dropping the first 7 (year, month and the
        // day's first digit) leaves 7 digits: the day's last digit, hour, minute and second.
        // Taking this before the screen opens and again after gives the bounds for the generated
        // name.
        String before = time.format(new Date()).substring(7);
        Activity reg = click(loginEvent(), "btn_mode_register");
        assertTrue(reg instanceof AccountRegisterActivity);
        String name = text(reg, "edt_account");
        // 3 letters, then the time from the day's second digit to the seconds
        assertTrue(name, name.matches("[A-Za-z]{3}[0-9]{7}"));
        // Both sides have 7 digits, so comparing the strings works like comparing the numbers. The
        // suffix must lie between the two readings of the clock.
        assertTrue(name, name.substring(3).compareTo(before) >= 0
                && name.substring(3).compareTo(time.format(new Date()).substring(7)) <= 0);

        // the strength label
        String[][] strength = {{"123456", "pwd_low"}, {"abcdef", "pwd_middle"}, {"abc123", "pwd_high"}};
        for (String[] s : strength) {
            type(reg, "edt_pwd", s[0]);
            assertTrue(view(reg, "tv_check_pwd").isShown());
            assertEquals(ReflectResource.getInstance(reg).getString(s[1]), text(reg, "tv_check_pwd"));
        }
        // show, then hide the password
        EditText pwd = (EditText) view(reg, "edt_pwd");
        click(reg, "iv_show");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(reg, "iv_show");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // the terms unchecked block the register; checked again, it goes
        click(reg, "iv_agree");
        assertEquals(reg, click(reg, "tv_register"));
        assertTrue(CPP.isEmpty());
        assertTrue(view(reg, "tv_register").isEnabled());
        click(reg, "iv_agree");
        click(reg, "tv_register");
        assertTrue(reg.isDestroyed());
        assertEquals(name, UserManager.getUserInfo().getLoginName());
        assertSuccess(UserManager.getUserInfo().getUserNo());
        // The new account is saved locally, and its password reads back as typed.
        assertEquals("abc123", new UserInfoDao(reg).getLastLoginUserInfo().getLoginPwd());
    }

    @Test
    public void registerGoesThroughTheCaptchaWhenTheServerTurnsItOn() throws Exception {
        // These server settings turn the captcha on for registration. The finally block puts back
        // "101" and an empty id, so later tests run with the captcha off.
        SdkServer.CONFIG.put("actionCodeStatus", "100");
        SdkServer.CONFIG.put("actionCodeStatusCaptchaId", "captcha1");
        try {
            game();
            ShadowLog.clear();
            // a refused password leaves the button on for another try on the same screen
            Activity reg = click(loginEvent(), "btn_mode_register");
            // A 5-character password is refused before any captcha. The button stays enabled so
            // the player can retry on the same screen.
            type(reg, "edt_pwd", "abc12");
            assertEquals(reg, click(reg, "tv_register"));
            assertEquals("密码长度须为6-20位", toast());
            assertTrue(view(reg, "tv_register").isEnabled());
            type(reg, "edt_pwd", "abc123");
            click(reg, "tv_register");
            assertTrue(reg.isDestroyed());
            // The captcha step ran: its log line was written before the registration succeeded.
            assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("验证码sdk加载成功")));
            assertSuccess(UserManager.getUserInfo().getUserNo());
        } finally {
            SdkServer.CONFIG.put("actionCodeStatus", "101");
            SdkServer.CONFIG.put("actionCodeStatusCaptchaId", "");
        }
    }

    @Test
    public void registerWithATakenNameFailsAndOpensRegisterAgain() throws Exception {
        game();
        String name = register("abc123");
        logout();
        Activity reg = click(loginEvent(), "btn_mode_register");
        type(reg, "edt_account", name);
        type(reg, "edt_pwd", "abc123");
        // A name that is already taken is refused by the server. The old register screen closes
        // and a new one opens, so the returned top screen is a different AccountRegisterActivity.
        Activity again = click(reg, "tv_register");
        assertEquals("该账号已被注册，请换一个用户名", toast());
        assertFailed("登录失败");
        assertTrue(again instanceof AccountRegisterActivity);
        assertTrue(reg.isDestroyed());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void termsShowTheTextInTheGamesLanguageAndBackReturnsToRegister() throws Exception {
        game();
        Activity reg = click(loginEvent(), "btn_mode_register");
        String name = text(reg, "edt_account");
        type(reg, "edt_pwd", "abc123");
        Activity terms = click(reg, "tv_term_ofservice");
        assertTrue(terms instanceof TermOfServiceActivity);
        assertEquals(SdkServer.CONFIG.get("termsServiceStatus_zh_CN"), text(terms, "tv_term_ofservice"));
        // Coming back from the terms, the register form still holds the generated name and the
        // typed password.
        reg = click(terms, "iv_back");
        assertTrue(reg instanceof AccountRegisterActivity);
        assertEquals(name, text(reg, "edt_account"));
        assertEquals("abc123", text(reg, "edt_pwd"));
    }

    @Test
    public void supportShowsTheServersContactsAndBackReturnsToLoginMode() throws Exception {
        game();
        Activity support = click(loginEvent(), "btn_mode_support");
        assertTrue(support instanceof SupportActivity);
        assertEquals(SdkServer.CONFIG.get("customServiceStatusTelephone"), text(support, "tv_custom_tel"));
        assertEquals(SdkServer.CONFIG.get("customServiceStatusEmail"), text(support, "tv_custom_email"));
        assertEquals(SdkServer.CONFIG.get("customServiceStatusIM"), text(support, "tv_custom_im"));
        back(support);
        assertTrue(GameStart.top() instanceof LoginModeActivity);
    }

    @Test
    public void googleAndFacebookLoginWithTheDevicesAccount() throws Exception {
        game();
        // With both third-party flags off and no account on the device, each button leaves the
        // mode screen on top and reports a failed login.
        XJContants.is_google = XJContants.is_faceBook = false;
        Activity mode = loginEvent();
        assertEquals(mode, click(mode, "btn_mode_google"));
        assertFailed("登录失败");
        assertEquals(mode, click(mode, "btn_mode_facebook"));
        assertFailed("登录失败");

        // Adds a device account of the Google type to the shadow AccountManager. Both the Google
        // and the Facebook logins then use this account's name.
        shadowOf(AccountManager.get(mode)).addAccount(new Account("player@example.com", "com.google"));
        click(mode, "btn_mode_google");
        assertTrue(mode.isDestroyed());
        assertTrue(XJContants.is_google);
        assertEquals("player@example.com", XJContants.loginName);
        assertSuccess(XJContants.userNo);
        click(loginEvent(), "btn_mode_facebook");
        assertTrue(XJContants.is_faceBook);
        assertEquals("player@example.com", XJContants.loginName);
        assertSuccess(XJContants.userNo);
    }

    @Test
    public void logoutTellsCppClearsTheUserAndClosesTheScreens() throws Exception {
        game();
        register("abc123");
        Activity mode = loginEvent();
        // Messages from the registration and the login request are dropped, so the logout's
        // message must be the only one.
        CPP.clear();
        XJGame.logoutAccount();
        GameStart.settle();
        assertEquals(1, CPP.size());
        assertEquals("CalviRaSDK::onLogout", new JSONObject(CPP.get(0)).getString("FUNCTION"));
        assertNull(UserManager.getUserInfo());
        assertTrue(mode.isDestroyed());
        assertTrue(GameStart.top() instanceof TDMainActivity);
    }

    // ---- helpers

    private static void game() {
        // Starts the game and throws away the messages sent during startup.
        GameStart.startGame();
        CPP.clear();
    }

    /** C++ asks for a login; returns the screen it opens, if any. */
    private static Activity loginEvent() throws Exception {
        // The request uses the same CLS, FUNCTION and PARAMS shape as the messages the SDK sends
        // back. settle() returns the screens started, and the last one is returned, or null when
        // none started.
        EventFromCPP.handleEventFromCPP("{\"CLS\":\"CalviRaSDK\",\"FUNCTION\":\"CalviRaSDK::login\",\"PARAMS\":{}}");
        List<Activity> started = GameStart.settle();
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    /** Registers the generated name with this password; returns the name. */
    private static String register(String pwd) throws Exception {
        // The register screen generates the name itself. Callers check the resulting message with
        // assertSuccess or assertFailed.
        Activity reg = click(loginEvent(), "btn_mode_register");
        type(reg, "edt_pwd", pwd);
        String name = text(reg, "edt_account");
        click(reg, "tv_register");
        return name;
    }

    private static void logout() {
        XJGame.logoutAccount();
        GameStart.settle();
        // Clearing CPP drops the onLogout message, which would otherwise be the last entry read by
        // the next assertSuccess or assertFailed.
        CPP.clear();
    }

    /** Types a name and password into account login and logs in; returns the loading screen. */
    private static Activity accountLogin(String name, String pwd) throws Exception {
        Activity login = click(loginEvent(), "btn_mode_account");
        type(login, "edt_account", name);
        type(login, "edt_pwd", pwd);
        return click(login, "tv_account_login");
    }

    private static View view(Activity a, View root, String id) {
        return ReflectResource.getInstance(a).getWidgetView(root, id);
    }

    private static View view(Activity a, String id) {
        // Searches only the activity's own window, from its decor view.
        return view(a, a.getWindow().getDecorView(), id);
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** Clicks, settles, and returns the screen on top. */
    private static Activity click(Activity a, String id) {
        // performClick returns false when no click listener ran, so a widget without a handler
        // fails here, named by its id. The returned top screen equals the clicked activity when
        // nothing opened.
        assertTrue(id, view(a, id).performClick());
        GameStart.settle();
        return GameStart.top();
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GameStart.settle();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward, running every delayed message due by then, and
        // then settles. Two calls of 1 s reach a 2 s delay, just as one call of 2 s does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        GameStart.settle();
    }

    private static String toast() {
        View v = ShadowToast.getLatestToast().getView();
        // Reads the text from the toast's custom view by widget name. This fails if the latest
        // toast has no such view.
        return ((TextView) ReflectResource.getInstance(v.getContext()).getWidgetView(v, "pay_toast_message_tv")).getText().toString();
    }

    /** The password column as stored. */
    private static String rawPassword(Activity a, String name) {
        // Queries the table directly, skipping the DAO's decoding, so the value is the stored
        // form. moveToFirst fails the test when no row has this name, and the try block closes the
        // cursor.
        try (Cursor c = new DataBaseHelper(new DatabaseContext(a)).getReadableDatabase().query(UserInfoDao.TABLE_NAME,
                new String[]{UserInfoDao.LOGIN_PWD}, UserInfoDao.LOGIN_NAME + "=?", new String[]{name}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** The last message to C++ is onLoginSuccess for this user, from pid 10033's channel. */
    private static void assertSuccess(String userNo) throws Exception {
        // Only the last message counts. The user number, a non-empty token, the pID and the
        // channel label are all checked, and clearing CPP afterwards keeps later checks to newer
        // messages.
        JSONObject msg = new JSONObject(CPP.get(CPP.size() - 1));
        assertEquals("CalviRaSDK::onLoginSuccess", msg.getString("FUNCTION"));
        JSONObject p = msg.getJSONObject("PARAMS");
        assertEquals(userNo, p.getString("channelUserId"));
        assertFalse(p.getString("userToken").isEmpty());
        assertEquals("10033", p.getString("pID"));
        assertEquals("hhjy_calvira_hw_android", p.getString("channelLabel"));
        CPP.clear();
    }

    private static void assertFailed(String reason) throws Exception {
        // Same pattern for a failed login: the last message must be onLoginFailed with this
        // reason, and CPP is cleared afterwards.
        JSONObject msg = new JSONObject(CPP.get(CPP.size() - 1));
        assertEquals("CalviRaSDK::onLoginFailed", msg.getString("FUNCTION"));
        assertEquals(reason, msg.getJSONObject("PARAMS").getString("reason"));
        CPP.clear();
    }
}
