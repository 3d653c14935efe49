package com.xy.cfetiku.bean;

import java.io.Serializable;

/**
 * Reply of the login and bind-phone calls. data is the signed-in user that MyApplication stores.
 */
public class LoginB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable because MyApplication keeps it in SharedPreferences through SPUtils.putObject.
     */
    public static class DataBean implements Serializable {

        private String token;
        private String sf;
        private String username;

        public String getToken() {
            return token;
        }

        public String getSf() {
            return sf;
        }

        public String getUsername() {
            return username;
        }
    }
}
