/*
 * Holds a parsed case-paper result: one row per question with its HTML, number, the user's answer
 * and whether it is collected. Server fields are read through getters only, except isCollection.
 * isCollection, selected, explain and commentList have setters, so the screen can change a row in
 * place after later calls without fetching the result again.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * Result of a case paper: each question with the user's answer.
 */
public class CaseAnalysisResuleB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Field names keep the reply's spelling, capitals included, as with DataList, Tno and
         * UserAnswer.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private int tid;
            private String Tno;
            /**
             * HTML question; the key is content here, not tcontent.
             */
            private String content;
            private String UserAnswer;
            private String random;
            /**
             * The only server field with a setter, so a collect or uncollect action can update the
             * row without reloading the result.
             */
            private boolean isCollection;
            /**
             * Client-only: the row shows its explanation.
             */
            private boolean selected;
            /**
             * Client-only: the comment preview loaded for this row.
             */
            private List<CommentB.DataBean.DataListBean> commentList;

            public int getTid() {
                return tid;
            }

            public String getTno() {
                return Tno;
            }

            public String getContent() {
                return content;
            }

            public String getUserAnswer() {
                return UserAnswer;
            }

            public String getRandom() {
                return random;
            }

            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                isCollection = collection;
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
             * Overwrites any earlier explanation. A row whose explanation has not been loaded
             * still holds null.
             */
            public void setExplain(String explain) {
                this.explain = explain;
            }

            public List<CommentB.DataBean.DataListBean> getCommentList() {
                return commentList;
            }

            /**
             * Keeps the list reference as given, not a copy, so later changes to that list show up
             * through this row.
             */
            public void setCommentList(List<CommentB.DataBean.DataListBean> commentList) {
                this.commentList = commentList;
            }
        }
    }
}
