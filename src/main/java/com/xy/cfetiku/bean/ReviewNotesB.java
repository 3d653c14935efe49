/*
 * Models one page of the notes list: a page count and rows that each pair a question with the
 * user's note. Fields from the reply have getters only. selected and explain are client state that
 * screens set, and they start as false and null, since nothing here gives them a value.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of the user's notes, each with its question.
 */
public class ReviewNotesB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Page count of the whole list, not the number of rows on this page.
         */
        private int totalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private int id;
            private int tid;
            private String Tno;
            private String tcontent;
            /**
             * TrueAnswer and notes are kept as the strings the reply holds; nothing here compares
             * or parses them.
             */
            private String TrueAnswer;
            private String notes;
            private String random;
            /**
             * Client-only: the row shows its explanation.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getTid() {
                return tid;
            }

            public String getTno() {
                return Tno;
            }

            public String getTcontent() {
                return tcontent;
            }

            public String getTrueAnswer() {
                return TrueAnswer;
            }

            public String getNotes() {
                return notes;
            }

            public String getRandom() {
                return random;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Client-only: the explanation GetShitiExplain returned for this row.
             */
            private String explain;

            public String getExplain() {
                return explain;
            }

            /**
             * Set after the explanation arrives; until then a row with selected true still has a
             * null explain.
             */
            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }
}
