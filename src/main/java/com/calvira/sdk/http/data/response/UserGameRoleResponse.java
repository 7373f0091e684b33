/*
 * Adds no instance fields to BaseResponse; only inherited response content exists here.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.http.data.base.BaseResponse;

public class UserGameRoleResponse extends BaseResponse {

	private static final long serialVersionUID = -4202258923491480253L;
}
