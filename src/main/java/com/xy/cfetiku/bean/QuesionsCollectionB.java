/*
 * Models one page of the favourites list: a page count and the question rows of that page. Each
 * row mixes fields from the reply, which have getters only, with client-only state (selected,
 * explain, commentList) that screens set through setters after later calls. Those three start as
 * false and null, since nothing here gives them a value, so a row is filled in steps.
 */
package com.xy.cfetiku.bean;

import java.util.List;

/**
 * One page of the user's favourite questions.
 */
public class QuesionsCollectionB {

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

            /**
             * Id of the favourite record, sent back to delete it.
             */
            private int id;
            /**
             * tid is the question's own id and is kept apart from id, which names the favourite
             * record.
             */
            private int tid;
            private String Tno;
            private String tcontent;
            /**
             * The reference answer.
             */
            private String answer;
            private String random;
            /**
             * Client-only: the row shows its explanation.
             */
            private boolean selected;
            /**
             * Client-only: the comment preview loaded for this row.
             */
            private List<CommentB.DataBean.DataListBean> commentList;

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

            public String getAnswer() {
                return answer;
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
             * Stored as given; until this is called the row has no explanation to show, even when
             * selected is true.
             */
            public void setExplain(String explain) {
                this.explain = explain;
            }

            /**
             * Returns the stored list itself, so a change made through it shows in this row.
             */
            public List<CommentB.DataBean.DataListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentB.DataBean.DataListBean> commentList) {
                this.commentList = commentList;
            }
        }
    }
}
