/*
 * Holds one page of payment order records, where the only behaviour beyond storing values is
 * formatting a signed amount for display. The outer class keeps four paging counters and a list of
 * DataBean entries. Each entry stores its order fields and two nested records: a person record and
 * a second pay order record with its own fees. No call order is needed, but every reference field
 * reads as null, and every number as 0, until its setter has been called.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Adds the paging counters and the record list to the fields inherited from BaseResponse, and
 * holds no logic of its own.
 */
public class PayOrderListBean extends BaseResponse {

    /**
     * The four paging counters are plain ints with no cross-checks between them, so nothing here
     * keeps start plus count within recordsTotal, or recordsFiltered at or below recordsTotal.
     * Each counter is 0 until set.
     */
    private int recordsFiltered;
    private int start;
    private int count;
    private int recordsTotal;
    /**
     * Stays null until setData runs, so getData on a new instance returns null rather than an
     * empty list. Callers must check for null before iterating.
     */
    private List<DataBean> data;

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getData. A null argument is accepted and clears the field.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One payment order row: its scalar fields, a person record in bRightPerson, and a further
     * order record in businessPayOrderFb. Its only computed method is showOrderMoney.
     */
    public static class DataBean {

        /**
         * Two accessor pairs, getbRightPerson/setbRightPerson and getBRightPerson/setBRightPerson,
         * both read and write this one field. A value set through either pair is returned by both
         * getters.
         */
        private BRightPersonBean bRightPerson;

        /**
         * Returns the same reference as getBRightPerson, and null until a person record is
         * assigned.
         */
        public BRightPersonBean getbRightPerson() {
            return bRightPerson;
        }

        public void setbRightPerson(BRightPersonBean bRightPerson) {
            this.bRightPerson = bRightPerson;
        }

        /**
         * The identifiers and the order number are kept as strings and are never parsed or
         * compared in this class.
         */
        private String businessId;
        /**
         * Held as an int code that this class never interprets. It defaults to 0 when never set,
         * so 0 cannot be told apart from a missing value.
         */
        private int payMethod;
        private String payOrderNo;
        private String way;
        private String payOrderMedia;
        /**
         * Amounts are kept as text with no arithmetic here. showOrderMoney reads only
         * payOrderMoney, and the discount amount is returned exactly as stored.
         */
        private String payOrderMoney;
        private String payOrderDiscountMoney;
        private String payOrderManproduct;
        /**
         * Declared as Object, so it holds whatever is assigned without any type check. Callers
         * must test the runtime type before casting.
         */
        private Object serverip;
        /**
         * Both times are longs, so values too large for an int still fit. Each is 0 when never
         * set.
         */
        private long createTime;
        private long updateTime;
        private String createUser;
        /**
         * An int code that this class never interprets, with a default of 0.
         */
        private int payOrderStatus;
        /**
         * This String is a separate field from the Object-typed businessPayOrderId inside
         * BusinessPayOrderFbBean. Nothing here keeps the two equal.
         */
        private String businessPayOrderId;

        public String getBusinessPayOrderId() {
            return businessPayOrderId;
        }

        public void setBusinessPayOrderId(String businessPayOrderId) {
            this.businessPayOrderId = businessPayOrderId;
        }

        /**
         * The nested order record is null unless setBusinessPayOrderFb is called, so callers must
         * check for null before reading its fee fields.
         */
        private BusinessPayOrderFbBean businessPayOrderFb;


        public String getWay() {
            return way;
        }

        /**
         * Accepts any string, including null, with no validation.
         */
        public void setWay(String way) {
            this.way = way;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getPayOrderManproduct() {
            return payOrderManproduct;
        }

        public void setPayOrderManproduct(String payOrderManproduct) {
            this.payOrderManproduct = payOrderManproduct;
        }

        /**
         * Returns the raw stored text with no sign added. Use showOrderMoney for the display form.
         */
        public String getPayOrderMoney() {
            return payOrderMoney;
        }

        /**
         * Amount for display, prefixed with "+" unless it is already negative.
         */
        public String showOrderMoney(){
            // TextUtils.isEmpty is true for both null and "", so both fall through to the
            // empty-string branch, and startsWith is never called on null.
            if(!TextUtils.isEmpty(payOrderMoney)){
                // Only the first character is tested and nothing is trimmed. So "-3" is returned
                // as "-3", but " -3", with a leading space, goes to the other branch and becomes
                // "+ -3".
                if(payOrderMoney.startsWith("-")){
                    return payOrderMoney;
                }else {
                    // Any non-empty text that does not start with "-" gains a plus sign. For
                    // example, "12.50" becomes "+12.50", and "0" becomes "+0", because zero is not
                    // treated specially.
                    return "+" + payOrderMoney;
                }
            }else {
                // Every branch returns a non-null string, so callers can show the result without a
                // null check. A missing amount shows as blank.
                return "";
            }
        }

        /**
         * Stores the text unchecked, so a value that is not a number is still prefixed by
         * showOrderMoney later.
         */
        public void setPayOrderMoney(String payOrderMoney) {
            this.payOrderMoney = payOrderMoney;
        }

        /**
         * Returned exactly as stored, without the sign handling that showOrderMoney applies to the
         * main amount.
         */
        public String getPayOrderDiscountMoney() {
            return payOrderDiscountMoney;
        }

        public void setPayOrderDiscountMoney(String payOrderDiscountMoney) {
            this.payOrderDiscountMoney = payOrderDiscountMoney;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }


        /**
         * Returns the stored int code unchanged. It is 0 when the status was never set.
         */
        public int getPayOrderStatus() {
            return payOrderStatus;
        }

        public void setPayOrderStatus(int payOrderStatus) {
            this.payOrderStatus = payOrderStatus;
        }

        public String getPayOrderMedia() {
            return payOrderMedia;
        }

        public void setPayOrderMedia(String payOrderMedia) {
            this.payOrderMedia = payOrderMedia;
        }

        /**
         * Returns the stored int code unchanged. It is 0 when the method was never set.
         */
        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        /**
         * Returns the long unchanged, and no date conversion happens here.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        /**
         * Callers receive a plain Object and must cast it themselves.
         */
        public Object getServerip() {
            return serverip;
        }

        public void setServerip(Object serverip) {
            this.serverip = serverip;
        }


        /**
         * Returns null unless a nested order record was assigned.
         */
        public BusinessPayOrderFbBean getBusinessPayOrderFb() {
            return businessPayOrderFb;
        }

        public void setBusinessPayOrderFb(BusinessPayOrderFbBean businessPayOrderFb) {
            this.businessPayOrderFb = businessPayOrderFb;
        }

        /**
         * Shares its field with getbRightPerson, so the two getters always return the same
         * reference.
         */
        public BRightPersonBean getBRightPerson() {
            return bRightPerson;
        }

        public void setBRightPerson(BRightPersonBean bRightPerson) {
            this.bRightPerson = bRightPerson;
        }

        /**
         * Person record attached to an order. Only person_id and person_name are typed String, and
         * every other field is an Object passed through its accessors unchanged.
         */
        public static class BRightPersonBean {

            private Object by91;
            private Object by92;
            private Object by93;
            private Object by94;
            private Object by95;
            private Object by96;
            private Object valid_type;
            private Object valid_begin_date;
            private Object valid_end_date;
            private Object is_statistics_work_briefing;
            /**
             * One of the two String-typed fields here. Both are null until set.
             */
            private String person_id;
            private String person_name;
            private Object sex;
            private Object birthday;
            private Object pic;
            private Object icon;
            private Object mobiletelephone;
            private Object dep_id;
            private Object dep_address;
            private Object dep_code;
            private Object duty_id;
            private Object post_id;
            private Object dimission_flag;
            private Object satrap_flag;
            private Object leader_flag;
            private Object post_flag_1;
            private Object post_flag_2;
            private Object post_flag_3;
            private Object office_tel;
            private Object fax;
            private Object mail1;
            private Object mail2;
            private Object family_tel;
            private Object family_add;
            private Object family_code;
            private Object describe;
            private Object id_code;
            private Object pop3;
            private Object smtp;
            private Object mail_username;
            private Object mail_password;
            private Object mail_keep_flag;
            private Object person_sort;
            private Object business_id;
            private Object using_flag;
            private Object record_sort;
            private Object stand_code;
            private Object record_describe;
            private Object insert_user_id;
            private Object update_user_id;
            private Object insert_person_id;
            private Object insert_person_name;
            private Object insert_time;
            private Object update_person_id;
            private Object update_person_name;
            private Object update_time;
            private Object remark;
            private Object xt_cjsj;
            private Object xt_lrrid;
            private Object xt_lrrxm;
            private Object xt_lrsj;
            private Object xt_lrrbm;
            private Object xt_lrrbmid;
            private Object xt_lrip;
            private Object xt_zhxgrid;
            private Object xt_zhxgrxm;
            private Object xt_zhxgsj;
            private Object xt_zhxgrbm;
            private Object xt_zhxgrbmid;
            private Object xt_zhxgip;
            private Object xt_zxbz;
            private Object xt_zxyy;

            /**
             * Returns the stored id as a String, or null when none was assigned.
             */
            public String getPerson_id() {
                return person_id;
            }

            public void setPerson_id(String person_id) {
                this.person_id = person_id;
            }

            /**
             * Returns the stored name as a String, or null when none was assigned.
             */
            public String getPerson_name() {
                return person_name;
            }

            public void setPerson_name(String person_name) {
                this.person_name = person_name;
            }

            /**
             * Typed Object, like most fields in this record, so the caller must decide the runtime
             * type before use.
             */
            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            /**
             * No date parsing happens here; the value comes back exactly as stored.
             */
            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getPic() {
                return pic;
            }

            public void setPic(Object pic) {
                this.pic = pic;
            }

            public Object getIcon() {
                return icon;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public Object getMobiletelephone() {
                return mobiletelephone;
            }

            public void setMobiletelephone(Object mobiletelephone) {
                this.mobiletelephone = mobiletelephone;
            }

            public Object getDep_id() {
                return dep_id;
            }

            public void setDep_id(Object dep_id) {
                this.dep_id = dep_id;
            }

            public Object getDep_address() {
                return dep_address;
            }

            public void setDep_address(Object dep_address) {
                this.dep_address = dep_address;
            }

            public Object getDep_code() {
                return dep_code;
            }

            public void setDep_code(Object dep_code) {
                this.dep_code = dep_code;
            }

            public Object getDuty_id() {
                return duty_id;
            }

            public void setDuty_id(Object duty_id) {
                this.duty_id = duty_id;
            }

            public Object getPost_id() {
                return post_id;
            }

            public void setPost_id(Object post_id) {
                this.post_id = post_id;
            }

            public Object getDimission_flag() {
                return dimission_flag;
            }

            public void setDimission_flag(Object dimission_flag) {
                this.dimission_flag = dimission_flag;
            }

            public Object getSatrap_flag() {
                return satrap_flag;
            }

            public void setSatrap_flag(Object satrap_flag) {
                this.satrap_flag = satrap_flag;
            }

            public Object getLeader_flag() {
                return leader_flag;
            }

            public void setLeader_flag(Object leader_flag) {
                this.leader_flag = leader_flag;
            }

            public Object getPost_flag_1() {
                return post_flag_1;
            }

            public void setPost_flag_1(Object post_flag_1) {
                this.post_flag_1 = post_flag_1;
            }

            public Object getPost_flag_2() {
                return post_flag_2;
            }

            public void setPost_flag_2(Object post_flag_2) {
                this.post_flag_2 = post_flag_2;
            }

            public Object getPost_flag_3() {
                return post_flag_3;
            }

            public void setPost_flag_3(Object post_flag_3) {
                this.post_flag_3 = post_flag_3;
            }

            public Object getOffice_tel() {
                return office_tel;
            }

            public void setOffice_tel(Object office_tel) {
                this.office_tel = office_tel;
            }

            public Object getFax() {
                return fax;
            }

            public void setFax(Object fax) {
                this.fax = fax;
            }

            public Object getMail1() {
                return mail1;
            }

            public void setMail1(Object mail1) {
                this.mail1 = mail1;
            }

            public Object getMail2() {
                return mail2;
            }

            public void setMail2(Object mail2) {
                this.mail2 = mail2;
            }

            public Object getFamily_tel() {
                return family_tel;
            }

            public void setFamily_tel(Object family_tel) {
                this.family_tel = family_tel;
            }

            public Object getFamily_add() {
                return family_add;
            }

            public void setFamily_add(Object family_add) {
                this.family_add = family_add;
            }

            public Object getFamily_code() {
                return family_code;
            }

            public void setFamily_code(Object family_code) {
                this.family_code = family_code;
            }

            public Object getDescribe() {
                return describe;
            }

            public void setDescribe(Object describe) {
                this.describe = describe;
            }

            public Object getId_code() {
                return id_code;
            }

            public void setId_code(Object id_code) {
                this.id_code = id_code;
            }

            public Object getPop3() {
                return pop3;
            }

            public void setPop3(Object pop3) {
                this.pop3 = pop3;
            }

            public Object getSmtp() {
                return smtp;
            }

            public void setSmtp(Object smtp) {
                this.smtp = smtp;
            }

            public Object getMail_username() {
                return mail_username;
            }

            public void setMail_username(Object mail_username) {
                this.mail_username = mail_username;
            }

            public Object getMail_password() {
                return mail_password;
            }

            public void setMail_password(Object mail_password) {
                this.mail_password = mail_password;
            }

            public Object getMail_keep_flag() {
                return mail_keep_flag;
            }

            public void setMail_keep_flag(Object mail_keep_flag) {
                this.mail_keep_flag = mail_keep_flag;
            }

            public Object getPerson_sort() {
                return person_sort;
            }

            public void setPerson_sort(Object person_sort) {
                this.person_sort = person_sort;
            }

            public Object getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(Object business_id) {
                this.business_id = business_id;
            }

            public Object getUsing_flag() {
                return using_flag;
            }

            public void setUsing_flag(Object using_flag) {
                this.using_flag = using_flag;
            }

            public Object getRecord_sort() {
                return record_sort;
            }

            public void setRecord_sort(Object record_sort) {
                this.record_sort = record_sort;
            }

            public Object getStand_code() {
                return stand_code;
            }

            public void setStand_code(Object stand_code) {
                this.stand_code = stand_code;
            }

            public Object getRecord_describe() {
                return record_describe;
            }

            public void setRecord_describe(Object record_describe) {
                this.record_describe = record_describe;
            }

            public Object getInsert_user_id() {
                return insert_user_id;
            }

            public void setInsert_user_id(Object insert_user_id) {
                this.insert_user_id = insert_user_id;
            }

            public Object getUpdate_user_id() {
                return update_user_id;
            }

            public void setUpdate_user_id(Object update_user_id) {
                this.update_user_id = update_user_id;
            }

            public Object getInsert_person_id() {
                return insert_person_id;
            }

            public void setInsert_person_id(Object insert_person_id) {
                this.insert_person_id = insert_person_id;
            }

            public Object getInsert_person_name() {
                return insert_person_name;
            }

            public void setInsert_person_name(Object insert_person_name) {
                this.insert_person_name = insert_person_name;
            }

            public Object getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(Object insert_time) {
                this.insert_time = insert_time;
            }

            public Object getUpdate_person_id() {
                return update_person_id;
            }

            public void setUpdate_person_id(Object update_person_id) {
                this.update_person_id = update_person_id;
            }

            public Object getUpdate_person_name() {
                return update_person_name;
            }

            public void setUpdate_person_name(Object update_person_name) {
                this.update_person_name = update_person_name;
            }

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getXt_cjsj() {
                return xt_cjsj;
            }

            public void setXt_cjsj(Object xt_cjsj) {
                this.xt_cjsj = xt_cjsj;
            }

            public Object getXt_lrrid() {
                return xt_lrrid;
            }

            public void setXt_lrrid(Object xt_lrrid) {
                this.xt_lrrid = xt_lrrid;
            }

            public Object getXt_lrrxm() {
                return xt_lrrxm;
            }

            public void setXt_lrrxm(Object xt_lrrxm) {
                this.xt_lrrxm = xt_lrrxm;
            }

            public Object getXt_lrsj() {
                return xt_lrsj;
            }

            public void setXt_lrsj(Object xt_lrsj) {
                this.xt_lrsj = xt_lrsj;
            }

            public Object getXt_lrrbm() {
                return xt_lrrbm;
            }

            public void setXt_lrrbm(Object xt_lrrbm) {
                this.xt_lrrbm = xt_lrrbm;
            }

            public Object getXt_lrrbmid() {
                return xt_lrrbmid;
            }

            public void setXt_lrrbmid(Object xt_lrrbmid) {
                this.xt_lrrbmid = xt_lrrbmid;
            }

            public Object getXt_lrip() {
                return xt_lrip;
            }

            public void setXt_lrip(Object xt_lrip) {
                this.xt_lrip = xt_lrip;
            }

            public Object getXt_zhxgrid() {
                return xt_zhxgrid;
            }

            public void setXt_zhxgrid(Object xt_zhxgrid) {
                this.xt_zhxgrid = xt_zhxgrid;
            }

            public Object getXt_zhxgrxm() {
                return xt_zhxgrxm;
            }

            public void setXt_zhxgrxm(Object xt_zhxgrxm) {
                this.xt_zhxgrxm = xt_zhxgrxm;
            }

            public Object getXt_zhxgsj() {
                return xt_zhxgsj;
            }

            public void setXt_zhxgsj(Object xt_zhxgsj) {
                this.xt_zhxgsj = xt_zhxgsj;
            }

            public Object getXt_zhxgrbm() {
                return xt_zhxgrbm;
            }

            public void setXt_zhxgrbm(Object xt_zhxgrbm) {
                this.xt_zhxgrbm = xt_zhxgrbm;
            }

            public Object getXt_zhxgrbmid() {
                return xt_zhxgrbmid;
            }

            public void setXt_zhxgrbmid(Object xt_zhxgrbmid) {
                this.xt_zhxgrbmid = xt_zhxgrbmid;
            }

            public Object getXt_zhxgip() {
                return xt_zhxgip;
            }

            public void setXt_zhxgip(Object xt_zhxgip) {
                this.xt_zhxgip = xt_zhxgip;
            }

            public Object getXt_zxbz() {
                return xt_zxbz;
            }

            public void setXt_zxbz(Object xt_zxbz) {
                this.xt_zxbz = xt_zxbz;
            }

            public Object getXt_zxyy() {
                return xt_zxyy;
            }

            public void setXt_zxyy(Object xt_zxyy) {
                this.xt_zxyy = xt_zxyy;
            }

            public Object getBy91() {
                return by91;
            }

            public void setBy91(Object by91) {
                this.by91 = by91;
            }

            public Object getBy92() {
                return by92;
            }

            public void setBy92(Object by92) {
                this.by92 = by92;
            }

            public Object getBy93() {
                return by93;
            }

            public void setBy93(Object by93) {
                this.by93 = by93;
            }

            public Object getBy94() {
                return by94;
            }

            public void setBy94(Object by94) {
                this.by94 = by94;
            }

            public Object getBy95() {
                return by95;
            }

            public void setBy95(Object by95) {
                this.by95 = by95;
            }

            public Object getBy96() {
                return by96;
            }

            public void setBy96(Object by96) {
                this.by96 = by96;
            }

            /**
             * The validity fields are Objects with no parsing or range check, so nothing here
             * keeps the begin date before the end date.
             */
            public Object getValid_type() {
                return valid_type;
            }

            public void setValid_type(Object valid_type) {
                this.valid_type = valid_type;
            }

            public Object getValid_begin_date() {
                return valid_begin_date;
            }

            public void setValid_begin_date(Object valid_begin_date) {
                this.valid_begin_date = valid_begin_date;
            }

            public Object getValid_end_date() {
                return valid_end_date;
            }

            public void setValid_end_date(Object valid_end_date) {
                this.valid_end_date = valid_end_date;
            }

            public Object getIs_statistics_work_briefing() {
                return is_statistics_work_briefing;
            }

            public void setIs_statistics_work_briefing(Object is_statistics_work_briefing) {
                this.is_statistics_work_briefing = is_statistics_work_briefing;
            }
        }

        /**
         * Second order record nested in each row. Its money fields are typed differently from the
         * outer row: the amount is an Object, and the fee and deduction are ints.
         */
        public static class BusinessPayOrderFbBean {

            /**
             * Ids and the order number are Objects here, unlike the String fields of the same
             * names in DataBean.
             */
            private Object businessPayOrderFbId;
            private Object businessPayOrderId;
            private Object payOrderNo;
            /**
             * An int code, 0 when never set, that this class never interprets.
             */
            private int payOrderType;
            /**
             * Typed Object, while the outer row's payOrderMoney is a String. So showOrderMoney
             * does not apply to this value.
             */
            private Object payOrderMoney;
            /**
             * The fee and deduction are ints, so they hold whole numbers only. In PayPriceBean the
             * same-named amounts are Strings.
             */
            private int payOrderFeeMoney;
            private int payOrderDeductionMoney;
            private Object businessId;
            /**
             * Both counts default to 0 and have no lower bound, so negative values are stored as
             * given.
             */
            private int buyPersonCount;
            private int buyTime;
            /**
             * Stored as a long and 0 when never set.
             */
            private long createTime;
            /**
             * Typed Object with no conversion, so the caller must check its type.
             */
            private Object update;

            public Object getBusinessPayOrderFbId() {
                return businessPayOrderFbId;
            }

            public void setBusinessPayOrderFbId(Object businessPayOrderFbId) {
                this.businessPayOrderFbId = businessPayOrderFbId;
            }

            public Object getBusinessPayOrderId() {
                return businessPayOrderId;
            }

            public void setBusinessPayOrderId(Object businessPayOrderId) {
                this.businessPayOrderId = businessPayOrderId;
            }

            public Object getPayOrderNo() {
                return payOrderNo;
            }

            public void setPayOrderNo(Object payOrderNo) {
                this.payOrderNo = payOrderNo;
            }

            public int getPayOrderType() {
                return payOrderType;
            }

            public void setPayOrderType(int payOrderType) {
                this.payOrderType = payOrderType;
            }

            public Object getPayOrderMoney() {
                return payOrderMoney;
            }

            public void setPayOrderMoney(Object payOrderMoney) {
                this.payOrderMoney = payOrderMoney;
            }

            /**
             * Returns the int as stored, and a missing fee reads as 0.
             */
            public int getPayOrderFeeMoney() {
                return payOrderFeeMoney;
            }

            public void setPayOrderFeeMoney(int payOrderFeeMoney) {
                this.payOrderFeeMoney = payOrderFeeMoney;
            }

            public int getPayOrderDeductionMoney() {
                return payOrderDeductionMoney;
            }

            public void setPayOrderDeductionMoney(int payOrderDeductionMoney) {
                this.payOrderDeductionMoney = payOrderDeductionMoney;
            }

            public Object getBusinessId() {
                return businessId;
            }

            public void setBusinessId(Object businessId) {
                this.businessId = businessId;
            }

            public int getBuyPersonCount() {
                return buyPersonCount;
            }

            public void setBuyPersonCount(int buyPersonCount) {
                this.buyPersonCount = buyPersonCount;
            }

            public int getBuyTime() {
                return buyTime;
            }

            public void setBuyTime(int buyTime) {
                this.buyTime = buyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the stored Object as is, or null when never set.
             */
            public Object getUpdate() {
                return update;
            }

            public void setUpdate(Object update) {
                this.update = update;
            }
        }
    }
}
