/*
 * Adds to BaseResponse a JSON string of steps and two lists of name/value options, and turns the
 * steps into SHMan objects on demand with Gson. The nested option type classifies its value code
 * and supplies its name as display text.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class HistoryFlowBean extends BaseResponse {
    private String step;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public List<ProductOutgoingReason> getProductOutgoingReason() {
        return productOutgoingReason;
    }

    public void setProductOutgoingReason(List<ProductOutgoingReason> productOutgoingReason) {
        this.productOutgoingReason = productOutgoingReason;
    }

    public List<ProductOutgoingReason> getProductSources() {
        return productSources;
    }

    public void setProductSources(List<ProductOutgoingReason> productSources) {
        this.productSources = productSources;
    }


    private List<ProductOutgoingReason> productOutgoingReason;
    private List<ProductOutgoingReason> productSources;

    /**
     * Parses step afresh on every call and returns a new list each time, so results are not shared
     * between calls. A null or empty step gives null, a JSON null gives null, and malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public List<SHMan> getSHList() {
        if (TextUtils.isEmpty(step)) {
            return null;
        }
        List<SHMan> list = new Gson().fromJson(step, new TypeToken<List<SHMan>>() {
        }.getType());
        return list;
    }

    public static class ProductOutgoingReason implements OnnShowListener {
        private String name;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Makes an exact, case-sensitive text match on "1"; a null value throws
         * NullPointerException, as do the other two checks below.
         */
        public boolean isBorrowCustomer() {
            if (value.equals("1")) {
                return true;
            }
            return false;
        }

        /**
         * Codes "3" and "4" both select this case; values outside 1 to 4 leave all three checks
         * false, and no value makes more than one true.
         */
        public boolean isShowCustomerWithInProduct() {
            return value.equals("3") || value.equals("4");
        }

        public boolean isShowMyBorrowProductList() {
            if (value.equals("2")) {
                return true;
            }
            return false;
        }

        /**
         * Supplies name as the display text, or null if setName was never called.
         */
        @Override
        public String show() {
            return name;
        }
    }

}
