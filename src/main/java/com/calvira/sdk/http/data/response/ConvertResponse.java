/*
 * Adds no instance fields to BaseResponse, so only inherited content is available.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.http.data.base.BaseResponse;

public class ConvertResponse extends BaseResponse {

	private static final long serialVersionUID = -2322821663481566805L;
}
