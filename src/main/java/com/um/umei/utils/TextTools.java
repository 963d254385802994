/*
 * Checks phone numbers against a fixed pattern.
 */
package com.um.umei.utils;

import java.util.regex.Pattern;

/**
 * 文本校验
 */
public class TextTools {
    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private TextTools() {
    }

    public static boolean isMobileNum(String mobile) {
        // Needs non-null input; matches() tests the whole string, so a trailing space fails.
        return MOBILE.matcher(mobile).matches();
    }
}
