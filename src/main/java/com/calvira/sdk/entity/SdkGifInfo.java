/*
 * Serializable type that declares nothing beyond its fixed serialVersionUID.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 礼包信息
 */
public class SdkGifInfo implements Serializable {

	private static final long serialVersionUID = 35101143334242L;
}
