/*
 * Collects device and process details (IMEI, phone number, Android ID, Wi-Fi MAC, model, SDK
 * level, process id) and checks whether a package has a running process. Each string getter turns
 * a null answer into "". Most of them also catch exceptions, so callers get an empty string rather
 * than an error.
 */
package com.calvira.sdk.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息工具类，取不到(无权限等)时返回""
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class TelephoneUtil {

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return nullToEmpty(tm.getDeviceId());
		} catch (Exception e) {
			// 没有READ_PHONE_STATE权限或系统不再提供
			return "";
		}
	}

	public static String getPhoneNum(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number can also fail for lack of permission; any failure gives "".
			return nullToEmpty(tm.getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		// This call is not wrapped in a try block, so an exception from the content resolver
		// reaches the caller.
		return nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * 通过WifiManager取MAC地址
	 */
	public static String getLocalMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			return info == null ? "" : nullToEmpty(info.getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 6.0起WifiManager只给固定值，改从网卡wlan0读MAC地址
	 */
	public static String getAdresseMAC(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return getLocalMacAddress(context);
		}
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Only the interface named wlan0 is used, matched case-insensitively. A device
				// without that interface falls through to "".
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = nif.getHardwareAddress();
				// If wlan0 has no readable hardware address, the method returns "" at once instead
				// of looking at other interfaces.
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// Each byte becomes two uppercase hex digits joined by colons, e.g. bytes 0x0A
					// and 0xFF give "0A:FF".
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static int getSystemVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getProcessId(Context context) {
		return String.valueOf(Process.myPid());
	}

	/**
	 * 指定包名的应用是否有进程在运行
	 */
	public static boolean isRunning(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is treated as not running.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// The match is exact on the process name, so a process named "pkg:remote" does not
			// count as a match for "pkg".
			if (info.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
