/*
 * Holds the parameters for building an order, adding game, server, player role and product details
 * to what BaseRequest provides. Every field is a String with no defaults or checks, so a field
 * left unset stays null and each getter returns exactly what its setter was given. Numeric or
 * flag-like values such as the price, grade and sandbox marker are kept as text and are never
 * parsed here.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class BuildOrderRequest extends BaseRequest {

	private static final long serialVersionUID = 3063832063600908904L;

	private String loginId;
	private String companyGameId;
	private String companyOrderNo;
	private String name;
	private String companyServerId;
	private String gamersRole;
	private String gamersGrade;
	private String extra;
	private String productName;
	private String companyGamePid;
	private String payStatus;
	/**
	 * The price is kept as text, so this class does no rounding or number formatting; the caller
	 * decides the exact string that is sent.
	 */
	private String rechargePrice;
	/**
	 * Held separately from gamersGrade, and neither setter copies into the other, so each must be
	 * set on its own.
	 */
	private String grade;
	private String resourceId;
	/**
	 * This flag is a String rather than a boolean, so null, the empty string and any other text
	 * all stay distinct values here.
	 */
	private String isSandBox;
	private String serverNum;

	public String getCompanyGameId() {
		return companyGameId;
	}

	public void setCompanyGameId(String companyGameId) {
		this.companyGameId = companyGameId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCompanyOrderNo() {
		return companyOrderNo;
	}

	public void setCompanyOrderNo(String companyOrderNo) {
		this.companyOrderNo = companyOrderNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyServerId() {
		return companyServerId;
	}

	public void setCompanyServerId(String companyServerId) {
		this.companyServerId = companyServerId;
	}

	public String getGamersRole() {
		return gamersRole;
	}

	public void setGamersRole(String gamersRole) {
		this.gamersRole = gamersRole;
	}

	public String getGamersGrade() {
		return gamersGrade;
	}

	public void setGamersGrade(String gamersGrade) {
		this.gamersGrade = gamersGrade;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCompanyGamePid() {
		return companyGamePid;
	}

	public void setCompanyGamePid(String companyGamePid) {
		this.companyGamePid = companyGamePid;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getRechargePrice() {
		return rechargePrice;
	}

	public void setRechargePrice(String rechargePrice) {
		this.rechargePrice = rechargePrice;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getIsSandBox() {
		return isSandBox;
	}

	public void setIsSandBox(String isSandBox) {
		this.isSandBox = isSandBox;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

}
