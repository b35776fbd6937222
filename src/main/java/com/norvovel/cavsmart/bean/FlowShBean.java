/*
 * Lists the workflow items waiting to be examined, under the key list. Each row gives the
 * applicant, the customer, the work content, a preformatted insert time and a state name ready for
 * display. Nothing in a row is decoded here.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of workflowExamineList: the workflows to examine.
 */
public class FlowShBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String applicantName;
        private String customerName;
        /**
         * The only id field a row carries.
         */
        private String defineId;
        private String insertTimeStr;
        private String stateName;
        private String workContent;

        public String getApplicantName() {
            return applicantName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDefineId() {
            return defineId;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public String getStateName() {
            return stateName;
        }

        public String getWorkContent() {
            return workContent;
        }
    }
}
