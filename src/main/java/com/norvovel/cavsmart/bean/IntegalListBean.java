/*
 * One page of point-change rows. The only logic is in getChangeNumber, which adds a sign for
 * display. The balance stays raw text, and insertTime is a plain long.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Reply of getScoreList: one page of point changes of the company account, newest first.
 */
public class IntegalListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String changeType;
        private String changeNumber;
        private String accumulatedPointsBalance;
        private long insertTime;

        public String getId() {
            return id;
        }

        public String getChangeType() {
            return changeType;
        }

        /**
         * Gains get a leading "+", as UnallocatedDaysBean does: "5" gives "+5", "-3" stays "-3".
         */
        public String getChangeNumber() {
            // Null or empty values come back unchanged, and the stored field is never modified, so
            // repeated calls never stack signs: "+5" stays "+5".
            if (!TextUtils.isEmpty(changeNumber) && !changeNumber.startsWith("-") && !changeNumber.startsWith("+")) {
                return "+" + changeNumber;
            }
            return changeNumber;
        }

        public String getAccumulatedPointsBalance() {
            return accumulatedPointsBalance;
        }

        public long getInsertTime() {
            return insertTime;
        }
    }
}
