/*
 * Holds a list of records behind getData()/setData(), each a DataBean of product, position,
 * workflow, customer and receiver fields. Every DataBean member is a plain field with a getter and
 * setter. All fields except operate_time are Strings, so numeric values such as the purchase price
 * arrive as text and any parsing is left to the caller. The outer class extends BaseResponse and
 * adds only the data list.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 *产品进出列表
 */
public class InorOutRecordListBean extends BaseResponse {

    

    /**
     * Null until setData is called, and the getter returns the stored list instance itself, so
     * changes made through it are seen by every holder of this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    
    /**
     * One record. Its String fields default to null and operate_time defaults to 0 when never set.
     */
    public static class DataBean {
        private String id;
        private String product_id;//产品ID
        private String product_position_id;//产品位置Id
        private String workflow_id;//进出工作流业务id
        private String workflow_description;//进出工作流描述
        /**
         * change_type, before_change, change and after_change are independent strings, and nothing
         * here checks that after_change follows from before_change and change.
         */
        private String change_type;
        private String before_change;
        private String change;
        private String after_change;
        /**
         * receive_user_id and receive_person_id are separate fields set independently, and
         * receive_person_name is not derived from either of them.
         */
        private String receive_user_id;
        private String receive_person_id;
        private String customer_id;
        private String customer_description;
        private String product_name;
        private String product_offer;
        private String product_company;
        private String product_classification_name;
        /**
         * Kept as text rather than a number, so an empty or non-numeric value only fails later,
         * wherever it is parsed.
         */
        private String product_purchase_price;
        /**
         * The only numeric field; 0 means it was never set, and this class fixes no unit or epoch
         * for it.
         */
        private long operate_time;
        private String receive_person_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_position_id() {
            return product_position_id;
        }

        public void setProduct_position_id(String product_position_id) {
            this.product_position_id = product_position_id;
        }

        public String getChange_type() {
            return change_type;
        }

        public void setChange_type(String change_type) {
            this.change_type = change_type;
        }

        public String getProduct_purchase_price() {
            return product_purchase_price;
        }

        public void setProduct_purchase_price(String product_purchase_price) {
            this.product_purchase_price = product_purchase_price;
        }

        public String getBefore_change() {
            return before_change;
        }

        public void setBefore_change(String before_change) {
            this.before_change = before_change;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getAfter_change() {
            return after_change;
        }

        public void setAfter_change(String after_change) {
            this.after_change = after_change;
        }

        public String getReceive_user_id() {
            return receive_user_id;
        }

        public void setReceive_user_id(String receive_user_id) {
            this.receive_user_id = receive_user_id;
        }

        public String getReceive_person_id() {
            return receive_person_id;
        }

        public void setReceive_person_id(String receive_person_id) {
            this.receive_person_id = receive_person_id;
        }

        public long getOperate_time() {
            return operate_time;
        }

        public void setOperate_time(long operate_time) {
            this.operate_time = operate_time;
        }

        public String getCustomer_description() {
            return customer_description;
        }

        public void setCustomer_description(String customer_description) {
            this.customer_description = customer_description;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getWorkflow_description() {
            return workflow_description;
        }

        public void setWorkflow_description(String workflow_description) {
            this.workflow_description = workflow_description;
        }

        public String getWorkflow_id() {
            return workflow_id;
        }

        public void setWorkflow_id(String workflow_id) {
            this.workflow_id = workflow_id;
        }

        public String getProduct_classification_name() {
            return product_classification_name;
        }

        public void setProduct_classification_name(String product_classification_name) {
            this.product_classification_name = product_classification_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_offer() {
            return product_offer;
        }

        public void setProduct_offer(String product_offer) {
            this.product_offer = product_offer;
        }

        public String getProduct_company() {
            return product_company;
        }

        public void setProduct_company(String product_company) {
            this.product_company = product_company;
        }

        public String getReceive_person_name() {
            return receive_person_name;
        }

        public void setReceive_person_name(String receive_person_name) {
            this.receive_person_name = receive_person_name;
        }
    }
}
