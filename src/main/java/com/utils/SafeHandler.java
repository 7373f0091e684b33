package com.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes its messages to a callback held weakly, so a finished activity
 * is not kept alive by pending messages.
 */
public class SafeHandler extends Handler
{
	private final WeakReference<Handler.Callback> mCallback;

	public SafeHandler(Handler.Callback callback)
	{
		super(Looper.getMainLooper());
		mCallback = new WeakReference<Handler.Callback>(callback);
	}

	@Override
	public void handleMessage(Message msg)
	{
		Handler.Callback callback = mCallback.get();
		if (callback != null) {
			callback.handleMessage(msg);
		}
	}
}
