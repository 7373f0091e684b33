/*
 * Converts between strings and bytes by charset name. An unknown or illegal name makes
 * Charset.forName throw instead of falling back to a default.
 */
package com.calvira.sdk.rsa;

import java.nio.charset.Charset;

/**
 * 字符串与字节数组按指定编码互转
 */
public class Tools {

    public static byte[] toBytes(String text, String encoding) {
        return text.getBytes(Charset.forName(encoding));
    }

    /**
     * 解密失败时 bytes 为 null，此时返回 null
     */
    public static String toString(byte[] bytes, String encoding) {
        return bytes == null ? null : new String(bytes, Charset.forName(encoding));
    }
}
