/*
 * Global SDK configuration kept in static fields: fixed version strings, an environment value,
 * game and channel identifiers, per-environment server addresses, feature status strings and login
 * state. Most fields are non-final and start as empty strings or as "100" or "101", so any code
 * can reassign them at runtime. The final debug switches are computed once, when the class
 * initializes. At that point ENV still holds XJConfig.RELEASE, so the log, toast, source,
 * image-log and SFT payment switches start false and the crash-handling switch starts true.
 * Writing to ENV later leaves all of them unchanged.
 */
package com.calvira.sdk.constant;

import com.calvira.sdk.util.ScreenType;

/**
 * ENV is declared before the switches that read it, which is what lets their initializers use it;
 * moving a switch above ENV is rejected by the compiler as an illegal forward reference.
 */
public class XJContants {

    /** jar 版本号 */
    public static final String JAR_VERSION = "G.1.0.3";

    /** SDK 版本号 */
    public static final String SDK_VERSION = "G.1.0.3";

    /** SDK环境变量 */
    public static String ENV = XJConfig.RELEASE;

    /** APP版本号 */
    public static String GAMEVERSION = "G.1.0.3";

    /** 是否开启沉浸式模式 */
    public static boolean FULL_SCREEN = true;

    /** 屏幕方向 */
    public static int SCREEN_TYPE = ScreenType.SCREEN_PORTRAIT;

    /** 游戏Id */
    public static String GAMEID = "";

    /** 渠道Id */
    public static String PID = "";

    /** 游戏名称 */
    public static String GAMENAME = "";

    /** 游戏简介 */
    public static String INTRODUCTION = "";

    /** 游戏包名 */
    public static String PACKAGE_NAME = "";

    /** h5游戏配置 */
    public static String WEBGAMECONFIG = "";

    /** 日志打印开关 */
    public static final boolean LOG_SWITCH = ENV.equals(XJConfig.RELEASE) ? false : true;

    /** 盛付通支付开关 */
    public static final boolean SFT_PAY_SWITCH = ENV.equals(XJConfig.RELEASE) ? false : true;

    /** 弹窗报错开关 */
    public static final boolean SUBMIT_TOAST_SWITCH = ENV.equals(XJConfig.RELEASE) ? false : true;

    /** 源码开关 */
    public static final boolean SOURCE_SWITCH = ENV.equals(XJConfig.RELEASE) ? false : true;

    /** 图片加载打印开关 */
    public static final boolean IMAGELOAD_LOG_SWITCH = ENV.equals(XJConfig.RELEASE) ? false : true;

    /** 崩溃捕获开关 */
    public static final boolean CRASHHANDLE_SWITCH = ENV.equals(XJConfig.RELEASE) ? true : false;

    /** 云联资源包名 */
    public static String YL_RES_PACKAGE_NAME = "com.calvira.sdk";

    /** 正式环境url */
    public static String releaseUrl = "http://api.sdk.example";

    /** 测试环境url */
    public static String testUrl = "http://api.sdk.example";

    /** 开发环境url*/
    public static String devUrl = "http://203.0.113.34:7080";

    /** 全民动作验证 状态 */
    public static String actionCode = "101";

    /** 全民动作验证 CaptchaId */
    public static String actionCodeStatusCaptchaId = "";

    /** 热云统计 状态 */
    public static String hotCloudStatistics = "101";

    /** 热云统计 AppKey */
    public static String hotCloudStatisticsStatusAndroidAppKey = "";

    /** 是否开启全民客服 状态 */
    public static String customService = "100";

    /** 是否开启手机无密码登录 状态 */
    public static String noPhoneLogin = "101";

    /** 是否开启匿名注册 状态 */
    public static String noPhoneRegister = "101";

    /** 是否开启游戏公告 状态 */
    public static String notice = "101";

    /** 是否开启手机号登录 状态 */
    public static String phoneLogin = "101";

    /** 是否开启手机号注册 状态 */
    public static String phoneRegister = "101";

    /** 是否开启图形验证码验证 状态 */
    public static String pictureCode = "101";

    /** 是否开启QQ登录 状态 */
    public static String qqLogin = "101";

    /** 是否开启短信验证码 状态 */
    public static String smsCode = "101";

    /** 是否开启服务协议 状态 */
    public static String termsService = "101";

    /** 是否开启实名认证 状态 */
    public static String userCertification = "101";

    /** 是否开启微信登录 状态 */
    public static String wxLogin = "101";

    /** 语言 */
    public static String language = "zh-CN";

    /** 客服电子邮件 */
    public static String customServiceStatusEmail = "";

    /** 客服im */
    public static String customServiceStatusIM = "";

    /** 客服电话 */
    public static String customServiceStatusTelephone = "";

    /** 服务协议英文链接 */
    public static String termsServiceStatus_EN = "";

    /** 服务协议简体链接 */
    public static String termsServiceStatus_zh_CN = "";

    /** 服务协议繁体链接 */
    public static String termsServiceStatus_zh_TW = "";

    /** 是否开启Facebook登录 状态 */
    public static String fbLogin = "100";

    /** 是否开启google登录 状态 */
    public static String googleLogin = "100";

    /** 是否接入H5 状态 */
    public static String is_H5 = "101";

    /** 是否开启google计费 状态 */
    public static String googlePayStatus = "100";

    /** google计费BASE64公钥 */
    public static String googlePayStatusBase64PublicKey = "";

    /**
     * Both flags start false, and nothing in this class assigns them.
     */
    public static boolean is_google = false;
    public static boolean is_faceBook = false;

    /**
     * Both start as empty strings and are non-final, so they hold whatever value was last
     * assigned.
     */
    public static String userNo = "";
    public static String loginName = "";
}
