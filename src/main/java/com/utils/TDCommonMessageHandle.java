/*
 * Answers system-info requests from C++ through a single eagerly created instance.
 * handleSystemInfo switches on a function name, asks SystemInfoMesage for the value, and for most
 * getters both pushes it back to C++ as a "CSystemInfo::" message through EventSender and returns
 * it to the caller. Two cases act instead of answering: opening a web page and updating the game,
 * which either opens the store page or restarts the app. Public methods also send video and
 * lifecycle notices to C++. setEventSender and setActivity must be called first; until then
 * messages and updates are skipped without error.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.TQFramework.SystemInfoMesage;

import org.json.JSONObject;

public class TDCommonMessageHandle {

    /**
     * Created at class load; the private constructor makes this the only instance, reached through
     * sharedInstance.
     */
    private static TDCommonMessageHandle tdCommonMessageHandle = new TDCommonMessageHandle();

    /**
     * Null until setEventSender is called; every method that notifies C++ checks it and sends
     * nothing while it is null.
     */
    private EventSender mEventSender = null;

    /**
     * Used only by UpdateGame, which does nothing while it is unset.
     */
    private Activity mMainActivity = null;

    private TDCommonMessageHandle(){

    }

    public void setEventSender( EventSender eventSender ) {
        mEventSender = eventSender;
    }

    public void setActivity( Activity activity) {
        mMainActivity = activity;
    }

    public static TDCommonMessageHandle sharedInstance() {
        return tdCommonMessageHandle;
    }


    public  String handleSystemInfo(String func,JSONObject paramsObj) {

        // func comes from optString, so it is never null here; unknown names and
        // "SystemInfo::faqhelp" fall through to return "".
        switch (func) {
            case "SystemInfo::getUUID":
                // Each getter case fetches the value twice, once to push it to C++ through the
                // matching callback and once for the return value.
                getUUIDCallBack(SystemInfoMesage.sharedInstance().getUUID());
                return SystemInfoMesage.sharedInstance().getUUID();
            case "SystemInfo::getAppmac":
                getAppmacCallBack(SystemInfoMesage.sharedInstance().getAppmac());
                return SystemInfoMesage.sharedInstance().getAppmac();
            case "SystemInfo::getAppIDFA":
                getAppIDFACallBack(SystemInfoMesage.sharedInstance().getAppIDFA());
                return SystemInfoMesage.sharedInstance().getAppIDFA();
            case "SystemInfo::getpackname":
                getpacknameCallBack(SystemInfoMesage.sharedInstance().getPackageNames());
                return SystemInfoMesage.sharedInstance().getPackageNames();
            // The language is only returned; no callback message is sent for it.
            case "SystemInfo::getCurrentLanguage":
                return SystemInfoMesage.sharedInstance().getCurrentLanguage();
            case "SystemInfo::getAppVersion":
                getAppVersionCallBack(SystemInfoMesage.sharedInstance().getAppVersion());
                return SystemInfoMesage.sharedInstance().getAppVersion();
            case "SystemInfo::getAndroidVersion":
                getAndroidVersionCallBack(SystemInfoMesage.sharedInstance().getAndroidVersion());
                return SystemInfoMesage.sharedInstance().getAndroidVersion();
            case "SystemInfo::openweb":
                // openweb and updateGame read a field from paramsObj, act on it, and break to
                // return "", so they give no value back.
                String nomalurl = paramsObj.optString("url");
                SystemInfoMesage.sharedInstance().OpenWeb(nomalurl);
                break;
            case "SystemInfo::getAppDeviceType":
                getAppDeviceTypeCallBack(SystemInfoMesage.sharedInstance().getAppDeviceType());
                return SystemInfoMesage.sharedInstance().getAppDeviceType();
            case "SystemInfo::getAppSysType":
                getAppSysTypeCallBack(SystemInfoMesage.sharedInstance().getAppSysType());
                return SystemInfoMesage.sharedInstance().getAppSysType();
            case "SystemInfo::getNetType":
                getNetTypeCallBack(SystemInfoMesage.sharedInstance().getNetType());
                return SystemInfoMesage.sharedInstance().getNetType();
            case "SystemInfo::updateGame":
                String channel = paramsObj.optString("channel");
                UpdateGame(channel);
                break;
            case "SystemInfo::faqhelp":
                break;
            default:
                break;
        }

        return "";

    }


    /**
     * Wraps the value under key "info", formats it as a "CSystemInfo::getAppVersion" message and
     * sends it to C++; the other getter callbacks below follow this pattern with their own message
     * names.
     */
    void getAppVersionCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAppVersion",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getAppDeviceTypeCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAppDeviceType",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getAppSysTypeCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAppSysType",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getAndroidVersionCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAndroidVersion",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getNetTypeCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getNetType",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getAppmacCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAppmac",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getAppIDFACallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getAppIDFA",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getUUIDCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getUUID",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    void getpacknameCallBack(String value){
        if( mEventSender != null ) {
            String params = EventSender.formatKeyVal("info",value);
            String msg = EventSender.formatMsg("CSystemInfo::getpackname",params);
            mEventSender.sendEventToCPP(msg);
        }
    }



    void  UpdateGame(String value){
        if( mMainActivity != null){

            // A channel containing "google", for example "googleplay", opens the store page for
            // this package; any other channel restarts the app.
            if(value.contains("google")) {
                
                String pkgName = mMainActivity.getApplicationInfo().packageName;
                PackageManager pm = mMainActivity.getApplicationContext().getPackageManager();

                Uri googleURI = Uri.parse("market://details?id=" + pkgName);
                Intent mintent = new Intent(Intent.ACTION_VIEW).setData(googleURI);

                if (mintent.resolveActivity(pm) != null) {
                    mMainActivity.startActivity(mintent);
                } else {
                    mintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                    mMainActivity.startActivity(mintent);
                }
            }
            else {
                // relaunch the app and kill the current process
                Intent apkIntent= mMainActivity.getPackageManager().getLaunchIntentForPackage(mMainActivity.getBaseContext().getPackageName());
                // The app's own launch intent is started with CLEAR_TOP before the process is
                // killed, so the restart request reaches the system before this process ends.
                apkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mMainActivity.startActivity(apkIntent);

                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }

        }
    }

    /**
     * Sends a video start notice to C++ with empty params; MovieEndCallBack, onPause and onResume
     * below send their own message names the same way.
     */
    public void MovieStartCallBack() {
        if( mEventSender != null ) {
            String params = "";
            String msg = EventSender.formatMsg("CVideoMgr::MovieStartCallBack",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    public void MovieEndCallBack() {
        if( mEventSender != null ) {
            String params = "";
            String msg = EventSender.formatMsg("CVideoMgr::MovieEndCallBack",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    public void onPause(){
        if( mEventSender != null ) {
            String params = "";
            String msg = EventSender.formatMsg("CSystemInfo::onPause",params);
            mEventSender.sendEventToCPP(msg);
        }
    }

    public void onResume(){

        if( mEventSender != null ) {
            String params = "";
            String msg = EventSender.formatMsg("CSystemInfo::onResume",params);
            mEventSender.sendEventToCPP(msg);
        }
    }
}
