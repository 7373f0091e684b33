/*
 * Adds a single platform selector to what BaseRequest provides; it is a String, so the documented
 * platform codes are not enforced.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class WebGameConfigRequest extends BaseRequest{


	private static final long serialVersionUID = 4705672361966801979L;

	private String gamePlatform; // 平台：0.Android平台 1.IOS平台

	public String getGamePlatform() {
		return gamePlatform;
	}

	public void setGamePlatform(String gamePlatform) {
		this.gamePlatform = gamePlatform;
	}



}
