/*
 * Holds a response envelope (state, message, DataBean) whose DataBean gathers startup image and
 * source strings, an int value, province and carousel lists, a string list and two further
 * strings. The outer class and all three nested classes implement Serializable, so a whole
 * instance, lists included, can be written with Java serialization. That only works if each list's
 * runtime implementation is serializable as well.
 */
package com.xy.cfetiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class PublicClassB implements Serializable{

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
     * This class must stay Serializable because the outer class holds it in a non-transient field.
     * If it were not serializable, writing the outer object would throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String BootupIMG;
        private String BootupSrc;
        /**
         * App_Examine is a primitive int, so an unset value reads as 0.
         */
        private int App_Examine;
        /**
         * The province and Wheelmap lists hold nested Serializable beans, while jiucuo holds plain
         * strings. All three lists stay null until their setters run.
         */
        private List<ProvinceBean> province;
        private List<String> jiucuo;
        private List<WheelmapBean> Wheelmap;
        private String domainname;//域名
        private String kefuPath;

        public String getKefuPath() {
            return kefuPath;
        }

        public void setKefuPath(String kefuPath) {
            this.kefuPath = kefuPath;
        }

        public String getDomainname() {
            return domainname;
        }

        public void setDomainname(String domainname) {
            this.domainname = domainname;
        }

        public String getBootupIMG() {
            return BootupIMG;
        }

        public void setBootupIMG(String BootupIMG) {
            this.BootupIMG = BootupIMG;
        }

        public String getBootupSrc() {
            return BootupSrc;
        }

        public void setBootupSrc(String BootupSrc) {
            this.BootupSrc = BootupSrc;
        }

        public int getApp_Examine() {
            return App_Examine;
        }

        public void setApp_Examine(int App_Examine) {
            this.App_Examine = App_Examine;
        }

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public List<String> getJiucuo() {
            return jiucuo;
        }

        public void setJiucuo(List<String> jiucuo) {
            this.jiucuo = jiucuo;
        }

        public List<WheelmapBean> getWheelmap() {
            return Wheelmap;
        }

        public void setWheelmap(List<WheelmapBean> Wheelmap) {
            this.Wheelmap = Wheelmap;
        }

        /**
         * This class is Serializable because its instances sit inside DataBean's province list.
         */
        public static class ProvinceBean implements Serializable{

            private int provinceID;
            private String provincename;

            public int getProvinceID() {
                return provinceID;
            }

            public void setProvinceID(int provinceID) {
                this.provinceID = provinceID;
            }

            public String getProvincename() {
                return provincename;
            }

            public void setProvincename(String provincename) {
                this.provincename = provincename;
            }
        }

        /**
         * This class is Serializable because its instances sit inside DataBean's Wheelmap list.
         */
        public static class WheelmapBean implements Serializable{

            private String Src;
            private String Url;

            public String getSrc() {
                return Src;
            }

            public void setSrc(String Src) {
                this.Src = Src;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
