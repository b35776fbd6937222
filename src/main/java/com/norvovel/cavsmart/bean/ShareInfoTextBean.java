/*
 * Holds a shared-info set's texts as DataBean rows. Each row carries its own id and the set id, a
 * title, the body, the last editor's name, the edit time as preformatted text and the read flag.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of selectSharedinfoTextList: one page of the texts of a shared-info set. content is an
 * HTML fragment; isread is "N" while the current user has not opened the text.
 */
public class ShareInfoTextBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sharedinfoTextId;
        private String sharedinfoSetId;
        private String title;
        /**
         * Raw HTML, so a plain text setter would show the tags literally; display it through an
         * HTML-aware view or parser.
         */
        private String content;
        private String updatePersonName;
        /**
         * Time kept as display text rather than a number, so sorting by time needs parsing first.
         */
        private String updateTimeStr;
        private String isread;

        public String getSharedinfoTextId() {
            return sharedinfoTextId;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public String getIsread() {
            return isread;
        }
    }
}
