// Stand-in for NetEase's captcha listener (com.netease.nis.captcha.CaptchaListener), the captcha
// service not being served here.
package com.netease.nis.captcha;

public interface CaptchaListener {

	/** validate: the token that the game's server checks a second time. */
	void onValidate(String result, String validate, String msg);

	void closeWindow();

	void onError(String errormsg);

	void onCancel();

	void onReady(boolean ret);
}
