/*
 * Shows a small centred loading dialog on top of BaseNothingDialog. onCreate inflates
 * "dialog_loading", finds the hint text and the image, and starts the image's frame animation.
 * show() then fixes the window at 260 by 80 dp, after the base class has applied its dim settings.
 */
package com.calvira.sdk.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.dialog.base.BaseNothingDialog;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.ScreenUtil;

public class LoadingDialog extends BaseNothingDialog {
	private View contentView;
    
	private final int DEFAULT_WIDTH = 260;
	private final int DEFAULT_HEIGHT = 80;
	private ImageView mImageLoading;
    private TextView mTvHint;
    private Context mContext;
    
    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        contentView = ReflectResource.getInstance(mContext).getLayoutView("dialog_loading");
        setContentView(contentView);
        
        initView();
        // Overrides the non-cancellable default set in BaseNothingDialog: the back key dismisses
        // the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
    
    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
        
        // The background of loading_img must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) mImageLoading.getBackground();
        anim.start();
    }
    
    /**
     * mTvHint is only assigned in onCreate, which Android runs on the first show(), so both
     * setMessage overloads need the dialog to have been shown once.
     */
    @Override
    public void setMessage(CharSequence message) {
        mTvHint.setText(message);
    }
    
    public void setMessage(int resId) {
        mTvHint.setText(resId);
    }
    
    @Override
    public void show() {
        super.show();
        // Runs after super.show() and edits the same attributes object the base show() just
        // filled, so its alpha and dim values are kept while the size and gravity change.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);
        params.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
