/*
 * Holds one product line of an order as parsed from JSON: its classification, name, factory model
 * and unit, with price and quantity as BigDecimal. It has getters only, so whatever deserializes
 * it fills the fields.
 */
package com.norvovel.cavsmart.bean;

import java.math.BigDecimal;

/**
 * One product line of an order.
 */
public class OrderProductBean {
    private String classificationName;
    private String name;
    private String factoryModel;
    /**
     * BigDecimal keeps decimal amounts exact, so price times quantity does not pick up binary
     * rounding error.
     */
    private BigDecimal price;
    private BigDecimal productNumber;
    private String productUnit;
    /** Not shown; carried over when the order's JSON is read back as ProductBeans to edit it. */
    private String productId;
    private String imageUrl;

    public String getClassificationName() {
        return classificationName;
    }

    public String getName() {
        return name;
    }

    public String getFactoryModel() {
        return factoryModel;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getProductNumber() {
        return productNumber;
    }

    public String getProductUnit() {
        return productUnit;
    }
}
