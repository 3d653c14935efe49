/*
 * Holds the reply to a WeChat order request: the fields a payment request needs plus the trade
 * number, all strings with getters only.
 */
package com.xy.cfetiku.bean;

/**
 * A new WeChat order: the fields of the WeChat PayReq and the trade number.
 */
public class WXPayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tradeNo;
        private String appid;
        private String mchid;
        private String prepayid;
        private String noncestr;
        /**
         * timeStamp is kept as the string the reply gives, not as a number.
         */
        private String timeStamp;
        private String sign;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getAppid() {
            return appid;
        }

        public String getMchid() {
            return mchid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
