/*
 * Serializable base for server replies. Gson fills code and msg by field name, so both names must
 * match the JSON keys.
 */
package com.calvira.sdk.http.data.base;

import java.io.Serializable;

/**
 * 描述:响应基类，code为"100"表示成功，msg为服务器返回的提示
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = -3158405213876140622L;

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
