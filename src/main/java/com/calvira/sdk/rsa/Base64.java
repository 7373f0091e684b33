/*
 * Thin wrappers over java.util.Base64. Decoding uses the MIME decoder, so line breaks and other
 * characters outside the alphabet in the input are skipped.
 */
package com.calvira.sdk.rsa;

/**
 * 标准Base64编解码(RFC 4648，带=补位，不换行)，由java.util.Base64完成
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
