package com.xy.cfetiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A choice paper: its questions in paper order.
 */
public class ChoiceQuestionB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shareUrl;
        private List<DataListBean> DataList;

        public String getShareUrl() {
            return shareUrl;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Serializable because each one goes to its ChoiceContentF page through a Bundle.
         */
        public static class DataListBean implements Serializable {

            private int tid;
            private String Tno;
            /**
             * HTML stem, option texts included.
             */
            private String tcontent;
            /**
             * 1 single choice, 4 multiple choice.
             */
            private int Ttype;
            /**
             * Number of answer slots.
             */
            private int qno;
            /**
             * Number of options, lettered from A.
             */
            private int xxcnt;
            /**
             * Saved answers, one per slot; a multiple-choice slot holds letters joined by ",".
             */
            private List<String> userckb;
            /**
             * Client-only: the question has been answered.
             */
            private boolean selected;

            public int getTid() {
                return tid;
            }

            public String getTno() {
                return Tno;
            }

            public String getTcontent() {
                return tcontent;
            }

            public int getTtype() {
                return Ttype;
            }

            public int getQno() {
                return qno;
            }

            public int getXxcnt() {
                return xxcnt;
            }

            public List<String> getUserckb() {
                return userckb;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
