/*
 * Wraps a single Config payload in data alongside what BaseResponse provides; data stays null
 * until setData is called.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.http.data.base.BaseResponse;

public class ConfigResponse extends BaseResponse {

	private static final long serialVersionUID = 431058117855379402L;

	private Config data;

	public Config getData() {
		return data;
	}

	public void setData(Config data) {
		this.data = data;
	}

}
