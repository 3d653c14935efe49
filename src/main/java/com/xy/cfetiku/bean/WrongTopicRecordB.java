/*
 * Holds the chapters that have wrong answers as one flat list, with no page count; each entry
 * gives a chapter id, a name and a count, with getters only.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * Chapters holding wrong answers, with their counts (user/ErrorChapters.ashx).
 */
public class WrongTopicRecordB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Did;
        private String dname;
        private int count;

        public int getDid() {
            return Did;
        }

        public String getDname() {
            return dname;
        }

        public int getCount() {
            return count;
        }
    }
}
