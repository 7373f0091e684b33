/*
 * Carries one Notice in data beside what BaseResponse provides; getData returns null until setData
 * has been called.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.Notice;
import com.calvira.sdk.http.data.base.BaseResponse;

public class ShowNoticeResponse extends BaseResponse {

	private static final long serialVersionUID = -8548813134147022557L;
	private Notice data;
	public Notice getData() {
		return data;
	}
	public void setData(Notice data) {
		this.data = data;
	}
}
