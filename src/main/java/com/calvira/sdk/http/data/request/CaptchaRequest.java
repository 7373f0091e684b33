/*
 * Request body for the second-stage captcha check. It carries the validation string returned by
 * the captcha step and the platform, alongside whatever fields BaseRequest supplies.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

/**
 * 描述:验证码二次校验请求
 */
public class CaptchaRequest extends BaseRequest {

	private static final long serialVersionUID = 6129843125709485366L;

	private String validate; // 验证码返回的校验串
	private String gamePlatform; // 平台

	public String getValidate() {
		return validate;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public String getGamePlatform() {
		return gamePlatform;
	}

	public void setGamePlatform(String gamePlatform) {
		this.gamePlatform = gamePlatform;
	}
}
