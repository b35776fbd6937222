/*
 * Models one day of attendance for a person, on top of whatever BaseResponse holds: clock-in
 * times, rule times, leave or outing records and a further time list. Three of the lists share
 * TimeListBean. That type pairs a time with string tags, which isIn, isStart, isOneDay and isAm
 * test, and getT turns its full timestamp into a long through TimeFormat. DefineMapBean carries
 * one leave record with its applicant, dates, type and approval state. Every list getter returns
 * the stored list, null if it was never set, and nothing here fills one list from another.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.utils.TimeFormat;

import java.util.List;

public class AttendDayPersonBean extends BaseResponse {
    /**
     * Shares its element type with rules_times and timeList, so one TimeListBean can be placed in
     * any of the three lists without conversion.
     */
    private List<TimeListBean> pushcard_times;
    private List<TimeListBean> rules_times;
    /**
     * Leave or outing records, each with its period given as leave_start_date and leave_end_date
     * strings.
     */
    private List<DefineMapBean> defineList;
    /**
     * Nothing in this class builds timeList from the other lists; it holds whatever the setter
     * receives.
     */
    private List<TimeListBean> timeList;

    public List<TimeListBean> getPushcard_times() {
        return pushcard_times;
    }

    public void setPushcard_times(List<TimeListBean> pushcard_times) {
        this.pushcard_times = pushcard_times;
    }

    public List<TimeListBean> getRules_times() {
        return rules_times;
    }

    public void setRules_times(List<TimeListBean> rules_times) {
        this.rules_times = rules_times;
    }

    public List<DefineMapBean> getDefineList() {
        return defineList;
    }

    public void setDefineList(List<DefineMapBean> defineList) {
        this.defineList = defineList;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * One leave or outing record. Every field is a string except leave_date_length, so dates and
     * states come through unparsed.
     */
    public static class DefineMapBean {
        /**
         * define_id : DD757D7A91FF304398D1779D60778C14
         * insert_time : 2020-12-15 12:00:06
         * applicant_id : 254CEA472014F64F86A678DE20A09A36
         * leave_type : EDEBB7007E5CD6BBCD99E92FB74A455D
         * leave_date_length : 1.0
         * leave_start_date : 2020-11-25 09:00:03
         * leave_end_date : 2020-11-25 17:00:24
         * work_content :
         * work_content_img :
         * business_id : C81A250DD6C969D5EC850DE0F94EE42E
         * product_sources : 1
         * product_outgoing_reason : 1
         * leaveTypeName : 探亲假
         * reference_flow_id : 6209EBE581EC3542B65CEA48F1A65785
         * rouse_state : 1
         * is_change_confirm : 1
         */

        private String define_id;
        private String insert_time;
        private String person_name;
        private String now_approvers;
        private String applicant_id;
        private String leave_type;
        /**
         * As a primitive double this starts at 0.0, so a zero length and an unset one read the
         * same.
         */
        private double leave_date_length;
        private String leave_start_date;
        private String leave_end_date;
        private String work_content;
        private String work_content_img;
        private String business_id;
        private String product_sources;
        private String product_outgoing_reason;
        private String leaveTypeName;
        private String reference_flow_id;
        private String is_change_confirm;
        /**
         * The state flags are strings, so callers compare them as text, not as numbers.
         */
        private String rouse_state;
        private String onlyone;
        private String state;
        private String customer_id;

        public String getLeave_start_date() {
            return leave_start_date;
        }

        public void setLeave_start_date(String leave_start_date) {
            this.leave_start_date = leave_start_date;
        }

        public String getProduct_outgoing_reason() {
            return product_outgoing_reason;
        }

        public void setProduct_outgoing_reason(String product_outgoing_reason) {
            this.product_outgoing_reason = product_outgoing_reason;
        }

        public String getRouse_state() {
            return rouse_state;
        }

        public void setRouse_state(String rouse_state) {
            this.rouse_state = rouse_state;
        }

        public String getIs_change_confirm() {
            return is_change_confirm;
        }

        public void setIs_change_confirm(String is_change_confirm) {
            this.is_change_confirm = is_change_confirm;
        }

        public String getDefine_id() {
            return define_id;
        }

        public void setDefine_id(String define_id) {
            this.define_id = define_id;
        }

        public String getOnlyone() {
            return onlyone;
        }

        public void setOnlyone(String onlyone) {
            this.onlyone = onlyone;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getNow_approvers() {
            return now_approvers;
        }

        public void setNow_approvers(String now_approvers) {
            this.now_approvers = now_approvers;
        }

        public String getApplicant_id() {
            return applicant_id;
        }

        public void setApplicant_id(String applicant_id) {
            this.applicant_id = applicant_id;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }


        public String getWork_content_img() {
            return work_content_img;
        }

        public void setWork_content_img(String work_content_img) {
            this.work_content_img = work_content_img;
        }

        public String getLeave_end_date() {
            return leave_end_date;
        }

        public void setLeave_end_date(String leave_end_date) {
            this.leave_end_date = leave_end_date;
        }

        public String getWork_content() {
            return work_content;
        }

        public void setWork_content(String work_content) {
            this.work_content = work_content;
        }

        public String getProduct_sources() {
            return product_sources;
        }

        public void setProduct_sources(String product_sources) {
            this.product_sources = product_sources;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getReference_flow_id() {
            return reference_flow_id;
        }

        public void setReference_flow_id(String reference_flow_id) {
            this.reference_flow_id = reference_flow_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public double getLeave_date_length() {
            return leave_date_length;
        }

        public void setLeave_date_length(double leave_date_length) {
            this.leave_date_length = leave_date_length;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }
    }

    /**
     * One time point with its display parts (week, clock time, full timestamp, date text) and the
     * string tags that the boolean helpers test.
     */
    public static class TimeListBean {
        /**
         * week : 周4
         * time : 07:30
         * timeAll : 2020-12-10 07:30
         * timeAllDate : 2020年12月10日
         * flag : AE463EFAE520BA9DC2C7E57DDBD2F1ED
         */

        private String week;
        /**
         * time holds only the clock part, while timeAll holds the full stamp. getT reads timeAll
         * alone, so setting only time does not change what getT returns.
         */
        private String time;
        private String timeAll;
        private String timeAllDate;
        private String flag;
        /**
         * Read as "am" or "apm" by the checks below; any other value, including null, makes both
         * isAm and isOneDay false.
         */
        private String mType;
        /**
         * isIn compares this with "in".
         */
        private String inOrOutType;
        /**
         * isStart compares this with "start".
         */
        private String startOrEndType;
        /**
         * Set by the constructor; setLable can replace it later.
         */
        private String lable;

        /**
         * Prints all nine fields, and a null field appears as the text null.
         */
        @Override
        public String toString() {
            return "TimeListBean{" +
                    "week='" + week + '\'' +
                    ", time='" + time + '\'' +
                    ", timeAll='" + timeAll + '\'' +
                    ", timeAllDate='" + timeAllDate + '\'' +
                    ", flag='" + flag + '\'' +
                    ", mType='" + mType + '\'' +
                    ", inOrOutType='" + inOrOutType + '\'' +
                    ", startOrEndType='" + startOrEndType + '\'' +
                    ", lable='" + lable + '\'' +
                    '}';
        }

        /**
         * This is the only declared constructor, so Java code must pass a label to create an
         * entry; every other field stays null until set.
         */
        public TimeListBean(String lable) {
            this.lable = lable;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getmType() {
            return mType;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        public String getInOrOutType() {
            return inOrOutType;
        }

        public void setInOrOutType(String inOrOutType) {
            this.inOrOutType = inOrOutType;
        }

        public String getStartOrEndType() {
            return startOrEndType;
        }

        /**
         * equals is called on the literal, so a null inOrOutType gives false instead of throwing.
         * isStart, isOneDay and isAm use the same pattern.
         */
        public boolean isIn() {
            return "in".equals(inOrOutType);
        }

        public boolean isStart() {
            return "start".equals(startOrEndType);
        }

        /**
         * True only for "apm", so an entry tagged "am" does not count as a whole day here.
         */
        public boolean isOneDay(){
            return "apm".equals(mType);
        }

        /**
         * True only for exactly "am"; "pm" and "apm" both give false.
         */
        public boolean isAm(){
            return "am".equals(mType);
        }

        public void setStartOrEndType(String startOrEndType) {
            this.startOrEndType = startOrEndType;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimeAll() {
            return timeAll;
        }

        public void setTimeAll(String timeAll) {
            this.timeAll = timeAll;
        }

        public String getTimeAllDate() {
            return timeAllDate;
        }

        public void setTimeAllDate(String timeAllDate) {
            this.timeAllDate = timeAllDate;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Parses timeAll through TimeFormat.dateToLong on every call, so for a null or malformed
         * timeAll the result is whatever that helper returns.
         */
        public long getT() {
            return TimeFormat.dateToLong(timeAll);
        }
    }
}
