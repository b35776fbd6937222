/*
 * Carries one department's attendance rule set in a response that extends BaseResponse.
 * DepRuleBean holds the department ids, status and take_time as strings, plus a list of
 * RuleListBean entries, each pairing a week number with its RuleBean time windows. It also holds
 * clock_approver as JSON text, which getSHList turns into SHMan objects on demand. The RuleBean
 * getters for the four time windows return only the first five characters of the stored text,
 * while the setters store the full text. So a value read back differs from what was set whenever
 * it is longer than five characters.
 */
package com.norvovel.cavsmart.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchRulesBean extends BaseResponse {

    /**
     * Null until set, and it must be non-null before any nested getter below can be reached.
     */
    private DepRuleBean depRule;

    public DepRuleBean getDepRule() {
        return depRule;
    }

    public void setDepRule(DepRuleBean depRule) {
        this.depRule = depRule;
    }

    public static class DepRuleBean {

        private String department_id;
        private String attendance_rules_department_id;
        private String status;
        private String take_time;
        private String clock_approver;
        private String attendance_rules_id;
        private List<RuleListBean> ruleList;

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getClock_approver() {
            return clock_approver;
        }

        /**
         * Builds a new Gson and parses clock_approver on every call, so each call returns a fresh
         * list, and edits to it never reach clock_approver. A null clock_approver gives null, and
         * text that is not a JSON array of SHMan objects throws JsonSyntaxException. Gson fills
         * SHMan fields by name, so keys such as approverId and row must match those field names.
         */
        public List<SHMan> getSHList() {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<SHMan> element type at runtime. A
            // plain List.class would lose it, and Gson would then produce untyped maps instead of
            // SHMan objects.
            List<SHMan> shMen = gson.fromJson(clock_approver, new TypeToken<List<SHMan>>() {
            }.getType());
            return shMen;
        }

        public void setClock_approver(String clock_approver) {
            this.clock_approver = clock_approver;
        }

        public String getAttendance_rules_id() {
            return attendance_rules_id;
        }

        public void setAttendance_rules_id(String attendance_rules_id) {
            this.attendance_rules_id = attendance_rules_id;
        }

        public String getTake_time() {
            return take_time;
        }

        public void setTake_time(String take_time) {
            this.take_time = take_time;
        }

        public String getAttendance_rules_department_id() {
            return attendance_rules_department_id;
        }

        public void setAttendance_rules_department_id(String attendance_rules_department_id) {
            this.attendance_rules_department_id = attendance_rules_department_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        /**
         * Groups the rules that apply to one week value. The same week number also appears on each
         * RuleBean, and nothing here checks that the two agree.
         */
        public static class RuleListBean {

            private int week;
            private List<RuleBean> rule;

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public List<RuleBean> getRule() {
                return rule;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            public static class RuleBean {
                public RuleBean(){

                }

                /**
                 * Copies each field through its getter except out_time_start, which is read
                 * straight from the field. So in_time_end, out_time_end and in_time_start arrive
                 * cut to five characters, while out_time_start keeps its full text. A source whose
                 * in_time_end, out_time_end or in_time_start is null or shorter than five
                 * characters makes this constructor throw.
                 */
                public RuleBean(RuleBean ruleBean){
                    this.in_time_end=ruleBean.getIn_time_end();
                    this.out_time_end=ruleBean.getOut_time_end();
                    this.week=ruleBean.getWeek();
                    this.is_out_push_card=ruleBean.getIs_out_push_card();
                    this.is_public_holiday=ruleBean.getIs_public_holiday();
                    this.attendance_rules_detail_id=ruleBean.getAttendance_rules_detail_id();
                    this.is_in_push_card=ruleBean.getIs_in_push_card();
                    this.type=ruleBean.getType();
                    this.attendance_rules_id=ruleBean.getAttendance_rules_id();
                    this.in_time_start=ruleBean.getIn_time_start();
                    this.out_time_start=ruleBean.out_time_start;
                }

                private String in_time_end;
                private String out_time_end;
                private int week;
                private String is_out_push_card;
                private String is_public_holiday;
                private String attendance_rules_detail_id;
                private String is_in_push_card;
                private String type;
                private String attendance_rules_id;
                private String in_time_start;
                private String out_time_start;

                /**
                 * substring(0,5) keeps the first five characters, so "08:30:00" returns "08:30". A
                 * null field throws NullPointerException, and a shorter one throws
                 * StringIndexOutOfBoundsException.
                 */
                public String getIn_time_end() {
                    return in_time_end.substring(0,5);
                }

                public void setIn_time_end(String in_time_end) {
                    this.in_time_end = in_time_end;
                }

                /**
                 * Same five-character cut as getIn_time_end, with the same exceptions on null or
                 * short text.
                 */
                public String getOut_time_end() {
                    return out_time_end.substring(0,5);
                }

                public void setOut_time_end(String out_time_end) {
                    this.out_time_end = out_time_end;
                }

                public int getWeek() {
                    return week;
                }

                public void setWeek(int week) {
                    this.week = week;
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

                public String getAttendance_rules_detail_id() {
                    return attendance_rules_detail_id;
                }

                public void setAttendance_rules_detail_id(String attendance_rules_detail_id) {
                    this.attendance_rules_detail_id = attendance_rules_detail_id;
                }

                public String getIs_in_push_card() {
                    return is_in_push_card;
                }

                public void setIs_in_push_card(String is_in_push_card) {
                    this.is_in_push_card = is_in_push_card;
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

                /**
                 * Same five-character cut and exceptions as getIn_time_end.
                 */
                public String getIn_time_start() {
                    return in_time_start.substring(0,5);
                }

                public void setIn_time_start(String in_time_start) {
                    this.in_time_start = in_time_start;
                }

                /**
                 * Same five-character cut and exceptions as getIn_time_end.
                 */
                public String getOut_time_start() {
                    return out_time_start.substring(0,5);
                }

                public void setOut_time_start(String out_time_start) {
                    this.out_time_start = out_time_start;
                }
            }
        }
    }
}
