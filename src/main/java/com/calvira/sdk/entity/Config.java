/*
 * Holds the switches and keys that decide which login, registration, verification,
 * customer-service, terms, statistics and Google payment features are offered. Every field is a
 * String with its own getter and setter, and the accessors only copy the reference, with no
 * parsing, trimming, validation or defaults. Callers therefore compare text such as "0" or "1", as
 * the field comments describe. A field that was never set stays null.
 */
package com.calvira.sdk.entity;

/**
 * @description 多渠道合作框架，后台获取的配置文件，与渠道对应
 */
public class Config {
	/**
	 * Each switch is text, not a number or boolean, so it is read by string comparison. A caller
	 * testing "0".equals(value) treats an unset, null field the same as any value other than "0".
	 */
	private String actionCodeStatus; // 点触验证码状态  0开启   1关闭
	private String actionCodeStatusCaptchaId; // 点触验证码状态id
	private String customServiceStatus; // 客服中心状态
	private String customServiceStatusEmail; // Email状态 0开启 1关闭
	private String customServiceStatusIM; // IM状态 0开启 1关闭
	private String customServiceStatusTelephone; // Telephone状态 0开启 1关闭
	private String noPhoneLoginStatus; // 非手机登录
	private String noPhoneRegisterStatus; // 非手机注册
	private String noticeStatus; // 公告状态  0开启   1关闭
	private String phoneLoginStatus; // 手机登录
	private String phoneRegisterStatus; // 手机注册
	private String pictureCodeStatus; // 图形验证码状态 0开启 1关闭
	private String qqLoginStatus; // qq登录 0开启 1关闭
	private String qqRegisterStatus; // qq注册 0开启 1关闭
	private String smsCodeStatus; // 短信验证码状态  0开启   1关闭
	private String termsServiceStatus; // 服务条款状态  0开启   1关闭
	/**
	 * The locale-specific terms switches are separate fields beside termsServiceStatus. No getter
	 * here falls back from one to another; each returns only its own field.
	 */
	private String termsServiceStatus_zh_CN; // 服务条款状态  0开启   1关闭
	private String termsServiceStatus_zh_TW; // 服务条款状态  0开启   1关闭
	private String termsServiceStatus_EN; //英文
	private String userCertificationStatus; // 防沉迷系统状态  0开启   1关闭
	private String wxLoginStatus; // wx登录 0开启 1关闭
	private String wxRegisterStatus; // wx注册 0开启 1关闭
	private String hotCloudStatisticsStatus; // 热云数据统计是否开启
	/**
	 * Stores a key string rather than an on/off switch, and it is returned exactly as it was set.
	 */
	private String hotCloudStatisticsStatusAndroidAppKey; // 热云安卓渠道的appkey
    private String fbLoginStatus;//Facebook聚合登录
    private String googleLoginStatus;//Google聚合登录
    /**
     * Two fields share one declaration, and each has its own getter and setter at the end of the
     * class. The public key text is kept as passed to the setter; nothing here decodes it.
     */
    private String googlePayStatus, googlePayStatusBase64PublicKey;//Google内购支付
    
	/**
	 * This and every accessor below reads or writes the single field it names, so setting one
	 * switch never changes another.
	 */
	public String getActionCodeStatus() {
		return actionCodeStatus;
	}

	public void setActionCodeStatus(String actionCodeStatus) {
		this.actionCodeStatus = actionCodeStatus;
	}

	public String getCustomServiceStatus() {
		return customServiceStatus;
	}

	public void setCustomServiceStatus(String customServiceStatus) {
		this.customServiceStatus = customServiceStatus;
	}

	public String getNoPhoneLoginStatus() {
		return noPhoneLoginStatus;
	}

	public void setNoPhoneLoginStatus(String noPhoneLoginStatus) {
		this.noPhoneLoginStatus = noPhoneLoginStatus;
	}

	public String getNoPhoneRegisterStatus() {
		return noPhoneRegisterStatus;
	}

	public void setNoPhoneRegisterStatus(String noPhoneRegisterStatus) {
		this.noPhoneRegisterStatus = noPhoneRegisterStatus;
	}

	public String getNoticeStatus() {
		return noticeStatus;
	}

	public void setNoticeStatus(String noticeStatus) {
		this.noticeStatus = noticeStatus;
	}

	public String getPhoneLoginStatus() {
		return phoneLoginStatus;
	}

	public void setPhoneLoginStatus(String phoneLoginStatus) {
		this.phoneLoginStatus = phoneLoginStatus;
	}

	public String getPhoneRegisterStatus() {
		return phoneRegisterStatus;
	}

	public void setPhoneRegisterStatus(String phoneRegisterStatus) {
		this.phoneRegisterStatus = phoneRegisterStatus;
	}

	public String getPictureCodeStatus() {
		return pictureCodeStatus;
	}

	public void setPictureCodeStatus(String pictureCodeStatus) {
		this.pictureCodeStatus = pictureCodeStatus;
	}

	public String getQqLoginStatus() {
		return qqLoginStatus;
	}

	public void setQqLoginStatus(String qqLoginStatus) {
		this.qqLoginStatus = qqLoginStatus;
	}

	public String getQqRegisterStatus() {
		return qqRegisterStatus;
	}

	public void setQqRegisterStatus(String qqRegisterStatus) {
		this.qqRegisterStatus = qqRegisterStatus;
	}

	public String getSmsCodeStatus() {
		return smsCodeStatus;
	}

	public void setSmsCodeStatus(String smsCodeStatus) {
		this.smsCodeStatus = smsCodeStatus;
	}

	public String getTermsServiceStatus() {
		return termsServiceStatus;
	}

	public void setTermsServiceStatus(String termsServiceStatus) {
		this.termsServiceStatus = termsServiceStatus;
	}

	/**
	 * Nothing here restricts the value to "0" or "1"; any other text is stored and returned
	 * unchanged.
	 */
	public String getUserCertificationStatus() {
		return userCertificationStatus;
	}

	public void setUserCertificationStatus(String userCertificationStatus) {
		this.userCertificationStatus = userCertificationStatus;
	}

	public String getWxLoginStatus() {
		return wxLoginStatus;
	}

	public void setWxLoginStatus(String wxLoginStatus) {
		this.wxLoginStatus = wxLoginStatus;
	}

	public String getWxRegisterStatus() {
		return wxRegisterStatus;
	}

	public void setWxRegisterStatus(String wxRegisterStatus) {
		this.wxRegisterStatus = wxRegisterStatus;
	}

	/**
	 * @return the actionCodeStatusCaptchaId
	 */
	public String getActionCodeStatusCaptchaId() {
		// Returned regardless of actionCodeStatus, so callers have to check that switch themselves
		// before using the id.
		return actionCodeStatusCaptchaId;
	}

	/**
	 * @param actionCodeCaptchaId
	 *            the actionCodeStatusCaptchaId to set
	 */
	public void setActionCodeStatusCaptchaId(String actionCodeCaptchaId) {
		// The parameter is named actionCodeCaptchaId, but the value still goes into
		// actionCodeStatusCaptchaId, the field the getter above reads.
		this.actionCodeStatusCaptchaId = actionCodeCaptchaId;
	}
	

	/**
	 * @return the hotCloudStatisticsStatus
	 */
	public String getHotCloudStatisticsStatus() {
		// Independent of the app key below: setting the switch to "0" does not check that a key is
		// present.
		return hotCloudStatisticsStatus;
	}

	/**
	 * @param hotCloudStatisticsStatus
	 *            the hotCloudStatisticsStatus to set
	 */
	public void setHotCloudStatisticsStatus(String hotCloudStatisticsStatus) {
		this.hotCloudStatisticsStatus = hotCloudStatisticsStatus;
	}

	/**
	 * @return the hotCloudStatisticsStatusAndroidAppKey
	 */
	public String getHotCloudStatisticsStatusAndroidAppKey() {
		return hotCloudStatisticsStatusAndroidAppKey;
	}

	/**
	 * @param hotCloudStatisticsStatusAndroidAppKey
	 *            the hotCloudStatisticsStatusAndroidAppKey to set
	 */
	public void setHotCloudStatisticsStatusAndroidAppKey(
			String hotCloudStatisticsStatusAndroidAppKey) {
		this.hotCloudStatisticsStatusAndroidAppKey = hotCloudStatisticsStatusAndroidAppKey;
	}

	/**
	 * @return the customServiceStatusEmail
	 */
	public String getCustomServiceStatusEmail() {
		return customServiceStatusEmail;
	}

	/**
	 * @param customServiceStatusEmail the customServiceStatusEmail to set
	 */
	public void setCustomServiceStatusEmail(String customServiceStatusEmail) {
		this.customServiceStatusEmail = customServiceStatusEmail;
	}

	/**
	 * @return the customServiceStatusIM
	 */
	public String getCustomServiceStatusIM() {
		return customServiceStatusIM;
	}

	/**
	 * @param customServiceStatusIM the customServiceStatusIM to set
	 */
	public void setCustomServiceStatusIM(String customServiceStatusIM) {
		this.customServiceStatusIM = customServiceStatusIM;
	}

	/**
	 * @return the customServiceStatusTelephone
	 */
	public String getCustomServiceStatusTelephone() {
		return customServiceStatusTelephone;
	}

	/**
	 * @param customServiceStatusTelephone the customServiceStatusTelephone to set
	 */
	public void setCustomServiceStatusTelephone(String customServiceStatusTelephone) {
		this.customServiceStatusTelephone = customServiceStatusTelephone;
	}

	/**
	 * @return the termsServiceStatus_EN
	 */
	public String getTermsServiceStatus_EN() {
		return termsServiceStatus_EN;
	}

	/**
	 * @param termsServiceStatusEN the termsServiceStatus_EN to set
	 */
	public void setTermsServiceStatus_EN(String termsServiceStatusEN) {
		// Works without this. only because the parameter termsServiceStatusEN differs from the
		// field termsServiceStatus_EN. If the parameter were renamed to match the field, this line
		// would assign the parameter to itself and leave the field null.
		termsServiceStatus_EN = termsServiceStatusEN;
	}

	/**
	 * @return the termsServiceStatus_zh_CN
	 */
	public String getTermsServiceStatus_zh_CN() {
		return termsServiceStatus_zh_CN;
	}

	/**
	 * @param termsServiceStatus_zh_CN the termsServiceStatus_zh_CN to set
	 */
	public void setTermsServiceStatus_zh_CN(String termsServiceStatus_zh_CN) {
		// Here the parameter has the same name as the field, so the this. qualifier is what makes
		// the value reach the field.
		this.termsServiceStatus_zh_CN = termsServiceStatus_zh_CN;
	}

	/**
	 * @return the termsServiceStatus_zh_TW
	 */
	public String getTermsServiceStatus_zh_TW() {
		return termsServiceStatus_zh_TW;
	}

	/**
	 * @param termsServiceStatus_zh_TW the termsServiceStatus_zh_TW to set
	 */
	public void setTermsServiceStatus_zh_TW(String termsServiceStatus_zh_TW) {
		this.termsServiceStatus_zh_TW = termsServiceStatus_zh_TW;
	}

	/**
	 * The Facebook and Google login switches have no register counterparts, unlike the QQ and
	 * WeChat pairs above.
	 */
	public String getFbLoginStatus() {
		return fbLoginStatus;
	}

	public void setFbLoginStatus(String fbLoginStatus) {
		this.fbLoginStatus = fbLoginStatus;
	}

	public String getGoogleLoginStatus() {
		return googleLoginStatus;
	}

	public void setGoogleLoginStatus(String googleLoginStatus) {
		this.googleLoginStatus = googleLoginStatus;
	}

	/**
	 * The payment switch and its public key are read through separate getters, so a caller needs
	 * both values before it can use Google payment.
	 */
	public String getGooglePayStatus() {
		return googlePayStatus;
	}

	public void setGooglePayStatus(String googlePayStatus) {
		this.googlePayStatus = googlePayStatus;
	}

	public String getGooglePayStatusBase64PublicKey() {
		return googlePayStatusBase64PublicKey;
	}

	public void setGooglePayStatusBase64PublicKey(String googlePayStatusBase64PublicKey) {
		// Stores the given text as is, including null or an empty string.
		this.googlePayStatusBase64PublicKey = googlePayStatusBase64PublicKey;
	}
}
