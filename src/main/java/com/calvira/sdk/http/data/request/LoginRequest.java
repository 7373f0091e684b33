/*
 * Gathers login credentials together with device, version and permission details on top of what
 * BaseRequest provides. All fields are Strings with no validation, so unset values stay null and
 * getters hand back exactly what was set. The 0 or 1 flags documented on the fields, for reading
 * call records and messages, are stored as text and are never checked against that range here.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class LoginRequest extends BaseRequest {

	private static final long serialVersionUID = -7865934065943564818L;

	private String loginId;
	/**
	 * The password is stored as given, and this class does no hashing or masking, so any
	 * transformation must happen before the setter is called.
	 */
	private String loginPwd;
	private String gamersGrade;
	private String gamersRole;
	private String ip;// 渠道客户登陆ip
	private String devicemodel;
	private String guid;
	private String userType; // 用户注册手机还是pc
	private String thirdpartyRemark;
	/**
	 * A second password-like value kept apart from loginPwd; the two are never linked, so setting
	 * one leaves the other null.
	 */
	private String ymPwd;
	private String sdkVersion;// SDK版本
	private String systemversion;// 手机系统版本
	/**
	 * Because the flag is a String, values other than 0 or 1 are accepted unchanged; for example,
	 * setIsCall("yes") stores "yes".
	 */
	private String isCall;// 必须 是否读取 通话记录，0-->否 1-->是
	private String isMessage;// 必须 是否读取 短信，0-->否 1-->是
	private String phone;// 非必须 手机号(获取短信权限)
	/**
	 * Another String flag with no documented values; like the others, it stays null until set.
	 */
	private String isLightsensing;
	private String gameVersion;// 游戏版本


	public String getIsLightsensing() {
		return isLightsensing;
	}

	public void setIsLightsensing(String isLightsensing) {
		this.isLightsensing = isLightsensing;
	}

	public String getIsMessage() {
		return isMessage;
	}

	public void setIsMessage(String isMessage) {
		this.isMessage = isMessage;
	}

	public String getIsCall() {
		return isCall;
	}

	public void setIsCall(String isCall) {
		this.isCall = isCall;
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

	public String getGameVersion() {
		return gameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getYmPwd() {
		return ymPwd;
	}

	public void setYmPwd(String ymPwd) {
		this.ymPwd = ymPwd;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getGamersGrade() {
		return gamersGrade;
	}

	public void setGamersGrade(String gamersGrade) {
		this.gamersGrade = gamersGrade;
	}

	public String getGamersRole() {
		return gamersRole;
	}

	public void setGamersRole(String gamersRole) {
		this.gamersRole = gamersRole;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDevicemodel() {
		return devicemodel;
	}

	public void setDevicemodel(String devicemodel) {
		this.devicemodel = devicemodel;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getThirdpartyRemark() {
		return thirdpartyRemark;
	}

	public void setThirdpartyRemark(String thirdpartyRemark) {
		this.thirdpartyRemark = thirdpartyRemark;
	}
}
