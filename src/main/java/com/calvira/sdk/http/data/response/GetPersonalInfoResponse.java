/*
 * Pairs what BaseResponse provides with one GetPersonalInfo payload in data, which remains null
 * until setData assigns it.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.GetPersonalInfo;
import com.calvira.sdk.http.data.base.BaseResponse;

public class GetPersonalInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -481568666006611310L;

	private GetPersonalInfo data;

	public GetPersonalInfo getData() {
		return data;
	}

	public void setData(GetPersonalInfo data) {
		this.data = data;
	}
}
