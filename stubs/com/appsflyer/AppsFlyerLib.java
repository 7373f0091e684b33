// Stand-in for AppsFlyer's SDK (com.appsflyer.AppsFlyerLib): records and prints the events it is
// given and reaches no network.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

	private static final AppsFlyerLib sInstance = new AppsFlyerLib();

	/** Every call and event given to AppsFlyer, in order. */
	public static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());

	public static AppsFlyerLib getInstance() {
		return sInstance;
	}

	private static void record(String event) {
		System.out.println("AppsFlyer: " + event);
		sEvents.add(event);
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		record("trackEvent " + eventName + (eventValues == null ? "" : " " + eventValues));
	}

	public void sendDeepLinkData(Activity activity) {
		record("sendDeepLinkData " + activity.getClass().getSimpleName());
	}
}
