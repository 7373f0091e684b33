/*
 * Response to a login call: BaseResponse's fields plus data, the UserInfo of the logged-in user,
 * which stays null until set.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.base.BaseResponse;

/**
 * 描述:登录响应，data为登录的用户
 */
public class LoginResponse extends BaseResponse {

	private static final long serialVersionUID = 13370213833529L;

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}
}
