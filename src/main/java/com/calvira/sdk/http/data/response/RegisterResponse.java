/*
 * Response to a registration call: BaseResponse's fields plus data, the UserInfo of the new user,
 * which stays null until set.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.base.BaseResponse;

/**
 * 描述:注册响应，data为新注册的用户
 */
public class RegisterResponse extends BaseResponse {

	private static final long serialVersionUID = 5304590600866L;

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}
}
