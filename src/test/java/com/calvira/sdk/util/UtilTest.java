/*
 * Exercises the SDK's small helpers in one pass: phone and email masking, weighted string length,
 * date formatting, random letters, a space-stripping input filter, Des3 round trips and the
 * network check. A second test drives the crash handler: it installs a recording handler,
 * reinitialises BaseCrashHandler so that recorder becomes the next handler, throws one exception
 * at it, then checks a new crash file holds the message and the exception was passed on. The
 * default time zone and the default uncaught-exception handler are process-wide, so both are
 * restored in finally blocks.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.EditText;

import com.calvira.sdk.activity.ScreensTest;
import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.rsa.Des3;
import com.cylatra.hdqb.TDMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void maskingLengthsDatesLettersSpacesDes3AndNetwork() {
		// An 11-digit number keeps its first 3 and last 4 digits with 4 stars between; a 5-digit
		// string is too short to mask and comes back unchanged.
		assertEquals("138****5678", DataTransformUtil.getVisibilyPhone("13812345678"));
		assertEquals("12345", DataTransformUtil.getVisibilyPhone("12345"));
		// The masked part depends on the local part's length: 4 letters keep only the first, 5
		// keep the first three, 9 keep three at the front and two at the end; 1 or 2 letters are
		// left as they are.
		assertEquals("a***@mail.com", DataTransformUtil.getVisibilyEmail("abcd@mail.com"));
		assertEquals("abc**@mail.com", DataTransformUtil.getVisibilyEmail("abcde@mail.com"));
		assertEquals("abc****hi@mail.com", DataTransformUtil.getVisibilyEmail("abcdefghi@mail.com"));
		assertEquals("a@mail.com", DataTransformUtil.getVisibilyEmail("a@mail.com"));
		assertEquals("ab@x.cn", DataTransformUtil.getVisibilyEmail("ab@x.cn"));

		// Non-ASCII characters count as 2, so "ab" gives 2 and the two Chinese characters give 4,
		// 6 in all; null gives 0 and does not throw.
		assertEquals(6, DataTransformUtil.getStringlength("ab中文"));
		assertEquals(0, DataTransformUtil.getStringlength(null));

		TimeZone zone = TimeZone.getDefault();
		// UTC is forced so the expected text is fixed on any machine; getDateToString takes
		// seconds while getFormatDateTime takes a Date in milliseconds, and a null pattern falls
		// back to "yyyy-MM-dd HH:mm:ss".
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			assertEquals("2023-11-14 22:13:20", DataTransformUtil.getDateToString(1700000000L));
			assertEquals("2023-11-14 22:13:20", DataTransformUtil.getFormatDateTime(new Date(1700000000000L), null));
			assertEquals("20231114", DataTransformUtil.getFormatDateTime(new Date(1700000000000L), "yyyyMMdd"));
		} finally {
			TimeZone.setDefault(zone);
		}
		// A null date yields an empty string; 2 hours is 2 × 3600 × 1000 = 7200000 ms.
		assertEquals("", DataTransformUtil.getFormatDateTime(null, null));
		assertEquals(7200000L, DataTransformUtil.getOneHourToLong(2));
		assertTrue(DateUtil.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		StringBuilder letters = new StringBuilder();
		// Only letters may appear, and 200 draws make it practically certain that both cases show
		// up if the generator can produce both.
		for (int i = 0; i < 200; i++) {
			letters.append(DataTransformUtil.getRandomCharacter());
		}
		assertTrue(letters.toString().matches("[A-Za-z]{200}"));
		assertTrue(letters.toString().matches(".*[A-Z].*") && letters.toString().matches(".*[a-z].*"));

		Context app = RuntimeEnvironment.getApplication();
		EditText edit = new EditText(app);
		// The filter must remove spaces both from text set all at once and from characters
		// appended one by one.
		CheckUtil.inputFilterSpace(edit);
		edit.setText("ab c d");
		assertEquals("abcd", edit.getText().toString());
		edit.append(" ");
		edit.append("e");
		assertEquals("abcde", edit.getText().toString());

		// The ciphertext must differ from the input and decode back to it exactly, Chinese
		// characters included; a Base64 string that encode did not produce decodes to null and
		// does not throw.
		String secret = Des3.encode("密码abc123");
		assertNotEquals("密码abc123", secret);
		assertEquals("密码abc123", Des3.decode(secret));
		assertNull(Des3.decode("bm90IGVuY3J5cHRlZA=="));
		LogUtil.out(null); // logged as "null", the caller goes on

		// Robolectric reports a connected network by default; a disconnected network and no active
		// network must both count as offline.
		assertTrue(CheckUtil.checkNetworkConnection(app));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		assertFalse(CheckUtil.checkNetworkConnection(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(CheckUtil.checkNetworkConnection(app));
	}

	@Test
	public void anUncaughtExceptionIsWrittenToTheCrashFolderThenHandedOn() throws Exception {
		TDMainActivity game = ScreensTest.startGame();
		BaseCrashHandler handler = BaseCrashHandler.getInstance();
		// Starting the game installs the SDK's crash handler as the JVM-wide default.
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
		java.lang.reflect.Field previous = BaseCrashHandler.class.getDeclaredField("mDefaultHandler");
		previous.setAccessible(true);
		// The handler that was in place before is read so the finally block can put it back.
		Thread.UncaughtExceptionHandler before = (Thread.UncaughtExceptionHandler) previous.get(handler);
		List<Throwable> handedOn = new ArrayList<>();
		try {
			// The recorder is installed before init, so init keeps it as the handler to pass
			// exceptions on to.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
			BaseCrashHandler.getInstance().init(game);
			File crash = new File(Environment.getExternalStorageDirectory(), FileConstants.XJ_FOLDER_PATH + "/" + FileConstants.XJ_CRASH_PATH);
			// Crash files may be left from earlier runs, so only the increase is checked; a
			// missing folder counts as 0.
			int logs = crash.exists() ? crash.list().length : 0;
			RuntimeException boom = new IllegalStateException("boom in the game loop");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
			File[] files = crash.listFiles();
			// Exactly one new file per exception, and one of the files must contain the
			// exception's message.
			assertEquals(logs + 1, files.length);
			boolean written = false;
			for (File f : files) {
				written |= new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("boom in the game loop");
			}
			assertTrue(written);
			// The exception is passed on once, unchanged, to the handler that was the default when
			// init ran.
			assertEquals(List.of(boom), handedOn);
		} finally {
			// Restores the earlier default, then reinitialises so the SDK handler keeps that
			// earlier handler as its next one and is the default again.
			Thread.setDefaultUncaughtExceptionHandler(before);
			handler.init(game);
		}
	}
}
