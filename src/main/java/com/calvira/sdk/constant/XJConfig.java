package com.calvira.sdk.constant;

/**
 * SDK环境名，XJContants.ENV 取其一
 */
public class XJConfig {

    /** 开发环境 */
    public static final String DEV = "dev";

    /** 测试环境 */
    public static final String TEST = "test";

    /** 正式环境 */
    public static final String RELEASE = "release";
}
