/*
 * Holds a list of records that pair a head business id with a branch business id, along with role
 * ids and contact details, all stored as Strings. Each record implements OnnShowListener and uses
 * the branch name as its label.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CompanysBean extends BaseResponse {

    /**
     * null until setData runs; the getter hands back this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain holder: no method checks that head_business_id and branch_business_id differ or that
     * the role ids are set.
     */
    public static class DataBean implements OnnShowListener{
        /**
         * id : cm2018081715414854-41
         * head_business_id : bn2018060921384533-78
         * register_tel : 1
         * branch_business_id : bn2018081715414854-41
         * contacts : 1
         * branch_business_name : 分公司二
         * register_name : 1
         * head_role_id : rse2018060921384533-153
         * relation_role_id : rse2018081715414854-151
         */

        private String id;
        private String head_business_id; /*总公司主体id*/
        /**
         * Text rather than a number, so leading zeros and separators survive exactly as given.
         */
        private String register_tel; /*注册电话*/
        private String branch_business_id;  /*分公司主体id*/
        private String contacts; /*联系人*/
        private String branch_business_name;  /*分公司名称*/
        private String register_name; /*注册名*/
        private String head_role_id; /*总公司管理员角色id*/
        private String relation_role_id; /*管理关系(查看权限)*/

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHead_business_id() {
            return head_business_id;
        }

        public void setHead_business_id(String head_business_id) {
            this.head_business_id = head_business_id;
        }

        public String getBranch_business_id() {
            return branch_business_id;
        }

        public void setBranch_business_id(String branch_business_id) {
            this.branch_business_id = branch_business_id;
        }

        public String getBranch_business_name() {
            return branch_business_name;
        }

        public void setBranch_business_name(String branch_business_name) {
            this.branch_business_name = branch_business_name;
        }

        public String getRegister_name() {
            return register_name;
        }

        public void setRegister_name(String register_name) {
            this.register_name = register_name;
        }

        public String getRegister_tel() {
            return register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getHead_role_id() {
            return head_role_id;
        }

        public void setHead_role_id(String head_role_id) {
            this.head_role_id = head_role_id;
        }

        public String getRelation_role_id() {
            return relation_role_id;
        }

        public void setRelation_role_id(String relation_role_id) {
            this.relation_role_id = relation_role_id;
        }

        /**
         * Returns branch_business_name unchanged with no concatenation, so an unset name comes
         * back as null itself rather than the text null, and any caller showing the label must
         * handle that.
         */
        @Override
        public String show() {
            return branch_business_name;
        }
    }
}
