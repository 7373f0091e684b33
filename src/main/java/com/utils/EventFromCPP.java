/*
 * Bridges native C++ code and Java: one entry point parses a JSON string and posts it to a shared
 * Handler as message 2000, the other answers at once by routing the FUNCTION and PARAMS fields to
 * TDCommonMessageHandle. It also holds a static Tencent flag.
 */
package com.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFromCPP
{
	public final static int MSG_FROM_CPP = 2000;

	private static final String TAG = "EventFromCPP";
	
	public static Handler mHandler = null;

	public static String KEY_CLASS = "CLS";
	public static String KEY_FUNCTION="FUNCTION";
	public static String KEY_PARAMS ="PARAMS";
    private static boolean mIsTencent = false;

	// called from C++; forwards the event to the handler on the Java side
	public static void handleEventFromCPP(final String msg) throws JSONException
	{
		
		Log.v(TAG, msg);

		// With no Handler set the event is dropped without being parsed, so malformed JSON throws
		// JSONException only when a Handler exists.
		if( mHandler != null)
		{
			JSONObject jObj = new JSONObject(msg);
			Message msgSys = Message.obtain(mHandler);
			msgSys.what = MSG_FROM_CPP;
			msgSys.obj = jObj;
			mHandler.sendMessage(msgSys);
		}
	}

	public static String handleEventFromCPPReturn(String param) throws JSONException {

		JSONObject jObj = new JSONObject(param);
		// optString gives "" and optJSONObject gives null for missing keys, so a message without
		// FUNCTION reaches the default branch and returns "".
		String func = jObj.optString(KEY_FUNCTION);
		JSONObject paramsObj = jObj.optJSONObject(KEY_PARAMS);

		return TDCommonMessageHandle.sharedInstance().handleSystemInfo(func,paramsObj);
	}

	public static boolean isTencent() {
		return mIsTencent;
	}

	public static void setTencent(boolean value) {

		if (mIsTencent != value) {
			mIsTencent = value;
		}
	}

}
