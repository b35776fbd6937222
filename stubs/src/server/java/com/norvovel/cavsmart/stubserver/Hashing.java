package com.norvovel.cavsmart.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The client's password hashing: lower-case hex MD5, applied 1024 times for passwords. */
final class Hashing {

    private Hashing() {
    }

    static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app sends as hxcrm_password for a typed password. */
    static String password(String plain) {
        String s = plain;
        for (int i = 0; i < 1024; i++) {
            s = md5(s);
        }
        return s;
    }
}
