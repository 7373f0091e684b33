/*
 * Installs itself as the process's default uncaught-exception handler and remembers the handler
 * that was there before. On a crash it writes a timestamp, the thread name and the stack trace to
 * a new log file under the SDK crash folder. It then passes the exception to the earlier handler
 * so normal crash handling still happens. Nothing is logged until init has run, because only init
 * installs the handler.
 */
package com.calvira.sdk.util;

import android.content.Context;

import com.calvira.sdk.constant.FileConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 程序异常处理：把未捕获异常的堆栈写入SDK的Crash目录，再交给原来的处理器
 */
public class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
	private static BaseCrashHandler mInstance = null;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private BaseCrashHandler() {
	}

	public static synchronized BaseCrashHandler getInstance() {
		if (mInstance == null) {
			mInstance = new BaseCrashHandler();
		}
		return mInstance;
	}

	public void init(Context context) {
		// The application context is kept so that this long-lived singleton does not hold on to an
		// activity.
		mContext = context.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// 重复初始化时不能把自己当成原来的处理器
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any failure while writing the log is swallowed, so the earlier handler still receives
		// the original exception.
		try {
			saveCrashInfo(thread, ex);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
		File dir = FileUtil.getSdkDir(mContext, FileConstants.XJ_CRASH_PATH);
		Date now = new Date();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now)
				+ "  thread: " + thread.getName());
		ex.printStackTrace(pw);
		pw.flush();
		// Including milliseconds in the name keeps two crashes in the same second from overwriting
		// each other's file.
		File file = new File(dir, "crash-"
				+ new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.getDefault()).format(now) + ".log");
		FileWriter writer = new FileWriter(file);
		try {
			writer.write(sw.toString());
		} finally {
			writer.close();
		}
	}
}
