/*
 * Describes a list of entries, each pairing one PmBean record with a list of CBean records plus
 * isUpdate and productName strings. CBean is declared directly in SystemListBean, next to DataBean
 * rather than inside it, so outside code names it SystemListBean.CBean. No method derives or
 * validates anything. Sizes, ids and flags are all text, and many sample values are empty strings,
 * so callers must treat both "" and null as no value. SubSystemBean reuses DataBean as the element
 * type of its getProductSys list.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * 为提供主页网格布局的内容提供数据来源的
 */


public class SystemListBean extends BaseResponse {


    /**
     * 返回内容只有这个data
     * data : [{"c":[{"product_classification_id":"test3_3","realpathimage":"a14a0ddbe747482d867a0995d31a77a6.png","image_height":"9","product_classification_remark":"test","product_classification_name":"系统6666_fanmo","image_width":"9","product_classification_image":"a14a0ddbe747482d867a0995d31a77a6.png"}],"pm":{"image_width":"","is_show":"","update_time":"","image_height":"","product_manager_image":"b0e91768cf294ac99a79c70e84efb5d7.png","product_manager_name":"系统6666","update_user_id":"","product_manager_id":"test3","insert_person_id":"","product_manager_remark":"","product_manager_sort":0,"business_id":"","insert_user_id":"","insert_time":"","update_person_id":"","using_flag":""},"isUpdate":"1","productName":"系统6666"},{"c":[],"pm":{"image_width":"","is_show":"","update_time":"","image_height":"","product_manager_image":"","product_manager_name":"系统6666a","update_user_id":"","product_manager_id":"test5","insert_person_id":"","product_manager_remark":"","product_manager_sort":0,"business_id":"","insert_user_id":"","insert_time":"","update_person_id":"","using_flag":""},"isUpdate":"0","productName":"系统6666a"}]
     */

    private List<DataBean> data;

    /**
     * Null until setData or a deserializer fills it; entries keep response order, and nothing here
     * sorts them.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One grid entry. The sample's second entry has an empty CBean list and isUpdate "0", so an
     * entry may carry no children at all.
     */
    public static class DataBean {
        /**
         * c : [{"product_classification_id":"test3_3","realpathimage":"a14a0ddbe747482d867a0995d31a77a6.png","image_height":"9","product_classification_remark":"test","product_classification_name":"系统6666_fanmo","image_width":"9","product_classification_image":"a14a0ddbe747482d867a0995d31a77a6.png"}]
         * pm : {"image_width":"","is_show":"","update_time":"","image_height":"","product_manager_image":"b0e91768cf294ac99a79c70e84efb5d7.png","product_manager_name":"系统6666","update_user_id":"","product_manager_id":"test3","insert_person_id":"","product_manager_remark":"","product_manager_sort":0,"business_id":"","insert_user_id":"","insert_time":"","update_person_id":"","using_flag":""}
         * isUpdate : 1
         * productName : 系统6666
         */

        private String isUpdate;
        /**
         * A single object per entry, not a list.
         */
        private PmBean pm;
        /**
         * In the sample this equals pm's product_manager_name ("系统6666" in both places); the same
         * text lives in two fields and nothing here keeps them in step.
         */
        private String productName;
        /**
         * The accessors are spelled getcList and setcList, with a lowercase c after get and set;
         * null until set.
         */
        private List<CBean> cList;

        /**
         * Sample values are "1" and "0". Compare as text, for example "1".equals(getIsUpdate()),
         * which also gives false for null.
         */
        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public PmBean getPm() {
            return pm;
        }

        public void setPm(PmBean pm) {
            this.pm = pm;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Bean introspection of getcList yields a property named cList.
         */
        public List<CBean> getcList() {
            return cList;
        }

        public void setcList(List<CBean> cList) {
            this.cList = cList;
        }

        /**
         * One record per entry. Every field is a String except product_manager_sort, and in the
         * sample most values are empty strings.
         */
        public static class PmBean {
            /**
             * image_width :
             * is_show :
             * update_time :
             * image_height :
             * product_manager_image : b0e91768cf294ac99a79c70e84efb5d7.png
             * product_manager_name : 系统6666
             * update_user_id :
             * product_manager_id : test3
             * insert_person_id :
             * product_manager_remark :
             * product_manager_sort : 0
             * business_id :
             * insert_user_id :
             * insert_time :
             * update_person_id :
             * using_flag :
             */

            private String image_width;
            private String is_show;
            private String update_time;
            /**
             * Text, empty in the sample here while CBean carries "9". Integer.parseInt("") throws
             * NumberFormatException, so give an empty value a default before parsing.
             */
            private String image_height;
            /**
             * The sample holds a bare file name with no path, and the second entry leaves it
             * empty.
             */
            private String product_manager_image;
            private String product_manager_name;
            private String update_user_id;
            /**
             * In the sample the child id test3_3 begins with this id test3 followed by an
             * underscore; nothing here builds or checks that link.
             */
            private String product_manager_id;
            private String insert_person_id;
            private String product_manager_remark;
            /**
             * An int, so it is 0 when the key is absent. Both sample entries also carry 0, so
             * ordering by it alone leaves them tied.
             */
            private int product_manager_sort;
            private String business_id;
            private String insert_user_id;
            private String insert_time;
            private String update_person_id;
            private String using_flag;

            public String getUsing_flag() {
                return using_flag;
            }

            public void setUsing_flag(String using_flag) {
                this.using_flag = using_flag;
            }

            public String getInsert_user_id() {
                return insert_user_id;
            }

            public void setInsert_user_id(String insert_user_id) {
                this.insert_user_id = insert_user_id;
            }

            public String getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(String insert_time) {
                this.insert_time = insert_time;
            }

            public String getUpdate_person_id() {
                return update_person_id;
            }

            public void setUpdate_person_id(String update_person_id) {
                this.update_person_id = update_person_id;
            }

            public String getImage_width() {
                return image_width;
            }

            public void setImage_width(String image_width) {
                this.image_width = image_width;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getImage_height() {
                return image_height;
            }

            public void setImage_height(String image_height) {
                this.image_height = image_height;
            }

            public String getProduct_manager_image() {
                return product_manager_image;
            }

            public void setProduct_manager_image(String product_manager_image) {
                this.product_manager_image = product_manager_image;
            }

            public String getProduct_manager_name() {
                return product_manager_name;
            }

            public void setProduct_manager_name(String product_manager_name) {
                this.product_manager_name = product_manager_name;
            }

            public String getUpdate_user_id() {
                return update_user_id;
            }

            public void setUpdate_user_id(String update_user_id) {
                this.update_user_id = update_user_id;
            }

            public String getProduct_manager_id() {
                return product_manager_id;
            }

            public void setProduct_manager_id(String product_manager_id) {
                this.product_manager_id = product_manager_id;
            }

            public String getInsert_person_id() {
                return insert_person_id;
            }

            public void setInsert_person_id(String insert_person_id) {
                this.insert_person_id = insert_person_id;
            }

            public String getProduct_manager_remark() {
                return product_manager_remark;
            }

            public void setProduct_manager_remark(String product_manager_remark) {
                this.product_manager_remark = product_manager_remark;
            }

            /**
             * Returns 0 both for an explicit 0 and for a missing key; the two cases cannot be told
             * apart here.
             */
            public int getProduct_manager_sort() {
                return product_manager_sort;
            }

            public void setProduct_manager_sort(int product_manager_sort) {
                this.product_manager_sort = product_manager_sort;
            }

            public String getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(String business_id) {
                this.business_id = business_id;
            }
        }

    }

    /**
     * One child record inside a grid entry, declared as a sibling of DataBean.
     */
    public static class CBean {
        /**
         * product_classification_id : test3_3
         * realpathimage : a14a0ddbe747482d867a0995d31a77a6.png
         * image_height : 9
         * product_classification_remark : test
         * product_classification_name : 系统6666_fanmo
         * image_width : 9
         * product_classification_image : a14a0ddbe747482d867a0995d31a77a6.png
         */

        private String product_classification_id;
        /**
         * In the sample this holds the same file name as product_classification_image; the two are
         * separate fields, and no code here derives one from the other.
         */
        private String realpathimage;
        /**
         * Text such as "9", not an int; parse it before using it as a size, and handle "" and null
         * first.
         */
        private String image_height;
        private String product_classification_remark;
        /**
         * Display text such as "系统6666_fanmo", returned as sent.
         */
        private String product_classification_name;
        private String image_width;
        private String product_classification_image;

        /**
         * Returns the id as text, for example "test3_3".
         */
        public String getProduct_classification_id() {
            return product_classification_id;
        }

        public void setProduct_classification_id(String product_classification_id) {
            this.product_classification_id = product_classification_id;
        }

        public String getRealpathimage() {
            return realpathimage;
        }

        public void setRealpathimage(String realpathimage) {
            this.realpathimage = realpathimage;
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
    }
}
