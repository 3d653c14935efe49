/*
 * Holds one member message as parsed from the reply: title, time and source as plain strings, with
 * content as the body to render.
 */
package com.xy.cfetiku.bean;

/**
 * One member message; content is HTML.
 */
public class MessageDetailB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String intime;
        private String source;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getIntime() {
            return intime;
        }

        public String getSource() {
            return source;
        }

        public String getContent() {
            return content;
        }
    }
}
