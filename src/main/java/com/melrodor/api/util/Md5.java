/*
 * Returns the MD5 digest of a text's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.melrodor.api.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具类
 */
public final class Md5 {

    /**
     * 取得文本（UTF-8）的MD5摘要，32位小写十六进制
     * @param text 文本
     * @return 32位摘要
     */
    public static String getBit32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives a value from 0 to 255 (-1 becomes 255, printed ff), and %02x pads
                // it to two digits (10 gives 0a), so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
