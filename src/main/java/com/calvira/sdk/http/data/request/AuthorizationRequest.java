/*
 * Carries two screen-related String values on top of whatever BaseRequest provides. Both start
 * null and are read and written only through the plain accessors, with no checks.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class AuthorizationRequest extends BaseRequest {

	private static final long serialVersionUID = -5378867118514257258L;

	private String screentype;
	private String fullScreen;

	public String getScreentype() {
		return screentype;
	}

	public void setScreentype(String screentype) {
		this.screentype = screentype;
	}

	public String getFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(String fullScreen) {
		this.fullScreen = fullScreen;
	}

}
