/*
 * Holds the parsed font list as one Info per font: its name, locale, size and three addresses. The
 * test server's list JSON uses the same key names as these fields.
 */
package com.prinerex.customifont.ifont.model;

import java.io.Serializable;
import java.util.List;

/**
 * A font list as the storage server sends it (font_list_xx.xml, JSON inside).
 */
public class FontModel {

    /**
     * Nothing here sets it, so it stays null until a list has been parsed into this object.
     */
    private List<Info> infos;

    public List<Info> getInfos() {
        return infos;
    }

    public static class Info implements Serializable {
        private String name;
        private String locale;
        /**
         * Size in bytes, held as a boxed Long so it can be null; the test lists send 2048 times
         * the font's position.
         */
        private Long size;
        private String purl;
        private String thumburl;
        private String url;

        public String getName() {
            return name;
        }

        public String getLocale() {
            return locale;
        }

        public Long getSize() {
            return size;
        }

        public String getPurl() {
            return purl;
        }

        public String getThumburl() {
            return thumburl;
        }

        public String getUrl() {
            return url;
        }
    }
}
