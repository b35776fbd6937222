/*
 * Wraps a picture upload reply in NewResponse form, where data holds one DataBean whose
 * fullFilePath locates the stored picture.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of the order and after-sales picture uploads.
 */
public class UpOrderPicBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * fullFilePath is host and path, without scheme.
     */
    public static class DataBean {
        private String fullFilePath;

        public String getFullFilePath() {
            return fullFilePath;
        }
    }
}
