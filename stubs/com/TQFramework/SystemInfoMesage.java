// Stand-in for the engine's system-info provider (com.TQFramework.SystemInfoMesage): each getter
// answers from the device through Android's APIs.
package com.TQFramework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.calvira.sdk.util.TelephoneUtil;

import java.util.Locale;
import java.util.UUID;

public class SystemInfoMesage {

	private static final SystemInfoMesage sInstance = new SystemInfoMesage();

	/** Handed over by the engine activity in its onCreate. */
	private Context mContext;

	public static SystemInfoMesage sharedInstance() {
		return sInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	/** ANDROID_ID, or a UUID made once and stored when the device gives none. */
	public String getUUID() {
		String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && id.length() > 0) {
			return id;
		}
		SharedPreferences sp = mContext.getSharedPreferences("TQFramework", Context.MODE_PRIVATE);
		id = sp.getString("uuid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("uuid", id).apply();
		}
		return id;
	}

	/** The Wi-Fi MAC, "" where the system does not let an app read it. */
	public String getAppmac() {
		return TelephoneUtil.getAdresseMAC(mContext);
	}

	/** The advertising id needs Google Play services, which this device does not have: "". */
	public String getAppIDFA() {
		return "";
	}

	public String getPackageNames() {
		return mContext.getPackageName();
	}

	/** language-country, e.g. zh-TW */
	public String getCurrentLanguage() {
		Locale locale = mContext.getResources().getConfiguration().getLocales().get(0);
		return locale.getLanguage() + "-" + locale.getCountry();
	}

	public String getAppVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getAppDeviceType() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getAppSysType() {
		return "android";
	}

	/** wifi, mobile, ethernet, other, or none without a network. */
	public String getNetType() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
		if (nc == null) {
			return "none";
		} else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
			return "wifi";
		} else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
			return "mobile";
		} else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
			return "ethernet";
		}
		return "other";
	}

	public void OpenWeb(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
