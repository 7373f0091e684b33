/*
 * Base for borderless AlertDialogs that span the full screen width and the height below the status
 * bar. The constructor removes the title, sets the full-screen flag and a transparent background.
 * show() sizes the window from the default display and measures the status bar from the visible
 * frame of the Activity behind mContext.
 */
package com.calvira.sdk.dialog.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/**
 * 继承AlertDialog，需要Activity的Context，铺满状态栏以下的屏幕
 */
@SuppressLint("NewApi")
public abstract class BaseFullScreenDialog extends AlertDialog {
	protected Context mContext;

	public BaseFullScreenDialog(Context context) {
		super(context);
		// An application context is rejected with IllegalArgumentException, because show() needs a
		// context that leads to an Activity.
		if (context.getClass().equals("Application")
				|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException(
					"BaseFullScreenDialog of Context can't be ApplicationContext!!!");

		// Requested in the constructor because window features must be set before any content is
		// added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		mContext = context;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		super.show();

		WindowManager wm = getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth();

		Rect rectangle = new Rect();
		Window window = scanForActivity(mContext).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		// The top of the Activity's visible frame is used as the status bar height: for a display
		// 1920 px high and a top of 72, lp.height becomes 1848.
		int statusBarHeight = rectangle.top;

		lp.height = display.getHeight() - statusBarHeight; // 高度为屏幕高度减去状态栏高度
		lp.dimAmount = 0f;
		getWindow().setAttributes(lp);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 允许获取焦点和弹出输入法
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * Unwraps ContextWrapper base contexts recursively until an Activity appears. It returns null
	 * for a null context or when the chain ends without an Activity.
	 */
	private Activity scanForActivity(Context cont) {
		if (cont == null)
			return null;
		else if (cont instanceof Activity)
			return (Activity) cont;
		else if (cont instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper) cont).getBaseContext());

		return null;
	}
}
