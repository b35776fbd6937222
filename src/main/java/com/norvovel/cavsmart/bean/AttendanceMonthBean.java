/*
 * Holds one person's attendance for a month as a list of day rows, on top of whatever BaseResponse
 * holds. Each DataBean row carries the clock-in and clock-out status texts for its day, the rule
 * id and the leave record ids. isNormal folds the two statuses into a three-way code.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.util.List;

public class AttendanceMonthBean extends BaseResponse {
    private String person_name;
    private String person_id;
    /**
     * One entry per day row as received. The list is returned as stored, null if never set, and is
     * neither sorted nor checked for missing days.
     */
    private List<DataBean> data;
    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * attendance_day_statistics_id : 8b25cabfa2a8f9ee75d902a0ab47adf7
         * in_push_card_status : 未到岗
         * out_push_card_status : 未到岗
         * attendance_rules_id : 77590ADDA0CF39BEDB8EEB428AEC6FF1
         * leave_define_id :
         * leave_pm_define_id :
         * day : 2020-12-14
         * business_id : 325DBF355DC56CACC3F5E8EEE4E9337C
         */

        private String attendance_day_statistics_id;
        private String in_push_card_status;
        private String out_push_card_status;
        private String attendance_rules_id;
        private String leave_define_id;
        private String leave_pm_define_id;
        /**
         * A plain string; no date parsing happens in this class.
         */
        private String day;
        private String business_id;
        /**
         * Spelled persion_id and distinct from the outer person_id. Nothing here copies one into
         * the other, so each has to be filled on its own.
         */
        private String persion_id;

        public String getPersion_id() {
            return persion_id;
        }

        public void setPersion_id(String persion_id) {
            this.persion_id = persion_id;
        }

        public String getAttendance_day_statistics_id() {
            return attendance_day_statistics_id;
        }

        public void setAttendance_day_statistics_id(String attendance_day_statistics_id) {
            this.attendance_day_statistics_id = attendance_day_statistics_id;
        }

        public String getIn_push_card_status() {
            return in_push_card_status;
        }

        public void setIn_push_card_status(String in_push_card_status) {
            this.in_push_card_status = in_push_card_status;
        }

        /**
         * Returns 0 when both statuses are empty or null, 1 only when both equal "到岗" exactly, and
         * -1 in every other case. Example: in "到岗" with out "未到岗" gives -1. In "到岗" with out empty
         * also gives -1, because only two empty statuses give 0.
         */
        public int isNormal(){
            if(TextUtils.isEmpty(in_push_card_status)&&TextUtils.isEmpty(out_push_card_status)){
                return 0;
            }else{
                if(!TextUtils.isEmpty(in_push_card_status)&&in_push_card_status.equals("到岗")&&!TextUtils.isEmpty(out_push_card_status)&&out_push_card_status.equals("到岗")){
                    return 1;
                }
            }
            return -1;
        }

        public String getAttendance_rules_id() {
            return attendance_rules_id;
        }

        public void setAttendance_rules_id(String attendance_rules_id) {
            this.attendance_rules_id = attendance_rules_id;
        }

        public String getLeave_define_id() {
            return leave_define_id;
        }

        public void setLeave_define_id(String leave_define_id) {
            this.leave_define_id = leave_define_id;
        }

        public String getOut_push_card_status() {
            return out_push_card_status;
        }

        public void setOut_push_card_status(String out_push_card_status) {
            this.out_push_card_status = out_push_card_status;
        }

        public String getLeave_pm_define_id() {
            return leave_pm_define_id;
        }

        public void setLeave_pm_define_id(String leave_pm_define_id) {
            this.leave_pm_define_id = leave_pm_define_id;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }
    }
}
