/*
 * Declares no instance fields, so it exposes only what BaseResponse provides.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.http.data.base.BaseResponse;

public class ActNumResponse extends BaseResponse {

	private static final long serialVersionUID = 3424983755546360920L;
}
