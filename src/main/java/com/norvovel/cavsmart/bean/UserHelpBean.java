/*
 * Carries a list of help entries along with a total count. Each ListBean describes one entry: a
 * title, an image, a video and its length, an ordering key, and insert and update metadata. Every
 * field, including the times, the sort key and the isUsing flag, is a String, so parsing and
 * comparison are left to callers.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class UserHelpBean extends BaseResponse {

    /**
     * Set independently of list, and nothing here keeps it equal to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No field here is derived or checked. Each getter returns exactly what its setter stored, or
     * null if the setter never ran.
     */
    public static class ListBean {

        private String insertTime;
        private String usehelpVideo;
        /**
         * A String rather than a boolean, and this class gives no meaning to its values.
         */
        private String isUsing;
        private String usehelpImg;
        private String updatePersonId;
        /**
         * Held as text, so comparing it directly orders "10" before "9". Convert it first if
         * numeric order is needed.
         */
        private String sort;
        private String updateTime;
        private String usehelpTitle;
        private String insertPersonId;
        private String usehelpId;
        /**
         * Kept in whatever text form it was set with; no unit or format is applied here.
         */
        private String usehelpVideoTime;

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUsehelpVideo() {
            return usehelpVideo;
        }

        public void setUsehelpVideo(String usehelpVideo) {
            this.usehelpVideo = usehelpVideo;
        }

        public String getIsUsing() {
            return isUsing;
        }

        public void setIsUsing(String isUsing) {
            this.isUsing = isUsing;
        }

        public String getUsehelpImg() {
            return usehelpImg;
        }

        public void setUsehelpImg(String usehelpImg) {
            this.usehelpImg = usehelpImg;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUsehelpTitle() {
            return usehelpTitle;
        }

        public void setUsehelpTitle(String usehelpTitle) {
            this.usehelpTitle = usehelpTitle;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public String getUsehelpId() {
            return usehelpId;
        }

        public void setUsehelpId(String usehelpId) {
            this.usehelpId = usehelpId;
        }

        public String getUsehelpVideoTime() {
            return usehelpVideoTime;
        }

        public void setUsehelpVideoTime(String usehelpVideoTime) {
            this.usehelpVideoTime = usehelpVideoTime;
        }
    }
}
