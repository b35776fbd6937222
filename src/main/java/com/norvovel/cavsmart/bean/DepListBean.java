/*
 * Lists departments for a picker: show() returns dep_name. Each entry also carries dep_id and two
 * rule ids, orderRuleId and usingRuleId, all as read-only text.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of dep/deplist: the departments.
 */
public class DepListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String dep_id;
        private String dep_name;
        /**
         * Either rule id is null if the reply leaves it out; no default is applied here.
         */
        private String orderRuleId;
        private String usingRuleId;

        @Override
        public String show() {
            return dep_name;
        }

        public String getDep_id() {
            return dep_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getOrderRuleId() {
            return orderRuleId;
        }

        public String getUsingRuleId() {
            return usingRuleId;
        }
    }
}
