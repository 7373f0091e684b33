/*
 * Carries registration data on top of what BaseRequest provides: the password, the bound phone
 * number, device identifiers, and version and permission flags. Every field except typeId is a
 * String that stays null until set. typeId is an int and reads as 0 when it was never set. Getters
 * return the stored values unchanged, and nothing is validated.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class RegisterRequest extends BaseRequest {

	private static final long serialVersionUID = 7091308294066657425L;

	/**
	 * A primitive int, so an unset request reports 0 rather than null and cannot express an absent
	 * type.
	 */
	private int typeId;
	private String loginPwd;
	private String bindMobileNo;
	private String processID;
	private String androidId;
	private String guid;
	private String ywPwd;

	/**
	 * Distinct from isMessage below: message controls SMS verification with the server, while
	 * isMessage is about reading messages, and neither setter touches the other.
	 */
	private String message;// 是否开启短信验证与服务器 1:开启 0：关闭

	private String sourceid;// 记录渠道来源

	private String sdkVersion;// SDK版本
	private String gameVersion;// 游戏版本
	private String isLightsensing;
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

	/**
	 * These fields are declared after the accessors that use them; Java allows this for instance
	 * fields, so moving the declarations changes nothing.
	 */
	private String isMessage;// 必须 是否读取 短信，0-->否 1-->是
	private String isCall;// 必须 是否读取 通话记录，0-->否 1-->是

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public String getYwPwd() {
		return ywPwd;
	}

	public void setYwPwd(String ywPwd) {
		this.ywPwd = ywPwd;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public String getBindMobileNo() {
		return bindMobileNo;
	}

	public void setBindMobileNo(String bindMobileNo) {
		this.bindMobileNo = bindMobileNo;
	}

	public String getProcessID() {
		return processID;
	}

	public void setProcessID(String processID) {
		this.processID = processID;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
