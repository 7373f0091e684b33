/*
 * Robolectric test that opens the SDK's screens from a started game activity and checks that each
 * inflates its views from the resource package. open runs a TipManager call, takes the first
 * activity GameStart.settle returns, checks its class, and uses assertViewsFound to check that
 * every SDK View field is filled. Dialogs, the loading animation, the toast and the pop-ups are
 * checked in place. Two more tests follow the web game center's title, link and error handling,
 * and check that the screenshot screen shows the account and adds one saved file.
 */
package com.calvira.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.dialog.base.BaseLoadingDialog;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.pop.AllSexPop;
import com.calvira.sdk.pop.DatePop;
import com.calvira.sdk.pop.IncomePop;
import com.calvira.sdk.pop.JobPop;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.DataTransformUtil;
import com.calvira.sdk.util.ToastUtil;
import com.cylatra.hdqb.GameStart;
import com.cylatra.hdqb.TDMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Every View field of the SDK's own classes in obj's hierarchy has been found. */
	static void assertViewsFound(Object obj) {
		int found = 0;
		// The walk stops at the first class outside com.calvira, so View fields of Android base
		// classes such as Activity or Dialog are ignored.
		for (Class<?> c = obj.getClass(); c.getName().startsWith("com.calvira"); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (View.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					try {
						// The failure message names the declaring class and the field, so an id
						// that failed to resolve can be traced to its screen.
						assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(obj));
					} catch (IllegalAccessException e) {
						throw new AssertionError(e);
					}
					found++;
				}
			}
		}
		// Requiring at least one View field stops an object with no such fields, or a class
		// outside com.calvira, from passing without checking anything.
		assertTrue(obj.getClass().getSimpleName() + " has views", found > 0);
	}

	private static Activity open(Runnable tip, Class<? extends Activity> screen) {
		tip.run();
		// Only the first activity that settle returns is checked, so the screen opened by tip must
		// come first in that list.
		List<Activity> started = GameStart.settle();
		assertEquals(screen, started.get(0).getClass());
		assertViewsFound(started.get(0));
		return started.get(0);
	}

	public static TDMainActivity startGame() {
		try {
			// The expansion-file step runs before startGame. Any IOException it throws becomes a
			// test failure, so the tests calling this need not declare it.
			GameStart.deliverExpansionFiles(true);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return GameStart.startGame();
	}

	@Test
	public void everyScreenDialogToastAndPopupOpensWithItsViews() {
		TDMainActivity game = startGame();
		open(() -> TipManager.tipToLoginModeActivity(game), LoginModeActivity.class);
		Activity login = open(() -> TipManager.tipToAccountLoginActivity(game, "", ""), AccountLoginActivity.class);
		ReflectResource res = ReflectResource.getInstance(login);
		// The latest popup is read right after the click without idling the looper, so the
		// drop-down must open synchronously.
		login.findViewById(res.getWidgetViewID("iv_arrow_down")).performClick();
		PopupWindow options = shadowOf(login.getApplication()).getLatestPopupWindow();
		assertTrue(options.isShowing());
		assertNotNull(options.getContentView().findViewById(res.getWidgetViewID("list")));
		open(() -> TipManager.tipToAccountRegisterActivity(game, "", ""), AccountRegisterActivity.class);
		open(() -> TipManager.tipToLoginLodingActivity(game, "abcdefg", ""), LoginLodingActivity.class);
		open(() -> TipManager.tipToTermOfServiceActivity(game, "abcdefg", "123456"), TermOfServiceActivity.class);
		open(() -> TipManager.tipToSupportActivity(game), SupportActivity.class);
		open(() -> TipManager.tipToYXWebGameCenterActivity(game, "http://127.0.0.1/"), YXWebGameCenterActivity.class);
		// Only the company order number is set, and both pay screens open with an otherwise empty
		// order.
		BuildOrderRequest order = new BuildOrderRequest();
		order.setCompanyOrderNo("o1");
		open(() -> TipManager.tipToPayActivity(game, order), PayActivity.class);
		open(() -> TipManager.tipToPayViewActivity(game, order), PayViewActivity.class);
		open(() -> TipManager.tipToScreenShotsActivity(game, "g", "a", "p"), ScreenShotsActivity.class);

		// Each show call returns the dialog itself, so its View fields can be checked directly.
		assertViewsFound(DialogManager.getInstance().showExitGameDialog(game));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertViewsFound(DialogManager.getInstance().showLoadingDialog(game, "wait"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Dialog base = new BaseLoadingDialog(game);
		base.show();
		ImageView gif = base.findViewById(res.getWidgetViewID("kaopu_loading_dialog_img"));
		// The cast fails the test if the loading image holds anything but an AnimationDrawable,
		// and the animation must already run once show returns.
		assertTrue(((AnimationDrawable) gif.getDrawable()).isRunning());

		// the toast is built once, then shows each new text
		for (String message : new String[] {"hello", "again"}) {
			ToastUtil.showToast(message, game);
			// Idling runs any work ToastUtil posted to the main looper before the latest toast is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			TextView text = ShadowToast.getLatestToast().getView().findViewById(res.getWidgetViewID("pay_toast_message_tv"));
			assertEquals(message, text.getText().toString());
		}

		View anchor = game.getWindow().getDecorView();
		// The listeners do nothing, because only showing the pop-ups and finding their views are
		// under test.
		DatePop date = new DatePop(game, (i, y, m, d) -> { });
		date.show(anchor);
		assertViewsFound(date);
		AllSexPop sex = new AllSexPop(game, i -> { });
		sex.show(anchor);
		assertViewsFound(sex);
		IncomePop income = new IncomePop(game, (i, l) -> { });
		income.show(anchor);
		assertViewsFound(income);
		JobPop job = new JobPop(game, (i, l) -> { });
		job.show(anchor);
		assertViewsFound(job);
		assertTrue(job.isShowing());
		DialogManager.getInstance().closeAllDialog();
	}

	@Test
	public void webGameCenterLoadsTitlesHandsOnLinksAndReloadsAfterAnError() throws Exception {
		TDMainActivity game = startGame();
		TipManager.tipToYXWebGameCenterActivity(game, "http://127.0.0.1:1/center");
		Activity center = GameStart.settle().get(0);
		ReflectResource res = ReflectResource.getInstance(center);
		WebView web = center.findViewById(res.getWidgetViewID("frag_card_webview"));
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://127.0.0.1:1/center", shadow.getLastLoadedUrl());

		// The chrome client is called directly, as if the page had reported its title, and that
		// title must appear in the win_title view.
		shadow.getWebChromeClient().onReceivedTitle(web, "Center");
		assertEquals("Center", ((TextView) center.findViewById(res.getWidgetViewID("win_title"))).getText().toString());

		WebViewClient client = shadow.getWebViewClient();
		// The .apk link must be consumed (true is returned) and passed on as an ACTION_VIEW intent
		// carrying the same URL.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/game.apk"));
		Intent apk = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apk.getAction());
		assertEquals("http://127.0.0.1:1/game.apk", apk.getDataString());
		// A plain link is also consumed, but it opens a new game-center screen with the URL in its
		// "url" extra.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/news"));
		Activity next = GameStart.settle().get(0);
		assertEquals(YXWebGameCenterActivity.class, next.getClass());
		assertEquals("http://127.0.0.1:1/news", next.getIntent().getStringExtra("url"));

		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "http://127.0.0.1:1/center");
		// A connection error must replace the page with the bundled error page, whose script
		// reloads through the JavaScript interface registered as "obj".
		assertEquals("file:///android_asset/19196error.html", shadow.getLastLoadedUrl());
		String page = new String(DataTransformUtil.input2byte(center.getAssets().open("19196error.html")), "UTF-8");
		assertTrue(page.contains("obj.reloadURL()"));
		Object obj = shadow.getJavascriptInterface("obj");
		// reloadURL is looked up and called by reflection on the registered object, as the page
		// script would call it. Idling the looper then runs any reload posted to the main thread.
		obj.getClass().getMethod("reloadURL").invoke(obj);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:1/center", shadow.getLastLoadedUrl());
	}

	@Test
	public void screenShotsShowsTheAccountAndKeepsAScreenshot() {
		TDMainActivity game = startGame();
		// The folder is listed before and after the screen opens, so exactly one new file can be
		// expected; a null listing before counts as zero files.
		File folder = new File(Environment.getExternalStorageDirectory(), FileConstants.XJ_FOLDER_PATH + "/" + FileConstants.XJ_SCREEN_SHOT_PATH);
		File[] before = folder.listFiles();
		TipManager.tipToScreenShotsActivity(game, "Hero Game", "abc1234567", "secret88");
		Activity shots = GameStart.settle().get(0);
		ReflectResource res = ReflectResource.getInstance(shots);
		assertEquals("Hero Game", ((TextView) shots.findViewById(res.getWidgetViewID("tv_shot_game_name"))).getText().toString());
		assertEquals("abc1234567", ((TextView) shots.findViewById(res.getWidgetViewID("tv_shot_account"))).getText().toString());
		assertEquals("secret88", ((TextView) shots.findViewById(res.getWidgetViewID("tv_shot_pwd"))).getText().toString());
		File[] after = folder.listFiles();
		assertEquals((before == null ? 0 : before.length) + 1, after.length);
		assertTrue(after[after.length - 1].length() > 0);
	}
}
