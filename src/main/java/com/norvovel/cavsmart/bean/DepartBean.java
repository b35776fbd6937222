/*
 * Holds departments and roles under a BaseResponse. A department (DepListBean) carries its id,
 * name, parent id, sort value, audit fields and its own roleList, and the reply also has a
 * top-level roleList. Both are lists of RoleListBean, but nothing here links them, builds a
 * department tree from parent_dep_id, or sorts by dep_sort or role_sort. Departments implement
 * OnnShowListener and return their name from show(); roles do not.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class DepartBean extends BaseResponse{


    /**
     * Null until set; the getter returns the list itself, not a copy.
     */
    private List<DepListBean> depList;

    /**
     * Separate from each department's roleList. This class does not add a role here to any
     * DepListBean or look it up there, even though RoleListBean carries a department_id.
     */
    private List<RoleListBean> roleList;

    public List<DepListBean> getDepList() {
        return depList;
    }

    public void setDepList(List<DepListBean> depList) {
        this.depList = depList;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    /**
     * Role record with string ids and an int sort value; it does not implement OnnShowListener, so
     * it cannot be passed where that interface is required.
     */
    public static class RoleListBean {
        private String role_id;
        private String role_name;
        private int role_sort;
        private String role_remark;
        private String department_id;
        private String business_id;
        private String using_flag;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double
         * for numbers, a Boolean, or a map or list for nested values. Callers must check the type
         * before casting.
         */
        private Object role_type;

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

        public int getRole_sort() {
            return role_sort;
        }

        public void setRole_sort(int role_sort) {
            this.role_sort = role_sort;
        }

        public String getRole_remark() {
            return role_remark;
        }

        public void setRole_remark(String role_remark) {
            this.role_remark = role_remark;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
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

        public Object getRole_type() {
            return role_type;
        }

        public void setRole_type(Object role_type) {
            this.role_type = role_type;
        }
    }

    /**
     * Department record; parent_dep_id only stores the parent's id, so finding a parent or its
     * children means searching the list by dep_id.
     */
    public static class DepListBean implements OnnShowListener{
        private String dep_id;
        private String dep_name;
        private String parent_dep_id;
        private int dep_sort;
        private String business_id;
        private String using_flag;
        private String insert_user_id;
        private String update_user_id;
        private String insert_person_id;
        private String insert_person_name;
        /**
         * insert_time and update_time are longs here, unlike the string times in the customer
         * beans, so a missing value reads as 0; the class does not say what unit they count.
         */
        private long insert_time;
        private String update_person_id;
        private String update_person_name;
        private long update_time;
        private String remark;
        /**
         * Roles for this department as delivered. It is independent of DepartBean's top-level
         * roleList, so a change to one list is not seen in the other unless both refer to the same
         * list object.
         */
        private List<RoleListBean> roleList;

        public String getDep_id() {
            return dep_id;
        }

        public void setDep_id(String dep_id) {
            this.dep_id = dep_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getParent_dep_id() {
            return parent_dep_id;
        }

        public void setParent_dep_id(String parent_dep_id) {
            this.parent_dep_id = parent_dep_id;
        }

        public int getDep_sort() {
            return dep_sort;
        }

        public void setDep_sort(int dep_sort) {
            this.dep_sort = dep_sort;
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

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public String getUpdate_person_name() {
            return update_person_name;
        }

        public void setUpdate_person_name(String update_person_name) {
            this.update_person_name = update_person_name;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }



        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleListBean> roleList) {
            this.roleList = roleList;
        }

        /**
         * Returns dep_name rather than the id; departments with equal names look alike through
         * show(), and an unset name gives null.
         */
        @Override
        public String show() {
            return dep_name;
        }
    }





}
