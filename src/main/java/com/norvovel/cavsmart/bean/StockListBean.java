/*
 * Holds a stock list response with a count, a list of product rows and a list of storage names, on
 * top of the shared response base. Each product row keeps its prices and quantities as strings and
 * carries a nested list of per-position entries. It also has an isOpen flag that is not a response
 * key; in this code only setOpen changes it. Nothing here parses, checks or totals values, so
 * callers convert text such as "15.00" themselves and treat null as absent.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * count is the only numeric field at this level, so a count binds as an int while every product
 * figure stays text.
 */
public class StockListBean extends BaseResponse {

    /**
     * count : 1
     * data : [{"product_id":"11111111111","product_classification_name":"系统6666_1","product_name":"产品系列1","product_offer":"一家人","product_image":"","product_company":"这是公司","product_num_cordon":"10","promote_sale":"00","product_purchase_price":"15.00","product_total_price":"123.45"}]
     * storage : ["仓库1","仓库2"]
     */

    private int count;
    /**
     * No list is created by default, so this stays null until setData or a deserializer fills it;
     * check before iterating.
     */
    private List<DataBean> data;
    /**
     * Entries are bare names with no ids. The sample's "仓库1" appears again as position_name in the
     * nested entries, and that shared text is the only link between the two lists in this class.
     */
    private List<String> storage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<String> getStorage() {
        return storage;
    }

    public void setStorage(List<String> storage) {
        this.storage = storage;
    }

    /**
     * One product row. Field names match the sample JSON keys exactly, including snake_case and
     * two Chinese keys, so renaming a field breaks any binding by name.
     */
    public static class DataBean {
        /**
         * product_id : 11111111111
         * product_classification_name : 系统6666_1
         * product_name : 产品系列1
         * product_offer : 一家人
         * product_image :
         * product_company : 这是公司
         * product_num_cordon : 10
         * promote_sale : 00
         * product_purchase_price : 15.00
         * product_total_price : 123.45
         */

        /**
         * 库存的展开shouqi
         * product_id": "11111111111",
         * "product_classification_name": "系统666611",
         * "product_name": "产品系列11111",
         * "product_offer": "一家人",
         * "product_image": "",
         * "product_company": "这是公司",
         * "product_num_cordon": "10",
         * "promote_sale": "00",
         * "库存总数量": "2",
         * "库存数量": 0,
         * "product_purchase_price": "15",
         * "kucun": [
         * {
         * "product_position_id": "61371b757f2f4cb682b49974f50c5420",
         * "position_name": "仓库1",
         * "product_number": "1"
         * },
         * {
         * "product_position_id": "61371b757f2f4cb682b49974f50c5420",
         * "position_name": "仓库1",
         * "product_number": "1"
         * }
         * ]
         * }
         */

        private String product_id;
        private String product_classification_name;
        private String product_name;
        private String product_offer;
        private String product_image;
        private String product_company;
        private String product_num_cordon;
        /**
         * Kept as a String, so the sample value "00" keeps both digits; parsing it to a number
         * would collapse it to 0.
         */
        private String promote_sale;
        /**
         * Decimal text such as "15.00" or "15"; no rounding or formatting happens here, so the
         * value is returned as the response sent it.
         */
        private String product_purchase_price;
        private String product_total_price;

        /**
         * 属于库存扩展的几个变量
         */
        private String 库存总数量;
        private String 库存数量;
        /**
         * Not a response key, so it starts false after construction and changes only through
         * setOpen.
         */
        private boolean isOpen;
        /**
         * Duplicate positions are not merged. In the sample, two entries share the same position
         * id and name with "1" each, and their sum 1 + 1 = 2 must be computed by the caller,
         * matching 库存总数量 "2".
         */
        private List<Kucun> kucun;

        public List<Kucun> getKucun() {
            return kucun;
        }

        public void setKucun(List<Kucun> kucun) {
            this.kucun = kucun;
        }

        public String get库存数量() {
            return 库存数量;
        }

        public void set库存数量(String 库存数量) {
            this.库存数量 = 库存数量;
        }

        public String get库存总数量() {
            return 库存总数量;
        }

        public void set库存总数量(String 库存总数量) {
            this.库存总数量 = 库存总数量;
        }

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * The getter isOpen and the setter setOpen make bean introspection see a property named
         * open, even though the field is isOpen.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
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

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_company() {
            return product_company;
        }

        public void setProduct_company(String product_company) {
            this.product_company = product_company;
        }

        public String getProduct_num_cordon() {
            return product_num_cordon;
        }

        public void setProduct_num_cordon(String product_num_cordon) {
            this.product_num_cordon = product_num_cordon;
        }

        public String getPromote_sale() {
            return promote_sale;
        }

        public void setPromote_sale(String promote_sale) {
            this.promote_sale = promote_sale;
        }

        public String getProduct_purchase_price() {
            return product_purchase_price;
        }

        public void setProduct_purchase_price(String product_purchase_price) {
            this.product_purchase_price = product_purchase_price;
        }

        public String getProduct_total_price() {
            return product_total_price;
        }

        public void setProduct_total_price(String product_total_price) {
            this.product_total_price = product_total_price;
        }


        /**
         * One position entry inside a product row. Its fields have no access modifier, unlike the
         * rest of the file, so classes in the same package can also reach them directly.
         */
        public static class Kucun {
            String product_position_id;
            String position_name;
            String product_number;

            public String getProduct_position_id() {
                return product_position_id;
            }

            public void setProduct_position_id(String product_position_id) {
                this.product_position_id = product_position_id;
            }

            public String getPosition_name() {
                return position_name;
            }

            public void setPosition_name(String position_name) {
                this.position_name = position_name;
            }

            /**
             * Quantity as text such as "1"; parse it before doing arithmetic, and handle null or
             * "" first.
             */
            public String getProduct_number() {
                return product_number;
            }

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }
        }
    }
}
