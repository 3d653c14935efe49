package com.xy.cfetiku.bean;

/**
 * Reply of the version check, which also tells whether the stored login is still valid.
 */
public class AppVersionB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 2 means the login is stale and the user must sign in again.
         */
        private int userState;
        private String newVersion;
        private boolean mandatoryupdate;
        private String updateDescription;

        public int getUserState() {
            return userState;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public boolean isMandatoryupdate() {
            return mandatoryupdate;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }
    }
}
