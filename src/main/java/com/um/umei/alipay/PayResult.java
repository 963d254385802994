/*
 * Copies the "resultStatus" and "result" entries of the map returned by payV2. Each is null when
 * its key is absent, and a null map throws in the constructor.
 */
package com.um.umei.alipay;

import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2返回的Map)
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
