/*
 * Describes a two-level catalogue response: brandlist holds titled groups, and each group holds a
 * list of classification entries. Values pass straight through the setters and getters; no
 * ordering, filtering or lookup happens here.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CloudProductBean extends BaseResponse {
    /**
     * Returned and replaced as the same list reference; null until setBrandlist runs.
     */
    private List<BrandlistBean> brandlist;
    public List<BrandlistBean> getBrandlist() {
        return brandlist;
    }

    public void setBrandlist(List<BrandlistBean> brandlist) {
        this.brandlist = brandlist;
    }

    /**
     * One titled group; title and brand are independent, and a null or empty brand list is stored
     * as given.
     */
    public  static  class BrandlistBean {

        private String title;
        private List<BrandBean> brand;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        /**
         * A single classification entry; every field except product_classification_sort is a
         * String, and none is checked.
         */
        public static class BrandBean {

            /**
             * image_height and image_width are text, so a ratio needs parsing first: "300" and
             * "600" give 0.5 only after conversion to numbers.
             */
            private String image_height;
            private String product_classification_id;
            /**
             * A String flag, not a boolean, so any test on it is a text comparison.
             */
            private String using_flag;
            private String product_classification_remark;
            /**
             * The only int in the entry; nothing here sorts by it, so the brand list keeps the
             * order it was set in, and an unset value reads 0 and ties with an explicit 0.
             */
            private int product_classification_sort;
            private String product_classification_name;
            private String szm;
            private String image_width;
            private String product_classification_image;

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

            public String getSzm() {
                return szm;
            }

            public void setSzm(String szm) {
                this.szm = szm;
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
        }
    }
}
