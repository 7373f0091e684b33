/*
 * Holds the real-name authentication result as a GetAuthenticationInfo in data, next to what
 * BaseResponse provides; data is null until it is set.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.GetAuthenticationInfo;
import com.calvira.sdk.http.data.base.BaseResponse;

public class GetRealNameAuthenticationResponse extends BaseResponse {

	private static final long serialVersionUID = 2361923053508062493L;

	private GetAuthenticationInfo data;

	public GetAuthenticationInfo getData() {
		return data;
	}

	public void setData(GetAuthenticationInfo data) {
		this.data = data;
	}
}
