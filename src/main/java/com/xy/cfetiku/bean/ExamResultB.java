/*
 * Holds an exam-result response: a state and message string plus one DataBean that groups a title,
 * four int values and many string values. Every getter returns its field as stored and every
 * setter overwrites it, with no validation and no derived values. For example, heglv is kept
 * exactly as set and is never computed from RightNumber and TotalNumber, so the two can disagree
 * if they are set separately.
 */
package com.xy.cfetiku.bean;

public class ExamResultB {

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

        private String ExamTitle;
        /**
         * chengji, Totalscore, TotalNumber and RightNumber are primitive ints, so missing values
         * read as 0. A ratio built from RightNumber / TotalNumber must guard against a TotalNumber
         * of 0 and must use floating-point division, because 3 / 4 in int arithmetic gives 0.
         */
        private int chengji;
        /**
         * heglv, the time fields and the ranking fields are plain strings, so any number or time
         * inside them has to be parsed by the caller.
         */
        private String heglv;
        private int Totalscore;
        private String tjtime;
        private int TotalNumber;
        private int RightNumber;
        private String Gdtime;
        private String hit;
        private String zgf;
        private String dtys;
        private String pjf;
        private String proposal;
        private String Ranking;
        private String Ranking_url;
        private String StudySpeed_url;
        /**
         * zqanswerlist and cwanswerlist are each a single string, not a List, so splitting them
         * into items is left to whoever reads them.
         */
        private String zqanswerlist;
        private String cwanswerlist;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public int getChengji() {
            return chengji;
        }

        public void setChengji(int chengji) {
            this.chengji = chengji;
        }

        public String getHeglv() {
            return heglv;
        }

        public void setHeglv(String heglv) {
            this.heglv = heglv;
        }

        public int getTotalscore() {
            return Totalscore;
        }

        public void setTotalscore(int Totalscore) {
            this.Totalscore = Totalscore;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public int getRightNumber() {
            return RightNumber;
        }

        public void setRightNumber(int RightNumber) {
            this.RightNumber = RightNumber;
        }

        public String getGdtime() {
            return Gdtime;
        }

        public void setGdtime(String Gdtime) {
            this.Gdtime = Gdtime;
        }

        /**
         * The declared return type is Object even though hit only ever holds the String passed to
         * setHit. Callers that need a String must cast it or call toString, and calling toString
         * on a null hit throws NullPointerException.
         */
        public Object getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        /**
         * Like getHit, this returns Object although zgf holds a String, so a cast is needed to use
         * it as text.
         */
        public Object getZgf() {
            return zgf;
        }

        public void setZgf(String zgf) {
            this.zgf = zgf;
        }

        public String getDtys() {
            return dtys;
        }

        public void setDtys(String dtys) {
            this.dtys = dtys;
        }

        /**
         * Like getHit, this returns Object although pjf holds a String, so a cast is needed to use
         * it as text.
         */
        public Object getPjf() {
            return pjf;
        }

        public void setPjf(String pjf) {
            this.pjf = pjf;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String Ranking) {
            this.Ranking = Ranking;
        }

        public String getRanking_url() {
            return Ranking_url;
        }

        public void setRanking_url(String Ranking_url) {
            this.Ranking_url = Ranking_url;
        }

        public String getStudySpeed_url() {
            return StudySpeed_url;
        }

        public void setStudySpeed_url(String StudySpeed_url) {
            this.StudySpeed_url = StudySpeed_url;
        }

        public String getZqanswerlist() {
            return zqanswerlist;
        }

        public void setZqanswerlist(String zqanswerlist) {
            this.zqanswerlist = zqanswerlist;
        }

        public String getCwanswerlist() {
            return cwanswerlist;
        }

        public void setCwanswerlist(String cwanswerlist) {
            this.cwanswerlist = cwanswerlist;
        }
    }
}
