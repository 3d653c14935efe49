package com.xy.cfetiku.bean;

import java.util.List;

/**
 * The chapter tree of a subject with the user's progress per chapter; data is the whole list.
 */
public class ChapterExercisesB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int did;
        private String dname;
        private int total;
        private int right;
        /**
         * May be null; a row expands only when it holds more than one item.
         */
        private List<SubclassBean> subclass;
        /**
         * Client-only: the row is expanded.
         */
        private boolean selected;

        public int getDid() {
            return did;
        }

        public String getDname() {
            return dname;
        }

        public int getTotal() {
            return total;
        }

        public int getRight() {
            return right;
        }

        public List<SubclassBean> getSubclass() {
            return subclass;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class SubclassBean {

            private int xid;
            private String xname;
            private int total;
            private int right;

            public int getXid() {
                return xid;
            }

            public String getXname() {
                return xname;
            }

            public int getTotal() {
                return total;
            }

            public int getRight() {
                return right;
            }
        }
    }
}
