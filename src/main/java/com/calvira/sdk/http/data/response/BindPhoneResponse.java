/*
 * An empty Serializable type that does not extend BaseResponse, so it carries no inherited
 * response fields.
 */
package com.calvira.sdk.http.data.response;

import java.io.Serializable;

public class BindPhoneResponse implements Serializable {

	private static final long serialVersionUID = -5882764189781153289L;
}
