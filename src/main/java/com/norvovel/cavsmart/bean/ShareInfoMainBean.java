/*
 * Holds a list of shared-information sets in a response that extends BaseResponse. Each entry is a
 * SsListBean with its name, type, sort value, unread count, visible role, and audit ids and times.
 * Values are stored and returned unchanged; nothing here sorts by sharedinfoSetSort or counts
 * unread items.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class ShareInfoMainBean extends BaseResponse {


    /**
     * Null until set. getSsList returns this same list object, so changes made through it affect
     * every holder of this bean.
     */
    private List<SsListBean> ssList;

    public List<SsListBean> getSsList() {
        return ssList;
    }

    public void setSsList(List<SsListBean> ssList) {
        this.ssList = ssList;
    }

    /**
     * Static, so entries can be built without an outer instance. Its fields are camelCase, unlike
     * the underscore names of the other beans, so a name-based mapper such as Gson would match
     * only keys spelled in camelCase here.
     */
    public static class SsListBean {

        private String createUserId;
        private String visibleRoleId;
        private String updateUserId;

        private String businessId;
        /**
         * updateTime and createTime are raw Strings, with no parsing or format check.
         */
        private String updateTime;
        /**
         * Primitive int, so a missing count reads as 0, the same as a set with nothing unread.
         */
        private int notReadCount;
        private String sharedinfoName;
        private String usingFlag;
        private String sharedinfoSetType;
        /**
         * Only stores the sort value; ordering the list by it is left to callers.
         */
        private int sharedinfoSetSort;
        private String createTime;
        private String sharedinfoSetId;
        /**
         * visibleRoleId and visibleRoleName are set separately and never checked against each
         * other.
         */
        private String visibleRoleName;

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getVisibleRoleId() {
            return visibleRoleId;
        }

        public void setVisibleRoleId(String visibleRoleId) {
            this.visibleRoleId = visibleRoleId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public String getSharedinfoName() {
            return sharedinfoName;
        }

        public void setSharedinfoName(String sharedinfoName) {
            this.sharedinfoName = sharedinfoName;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public String getSharedinfoSetType() {
            return sharedinfoSetType;
        }

        public void setSharedinfoSetType(String sharedinfoSetType) {
            this.sharedinfoSetType = sharedinfoSetType;
        }

        public int getSharedinfoSetSort() {
            return sharedinfoSetSort;
        }

        public void setSharedinfoSetSort(int sharedinfoSetSort) {
            this.sharedinfoSetSort = sharedinfoSetSort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public void setSharedinfoSetId(String sharedinfoSetId) {
            this.sharedinfoSetId = sharedinfoSetId;
        }

        public String getVisibleRoleName() {
            return visibleRoleName;
        }

        public void setVisibleRoleName(String visibleRoleName) {
            this.visibleRoleName = visibleRoleName;
        }
    }
}
