/*
 * Formats a numeric string as a non-negative value with at most two decimal places.
 */
package com.norvovel.cavsmart.utils;

import java.text.DecimalFormat;

public class Mather {

    public static String showFloat(String datafloat) {
        if (datafloat == null || datafloat.length() == 0) {
            datafloat = "0";
        }
        if (datafloat.contains("-")) {
            datafloat = datafloat.replace("-", "");
        }
        if (datafloat.endsWith(".")) {
            datafloat = datafloat.replace(".", "");
        }
        // Trailing zeros are dropped: "-3.50" gives "3.5", and an empty string gives "0".
        DecimalFormat df = new DecimalFormat("##.##");
        return df.format(Float.valueOf(datafloat));
    }


}
