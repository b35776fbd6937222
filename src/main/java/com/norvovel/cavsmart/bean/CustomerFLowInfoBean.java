/*
 * Models a nested response: dataList holds modules, each module holds flowList entries, and each
 * entry holds a stepDefineList of SHMan values. Every level is a plain holder with getters and
 * setters. Counts such as customerFlowCount and authoritycount are stored as given rather than
 * derived from the lists, and isOpen is a plain boolean that starts false.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CustomerFLowInfoBean extends BaseResponse {
    /**
     * The same reference goes in and out through the accessors; null until setDataList runs.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * referenceFlowName	模块名
         * showName	自定义名
         * referenceFlowId	模块Id
         * onlyone	核心流程
         * referenceFlow	自定流程的新增，修改，删除控制权
         * usingFlag	启用标识
         */
        private String referenceFlow; /*客户流程名*/
        private List<FlowListBean> flowList;
        /**
         * FlowListBean also has an onlyone field; the two are separate, and no code here links a
         * module to its flows through them.
         */
        private String onlyone;
        private String usingFlag;
        /**
         * Stored as set; nothing compares it with flowList.size(), so a module can report 0 while
         * holding a non-null flowList, or the reverse.
         */
        private int customerFlowCount; /*流程数 判断是否有流程*/
        /**
         * Reads 0 for modules where it is unset; the class never sorts dataList by this value.
         */
        private int sort; /*排序*/
        private int authoritycount; /*客户流程权限数量*/
        private String referenceFlowId; /*客户流程模块ID*/
        private String showName; /*自定义模块名*/
        private String referenceFlowName; /*模块名*/
        /**
         * Starts false. The accessor pair isOpen()/setOpen() exposes a JavaBeans property named
         * open, while the field itself is named isOpen.
         */
        private boolean isOpen; /*是否展开(部分流程有)*/

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getReferenceFlowName() {
            return referenceFlowName;
        }

        public void setReferenceFlowName(String referenceFlowName) {
            this.referenceFlowName = referenceFlowName;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getReferenceFlowId() {
            return referenceFlowId;
        }

        public void setReferenceFlowId(String referenceFlowId) {
            this.referenceFlowId = referenceFlowId;
        }

        public int getAuthoritycount() {
            return authoritycount;
        }

        public void setAuthoritycount(int authoritycount) {
            this.authoritycount = authoritycount;
        }

        public int getCustomerFlowCount() {
            return customerFlowCount;
        }

        public void setCustomerFlowCount(int customerFlowCount) {
            this.customerFlowCount = customerFlowCount;
        }

        public String getOnlyone() {
            return onlyone;
        }

        public void setOnlyone(String onlyone) {
            this.onlyone = onlyone;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public String getReferenceFlow() {
            return referenceFlow;
        }

        public void setReferenceFlow(String referenceFlow) {
            this.referenceFlow = referenceFlow;
        }

        public List<FlowListBean> getFlowList() {
            return flowList;
        }

        public void setFlowList(List<FlowListBean> flowList) {
            this.flowList = flowList;
        }

        /**
         * One flow definition inside a module; stepDefineList may be null or empty, and nothing
         * checks its size against maxRow or maxColumn.
         */
        public static class FlowListBean {
            private String applicantId;
            private List<SHMan> stepDefineList; /*审核人列表*/
            private String defineId;
            /**
             * maxColumn and maxRow are ints that read 0 when unset.
             */
            private int maxColumn;
            private String onlyone;
            private String applicantName;
            private int maxRow; /*最大审批级别*/
            /**
             * Kept as text, not as a number or a date type.
             */
            private String insertTime; /*创建时间*/

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public String getDefineId() {
                return defineId;
            }

            public void setDefineId(String defineId) {
                this.defineId = defineId;
            }

            public int getMaxRow() {
                return maxRow;
            }

            public void setMaxRow(int maxRow) {
                this.maxRow = maxRow;
            }

            public String getOnlyone() {
                return onlyone;
            }

            public void setOnlyone(String onlyone) {
                this.onlyone = onlyone;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public void setApplicantName(String applicantName) {
                this.applicantName = applicantName;
            }

            public String getApplicantId() {
                return applicantId;
            }

            public void setApplicantId(String applicantId) {
                this.applicantId = applicantId;
            }

            public int getMaxColumn() {
                return maxColumn;
            }

            public void setMaxColumn(int maxColumn) {
                this.maxColumn = maxColumn;
            }

            public List<SHMan> getStepDefineList() {
                return stepDefineList;
            }

            public void setStepDefineList(List<SHMan> stepDefineList) {
                this.stepDefineList = stepDefineList;
            }

        }
    }
}
