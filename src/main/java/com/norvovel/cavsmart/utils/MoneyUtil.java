/*
 * Turns a decimal amount into the capital-numeral text used on invoices. toChinese parses and
 * rounds the input and splits it into yuan, jiao and fen. integerPart reads the yuan in groups of
 * four digits, placing the 零 marks and the group units.
 */
package com.norvovel.cavsmart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount of money in Chinese capital numerals (大写金额), as printed on invoices:
 * "1234.56" gives "壹仟贰佰叁拾肆元伍角陆分", "100" gives "壹佰元整".
 */
public class MoneyUtil {

    /**
     * Indexed by the digit's value, 0 to 9.
     */
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /** Units inside one group of four digits, from the lowest. */
    private static final String[] SMALL_UNITS = {"", "拾", "佰", "仟"};
    /** Units of the groups of four digits, from the lowest (元, 万, 亿, 万亿). */
    private static final String[] GROUP_UNITS = {"", "万", "亿", "万"};

    private MoneyUtil() {
    }

    /**
     * Converts the amount typed in a text field. Blank or non-numeric text (also a lone "." or
     * "-") gives "", so a field being edited simply shows nothing. The amount is rounded half-up
     * to fen (two decimals). Zero gives "零元整", a negative amount starts with "负". Amounts of
     * 10^16 yuan or more are beyond the units used here and give "".
     */
    public static String toChinese(String amount) {
        if (amount == null) {
            return "";
        }
        // Grouping commas are dropped, so "1,234.5" is read as 1234.5; BigDecimal also accepts
        // exponents such as "1e3".
        String text = amount.trim().replace(",", "");
        if (text.isEmpty()) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return "";
        }
        // Rounds half-up to fen, for example 0.005 to 0.01 and 2.345 to 2.35.
        value = value.setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
            value = value.negate();
        }
        // Runs after the sign check: "-0.004" rounds to 0.00, whose signum is 0, so it gives "零元整"
        // without 负.
        if (value.signum() == 0) {
            return "零元整";
        }
        if (value.compareTo(BigDecimal.valueOf(10000000000000000L)) >= 0) {
            return "";
        }
        // The amount is below 10^16 yuan here, so the count in fen stays below 10^18 and fits in a
        // long.
        long fenTotal = value.movePointRight(2).longValueExact();
        long yuan = fenTotal / 100;
        // For 1234.56: fenTotal 123456, yuan 1234, jiao 123456 / 10 % 10 = 5, fen 6.
        int jiao = (int) (fenTotal / 10 % 10);
        int fen = (int) (fenTotal % 10);
        if (yuan >= 10000000000000000L) {
            return "";
        }
        // Below one yuan no yuan part is written: 0.56 gives 伍角陆分, and 0.05 gives 伍分 with no
        // leading 零.
        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            sb.append("整");
        } else {
            if (jiao > 0) {
                sb.append(DIGITS[jiao]).append("角");
            } else if (yuan > 0) {
                // 100.05 reads 壹佰元零伍分: the missing jiao is spoken as 零.
                sb.append("零");
            }
            if (fen > 0) {
                sb.append(DIGITS[fen]).append("分");
            } else {
                // A zero fen closes the text with 整, as in 1.50 giving 壹元伍角整.
                sb.append("整");
            }
        }
        return sb.toString();
    }

    /**
     * Reads a positive whole number group by group (four digits each), writing one 零 for any run
     * of zeros between nonzero digits: 10010 gives 壹万零壹拾, 100000 gives 壹拾万.
     */
    private static String integerPart(long number) {
        StringBuilder sb = new StringBuilder();
        // Four groups of four digits are enough, since amounts of 10^16 yuan or more are refused
        // before this is called.
        int[] groups = new int[4];
        int groupCount = 0;
        while (number > 0) {
            groups[groupCount++] = (int) (number % 10000);
            number /= 10000;
        }
        boolean pendingZero = false;
        for (int g = groupCount - 1; g >= 0; g--) {
            int group = groups[g];
            if (group == 0) {
                // A whole empty group (e.g. the middle one of 1 0000 0001) only leaves a 零 behind.
                pendingZero = sb.length() > 0;
                continue;
            }
            // A group under 1000 that follows written digits starts with zeros. For 10010, group 1
            // (value 1) gives 壹万, then group 0 (value 10) sets the flag and gives 零壹拾.
            if (sb.length() > 0 && group < 1000) {
                pendingZero = true;
            }
            for (int pos = 3; pos >= 0; pos--) {
                // Picks the digit at position pos (3 = thousands) within the group.
                int digit = group / pow10(pos) % 10;
                if (digit == 0) {
                    if (sb.length() > 0) {
                        pendingZero = true;
                    }
                    continue;
                }
                if (pendingZero) {
                    sb.append("零");
                    pendingZero = false;
                }
                sb.append(DIGITS[digit]).append(SMALL_UNITS[pos]);
            }
            sb.append(GROUP_UNITS[g]);
            if (g == 3 && groups[2] == 0) {
                // The fourth group counts 万亿; with an empty 亿 group after it the 亿 is written
                // here (1 0000 0000 0000 reads 壹万亿), otherwise that group brings it (壹万零壹亿).
                sb.append("亿");
            }
            // Zeros at the end of a group belong to the gap before the next group, which decides
            // on its own whether a 零 is needed.
            pendingZero = false;
        }
        return sb.toString();
    }

    /**
     * Small integer power of ten; only called with n from 0 to 3 here.
     */
    private static int pow10(int n) {
        int r = 1;
        for (int i = 0; i < n; i++) {
            r *= 10;
        }
        return r;
    }
}
