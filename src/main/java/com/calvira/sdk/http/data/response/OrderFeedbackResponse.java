/*
 * Declares no instance fields, so only the inherited BaseResponse content is exposed.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.http.data.base.BaseResponse;

public class OrderFeedbackResponse extends BaseResponse {

	private static final long serialVersionUID = 2130139520054208631L;
}
