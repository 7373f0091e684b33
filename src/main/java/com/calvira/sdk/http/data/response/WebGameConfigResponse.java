/*
 * Response for the web game configuration. data keeps the configuration as a raw string, not a
 * parsed object.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.http.data.base.BaseResponse;

/**
 * 描述:网页游戏配置响应，data为配置内容
 */
public class WebGameConfigResponse extends BaseResponse {

	private static final long serialVersionUID = 1829821744562L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
