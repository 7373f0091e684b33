/*
 * Serializable value holding one icon string. Its fixed serialVersionUID keeps older serialized
 * copies readable when the class is rebuilt.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 支付方式
 */
public class PaymentMethod implements Serializable {

	private static final long serialVersionUID = 12421057932466L;

	private String icon; // 支付方式显示的文字

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
