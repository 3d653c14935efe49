package com.xy.cfetiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A case paper: its cases in paper order.
 */
public class CaseAnalysisB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ExamTitle;
        private String shareUrl;
        private List<DataListBean> DataList;

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Serializable because each one goes to its CaseAnalysisDayF page through a Bundle.
         */
        public static class DataListBean implements Serializable {

            private int tid;
            private String Tno;
            /**
             * HTML: the case text and its questions.
             */
            private String tcontent;

            public int getTid() {
                return tid;
            }

            public String getTno() {
                return Tno;
            }

            public String getTcontent() {
                return tcontent;
            }
        }
    }
}
