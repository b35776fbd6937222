/*
 * Holds a list of id/name pairs, one per authority the user holds.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of getUserAuthority: the authorities the user holds.
 */
public class AuthorityBean extends BaseResponse {
    /**
     * Null when the reply has no data key; an empty list means the user holds no authority.
     */
    private List<Authority> data;

    public List<Authority> getData() {
        return data;
    }

    public static class Authority {
        /**
         * Kept as text, so match it with string equality.
         */
        private String authority_id;
        private String authority_name;

        public String getAuthority_id() {
            return authority_id;
        }

        public String getAuthority_name() {
            return authority_name;
        }
    }
}
