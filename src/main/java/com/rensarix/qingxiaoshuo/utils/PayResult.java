/*
 * Copies the two entries out of the map once, at construction. A null map leaves both fields null,
 * and so does a missing key.
 */
package com.rensarix.qingxiaoshuo.utils;

import java.util.Map;

/**
 * The Alipay SDK's result map: resultStatus ("9000" is paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
