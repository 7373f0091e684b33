package com.calvira.sdk.entity;

import java.io.Serializable;

/**
 * @description 音量键配置
 */
public class VolumeKey implements Serializable {

	private static final long serialVersionUID = 28580106926567L;
}
