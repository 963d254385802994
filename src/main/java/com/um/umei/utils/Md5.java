/*
 * Static MD5 hex encoder; any non-null input gives exactly 32 characters.
 */
package com.um.umei.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5 {

    private Md5() {
    }

    /**
     * 字符串UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // str must be non-null; encoding as UTF-8 keeps the digest the same whatever the
            // device's default charset is.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 0-255, and %02x pads, so byte -1
                // becomes "ff" and byte 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个Java平台都有MD5
            throw new IllegalStateException(e);
        }
    }
}
