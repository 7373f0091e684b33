/*
 * Serves as the static entry point a host game calls. authorization copies request fields into
 * XJContants globals, then prepares crash handling, a bundled resource file and the image loader,
 * fires the config, act-number and web-game-config requests, marks the SDK inited and reports
 * success to the auth callback. Later calls (loginMode, submitUserGameRole, payH5, exit) store
 * their callback in CallBackManager and then hand off to CheckUtil, TipManager, DialogManager or a
 * control's onPost. loginMode refuses to run until isInited is true, so authorization must succeed
 * first. The static fields content and guid are written by every read call, so the identity-file
 * helpers return whatever the last read loaded.
 */
package com.calvira.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.callback.AuthCallBack;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.LogoutAccountCallBack;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.exception.BaseXJException;
import com.calvira.sdk.http.data.base.BaseRequest;
import com.calvira.sdk.http.data.control.ActNumControl;
import com.calvira.sdk.http.data.control.ConfigControl;
import com.calvira.sdk.http.data.control.UserGameRoleControl;
import com.calvira.sdk.http.data.control.WebGameConfigControl;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.http.data.request.WebGameConfigRequest;
import com.calvira.sdk.http.data.response.ConfigResponse;
import com.calvira.sdk.http.data.response.WebGameConfigResponse;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.manager.XJActivityManager;
import com.calvira.sdk.receiver.HomeListenerReceiver;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.rsa.Des3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * SDK统一类
 */
public class XJGame {
    /**
     * Set to true only at the end of initMethod, and reset to false when authorization's setup
     * throws; loginMode checks it through isInited().
     */
    private static boolean isInited = false;
    private static boolean isWhite = false;
    /**
     * Holds the text of the file most recently loaded by read; getContent returns it.
     */
    private static String content;
    private static boolean isPhone = false;

    private static ActNumControl actNumControl;

    /**
     * Request built by getActNum on each authorization and kept in a static field, replacing the
     * previous one.
     */
    private static ActNumRequest mRequest;
    /**
     * Public, and overwritten with the loaded file text by every read call; getUid returns this
     * field rather than its local message.
     */
    public static String guid = "";
    private static WebGameConfigControl webGameConfigControl;

    /**
     * BaseCrashHandler is installed only when XJContants.CRASHHANDLE_SWITCH is on; otherwise this
     * does nothing.
     */
    private static void initCrashHandle(Context mContext) {
        if (XJContants.CRASHHANDLE_SWITCH)
            BaseCrashHandler.getInstance().init(mContext);
    }

    /**
     * Keeps a copy of the bundled asset FileConstants.XJ_RES_NAME in the app's files directory
     * whose MD5 equals FileConstants.RES_MD5_VALUE. Any exception, including one from the copy,
     * becomes a BaseXJException with code 0, which authorization turns into onAuthFailed.
     */
    private static void initResourceApk(Context context) throws
            BaseXJException {
        try {
            String filePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath() + File.separator + FileConstants.XJ_RES_URI;
            File file = new File(filePath);
            if (file.exists()) {
                String md5=MD5.getMd5ByFile(file);
                // A file with a different digest is deleted and recopied from assets; a matching
                // file is left as is, so the copy runs only on first start or on mismatch.
                if(!md5.equals(FileConstants.RES_MD5_VALUE)){
                    file.delete();
                    FileUtil.assetFile2sd(context, FileConstants.XJ_RES_NAME,
                            filePath);
                }
            } else {
                FileUtil.assetFile2sd(context, FileConstants.XJ_RES_NAME,
                        filePath);
            }
        } catch (Exception e) {
            throw new BaseXJException(0,"DemoGame资源包初始化异常");
        }
    }


    /**
     * The stored callback is the one logoutAccount invokes after clearing the session.
     */
    public static void registerLogoutCallBack(LogoutAccountCallBack mLogoutAccountCallBack) {
        CallBackManager.getInstance().setLogoutAccountCallBack(mLogoutAccountCallBack);
    }
    /**
     * Registers the receiver on the application context for close-system-dialogs broadcasts;
     * registration is skipped when HomeListenerReceiver.getHomeListenerReceiver() already returns
     * an instance.
     */
    private static void initHomeListener(Context mContext) {
        if (HomeListenerReceiver.getHomeListenerReceiver() == null) {
            HomeListenerReceiver mHomeListenerReceiver = HomeListenerReceiver
                    .getInstance();
            mContext.getApplicationContext().registerReceiver(
                    mHomeListenerReceiver,
                    new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }


    /**
     * Logged in means UserManager currently holds a user object; logoutAccount sets it back to
     * null.
     */
    public static boolean isLogin() {
        return UserManager.getUserInfo() != null;
    }

    public static boolean isInited() {
        return isInited;
    }

    public static String getSDKVersion() {
        return XJContants.SDK_VERSION;
    }

    /**
     * Returns an empty string rather than null when nobody is logged in.
     */
    public static String getUserName() {
        return UserManager.getUserInfo() == null ?
                "" : UserManager.getUserInfo().getLoginName();
    }


    /**
     * The auth callback is stored before the network check, so the offline path, both catch blocks
     * and initMethod's success all reach it through CallBackManager. Without a connection
     * onAuthFailed fires and no global is set.
     */
    public static void authorization(Context mContext,
                                     AuthorizationRequest request,
                                     AuthCallBack mAuthCallBack) {
        CallBackManager.getInstance().setAuthCallBack(mAuthCallBack);
        if (!CheckUtil.checkNetworkConnection(mContext)) {
            CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
        } else {

            XJContants.GAMEID = request.getGameId();
            XJContants.PID = request.getPid();
            // Boolean.parseBoolean yields false for anything other than "true" ignoring case,
            // including null.
            XJContants.FULL_SCREEN = Boolean.parseBoolean(request
                    .getFullScreen());
            // Integer.parseInt throws NumberFormatException on a null or non-numeric screentype;
            // this line is outside the try, so the exception propagates to the caller instead of
            // reaching onAuthFailed.
            XJContants.SCREEN_TYPE = Integer.parseInt(request.getScreentype());
            // Receives the package versionName from getGameName, or an empty string if it is
            // unavailable.
            XJContants.GAMEVERSION = getGameName(mContext);
            XJContants.INTRODUCTION = request.getIntroduction();
            XJContants.PACKAGE_NAME = mContext.getPackageName(); // 获取包名
            XJContants.GAMENAME = request.getGameName();
            // Order matters: crash handling, the resource file and the image loader are set up
            // before initMethod marks the SDK inited and calls onAuthSuccess; an exception at any
            // step stops the chain and reports failure instead.
            try {
                // 初始化程序异常处理机制
                initCrashHandle(mContext);
                // 初始化游戏资源库
                initResourceApk(mContext);
                // 初始化ImageLoader
                iniImageLoader(mContext);
                // 数据控制层初始化管理
                initMethod(mContext, XJContants.INTRODUCTION,
                        XJContants.PID);
            } catch (BaseXJException e) {
                e.printStackTrace();
                // Both catch blocks are identical; resetting isInited makes loginMode keep
                // refusing until a later authorization succeeds.
                isInited = false;
                if (CallBackManager.getInstance().getAuthCallBack() != null)
                    CallBackManager.getInstance().getAuthCallBack()
                            .onAuthFailed();
            } catch (Exception e) {
                e.printStackTrace();
                isInited = false;
                if (CallBackManager.getInstance().getAuthCallBack() != null)
                    CallBackManager.getInstance().getAuthCallBack()
                            .onAuthFailed();
            }
        }
    }


    /**
     * Without a prior successful authorization only the auth_first toast is shown; the callback is
     * neither stored nor called.
     */
    public static void loginMode(Activity mActivity,
                                 LoginModeCallBack loginModeCallBack) {
        if (!isInited()) {
            ToastUtil.showToast(ReflectResource.getInstance(mActivity)
                    .getString("auth_first"), mActivity);
        } else {
            CallBackManager.getInstance().setLoginModeCallBack(loginModeCallBack);
            // The callback is stored first so the offline failure is reported through
            // CallBackManager like other outcomes.
            if (!CheckUtil.checkNetworkConnection(mActivity)) {
                CallBackManager.getInstance().getLoginModeCallBack().onLoginModeFail();
            } else {
                TipManager.tipToLoginModeActivity(mActivity);
            }
        }
    }



    public static void submitUserGameRole(Context mContext,
                                          UserGameRoleRequest request,
                                          SubmitUserRoleCallBack mSubmitUserRoleCallBack) {
        // CheckUtil returns a non-empty message for an invalid role request; in that case the
        // callback is invoked directly and never stored.
        String vaildToast = CheckUtil.checkUserRoleParamsVaild(mContext, request);
        if (!TextUtils.isEmpty(vaildToast)) {
            ToastUtil.showToast(vaildToast, mContext);
            mSubmitUserRoleCallBack.onSubmitFailed();
        } else {
            CallBackManager.getInstance()
                    .setSubmitUserRoleCallBack(mSubmitUserRoleCallBack);
            if (!CheckUtil.checkNetworkConnection(mContext)) {
                CallBackManager.getInstance().getSubmitUserRoleCallBack()
                        .onSubmitFailed();
            } else {
                // The ActionCallBack handed to the control ignores its result; the submit callback
                // is only the one stored in CallBackManager above.
                new UserGameRoleControl(mContext, request, "",
                        new ActionCallBack() {
                            @Override
                            public void onActionResult(String actionCode,
                                                       Object data) {
                            }
                        }).onPost();
            }
        }

    }

    public static void payH5(Activity mActivity,
                             BuildOrderRequest request,
                             PayH5CallBack mPayCallBack) {
        // 设置构造订单Request参数

        if(XJContants.is_google||XJContants.is_faceBook) {
            request.setUserNo(XJContants.userNo);
            request.setLoginName(XJContants.loginName);
        }else if (UserManager.getUserInfo() != null) {
            request.setUserNo(UserManager.getUserInfo()
                    .getUserNo());
            request.setLoginName(UserManager.getUserInfo()
                    .getLoginName());
        }

        String vaildToast = CheckUtil.checkPayParamsVaild(
                mActivity, request);
        // A non-empty validation message means the pay callback is called directly and never
        // stored in CallBackManager.
        if (!TextUtils.isEmpty(vaildToast)) {
            // 弹出Toast提示
            ToastUtil.showToast(vaildToast, mActivity);
            mPayCallBack.onPayFailed();
        } else {
            CallBackManager.getInstance().setPayH5CallBack(mPayCallBack);
            // is_H5 equal to "100" picks the web payment view; any other value opens the native
            // pay activity. Both receive the same filled request.
            if (XJContants.is_H5.equals("100")) {
                TipManager.tipToPayViewActivity(mActivity, request);
            } else {
                TipManager.tipToPayActivity(mActivity, request);
            }
        }
    }



    /**
     * Steps run in order: the user entity is cleared, the Google and Facebook flags are reset, all
     * dialogs close, all SDK activities close, and only then is the registered logout callback
     * told, if any.
     */
    public static void logoutAccount() {
        // 把登陆账号的实体置空
        UserManager.setUserInfo(null);
        // Google、Facebook登录也一并注销
        XJContants.is_google = XJContants.is_faceBook = false;
        // 释放掉所有的LoadingDialog和Dialog
        DialogManager.getInstance().closeAllDialog();
        // 注销所有的Activity
        XJActivityManager.getInstance().closeAllActivity();
        // 回调账号成功注销了
        if (CallBackManager.getInstance().getLogoutAccountCallBack() != null)
            CallBackManager.getInstance().getLogoutAccountCallBack()
                    .onLogout();
    }


    /**
     * Only stores the callback and shows the exit dialog; nothing in this method calls the
     * callback itself.
     */
    public static void exit(Context mContext,
                            ExitCallBack mExitCallBack) {
        CallBackManager.getInstance().setExitCallBack(mExitCallBack);
        DialogManager.getInstance().showExitGameDialog(mContext);
    }


    /**
     * 统一初始化管理
     * @param mContext
     *          上下文
     */
    private static void initMethod(Context mContext, String introduction, String pid) {

        // Steps run in sequence: identity file, locale code, then three server requests. isInited
        // and onAuthSuccess follow once onPost has been called on each control, and an exception
        // from any step skips both.
        getUid(mContext);

        getLocal(mContext);

        getConfig(mContext, introduction, pid);

        getActNum(mContext, introduction, pid);

        getWebGameConfigURL(mContext);

        // The home receiver is registered only after the SDK is marked inited.
        isInited = true;
        initHomeListener(mContext);

        if (CallBackManager.getInstance().getAuthCallBack() != null)
            CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
    }


    /**
     * Chooses external storage when mounted and writable, else the app files directory, and uses a
     * file named after XJContants.PID. It writes a Des3-encoded value of PID, the given time and
     * the IMEI, reads it back and returns the static content that read sets. Example: PID "p1" and
     * time "t" give file p1.txt holding Des3.encode("p1" + "t" + IMEI).
     */
    private static String getContent(Context mContext,String time){
        String guid="";
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        String filePath = "";
        // 文件已存在时也重新写入
        boolean isCreateFileSuccess=true;
        if (sdCardExist&&Environment.getExternalStorageDirectory().canWrite())
        {
            filePath = Environment.getExternalStorageDirectory().toString();
        }else {
            filePath=mContext.getFilesDir().getPath();
        }
        String namePath=filePath + File.separator+XJContants.PID+".txt";
        File dir=new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(namePath);
        if (!file.exists()) {
            try {
                isCreateFileSuccess = file.createNewFile();
            } catch (IOException e) {
                isCreateFileSuccess= false;
                e.printStackTrace();
            }
        }
        // When creation fails nothing is written or read, so the returned content keeps its
        // previous value, null before any read.
        if (isCreateFileSuccess) {
            guid=Des3.encode(XJContants.PID+time+(TelephoneUtil.getIMEI(mContext)));
            save(namePath, guid);
            read(namePath);
        }
        return content;
    }

    /**
     * Uses the same directory choice as getContent with the fixed file name
     * com.Android.Identification.txt. Here isCreateFileSuccess starts false, so a new value is
     * saved only when the file had to be created and an existing file keeps its value. read always
     * runs, loading the file into guid and content; initMethod discards the return value.
     */
    private static String getUid(Context mContext){
        String message="";
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        String filePath = "";
        boolean isCreateFileSuccess=false;
        if (sdCardExist&&Environment.getExternalStorageDirectory().canWrite())
        {
            filePath = Environment.getExternalStorageDirectory().toString();
        }else {
            filePath=mContext.getFilesDir().getPath();
        }
        String namePath=filePath + File.separator+"com.Android.Identification.txt";
        File dir=new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(namePath);
        if (!file.exists()) {
            try {
                isCreateFileSuccess = file.createNewFile();
            } catch (IOException e) {
                isCreateFileSuccess= false;
                e.printStackTrace();
            }
        }
        if (isCreateFileSuccess) {
            // Produces 32 uppercase hexadecimal characters, since a random UUID string has 32 hex
            // digits and four dashes that are removed.
            message = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            save(namePath, message);
        }
        read(namePath);
        return guid;
    }

    /**
     * Joins language and country, e.g. Chinese with country TW gives "zh-TW", which maps to
     * "1002". Any other tag leaves XJContants.language unchanged.
     */
    private static void getLocal(Context mContext) {
        Locale locale = mContext.getResources()
                .getConfiguration().locale;
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (language.equals("zh-CN")) {
            XJContants.language = "1001";
        } else if (language.equals("zh-TW")) {
            XJContants.language = "1002";
        } else if (language.equals("en-US")) {
            XJContants.language = "1000";
        } else if (language.equals("zh-HK")) {
            XJContants.language = "1003";
        }
    }


    private static void getConfig(Context mContext, 
                                  String introduction,
                                  String pid) {
        // 请求CONFIG接口
        ConfigControl configControl = null;
        // The request carries only introduction and pid from authorization.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setIntroduction(introduction);
        baseRequest.setPid(pid);
        configControl = new ConfigControl(mContext,
                baseRequest, "", new ActionCallBack() {
            @Override
            public void onActionResult(String actionCode, Object data) {
                // The cast assumes ConfigControl delivers a ConfigResponse; another type would
                // throw ClassCastException inside this callback.
                ConfigResponse response = (ConfigResponse) data;
                Map<String, String> dataMap = new HashMap<>();
                // When the converted response has no "data" key, dataMap stays empty and no global
                // changes.
                if (ConvertUtil.convertObjToMap(data).containsKey("data")) {
                    dataMap = ConvertUtil.convertObjToMap(response.getData());
                }
                // Each known key present in the response overwrites its matching XJContants field;
                // absent keys leave earlier values in place.
                if (dataMap.containsKey("actionCodeStatusCaptchaId"))
                    XJContants.actionCodeStatusCaptchaId = dataMap.get("actionCodeStatusCaptchaId");
                if (dataMap.containsKey("actionCodeStatus"))
                    XJContants.actionCode = dataMap.get("actionCodeStatus");
                if (dataMap.containsKey("customServiceStatus"))
                    XJContants.customService = dataMap.get("customServiceStatus");
                if (dataMap.containsKey("customServiceStatusEmail"))
                    XJContants.customServiceStatusEmail = dataMap.get("customServiceStatusEmail");
                if (dataMap.containsKey("customServiceStatusIM"))
                    XJContants.customServiceStatusIM = dataMap.get("customServiceStatusIM");
                if (dataMap.containsKey("customServiceStatusTelephone"))
                    XJContants.customServiceStatusTelephone = dataMap.get("customServiceStatusTelephone");
                if (dataMap.containsKey("termsServiceStatus_EN"))
                    XJContants.termsServiceStatus_EN = dataMap.get("termsServiceStatus_EN");
                if (dataMap.containsKey("termsServiceStatus_zh_CN"))
                    XJContants.termsServiceStatus_zh_CN = dataMap.get("termsServiceStatus_zh_CN");
                if (dataMap.containsKey("termsServiceStatus_zh_TW"))
                    XJContants.termsServiceStatus_zh_TW = dataMap.get("termsServiceStatus_zh_TW");
                if (dataMap.containsKey("fbLoginStatus"))
                    XJContants.fbLogin = dataMap.get("fbLoginStatus");
                if (dataMap.containsKey("googleLoginStatus"))
                    XJContants.googleLogin = dataMap.get("googleLoginStatus");
                if (dataMap.containsKey("googlePayStatus"))
                    XJContants.googlePayStatus = dataMap.get("googlePayStatus");
                if (dataMap.containsKey("googlePayStatusBase64PublicKey"))
                    XJContants.googlePayStatusBase64PublicKey = dataMap.get("googlePayStatusBase64PublicKey");
            }
        });
        configControl.onPost();
    }
    /**
     * The time is taken once and used both as the request time and as input to the PID file's
     * encoded value, so message and time always match.
     */
    private static void getActNum(Context mContext, String introduction,String pid){
        mRequest = new ActNumRequest();
        mRequest.setTime(DateUtil.getTime());
        // Calling getContent here also rewrites the PID file and overwrites guid and content
        // through read.
        String message=getContent(mContext,mRequest.getTime());
        mRequest.setIntroduction(introduction);
        mRequest.setPid(pid);
        mRequest.setMessage(message);
        actNumControl = new ActNumControl(mContext, mRequest, "",
                new ActionCallBack() {
                    @Override
                    public void onActionResult(String actionCode, Object data) {}
                });
        actNumControl.onPost();
    }

    private static void getWebGameConfigURL(Context mContext) {
        // 请求网页游戏配置接口
        webGameConfigControl = new WebGameConfigControl(mContext, new WebGameConfigRequest(), "",
                new ActionCallBack() {
                    @Override
                    public void onActionResult(String actionCode, Object data) {
                        // WEBGAMECONFIG is replaced with whatever getData returns, including null.
                        WebGameConfigResponse response = (WebGameConfigResponse) data;
                        XJContants.WEBGAMECONFIG = response.getData();
                    }
                });
        webGameConfigControl.onPost();
    }

    /**
     * Overwrites the file with the message encoded in the platform default charset; exceptions are
     * printed and swallowed, so the caller gets no sign of a failed write.
     */
    public static void save(String namePath,String message) {
        try {
            FileOutputStream outputStream = new FileOutputStream(namePath);
            outputStream.write(message.getBytes());
            outputStream.flush();
            outputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }
    /**
     * Sizes a buffer to the file length, reads it, and decodes it as UTF-8 into content, guid and
     * the return value. For a missing file, length is 0 and the FileNotFoundException is caught,
     * so all three become an empty string.
     */
    public static String read(String fileName) {
        String s=null;
        String encoding = "UTF-8";
        File file = new File(fileName);
        Long filelength = file.length();
        // intValue truncates the long length, which limits this to files smaller than 2 GB.
        byte[] filecontent = new byte[filelength.intValue()];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(filecontent);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            content = new String(filecontent, encoding);
            guid=new String(filecontent, encoding);
            s=new String(filecontent, encoding);
        } catch (UnsupportedEncodingException e) {
            System.err.println("The OS does not support " + encoding);
            e.printStackTrace();
            s=null;
        }
        return s;
    }
    /**
     * Returns the app's versionName, or an empty string if the package lookup fails or no
     * versionName is set.
     */
    public static String getGameName(Context context) {
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionName == null) {
            return "";
        } else {
            return versionName;
        }
    }

    /**
     * 初始化ImageLoader，用于异步加载网络图片
     */
    private static void iniImageLoader(Context context) {
        // The shared ImageLoader is initialized once with the default configuration; the logging
        // switch is applied only on that first initialization, so later authorization calls change
        // nothing here.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
            ImageLoader.getInstance().init(config);
            if (XJContants.IMAGELOAD_LOG_SWITCH)
                L.enableLogging();
            else
                L.disableLogging();
        }
    }



}
