/*
 * Holds the pay screen's reply: one data object with a list of price options and the HTML payment
 * notes, where every field has a getter and no setter.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * The price list and the payment notes of the pay screen.
 */
public class PayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Not initialised here, so it stays null unless the reply fills it.
         */
        private List<PayinfoBean> payinfo;
        /**
         * HTML payment notes.
         */
        private String payexplain;

        public List<PayinfoBean> getPayinfo() {
            return payinfo;
        }

        public String getPayexplain() {
            return payexplain;
        }

        /**
         * One price option; price and entime are kept as the strings the reply holds, not parsed
         * into numbers or dates.
         */
        public static class PayinfoBean {

            private String paydes;
            private String price;
            private String entime;

            public String getPaydes() {
                return paydes;
            }

            public String getPrice() {
                return price;
            }

            public String getEntime() {
                return entime;
            }
        }
    }
}
