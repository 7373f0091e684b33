/*
 * Serializable base for request objects, holding the game, user and device fields shared by the
 * requests that extend it. Every field is a String with a plain getter and setter, and subclasses
 * such as ActNumRequest add their own fields on top.
 */
package com.calvira.sdk.http.data.base;

import java.io.Serializable;

/**
 * 描述:请求基类，各接口共用的游戏、用户与设备参数
 */
public class BaseRequest implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies, such as intent extras, readable across
	 * builds as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 2407387641432913522L;

	/**
	 * When an instance is turned into JSON with HttpToolkit.objToString, Gson uses these field
	 * names as keys and skips fields left null. Renaming a field therefore changes what the server
	 * receives.
	 */
	private String pid; // 渠道Id
	private String gameId; // 游戏Id
	private String gameName; // 游戏名称
	private String introduction; // 游戏简介
	private String local; // 语言
	private String userNo; // 用户编号
	private String loginName; // 用户名
	private String versionCode; // SDK版本号
	private String platform; // 平台
	private String idfa; // 设备标识(androidId)
	private String imei;
	private String mac;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
