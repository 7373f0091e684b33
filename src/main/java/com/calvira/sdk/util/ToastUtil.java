/*
 * Shows SDK toasts through one shared Toast whose custom layout comes from ReflectResource. Every
 * call posts its work to the main-thread handler, so it can be made from any thread. The first
 * call builds the Toast, and later calls only change its text, duration and gravity before showing
 * it again.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvira.sdk.resource.ReflectResource;

/**
 * Toast工具类
 * 
 */
public class ToastUtil {

	private static Handler handler = new Handler(Looper.getMainLooper()); // 主线程handler
	private static Toast toast = null; // 全局唯一的Toast
    private static Object synObj = new Object(); // 同步锁
    /**
     * Build.VERSION.SDK is the API level as a string, parsed once when the class loads.
     */
    private static int sysVersion = Integer.parseInt(Build.VERSION.SDK);

	// 显示toast
	public static void showToast(final String msg, final Context act){
		showToast(act, msg, Toast.LENGTH_SHORT);
	}
	
	// 显示toast
	public static void showToast(final int msgId, final Context act){
		String msg = ReflectResource.getInstance(act).getString(msgId);
		showToast(act, msg, Toast.LENGTH_SHORT);
	}
	

	// 显示toast
    public static void showToast(final Context act, final String msg,
                                 final int len) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (synObj) {
					if (toast != null) {
						// On API 14 and below, the current toast is cancelled before it is reused.
						if (sysVersion <= 14) {
							toast.cancel();
						}
						// The text view is looked up inside the layout that the first call
						// attached to the toast.
						TextView textView = (TextView)ReflectResource.getInstance(act).getWidgetView(toast.getView(), "pay_toast_message_tv");
						textView.setText(msg);
						toast.setDuration(len);
						// 设置toast位置
						toast.setGravity(Gravity.BOTTOM, -2,
								-2);
					} else {
						// 用Application上下文，全局Toast不持有Activity
						toast = new Toast(act.getApplicationContext());
						View layout = ReflectResource.getInstance(act.getApplicationContext()).getLayoutView("toast_bg_layout");
						TextView textView = (TextView)ReflectResource.getInstance(act).getWidgetView(layout, "pay_toast_message_tv");
						textView.setText(msg);
						toast.setView(layout);
						
						toast.setDuration(len);
						// 设置toast位置
						toast.setGravity(Gravity.BOTTOM, -2,
								-2);
					}
					toast.show();
				}
			}
		});
    }
}
