/*
 * Request body for an order-status query. It holds only the order number, alongside the fields
 * BaseRequest contributes.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

/**
 * 描述:查询订单状态请求
 */
public class OrderNoRequest extends BaseRequest {

	private static final long serialVersionUID = -6905527150331862713L;

	private String orderNo; // 订单号

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
