/*
 * Holds a customer-list reply on top of BaseResponse: a count, three already-typed lists of
 * customer records, and one list that arrives as JSON text and is turned into objects only when
 * getList() is called. Each CustomerDraftList is a flat record of customer, contact, engineer and
 * audit fields, plus a nested list of ReceptionList entries. Both nested types are Serializable,
 * so a whole record, its reception list included, can go through Java serialization. The getters
 * and setters only read and write fields. Nothing here fills one list from another, keeps count in
 * step with any list size, or converts the date strings.
 */
package com.norvovel.cavsmart.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.utils.ILog;

import java.io.Serializable;
import java.util.List;

public class CustomerListBean extends BaseResponse {

    /**
     * Kept as its own value: it is not computed from, or checked against, the size of any list
     * below, so it may differ from them. It defaults to 0 when never set.
     */
    private int count;

    /**
     * Raw JSON text of a customer array rather than a parsed list; getList() parses it on demand,
     * while getCustomerDraftList() returns the text unchanged.
     */
    private String customerDraftList;

    /**
     * customerList, data and publicCustomerList are three separate lists of the same record type.
     * Each getter returns only its own field, so a caller reading the wrong one gets null rather
     * than another list's contents.
     */
    private List<CustomerDraftList> customerList;

    /**
     * Stays null unless set; getData() returns this same list object, not a copy, so changes made
     * through the returned list show up here.
     */
    private List<CustomerDraftList> data;

    /**
     * Holds its own records only; being in this list does not set the publicCustomer flag on any
     * record, since nothing in this class links the two.
     */
    private List<CustomerDraftList> publicCustomerList;


    public List<CustomerDraftList> getData() {
        return data;
    }

    public void setData(List<CustomerDraftList> data) {
        this.data = data;
    }

    public List<CustomerDraftList> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerDraftList> customerList) {
        this.customerList = customerList;
    }

    public String getCustomerDraftList() {
        return customerDraftList;
    }

    public void setCustomerDraftList(String customerDraftList) {
        this.customerDraftList = customerDraftList;
    }

    /**
     * Parses customerDraftList afresh on every call with a new Gson instance and returns a new
     * list each time, so edits to the result are not kept in this bean; call setCustomerDraftList
     * to change what later calls return. A null string gives a null result, and malformed JSON
     * makes Gson throw before anything is logged.
     */
    public List<CustomerDraftList> getList() {
        // The anonymous TypeToken subclass keeps the element type CustomerDraftList at runtime, so
        // Gson builds CustomerDraftList objects instead of generic maps; for a List target Gson
        // supplies an ArrayList.
        List<CustomerDraftList> list = new Gson().fromJson(customerDraftList, new TypeToken<List<CustomerDraftList>>() {
        }.getType());
        // Passes the raw text, not the parsed list, and only after parsing has succeeded; it reads
        // through the getter, so it sees the same value that was just parsed.
        ILog.json(getCustomerDraftList());
        return list;
    }

    public List<CustomerDraftList> getPublicCustomerList() {
        return publicCustomerList;
    }

    public void setPublicCustomerList(List<CustomerDraftList> publicCustomerList) {
        this.publicCustomerList = publicCustomerList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One customer record. Field names mix snake_case and camelCase (customerLevelName,
     * qitaNeedTypeId, publicCustomer); under Gson's default naming each field name must equal its
     * JSON key exactly, so renaming a field leaves it unfilled without any error.
     */
    public static class CustomerDraftList implements Serializable {

        /**
         * Every value here that is not an int, a boolean or a list, ids and times included, is
         * kept as a String exactly as received; no number or date is parsed in this class.
         */
        private String customer_name;
        private String customer_id;
        private String customer_contacts_tel;
        private String customer_contacts;
        private String ly_id;
        private String customer_email;
        private String customer_add;
        private String qq;
        private String wechar;
        private String ly_name;
        private String customer_state_id;
        private String customer_state_name;
        private String current_contact_id;
        private String current_contact_name;
        private String customer_introducer;
        private String customer_introducer_contact;
        private String customer_introducer_company;
        private String customerLevelName;
        private String customerLevelId;
        private String customer_type_id;
        private String customer_type_name;
        private String need_type_name;
        private String qitaNeedTypeId;
        private String qitaNeedRemarks;
        /**
         * after_public_send_message and before_public_send_message are ints, so a missing key
         * reads as 0 and cannot be told apart from an explicit 0; the class does not define what
         * the values mean.
         */
        private int after_public_send_message;
        private int before_public_send_message;
        private String receptionist_id;
        private String business_id;
        /**
         * insert_time, update_time and their _str partners are set independently, and neither is
         * derived from the other here, so code that changes one must also change the other if both
         * are read.
         */
        private String insert_time;
        private String update_time;
        private String update_person_id;
        private String insert_person_id;
        private String using_flag;
        private String technic_engineer_id;
        private String insert_time_str;
        private String update_time_str;
        /**
         * The three hide_ fields are plain ints that default to 0; this class applies nothing
         * based on them, so any effect depends entirely on callers reading these values.
         */
        private int hide_customer;
        private int hide_customer_maintenance_record;
        private int hide_customer_tel;
        private String customer_designer;
        private String customer_designer_contact;
        private String customer_designer_company;
        private String program_engineer_id;
        private String program_engineer_name;
        private String insert_user_id;
        private String insert_person_name;
        private String update_user_id;
        private String technic_engineer_name;
        private String customer_tel;
        /**
         * Nested entries for this record; its element type is Serializable so the list can be
         * serialized along with the record.
         */
        private List<ReceptionList> receptionistList;
        /**
         * recept_date, contract_date and their _str partners follow the same pattern as the insert
         * and update times: separate strings with no conversion between them.
         */
        private String recept_date;
        private String recept_date_str;
        private String construction_district;
        private String contract_date;
        private String contract_date_str;
        /**
         * A second telephone field next to customer_tel; the two are independent and neither falls
         * back to the other when empty.
         */
        private String customer_tel2;
        /**
         * Kept as a plain string; nothing in this class interprets it.
         */
        private String authority;
        private String last_update_time;

        /**
         * The only boolean in the record; it defaults to false, and its accessor is
         * isPublicCustomer rather than a get method, following the JavaBeans pattern for booleans.
         */
        private boolean publicCustomer;

        public String getCustomer_tel2() {
            return customer_tel2;
        }

        public void setCustomer_tel2(String customer_tel2) {
            this.customer_tel2 = customer_tel2;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getProgram_engineer_name() {
            return program_engineer_name;
        }

        public void setProgram_engineer_name(String program_engineer_name) {
            this.program_engineer_name = program_engineer_name;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public String getCustomer_state_id() {
            return customer_state_id;
        }

        public void setCustomer_state_id(String customer_state_id) {
            this.customer_state_id = customer_state_id;
        }

        public String getRecept_date_str() {
            return recept_date_str;
        }

        public void setRecept_date_str(String recept_date_str) {
            this.recept_date_str = recept_date_str;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public String getCurrent_contact_id() {
            return current_contact_id;
        }

        public void setCurrent_contact_id(String current_contact_id) {
            this.current_contact_id = current_contact_id;
        }

        public String getCustomer_designer_contact() {
            return customer_designer_contact;
        }

        public void setCustomer_designer_contact(String customer_designer_contact) {
            this.customer_designer_contact = customer_designer_contact;
        }

        public String getNeed_type_name() {
            return need_type_name;
        }

        public void setNeed_type_name(String need_type_name) {
            this.need_type_name = need_type_name;
        }

        public String getTechnic_engineer_id() {
            return technic_engineer_id;
        }

        public void setTechnic_engineer_id(String technic_engineer_id) {
            this.technic_engineer_id = technic_engineer_id;
        }

        public String getCustomer_introducer_company() {
            return customer_introducer_company;
        }

        public void setCustomer_introducer_company(String customer_introducer_company) {
            this.customer_introducer_company = customer_introducer_company;
        }

        public String getCustomer_type_id() {
            return customer_type_id;
        }

        public void setCustomer_type_id(String customer_type_id) {
            this.customer_type_id = customer_type_id;
        }

        public boolean isPublicCustomer() {
            return publicCustomer;
        }

        public void setPublicCustomer(boolean publicCustomer) {
            this.publicCustomer = publicCustomer;
        }

        public String getCustomer_designer() {
            return customer_designer;
        }

        public void setCustomer_designer(String customer_designer) {
            this.customer_designer = customer_designer;
        }

        public int getHide_customer_maintenance_record() {
            return hide_customer_maintenance_record;
        }

        public void setHide_customer_maintenance_record(int hide_customer_maintenance_record) {
            this.hide_customer_maintenance_record = hide_customer_maintenance_record;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getRecept_date() {
            return recept_date;
        }

        public void setRecept_date(String recept_date) {
            this.recept_date = recept_date;
        }

        public String getConstruction_district() {
            return construction_district;
        }

        public void setConstruction_district(String construction_district) {
            this.construction_district = construction_district;
        }

        public String getCustomerLevelId() {
            return customerLevelId;
        }

        public void setCustomerLevelId(String customerLevelId) {
            this.customerLevelId = customerLevelId;
        }

        public String getLy_id() {
            return ly_id;
        }

        public void setLy_id(String ly_id) {
            this.ly_id = ly_id;
        }

        public String getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(String last_update_time) {
            this.last_update_time = last_update_time;
        }

        public String getQitaNeedTypeId() {
            return qitaNeedTypeId;
        }

        public void setQitaNeedTypeId(String qitaNeedTypeId) {
            this.qitaNeedTypeId = qitaNeedTypeId;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        public String getProgram_engineer_id() {
            return program_engineer_id;
        }

        public void setProgram_engineer_id(String program_engineer_id) {
            this.program_engineer_id = program_engineer_id;
        }

        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getCustomer_email() {
            return customer_email;
        }

        public void setCustomer_email(String customer_email) {
            this.customer_email = customer_email;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getCustomer_contacts_tel() {
            return customer_contacts_tel;
        }

        public void setCustomer_contacts_tel(String customer_contacts_tel) {
            this.customer_contacts_tel = customer_contacts_tel;
        }

        public int getAfter_public_send_message() {
            return after_public_send_message;
        }

        public void setAfter_public_send_message(int after_public_send_message) {
            this.after_public_send_message = after_public_send_message;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public int getHide_customer_tel() {
            return hide_customer_tel;
        }

        public void setHide_customer_tel(int hide_customer_tel) {
            this.hide_customer_tel = hide_customer_tel;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getContract_date() {
            return contract_date;
        }

        public void setContract_date(String contract_date) {
            this.contract_date = contract_date;
        }

        public int getHide_customer() {
            return hide_customer;
        }

        public void setHide_customer(int hide_customer) {
            this.hide_customer = hide_customer;
        }

        public String getCustomer_introducer() {
            return customer_introducer;
        }

        public void setCustomer_introducer(String customer_introducer) {
            this.customer_introducer = customer_introducer;
        }

        public String getReceptionist_id() {
            return receptionist_id;
        }

        public void setReceptionist_id(String receptionist_id) {
            this.receptionist_id = receptionist_id;
        }

        public String getCustomer_state_name() {
            return customer_state_name;
        }

        public void setCustomer_state_name(String customer_state_name) {
            this.customer_state_name = customer_state_name;
        }

        public String getCustomer_type_name() {
            return customer_type_name;
        }

        public void setCustomer_type_name(String customer_type_name) {
            this.customer_type_name = customer_type_name;
        }

        public String getQitaNeedRemarks() {
            return qitaNeedRemarks;
        }

        public void setQitaNeedRemarks(String qitaNeedRemarks) {
            this.qitaNeedRemarks = qitaNeedRemarks;
        }

        public String getCustomer_designer_company() {
            return customer_designer_company;
        }

        public void setCustomer_designer_company(String customer_designer_company) {
            this.customer_designer_company = customer_designer_company;
        }

        public int getBefore_public_send_message() {
            return before_public_send_message;
        }

        public void setBefore_public_send_message(int before_public_send_message) {
            this.before_public_send_message = before_public_send_message;
        }

        public String getCustomer_introducer_contact() {
            return customer_introducer_contact;
        }

        public void setCustomer_introducer_contact(String customer_introducer_contact) {
            this.customer_introducer_contact = customer_introducer_contact;
        }

        public String getWechar() {
            return wechar;
        }

        public void setWechar(String wechar) {
            this.wechar = wechar;
        }

        public String getCustomer_add() {
            return customer_add;
        }

        public void setCustomer_add(String customer_add) {
            this.customer_add = customer_add;
        }

        public String getContract_date_str() {
            return contract_date_str;
        }

        public void setContract_date_str(String contract_date_str) {
            this.contract_date_str = contract_date_str;
        }

        public String getTechnic_engineer_name() {
            return technic_engineer_name;
        }

        public void setTechnic_engineer_name(String technic_engineer_name) {
            this.technic_engineer_name = technic_engineer_name;
        }

        public String getInsert_time_str() {
            return insert_time_str;
        }

        public void setInsert_time_str(String insert_time_str) {
            this.insert_time_str = insert_time_str;
        }

        public String getCustomer_contacts() {
            return customer_contacts;
        }

        public void setCustomer_contacts(String customer_contacts) {
            this.customer_contacts = customer_contacts;
        }

        public String getLy_name() {
            return ly_name;
        }

        public void setLy_name(String ly_name) {
            this.ly_name = ly_name;
        }

        public String getCustomerLevelName() {
            return customerLevelName;
        }

        public void setCustomerLevelName(String customerLevelName) {
            this.customerLevelName = customerLevelName;
        }

        public String getUpdate_time_str() {
            return update_time_str;
        }

        public void setUpdate_time_str(String update_time_str) {
            this.update_time_str = update_time_str;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public String getCurrent_contact_name() {
            return current_contact_name;
        }

        public void setCurrent_contact_name(String current_contact_name) {
            this.current_contact_name = current_contact_name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        /**
         * Returns the live list, not a copy, so callers that modify it change this record.
         */
        public List<ReceptionList> getReceptionistList() {
            return receptionistList;
        }

        public void setReceptionistList(List<ReceptionList> receptionistList) {
            this.receptionistList = receptionistList;
        }

        /**
         * One receptionist entry with a name, telephone and id, all strings. It must stay
         * Serializable, because CustomerDraftList is Serializable and holds a list of these; a
         * non-Serializable element in a non-empty list would make serializing the record fail with
         * NotSerializableException.
         */
        public static class ReceptionList implements Serializable {
            /**
             * These field names are camelCase, unlike most of CustomerDraftList, so under default
             * naming their JSON keys are camelCase too.
             */
            private String receptionistName;
            private String receptionistTel;
            private String receptionistId;

            public String getReceptionistName() {
                return receptionistName;
            }

            public void setReceptionistName(String receptionistName) {
                this.receptionistName = receptionistName;
            }

            public String getReceptionistTel() {
                return receptionistTel;
            }

            public void setReceptionistTel(String receptionistTel) {
                this.receptionistTel = receptionistTel;
            }

            public String getReceptionistId() {
                return receptionistId;
            }

            public void setReceptionistId(String receptionistId) {
                this.receptionistId = receptionistId;
            }
        }

    }
}
