/*
 * Holds a paged list of balance change records: a count, plus a list of DataBean entries, each
 * describing one change with the balance before and after it, user limits and several timestamps.
 * Apart from getChangeNumber, every accessor stores or returns its field as it is. Any formatting
 * or arithmetic on the string balances is therefore left to callers.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.util.List;

public class UnallocatedDaysBean extends BaseResponse {

    private int count;
    /**
     * Null until set. getData returns the same list reference that was passed to setData, so a
     * caller's edits to it are seen by later readers of this bean.
     */
    private List<DataBean> data;

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One change record. The change amount, the balances and the user counts are kept as strings,
     * so nothing here parses or validates them as numbers.
     */
    public static class DataBean {

        /**
         * Raw amount as stored. Read it through getChangeNumber, which may add a sign.
         */
        private String changeNumber;
        private String insertPersonName;
        /**
         * Together with afterUnallocatedBalance, this gives the balance on either side of the
         * change. No check here ties their difference to changeNumber.
         */
        private String beforeUnallocatedBalance;
        private String afterUnallocatedBalance;
        /**
         * validEndDate, changeTime, insertTime and updateTime are primitive longs, so a value that
         * was never set reads as 0 rather than null.
         */
        private long validEndDate;
        private String id;
        private long changeTime;
        private long insertTime;
        private String insertUserId;
        private String businessId;
        private String changeType;
        private String unallocatedBalance;
        /**
         * workingUserNumber and maximumUserNumber are both strings, and nothing here compares them
         * or keeps one within the other.
         */
        private String workingUserNumber;
        private String maximumUserNumber;
        private long updateTime;

        public String getId() {
            return id;
        }

        // Positive changes are shown with a leading "+"
        public String getChangeNumber() {
            // TextUtils.isEmpty covers both null and "", and both come back unchanged. Any other
            // value without a leading minus is treated as non-negative.
            if (!TextUtils.isEmpty(changeNumber)
                    && !changeNumber.startsWith("-")) {
                // For example, "5" becomes "+5" and "0" becomes "+0". A new string is built on
                // each call, and the field itself still holds "5".
                return "+" + changeNumber;
            }
            // Reached for null, "" and negatives such as "-3", which come back exactly as stored.
            return changeNumber;
        }

        public void setChangeNumber(String changeNumber) {
            this.changeNumber = changeNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(long changeTime) {
            this.changeTime = changeTime;
        }

        public String getInsertUserId() {
            return insertUserId;
        }

        public void setInsertUserId(String insertUserId) {
            this.insertUserId = insertUserId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public String getUnallocatedBalance() {
            return unallocatedBalance;
        }

        public void setUnallocatedBalance(String unallocatedBalance) {
            this.unallocatedBalance = unallocatedBalance;
        }

        public String getBeforeUnallocatedBalance() {
            return beforeUnallocatedBalance;
        }

        public void setBeforeUnallocatedBalance(String beforeUnallocatedBalance) {
            this.beforeUnallocatedBalance = beforeUnallocatedBalance;
        }

        public String getAfterUnallocatedBalance() {
            return afterUnallocatedBalance;
        }

        public void setAfterUnallocatedBalance(String afterUnallocatedBalance) {
            this.afterUnallocatedBalance = afterUnallocatedBalance;
        }

        public String getWorkingUserNumber() {
            return workingUserNumber;
        }

        public void setWorkingUserNumber(String workingUserNumber) {
            this.workingUserNumber = workingUserNumber;
        }

        public String getMaximumUserNumber() {
            return maximumUserNumber;
        }

        public void setMaximumUserNumber(String maximumUserNumber) {
            this.maximumUserNumber = maximumUserNumber;
        }

        public long getValidEndDate() {
            return validEndDate;
        }

        public void setValidEndDate(long validEndDate) {
            this.validEndDate = validEndDate;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public void setInsertPersonName(String insertPersonName) {
            this.insertPersonName = insertPersonName;
        }
    }
}
