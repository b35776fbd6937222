/*
 * Carries a list of records under a BaseResponse. Each RecordListBean is a flat set of string
 * fields that links an entry to a customer_id and a person, along with a description, an insert
 * time and a file reference. Nothing here parses, orders or filters the records; the getters hand
 * back exactly what was set.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CustomerServerBean extends BaseResponse {


    /**
     * Null until set; getRecordList returns this same list object, not a copy.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Does not implement Serializable, so Java serialization of a RecordListBean throws
     * NotSerializableException.
     */
    public static class RecordListBean {

        /**
         * is_record, onlyone and programmestate are Strings, not booleans or ints, so any test of
         * them has to compare text; an absent key leaves them null.
         */
        private String is_record;
        private String onlyone;
        private String programmestate;
        private String recept_describe;
        private String person_id;
        private String person_name;
        private String recept_id;
        private String customer_id;
        private String insert_time;
        /**
         * Kept as a string; this class does not read or check whatever it refers to.
         */
        private String programme_file;


        public String getRecept_id() {
            return recept_id;
        }

        public void setRecept_id(String recept_id) {
            this.recept_id = recept_id;
        }

        public String getRecept_describe() {
            return recept_describe;
        }

        public void setRecept_describe(String recept_describe) {
            this.recept_describe = recept_describe;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getIs_record() {
            return is_record;
        }

        public void setIs_record(String is_record) {
            this.is_record = is_record;
        }

        public String getOnlyone() {
            return onlyone;
        }

        public void setOnlyone(String onlyone) {
            this.onlyone = onlyone;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getProgrammestate() {
            return programmestate;
        }

        public void setProgrammestate(String programmestate) {
            this.programmestate = programmestate;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getProgramme_file() {
            return programme_file;
        }

        public void setProgramme_file(String programme_file) {
            this.programme_file = programme_file;
        }
    }
}
