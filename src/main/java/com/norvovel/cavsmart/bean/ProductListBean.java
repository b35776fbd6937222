/*
 * Models a product-category response: a list of categories, each a ListBean that carries its own
 * fields plus a product list filled and emptied separately from the category data. The product
 * list starts as null, addSub creates it on first use and appends to it, clearSub empties it in
 * place, and getSubSize treats null as zero. Callers can therefore ask for the size whether or not
 * products were ever loaded.
 */
package com.norvovel.cavsmart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表
 */
public class ProductListBean extends BaseResponse{

    /**
     * The capitalised name differs from the setter's parameter, so the setter assigns without
     * this; the list may be null.
     */
    private List<ListBean> ProductClassificationList;

    public List<ListBean> getProductClassificationList() {
        return ProductClassificationList;
    }

    public void setProductClassificationList(List<ListBean> productClassificationList) {
        ProductClassificationList = productClassificationList;
    }

    /**
     * Unlike ProductInfoBean, this class is not Parcelable; it holds its products in subList.
     */
    public static class ListBean {
        /**
         * Package-private rather than private, so classes in this package can read or replace the
         * list directly.
         */
        List<ProductInfoBean> subList;//用于存放详细的商品列表

        private String isUpdate;

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public List<ProductInfoBean> getSubList() {
            return subList;
        }
        /**
         * A null list and an empty list both give 0, e.g. before any addSub call or after
         * clearSub.
         */
        public int getSubSize() {
            return subList == null ? 0 : subList.size();
        }

        /**
         * Stores the given list itself, so later addSub or clearSub calls modify that same list
         * object.
         */
        public void setSubList(List<ProductInfoBean> subList) {
            this.subList = subList;
        }

        /**
         * data must not be null, because addAll dereferences it. Duplicates are not filtered, so
         * adding the same products twice lists them twice.
         */
        public void addSub(List<ProductInfoBean> data) {
            if (subList == null) {
                subList = new ArrayList<>();
            }
            subList.addAll(data);
        }
        /**
         * Empties the list rather than nulling it, keeping the same object for later addSub calls;
         * it does nothing when no list exists yet.
         */
        public void clearSub(){
            if(subList!=null) {
                subList.clear();
            }
        }

        private String product_classification_id;
        private String using_flag;
        private String image_height;
        private String product_classification_remark;
        /**
         * Defaults to 0 when never set.
         */
        private int product_classification_sort;
        private String product_classification_name;
        private String image_width;
        private String product_classification_image;
        private String business_id;

        public String getProduct_classification_id() {
            return product_classification_id;
        }

        public void setProduct_classification_id(String product_classification_id) {
            this.product_classification_id = product_classification_id;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getImage_height() {
            return image_height;
        }

        public void setImage_height(String image_height) {
            this.image_height = image_height;
        }

        public String getProduct_classification_remark() {
            return product_classification_remark;
        }

        public void setProduct_classification_remark(String product_classification_remark) {
            this.product_classification_remark = product_classification_remark;
        }

        public int getProduct_classification_sort() {
            return product_classification_sort;
        }

        public void setProduct_classification_sort(int product_classification_sort) {
            this.product_classification_sort = product_classification_sort;
        }

        public String getProduct_classification_name() {
            return product_classification_name;
        }

        public void setProduct_classification_name(String product_classification_name) {
            this.product_classification_name = product_classification_name;
        }

        public String getImage_width() {
            return image_width;
        }

        public void setImage_width(String image_width) {
            this.image_width = image_width;
        }

        public String getProduct_classification_image() {
            return product_classification_image;
        }

        public void setProduct_classification_image(String product_classification_image) {
            this.product_classification_image = product_classification_image;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }
    }
}
