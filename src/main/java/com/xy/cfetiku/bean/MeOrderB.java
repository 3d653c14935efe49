package com.xy.cfetiku.bean;

import java.util.List;

/**
 * The user's orders; data is the whole list, not paged.
 */
public class MeOrderB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tradeNo;
        private String price;
        /**
         * Payment status text, shown as it is.
         */
        private String payfou;
        private String intime;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getPrice() {
            return price;
        }

        public String getPayfou() {
            return payfou;
        }

        public String getIntime() {
            return intime;
        }
    }
}
