package com.calvira.sdk.rsa;

/**
 * 标准Base64编解码(RFC 4648，带=补位，不换行)
 */
public class Base64 {

    private static final char[] CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b = (data[i] & 0xff) << 16;
            if (i + 1 < data.length) b |= (data[i + 1] & 0xff) << 8;
            if (i + 2 < data.length) b |= data[i + 2] & 0xff;
            sb.append(CHARS[b >> 18 & 63]).append(CHARS[b >> 12 & 63]);
            sb.append(i + 1 < data.length ? CHARS[b >> 6 & 63] : '=');
            sb.append(i + 2 < data.length ? CHARS[b & 63] : '=');
        }
        return sb.toString();
    }

    public static byte[] decode(String text) {
        String s = text.replaceAll("[\\s=]", "");
        byte[] out = new byte[s.length() * 3 / 4];
        int bits = 0, n = 0, j = 0;
        for (int i = 0; i < s.length(); i++) {
            int v = indexOf(s.charAt(i));
            bits = bits << 6 | v;
            n += 6;
            if (n >= 8) {
                n -= 8;
                out[j++] = (byte) (bits >> n);
            }
        }
        return out;
    }

    private static int indexOf(char c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == '+') return 62;
        if (c == '/') return 63;
        throw new IllegalArgumentException("非法的Base64字符: " + c);
    }
}
