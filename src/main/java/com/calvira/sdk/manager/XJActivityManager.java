/*
 * Process-wide registry of SDK activities. Each screen registers under a unique key returned by
 * putActivity and removes that key when done, and closeAllActivity finishes whatever is still
 * registered. The insertion-ordered map and the suffix counter are shared state, and they are
 * guarded by the instance lock.
 */
package com.calvira.sdk.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * SDK界面管理类
 */
public class XJActivityManager {
	private static XJActivityManager mXJActivityManager = null;
	private final LinkedHashMap<String, Activity> mActivities = new LinkedHashMap<String, Activity>();
	private int mIndex = 0;

	private XJActivityManager() {
	}

	public static XJActivityManager getInstance() {
		if (null == mXJActivityManager) {
			mXJActivityManager = new XJActivityManager();
		}
		return mXJActivityManager;
	}

	/**
	 * 登记界面，同名界面可同时存在多个，返回登记用的key
	 */
	public synchronized String putActivity(String name, Activity activity) {
		String key = name;
		// A name already in use gets a numbered suffix: a second "Login" becomes "Login#1", then
		// "Login#2". mIndex is shared across all names and only grows.
		while (mActivities.containsKey(key)) {
			key = name + "#" + (++mIndex);
		}
		mActivities.put(key, activity);
		return key;
	}

	public synchronized void removeActivity(String key) {
		mActivities.remove(key);
	}

	/**
	 * 关闭所有登记的界面
	 */
	public void closeAllActivity() {
		ArrayList<Activity> activities;
		// Copying the activities and clearing the map happen under the lock. Iterating the copy
		// means removeActivity calls made while activities finish cannot alter the list being
		// walked.
		synchronized (this) {
			activities = new ArrayList<Activity>(mActivities.values());
			mActivities.clear();
		}
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
