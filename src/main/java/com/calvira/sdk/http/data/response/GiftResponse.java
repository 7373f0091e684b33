/*
 * Wraps an AllGiftData payload in data next to what BaseResponse provides; data stays null until
 * setData runs.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.AllGiftData;
import com.calvira.sdk.http.data.base.BaseResponse;

public class GiftResponse extends BaseResponse {

	private static final long serialVersionUID = 6680114650759146224L;

	private AllGiftData data;

	public AllGiftData getData() {
		return data;
	}

	public void setData(AllGiftData data) {
		this.data = data;
	}

}
