/*
 * Holds a response envelope made of a state string, a message string and a DataBean, where
 * DataBean pairs one title string with a list of DataListBean rows. Each row keeps strings, ints,
 * booleans and a comment list behind plain getters and setters. No accessor checks or copies
 * anything, so a list handed to a setter is the same object the getter later returns, and changes
 * made through either reference show up in both.
 */
package com.xy.cfetiku.bean;

import java.util.List;

public class ChoicQuestionAnalysisB {

    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataList stays null until setDataList runs, which is different from an empty list, so code
     * that iterates over the rows needs a null check first.
     */
    public static class DataBean {

        private String ExamTitle;
        private List<DataListBean> DataList;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            /**
             * Ttype and tid are primitive ints, so an unset value reads as 0 rather than null, and
             * a caller cannot tell a missing value from a real 0.
             */
            private int Ttype;
            private String Ttype_name;
            private String Tno;
            private String tcontent;
            private String TrueAnswer;
            private String UserAnswer;
            private String Result;

            /**
             * The element type is CommentB's nested DataListBean, so these rows reuse that class's
             * shape; changing that class also changes what this list holds.
             */
            private List<CommentB.DataBean.DataListBean> commentList;

            /**
             * This reads the selected field, which is declared further down. Java allows that, and
             * a new row starts as false until setSelected runs.
             */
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

            public void setExplain(String explain) {
                this.explain = explain;
            }

            /**
             * selected, random and tid start as false, null and 0 and keep those values until
             * their setters are called.
             */
            private boolean selected;
            private String random;
            private int tid;

            public int getTtype() {
                return Ttype;
            }

            public void setTtype(int Ttype) {
                this.Ttype = Ttype;
            }

            public String getTtype_name() {
                return Ttype_name;
            }

            public void setTtype_name(String ttype_name) {
                Ttype_name = ttype_name;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getRandom() {
                return random;
            }

            public void setRandom(String random) {
                this.random = random;
            }

            public String getTno() {
                return Tno;
            }

            public void setTno(String Tno) {
                this.Tno = Tno;
            }

            public String getTcontent() {
                return tcontent;
            }

            public void setTcontent(String tcontent) {
                this.tcontent = tcontent;
            }

            public String getTrueAnswer() {
                return TrueAnswer;
            }

            public void setTrueAnswer(String TrueAnswer) {
                this.TrueAnswer = TrueAnswer;
            }

            public String getUserAnswer() {
                return UserAnswer;
            }

            public void setUserAnswer(String UserAnswer) {
                this.UserAnswer = UserAnswer;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public List<CommentB.DataBean.DataListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentB.DataBean.DataListBean> commentList) {
                this.commentList = commentList;
            }

            /**
             * Because the field is named isCollection, its accessor pair is isCollection() and
             * setCollection(boolean), so anything that looks up accessors by field name needs that
             * pairing.
             */
            private boolean isCollection;

            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                isCollection = collection;
            }
        }
    }
}
