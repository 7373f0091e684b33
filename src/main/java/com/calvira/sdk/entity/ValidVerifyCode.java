package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 验证码校验结果
 */
public class ValidVerifyCode implements Serializable {

	private static final long serialVersionUID = 30201208626087L;
}
