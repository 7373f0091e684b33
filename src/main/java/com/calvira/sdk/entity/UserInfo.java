/*
 * Serializable record of one user's account, session and game fields. It can be copied two ways.
 * The copy constructor copies every field and can drop the password. clone makes a shallow
 * field-for-field copy that always keeps the password.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 用户信息，登录/注册返回的用户及本地保存的账号
 */
public class UserInfo implements Serializable, Cloneable {

	/**
	 * The value is fixed so that stored or passed copies still deserialize after the class is
	 * rebuilt.
	 */
	private static final long serialVersionUID = -2748025470376823185L;

	private String userNo; // 用户编号
	private String loginName; // 用户名
	private String loginPwd; // 密码(明文，入库时加密)
	private String nickname;
	private String avatar; // 头像
	private String bindMobileNo; // 绑定手机号
	private String token;
	private String lastLoginTime; // 最后登录时间
	private String gameId;
	private String gameName;

	public UserInfo() {
	}

	/**
	 * 复制构造
	 * @param withPwd 是否连同密码一起复制，当前登录用户不保留密码
	 */
	public UserInfo(UserInfo userInfo, boolean withPwd) {
		// Fields are copied through the source's getters, so a null source throws
		// NullPointerException here.
		this.userNo = userInfo.getUserNo();
		this.loginName = userInfo.getLoginName();
		// With withPwd false, the copy's loginPwd is null rather than empty, so code that looks
		// for a password must test for null.
		this.loginPwd = withPwd ? userInfo.getLoginPwd() : null;
		this.nickname = userInfo.getNickname();
		this.avatar = userInfo.getAvatar();
		this.bindMobileNo = userInfo.getBindMobileNo();
		this.token = userInfo.getToken();
		this.lastLoginTime = userInfo.getLastLoginTime();
		this.gameId = userInfo.getGameId();
		this.gameName = userInfo.getGameName();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies every field, password included. Since all fields are immutable
		// Strings, the copy shares no mutable state with the original. The class implements
		// Cloneable, so CloneNotSupportedException isn't thrown here.
		return super.clone();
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

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBindMobileNo() {
		return bindMobileNo;
	}

	public void setBindMobileNo(String bindMobileNo) {
		this.bindMobileNo = bindMobileNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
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
}
