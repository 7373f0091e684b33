// Stand-in for NetEase's captcha (com.netease.nis.captcha.Captcha), the captcha service not being
// served here: it shows nothing and passes every validation with a token made from its captcha id.
package com.netease.nis.captcha;

import android.content.Context;

public class Captcha {

	private String mCaptchaId;
	private CaptchaListener mListener;

	public Captcha(Context context) {
	}

	public void setCaptchaId(String captchaId) {
		mCaptchaId = captchaId;
	}

	public void setCaListener(CaptchaListener listener) {
		mListener = listener;
	}

	public void setDebug(boolean debug) {
	}

	public void setTimeout(int timeout) {
	}

	/** Loads the captcha: here it is ready at once. */
	public void start() {
		mListener.onReady(true);
	}

	public boolean checkParams() {
		return mCaptchaId != null && mCaptchaId.length() > 0 && mListener != null;
	}

	/** The player passes: the listener gets a validate token made from the captcha id. */
	public void Validate() {
		mListener.onValidate("true", "validate_" + mCaptchaId, "");
	}
}
