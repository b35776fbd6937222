/*
 * Wraps a list of customer need types in a BaseResponse. Each NeedBean pairs an id with a name and
 * returns the name from OnnShowListener.show().
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CustomerRequestBean extends BaseResponse {

    private List<NeedBean> customerNeedList;

    public List<NeedBean> getCustomerNeedList() {
        return customerNeedList;
    }

    public void setCustomerNeedList(List<NeedBean> customerNeedList) {
        this.customerNeedList = customerNeedList;
    }

    public static class NeedBean implements OnnShowListener {

        private String customer_need_type_id;
        private String customer_need_type_name;

        public String getCustomer_need_type_name() {
            return this.customer_need_type_name;
        }

        public void setCustomer_need_type_name(String customer_need_type_name) {
            this.customer_need_type_name = customer_need_type_name;
        }

        public String getCustomer_need_type_id() {
            return this.customer_need_type_id;
        }

        public void setCustomer_need_type_id(String customer_need_type_id) {
            this.customer_need_type_id = customer_need_type_id;
        }

        /**
         * Returns the name field rather than the id, so entries with the same name look identical
         * through show(); it returns null if the name was never set.
         */
        @Override
        public String show() {
            return customer_need_type_name;
        }
    }
}
