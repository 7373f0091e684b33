/*
 * Non-cancellable loading overlay. onCreate inflates "pay_bg_dialog", puts the
 * "ani_loading_dialog" drawable into its image view and starts it. The dim comes from
 * BaseNothingDialog.show().
 */
package com.calvira.sdk.dialog.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvira.sdk.resource.ReflectResource;

/**
 * 加载浮层dialog
 */
public class BaseLoadingDialog extends BaseNothingDialog {

	public BaseLoadingDialog(Context context) {
		super(context);

		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = ReflectResource.getInstance(mContext).getLayoutView("pay_bg_dialog");
		setContentView(contentView);
		ImageView gifView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "kaopu_loading_dialog_img");
		gifView.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("ani_loading_dialog"));
		// The drawable must be an AnimationDrawable, or this cast throws ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) gifView.getDrawable();
		animationDrawable.start();
	}
}
