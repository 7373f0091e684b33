package com.calvira.sdk.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.calvira.sdk.dialog.ExitGameDialog;
import com.calvira.sdk.dialog.LoadingDialog;

/**
 * 对话框管理类
 */
public class DialogManager{
	private static DialogManager mDialogManager = null;
	/**
	 * These fields are static, so at most one loading dialog and one exit dialog exist across all
	 * callers.
	 */
	private static LoadingDialog mLoadingDialog = null;
	private static ExitGameDialog mExitGameDialog = null;
	
	public static DialogManager getInstance(){
		if(null==mDialogManager){
			mDialogManager=new DialogManager();
		}
		
		return mDialogManager;
	}
	
	private DialogManager(){
	}
	
	/**
	 * 检查基础对话框是否已呈现
	 */
	public boolean isAfterLandingShow(){
		// Always returns false; no dialog state is checked.
		return false;
	}
	
	/**
	 * 关闭所有对话框
	 */
	public void closeAllDialog(){
		this.closeLoadingDialog();
		this.closeExitGameDialog();
	}
	
	/**
	 * loading对话框
	 * @param mActivity
	 * @param msg
	 */
	public LoadingDialog showLoadingDialog(Context mActivity, CharSequence msg){
		// An existing dialog is reused and keeps the Context it was built with; a new mActivity
		// takes effect only after a close.
		if(null==mLoadingDialog){
			mLoadingDialog=new LoadingDialog(mActivity);
		}
		
		// Dismissing by any path clears the cached dialog, so the next call builds a new one. A
		// dismiss that arrives after a newer dialog is shown leaves that one alone.
		mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == mLoadingDialog) {
					closeLoadingDialog();
				}
			}
		});
		mLoadingDialog.show();
		
		// The message is set after show(); a null or empty msg leaves the dialog's current text.
		if(!TextUtils.isEmpty(msg)){
			mLoadingDialog.setMessage(msg);
		}
		
		return mLoadingDialog;
	}
	
	/**
	 * 关闭loading对话框
	 */
	public void closeLoadingDialog(){
		if(null!=mLoadingDialog){
			if(mLoadingDialog.isShowing()){
				mLoadingDialog.dismiss();
			}
		}
		
		mLoadingDialog=null;
	}
	
	/**
	 * 退出游戏对话框
	 * @param context
	 */
	public ExitGameDialog showExitGameDialog(Context context){
		// Any previous exit dialog is closed first, so each call builds a fresh one with the given
		// context.
		if(null!=mExitGameDialog){
			this.closeExitGameDialog();
		}	
		
		mExitGameDialog=new ExitGameDialog(context);
		mExitGameDialog.customShow();
		
		return mExitGameDialog;
	}
	
	/**
	 * 关闭退出游戏对话框
	 */
	public void closeExitGameDialog(){
		if(null!=mExitGameDialog){
			mExitGameDialog.dismiss();
		}
		
		mExitGameDialog=null;
	}
}
