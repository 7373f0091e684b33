/*
 * Builds and sends the SDK's server calls. Each public method fills a request object with fixed
 * values, static SDK settings and device identifiers, serializes it with HttpToolkit.objToString,
 * Des3-encodes the text and posts it as the single form field rBody. The target endpoint is built
 * from one base URL, and HttpToolkit.dataSwitch turns the reply text into the method's response
 * class. Endpoint URLs are static fields computed once at class load from XJContants.ENV. Requests
 * are changed in place, and encoding, network or parsing failures reach the caller as exceptions.
 */
package com.calvira.sdk.http;

import android.content.Context;

import com.calvira.sdk.constant.XJConfig;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.http.data.base.BaseRequest;
import com.calvira.sdk.http.data.base.BaseResponse;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.CaptchaRequest;
import com.calvira.sdk.http.data.request.LoginRequest;
import com.calvira.sdk.http.data.request.OrderNoRequest;
import com.calvira.sdk.http.data.request.RegisterRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.http.data.request.WebGameConfigRequest;
import com.calvira.sdk.http.data.response.ActNumResponse;
import com.calvira.sdk.http.data.response.ConfigResponse;
import com.calvira.sdk.http.data.response.LoginResponse;
import com.calvira.sdk.http.data.response.RegisterResponse;
import com.calvira.sdk.http.data.response.UserGameRoleResponse;
import com.calvira.sdk.http.data.response.WebGameConfigResponse;
import com.calvira.sdk.manager.UserManager;
import com.calvira.sdk.rsa.Des3;
import com.calvira.sdk.util.FileUtil;
import com.calvira.sdk.util.MD5;
import com.calvira.sdk.util.TelephoneUtil;
import com.calvira.sdk.util.XJGame;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestApi {

	/**
	 * Must stay declared above the endpoint fields: static initializers run in textual order, and
	 * each endpoint below concatenates baseUrl when the class loads.
	 */
	public static String baseUrl = getBaseUrl();
	/**
	 * Each endpoint string is built once during class initialization, so reassigning baseUrl or
	 * changing XJContants.ENV afterwards does not update it.
	 */
	public static String loginUrl = baseUrl + "/user/login.jhtml";// 登录
	public static String regUrl = baseUrl + "/user/reg.jhtml";// 注册
	public static String submitUserGameRole = baseUrl + "/user/submitUserGameRoleByGameId.jhtml";// 提交游戏角色
	public static String buildOrder = baseUrl + "/api/newbuildOrder.jhtml";// 下订单
	public static String actNum = baseUrl + "/user/actNum.jhtml";
	public static String webGameConfig = baseUrl + "/public/webGameConfig.jhtml";// Web游戏配置
	public static String config = baseUrl + "/public/serviceSwitch.jhtml";// 获取服务开关配置
	public static String captcha = baseUrl + "/public/checkActionCode.jhtml";// 校验验证码
	public static String orderno = baseUrl + "/gateway/getOrderWeixinStatus.jhtml";// 微信查询订单
	public static String googlePay = baseUrl + "/order/androidPaySubMitOrder.jhtml";// 谷歌下订单
	
	public static String getBaseUrl(){
		// devUrl is the fallback, so an ENV value matching no case still yields a usable base URL.
		String resultUrl = XJContants.devUrl;
		// For example, ENV equal to XJConfig.TEST selects testUrl, and any unmatched value falls
		// to default and keeps devUrl.
		switch (XJContants.ENV) {
		case XJConfig.DEV:
			resultUrl = XJContants.devUrl;
			break;
		case XJConfig.TEST:
			resultUrl = XJContants.testUrl;
			break;
		case XJConfig.RELEASE:
			resultUrl = XJContants.releaseUrl;
			break;
		default:
			break;
		}
		return resultUrl;
	}

	public static LoginResponse login(Context mContext, LoginRequest request) throws Exception {
		// The caller must put the plain-text password in loginPwd. It is MD5-hashed, then
		// Des3-encoded, and written back over the original.
		String passwd = request.getLoginPwd();
		String des3Pwd = Des3.encode(MD5.getMD5Str(passwd));
		// The request is modified in place. Reusing the same object for a second call would hash
		// the already encoded password again.
		request.setLoginPwd(des3Pwd);
		request.setPid(XJContants.PID);
		request.setGameVersion(XJContants.GAMEVERSION);
		request.setSdkVersion(XJGame.getSDKVersion());
		request.setIdfa(TelephoneUtil.getAndroidId(mContext));
		request.setImei(TelephoneUtil.getIMEI(mContext));
		request.setMac(TelephoneUtil.getLocalMacAddress(mContext));
		// Fixed literals sent on every login. Their meaning is defined by the server.
		request.setIsLightsensing("100");
		request.setIsCall("100");
		request.setIsMessage("100");
		request.setGuid(XJGame.guid);
		request.setLocal(XJContants.language);
		request.setIntroduction(XJContants.INTRODUCTION);
		// The whole request, including the already encoded password, is serialized and
		// Des3-encoded as one string.
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// The encoded body travels as the only form parameter. The server sees none of the request
		// fields individually.
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(loginUrl, params);
		// Parses the raw reply into LoginResponse. Any parse or network failure propagates through
		// the throws clause.
		return HttpToolkit.dataSwitch(result, LoginResponse.class);
	}

	public static RegisterResponse register(Context mContext, RegisterRequest request) throws Exception {
		request.setPid(XJContants.PID);
		request.setIntroduction(XJContants.INTRODUCTION);
		// fillOrder sends the same version literal for orders.
		request.setVersionCode("G.1.0.3");
		request.setMac(TelephoneUtil.getLocalMacAddress(mContext));
		// The channel source comes from the value FileUtil.getMetaByKey returns for the key
		// channel.
		request.setSourceid(FileUtil.getMetaByKey(mContext, "channel"));
		request.setGameVersion(XJContants.GAMEVERSION);
		request.setSdkVersion(XJGame.getSDKVersion());
		request.setIdfa(TelephoneUtil.getAndroidId(mContext));
		request.setImei(TelephoneUtil.getIMEI(mContext));
		request.setProcessID(TelephoneUtil.getProcessId(mContext));
		// Registration reads the password from ywPwd, not loginPwd. The hashed and encoded result
		// is stored in loginPwd.
		request.setLoginPwd(Des3.encode(MD5.getMD5Str(request.getYwPwd())));
		request.setPlatform("10");
		request.setIsLightsensing("100");
		request.setIsCall("100");
		request.setIsMessage("100");
		request.setGuid(XJGame.guid);
		request.setLocal(XJContants.language);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(regUrl, params);
		return HttpToolkit.dataSwitch(result, RegisterResponse.class);
	}

	public static UserGameRoleResponse userGameRole(UserGameRoleRequest request) throws Exception {
		// After a Google or Facebook sign-in, identity comes from the static XJContants fields.
		// Otherwise it comes from the user held by UserManager.
		if (XJContants.is_google || XJContants.is_faceBook) {
			request.setUserNo(XJContants.userNo);
			request.setLoginName(XJContants.loginName);
		} else {
			UserInfo userInfo = UserManager.getUserInfo();
			// With no stored user, userNo and loginName keep whatever the caller set on the
			// request.
			if (userInfo != null) {
				request.setLoginName(userInfo.getLoginName());
				request.setUserNo(userInfo.getUserNo());
			}
		}
		request.setPid(XJContants.PID);
		request.setGameName(XJContants.GAMENAME);
		request.setGameId(XJContants.GAMEID);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(submitUserGameRole, params);
		return HttpToolkit.dataSwitch(result, UserGameRoleResponse.class);
	}

	public static ActNumResponse actNum(Context mContext, ActNumRequest request) throws Exception {
		// Collects device details, including the phone number and system version, and sends them
		// with the request.
		request.setImei(TelephoneUtil.getIMEI(mContext));
		request.setIdfa(TelephoneUtil.getAndroidId(mContext));
		// Takes the MAC from getAdresseMAC, unlike the other methods here, which call
		// getLocalMacAddress.
		request.setMac(TelephoneUtil.getAdresseMAC(mContext));
		request.setDevicemodel(TelephoneUtil.getDeviceModel());
		request.setPhone(TelephoneUtil.getPhoneNum(mContext));
		request.setSystemversion(String.valueOf(TelephoneUtil.getSystemVersion()));
		request.setIp("");
		request.setLocal(XJContants.language);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(actNum, params);
		return HttpToolkit.dataSwitch(result, ActNumResponse.class);
	}

	public static WebGameConfigResponse webGameConfig(WebGameConfigRequest request) throws Exception {
		request.setPid(XJContants.PID);
		// Uses the same platform literal as register and fillOrder.
		request.setGamePlatform("10");
		request.setLocal(XJContants.language);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(webGameConfig, params);
		return HttpToolkit.dataSwitch(result, WebGameConfigResponse.class);
	}

	/**
	 * Accepts any BaseRequest and adds only the language before sending.
	 */
	public static ConfigResponse config(BaseRequest request) throws Exception {
		request.setLocal(XJContants.language);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(config, params);
		return HttpToolkit.dataSwitch(result, ConfigResponse.class);
	}

	public static BaseResponse captcha(CaptchaRequest request) throws Exception {
		// Adds no fields, so the caller must fill the whole CaptchaRequest.
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(captcha, params);
		return HttpToolkit.dataSwitch(result, BaseResponse.class);
	}

	public static BaseResponse orderno(OrderNoRequest request) throws Exception {
		// Like captcha, sends the caller's request unchanged and reads the reply as a plain
		// BaseResponse.
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(orderno, params);
		BaseResponse resultWrapper = (BaseResponse) HttpToolkit.dataSwitch(result, BaseResponse.class);
		return resultWrapper;
	}

	/** 补全订单的用户、游戏与设备信息：谷歌下单与h5下单共用 */
	public static void fillOrder(Context mContext, BuildOrderRequest request) {
		// On the social-login path, loginName and loginId both receive XJContants.loginName. On
		// the other path, only loginId and userNo are filled from the stored user.
		if (XJContants.is_google || XJContants.is_faceBook) {
			request.setUserNo(XJContants.userNo);
			request.setLoginName(XJContants.loginName);
			request.setLoginId(XJContants.loginName);
		} else {
			UserInfo userInfo = UserManager.getUserInfo();
			if (userInfo != null) {
				request.setLoginId(userInfo.getLoginName());
				request.setUserNo(userInfo.getUserNo());
			}
		}
		request.setGameName(XJContants.GAMENAME);
		request.setPlatform("10");
		request.setPid(XJContants.PID);
		request.setGameId(XJContants.GAMEID);
		request.setIntroduction(XJContants.INTRODUCTION);
		// companyGamePid is set to the same INTRODUCTION value as introduction.
		request.setCompanyGamePid(XJContants.INTRODUCTION);
		request.setVersionCode("G.1.0.3");
		request.setMac(TelephoneUtil.getLocalMacAddress(mContext));
		request.setIdfa(TelephoneUtil.getAndroidId(mContext));
		request.setImei(TelephoneUtil.getIMEI(mContext));
		request.setLocal(XJContants.language);
	}

	public static BaseResponse googlePay(Context mContext, BuildOrderRequest request) throws Exception {
		// Shared fields are filled first. The payment-specific literals set next are not touched
		// by fillOrder.
		fillOrder(mContext, request);
		request.setPayStatus("100");
		// A fixed literal. Its meaning is set by the server.
		request.setIsSandBox("101");
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(googlePay, params);
		BaseResponse resultWrapper = (BaseResponse) HttpToolkit.dataSwitch(result, BaseResponse.class);
		return resultWrapper;
	}

	/**
	 * Sets the same fields, posts to the same loginUrl and parses the same LoginResponse as login.
	 * It also expects a plain-text password in loginPwd and overwrites it.
	 */
	public static LoginResponse hwLogin(Context mContext, LoginRequest request) throws Exception {
		String passwd = request.getLoginPwd();
		String des3Pwd = Des3.encode(MD5.getMD5Str(passwd));
		request.setLoginPwd(des3Pwd);
		request.setPid(XJContants.PID);
		request.setGameVersion(XJContants.GAMEVERSION);
		request.setSdkVersion(XJGame.getSDKVersion());
		request.setIdfa(TelephoneUtil.getAndroidId(mContext));
		request.setImei(TelephoneUtil.getIMEI(mContext));
		request.setMac(TelephoneUtil.getLocalMacAddress(mContext));
		request.setIsLightsensing("100");
		request.setIsCall("100");
		request.setIsMessage("100");
		request.setGuid(XJGame.guid);
		request.setLocal(XJContants.language);
		request.setIntroduction(XJContants.INTRODUCTION);
		String body = HttpToolkit.objToString(request);
		String rBody = Des3.encode(body);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rBody", rBody));
		String result = HttpToolkit.doPost(loginUrl, params);
		return HttpToolkit.dataSwitch(result, LoginResponse.class);
	}

}
