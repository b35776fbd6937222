/*
 * Parses product search replies into three ProductInfoBean lists, data, productList and
 * programmeList, so that one class serves several endpoints.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the product searches; each endpoint fills the one list it uses.
 */
public class ProductSubListBean extends BaseResponse {
    /**
     * A list the endpoint does not send stays null.
     */
    private List<ProductInfoBean> data;
    private List<ProductInfoBean> productList;
    private List<ProductInfoBean> programmeList;

    public List<ProductInfoBean> getData() {
        return data;
    }

    public List<ProductInfoBean> getProductList() {
        return productList;
    }

    public List<ProductInfoBean> getProgrammeList() {
        return programmeList;
    }
}
