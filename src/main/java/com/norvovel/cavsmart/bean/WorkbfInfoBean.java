/*
 * Holds one structured result: a summary object of per-metric figures plus eleven lists of
 * per-person rows, all built from plain fields with public getters and setters. The outer class
 * extends BaseResponse and adds one WorkBriefingDetailBean and the lists. Each list name shares a
 * prefix with a Number, Medal and Ranking triple inside the summary, but only the names tie them
 * together. No method computes or checks anything: every accessor reads or writes one field, every
 * field starts as null, and all figures are held as String, so parsing and validation are left to
 * callers.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Adds the summary and the per-person lists to whatever BaseResponse carries; no constructor is
 * declared, so only the implicit no-argument one exists and every field below begins as null.
 */
public class WorkbfInfoBean extends BaseResponse {

    /**
     * Per-metric summary; it stays null until setWorkBriefingDetail runs, so callers reading its
     * fields must check it first.
     */
    private WorkBriefingDetailBean workBriefingDetail;
    /**
     * First of eleven List fields with the same element type; each has a prefix matching a Number,
     * Medal and Ranking triple in WorkBriefingDetailBean, and none gets a default empty list.
     */
    private List<DetailListBean> maintainCustomerDetailList;
    private List<DetailListBean> submissionWorklogDetailList;
    private List<DetailListBean> studyTimeLengthDetailList;
    /**
     * Shares the addCustomer prefix with addCustomerNumber, addCustomerMedal and
     * addCustomerRanking; nothing in this class keeps the list length and that number in
     * agreement.
     */
    private List<DetailListBean> addCustomerDetailList;
    private List<DetailListBean> worklogTotalWordDetailList;
    private List<DetailListBean> transactionCustomerDetailList;
    private List<DetailListBean> addWorkflowDetailList;
    /**
     * The attendance prefix pairs with attendanceNumber, attendanceMedal and attendanceRanking;
     * the six standalone counts such as belate and lackcard have no list here.
     */
    private List<DetailListBean> attendanceDetailList;
    private List<DetailListBean> studyResultsDetailList;
    private List<DetailListBean> studyNumberDetailList;
    /**
     * Last list field; a new metric in the same scheme needs a list here, its accessor pair, and a
     * matching triple in WorkBriefingDetailBean.
     */
    private List<DetailListBean> handleWorkflowDetailList;

    /**
     * Returns the held object itself, so changing its fields through the result also changes this
     * bean.
     */
    public WorkBriefingDetailBean getWorkBriefingDetail() {
        return workBriefingDetail;
    }

    /**
     * Keeps the passed reference as is; passing null clears the summary.
     */
    public void setWorkBriefingDetail(WorkBriefingDetailBean workBriefingDetail) {
        this.workBriefingDetail = workBriefingDetail;
    }

    /**
     * Returns the stored list without copying, so adding or removing rows through it alters this
     * bean; it returns null, not an empty list, when nothing was set.
     */
    public List<DetailListBean> getMaintainCustomerDetailList() {
        return maintainCustomerDetailList;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up here; the
     * same holds for every list setter below.
     */
    public void setMaintainCustomerDetailList(List<DetailListBean> maintainCustomerDetailList) {
        this.maintainCustomerDetailList = maintainCustomerDetailList;
    }

    public List<DetailListBean> getSubmissionWorklogDetailList() {
        return submissionWorklogDetailList;
    }

    public void setSubmissionWorklogDetailList(List<DetailListBean> submissionWorklogDetailList) {
        this.submissionWorklogDetailList = submissionWorklogDetailList;
    }

    /**
     * As with the other list getters, a caller iterating the result needs a null check before a
     * for-each loop, because an unset field makes the loop throw NullPointerException.
     */
    public List<DetailListBean> getStudyTimeLengthDetailList() {
        return studyTimeLengthDetailList;
    }

    public void setStudyTimeLengthDetailList(List<DetailListBean> studyTimeLengthDetailList) {
        this.studyTimeLengthDetailList = studyTimeLengthDetailList;
    }

    public List<DetailListBean> getAddCustomerDetailList() {
        return addCustomerDetailList;
    }

    public void setAddCustomerDetailList(List<DetailListBean> addCustomerDetailList) {
        this.addCustomerDetailList = addCustomerDetailList;
    }

    public List<DetailListBean> getWorklogTotalWordDetailList() {
        return worklogTotalWordDetailList;
    }

    public void setWorklogTotalWordDetailList(List<DetailListBean> worklogTotalWordDetailList) {
        this.worklogTotalWordDetailList = worklogTotalWordDetailList;
    }

    public List<DetailListBean> getTransactionCustomerDetailList() {
        return transactionCustomerDetailList;
    }

    public void setTransactionCustomerDetailList(List<DetailListBean> transactionCustomerDetailList) {
        this.transactionCustomerDetailList = transactionCustomerDetailList;
    }

    public List<DetailListBean> getAddWorkflowDetailList() {
        return addWorkflowDetailList;
    }

    public void setAddWorkflowDetailList(List<DetailListBean> addWorkflowDetailList) {
        this.addWorkflowDetailList = addWorkflowDetailList;
    }

    /**
     * Independent of getAttendanceMedal and the related summary counts; reading one says nothing
     * about whether the others were set.
     */
    public List<DetailListBean> getAttendanceDetailList() {
        return attendanceDetailList;
    }

    public void setAttendanceDetailList(List<DetailListBean> attendanceDetailList) {
        this.attendanceDetailList = attendanceDetailList;
    }

    public List<DetailListBean> getStudyResultsDetailList() {
        return studyResultsDetailList;
    }

    public void setStudyResultsDetailList(List<DetailListBean> studyResultsDetailList) {
        this.studyResultsDetailList = studyResultsDetailList;
    }

    public List<DetailListBean> getStudyNumberDetailList() {
        return studyNumberDetailList;
    }

    public void setStudyNumberDetailList(List<DetailListBean> studyNumberDetailList) {
        this.studyNumberDetailList = studyNumberDetailList;
    }

    public List<DetailListBean> getHandleWorkflowDetailList() {
        return handleWorkflowDetailList;
    }

    /**
     * Last list setter; setters can run in any order and any number of times, and the last call
     * for a field wins.
     */
    public void setHandleWorkflowDetailList(List<DetailListBean> handleWorkflowDetailList) {
        this.handleWorkflowDetailList = handleWorkflowDetailList;
    }

    /**
     * Flat record of summary figures: eleven prefixes, each with Number, Medal and Ranking fields,
     * plus six standalone counts, all as String with no parsing or range checks.
     */
    public static class WorkBriefingDetailBean {

        /**
         * Standalone count with no Medal or Ranking partner, like belate, lackcard, leavearly,
         * reissue_card_count and rest.
         */
        private String absenteeism;
        private String addCustomerMedal;
        /**
         * Held as text, so numeric use needs parsing first: Integer.parseInt("12") yields 12,
         * while null or an empty string makes parseInt throw NumberFormatException.
         */
        private String addCustomerNumber;
        /**
         * Compared as strings, ranking values order wrongly past one digit: "10".compareTo("9") is
         * negative because '1' precedes '9', so rank 10 would sort ahead of rank 9 unless parsed.
         */
        private String addCustomerRanking;
        private String addWorkflowMedal;
        private String addWorkflowNumber;
        private String addWorkflowRanking;
        private String attendanceMedal;
        private String attendanceNumber;
        private String attendanceRanking;
        private String belate;
        private String handleWorkflowMedal;
        private String handleWorkflowNumber;
        private String handleWorkflowRanking;
        private String lackcard;
        private String leavearly;
        private String maintainCustomerMedal;
        private String maintainCustomerNumber;
        private String maintainCustomerRanking;
        /**
         * The only underscore name; bean-property tools derive the property name from
         * getReissue_card_count and setReissue_card_count, so renaming the field or its accessors
         * changes that property name.
         */
        private String reissue_card_count;
        private String rest;
        private String studyNumberMedal;
        private String studyNumberNumber;
        private String studyNumberRanking;
        private String studyResultsMedal;
        private String studyResultsNumber;
        private String studyResultsRanking;
        private String studyTimeLengthMedal;
        private String studyTimeLengthNumber;
        private String studyTimeLengthRanking;
        private String submissionWorklogMedal;
        private String submissionWorklogNumber;
        private String submissionWorklogRanking;
        private String transactionCustomerMedal;
        private String transactionCustomerNumber;
        private String transactionCustomerRanking;
        private String worklogTotalWordMedal;
        private String worklogTotalWordNumber;
        private String worklogTotalWordRanking;

        /**
         * Accessors do not follow field order; each reads or writes only the field it is named
         * after, so reordering them changes nothing at run time.
         */
        public String getSubmissionWorklogNumber() {
            return submissionWorklogNumber;
        }

        public void setSubmissionWorklogNumber(String submissionWorklogNumber) {
            this.submissionWorklogNumber = submissionWorklogNumber;
        }

        public String getHandleWorkflowMedal() {
            return handleWorkflowMedal;
        }

        public void setHandleWorkflowMedal(String handleWorkflowMedal) {
            this.handleWorkflowMedal = handleWorkflowMedal;
        }

        public String getTransactionCustomerNumber() {
            return transactionCustomerNumber;
        }

        public void setTransactionCustomerNumber(String transactionCustomerNumber) {
            this.transactionCustomerNumber = transactionCustomerNumber;
        }

        public String getHandleWorkflowRanking() {
            return handleWorkflowRanking;
        }

        public void setHandleWorkflowRanking(String handleWorkflowRanking) {
            this.handleWorkflowRanking = handleWorkflowRanking;
        }

        public String getAttendanceMedal() {
            return attendanceMedal;
        }

        public void setAttendanceMedal(String attendanceMedal) {
            this.attendanceMedal = attendanceMedal;
        }

        public String getTransactionCustomerRanking() {
            return transactionCustomerRanking;
        }

        public void setTransactionCustomerRanking(String transactionCustomerRanking) {
            this.transactionCustomerRanking = transactionCustomerRanking;
        }

        public String getWorklogTotalWordNumber() {
            return worklogTotalWordNumber;
        }

        public void setWorklogTotalWordNumber(String worklogTotalWordNumber) {
            this.worklogTotalWordNumber = worklogTotalWordNumber;
        }

        public String getMaintainCustomerMedal() {
            return maintainCustomerMedal;
        }

        public void setMaintainCustomerMedal(String maintainCustomerMedal) {
            this.maintainCustomerMedal = maintainCustomerMedal;
        }

        /**
         * Returns the lackcard field unchanged; the lower-case form of the accessor name gives a
         * bean property also called lackcard.
         */
        public String getLackcard() {
            return lackcard;
        }

        public void setLackcard(String lackcard) {
            this.lackcard = lackcard;
        }

        public String getAttendanceRanking() {
            return attendanceRanking;
        }

        public void setAttendanceRanking(String attendanceRanking) {
            this.attendanceRanking = attendanceRanking;
        }

        /**
         * getBelate maps to a property named belate; switching the accessor to camel case would
         * change that property name for any tool that reads it.
         */
        public String getBelate() {
            return belate;
        }

        public void setBelate(String belate) {
            this.belate = belate;
        }

        public String getTransactionCustomerMedal() {
            return transactionCustomerMedal;
        }

        public void setTransactionCustomerMedal(String transactionCustomerMedal) {
            this.transactionCustomerMedal = transactionCustomerMedal;
        }

        public String getStudyTimeLengthMedal() {
            return studyTimeLengthMedal;
        }

        public void setStudyTimeLengthMedal(String studyTimeLengthMedal) {
            this.studyTimeLengthMedal = studyTimeLengthMedal;
        }

        public String getReissue_card_count() {
            return reissue_card_count;
        }

        public void setReissue_card_count(String reissue_card_count) {
            this.reissue_card_count = reissue_card_count;
        }

        public String getAddWorkflowMedal() {
            return addWorkflowMedal;
        }

        public void setAddWorkflowMedal(String addWorkflowMedal) {
            this.addWorkflowMedal = addWorkflowMedal;
        }

        public String getAddWorkflowNumber() {
            return addWorkflowNumber;
        }

        public void setAddWorkflowNumber(String addWorkflowNumber) {
            this.addWorkflowNumber = addWorkflowNumber;
        }

        public String getWorklogTotalWordMedal() {
            return worklogTotalWordMedal;
        }

        public void setWorklogTotalWordMedal(String worklogTotalWordMedal) {
            this.worklogTotalWordMedal = worklogTotalWordMedal;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        /**
         * attendanceNumber is separate from the six standalone counts; no code here sums them or
         * checks one against the others.
         */
        public String getAttendanceNumber() {
            return attendanceNumber;
        }

        public void setAttendanceNumber(String attendanceNumber) {
            this.attendanceNumber = attendanceNumber;
        }

        public String getStudyNumberNumber() {
            return studyNumberNumber;
        }

        public void setStudyNumberNumber(String studyNumberNumber) {
            this.studyNumberNumber = studyNumberNumber;
        }

        public String getSubmissionWorklogMedal() {
            return submissionWorklogMedal;
        }

        public void setSubmissionWorklogMedal(String submissionWorklogMedal) {
            this.submissionWorklogMedal = submissionWorklogMedal;
        }

        public String getAddCustomerMedal() {
            return addCustomerMedal;
        }

        public void setAddCustomerMedal(String addCustomerMedal) {
            this.addCustomerMedal = addCustomerMedal;
        }

        public String getHandleWorkflowNumber() {
            return handleWorkflowNumber;
        }

        public void setHandleWorkflowNumber(String handleWorkflowNumber) {
            this.handleWorkflowNumber = handleWorkflowNumber;
        }

        public String getStudyResultsMedal() {
            return studyResultsMedal;
        }

        public void setStudyResultsMedal(String studyResultsMedal) {
            this.studyResultsMedal = studyResultsMedal;
        }

        public String getStudyTimeLengthNumber() {
            return studyTimeLengthNumber;
        }

        public void setStudyTimeLengthNumber(String studyTimeLengthNumber) {
            this.studyTimeLengthNumber = studyTimeLengthNumber;
        }

        public String getAddCustomerRanking() {
            return addCustomerRanking;
        }

        public void setAddCustomerRanking(String addCustomerRanking) {
            this.addCustomerRanking = addCustomerRanking;
        }

        public String getMaintainCustomerRanking() {
            return maintainCustomerRanking;
        }

        public void setMaintainCustomerRanking(String maintainCustomerRanking) {
            this.maintainCustomerRanking = maintainCustomerRanking;
        }

        public String getStudyNumberMedal() {
            return studyNumberMedal;
        }

        public void setStudyNumberMedal(String studyNumberMedal) {
            this.studyNumberMedal = studyNumberMedal;
        }

        public String getSubmissionWorklogRanking() {
            return submissionWorklogRanking;
        }

        public void setSubmissionWorklogRanking(String submissionWorklogRanking) {
            this.submissionWorklogRanking = submissionWorklogRanking;
        }

        public String getAbsenteeism() {
            return absenteeism;
        }

        public void setAbsenteeism(String absenteeism) {
            this.absenteeism = absenteeism;
        }

        public String getStudyTimeLengthRanking() {
            return studyTimeLengthRanking;
        }

        public void setStudyTimeLengthRanking(String studyTimeLengthRanking) {
            this.studyTimeLengthRanking = studyTimeLengthRanking;
        }

        public String getMaintainCustomerNumber() {
            return maintainCustomerNumber;
        }

        public void setMaintainCustomerNumber(String maintainCustomerNumber) {
            this.maintainCustomerNumber = maintainCustomerNumber;
        }

        public String getStudyResultsNumber() {
            return studyResultsNumber;
        }

        public void setStudyResultsNumber(String studyResultsNumber) {
            this.studyResultsNumber = studyResultsNumber;
        }

        public String getAddCustomerNumber() {
            return addCustomerNumber;
        }

        public void setAddCustomerNumber(String addCustomerNumber) {
            this.addCustomerNumber = addCustomerNumber;
        }

        public String getWorklogTotalWordRanking() {
            return worklogTotalWordRanking;
        }

        public void setWorklogTotalWordRanking(String worklogTotalWordRanking) {
            this.worklogTotalWordRanking = worklogTotalWordRanking;
        }

        public String getStudyResultsRanking() {
            return studyResultsRanking;
        }

        public void setStudyResultsRanking(String studyResultsRanking) {
            this.studyResultsRanking = studyResultsRanking;
        }

        public String getAddWorkflowRanking() {
            return addWorkflowRanking;
        }

        public void setAddWorkflowRanking(String addWorkflowRanking) {
            this.addWorkflowRanking = addWorkflowRanking;
        }

        public String getStudyNumberRanking() {
            return studyNumberRanking;
        }

        public void setStudyNumberRanking(String studyNumberRanking) {
            this.studyNumberRanking = studyNumberRanking;
        }

        public String getLeavearly() {
            return leavearly;
        }

        /**
         * Last accessor of the summary; the class declares no equals, hashCode or toString, so two
         * summaries with equal fields are still unequal under equals.
         */
        public void setLeavearly(String leavearly) {
            this.leavearly = leavearly;
        }
    }

    /**
     * One row of a per-person list: a count, an identifier and a display name, each a String that
     * stays null until set.
     */
    public static class DetailListBean {

        /**
         * Count kept as text; to sort rows by it, parse it first, because String order puts counts
         * 9, 10 and 2 in the order "10", "2", "9".
         */
        private String countNumber;
        /**
         * Identifier as String; no equals or hashCode is defined, so two rows with the same
         * personId are distinct in a HashSet or with List.contains.
         */
        private String personId;
        private String personName;

        /**
         * Returns the stored name as is, which may be null or empty; callers showing it need their
         * own fallback.
         */
        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(String countNumber) {
            this.countNumber = countNumber;
        }

        public String getPersonId() {
            return personId;
        }

        /**
         * Stores the id without trimming or checks; rows with the same id can sit in one list
         * because nothing here compares them.
         */
        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }
}
