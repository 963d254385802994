// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 响应头，名字不区分大小写.
 */
public class Headers {

    private final Map<String, List<String>> mHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * 由 HttpURLConnection.getHeaderFields() 构建（跳过状态行的 null 键）.
     */
    public Headers(Map<String, List<String>> fields) {
        if (fields == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                mHeaders.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    /**
     * Content-Type 头，没有时为 null.
     */
    public String getContentType() {
        List<String> values = mHeaders.get("Content-Type");
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
