/*
 * Symmetric encryption helper: Triple DES in CBC mode with PKCS5 padding, a fixed key and IV, and
 * Base64 text on the encrypted side. encode turns a UTF-8 string into Base64 ciphertext and decode
 * reverses it. Both rebuild the key and cipher on every call and print, rather than throw, any
 * failure.
 */
package com.calvira.sdk.rsa;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {
    private static final String secretKey = "REPLACE_WITH_DES3_SECRET_KEY"; // key至少24个byte，不足时生成抛异常
    private static final String iv = "IV_PLACE"; // iv为8个byte
    private static final String encoding = "utf-8";

    /**
     * 加密
     * @param plainText
     * @return
     */
    public static String encode(String plainText) {
        // Stays null, and is returned as null, when any step of key building or encryption throws.
        String encryptText = null;
        try {
            // getBytes with no argument uses the platform default charset, while the plain text
            // itself is converted as UTF-8.
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
            Key deskey = keyfactory.generateSecret(spec);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
            byte[] encryptData = cipher.doFinal(Tools.toBytes(plainText, encoding));
            encryptText = Base64.encode(encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptText;
    }

    /**
     * 解密
     * @param encryptText
     * @return
     */
    public static String decode(String encryptText) {
        // If decryption throws, this is still null when handed to Tools.toString.
        byte[] decryptData = null;
        try {
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
            Key deskey = keyfactory.generateSecret(spec);

            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
            decryptData = cipher.doFinal(Base64.decode(encryptText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Tools.toString(decryptData, encoding);
    }

}
