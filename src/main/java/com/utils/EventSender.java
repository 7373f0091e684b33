package com.utils;

import com.TQFramework.TQFrameworkActivity;

import org.json.JSONObject;

/**
 * Builds events in EventFromCPP's shape, {"CLS":...,"FUNCTION":...,"PARAMS":{...}}, and hands them
 * to the C++ layer.
 */
public class EventSender
{
	/** "key":"value", both JSON-escaped; several are joined with commas into a PARAMS body. */
	public static String formatKeyVal(String key, String value)
	{
		return JSONObject.quote(key) + ":" + JSONObject.quote(value);
	}

	/** CLS is the part of func before "::"; params is the body of PARAMS, "" giving {}. */
	public static String formatMsg(String func, String params)
	{
		int pos = func.indexOf("::");
		String cls = pos >= 0 ? func.substring(0, pos) : func;
		return "{" + JSONObject.quote(EventFromCPP.KEY_CLASS) + ":" + JSONObject.quote(cls)
				+ "," + JSONObject.quote(EventFromCPP.KEY_FUNCTION) + ":" + JSONObject.quote(func)
				+ "," + JSONObject.quote(EventFromCPP.KEY_PARAMS) + ":{" + params + "}}";
	}

	public void sendEventToCPP(String msg)
	{
		TQFrameworkActivity.sendEventToCPP(msg);
	}
}
