/*
 * Holds a list of ReimbursementItemsBean entries of three Strings each. Because show() returns the
 * name, an entry can go wherever an OnnShowListener is accepted.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * app加载所有费用报销项目
 */

public class ReimBursementBean extends BaseResponse {

    private List<ReimbursementItemsBean> reimbursementItems;

    public List<ReimbursementItemsBean> getReimbursementItems() {
        return reimbursementItems;
    }

    public void setReimbursementItems(List<ReimbursementItemsBean> reimbursementItems) {
        this.reimbursementItems = reimbursementItems;
    }

    public static class ReimbursementItemsBean implements OnnShowListener {
        private String reimbursementItemsName;
        /**
         * The sort value is text, so compareTo orders "10" before "9"; parse it to an int for
         * numeric order. Nothing here sorts the list itself.
         */
        private String reimbursementItemsSort;
        private String reimbursementItemsId;

        public String getReimbursementItemsName() {
            return reimbursementItemsName;
        }

        public void setReimbursementItemsName(String reimbursementItemsName) {
            this.reimbursementItemsName = reimbursementItemsName;
        }

        public String getReimbursementItemsSort() {
            return reimbursementItemsSort;
        }

        public void setReimbursementItemsSort(String reimbursementItemsSort) {
            this.reimbursementItemsSort = reimbursementItemsSort;
        }

        public String getReimbursementItemsId() {
            return reimbursementItemsId;
        }

        public void setReimbursementItemsId(String reimbursementItemsId) {
            this.reimbursementItemsId = reimbursementItemsId;
        }

        /**
         * Returns the same value as getReimbursementItemsName, which is null until that name is
         * set.
         */
        @Override
        public String show() {
            return reimbursementItemsName;
        }
    }
}
