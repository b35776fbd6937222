/*
 * A request record holding its contact, explanation, image paths and a nested product list. Every
 * value is text as sent.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of aftersale/agent/get: one after-sales request with its products.
 */
public class AfterSaleGetBean extends NewResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * imageUrl is a comma-separated list of paths without scheme.
     */
    public static class DataDTO {
        private String contactMobile;
        private String contactPerson;
        private String createTime;
        private String explain;
        /**
         * Split on commas and give each part a scheme before loading: "a/1.jpg,b/2.jpg" gives two
         * paths.
         */
        private String imageUrl;
        /**
         * Null when the key is absent; the order is kept as sent.
         */
        private List<ProductListDTO> productList;

        public String getContactMobile() {
            return contactMobile;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExplain() {
            return explain;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<ProductListDTO> getProductList() {
            return productList;
        }

        /**
         * One product line of the request. Its number and unit are strings, so a quantity must be
         * parsed before any arithmetic.
         */
        public static class ProductListDTO {
            private String factoryModel;
            /**
             * A single image path, unlike the comma list of the request.
             */
            private String productImageUrl;
            private String productName;
            private String productNumber;
            private String productUnit;

            public String getFactoryModel() {
                return factoryModel;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getProductUnit() {
                return productUnit;
            }
        }
    }
}
