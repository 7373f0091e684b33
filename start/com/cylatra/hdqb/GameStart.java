package com.cylatra.hdqb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.calvira.server.SdkServer;
import com.utils.EventFromCPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's start, not a test: runs TDMainActivity under Robolectric (Android's host here) with the
 * SDK's server stand-in up and the expansion files in place, grants the permissions it asks for, feeds
 * it the C++ events of the file named by -Devents (JSON lines), and starts the screens it starts, as
 * Android would. What reaches C++ is printed by the engine stand-in as "to C++: ...".
 * <p>
 * mvn -B -q test -Dtest=GameStart -Devents=start/events.jsonl
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/** The engine's library folder (TQFrameworkActivity's resource folder + "/libso"). */
	public static final String LIBSO = "TQRes/libso";

	private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	private static int logsShown;

	@Test
	public void run() throws Exception {
		deliverExpansionFiles(true);
		startGame();
		String events = System.getProperty("events");
		if (events != null) {
			for (String line : Files.readAllLines(Paths.get(events))) {
				if (!line.trim().isEmpty()) {
					System.out.println("from C++: " + line);
					EventFromCPP.handleEventFromCPP(line);
					settle();
				}
			}
		}
	}

	/** Puts the main OBB file in the OBB folder at its size and, if asked, its files unzipped. */
	public static void deliverExpansionFiles(boolean unzipped) throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.addExternalDir("ext0");
		Application app = RuntimeEnvironment.getApplication();
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("libgame.so"));
			out.write("engine".getBytes());
		}
		File obb = new File(app.getObbDir(), "main.1." + app.getPackageName() + ".obb");
		obb.getParentFile().mkdirs();
		try (RandomAccessFile file = new RandomAccessFile(obb, "rw")) {
			// a zip is read from its end, so the rest of the file's size goes before it
			file.setLength(obbFileHelp.OBB_FILE_SIZE - zip.size());
			file.seek(file.length());
			file.write(zip.toByteArray());
		}
		if (unzipped) {
			File libso = new File(app.getFilesDir(), LIBSO);
			libso.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(libso, "libgame.so"))) {
				out.write("engine".getBytes());
			}
		}
	}

	/** Starts the server stand-in and the game, and grants the permissions it asks for. */
	public static TDMainActivity startGame() {
		running.clear();
		logsShown = 0;
		SdkServer.start();
		// the SDK's requests run as they are made; their answers come through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<TDMainActivity> game = Robolectric.buildActivity(TDMainActivity.class).setup();
		running.add(game);
		TDMainActivity activity = game.get();
		System.out.println("game: " + (EventFromCPP.mHandler != null ? "entered" : "not entered"));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request != null) {
			System.out.println("permission request: " + Arrays.toString(request.requestedPermissions));
			shadowOf((Application) activity.getApplicationContext()).grantPermissions(request.requestedPermissions);
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		settle();
		return activity;
	}

	/**
	 * Runs what the main thread has due, starts the screens asked for and ends the finished ones,
	 * until nothing is left; prints the game's error-level log lines (its results).
	 */
	public static List<Activity> settle() {
		List<Activity> started = new ArrayList<>();
		Application app = RuntimeEnvironment.getApplication();
		boolean busy = true;
		while (busy) {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				if (intent.getComponent() == null) {
					System.out.println("opens: " + intent);
					continue;
				}
				try {
					Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					System.out.println("screen: " + cls.getSimpleName());
					ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
					running.add(screen);
					started.add(screen.get());
					busy = true;
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			for (ActivityController<? extends Activity> screen : new ArrayList<>(running)) {
				if (screen.get().isFinishing()) {
					running.remove(screen);
					screen.pause().stop().destroy();
					busy = true;
				}
			}
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (item.type == Log.ERROR) {
				System.out.println("log: " + item.tag + ": " + item.msg);
			}
		}
		return started;
	}

	/** The screen on top: the last started one that is still running. */
	public static Activity top() {
		return running.isEmpty() ? null : running.get(running.size() - 1).get();
	}
}
