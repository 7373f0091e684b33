/*
 * Lazily created singleton BroadcastReceiver that handles system-dialog-close broadcasts and tells
 * a Home-key press apart from a recent-apps press by the "reason" extra. On each broadcast it
 * first checks whether the app is still running and the SDK initialised. When not, it unregisters
 * itself from the application context and clears the singleton.
 */
package com.calvira.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.XJGame;

/**
 * Home键监听
 */
public class HomeListenerReceiver extends BroadcastReceiver {
    private static HomeListenerReceiver homeListenerReceiver = null;
    String SYSTEM_REASON = "reason";
    String SYSTEM_HOME_KEY = "homekey";
    String SYSTEM_HOME_KEY_LONG = "recentapps";

    private HomeListenerReceiver(){

    }

    /**
     * Creates the instance on the first call only; getHomeListenerReceiver returns the current one
     * without creating it, so it is null until this runs and again after the receiver unregisters
     * itself.
     */
    public static HomeListenerReceiver getInstance(){
        if(homeListenerReceiver == null){
            homeListenerReceiver = new HomeListenerReceiver();
        }
        return homeListenerReceiver;
    }

    public static HomeListenerReceiver getHomeListenerReceiver(){
        return homeListenerReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 应用不在运行或SDK未初始化时注销监听
        if(homeListenerReceiver != null && !TelephoneUtil.isRunning(context,context.getPackageName()) || !XJGame.isInited()){
            // Reached when (instance set and app not running) or SDK not initialised, because &&
            // binds tighter than ||; clearing the field lets getInstance build a fresh receiver
            // next time.
            context.getApplicationContext().unregisterReceiver(homeListenerReceiver);
            homeListenerReceiver = null;
        }else{
            // Other actions are ignored, and a missing reason extra matches neither case because
            // TextUtils.equals returns false for null against a non-null string.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // 表示按了Home键,即将进入Home页面
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // 表示长按Home键，显示最近使用的程序列表
                }
            }
        }
    }

}
