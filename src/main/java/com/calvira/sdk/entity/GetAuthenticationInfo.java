/*
 * Serializable type that declares only its fixed serialVersionUID here.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 实名认证信息
 */
public class GetAuthenticationInfo implements Serializable {

	private static final long serialVersionUID = 27221971118756L;
}
