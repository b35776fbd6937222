/*
 * Parses the manufacturer's product page reply into an untyped data payload and a typed
 * productData list of ProductBean.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the manufacturer's product page.
 */
public class OrderProductsBean extends NewResponse {
    /**
     * Typed as Object, so callers must check and cast whatever the JSON put here.
     */
    private Object data;
    private List<ProductBean> productData;

    public Object getData() {
        return data;
    }

    public List<ProductBean> getProductData() {
        return productData;
    }
}
