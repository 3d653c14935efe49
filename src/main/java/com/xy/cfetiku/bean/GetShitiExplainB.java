package com.xy.cfetiku.bean;

/**
 * Explanation of one question; data is the HTML text itself.
 */
public class GetShitiExplainB {

    private String data;

    public String getData() {
        return data;
    }
}
