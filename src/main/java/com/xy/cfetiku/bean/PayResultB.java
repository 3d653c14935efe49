package com.xy.cfetiku.bean;

import java.io.Serializable;

/**
 * Whether an order was paid. Serializable because it goes to PayResultA as an intent extra.
 */
public class PayResultB implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * true once the order is paid.
         */
        private boolean result;
        private String tradeNo;
        private String price;
        private String paytype;
        private String paytime;
        /**
         * HTML text shown under the order.
         */
        private String resultstr;

        public boolean isResult() {
            return result;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getPrice() {
            return price;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getResultstr() {
            return resultstr;
        }
    }
}
