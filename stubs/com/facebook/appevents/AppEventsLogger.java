// Stand-in for Facebook's app events (com.facebook.appevents.AppEventsLogger): records and prints
// each event and sends nothing.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {

	/** Every event given to it, in order. */
	public static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String event) {
		System.out.println("Facebook AppEvents: " + event);
		sEvents.add(event);
	}

	public static void activateApp(Context context) {
		record("activateApp " + context.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		record("logEvent " + eventName);
	}

	public void logPurchase(BigDecimal amount, Currency currency) {
		record("logPurchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
	}
}
