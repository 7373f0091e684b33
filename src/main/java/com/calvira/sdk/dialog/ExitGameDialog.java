/*
 * Shows a confirm-or-cancel exit prompt from the layout "dialog_exit_game", which is looked up by
 * name through ReflectResource. Confirming tears the session down in a fixed order: close every
 * tracked activity, run the exit callback, clear the stored user, reset the callback manager,
 * close all dialogs, then end the process. Cancelling only asks DialogManager to close this
 * dialog.
 */
package com.calvira.sdk.dialog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvira.sdk.dialog.base.BaseAnimationDialog;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.manager.XJActivityManager;
import com.calvira.sdk.resource.ReflectResource;

/**
 * @description 通过xml填充页面
 */
public class ExitGameDialog extends BaseAnimationDialog implements View.OnClickListener {
	private TextView mTvOk;
	private TextView mTvCancel;
	private View contentView;

	public ExitGameDialog(Context context) {
		super(context);
		setCancelable(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = ReflectResource.getInstance(mContext).getLayoutView("dialog_exit_game");
		initView();
		return contentView;
	}

	/**
	 * Both views are looked up inside contentView, so this must run after onCreateView has
	 * inflated it.
	 */
	private void initView() {
		mTvCancel = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_cancel");
		mTvOk = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_ok");
	}

	/**
	 * Reads the fields that initView sets, so it assumes onCreateView has already run; called
	 * earlier, both fields are still null.
	 */
	@Override
	public void initListener() {
		mTvCancel.setOnClickListener(this);
		mTvOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
        if (id == mTvOk.getId()) {
            //退出游戏，调用回调函数
        	XJActivityManager.getInstance().closeAllActivity();
			
			// The callback is fetched from CallBackManager before that manager is reset below; if
			// no callback is set, it is skipped rather than called.
			if(CallBackManager.getInstance().getExitCallBack()!=null){
				CallBackManager.getInstance().getExitCallBack().onExit();
			}

            //清除用户缓存信息
            UserManager.setUserInfo(null);
            CallBackManager.getInstance().reset();

            DialogManager.getInstance().closeAllDialog();

            //杀进程
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(mContext.getPackageName());
            // Ends this app's own process, so anything that must happen on exit has to come before
            // this line.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } else if (id == mTvCancel.getId()) {
            //关闭退出游戏
            DialogManager.getInstance().closeExitGameDialog();
        }
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
