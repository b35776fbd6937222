/*
 * String helpers for hashing and display: MD5 hex digests, repeated hashing, request signatures
 * built by hashing the inputs with a fixed suffix, masked phone numbers and a three-part styled
 * span.
 */
package com.norvovel.cavsmart.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StrFormat {
    public static String getMD5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            // Hashes the platform default charset bytes of str and returns 32 lowercase hex
            // characters for the 16-byte digest. A null str throws NullPointerException.
            return bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Expects 0 <= start <= end <= text.length(). The middle range gets 18 dp text in one color,
     * and both outer ranges get 12 dp text in another.
     */
    public static Spannable setTextSpan(String text, int start, int end) {
        Spannable TextSpanned = new SpannableString(text);
        TextSpanned.setSpan(new AbsoluteSizeSpan(12, true), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextSpanned.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextSpanned.setSpan(new AbsoluteSizeSpan(12, true), end, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#9a9a9a")), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#F8D4AE")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#9a9a9a")), end, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return TextSpanned;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte aByte : bytes) {
            // %02x on a byte prints its unsigned value padded to two digits, so -1 becomes "ff"
            // and 10 becomes "0a".
            sb.append(String.format("%02x", aByte));
        }
        return sb.toString();
    }

    public static String getPassword(String content, int size) {
        // Hashes size times, each round hashing the previous hex string. Size 2 gives
        // getMD5(getMD5(content)), and size 0 or less returns content unchanged.
        if (size > 0)
            return getPassword(getMD5(content), size - 1);
        return content;
    }

    public static String hideTel(String telPhone) {
        if (telPhone == null) return "";
        if (telPhone.length() > 10) {
            // Keeps the first three characters and everything from index 7, so "12345678901"
            // becomes "123****8901". Input of ten characters or fewer gets a fixed mask.
            return telPhone.substring(0, 3) + "****" + telPhone.substring(7);
        } else {
            return "*******";
        }
    }

    public static boolean isPhone(String hiddleNumber) {
        if (TextUtils.isEmpty(hiddleNumber)) return false;
        return hiddleNumber.length() == 11;
    }

    public static String getVcodeSign(String phone) {
        return getMD5(phone + "SIGN_SALT_PLACEHOLDER");
    }

    public static String getRegistSign(String phone, String pwd) {
        return StrFormat.getMD5(phone + pwd + "SIGN_SALT_PLACEHOLDER");
    }

    public static String getVcodeLoginSign(String checkid, String vcode, String mobile) {
        return StrFormat.getMD5(checkid + vcode + mobile + "SIGN_SALT_PLACEHOLDER");
    }
}
