/*
 * Holds one department record as a serializable set of mostly string properties, each read and
 * written through a plain getter and setter pair with no validation, conversion or side effects.
 * The hierarchy is carried only as data: dep_id, parent_dep_id, tree_level and dep_sort are stored
 * side by side, and nothing here links or checks them. The two ints default to 0, every other
 * field defaults to null, and roleList holds whatever list reference the caller passed in. No call
 * order is required, and any setter may run at any time to overwrite the previous value.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives the stream version from
 * the class's shape. Adding, removing or retyping a field changes that version, and streams
 * written before the change will no longer load. Serializing an instance also requires the list
 * object in roleList and its elements to be serializable.
 */
public class DepartmentBean implements Serializable {
    /**
     * by91 through by96 are six independent string slots; this class never reads, combines or
     * defaults them, so any meaning comes from the code that fills them.
     */
    private String by91;
    private String by92;
    private String by93;
    private String by94;
    private String by95;
    private String by96;
    /**
     * customer_type_id and customer_type_name (declared further down) are separate fields; setting
     * one never changes the other, so callers that update the id must also set the name if both
     * are shown.
     */
    private String customer_type_id;
    private String spec_id;
    private String level_id;
    private String code;
    /**
     * dep_id and parent_dep_id are plain strings with no link between them here: nothing checks
     * that the parent exists, differs from dep_id, or forms an acyclic chain.
     */
    private String dep_id;
    private String using_flag;
    private String repeal_flag;
    private String valid_type;
    /**
     * tree_level is an int, so an unset value reads as 0 and cannot be told apart from an explicit
     * level 0; any int, including a negative one, is accepted.
     */
    private int tree_level;
    private String xt_zxbz;
    /**
     * Both validity dates are stored as raw strings, with no parsing, no format check and no check
     * that valid_begin_date comes before valid_end_date. Comparing them as text orders them
     * correctly when both use the same zero-padded, year-first layout; a month written as 9 rather
     * than 09 sorts after 10.
     */
    private String valid_begin_date;
    private String valid_end_date;
    /**
     * The xt_-prefixed strings are held independently of the insert_ and update_ fields below; no
     * method here copies, derives or reconciles one from another.
     */
    private String xt_lrrbm;
    private String xt_lrsj;
    private String xt_lrrid;
    private String xt_lrrxm;
    private String xt_lrip;
    private String insert_person_name;
    private String insert_time;
    private String insert_user_id;
    private String insert_person_id;
    private String distribution_person_name;
    private String distribution_person_id;
    private String xt_zhxgrbm;
    private String xt_zhxgsj;
    private String xt_zhxgrid;
    private String xt_zhxgrxm;
    private String xt_zhxgip;
    private String update_time;
    private String update_user_id;
    private String update_person_name;
    private String update_person_id;
    private String dep_type_id;
    private String internet;
    private String address;
    private String mail;
    private String fax;
    private String tel;
    private String business_id;
    private String dep_name;
    /**
     * dep_sort is an int (0 when never set); this class neither orders anything by it nor keeps it
     * unique among siblings.
     */
    private int dep_sort;
    private String parent_dep_id;
    private String remark;
    /**
     * roleList uses a wildcard type, so readers get elements only as Object and must cast; the
     * element type is decided by whoever calls setRoleList.
     */
    private List<?> roleList;
    private String describe;
    private String stand_code;
    private String xt_zhxgrbmid;

    public String getBy91() {
        return by91;
    }

    public void setBy91(String by91) {
        this.by91 = by91;
    }

    public String getUsing_flag() {
        return using_flag;
    }

    public void setUsing_flag(String using_flag) {
        this.using_flag = using_flag;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Returns the stored level unchanged; it is not computed from parent_dep_id.
     */
    public int getTree_level() {
        return tree_level;
    }

    public void setTree_level(int tree_level) {
        this.tree_level = tree_level;
    }

    public String getUpdate_person_id() {
        return update_person_id;
    }

    public void setUpdate_person_id(String update_person_id) {
        this.update_person_id = update_person_id;
    }

    public String getXt_zhxgip() {
        return xt_zhxgip;
    }

    public void setXt_zhxgip(String xt_zhxgip) {
        this.xt_zhxgip = xt_zhxgip;
    }

    public String getXt_lrsj() {
        return xt_lrsj;
    }

    public void setXt_lrsj(String xt_lrsj) {
        this.xt_lrsj = xt_lrsj;
    }

    public String getDistribution_person_id() {
        return distribution_person_id;
    }

    public void setDistribution_person_id(String distribution_person_id) {
        this.distribution_person_id = distribution_person_id;
    }

    /**
     * Fields declared between methods, like this one, behave exactly like those at the top: none
     * has an initializer, so declaration order has no effect and each starts as null.
     */
    private String xt_zxyy;

    public String getXt_zxyy() {
        return xt_zxyy;
    }

    public void setXt_zxyy(String xt_zxyy) {
        this.xt_zxyy = xt_zxyy;
    }

    /**
     * Referring to xt_lrrbmid before its declaration is legal because a field's scope is the whole
     * class body.
     */
    public String getXt_lrrbmid() {
        return xt_lrrbmid;
    }

    public void setXt_lrrbmid(String xt_lrrbmid) {
        this.xt_lrrbmid = xt_lrrbmid;
    }

    private String xt_lrrbmid;

    public String getRepeal_flag() {
        return repeal_flag;
    }

    public void setRepeal_flag(String repeal_flag) {
        this.repeal_flag = repeal_flag;
    }

    public String getValid_begin_date() {
        return valid_begin_date;
    }

    public void setValid_begin_date(String valid_begin_date) {
        this.valid_begin_date = valid_begin_date;
    }

    /**
     * Returns 0 when setDep_sort was never called.
     */
    public int getDep_sort() {
        return dep_sort;
    }

    public void setDep_sort(int dep_sort) {
        this.dep_sort = dep_sort;
    }

    public String getBy96() {
        return by96;
    }

    public void setBy96(String by96) {
        this.by96 = by96;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBy94() {
        return by94;
    }

    public void setBy94(String by94) {
        this.by94 = by94;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getBy95() {
        return by95;
    }

    public void setBy95(String by95) {
        this.by95 = by95;
    }

    public String getXt_zhxgrxm() {
        return xt_zhxgrxm;
    }

    public void setXt_zhxgrxm(String xt_zhxgrxm) {
        this.xt_zhxgrxm = xt_zhxgrxm;
    }

    public String getBy92() {
        return by92;
    }

    public void setBy92(String by92) {
        this.by92 = by92;
    }

    public String getCustomer_type_id() {
        return customer_type_id;
    }

    public void setCustomer_type_id(String customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public String getBy93() {
        return by93;
    }

    public void setBy93(String by93) {
        this.by93 = by93;
    }

    /**
     * Returns null for a bean built without setDep_id, so callers using it as a key must handle
     * that case.
     */
    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDistribution_person_name() {
        return distribution_person_name;
    }

    public void setDistribution_person_name(String distribution_person_name) {
        this.distribution_person_name = distribution_person_name;
    }

    public String getXt_cjsj() {
        return xt_cjsj;
    }

    public void setXt_cjsj(String xt_cjsj) {
        this.xt_cjsj = xt_cjsj;
    }

    private String xt_cjsj;

    public String getXt_zxbz() {
        return xt_zxbz;
    }

    public void setXt_zxbz(String xt_zxbz) {
        this.xt_zxbz = xt_zxbz;
    }

    public String getInsert_person_name() {
        return insert_person_name;
    }

    public void setInsert_person_name(String insert_person_name) {
        this.insert_person_name = insert_person_name;
    }

    public String getParent_dep_id() {
        return parent_dep_id;
    }

    public void setParent_dep_id(String parent_dep_id) {
        this.parent_dep_id = parent_dep_id;
    }

    public String getXt_lrrxm() {
        return xt_lrrxm;
    }

    public void setXt_lrrxm(String xt_lrrxm) {
        this.xt_lrrxm = xt_lrrxm;
    }

    public String getInternet() {
        return internet;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInsert_user_id() {
        return insert_user_id;
    }

    public void setInsert_user_id(String insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getXt_zhxgrbm() {
        return xt_zhxgrbm;
    }

    public void setXt_zhxgrbm(String xt_zhxgrbm) {
        this.xt_zhxgrbm = xt_zhxgrbm;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * record_sort is a String, unlike the int dep_sort, so callers ordering by it must parse it
     * first: as text, "10" sorts before "9".
     */
    public String getRecord_sort() {
        return record_sort;
    }

    public void setRecord_sort(String record_sort) {
        this.record_sort = record_sort;
    }

    private String record_sort;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getValid_type() {
        return valid_type;
    }

    public void setValid_type(String valid_type) {
        this.valid_type = valid_type;
    }

    public String getXt_lrrbm() {
        return xt_lrrbm;
    }

    public void setXt_lrrbm(String xt_lrrbm) {
        this.xt_lrrbm = xt_lrrbm;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    private String customer_type_name;

    public String getXt_lrip() {
        return xt_lrip;
    }

    public void setXt_lrip(String xt_lrip) {
        this.xt_lrip = xt_lrip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDep_type_id() {
        return dep_type_id;
    }

    public void setDep_type_id(String dep_type_id) {
        this.dep_type_id = dep_type_id;
    }

    public String getUpdate_person_name() {
        return update_person_name;
    }

    public void setUpdate_person_name(String update_person_name) {
        this.update_person_name = update_person_name;
    }

    public String getXt_lrrid() {
        return xt_lrrid;
    }

    public void setXt_lrrid(String xt_lrrid) {
        this.xt_lrrid = xt_lrrid;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    public void setValid_end_date(String valid_end_date) {
        this.valid_end_date = valid_end_date;
    }

    public String getXt_zhxgrid() {
        return xt_zhxgrid;
    }

    public void setXt_zhxgrid(String xt_zhxgrid) {
        this.xt_zhxgrid = xt_zhxgrid;
    }

    public String getInsert_person_id() {
        return insert_person_id;
    }

    public void setInsert_person_id(String insert_person_id) {
        this.insert_person_id = insert_person_id;
    }

    public String getXt_zhxgrbmid() {
        return xt_zhxgrbmid;
    }

    public void setXt_zhxgrbmid(String xt_zhxgrbmid) {
        this.xt_zhxgrbmid = xt_zhxgrbmid;
    }

    public String getXt_zhxgsj() {
        return xt_zhxgsj;
    }

    public void setXt_zhxgsj(String xt_zhxgsj) {
        this.xt_zhxgsj = xt_zhxgsj;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStand_code() {
        return stand_code;
    }

    public void setStand_code(String stand_code) {
        this.stand_code = stand_code;
    }

    /**
     * record_describe and describe are separate fields; setting one leaves the other untouched.
     */
    public String getRecord_describe() {
        return record_describe;
    }

    public void setRecord_describe(String record_describe) {
        this.record_describe = record_describe;
    }

    private String record_describe;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes made through the
     * returned list are seen by every holder of this bean; it returns null if no list was ever
     * set.
     */
    public List<?> getRoleList() {
        return roleList;
    }

    /**
     * Keeps the caller's reference as is, so later edits the caller makes to that list show up
     * here; passing null clears the field.
     */
    public void setRoleList(List<?> roleList) {
        this.roleList = roleList;
    }
}
