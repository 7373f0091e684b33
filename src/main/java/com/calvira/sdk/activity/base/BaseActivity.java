/*
 * Common base for the SDK screens. Each instance registers itself with XJActivityManager on create
 * and unregisters under the returned name on destroy. Window settings come from static XJContants
 * flags.
 */
package com.calvira.sdk.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.manager.XJActivityManager;
import com.calvira.sdk.util.ScreenType;

public abstract class BaseActivity extends Activity {
	public String activityCurrentName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityCurrentName=XJActivityManager.getInstance().putActivity(getClass().getName(),this);
		// requestWindowFeature must run before any content is set. That holds here because
		// subclasses call setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if(XJContants.FULL_SCREEN){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}
		
		// Any SCREEN_TYPE other than SCREEN_LAND falls through to portrait.
		if(XJContants.SCREEN_TYPE==ScreenType.SCREEN_LAND)
		{
		   //设置横屏显示
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		 }else{
		    //设置竖屏显示
			 setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		}	
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		XJActivityManager.getInstance().removeActivity(activityCurrentName);
	}

	
}
