/*
 * Drives pay and role events through the SDK just as the native side sends them: each is JSON with
 * CLS, FUNCTION and PARAMS, passed to EventFromCPP.handleEventFromCPP, after which
 * GameStart.settle returns the activities that were started. Before each test the game starts with
 * its files delivered, and a fresh Google account logs in through the SDK's mode screen. Paid
 * flags, XJContants fields, SdkServer.ROLES and the event lists are static and shared across
 * tests, so they are reset at the start of each test or in @After. Log and callback counts
 * accumulate, so the tests compare a count before and after rather than checking absolute totals.
 */
package com.cylatra.hdqb;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.TQFramework.TQFrameworkActivity;
import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.calvira.sdk.activity.LoginModeActivity;
import com.calvira.sdk.activity.PayActivity;
import com.calvira.sdk.activity.PayViewActivity;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.XJGame;
import com.calvira.server.SdkServer;
import com.facebook.appevents.AppEventsLogger;
import com.utils.EventFromCPP;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay and role events from C++, after the game's start and a Google login through the SDK's screen. */
@RunWith(RobolectricTestRunner.class)
public class PayAndRoleTest {

	/**
	 * The game activity started for the current test; string() and toast() resolve resources
	 * through it.
	 */
	private TDMainActivity game;

	@Before
	public void startAndLogIn() throws Exception {
		// Both paid flags start false so a test sees an unpaid order unless it sets them itself.
		BillingClient.testPaid = false;
		SdkServer.orderPaid = false;
		GameStart.deliverExpansionFiles(true);
		game = GameStart.startGame();
		// The nanoTime suffix gives each test a Google account that has not been seen before.
		shadowOf(AccountManager.get(game)).addAccount(new Account("player" + System.nanoTime() + "@gmail.com", "com.google"));
		// Cleared so that index 0 holds the reply to this login.
		TQFrameworkActivity.sMsgsToCPP.clear();
		Activity mode = send("CalviRaSDK::login", new JSONObject()).get(0);
		assertEquals(LoginModeActivity.class, mode.getClass());
		// Choosing Google on the mode screen must, after settling, send onLoginSuccess back to the
		// native side as the first message.
		widget(mode, "btn_mode_google").performClick();
		GameStart.settle();
		assertTrue(TQFrameworkActivity.sMsgsToCPP.get(0).contains("CalviRaSDK::onLoginSuccess"));
	}

	@After
	public void unpaid() {
		BillingClient.testPaid = false;
		SdkServer.orderPaid = false;
	}

	/** Job 5, native screen (is_H5 "100", as the server stand-in's web game config sets it). */
	@Test
	public void payEventGoesToBillingScreen() throws Exception {
		assertEquals("100", XJContants.is_H5);
		// The order number ends in milliseconds since the epoch, so it must fall between this
		// moment and the end of the call.
		long before = System.currentTimeMillis();
		int failed = logs("onPayFailed");
		BuildOrderRequest order = payScreen(send("CalviRaSDK::pay", order()), PayViewActivity.class);
		long ms = Long.parseLong(order.getCompanyOrderNo().replaceFirst("^hhjy_calvira_hw_", ""));
		assertTrue(ms >= before && ms <= System.currentTimeMillis());
		// Shows how the game's fields map onto the order: total becomes the price, roleName the
		// role, unitName the product name, serverId the server id, serverName the server number,
		// roleLevel the grade, productId the resource id and callBackInfo the extra.
		assertEquals("4.99", order.getRechargePrice());
		assertEquals("Hero", order.getGamersRole());
		assertEquals("60 gems", order.getProductName());
		assertEquals("s1", order.getCompanyServerId());
		assertEquals("Server 1", order.getServerNum());
		assertEquals("12", order.getGrade());
		assertEquals("gems_60", order.getResourceId());
		assertEquals("cb-42", order.getExtra());
		assertEquals(XJContants.userNo, order.getUserNo());
		// Unpaid billing ends the billing screen with exactly one onPayFailed, and the game is on
		// top again.
		assertEquals(failed + 1, logs("onPayFailed"));
		assertEquals(game, GameStart.top());

		// With billing and the server both reporting paid, the next order logs one onPaySuccess,
		// no new failure, and a purchase event for 4.99 USD.
		BillingClient.testPaid = true;
		SdkServer.orderPaid = true;
		AppEventsLogger.sEvents.clear();
		int paid = logs("onPaySuccess");
		payScreen(send("CalviRaSDK::pay", order()), PayViewActivity.class);
		assertEquals(paid + 1, logs("onPaySuccess"));
		assertEquals(failed + 1, logs("onPayFailed"));
		assertTrue(AppEventsLogger.sEvents.contains("logPurchase 4.99 USD"));
		assertEquals(game, GameStart.top());
	}

	/** Job 5, web screen: the order's status is asked when the user leaves it with back. */
	@Test
	public void payWebScreenAsksOrderWhenLeft() throws Exception {
		// "101" selects the web pay screen, PayActivity, in place of the native billing screen.
		XJContants.is_H5 = "101";
		int failed = logs("onPayFailed");
		List<Activity> started = send("CalviRaSDK::pay", order());
		payScreen(started, PayActivity.class);
		Activity pay = started.get(0);
		// Opening the web screen reports nothing yet; the order is only checked when the user
		// backs out.
		assertEquals(failed, logs("onPayFailed"));
		// Back is sent with the screen's root content view focused; the order is unpaid, so it
		// counts as one failure.
		back(pay, ((android.view.ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(failed + 1, logs("onPayFailed"));
		assertEquals(game, GameStart.top());

		SdkServer.orderPaid = true;
		AppEventsLogger.sEvents.clear();
		int paid = logs("onPaySuccess");
		pay = send("CalviRaSDK::pay", order()).get(0);
		// This time back goes to the focused web view itself, and since the server now reports the
		// order paid, it counts as one success.
		back(pay, widget(pay, "wv_pay"));
		assertEquals(paid + 1, logs("onPaySuccess"));
		assertEquals(failed + 1, logs("onPayFailed"));
		assertTrue(AppEventsLogger.sEvents.contains("logPurchase 4.99 USD"));
	}

	/** Job 6: loginRole and createRole submit the role; createRole and a level-up past 55 log events. */
	@Test
	public void roleEventsSubmitAndLog() throws Exception {
		SdkServer.ROLES.clear();
		AppsFlyerLib.sEvents.clear();
		AppEventsLogger.sEvents.clear();
		// loginRole sends the role to the server with userNo added, and logs no AppsFlyer event.
		send("GameEventAdapter::trackEvent", role("loginRole"));
		assertEquals(1, SdkServer.ROLES.size());
		Map<String, Object> sent = SdkServer.ROLES.get(0);
		assertEquals("r-7", sent.get("gamersRoleId"));
		assertEquals("Hero", sent.get("gamersRole"));
		assertEquals("12", sent.get("gamersGrade"));
		assertEquals("Server 1", sent.get("serverNum"));
		assertEquals(XJContants.userNo, sent.get("userNo"));
		assertTrue(AppsFlyerLib.sEvents.isEmpty());

		// createRole also submits the role, and logs a registration event to both AppsFlyer and
		// Facebook.
		send("GameEventAdapter::trackEvent", role("createRole"));
		assertEquals(2, SdkServer.ROLES.size());
		assertTrue(AppsFlyerLib.sEvents.contains("trackEvent af_complete_registration"));
		assertTrue(AppEventsLogger.sEvents.contains("logEvent fb_mobile_complete_registration"));

		// Going from 54 to 55 logs tutorial completion to both trackers; going from 55 to 56 adds
		// no events, and neither level-up submits a role.
		send("GameEventAdapter::trackEvent", new JSONObject().put("event", "levelUp").put("oldLv", 54).put("newLv", 55));
		assertTrue(AppsFlyerLib.sEvents.contains("trackEvent af_tutorial_completion"));
		assertTrue(AppEventsLogger.sEvents.contains("logEvent fb_mobile_tutorial_completion"));
		int af = AppsFlyerLib.sEvents.size(), fb = AppEventsLogger.sEvents.size();
		send("GameEventAdapter::trackEvent", new JSONObject().put("event", "levelUp").put("oldLv", 55).put("newLv", 56));
		assertEquals(af, AppsFlyerLib.sEvents.size());
		assertEquals(fb, AppEventsLogger.sEvents.size());
		assertEquals(2, SdkServer.ROLES.size());
	}

	/** After a logout, the next account's role and order go under that account, not the Google user. */
	@Test
	public void logoutEndsTheGoogleLoginForTheNextAccount() throws Exception {
		// The Google user's id, taken from the PARAMS of the login reply.
		String google = new JSONObject(TQFrameworkActivity.sMsgsToCPP.get(0)).getJSONObject("PARAMS").getString("channelUserId");
		XJGame.logoutAccount();
		GameStart.settle();
		TQFrameworkActivity.sMsgsToCPP.clear();
		// After logout, the login event opens the mode screen again; this time the register button
		// is used and a new account is made with the password below.
		widget(send("CalviRaSDK::login", new JSONObject()).get(0), "btn_mode_register").performClick();
		Activity register = GameStart.settle().get(0);
		((TextView) widget(register, "edt_pwd")).setText("Tt55rr66");
		widget(register, "tv_register").performClick();
		GameStart.settle();
		String account = UserManager.getUserInfo().getUserNo();
		assertNotEquals(google, account);
		// The login reply sent to the native side must name the new account.
		assertTrue(TQFrameworkActivity.sMsgsToCPP.get(0).contains(account));

		SdkServer.ROLES.clear();
		send("GameEventAdapter::trackEvent", role("loginRole"));
		// Both the role submission and the order carry the new account's number.
		assertEquals(account, SdkServer.ROLES.get(0).get("userNo"));
		assertEquals(account, payScreen(send("CalviRaSDK::pay", order()), PayViewActivity.class).getUserNo());
	}

	/** Job 22: each missing role field has its message; the server refuses a user it does not know. */
	@Test
	public void roleWithMissingFieldOrUnknownUserFails() throws Exception {
		SdkServer.ROLES.clear();
		// Field i is checked against message check_role_(i+1), so this order has to match the
		// numbering of those strings.
		String[] fields = {"roleId", "roleName", "roleLevel", "serverName"};
		for (int i = 0; i < fields.length; i++) {
			int failed = logs("onSubmitFailed");
			JSONObject role = role("loginRole");
			role.remove(fields[i]);
			send("GameEventAdapter::trackEvent", role);
			assertEquals(fields[i], string("check_role_" + (i + 1)), toast());
			assertEquals(failed + 1, logs("onSubmitFailed"));
		}
		// No role with a missing field ever reaches the server.
		assertTrue(SdkServer.ROLES.isEmpty());

		// userNo "0" is an account the server does not know: the submission fails once, nothing is
		// stored, and the server's refusal text is shown as a toast.
		XJContants.userNo = "0";
		int failed = logs("onSubmitFailed"), submitted = logs("onSubmitSuccess");
		send("GameEventAdapter::trackEvent", role("loginRole"));
		assertEquals(failed + 1, logs("onSubmitFailed"));
		assertEquals(submitted, logs("onSubmitSuccess"));
		assertEquals("用户不存在", toast());
		assertTrue(SdkServer.ROLES.isEmpty());
	}

	/** Job 23: each missing pay field has its message and onPayFailed; the extra's limit is 500, non-ASCII counting 2. */
	@Test
	public void payWithMissingFieldOrLongExtraFails() throws Exception {
		XJContants.is_H5 = "100";
		// Each pair is a field removed from the order and the message key the SDK must show for
		// it.
		String[][] cases = {{"roleName", "check_pay_5"}, {"unitName", "check_pay_6"}, {"serverId", "check_pay_7"}};
		for (String[] c : cases) {
			JSONObject order = order();
			order.remove(c[0]);
			payRefused(order, c[1]);
		}
		// The extra may be at most 500, counting non-ASCII characters as 2: 501 ASCII letters and
		// 250 Chinese characters plus one letter (501) are refused, while 500 letters and 250
		// Chinese characters (500) pass.
		payRefused(order().put("callBackInfo", "a".repeat(501)), "check_pay_8");
		payRefused(order().put("callBackInfo", "中".repeat(250) + "a"), "check_pay_8");
		payScreen(send("CalviRaSDK::pay", order().put("callBackInfo", "a".repeat(500))), PayViewActivity.class);
		payScreen(send("CalviRaSDK::pay", order().put("callBackInfo", "中".repeat(250))), PayViewActivity.class);

		String loginName = XJContants.loginName;
		// An empty login name is refused with check_pay_2; with no Google login and no user info
		// either, the refusal becomes check_pay_1.
		XJContants.loginName = "";
		payRefused(order(), "check_pay_2");
		XJContants.is_google = false; // no login at all
		UserManager.setUserInfo(null);
		payRefused(order(), "check_pay_1");
		XJContants.is_google = true;
		XJContants.loginName = loginName;

		// the game always makes an order number, so the SDK's call is made here without one
		BuildOrderRequest request = new BuildOrderRequest();
		request.setGamersRole("Hero");
		request.setProductName("60 gems");
		request.setCompanyServerId("s1");
		boolean[] failed = {false};
		// Without an order number, payH5 starts no screen, calls onPayFailed and shows
		// check_pay_4.
		XJGame.payH5(game, request, new PayH5CallBack() {
			@Override
			public void onPaySuccess() {
			}

			@Override
			public void onPayFailed() {
				failed[0] = true;
			}
		});
		assertTrue(GameStart.settle().isEmpty());
		assertTrue(failed[0]);
		assertEquals(string("check_pay_4"), toast());
	}

	/**
	 * A refused order starts no activity, toasts the given message and logs exactly one more
	 * onPayFailed.
	 */
	private void payRefused(JSONObject order, String message) throws Exception {
		int failed = logs("onPayFailed");
		assertTrue(message, send("CalviRaSDK::pay", order).isEmpty());
		assertEquals(message, string(message), toast());
		assertEquals(message, failed + 1, logs("onPayFailed"));
	}

	/** The one pay screen started, of the given class, with an order number of the game's form; its order. */
	private static BuildOrderRequest payScreen(List<Activity> started, Class<? extends Activity> screen) {
		assertEquals(1, started.size());
		assertEquals(screen, started.get(0).getClass());
		// The order travels in the intent as a Serializable extra under "order_info".
		BuildOrderRequest order = (BuildOrderRequest) started.get(0).getIntent().getSerializableExtra("order_info");
		assertTrue(order.getCompanyOrderNo().matches("hhjy_calvira_hw_\\d+"));
		assertNotEquals("", order.getUserNo());
		return order;
	}

	private static void back(Activity screen, View view) {
		assertFalse(screen.isFinishing());
		// Focus decides which view the back key reaches first; after settling, the screen must be
		// finishing.
		view.requestFocus();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameStart.settle();
		assertTrue(screen.isFinishing());
	}

	/**
	 * CLS is the text before the first colon, so "CalviRaSDK::pay" gives "CalviRaSDK"; the
	 * returned list holds the activities started once the main looper has settled.
	 */
	private static List<Activity> send(String function, JSONObject params) throws Exception {
		JSONObject event = new JSONObject().put("CLS", function.substring(0, function.indexOf(':')))
				.put("FUNCTION", function).put("PARAMS", params);
		EventFromCPP.handleEventFromCPP(event.toString());
		return GameStart.settle();
	}

	/**
	 * A complete order that passes every check: price 4.99 and an extra of 5 ASCII characters,
	 * well under the limit.
	 */
	private static JSONObject order() throws Exception {
		return new JSONObject().put("total", "4.99").put("roleName", "Hero").put("unitName", "60 gems")
				.put("serverId", "s1").put("serverName", "Server 1").put("roleLevel", "12")
				.put("productId", "gems_60").put("callBackInfo", "cb-42");
	}

	/**
	 * A complete role for the given event; the tests take one field out at a time from it.
	 */
	private static JSONObject role(String event) throws Exception {
		return new JSONObject().put("event", event).put("roleId", "r-7").put("roleName", "Hero")
				.put("roleLevel", "12").put("serverName", "Server 1");
	}

	/**
	 * ShadowLog keeps entries across the test, so callers compare this count before and after.
	 */
	private static int logs(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	private View widget(Activity screen, String id) {
		// Searches the whole window, so dialogs' and screens' ids are found by their resource
		// name.
		return ReflectResource.getInstance(screen).getWidgetView(screen.getWindow().getDecorView(), id);
	}

	private String string(String name) {
		return ReflectResource.getInstance(game).getString(name);
	}

	private String toast() {
		// The SDK's toasts use their own layout, so the text is read from that view and not from
		// the toast's text.
		View view = ShadowToast.getLatestToast().getView();
		return ((TextView) ReflectResource.getInstance(game).getWidgetView(view, "pay_toast_message_tv")).getText().toString();
	}
}
