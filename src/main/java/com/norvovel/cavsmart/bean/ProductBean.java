/*
 * Holds one selectable product: its id, name, classification, factory model, image and unit, plus
 * price and the chosen quantity as BigDecimal so amounts stay exact. Quantity is the only field
 * with a setter; every other field comes from deserialization.
 */
package com.norvovel.cavsmart.bean;

import java.math.BigDecimal;

/**
 * A product picked for an order or an after-sales request, with the quantity chosen.
 */
public class ProductBean {
    private String productId;
    private String name;
    private String classificationName;
    private String factoryModel;
    private String imageUrl;
    private String productUnit;
    private BigDecimal price;
    private BigDecimal productNumber;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getFactoryModel() {
        return factoryModel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getProductNumber() {
        return productNumber;
    }

    /**
     * Accepts any value, including null or zero; there is no range check here, so callers own
     * quantity validation.
     */
    public void setProductNumber(BigDecimal productNumber) {
        this.productNumber = productNumber;
    }
}
