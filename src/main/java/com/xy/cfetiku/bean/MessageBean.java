/*
 * Holds one page of member messages and the total page count. Each row gives a title and time for
 * the list, plus an id used to open that message.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of member messages.
 */
public class MessageBean {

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
         * Only getters exist, so a parsed row is read-only.
         */
        public static class DataListBean {

            /**
             * A String because MessageDetailA reads the "id" extra with getStringExtra.
             */
            private String id;
            private String title;
            private String intime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntime() {
                return intime;
            }
        }
    }
}
