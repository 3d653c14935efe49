/*
 * Holds the real papers of one subject as a single flat list with no page count, and each entry
 * has getters only.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * Real papers of one subject (exam/RealExamList.ashx).
 */
public class RealExamB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int sid;
        private String title;
        /**
         * intime is kept as a string, not a parsed date.
         */
        private int count;
        private String intime;

        public int getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public String getIntime() {
            return intime;
        }
    }
}
