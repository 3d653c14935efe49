/*
 * Holds one page of practice records and the total page count. Each record gives a sid, title,
 * time, a finished flag, a type code and two scores, all read only through getters.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of the user's practice records (papers, finished or not).
 */
public class ExerciseRecordB {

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

        public static class DataListBean {

            /**
             * A String, not a number, so it is passed on as text.
             */
            private String sid;
            private String title;
            private String intime;
            /**
             * 0 while the paper is unfinished.
             */
            private int isover;
            /**
             * 1 for a choice paper, anything else for a case paper.
             */
            private int sttype;
            private int zscore;
            private int uscore;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getIntime() {
                return intime;
            }

            public int getIsover() {
                // Test against 0: only 0 marks a paper unfinished, and any other value counts as
                // finished.
                return isover;
            }

            public int getSttype() {
                // A two-way split: sttype == 1 picks the choice branch, and every other value,
                // unknown codes included, goes to the case branch.
                return sttype;
            }

            public int getZscore() {
                return zscore;
            }

            public int getUscore() {
                return uscore;
            }
        }
    }
}
