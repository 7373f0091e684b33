package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 从服务器获取到的充值代金券的参数
 */
public class PayVoucher implements Serializable {
	private String type_id; //返还类别
	private String type_name;  //代金卷名字：例如100元满减券
	/**
	 * Face value as text; type_Minimum holds the smallest payment the voucher applies to.
	 */
	private String type_amount;     //满减卷面额    说明：满100减50
	private String voucher_key;     //代金卷编号
	/**
	 * "0" or "1" as strings, so compare with equals.
	 */
	private String using;    //0未使用  1已使用
	private String type_stime;     //满减卷开始时间
	private String type_etime;    //到期时间
	private String type_Minimum; //最小使用金额
	/**
	 * Local selection flag, not sent by the server; it starts as "0" and is carried over by the
	 * copy constructor.
	 */
	private String isSelect = "0"; //本地添加的选中状态
	
	public PayVoucher() {
		
	}
	/**
	 * 复制构造
	 */
	public PayVoucher(PayVoucher mPayVoucher) {
		this.type_id = mPayVoucher.getType_id();
		this.type_name = mPayVoucher.getType_name();
		this.type_amount = mPayVoucher.getType_amount();
		this.voucher_key = mPayVoucher.getVoucher_key();
		this.using = mPayVoucher.getUsing();
		this.type_stime = mPayVoucher.getType_stime();
		this.type_etime = mPayVoucher.getType_etime();
		this.type_Minimum = mPayVoucher.getType_Minimum();
		this.isSelect = mPayVoucher.getIsSelect();
	}

	/**
	 * @return the type_id
	 */
	public String getType_id() {
		return type_id;
	}
	/**
	 * @param type_id the type_id to set
	 */
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	/**
	 * @return the type_name
	 */
	public String getType_name() {
		return type_name;
	}
	/**
	 * @param type_name the type_name to set
	 */
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	/**
	 * @return the type_amount
	 */
	public String getType_amount() {
		return type_amount;
	}
	/**
	 * @param type_amount the type_amount to set
	 */
	public void setType_amount(String type_amount) {
		this.type_amount = type_amount;
	}
	/**
	 * @return the voucher_key
	 */
	public String getVoucher_key() {
		return voucher_key;
	}
	/**
	 * @param voucher_key the voucher_key to set
	 */
	public void setVoucher_key(String voucher_key) {
		this.voucher_key = voucher_key;
	}
	/**
	 * @return the using
	 */
	public String getUsing() {
		return using;
	}
	/**
	 * @param using the using to set
	 */
	public void setUsing(String using) {
		this.using = using;
	}
	/**
	 * @return the type_stime
	 */
	public String getType_stime() {
		return type_stime;
	}
	/**
	 * @param type_stime the type_stime to set
	 */
	public void setType_stime(String type_stime) {
		this.type_stime = type_stime;
	}
	/**
	 * @return the type_etime
	 */
	public String getType_etime() {
		return type_etime;
	}
	/**
	 * @param type_etime the type_etime to set
	 */
	public void setType_etime(String type_etime) {
		this.type_etime = type_etime;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getType_Minimum() {
		return type_Minimum;
	}

	public void setType_Minimum(String type_Minimum) {
		this.type_Minimum = type_Minimum;
	}

    
    
}
