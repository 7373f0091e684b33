/*
 * Checks that the home-key listener stays registered after a home-key broadcast only while the
 * game's process is listed as running and the SDK counts as initialised. The helper fetches the
 * listener singleton, sends ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey", drains the main
 * looper, and reports whether the same receiver is still registered. The singleton and the
 * isInited flag are static and outlive a single test, so the test clears the first before starting
 * and restores the second in a finally block.
 */
package com.calvira.sdk.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvira.sdk.activity.ScreensTest;
import com.calvira.sdk.util.XJGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeListenerReceiverTest {

	/**
	 * Compares by identity against every receiver Robolectric holds for the current application,
	 * so an equal but different listener does not count.
	 */
	private static boolean registered(HomeListenerReceiver receiver) {
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.broadcastReceiver == receiver) {
				return true;
			}
		}
		return false;
	}

	/** The home key, as the system reports it; then whether the listener stayed. */
	private static boolean homeKeyKeepsTheListener() {
		HomeListenerReceiver receiver = HomeListenerReceiver.getHomeListenerReceiver();
		assertTrue(registered(receiver));
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// The broadcast is only queued until the main looper runs, so the registration check must
		// come after this.
		shadowOf(Looper.getMainLooper()).idle();
		boolean kept = registered(receiver);
		// Ties the two views of the listener together: if it unregistered, getHomeListenerReceiver
		// must no longer hand back this instance, and if it stayed, it must.
		assertEquals(kept, HomeListenerReceiver.getHomeListenerReceiver() == receiver);
		return kept;
	}

	@Test
	public void unregistersWhenTheGameIsNotRunningOrTheSdkNotInitialised() throws Exception {
		// a listener left by an earlier test of this JVM is registered with that test's application
		Field listener = HomeListenerReceiver.class.getDeclaredField("homeListenerReceiver");
		listener.setAccessible(true);
		// Clearing the static singleton makes startGame register a new listener with this test's
		// application and not reuse one bound to an earlier application.
		listener.set(null, null);
		ScreensTest.startGame();
		assertTrue(homeKeyKeepsTheListener());

		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// An empty process list makes the game look not running, so the home key should drop the
		// listener.
		shadowOf(am).setProcesses(Collections.emptyList());
		assertFalse(homeKeyKeepsTheListener());

		// Lists this package under the current pid again, so the game counts as running and the
		// restarted game's listener should survive the home key.
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null)));
		ScreensTest.startGame();
		assertTrue(homeKeyKeepsTheListener());
		Field inited = XJGame.class.getDeclaredField("isInited");
		inited.setAccessible(true);
		// With the SDK marked uninitialised the listener must go; the finally block puts the flag
		// back to true so later tests see an initialised SDK.
		inited.set(null, false);
		try {
			assertFalse(homeKeyKeepsTheListener());
		} finally {
			inited.set(null, true);
		}
	}
}
