/*
 * Serializable type with only a fixed serialVersionUID and no fields.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 修改密码结果
 */
public class UpdatePwd implements Serializable {

	private static final long serialVersionUID = 11756540366873L;
}
