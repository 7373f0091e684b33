/*
 * Serializable type whose only member here is a fixed serialVersionUID.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 个人资料
 */
public class GetPersonalInfo implements Serializable {

	private static final long serialVersionUID = 28959587562891L;
}
