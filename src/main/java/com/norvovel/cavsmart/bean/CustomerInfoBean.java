/*
 * Groups one customer detail record with the lists that arrive beside it: a nested CustomersBean
 * for the customer, lists of state, remark and ly entries, an authority flag, and three strings
 * stored without parsing. Every member is a plain getter/setter pair, so nothing is validated,
 * derived or kept in sync between fields. Of the classes in this file, only CustomersBean declares
 * Serializable; the outer class and the other nested beans declare no such interface here.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerInfoBean extends BaseResponse {

    /**
     * Null until setCustomers runs; callers reading through getCustomers() must check for that
     * first, or every CustomersBean getter is called on null.
     */
    private CustomersBean customers;
    /**
     * A primitive boolean, so if it is never set it reads false, which looks the same as an
     * explicit false.
     */
    private boolean hasAuthority;
    /**
     * typeList, needIdListStr and needListStr are single Strings even where the name says list;
     * this class never splits or parses them, so any format is up to whoever fills or reads them.
     */
    private String typeList;
    /**
     * The element type is the nested LyListBean, not CustomerFromBean.LyBean, even though both
     * carry the same fields; lists of the two types cannot be assigned to each other.
     */
    private List<LyListBean> lyList;
    private String needIdListStr;
    /**
     * This needListStr is separate from CustomersBean.needListStr; setting one leaves the other
     * unchanged.
     */
    private String needListStr;

    public String getTypeList() {
        return typeList;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public String getNeedIdListStr() {
        return needIdListStr;
    }

    public void setNeedIdListStr(String needIdListStr) {
        this.needIdListStr = needIdListStr;
    }

    public String getNeedListStr() {
        return needListStr;
    }

    public void setNeedListStr(String needListStr) {
        this.needListStr = needListStr;
    }

    /**
     * stateList and remarksList are declared after the accessors above them; Java resolves
     * instance fields across the whole class body, so their placement has no effect on behaviour.
     */
    private List<StateListBean> stateList;
    private List<RemarksListBean> remarksList;

    public CustomersBean getCustomers() {
        return customers;
    }

    /**
     * Stores the reference, so later setter calls on the passed CustomersBean also change what
     * getCustomers returns.
     */
    public void setCustomers(CustomersBean customers) {
        this.customers = customers;
    }

    public boolean isHasAuthority() {
        return hasAuthority;
    }

    public void setHasAuthority(boolean hasAuthority) {
        this.hasAuthority = hasAuthority;
    }


    /**
     * Returns the stored list reference; edits through it change this bean, and null means
     * setLyList was never called or was called with null.
     */
    public List<LyListBean> getLyList() {
        return lyList;
    }

    public void setLyList(List<LyListBean> lyList) {
        this.lyList = lyList;
    }


    /**
     * Same sharing rule as getLyList: there is no copy on get or set.
     */
    public List<StateListBean> getStateList() {
        return stateList;
    }

    public void setStateList(List<StateListBean> stateList) {
        this.stateList = stateList;
    }

    public List<RemarksListBean> getRemarksList() {
        return remarksList;
    }

    /**
     * Replaces the whole remarks list; there is no method here to add a single remark, so callers
     * add through the list from getRemarksList, which throws NullPointerException while that list
     * is null.
     */
    public void setRemarksList(List<RemarksListBean> remarksList) {
        this.remarksList = remarksList;
    }

    /**
     * Implements Serializable, so Java serialization needs every field to be serializable at
     * runtime; the Strings, ints and boolean are, and receptionistList needs both the list object
     * and each element to be. No serialVersionUID is declared, so the runtime computes one from
     * the class shape; adding, removing or retyping a field here makes earlier serialized
     * instances fail to load with InvalidClassException.
     */
    public static class CustomersBean implements Serializable {

        private String qq;
        private String construction_district;

        public String getRemarks() {
            return remarks;
        }

        /**
         * Stores remarks as given; it is separate from the RemarksListBean entries in the outer
         * remarksList.
         */
        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        private String remarks;
        /**
         * current_contact_id and current_contact_name are set separately; the bean does not
         * resolve one from the other.
         */
        private String current_contact_id;
        private String customer_designer_contact;
        /**
         * after_public_send_message, before_public_send_message, hide_customer, hide_customer_tel
         * and hide_customer_maintenance_record are ints, so each reads 0 when never set, and no
         * setter checks the range of what it stores.
         */
        private int after_public_send_message;
        /**
         * authority is a String on the customer, while the outer class has the boolean
         * hasAuthority; they are separate fields and nothing derives one from the other.
         */
        private String authority;
        private int before_public_send_message;
        private String business_id;
        private String customer_add;
        private String need_type_name;
        /**
         * Name fields such as customer_type_name, customer_state_name and ly_name sit beside ids
         * (customer_type_id, customer_state_id, ly_id) with no code linking them; setting an id
         * leaves its name as it was, so both must be set to stay consistent.
         */
        private String customer_type_id;
        private String customer_id;
        private String using_flag;
        /**
         * customerLevelId and customerLevelName use camelCase among underscore names; each
         * accessor follows its own field's spelling, e.g. getCustomerLevelId beside
         * getCustomer_state_id.
         */
        private String customerLevelId;
        private int hide_customer;
        private String customer_introducer_contact;
        /**
         * customer_tel and customer_tel2 are two independent strings; nothing here checks their
         * format or copies one into the other.
         */
        private String customer_tel;
        /**
         * publicCustomer is a primitive boolean read through isPublicCustomer, the JavaBeans form
         * for booleans, so it reads false when never set; property lookup by name through
         * JavaBeans introspection depends on that is/set pairing.
         */
        private boolean publicCustomer;
        private String customer_state_id;
        private String customerLevelName;
        /**
         * ly_id and ly_name on the customer are separate from the lyList entries; no code here
         * checks that ly_id matches any entry in lyList.
         */
        private String ly_name;
        private String insert_user_id;
        private int hide_customer_tel;
        private String update_person_id;
        /**
         * insert_time, update_time, recept_date and contract_date each have a separate *_str
         * field; the two are set independently, so changing one never updates its twin and they
         * can disagree.
         */
        private String insert_time;
        private String customer_introducer;
        private String update_time;
        private String ly_id;
        /**
         * last_update_time has no *_str companion, unlike insert_time and update_time.
         */
        private String last_update_time;
        private String current_contact_name;
        private String customer_contacts;
        /**
         * qitaNeedRemarks and qitaNeedTypeId are two more independent strings beside
         * need_type_name and needListStr; nothing here combines them.
         */
        private String qitaNeedRemarks;
        private String insert_person_name;
        private String update_user_id;
        private String qitaNeedTypeId;
        private String recept_date;
        private String customer_state_name;
        private String customer_designer_company;
        private String customer_type_name;
        private String program_engineer_name;
        private String insert_person_id;
        /**
         * receptionist_id and receptionist_name are single values kept apart from
         * receptionistList; nothing here keeps them in step.
         */
        private String receptionist_id;
        private String receptionist_name;
        private String customer_designer;
        private String technic_engineer_name;
        private String program_engineer_id;
        private String contract_date;
        private String customer_name;
        private int hide_customer_maintenance_record;
        private String contract_date_str;
        private String customer_contacts_tel;
        private String customer_email;
        private String customer_tel2;
        private String technic_engineer_id;
        private String customer_introducer_company;
        /**
         * wechar, qq and customer_email are free strings; no format is checked on set.
         */
        private String wechar;
        private String recept_date_str;
        private String insert_time_str;
        private String update_time_str;


        /**
         * Declared as List<?>: readers see elements only as Object and must cast, and the compiler
         * rejects adding anything other than null through this type.
         */
        private List<?> receptionistList;

        public String getNeedListStr() {
            return needListStr;
        }

        public void setNeedListStr(String needListStr) {
            this.needListStr = needListStr;
        }

        private String needListStr;

        public String getTechnic_engineer_id() {
            return technic_engineer_id;
        }

        public void setTechnic_engineer_id(String technic_engineer_id) {
            this.technic_engineer_id = technic_engineer_id;
        }

        public String getRecept_date_str() {
            return recept_date_str;
        }

        public void setRecept_date_str(String recept_date_str) {
            this.recept_date_str = recept_date_str;
        }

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

        public String getRecept_date() {
            return recept_date;
        }

        public void setRecept_date(String recept_date) {
            this.recept_date = recept_date;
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

        /**
         * Stores any int as given, negatives included; nothing restricts it to 0 or 1.
         */
        public void setHide_customer_maintenance_record(int hide_customer_maintenance_record) {
            this.hide_customer_maintenance_record = hide_customer_maintenance_record;
        }


        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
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

        public String getReceptionist_name() {
            return receptionist_name;
        }

        public void setReceptionist_name(String receptionist_name) {
            this.receptionist_name = receptionist_name;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }


        /**
         * Hands back the list reference stored by setReceptionistList, so callers share it; null
         * until set.
         */
        public List<?> getReceptionistList() {
            return receptionistList;
        }

        /**
         * Accepts a list of any element type. No copy is made, so later changes by the caller show
         * up here and in any serialized form written afterwards.
         */
        public void setReceptionistList(List<?> receptionistList) {
            this.receptionistList = receptionistList;
        }
    }

    /**
     * A plain holder for one state entry; it does not implement Serializable, unlike
     * CustomersBean, so Java serialization of it on its own fails with NotSerializableException.
     */
    public static class StateListBean {
        private String customer_state_describe;
        private String customer_state_prop;
        /**
         * customer_state_name and customer_state_id mirror the same-named fields on CustomersBean,
         * but nothing links them; a customer's state name is not refreshed from this list.
         */
        private String customer_state_name;
        private String customer_state_id;
        /**
         * Kept as a String, so ordering by it with String.compareTo is textual: "10" comes before
         * "9" because '1' precedes '9'.
         */
        private String customer_state_sort;

        public String getCustomer_state_prop() {
            return customer_state_prop;
        }

        public void setCustomer_state_prop(String customer_state_prop) {
            this.customer_state_prop = customer_state_prop;
        }

        public String getCustomer_state_describe() {
            return customer_state_describe;
        }

        public void setCustomer_state_describe(String customer_state_describe) {
            this.customer_state_describe = customer_state_describe;
        }

        public String getCustomer_state_name() {
            return customer_state_name;
        }

        public void setCustomer_state_name(String customer_state_name) {
            this.customer_state_name = customer_state_name;
        }

        public String getCustomer_state_id() {
            return customer_state_id;
        }

        public void setCustomer_state_id(String customer_state_id) {
            this.customer_state_id = customer_state_id;
        }

        public String getCustomer_state_sort() {
            return customer_state_sort;
        }

        public void setCustomer_state_sort(String customer_state_sort) {
            this.customer_state_sort = customer_state_sort;
        }
    }

    /**
     * One remark entry; like StateListBean it does not implement Serializable and has no behaviour
     * beyond its accessors.
     */
    public static class RemarksListBean {
        private String insert_user_id;
        private String remark_describe;
        private String insert_person_name;
        private String insert_person_id;
        private String customer_name;
        /**
         * customer_id and customer_name are stored apart from CustomersBean's fields and never
         * compared with them, so a list may hold remarks whose customer_id differs from
         * customers.customer_id.
         */
        private String customer_id;
        /**
         * last_date is a String with no parsing; comparing two values compares text, which orders
         * dates correctly only if they share a fixed, zero-padded layout.
         */
        private String last_date;
        private String remark_id;

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getRemark_describe() {
            return remark_describe;
        }

        public void setRemark_describe(String remark_describe) {
            this.remark_describe = remark_describe;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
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

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }

        public String getRemark_id() {
            return remark_id;
        }

        public void setRemark_id(String remark_id) {
            this.remark_id = remark_id;
        }
    }

    /**
     * Has the same six fields as CustomerFromBean.LyBean but does not implement OnnShowListener,
     * so it has no show() and cannot be passed where that interface is required.
     */
    public static class LyListBean {
        private String business_id;
        private String ly_describe;
        /**
         * using_flag is stored as a String, not a boolean; this class never interprets it.
         */
        private String using_flag;
        private String ly_name;
        private String ly_id;
        /**
         * ly_sort is an int while customer_state_sort is a String, so sorting by ly_sort is
         * numeric and sorting by customer_state_sort is textual; an unset ly_sort reads 0.
         */
        private int ly_sort;

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getLy_name() {
            return ly_name;
        }

        public void setLy_name(String ly_name) {
            this.ly_name = ly_name;
        }

        public String getLy_id() {
            return ly_id;
        }

        /**
         * Stores the id only; ly_name is not looked up, so callers set both for a consistent
         * entry.
         */
        public void setLy_id(String ly_id) {
            this.ly_id = ly_id;
        }

        public String getLy_describe() {
            return ly_describe;
        }

        public void setLy_describe(String ly_describe) {
            this.ly_describe = ly_describe;
        }

        public int getLy_sort() {
            return ly_sort;
        }

        public void setLy_sort(int ly_sort) {
            this.ly_sort = ly_sort;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }
    }
}
