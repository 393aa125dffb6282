package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.util.Map;

/**
 * Result of the Alipay SDK's PayTask.payV2: "9000" paid, "8000" being confirmed, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
