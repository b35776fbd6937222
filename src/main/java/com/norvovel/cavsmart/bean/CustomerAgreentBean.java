/*
 * The outer class only groups DataBean, which describes one picture and picks the address to
 * display.
 */
package com.norvovel.cavsmart.bean;

/**
 * Holder of the picture type used by Take2PicAdapter.
 */
public class CustomerAgreentBean {
    /**
     * A picture: either a server path (fullFilePath) or a phone path (phonePath), the other one empty.
     */
    public static class DataBean {
        private String fullFilePath;
        private String phonePath;

        public DataBean(String fullFilePath, String phonePath) {
            this.fullFilePath = fullFilePath;
            this.phonePath = phonePath;
        }

        /**
         * The server path (stored without scheme) when there is one, otherwise the path on the phone.
         */
        public String showUri() {
            // Throws NullPointerException if fullFilePath is null, so pass "" rather than null for
            // a phone-only picture. For example, a server path of "img/a.jpg" comes back with the
            // https scheme in front, and ("", "/sdcard/b.jpg") gives "/sdcard/b.jpg".
            return fullFilePath.isEmpty() ? phonePath : "https://" + fullFilePath;
        }

        public String getFullFilePath() {
            return fullFilePath;
        }

        public String getPhonePath() {
            return phonePath;
        }
    }
}
