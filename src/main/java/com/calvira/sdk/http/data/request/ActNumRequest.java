/*
 * Request that adds the request time, device model, system version, phone, IP and device-file
 * contents to the base request's game, user and device fields. Each added value is a String with a
 * plain getter and setter. Gson writes it under its field name, so devicemodel and systemversion
 * appear in lower case when sent as JSON.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

/**
 * 描述:激活统计请求，带设备信息
 */
public class ActNumRequest extends BaseRequest {

	/**
	 * The subclass has its own serialVersionUID, separate from BaseRequest's, which versions its
	 * added fields.
	 */
	private static final long serialVersionUID = -1794352087146921935L;

	private String time; // 请求时间
	private String message; // 设备标识文件内容
	private String devicemodel; // 机型
	private String phone; // 手机号
	private String systemversion; // 手机系统版本
	private String ip;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDevicemodel() {
		return devicemodel;
	}

	public void setDevicemodel(String devicemodel) {
		this.devicemodel = devicemodel;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSystemversion() {
		return systemversion;
	}

	public void setSystemversion(String systemversion) {
		this.systemversion = systemversion;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
