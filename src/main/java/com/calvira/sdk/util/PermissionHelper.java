/*
 * Requests runtime permissions for an activity. requestPermissions asks only for those permissions
 * listed by the PermissionInterface that are not yet granted. The activity must forward its
 * permission result to requestPermissionsResult, which reports success or failure through the same
 * interface. The interface's request code ties the two calls together.
 */
package com.calvira.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calvira.sdk.callback.PermissionInterface;

import java.util.ArrayList;

/**
 * 动态权限申请帮助类
 */
public class PermissionHelper {
	private Activity mActivity;
	private PermissionInterface mPermissionInterface;

	public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
		this.mActivity = activity;
		this.mPermissionInterface = permissionInterface;
	}

	/**
	 * 申请尚未授予的权限，全部已授予时直接回调成功
	 */
	public void requestPermissions() {
		ArrayList<String> denied = new ArrayList<String>();
		// Below Android 6.0, permissions are granted at install. The list stays empty there, and
		// success is reported at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : mPermissionInterface.getPermissions()) {
				if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					denied.add(permission);
				}
			}
		}
		if (denied.isEmpty()) {
			mPermissionInterface.requestPermissionsSuccess();
		} else {
			mActivity.requestPermissions(denied.toArray(new String[denied.size()]),
					mPermissionInterface.getPermissionsRequestCode());
		}
	}

	/**
	 * 处理权限申请结果，不是本类发起的申请返回false
	 */
	public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
			return false;
		}
		// An empty result array, which Android delivers when the request is interrupted, counts as
		// denied, and so does any single refusal.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
				break;
			}
		}
		if (granted) {
			mPermissionInterface.requestPermissionsSuccess();
		} else {
			mPermissionInterface.requestPermissionsFail();
		}
		return true;
	}
}
