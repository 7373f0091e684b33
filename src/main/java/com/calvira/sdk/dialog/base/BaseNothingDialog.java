/*
 * Base for untitled AlertDialogs with a transparent background. The constructor rejects the
 * application context and makes the dialog non-cancellable. show() dims what lies behind at half
 * strength and lets the window take focus and the soft keyboard. Subclasses may loosen
 * cancellation after calling this constructor.
 */
package com.calvira.sdk.dialog.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 没有边框的提示dialog
 */
@SuppressLint("NewApi")
public abstract class BaseNothingDialog extends AlertDialog {
	protected Context mContext;

	public BaseNothingDialog(Context context) {
		super(context);
		if (context.getClass().equals("Application")
				|| context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException(
					"BaseNothingDialog of Context can't be ApplicationContext!!!");

		mContext = context;
		// Must come before any setContentView in a subclass's onCreate, which is why it runs here
		// in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 0.5f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 允许获取焦点和弹出输入法
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
