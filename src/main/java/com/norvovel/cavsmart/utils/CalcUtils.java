/*
 * Offers rounding multiplication that avoids binary floating-point error until the final
 * conversion back to double.
 */
package com.norvovel.cavsmart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic done with BigDecimal, so money and quantities don't pick up binary
 * floating-point noise (12.5 × 3.3 gives 41.25, not 41.24999...).
 */
public class CalcUtils {

    /**
     * Static helpers only; no instances.
     */
    private CalcUtils() {
    }

    /**
     * Multiplies two numbers and rounds the product to {@code scale} decimals with the given
     * rounding mode, e.g. multiply(12.345, 2, 2, HALF_UP) = 24.69. The operands are taken by their
     * shortest decimal text (BigDecimal.valueOf), so 0.1 counts as exactly 0.1.
     */
    public static double multiply(double v1, double v2, int scale, RoundingMode roundingMode) {
        BigDecimal product = BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2));
        // The rounding is exact in decimal, but doubleValue gives back the nearest double, for
        // example 24.69 as 24.689999... in binary. A negative scale rounds to tens, hundreds and
        // so on.
        return product.setScale(scale, roundingMode).doubleValue();
    }
}
