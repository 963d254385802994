// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 把响应体按 Content-Type 的 charset 解码成文本.
 */
public class StringRequest {

    /**
     * Unlike NoHttp, whose StringRequest is a request class built from a URL, this stub keeps only
     * the static decoder and cannot be constructed.
     */
    private StringRequest() {
    }

    /**
     * 按 Content-Type 的 charset 解码，没有或不认识时用 UTF-8.
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return "";
        }
        String contentType = responseHeaders == null ? null : responseHeaders.getContentType();
        return new String(responseBody, charsetOf(contentType));
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    String name = part.substring(8).trim().replace("\"", "");
                    try {
                        return Charset.forName(name);
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
