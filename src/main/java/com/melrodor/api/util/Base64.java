/*
 * Decodes standard Base64 text with the JDK decoder and reads the bytes as UTF-8, giving an empty
 * string when the text is not valid Base64.
 */
package com.melrodor.api.util;

import java.nio.charset.StandardCharsets;

/**
 * BASE64解码工具类
 */
public final class Base64 {

    /**
     * 将BASE64文本解码为UTF-8文本，不是BASE64时返回空字符串
     * @param text BASE64文本
     * @return 解码后的文本
     */
    public static String getFromBASE64(String text) {
        try {
            return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
