/*
 * Tests the game's main activity from launch onward: the permission request and its answers, SDK
 * authorisation and the config fetched from the server, third-party tracking start-up, handling of
 * expansion files, the back key and exit dialog, update messages, and lifecycle messages sent to
 * the native side. The @Before method empties the shared static message and event lists and clears
 * EventFromCPP.mHandler, so each test can tell whether its own start set them. Games are launched
 * either fully through GameStart or with setup only, leaving the permission request unanswered so
 * the tests can answer it themselves.
 */
package com.cylatra.hdqb;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TQFramework.TQFrameworkActivity;
import com.appsflyer.AppsFlyerLib;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.dialog.ExitGameDialog;
import com.calvira.sdk.receiver.HomeListenerReceiver;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.server.SdkServer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.expansion.DownloaderActivity;
import com.utils.EventFromCPP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TDMainActivityTest {

	/**
	 * Order matters: the request is compared element by element, and index 1 is the permission
	 * whose rationale flag the tests switch.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

	@Before
	public void clear() {
		TQFrameworkActivity.sMsgsToCPP.clear();
		FacebookSdk.sEvents.clear();
		AppEventsLogger.sEvents.clear();
		AppsFlyerLib.sEvents.clear();
		// Cleared so that a non-null handler after a start proves the start installed it.
		EventFromCPP.mHandler = null;
	}

	private static TDMainActivity start() throws Exception {
		GameStart.deliverExpansionFiles(true);
		return GameStart.startGame();
	}

	/** The game started with its files in place, its permission request left unanswered. */
	private static ActivityController<TDMainActivity> launchUngranted() throws Exception {
		GameStart.deliverExpansionFiles(true);
		// Runs create, start and resume, but grants nothing, so the SDK waits on the permission
		// answer.
		return Robolectric.buildActivity(TDMainActivity.class).setup();
	}

	/** A permission result as Activity.dispatchRequestPermissionsResult hands it on. */
	private static void answer(Activity game, int requestCode, String[] permissions, int[] results) {
		// Activity refuses a new permission request while this flag is set, and
		// dispatchRequestPermissionsResult normally clears it; calling onRequestPermissionsResult
		// directly skips that step, so it is cleared here.
		ReflectionHelpers.setField(game, "mHasCurrentPermissionsRequest", false);
		game.onRequestPermissionsResult(requestCode, permissions, results);
	}

	private static void back(Activity game) {
		game.onBackPressed();
		// Runs whatever the back key posted, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startEntersGameAsksPermissionsAndAuthorizes() throws Exception {
		// Blanking these fields means the assertions below can only pass if the start filled them
		// from the app and the server.
		XJContants.PID = XJContants.GAMEID = XJContants.language = XJContants.customServiceStatusTelephone = "";
		XJContants.is_H5 = "101";
		// A varying number, so a match proves the value came from the server's config on this run.
		SdkServer.CONFIG.put("customServiceStatusTelephone", "0120-555-0" + System.nanoTime() % 100);
		// Cleared so the start registers a new home listener with this test's application.
		ReflectionHelpers.setStaticField(HomeListenerReceiver.class, "homeListenerReceiver", null);
		TDMainActivity game = start();

		assertNotNull(EventFromCPP.mHandler);
		assertArrayEquals(PERMISSIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions);
		assertTrue(FacebookSdk.sEvents.contains("sdkInitialize com.cylatra.hdqb"));
		assertTrue(AppEventsLogger.sEvents.contains("activateApp com.cylatra.hdqb"));
		assertTrue(AppsFlyerLib.sEvents.contains("sendDeepLinkData TDMainActivity"));
		assertEquals("10033", XJContants.PID);
		assertEquals("1010", XJContants.GAMEID);
		assertEquals(SdkServer.CONFIG.get("customServiceStatusTelephone"), XJContants.customServiceStatusTelephone);
		File storage = Environment.getExternalStorageDirectory();
		// The identification file holds 32 uppercase hexadecimal characters, and a non-empty file
		// is named after the PID.
		assertTrue(Files.readString(new File(storage, "com.Android.Identification.txt").toPath()).matches("[0-9A-F]{32}"));
		assertTrue(new File(storage, "10033.txt").length() > 0);
		assertEquals("1000", XJContants.language);
		// The server's config replaced the "101" set above with "100".
		assertEquals("100", XJContants.is_H5);
		HomeListenerReceiver home = HomeListenerReceiver.getHomeListenerReceiver();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver == home));

		// Once authorised, back asks before leaving and shows the exit dialog.
		back(game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ExitGameDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void refusedPermissionsAreAskedAgainOtherCodesGoToDefault() throws Exception {
		TDMainActivity game = launchUngranted().get();
		ShadowActivity.PermissionsRequest first = shadowOf(game).getLastRequestedPermission();
		int[] denied = new int[PERMISSIONS.length];
		Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		// With the rationale shown for the second permission, a denial leads to a new request for
		// the same permissions.
		shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
		answer(game, first.requestCode, first.requestedPermissions, denied);
		ShadowActivity.PermissionsRequest again = shadowOf(game).getLastRequestedPermission();
		assertNotSame(first, again);
		assertArrayEquals(PERMISSIONS, again.requestedPermissions);

		int[] granted = new int[PERMISSIONS.length];
		// An answer under request code 0, not the game's code, is passed to default handling: no
		// new request is made and the SDK does not start.
		answer(game, 0, PERMISSIONS, granted);
		assertSame(again, shadowOf(game).getLastRequestedPermission());
		assertTrue(FacebookSdk.sEvents.isEmpty());
		// not authorized: back is ignored
		back(game);
		assertNull(ShadowDialog.getLatestDialog());

		// refused and never to be asked again: no more requests, the SDK starts without them
		shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], false);
		// Denied with no rationale left, the game stops asking and starts the SDK anyway, as the
		// Facebook initialisation shows.
		answer(game, again.requestCode, again.requestedPermissions, denied);
		assertSame(again, shadowOf(game).getLastRequestedPermission());
		assertTrue(FacebookSdk.sEvents.contains("sdkInitialize com.cylatra.hdqb"));
	}

	@Test
	public void noNetworkAuthorizationFails() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, authorisation logs one onAuthFailed and no success, and back
		// then opens no dialog.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TDMainActivity game = start();
		assertTrue(ShadowLog.getLogsForTag("onAuthFailed").size() == 1);
		assertTrue(ShadowLog.getLogsForTag("onAuthSuccess").isEmpty());
		back(game);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void expansionFilesNotUnzippedAreUnzippedThenTheGameStartsAgain() throws Exception {
		// Files that are there but not unzipped make the game finish at once and hand over to the
		// downloader.
		GameStart.deliverExpansionFiles(false);
		TDMainActivity game = GameStart.startGame();
		assertTrue(game.isFinishing());
		// the downloader unzips on a thread of its own, then starts the game again
		for (int i = 0; i < 100 && !(GameStart.top() instanceof TDMainActivity); i++) {
			Thread.sleep(50);
			GameStart.settle();
		}
		assertTrue(GameStart.top() instanceof TDMainActivity);
		// A new game instance, with the native library unzipped and the event handler installed.
		assertNotSame(game, GameStart.top());
		assertTrue(new File(DownloaderActivity.LIB_SO_PATH, "libgame.so").isFile());
		assertNotNull(EventFromCPP.mHandler);
	}

	@Test
	public void expansionFilesNotDeliveredTheDownloadIsRefused() {
		// Mounted storage without delivered files: the downloader reports that the download was
		// refused, stays open, and the game never installs its event handler.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(GameStart.startGame().isFinishing());
		Activity downloader = GameStart.top();
		assertTrue(downloader instanceof DownloaderActivity);
		TextView status = (TextView) ((ViewGroup) downloader.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(status.getText().toString().contains("下载被拒绝"));
		assertFalse(downloader.isFinishing());
		assertNull(EventFromCPP.mHandler);
	}

	@Test
	public void exitDialogCancelClosesOkEndsTheGame() throws Exception {
		TDMainActivity game = start();
		back(game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ReflectResource res = ReflectResource.getInstance(game);
		// Cancel closes the dialog and leaves the game running.
		dialog.findViewById(res.getWidgetViewID("tv_cancel")).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		back(game);
		dialog = ShadowDialog.getLatestDialog();
		// the SDK ends the JVM with System.exit after the exit callback: keep this one alive
		Thread test = Thread.currentThread();
		// checkPermission allows everything so only exits are affected; an exit on the test thread
		// becomes a SecurityException carrying its status, while other threads are left alone.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				if (Thread.currentThread() == test) {
					throw new SecurityException("exit " + status);
				}
			}
		});
		try {
			dialog.findViewById(res.getWidgetViewID("tv_ok")).performClick();
			fail("no exit");
		} catch (SecurityException exit) {
			// The SDK exits with status 0 after finishing the game, closing the dialog and killing
			// the process.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// The manager is removed even on failure so later tests can run and exit normally.
			System.setSecurityManager(null);
		}
		assertTrue(game.isFinishing());
		assertFalse(dialog.isShowing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void updateStatusMessagesToastAndOfferTheUpdate() throws Exception {
		launchUngranted();
		String[] toasts = {"已经是最新版本", "获取服务器更新信息失败", "下载新版本失败"};
		// Each code is paired by index with the toast it must show.
		int[] codes = {600000, 600002, 600004};
		for (int i = 0; i < codes.length; i++) {
			TDMainActivity.mHandler.sendEmptyMessage(codes[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// None of those three codes opens a dialog; 600001 alone offers the update in an alert,
		// and shows no toast of its own.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		TDMainActivity.mHandler.sendEmptyMessage(600001);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void pauseResumeAndMovieReachCpp() throws Exception {
		ActivityController<TDMainActivity> game = launchUngranted();
		TQFrameworkActivity.sMsgsToCPP.clear();
		// Pause and resume each send one message to the native side; the playMovie event goes to
		// the engine, which answers with start and end callbacks, all in this order.
		game.pause().resume();
		// another class goes to the engine, which plays the movie
		EventFromCPP.handleEventFromCPP("{\"CLS\":\"CVideoMgr\",\"FUNCTION\":\"CVideoMgr::playMovie\",\"PARAMS\":{\"file\":\"op.mp4\"}}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(
				"{\"CLS\":\"CSystemInfo\",\"FUNCTION\":\"CSystemInfo::onPause\",\"PARAMS\":{}}",
				"{\"CLS\":\"CSystemInfo\",\"FUNCTION\":\"CSystemInfo::onResume\",\"PARAMS\":{}}",
				"{\"CLS\":\"CVideoMgr\",\"FUNCTION\":\"CVideoMgr::MovieStartCallBack\",\"PARAMS\":{}}",
				"{\"CLS\":\"CVideoMgr\",\"FUNCTION\":\"CVideoMgr::MovieEndCallBack\",\"PARAMS\":{}}"),
				TQFrameworkActivity.sMsgsToCPP);
	}

	@Test
	public void eventsWithoutParamsAndIdleSdkCallsDoNothing() throws Exception {
		TDMainActivity game = launchUngranted().get();
		shadowOf(game).getNextStartedActivity(); // the permission request
		TQFrameworkActivity.sMsgsToCPP.clear();
		// Events without PARAMS, and SDK calls made before any login, must do nothing at all.
		String[] events = {
				"{\"CLS\":\"CalviRaSDK\",\"FUNCTION\":\"CalviRaSDK::login\"}",
				"{\"CLS\":\"GameEventAdapter\",\"FUNCTION\":\"GameEventAdapter::trackEvent\"}",
				"{\"CLS\":\"CalviRaSDK\",\"FUNCTION\":\"CalviRaSDK::setExtData\",\"PARAMS\":{\"roleId\":\"1\"}}",
				"{\"CLS\":\"CalviRaSDK\",\"FUNCTION\":\"CalviRaSDK::showGameCenter\",\"PARAMS\":{}}",
				"{\"CLS\":\"CalviRaSDK\",\"FUNCTION\":\"CalviRaSDK::logout\",\"PARAMS\":{}}"};
		for (String event : events) {
			EventFromCPP.handleEventFromCPP(event);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TQFrameworkActivity.sMsgsToCPP.isEmpty());
		assertTrue(FacebookSdk.sEvents.isEmpty());
		// No activity started, no dialog shown and no message or tracking event produced.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
