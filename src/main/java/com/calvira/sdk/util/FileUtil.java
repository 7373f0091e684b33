/*
 * File helpers for the SDK: reading manifest meta-data, copying a bundled asset to a path,
 * resolving and creating SDK subfolders, and appending timestamped lines to per-type log files.
 * getSdkDir prefers writable external storage and falls back to the app's files folder.
 * writeCharToLogFile writes only to external storage and skips silently when it is not writable.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.calvira.sdk.constant.FileConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 读取application下的meta-data，没有时返回""
	 */
	public static String getMetaByKey(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// 纯数字的值会被解析成数字，统一转成字符串
			Object value = ai.metaData == null ? null : ai.metaData.get(key);
			// An app with no meta-data at all, a missing key and a null value all give "".
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 把assets下的文件拷贝到指定路径，自动创建上级目录
	 */
	public static void assetFile2sd(Context context, String assetName, String destPath) throws IOException {
		File dest = new File(destPath);
		File parent = dest.getParentFile();
		// If the folder still cannot be created, opening the output stream below throws, and the
		// caller receives an IOException.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = context.getAssets().open(assetName);
		// An existing destination file is truncated and overwritten, not appended to.
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} finally {
			// Both streams are closed even when the copy fails part way, which can leave a partial
			// file at destPath.
			DataTransformUtil.closeIO(in, out);
		}
	}

	/**
	 * SDK目录下的子目录(不存在时创建)：SD卡可写时在SD卡，否则在应用私有目录
	 */
	public static File getSdkDir(Context context, String sub) {
		String root;
		// Being mounted is not enough: the storage root must also be writable before it is chosen.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			root = Environment.getExternalStorageDirectory().toString();
		} else {
			root = context.getFilesDir().getPath();
		}
		// The result is the storage root, then FileConstants.XJ_FOLDER_PATH, then sub, e.g. sub
		// "Crash" gives <root>/<XJ_FOLDER_PATH>/Crash.
		File dir = new File(root + File.separator + FileConstants.XJ_FOLDER_PATH + File.separator + sub);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 把日志追加到SD卡SDK目录下的Log/类型.txt，SD卡不可写时不写
	 */
	public static void writeCharToLogFile(String type, String msg) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.getExternalStorageDirectory().canWrite()) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(),
				FileConstants.XJ_FOLDER_PATH + File.separator + FileConstants.XJ_LOG_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
		FileWriter writer = null;
		try {
			// true opens the file in append mode, so each call adds one "time  msg" line to
			// type.txt instead of replacing its contents.
			writer = new FileWriter(new File(dir, type + ".txt"), true);
			writer.write(time + "  " + msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			DataTransformUtil.closeIO(writer);
		}
	}
}
