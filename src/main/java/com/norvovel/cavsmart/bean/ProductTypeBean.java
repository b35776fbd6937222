/*
 * A two-level container: the outer object carries a list of ItemProduct entries under system, and
 * each ItemProduct carries its own list of MiddlesBean entries under middles. Every member is a
 * plain field with a getter and setter. No method here computes, checks or copies anything, so
 * each value is exactly what was last set: null for objects, or 0 for the one int, until a setter
 * runs. Callers walk it top-down, with getSystem() first and then each entry's getMiddles().
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class ProductTypeBean extends BaseResponse {


    /**
     * Stored by reference as given, so a caller that changes the list it passed in, or the one
     * getSystem() returns, changes this object's contents. It is null until setSystem runs, so
     * check for null before iterating.
     */
    private List<ItemProduct> system;

    public List<ItemProduct> getSystem() {
        return system;
    }

    public void setSystem(List<ItemProduct> system) {
        this.system = system;
    }

    /**
     * One outer entry. Its four product_manager_* strings sit beside the middles list, and no code
     * here reads one to find the other.
     */
    public static class ItemProduct {
        private String product_manager_remark;

        private String product_manager_id;

        private String product_manager_name;

        private String product_manager_image;

        /**
         * Null until setMiddles runs, so an ItemProduct may have no child list at all, which is a
         * different case from an empty list.
         */
        private List<MiddlesBean> middles;

        public String getProduct_manager_name() {
            return product_manager_name;
        }

        public void setProduct_manager_name(String product_manager_name) {
            this.product_manager_name = product_manager_name;
        }

        public String getProduct_manager_image() {
            return product_manager_image;
        }

        public void setProduct_manager_image(String product_manager_image) {
            this.product_manager_image = product_manager_image;
        }

        public String getProduct_manager_id() {
            return product_manager_id;
        }

        public void setProduct_manager_id(String product_manager_id) {
            this.product_manager_id = product_manager_id;
        }

        public String getProduct_manager_remark() {
            return product_manager_remark;
        }

        public void setProduct_manager_remark(String product_manager_remark) {
            this.product_manager_remark = product_manager_remark;
        }

        public List<MiddlesBean> getMiddles() {
            return middles;
        }

        public void setMiddles(List<MiddlesBean> middles) {
            this.middles = middles;
        }

        /**
         * Child entry that repeats the four product_manager_* fields of ItemProduct next to the
         * classification fields. Nothing here keeps these copies in step with the parent's, so a
         * child's values can differ from those of the entry that holds it.
         */
        public static class MiddlesBean {
            private String product_classification_id;

            /**
             * The only numeric field in the child, and it reads 0 when never set. For example,
             * sorting values 2, unset and 1 in ascending order gives 0, 1, 2, with the unset entry
             * first.
             */
            private int product_classification_sort;
            /**
             * Kept as text, as is image_width, so a caller needing a size must parse it. A null or
             * non-numeric value makes Integer.parseInt throw.
             */
            private String image_height;
            private String product_manager_name;
            private String product_manager_image;
            private String product_manager_id;
            private String product_classification_name;
            private String product_manager_middle_id;
            private String product_manager_remark;
            private String image_width;
            private String product_classification_image;

            public String getProduct_classification_id() {
                return product_classification_id;
            }

            public void setProduct_classification_id(String product_classification_id) {
                this.product_classification_id = product_classification_id;
            }

            public int getProduct_classification_sort() {
                return product_classification_sort;
            }

            public void setProduct_classification_sort(int product_classification_sort) {
                this.product_classification_sort = product_classification_sort;
            }

            public String getImage_height() {
                return image_height;
            }

            public void setImage_height(String image_height) {
                this.image_height = image_height;
            }

            public String getProduct_manager_name() {
                return product_manager_name;
            }

            public void setProduct_manager_name(String product_manager_name) {
                this.product_manager_name = product_manager_name;
            }

            public String getProduct_manager_image() {
                return product_manager_image;
            }

            public void setProduct_manager_image(String product_manager_image) {
                this.product_manager_image = product_manager_image;
            }

            public String getProduct_manager_id() {
                return product_manager_id;
            }

            public void setProduct_manager_id(String product_manager_id) {
                this.product_manager_id = product_manager_id;
            }

            public String getProduct_classification_name() {
                return product_classification_name;
            }

            public void setProduct_classification_name(String product_classification_name) {
                this.product_classification_name = product_classification_name;
            }

            public String getProduct_manager_middle_id() {
                return product_manager_middle_id;
            }

            public void setProduct_manager_middle_id(String product_manager_middle_id) {
                this.product_manager_middle_id = product_manager_middle_id;
            }

            public String getProduct_manager_remark() {
                return product_manager_remark;
            }

            public void setProduct_manager_remark(String product_manager_remark) {
                this.product_manager_remark = product_manager_remark;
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
