/*
 * Maps the new-product page reply from NewResponse through data.rows, giving one RowsDTO per
 * product. The nesting follows the JSON, so getData() and then getRows() are null when the reply
 * omits them, and callers must check both levels before reading rows. Every row field is a String,
 * prices and times included, so values arrive already formatted and any numeric use needs parsing
 * first.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the new-product page.
 */
public class ProductNewListBean extends NewResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        /**
         * imageUrl is a path without scheme.
         */
        public static class RowsDTO {
            private String classificationName;
            private String explain;
            private String factoryModel;
            private String imageUrl;
            /**
             * lastMarketPrice and marketPriceStr are both plain strings; nothing here compares
             * them or derives one from the other.
             */
            private String lastMarketPrice;
            private String marketPriceStr;
            private String name;
            /**
             * Already formatted as text, unlike the numeric millisecond time in UserInfoBean.
             */
            private String newProductTimeStr;
            /**
             * Kept as a raw string code; this class gives it no meaning.
             */
            private String onSaleState;
            private String productPlace;
            private String productUnit;
            private String remark;

            public String getClassificationName() {
                return classificationName;
            }

            public String getExplain() {
                return explain;
            }

            public String getFactoryModel() {
                return factoryModel;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLastMarketPrice() {
                return lastMarketPrice;
            }

            public String getMarketPriceStr() {
                return marketPriceStr;
            }

            public String getName() {
                return name;
            }

            public String getNewProductTimeStr() {
                return newProductTimeStr;
            }

            public String getOnSaleState() {
                return onSaleState;
            }

            public String getProductPlace() {
                return productPlace;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
