/*
 * Holds one staff record as three nested parts: a user account part, a person part and a
 * user-to-role link part, attached to a class that extends BaseResponse. The outer class only
 * keeps references to these parts, each read and written through its own getter and setter pair,
 * and none of the getters create a part on demand, so a part that was never set reads as null. The
 * nested classes are static and can be built on their own. Every accessor is a plain read or write
 * with no validation, conversion or copying. Nothing keeps the fields that repeat across parts in
 * step with each other, such as person_id, dep_id, role_id and user_id.
 */
package com.norvovel.cavsmart.bean;

/**
 * Adds no behaviour beyond the three part references, and inherits whatever BaseResponse declares
 * unchanged. On a fresh instance all three parts are null, so a chained call such as
 * getBRightUser().getUser_id() throws NullPointerException unless that part was set first.
 */
public class StaffInfoBean extends BaseResponse {

    /**
     * Held by reference: the setter stores the caller's object itself, so later changes made
     * through that object show up here, and changes made through this getter's result show up for
     * the caller.
     */
    private BRightUserBean bRightUser;
    /**
     * Independent of bRightUser. Nothing links the two parts, so the person_id inside each may
     * differ, and no setter checks this.
     */
    private BRightPersonBean bRightPerson;
    /**
     * The smallest of the three parts, carrying only four String fields. It may stay null while
     * the other two are set.
     */
    private UserRoleMiddleBean userRoleMiddle;

    /**
     * Under JavaBeans naming, a getter called getBRightUser yields the property name BRightUser,
     * because a name whose first two letters are capitals keeps its case. This differs from the
     * field name bRightUser, so tools that match by accessor and tools that match by field see
     * different keys.
     */
    public BRightUserBean getBRightUser() {
        return bRightUser;
    }

    /**
     * Accepts null, which clears the part. No copy is made of the object passed in.
     */
    public void setBRightUser(BRightUserBean bRightUser) {
        this.bRightUser = bRightUser;
    }

    /**
     * The same two-capital rule applies here, so the derived property name is BRightPerson, not
     * bRightPerson.
     */
    public BRightPersonBean getBRightPerson() {
        return bRightPerson;
    }

    /**
     * Replaces the whole person part in one step. Fields of the previous object are not merged
     * into the new one.
     */
    public void setBRightPerson(BRightPersonBean bRightPerson) {
        this.bRightPerson = bRightPerson;
    }

    /**
     * Here only one capital follows get, so the derived JavaBeans property name is userRoleMiddle,
     * which matches the field.
     */
    public UserRoleMiddleBean getUserRoleMiddle() {
        return userRoleMiddle;
    }

    /**
     * Stores the reference as given. Passing null leaves the outer object with no role link part.
     */
    public void setUserRoleMiddle(UserRoleMiddleBean userRoleMiddle) {
        this.userRoleMiddle = userRoleMiddle;
    }

    /**
     * Static nested, so it can be created with new StaffInfoBean.BRightUserBean() without an outer
     * instance and holds no hidden reference to one. It has only the implicit no-argument
     * constructor. Every field starts at null, or at 0 for user_sort and insert_time, until a
     * setter runs.
     */
    public static class BRightUserBean {

        /**
         * Its accessor pair sits at the very end of the class, apart from the others, but it is
         * handled like any other String member.
         */
        private String user_iid;
        private String user_id;
        /**
         * Declared as Object, so this and the many other Object members accept any reference type.
         * A reader must test with instanceof before casting, because a cast to the wrong type, for
         * example (String) on a stored Long, throws ClassCastException.
         */
        private Object ly_id;
        private Object customer_type_id;
        private Object distribution_person_id;
        /**
         * Same name as BRightPersonBean.person_id, but the two are separate fields on separate
         * objects and are never compared in this class.
         */
        private String person_id;
        private String person_name;
        private String user_password;
        private Object process_password;
        /**
         * A primitive int cannot hold null. An unset value therefore reads as 0, and a real 0
         * cannot be told apart from a missing one.
         */
        private int user_sort;
        private String business_id;
        private String using_flag;
        private Object record_sort;
        private Object stand_code;
        private Object record_describe;
        private String insert_user_id;
        private Object update_user_id;
        private String insert_person_id;
        private Object insert_person_name;
        /**
         * A primitive long, 0 when never set. Its range, up to 9223372036854775807, is wider than
         * the int used for user_sort.
         */
        private long insert_time;
        private Object update_person_id;
        private Object update_person_name;
        private Object update_time;
        private Object remark;
        private Object user_password_validate_times;
        private Object user_password_lock_flag;
        private Object proc_password_validate_times;
        private Object proc_password_lock_flag;
        /**
         * From here through xt_zxyy are fifteen Object members. BRightPersonBean repeats them name
         * for name, but the two sets are separate storage and nothing copies between them.
         */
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
         * The six members by91 through by96 are plain Object slots. Nothing inside this class
         * reads or derives them.
         */
        private Object by91;
        private Object by92;
        private Object by93;
        private Object by94;
        private Object by95;
        private Object by96;
        /**
         * The three valid_ members are Object, not a date or number type, so a reader must convert
         * whatever runtime type was stored before comparing them.
         */
        private Object valid_type;
        private Object valid_begin_date;
        private Object valid_end_date;
        private Object jpush_registration_id;
        private Object login_account;
        private Object updateJPushRegistrationId;
        private Object isnotdelete;
        private Object dimission_flag;//是否离职
        private String dep_id;//部门id
        private String role_id;//角色
        /**
         * Held apart from role_id. Nothing here keeps the name and the id matching, nor either of
         * them matching UserRoleMiddleBean.role_id.
         */
        private String role_name;
        private String business_name;
        /**
         * isguide and isneed are Strings rather than booleans. A caller testing them must compare
         * text and handle null, since this class enforces no fixed set of values.
         */
        private String isguide;
        private String isneed;
        /**
         * Declared Object, while dep_id above is a String. The two are set independently, so the
         * stored name need not belong to that id.
         */
        private Object departmentName;


        /**
         * A plain read with no default: it returns null until setUser_id runs.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored reference typed as Object. The runtime type is whatever the setter
         * received, so two objects of this class may hold different types here.
         */
        public Object getLy_id() {
            return ly_id;
        }

        public void setLy_id(Object ly_id) {
            this.ly_id = ly_id;
        }

        public Object getCustomer_type_id() {
            return customer_type_id;
        }

        public void setCustomer_type_id(Object customer_type_id) {
            this.customer_type_id = customer_type_id;
        }

        public Object getDistribution_person_id() {
            return distribution_person_id;
        }

        public void setDistribution_person_id(Object distribution_person_id) {
            this.distribution_person_id = distribution_person_id;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getUser_password() {
            return user_password;
        }

        public void setUser_password(String user_password) {
            this.user_password = user_password;
        }

        public Object getProcess_password() {
            return process_password;
        }

        public void setProcess_password(Object process_password) {
            this.process_password = process_password;
        }

        /**
         * Returns 0 for an object whose setter was never called, for example new
         * BRightUserBean().getUser_sort().
         */
        public int getUser_sort() {
            return user_sort;
        }

        /**
         * Takes a primitive int. A caller holding an Integer that is null gets a
         * NullPointerException from unboxing at the call site, before this body runs.
         */
        public void setUser_sort(int user_sort) {
            this.user_sort = user_sort;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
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

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public Object getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(Object update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public Object getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(Object insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        /**
         * Returns the primitive and is never null. A 0 marks either an unset field or a stored 0.
         */
        public long getInsert_time() {
            return insert_time;
        }

        /**
         * Passing a null Long fails while unboxing at the call site, so a caller must handle null
         * before calling.
         */
        public void setInsert_time(long insert_time) {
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

        public Object getUser_password_validate_times() {
            return user_password_validate_times;
        }

        public void setUser_password_validate_times(Object user_password_validate_times) {
            this.user_password_validate_times = user_password_validate_times;
        }

        public Object getUser_password_lock_flag() {
            return user_password_lock_flag;
        }

        public void setUser_password_lock_flag(Object user_password_lock_flag) {
            this.user_password_lock_flag = user_password_lock_flag;
        }

        public Object getProc_password_validate_times() {
            return proc_password_validate_times;
        }

        public void setProc_password_validate_times(Object proc_password_validate_times) {
            this.proc_password_validate_times = proc_password_validate_times;
        }

        public Object getProc_password_lock_flag() {
            return proc_password_lock_flag;
        }

        public void setProc_password_lock_flag(Object proc_password_lock_flag) {
            this.proc_password_lock_flag = proc_password_lock_flag;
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

        public Object getJpush_registration_id() {
            return jpush_registration_id;
        }

        public void setJpush_registration_id(Object jpush_registration_id) {
            this.jpush_registration_id = jpush_registration_id;
        }

        public Object getLogin_account() {
            return login_account;
        }

        public void setLogin_account(Object login_account) {
            this.login_account = login_account;
        }

        /**
         * This member uses camel case, while its neighbours use lower case with underscores. Any
         * code that maps members by name must use this exact spelling.
         */
        public Object getUpdateJPushRegistrationId() {
            return updateJPushRegistrationId;
        }

        public void setUpdateJPushRegistrationId(Object updateJPushRegistrationId) {
            this.updateJPushRegistrationId = updateJPushRegistrationId;
        }

        public Object getIsnotdelete() {
            return isnotdelete;
        }

        public void setIsnotdelete(Object isnotdelete) {
            this.isnotdelete = isnotdelete;
        }

        /**
         * Returns Object, while BRightPersonBean.getDimission_flag returns String for a field of
         * the same name. The same flag therefore needs different handling depending on which part
         * it is read from.
         */
        public Object getDimission_flag() {
            return dimission_flag;
        }

        public void setDimission_flag(Object dimission_flag) {
            this.dimission_flag = dimission_flag;
        }

        /**
         * Separate from BRightPersonBean.dep_id. The class copies neither value into the other, so
         * a change made through one setter leaves the other unchanged.
         */
        public String getDep_id() {
            return dep_id;
        }

        public void setDep_id(String dep_id) {
            this.dep_id = dep_id;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getIsguide() {
            return isguide;
        }

        public void setIsguide(String isguide) {
            this.isguide = isguide;
        }

        public String getIsneed() {
            return isneed;
        }

        public void setIsneed(String isneed) {
            this.isneed = isneed;
        }

        /**
         * Declared Object, so a reader must cast the stored name or call toString on it. It
         * returns null when unset.
         */
        public Object getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(Object departmentName) {
            this.departmentName = departmentName;
        }


        /**
         * The accessor pair for the field declared first in the class. It behaves like the others
         * and returns null until set.
         */
        public String getUser_iid() {
            return user_iid;
        }

        public void setUser_iid(String user_iid) {
            this.user_iid = user_iid;
        }
    }

    /**
     * Static nested holder for the person part, also creatable without an outer instance. All
     * fields start null except insert_time, which starts at 0.
     */
    public static class BRightPersonBean {

        /**
         * Read by getPerson_id with no check against the user part's person_id of the same name.
         */
        private String person_id;
        private String person_name;
        private String sex;
        private Object birthday;
        private String pic;
        private Object icon;
        /**
         * A String, while office_tel and family_tel are Object. No format or length is checked on
         * set.
         */
        private String mobiletelephone;
        private String dep_id;
        private Object dep_address;
        private Object dep_code;
        private Object duty_id;
        private Object post_id;
        /**
         * A String here but an Object in BRightUserBean, so code moving the value between the two
         * parts must convert it.
         */
        private String dimission_flag;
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
        /**
         * Object, unlike user_sort in the user part, which is a primitive int. Here an unset value
         * reads as null rather than 0.
         */
        private Object person_sort;
        private String business_id;
        private String using_flag;
        private Object record_sort;
        private Object stand_code;
        private Object record_describe;
        private String insert_user_id;
        private Object update_user_id;
        private String insert_person_id;
        private Object insert_person_name;
        /**
         * The only primitive member of this class, and so the only one that can never be null.
         */
        private long insert_time;
        private Object update_person_id;
        private Object update_person_name;
        private Object update_time;
        private Object remark;
        /**
         * This block of fifteen xt_ members mirrors the one in BRightUserBean. Setting one part's
         * value leaves the other part's field of the same name untouched.
         */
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
         * The six by9x slots repeat those in the user part and are equally unused inside the
         * class.
         */
        private Object by91;
        private Object by92;
        private Object by93;
        private Object by94;
        private Object by95;
        private Object by96;
        private Object valid_type;
        private Object valid_begin_date;
        private Object valid_end_date;
        /**
         * The last field, a String with no fixed set of values enforced.
         */
        private String is_statistics_work_briefing;

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getMobiletelephone() {
            return mobiletelephone;
        }

        public void setMobiletelephone(String mobiletelephone) {
            this.mobiletelephone = mobiletelephone;
        }

        public String getDep_id() {
            return dep_id;
        }

        public void setDep_id(String dep_id) {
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

        /**
         * Returns the String as set, or null if it was never set.
         */
        public String getDimission_flag() {
            return dimission_flag;
        }

        public void setDimission_flag(String dimission_flag) {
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

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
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

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public Object getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(Object update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public Object getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(Object insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        /**
         * Returns 0 when never set, just as the user part's getInsert_time does.
         */
        public long getInsert_time() {
            return insert_time;
        }

        /**
         * Unboxing a null Long at the call site throws before this setter runs, so callers must
         * supply a real number.
         */
        public void setInsert_time(long insert_time) {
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

        /**
         * Returns null until set. No default text is supplied.
         */
        public String getIs_statistics_work_briefing() {
            return is_statistics_work_briefing;
        }

        public void setIs_statistics_work_briefing(String is_statistics_work_briefing) {
            this.is_statistics_work_briefing = is_statistics_work_briefing;
        }
    }

    /**
     * Static nested link part with four String fields and no primitives, so each reads as null
     * until set. Its user_id and role_id repeat names found in BRightUserBean, but this class
     * holds its own values and nothing keeps them in step.
     */
    public static class UserRoleMiddleBean {
        private String user_id;
        private String role_id;
        /**
         * Named department_id, while the other two parts use dep_id. Matching these values is left
         * to the caller.
         */
        private String department_id;
        /**
         * A member named after the class it sits in, written in snake case. It is a plain String
         * with no link to the enclosing object.
         */
        private String user_role_middle;

        public String getUser_id() {
            return user_id;
        }

        /**
         * Stores the String reference. Strings are immutable, so the stored value cannot change
         * after the call even if the caller reassigns its own variable.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        /**
         * A plain read returning null until set. Nothing checks it against either dep_id.
         */
        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getUser_role_middle() {
            return user_role_middle;
        }

        /**
         * Overwrites any earlier value, with no check for null or empty text.
         */
        public void setUser_role_middle(String user_role_middle) {
            this.user_role_middle = user_role_middle;
        }
    }
}
