package com.google.expansion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cylatra.hdqb.obbFileHelp;
import com.google.android.vending.licensing.LicenseChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Expansion-file screen: unzips the delivered main OBB file into LIB_SO_PATH and starts MainClass
 * again; a file not yet delivered must be downloaded, which Google Play's licensing has to allow.
 */
public class DownloaderActivity extends Activity {

	/** 解压目标文件夹，由游戏设置 */
	public static String LIB_SO_PATH;

	/** The game's activity, started again once the files are ready. */
	public static Class<?> MainClass;

	private TextView mTvStatus;

	/** main.<versionCode>.<packageName>.obb in the OBB folder */
	private static File getMainObbFile(Context context) {
		long versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return new File(context.getObbDir(), "main." + versionCode + "." + context.getPackageName() + ".obb");
	}

	/** The main OBB file is in the OBB folder, at its full size. */
	public static boolean expansionFilesDelivered(Context context) {
		File obb = getMainObbFile(context);
		return obb.isFile() && obb.length() == obbFileHelp.OBB_FILE_SIZE;
	}

	/** LIB_SO_PATH holds every file of the main OBB file, at its size. */
	public static boolean expansionFilesUnzipPed(Context context) {
		try (ZipFile zip = new ZipFile(getMainObbFile(context))) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(LIB_SO_PATH, entry.getName());
				if (entry.isDirectory() ? !file.isDirectory() : !file.isFile() || file.length() != entry.getSize()) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void unzip(File obb, File destDir) throws IOException {
		try (ZipFile zip = new ZipFile(obb)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buf = new byte[64 * 1024];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTvStatus = new TextView(this);
		setContentView(mTvStatus);

		if (expansionFilesDelivered(this)) {
			if (expansionFilesUnzipPed(this)) {
				startMainClass();
				return;
			}
			// 解压obb文件，完成后重新启动游戏
			mTvStatus.setText("正在解压资源文件…");
			final File obb = getMainObbFile(this);
			new Thread(() -> {
				try {
					unzip(obb, new File(LIB_SO_PATH));
					runOnUiThread(this::startMainClass);
				} catch (IOException e) {
					runOnUiThread(() -> mTvStatus.setText("解压资源文件失败: " + e.getMessage()));
				}
			}).start();
		} else {
			// 下载obb文件需要Google Play授权
			mTvStatus.setText("正在检查下载授权…");
			new LicenseChecker(this).checkAccess(reason -> mTvStatus.setText("下载被拒绝：Google Play 授权未通过 (" + reason + ")"));
		}
	}

	private void startMainClass() {
		startActivity(new Intent(this, MainClass));
		finish();
	}
}
