/*
 * An empty Serializable type that does not extend BaseResponse, so it has no instance fields at
 * all.
 */
package com.calvira.sdk.http.data.response;

import java.io.Serializable;

public class UpdatePersonalInfoResponse implements Serializable {

	private static final long serialVersionUID = 4972123596544500486L;
}
