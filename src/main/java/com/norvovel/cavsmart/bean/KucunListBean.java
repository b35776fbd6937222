/*
 * Wraps a list of DataBean records under BaseResponse. Each record holds an id and a name as
 * Strings plus five loosely typed Object fields. It exposes its name through show(), so it can be
 * handed to code that takes an OnnShowListener.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class KucunListBean extends BaseResponse {

    /**
     * Null until setData runs; getData hands back this same list reference rather than a copy, so
     * changes made by callers are seen here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The only constructor needs the id and the name. The other five fields start as null and are
     * filled only through their setters.
     */
    public static class DataBean implements OnnShowListener {
        private String product_position_id;
        private String product_position_name;
        /**
         * Typed as Object, these five fields accept any value. A reader must check the runtime
         * type before casting, since nothing here fixes it.
         */
        private Object product_position_sort;
        private Object product_position_remark;
        private Object product_postition_image;
        private Object using_flag;
        private Object business_id;

        public DataBean(String product_position_id, String product_position_name) {
            this.product_position_id = product_position_id;
            this.product_position_name = product_position_name;
        }

        public String getProduct_position_id() {
            return product_position_id;
        }

        public void setProduct_position_id(String product_position_id) {
            this.product_position_id = product_position_id;
        }

        public String getProduct_position_name() {
            return product_position_name;
        }

        public void setProduct_position_name(String product_position_name) {
            this.product_position_name = product_position_name;
        }

        public Object getProduct_position_sort() {
            return product_position_sort;
        }

        public void setProduct_position_sort(Object product_position_sort) {
            this.product_position_sort = product_position_sort;
        }

        public Object getProduct_position_remark() {
            return product_position_remark;
        }

        public void setProduct_position_remark(Object product_position_remark) {
            this.product_position_remark = product_position_remark;
        }

        public Object getProduct_postition_image() {
            return product_postition_image;
        }

        public void setProduct_postition_image(Object product_postition_image) {
            this.product_postition_image = product_postition_image;
        }

        public Object getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(Object using_flag) {
            this.using_flag = using_flag;
        }

        public Object getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(Object business_id) {
            this.business_id = business_id;
        }

        /**
         * Returns the name field as it is, so a record built with a null name shows null rather
         * than an empty string.
         */
        @Override
        public String show() {
            return product_position_name;
        }
    }
}
