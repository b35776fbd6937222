/*
 * Holds a list of DataBean rows, each a flat record of fifteen String fields and one int week,
 * with getters and setters and no other behaviour. The list is null until setData runs and is
 * shared by reference with whoever set or fetched it. Nothing here parses or checks the times,
 * flags or week, so any meaning in them has to be worked out by the caller.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * 打卡规则
 */

public class PunchRulesBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * attendance_rules_id, attendance_rules_detail_id and attendance_rules_department_id are
     * separate strings, and nothing here checks that they belong together.
     */
    public static class DataBean {
        private String department_id;
        private String attendance_rules_detail_id;
        private String attendance_rules_id;
        private String type;
        /**
         * The four time bounds are kept as raw text. Comparing them with compareTo is
         * alphabetical, so "9:00" sorts after "10:00"; a correct comparison needs parsing or a
         * fixed-width format.
         */
        private String in_time_start;
        private String attendance_rules_department_id;
        private String in_time_end;
        private String out_time_end;
        /**
         * This flag, is_in_push_card and is_public_holiday are Strings, not booleans, so tests
         * must compare text with equals. A null flag makes a call like flag.equals(...) throw
         * NullPointerException.
         */
        private String is_out_push_card;
        private String is_public_holiday;
        private String clock_approver;
        private String is_in_push_card;
        private String out_time_start;
        /**
         * status is also free text, and this class enforces no set of allowed values for it.
         */
        private String status;

        /**
         * Stored text only: this class never builds it from the time fields above, so it can
         * disagree with them.
         */
        private String take_time_str;

        /**
         * An int, so an unset week reads 0, and nothing here limits its range.
         */
        private int week;

        public String getTake_time_str() {
            return take_time_str;
        }

        public void setTake_time_str(String take_time_str) {
            this.take_time_str = take_time_str;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getAttendance_rules_detail_id() {
            return attendance_rules_detail_id;
        }

        public void setAttendance_rules_detail_id(String attendance_rules_detail_id) {
            this.attendance_rules_detail_id = attendance_rules_detail_id;
        }

        public String getAttendance_rules_id() {
            return attendance_rules_id;
        }

        public void setAttendance_rules_id(String attendance_rules_id) {
            this.attendance_rules_id = attendance_rules_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIn_time_start() {
            return in_time_start;
        }

        public void setIn_time_start(String in_time_start) {
            this.in_time_start = in_time_start;
        }

        public String getAttendance_rules_department_id() {
            return attendance_rules_department_id;
        }

        public void setAttendance_rules_department_id(String attendance_rules_department_id) {
            this.attendance_rules_department_id = attendance_rules_department_id;
        }

        public String getIn_time_end() {
            return in_time_end;
        }

        public void setIn_time_end(String in_time_end) {
            this.in_time_end = in_time_end;
        }

        public String getOut_time_end() {
            return out_time_end;
        }

        public void setOut_time_end(String out_time_end) {
            this.out_time_end = out_time_end;
        }

        public String getIs_out_push_card() {
            return is_out_push_card;
        }

        public void setIs_out_push_card(String is_out_push_card) {
            this.is_out_push_card = is_out_push_card;
        }

        public String getIs_public_holiday() {
            return is_public_holiday;
        }

        public void setIs_public_holiday(String is_public_holiday) {
            this.is_public_holiday = is_public_holiday;
        }

        public String getClock_approver() {
            return clock_approver;
        }

        public void setClock_approver(String clock_approver) {
            this.clock_approver = clock_approver;
        }

        public String getIs_in_push_card() {
            return is_in_push_card;
        }

        public void setIs_in_push_card(String is_in_push_card) {
            this.is_in_push_card = is_in_push_card;
        }

        public String getOut_time_start() {
            return out_time_start;
        }

        public void setOut_time_start(String out_time_start) {
            this.out_time_start = out_time_start;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
