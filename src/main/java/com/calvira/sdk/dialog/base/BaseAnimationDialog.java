/*
 * Dialog base whose subclasses build their view in onCreateView and wire it in initListener;
 * onCreate calls these two in that order. customShow shows the dialog and plays a zoom-and-fade on
 * the content view. onStop calls the onDestroy hook, which subclasses may override.
 */
package com.calvira.sdk.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 带弹出动画的dialog，子类在onCreateView中填充页面，在initListener中设置监听
 */
public abstract class BaseAnimationDialog extends Dialog {
	protected Context mContext;
	private View mContentView;

	public BaseAnimationDialog(Context context) {
		super(context);
		mContext = context;
		// 必须在设置内容之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the content view's own drawing set the dialog's
		// visible shape.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		setCanceledOnTouchOutside(false);
	}

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public abstract void initListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContentView = onCreateView(getLayoutInflater(), null, savedInstanceState);
		setContentView(mContentView);
		initListener();
	}

	/**
	 * 显示dialog，页面由小到大淡入
	 */
	public void customShow() {
		// show() must come first. The first show runs onCreate, which sets mContentView, so
		// animating before it would find the field null.
		show();
		AnimationSet set = new AnimationSet(true);
		// The view scales from 80% to full size around its centre (pivot 0.5, 0.5 of its own size)
		// while alpha goes from 0 to 1, both over 200 ms.
		set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.setDuration(200);
		mContentView.startAnimation(set);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop of the dialog, including one caused by dismiss, reaches the onDestroy hook
		// here.
		onDestroy();
	}

	/**
	 * dialog关闭后调用
	 */
	public void onDestroy() {
	}
}
