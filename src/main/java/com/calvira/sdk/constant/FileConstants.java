/*
 * Folder and file names for the SDK's storage, plus a fixed MD5 string. The names can be
 * reassigned, but XJ_RES_URI is joined once at class load (XJ_SuperSDK_HW/Resource/XJRes.apk with
 * '/' separators), so later edits to its parts leave it unchanged.
 */
package com.calvira.sdk.constant;

import java.io.File;

public class FileConstants {

    public static final String RES_MD5_VALUE = "612A97A604FE143586DDA23653B6B7B9";

    public static String XJ_FOLDER_PATH = "XJ_SuperSDK_HW";
    public static String XJ_CRASH_PATH = "Crash";
    public static String XJ_LOG_PATH = "Log";
    public static String XJ_CHECK_PATH = "Check";
    public static String XJ_SCREEN_SHOT_PATH = "ScreenShort";
    public static String XJ_PUBLIC_PATH = "Public";
    public static String XJ_DB_PATH = "DataBase";
    public static String XJ_RES_PATH = "Resource";
    public static String XJ_RES_NAME = "XJRes.apk";
    public static String XJ_RES_URI = XJ_FOLDER_PATH + File.separator + XJ_RES_PATH + File.separator + XJ_RES_NAME;
}
