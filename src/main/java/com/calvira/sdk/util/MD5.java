/*
 * Computes MD5 digests of a UTF-8 string or of a file's contents read in 8 KB chunks. The digest
 * is rendered as 32 uppercase hex characters.
 */
package com.calvira.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为32位大写十六进制
 */
public class MD5 {

    public static String getMD5Str(String str) {
        MessageDigest md = newDigest();
        return toHex(md.digest(str.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getMd5ByFile(File file) throws IOException {
        MessageDigest md = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
        }
        return toHex(md.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected. It is
            // rethrown unchecked so the callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff maps the byte to 0..255, e.g. -1 becomes 255 and prints as "FF". Two digits
            // per byte turn 16 digest bytes into 32 characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
