/*
 * Serializable type with a fixed serialVersionUID and no fields of its own.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 礼包所属的游戏
 */
public class Game implements Serializable {

	private static final long serialVersionUID = 31907776379715L;
}
