/*
 * Holds a business id and a list of entries, each carrying an id, name, description, int sort key,
 * usage flag and its own business id. Entries implement OnnShowListener by returning their name
 * from show(). Apart from show() there are only plain getters and setters, so no field is checked,
 * copied or defaulted beyond Java's nulls and zero.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CustomerFromBean extends BaseResponse {

    private String business_id;
    /**
     * The setter stores the caller's list reference and the getter hands the same list back, so
     * changes made through either side are visible to both; null means no list was set.
     */
    private List<LyBean> customerLyInfo;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public List<LyBean> getCustomerLyInfo() {
        return customerLyInfo;
    }

    public void setCustomerLyInfo(List<LyBean> customerLyInfo) {
        this.customerLyInfo = customerLyInfo;
    }

    public static class LyBean implements OnnShowListener {

        private String using_flag;

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        private int ly_sort;
        private String business_id;
        private String ly_describe;
        private String ly_name;
        private String ly_id;

        public String getLy_name() {
            return ly_name;
        }

        public void setLy_name(String ly_name) {
            this.ly_name = ly_name;
        }

        public String getLy_id() {
            return ly_id;
        }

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

        /**
         * Returns ly_name unchanged, so an entry whose name was never set shows as null.
         */
        @Override
        public String show() {
            return ly_name;
        }
    }
}
