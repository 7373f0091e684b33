// Stand-in for Facebook's SDK (com.facebook.FacebookSdk): records and prints what it is given and
// reaches no network.
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookSdk {

	/** Every call given to it, in order. */
	public static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());

	public static void sdkInitialize(Context context) {
		String event = "sdkInitialize " + context.getPackageName();
		System.out.println("Facebook: " + event);
		sEvents.add(event);
	}
}
