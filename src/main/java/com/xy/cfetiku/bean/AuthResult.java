package com.xy.cfetiku.bean;

import java.util.Map;

/**
 * The map an Alipay auth call returns: resultStatus, and result_code read out of the
 * "key=value&..." result string.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * removeBrackets strips the quotes a value may be wrapped in.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
