/*
 * Holds one page of the comments on a question. totalPage and totalcnt describe the whole set,
 * while DataList holds only this page's rows. Each row gives the author's name, the text and the
 * time, all as strings.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of the comments on a question.
 */
public class CommentB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private int totalcnt;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalcnt() {
            return totalcnt;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Read-only once parsed: only getters exist, and intime stays the string the reply sent.
         */
        public static class DataListBean {

            private String username;
            private String bcontent;
            private String intime;

            public String getUsername() {
                return username;
            }

            public String getBcontent() {
                return bcontent;
            }

            public String getIntime() {
                return intime;
            }
        }
    }
}
