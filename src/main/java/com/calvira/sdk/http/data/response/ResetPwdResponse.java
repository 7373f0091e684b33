/*
 * Returns an UpdatePwd payload in data along with what BaseResponse provides; data is null until
 * setData assigns it.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.UpdatePwd;
import com.calvira.sdk.http.data.base.BaseResponse;

public class ResetPwdResponse extends BaseResponse {

	private static final long serialVersionUID = 5181118246093819416L;

	private UpdatePwd data;
	public UpdatePwd getData() {
		return data;
	}

	public void setData(UpdatePwd data) {
		this.data = data;
	}
}
