/*
 * Static helpers for masking phone numbers and e-mail addresses for display, reading and
 * decrypting a legacy user data file, formatting times, converting streams to bytes or text,
 * measuring a byte-weighted string length and picking a random letter. readOldUserDataString
 * passes the file contents through Des3.decode. getStringlength is the length rule CheckUtil
 * applies to payment extras.
 */
package com.calvira.sdk.util;

import android.os.Environment;

import com.calvira.sdk.rsa.Des3;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTransformUtil {
	/**
	 * 获取中间号码混淆展示的手机号
	 * 
	 * @param orginalPhone
	 * @return
	 */
	public static String getVisibilyPhone(String orginalPhone) {
		String returnPhone = orginalPhone;
		// From 7 characters on, characters 3 to 6 become four asterisks: "13812345678" gives
		// "138****5678", and a 7-character input keeps only its first three characters.
		if (orginalPhone.length() >= 7) {
			returnPhone = orginalPhone.substring(0, 3) + "****"
					+ orginalPhone.substring(7, orginalPhone.length());
		}
		return returnPhone;
	}

	/**
	 * 获取隐藏一部分的邮箱地址
	 * 
	 * @param orginalEmail
	 * @return
	 */
	public static String getVisibilyEmail(String orginalEmail) {
		// A limit of -1 keeps a trailing empty part, so "abcdefgh@" still has an emails[1] and
		// gives "abc****h@".
		String emails[] = orginalEmail.split("@", -1);
		int emailFrontLength = emails[0].length();
		String returnEmail = orginalEmail;

		// 只有当邮箱大于等于8并且有@符时候才显示。否则是原串
		if (orginalEmail.length() >= 8 && orginalEmail.contains("@")
				&& emailFrontLength > 1) {
			String tempResultEmailFront = null;

			// 不超过4个字符时，只显示第1位，后面的字符用*代替
			if (emailFrontLength <= 4) {
				tempResultEmailFront = emails[0].substring(0, 1);
				for (int i = 0; i < emailFrontLength - 1; i++) {
					tempResultEmailFront = tempResultEmailFront + "*";
				}
			}
			
			// 大于4个字符小于7个字符时前三个字符显示，后面的用*代替
			if (emailFrontLength > 4 && emailFrontLength < 7) {
				tempResultEmailFront = emails[0].substring(0, 3);
				for (int i = 0; i < emailFrontLength - 3; i++) {
					tempResultEmailFront = tempResultEmailFront + "*";
				}
			}
			
			// 大于等于7个字符时，前三位字符显示，第4到7位用四个*替代
			if (emailFrontLength >= 7) {
				tempResultEmailFront = emails[0].substring(0, 3) + "****"
						+ emails[0].substring(7, emailFrontLength);
			}
			
			returnEmail = tempResultEmailFront + "@"+emails[1];

		}
		return returnEmail;

	}
	
	/**
	 * 读取外部存储中旧数据文件并解密
	 * @return
	 */
	public static String readOldUserDataString() {
		String result = "";
		// The file sits at the root of external storage; a missing or unreadable file lands in the
		// catch, and the method then returns the empty string.
		File file = new File(Environment.getExternalStorageDirectory(), "xinjigame.txt");
		// 打开文件
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(
					new FileReader(file));
			String line = "";
			StringBuilder sb = new StringBuilder("");
			// Lines are joined without separators, so Base64 text split across lines in the file
			// is rejoined before decoding.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			result = Des3.decode(sb.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	public static long getOneHourToLong(long hours){
		// 3,600,000 ms per hour, which still fits in int; the product is long, so 2 gives
		// 7,200,000.
		long oneHour = 1000*60*60;
		return (hours) * oneHour;
	}
	/**
	 * 时间戳(秒)转化为字符串时间
	 * @param date
	 * @return
	 */
	public static String getDateToString(long date){
		// Seconds are scaled to milliseconds before the Date is built; the output uses the
		// device's default time zone.
		Date d = new Date(date * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        return sf.format(d);
	}
	
	  public static final byte[] input2byte(InputStream inStream) {
	        if (inStream == null)
	            return null;
	        BufferedInputStream in = new BufferedInputStream(inStream);
	        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
	        try {
	            int rc = 0;
	            while ((rc = in.read()) != -1) {
	                swapStream.write(rc);
	            }

	            return swapStream.toByteArray();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {

	            // This also closes the caller's stream; if a close fails, closeIO's
	            // RuntimeException replaces the return value.
	            closeIO(inStream, in, swapStream);
	        }

	        return null;
	    }


	    /**
	     * Null entries are skipped; the first IOException is rethrown as a RuntimeException, which
	     * ends the loop.
	     */
	    public static void closeIO(Closeable... closeables) {
	        if (null == closeables || closeables.length <= 0) {
	            return;
	        }
	        for (Closeable cb : closeables) {
	            try {
	                if (null == cb) {
	                    continue;
	                }
	                cb.close();
	            } catch (IOException e) {
	                throw new RuntimeException(FileUtil.class.getClass().getName(), e);
	            }
	        }
	    }
	    
	    /**
	     * 获取字符串长度，非ASCII字符长度为2
	     * @param s
	     * @return
	     */
	    public static int getStringlength(String s) {
	        if (s == null) {
	            return 0;
	        }
	        char[] c = s.toCharArray();
	        int len = 0;
	        // Each char counts 1, and any char from 0x80 up adds 1 more, so "ab中" measures 4.
	        for (int i = 0; i < c.length; i++) {
	            len++;
	            if (!isLetter(c[i])) {
	                len++;
	            }
	        }
	        return len;
	    }
	    /** 
	     * 判断是否为ASCII字符
	     *  
	     * @param c
	     * @return boolean  
	     */  
	    public static boolean isLetter(char c) {  
	        int k = 0x80;  
	        // Integer division by 0x80 is 0 exactly when c is below 128, the ASCII range.
	        return c / k == 0;  
	    }
	    
	    public static String  getTXT2String(InputStream inputStream){

	        InputStreamReader inputStreamReader =  null;
	        try {
	            // Text is decoded as GBK, and every line, including the last, gets a trailing
	            // newline; the stream is not closed here.
	            inputStreamReader = new InputStreamReader(inputStream,"gbk");
	        } catch (UnsupportedEncodingException e1) {
	            e1.printStackTrace();
	        }
	        BufferedReader reader = new BufferedReader(inputStreamReader);
	        StringBuffer sb = new StringBuffer("");
	        String line;
	        try {
	            while ((line = reader.readLine()) != null) {
	                sb.append(line);
	                sb.append("\n");
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return sb.toString();
	    }
	    
	    /**
	     * 将Date格式化为字符串
	     * 
	     * @param date
	     * @param format
	     * @return
	     */
		public static String getFormatDateTime(Date date, String format) {
	        String result = "";
	        // A null date gives the empty string; a null format falls back to year-month-day
	        // hour:minute:second.
	        if (date != null) {
	            if (format == null) {// 默认格式为年月日时分秒
	                format = "yyyy-MM-dd HH:mm:ss";
	            }
	            SimpleDateFormat sdf = new SimpleDateFormat(format);
	            result = sdf.format(date);
	        }
	        return result;
	    }
	    
	    public static char getRandomCharacter() {

	        // Math.random() is below 1, so this is 0 or 1; 65 plus 0 to 25 spans 'A' to 'Z', and
	        // 97 plus 0 to 25 spans 'a' to 'z'.
	        int num = (int) (Math.random() * 2);// 随机取得0或1

	        char charcode;
	        switch (num) {
	        case 0: // num为"0",字符为大写的字母
	            charcode = (char) ((Math.random() * 26) + 65);
	            break;
	        case 1:// num为"1"，字符为小写的字母
	            charcode = (char) ((Math.random() * 26) + 97);
	            break;
	        default:// 其余情况没有
	            charcode = 0;
	        }
	        return charcode;
	    }

	}
