// Stand-in for the C++ engine's activity (com.TQFramework, a native library and its Java host).
// It also plays the C++ side: every message that EventSender hands to C++ is printed and kept.
package com.TQFramework;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.utils.EventSender;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TQFrameworkActivity extends Activity {

	private static final String TAG = "TQFramework";

	/** Every message that reached C++, in order (the stand-in's record of the C++ side). */
	public static final List<String> sMsgsToCPP = Collections.synchronizedList(new ArrayList<String>());

	/** The engine's resource folder on this device. */
	protected String mDestResPath;

	/** Set by EnterGame; the game sends its events to C++ through it. */
	protected EventSender mEventSender;

	protected String mSDKName;

	protected String mLibFolderPath;

	/** Where a real build calls into C++: the message is printed and kept. */
	public static void sendEventToCPP(String msg) {
		System.out.println("to C++: " + msg);
		sMsgsToCPP.add(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDestResPath = new File(getFilesDir(), "TQRes").getAbsolutePath();
		SystemInfoMesage.sharedInstance().setContext(this);
		TQWebAdapter.sharedInstance().setContext(this);
		onSetSDK();
	}

	/** 游戏在此选择SDK */
	protected void onSetSDK() {
	}

	protected void useSDK(String sdkName) {
		mSDKName = sdkName;
		Log.d(TAG, "use sdk: " + sdkName);
	}

	/** true when the external storage is mounted; otherwise tells the player. */
	protected boolean checkSDCardStatus() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		}
		Toast.makeText(this, "存储卡不可用", Toast.LENGTH_LONG).show();
		return false;
	}

	/** Makes the resource folder; true when it cannot be made, so the game is not entered. */
	protected boolean ExtractRes() {
		File dir = new File(mDestResPath);
		return !dir.isDirectory() && !dir.mkdirs();
	}

	protected void EnterGame() {
		OnSetAndroidLibFolderPath();
		mEventSender = new EventSender();
		Log.d(TAG, "enter game, libs in " + mLibFolderPath);
	}

	/** 设置lib文件路径, by default the APK's own native library folder. */
	protected void OnSetAndroidLibFolderPath() {
		SetAndroidLibFolderPath(getApplicationInfo().nativeLibraryDir);
	}

	protected void SetAndroidLibFolderPath(String path) {
		mLibFolderPath = path;
	}

	/** Messages from C++ that the game does not route itself. CVideoMgr::playMovie plays a video. */
	public void HandleMsgFromCPP(String clsname, String funcname, JSONObject params) {
		Log.d(TAG, "HandleMsgFromCPP " + funcname + " " + params);
		if (funcname.equals("CVideoMgr::playMovie")) {
			// No video decoder here: the movie starts and ends at once.
			onMovieStart();
			new Handler(Looper.getMainLooper()).post(this::onMovieEnd);
		}
	}

	public void handleSDKMessage(String funcname, JSONObject params) {
	}

	/** 视频开始播放 */
	protected void onMovieStart() {
	}

	/** 视频播放结束 */
	protected void onMovieEnd() {
	}

	protected void showUpdataDialog() {
		new AlertDialog.Builder(this)
				.setTitle("发现新版本")
				.setMessage("有新版本，请更新游戏")
				.setPositiveButton("确定", null)
				.show();
	}
}
