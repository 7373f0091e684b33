/*
 * Robolectric tests that send the game SystemInfo events the way C++ would and check three things:
 * what comes back, what is recorded as sent to C++, and which activities are started. Before each
 * test, GameStart places the unzipped expansion files and starts TDMainActivity, so the engine
 * hooks are ready. The shared state is the static sMsgsToCPP list and the shadow application's
 * queue of started intents. Reading that queue with getNextStartedActivity removes the intent it
 * returns, so a later assertNull only sees intents started after it.
 */
package com.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.TQFramework.SystemInfoMesage;
import com.TQFramework.TQFrameworkActivity;
import com.TQFramework.TQWebAdapter;
import com.cylatra.hdqb.GameStart;
import com.cylatra.hdqb.TDMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineMessagesTest {

	private TDMainActivity game;
	private ShadowApplication app;

	@Before
	public void startGame() throws Exception {
		GameStart.deliverExpansionFiles(true);
		game = GameStart.startGame();
		app = shadowOf((Application) RuntimeEnvironment.getApplication());
		// Starting the game can itself send messages to C++, and the tests compare sMsgsToCPP
		// exactly, so it is emptied here.
		TQFrameworkActivity.sMsgsToCPP.clear();
	}

	private static String ask(String func, String params) throws Exception {
		// A call such as ask("faqhelp", "{}") sends
		// {"CLS":"SystemInfo","FUNCTION":"SystemInfo::faqhelp","PARAMS":{}}. When params is null,
		// the PARAMS key is left out.
		return EventFromCPP.handleEventFromCPPReturn("{\"CLS\":\"SystemInfo\",\"FUNCTION\":\"SystemInfo::" + func + "\""
				+ (params == null ? "" : ",\"PARAMS\":" + params) + "}");
	}

	@Test
	public void systemInfoGettersAnswerAndTellCpp() throws Exception {
		SystemInfoMesage device = SystemInfoMesage.sharedInstance();
		// Values that depend on the device are read from SystemInfoMesage itself. Fixed values are
		// written as literals, for example "" for the IDFA.
		String[][] getters = {
				{"getUUID", device.getUUID()},
				{"getAppmac", device.getAppmac()},
				{"getAppIDFA", ""},
				{"getpackname", "com.cylatra.hdqb"},
				{"getAppVersion", "1.0"},
				{"getAndroidVersion", Build.VERSION.RELEASE},
				{"getAppDeviceType", Build.MANUFACTURER + " " + Build.MODEL},
				{"getAppSysType", "android"},
				{"getNetType", device.getNetType()}};
		for (String[] getter : getters) {
			// The list is cleared before each getter so that the singletonList check sees only
			// that getter's own message.
			TQFrameworkActivity.sMsgsToCPP.clear();
			assertEquals(getter[0], getter[1], ask(getter[0], null));
			// JSONObject.quote adds the quotes and escapes. For getAppSysType the expected message
			// is
			// {"CLS":"CSystemInfo","FUNCTION":"CSystemInfo::getAppSysType","PARAMS":{"info":"android"}}.
			assertEquals(Collections.singletonList("{\"CLS\":\"CSystemInfo\",\"FUNCTION\":\"CSystemInfo::" + getter[0]
					+ "\",\"PARAMS\":{\"info\":" + JSONObject.quote(getter[1]) + "}}"), TQFrameworkActivity.sMsgsToCPP);
		}
		TQFrameworkActivity.sMsgsToCPP.clear();
		// getCurrentLanguage answers without messaging C++, unlike the getters above.
		assertEquals("en-US", ask("getCurrentLanguage", null));
		assertTrue(TQFrameworkActivity.sMsgsToCPP.isEmpty());
	}

	@Test
	public void openwebOpensTheUrlFaqhelpAndUnknownNamesAnswerEmpty() throws Exception {
		assertEquals("", ask("openweb", "{\"url\":\"https://example.com/news?id=7\"}"));
		Intent view = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news?id=7", view.getDataString());
		assertEquals("", ask("faqhelp", "{}"));
		assertEquals("", ask("noSuchThing", "{}"));
		// Neither faqhelp nor the unknown name started anything, because the openweb intent was
		// already taken off the queue above.
		assertNull(app.getNextStartedActivity());
		assertTrue(TQFrameworkActivity.sMsgsToCPP.isEmpty());
	}

	@Test
	public void updateGameOpensTheStoreForGoogleElseRestarts() throws Exception {
		assertEquals("", ask("updateGame", "{\"channel\":\"google_tw\"}"));
		Intent store = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the end of the store URL is checked, so the scheme and host it uses are not pinned
		// down.
		assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.cylatra.hdqb"));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// A channel other than the one checked above restarts the main activity and kills the
		// process, and ShadowProcess records that kill.
		assertEquals("", ask("updateGame", "{\"channel\":\"official\"}"));
		Intent restart = app.getNextStartedActivity();
		assertEquals(TDMainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void openWebOpensOnlyUrlsThatPassTheCheck() {
		WebManage.openWeb("https://example.com/event?id=3&lang=en");
		assertEquals("https://example.com/event?id=3&lang=en", app.getNextStartedActivity().getDataString());
		// A URL containing a space and a javascript: URL must both start nothing, and the
		// assertNull below covers both calls.
		WebManage.openWeb("https://example.com/a page");
		WebManage.openWeb("javascript:alert(1)");
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void localAndGamePagesOpenInTheBrowserOrTheEngineView() {
		// The test never writes this file; only its path is compared.
		String page = new File(game.getFilesDir(), "notice.html").getPath();
		WebManage.openLocalWeb(page, "Notice", true);
		Intent browser = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("file://" + page, browser.getDataString());
		assertEquals("text/html", browser.getType());

		TQWebAdapter web = TQWebAdapter.sharedInstance();
		WebManage.openLocalWeb(page, "Notice", false);
		assertEquals("file://" + page, web.mOpenedUrl);
		assertTrue(web.mDialog.isShowing());
		WebManage.openGameWeb("https://example.com/rank", "Rank");
		assertEquals("https://example.com/rank", web.mOpenedUrl);
		// openGameWeb turns zoom off, while openGameWebWithScale turns it on.
		assertFalse(webView(web).getSettings().supportZoom());
		WebManage.openGameWebWithScale("https://example.com/map", "Map");
		assertEquals("https://example.com/map", web.mOpenedUrl);
		assertTrue(webView(web).getSettings().supportZoom());
		assertNull(app.getNextStartedActivity());
	}

	private static WebView webView(TQWebAdapter web) {
		// TQWebAdapter sets the WebView as the dialog's content view, so it is the first child of
		// android.R.id.content.
		return (WebView) ((ViewGroup) web.mDialog.findViewById(android.R.id.content)).getChildAt(0);
	}
}
