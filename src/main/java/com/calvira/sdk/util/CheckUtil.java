/*
 * Input checks for SDK screens: a space-stripping EditText filter, a network check, and validators
 * for account names, passwords, payment orders and role reports. Each validator returns a
 * localized message from ReflectResource for the first rule broken. The account and password
 * checks signal success with null, while the payment and role checks return an empty string.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.resource.ReflectResource;

public class CheckUtil {

    /**
     * 过滤输入框内容不支持空格
     *
     * @param edit
     */
    public static void inputFilterSpace(EditText edit) {
        // Replaces any filters already on the field. The filter returns null to accept typed text
        // unchanged, or the text with every space removed; for example, pasting "a b" inserts "ab"
        // and a lone space inserts nothing.
        edit.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                String temp = src + "";
                String replaceStr = temp.replaceAll(" ", "");

                if (temp.equals(" ")) {

                    replaceStr = "";
                }else{

                    if(temp.indexOf(" ")==-1){
                        replaceStr = null;
                    }
                }


                return replaceStr;
            }
        } });
    }

    public static boolean checkNetworkConnection(Context context){
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = con.getActiveNetworkInfo();
		// No active network, or one reported as unavailable, counts as offline.
		if (networkinfo == null || !networkinfo.isAvailable()) {
			return false;
		}
		return true;
	}

	public static String getStringData(int id,Context context){

		return context.getResources().getString(id);
	}
    public static String checkNomalAccountVaild(Context mContext, String userName){
        String checkRet = null;
            // Rules in order: non-empty, 6 to 20 characters, first character an ASCII letter, then
            // only ASCII letters and digits. For example, "1abcdef" fails the first-letter rule
            // and "ab_cdef" fails the character rule.
            if(TextUtils.isEmpty(userName)){
                checkRet = ReflectResource.getInstance(mContext).getString("input_username");
            }else if(userName.length() < 6 || userName.length() > 20){
            	checkRet = ReflectResource.getInstance(mContext).getString("input_username_6");
			}else {
				// 判断首字符是否为字母
				String regFirst = "[a-zA-Z]";
				String str = userName.substring(0, 1);
				if (!str.matches(regFirst)) {
					checkRet = ReflectResource.getInstance(mContext).getString("check_username_1");
				} else {
					String regex = "^[a-z0-9A-Z]+$";
					if (!userName.matches(regex)) {
						checkRet = ReflectResource.getInstance(mContext).getString("check_username_2");
					}
				}
			}

        return checkRet;
    }

    public static String checkPasswdVaild(Context mContext, String password){
        String checkRet = null;
            // Uses the same length and character rules as user names but has no first-character
            // rule, so "123456" passes.
            if(TextUtils.isEmpty(password)){

				checkRet = ReflectResource.getInstance(mContext).getString("input_pwd");
            }else if(password.length() < 6 || password.length() > 20){

				checkRet = ReflectResource.getInstance(mContext).getString("check_pwd_1");
            }else {
                String regex = "^[a-z0-9A-Z]+$";
                if (!password.matches(regex)) {
					checkRet = ReflectResource.getInstance(mContext).getString("check_pwd_2");
                }
            }

        return checkRet;
    }

	/**
	 * 检查支付信息
	 * @param mPayOrderInfo
	 * @return
	 */
	public static String checkPayParamsVaild(Context mContext, BuildOrderRequest mPayOrderInfo){
		// Fields are checked in this fixed order, and only the first failure is reported.
		if(TextUtils.isEmpty(mPayOrderInfo.getUserNo())){
			return ReflectResource.getInstance(mContext).getString("check_pay_1");
		}else if(TextUtils.isEmpty(mPayOrderInfo.getLoginName())){
			return ReflectResource.getInstance(mContext).getString("check_pay_2");
		}else if(TextUtils.isEmpty(mPayOrderInfo.getCompanyOrderNo())){
			return ReflectResource.getInstance(mContext).getString("check_pay_4");
		}else if(TextUtils.isEmpty(mPayOrderInfo.getGamersRole())){
			return ReflectResource.getInstance(mContext).getString("check_pay_5");
		}else if(TextUtils.isEmpty(mPayOrderInfo.getProductName())){
			return ReflectResource.getInstance(mContext).getString("check_pay_6");
		}else if(TextUtils.isEmpty(mPayOrderInfo.getCompanyServerId())){
			return ReflectResource.getInstance(mContext).getString("check_pay_7");
		}else if(DataTransformUtil.getStringlength(mPayOrderInfo.getExtra()) > 500){
			return ReflectResource.getInstance(mContext).getString("check_pay_8");
		}
		return "";
	}

	/**
	 * 上报用户数据参数检测
	 * @return
	 */
	public static String checkUserRoleParamsVaild(Context mContext, UserGameRoleRequest userGameRoleRequest){
		// Role id, role name, grade and server number must all be non-empty, and they are checked
		// in that order.
		if(TextUtils.isEmpty(userGameRoleRequest.getGamersRoleId())){
			return ReflectResource.getInstance(mContext).getString("check_role_1");
		}else if(TextUtils.isEmpty(userGameRoleRequest.getGamersRole())){
			return ReflectResource.getInstance(mContext).getString("check_role_2");
		}else if(TextUtils.isEmpty(userGameRoleRequest.getGamersGrade())){
			return ReflectResource.getInstance(mContext).getString("check_role_3");
		}else if(TextUtils.isEmpty(userGameRoleRequest.getServerNum())){
			return ReflectResource.getInstance(mContext).getString("check_role_4");
		}
		return "";
	}
}
