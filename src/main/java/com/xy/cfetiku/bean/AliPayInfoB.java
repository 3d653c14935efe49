package com.xy.cfetiku.bean;

/**
 * A new Alipay order: the order string for PayTask and its trade number.
 */
public class AliPayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String parms;
        private String tradeNo;

        public String getParms() {
            return parms;
        }

        public String getTradeNo() {
            return tradeNo;
        }
    }
}
