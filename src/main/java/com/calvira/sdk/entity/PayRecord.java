package com.calvira.sdk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 玩家充值记录时，获取到的充值数据存放实体类
 */
public class PayRecord implements Serializable {
	/**
	 * Amounts and times are kept as strings, exactly as received; no arithmetic is done here.
	 */
	private String loginName; //用户名
	private String orderNo;   //订单号
	private String realMoney; //实际充值的金额
	private String rechargePrice; //充值金额
	private String gameName; //游戏名
	private String orderEndTime; //订单结束时间
	private String paymentMethod; //支付方式
	private String acceptStatus;
	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}
	/**
	 * @param loginName the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @return the realMoney
	 */
	public String getRealMoney() {
		return realMoney;
	}
	/**
	 * @param realMoney the realMoney to set
	 */
	public void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}
	/**
	 * @return the rechargePrice
	 */
	public String getRechargePrice() {
		return rechargePrice;
	}
	/**
	 * @param rechargePrice the rechargePrice to set
	 */
	public void setRechargePrice(String rechargePrice) {
		this.rechargePrice = rechargePrice;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	/**
	 * Reformats the stored time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; null
	 * or empty is returned unchanged.
	 */
	public String getOrderEndTime() {
		if (!TextUtils.isEmpty(orderEndTime)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A value that Date.parse cannot read throws IllegalArgumentException out of this
			// getter.
			return sdf.format(Date.parse(orderEndTime));
		}
		return orderEndTime;
	}
	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String getAcceptStatus() {
		return acceptStatus;
	}
	public void setAcceptStatus(String acceptStatus) {
		this.acceptStatus = acceptStatus;
	}
}
