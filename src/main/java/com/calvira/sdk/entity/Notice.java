/*
 * Serializable type with a fixed serialVersionUID and no fields declared.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 游戏公告
 */
public class Notice implements Serializable {

	private static final long serialVersionUID = 4017263612871L;
}
