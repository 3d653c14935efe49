/*
 * Holds a learning-evaluation response: state and message strings plus one DataBean with five
 * string values and two int counts, each read and written through a plain getter and setter with
 * nothing computed or checked.
 */
package com.xy.cfetiku.bean;

public class LearningEvaluationB {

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

    public static class DataBean {

        private String Kemu;
        private String yuce;
        /**
         * lxcnt and dtcnt are primitive ints, so a count that was never set reads as 0, the same
         * as a real zero. The string fields stay null until they are set.
         */
        private int lxcnt;
        private int dtcnt;
        private String xxtime;
        private String proposal;
        private String hgl;

        /**
         * hgl is stored only as a string, with no numeric form kept alongside it, so any
         * arithmetic on it needs parsing first.
         */
        public String getHgl() {
            return hgl;
        }

        public void setHgl(String hgl) {
            this.hgl = hgl;
        }

        public String getKemu() {
            return Kemu;
        }

        public void setKemu(String Kemu) {
            this.Kemu = Kemu;
        }

        public String getYuce() {
            return yuce;
        }

        public void setYuce(String yuce) {
            this.yuce = yuce;
        }

        public int getLxcnt() {
            return lxcnt;
        }

        public void setLxcnt(int lxcnt) {
            this.lxcnt = lxcnt;
        }

        public int getDtcnt() {
            return dtcnt;
        }

        public void setDtcnt(int dtcnt) {
            this.dtcnt = dtcnt;
        }

        public String getXxtime() {
            return xxtime;
        }

        public void setXxtime(String xxtime) {
            this.xxtime = xxtime;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

    }
}
