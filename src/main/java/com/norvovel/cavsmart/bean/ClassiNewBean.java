package com.norvovel.cavsmart.bean;

/**
 * Reply of the product classification list; only the element type is used.
 */
public class ClassiNewBean extends NewResponse {
    public static class DataDTO {
        private String id;

        public String getId() {
            return id;
        }
    }
}
