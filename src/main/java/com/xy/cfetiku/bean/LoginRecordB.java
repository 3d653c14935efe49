/*
 * Holds one page of the login history and the total page count. Each row keeps ip, ipAddress and
 * intime as strings.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of the user's login history.
 */
public class LoginRecordB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Only getters exist, so a parsed row is read-only and its time stays the string the reply
         * sent.
         */
        public static class DataListBean {

            private String ip;
            private String ipAddress;
            private String intime;

            public String getIp() {
                return ip;
            }

            public String getIpAddress() {
                return ipAddress;
            }

            public String getIntime() {
                return intime;
            }
        }
    }
}
