/*
 * Carries the customer type list under a BaseResponse. Each TypeBean holds a type's id, name,
 * description, property, sort value, business id and using flag, and returns its name from show()
 * for code that takes OnnShowListener items.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CustomerTypeBean extends BaseResponse{
    /**
     * The capital P matters: under Gson's default naming the field name is the JSON key, so
     * lower-casing it would stop the list from being filled.
     */
    private List<TypeBean> ParamCustomerTypeList;

    public List<TypeBean> getParamCustomerTypeList() {
        return ParamCustomerTypeList;
    }

    public void setParamCustomerTypeList(List<TypeBean> ParamCustomerTypeList) {
        this.ParamCustomerTypeList = ParamCustomerTypeList;
    }

    public static class TypeBean implements OnnShowListener {

        private String customer_type_describe;
        private String customer_type_name;
        private String customer_type_prop;
        private String using_flag;
        /**
         * An int, so a missing value reads as 0; the list is not sorted by it here, so callers
         * that want that order must sort it themselves.
         */
        private int customer_type_sort;
        private String business_id;
        private String customer_type_id;

        public String getCustomer_type_describe() {
            return customer_type_describe;
        }

        public void setCustomer_type_describe(String customer_type_describe) {
            this.customer_type_describe = customer_type_describe;
        }

        public String getCustomer_type_prop() {
            return customer_type_prop;
        }

        public void setCustomer_type_prop(String customer_type_prop) {
            this.customer_type_prop = customer_type_prop;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public int getCustomer_type_sort() {
            return customer_type_sort;
        }

        public void setCustomer_type_sort(int customer_type_sort) {
            this.customer_type_sort = customer_type_sort;
        }

        public String getCustomer_type_name() {
            return customer_type_name;
        }

        public void setCustomer_type_name(String customer_type_name) {
            this.customer_type_name = customer_type_name;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getCustomer_type_id() {
            return customer_type_id;
        }

        public void setCustomer_type_id(String customer_type_id) {
            this.customer_type_id = customer_type_id;
        }

        /**
         * Returns the name, not the id, and returns null if no name was set.
         */
        @Override
        public String show() {
            return customer_type_name;
        }
    }
}
