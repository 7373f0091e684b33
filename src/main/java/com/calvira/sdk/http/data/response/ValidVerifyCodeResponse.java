/*
 * Wraps a ValidVerifyCode payload in data alongside what BaseResponse provides; data is null until
 * setData assigns a value.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.ValidVerifyCode;
import com.calvira.sdk.http.data.base.BaseResponse;

public class ValidVerifyCodeResponse extends BaseResponse {

	private static final long serialVersionUID = -2902853197724276201L;

	private ValidVerifyCode data;

	public ValidVerifyCode getData() {
		return data;
	}

	public void setData(ValidVerifyCode data) {
		this.data = data;
	}

}
