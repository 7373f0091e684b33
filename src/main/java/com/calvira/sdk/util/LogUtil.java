/*
 * Logging front end switched by XJContants.LOG_SWITCH. When the switch is on, messages go to the
 * console or Logcat under TAG. When it is off, debugOut drops them and the other methods pass them
 * to FileUtil.writeCharToLogFile under a file name for each level.
 */
package com.calvira.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.calvira.sdk.constant.XJContants;

public class LogUtil {
	public final static String TAG = "XJ_SDK_LOG";

	public static void debugOut(String msg){
		if(XJContants.LOG_SWITCH) {
			System.out.println(TAG+":  " + msg);
		}
	}

	/**
	 * 输出日志信息
	 *
	 * @param msg
	 */
	public static void out(Object msg) {
		if (XJContants.LOG_SWITCH) {
			System.out.println(TAG+":  " + msg);
		}else{
			FileUtil.writeCharToLogFile("outData",String.valueOf(msg));
		}

	}

	public static void e(String msg) {
		// Null or empty messages become "", so neither Log nor the file writer receives null.
		if(TextUtils.isEmpty(msg)){
			msg = "";
		}
		if (XJContants.LOG_SWITCH) {
			Log.e(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("eData",msg);
		}

	}

	public static void i(String msg) {
		if(TextUtils.isEmpty(msg)){
			msg = "";
		}
		if (XJContants.LOG_SWITCH) {
			Log.i(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("iData",msg);
		}

	}

	public static void d(String msg) {
		if(TextUtils.isEmpty(msg)){
			msg = "";
		}
		if (XJContants.LOG_SWITCH) {
			Log.d(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("dData", msg);
		}

	}
	
	public static void d(String tag,String msg) {
		if(TextUtils.isEmpty(msg)){
			msg = "";
		}
		if (XJContants.LOG_SWITCH) {
			Log.d(tag, msg);
		}else{
			// The caller's tag is used for Logcat only; the file entry keeps just the message.
			FileUtil.writeCharToLogFile("dData", msg);
		}

	}

	public static void w(String msg) {
		if(TextUtils.isEmpty(msg)){
			msg = "";
		}
		if (XJContants.LOG_SWITCH) {
			Log.w(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("wData", msg);
		}

	}
	
	
	
}
