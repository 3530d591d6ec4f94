package com.melrodor.api.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * cookie读写工具类
 */
public final class CookieUtil {

    /**
     * 取得请求中指定名称的cookie值，没有时返回null
     * @param request 请求
     * @param name cookie名称
     * @return cookie值
     */
    public static String getCookie(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // If several cookies share the name, the first one wins. A null name never
                // matches, so the result is null.
                if (cookie.getName().equals(name)) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 写入一个不指定路径和有效期的cookie
     * @param response 响应
     * @param name cookie名称
     * @param value cookie值
     */
    public static void addCookie(HttpServletResponse response, String name, String value) {
        // With no path or max-age, the browser limits the cookie to the request's directory and
        // drops it when the session ends.
        response.addCookie(new Cookie(name, value));
    }
}
