/*
 * Parses a folder's shared-file list. Each DataBean links a file id to its set id and carries the
 * title, the creator name, the creation time as text and the read flag. It also nests a
 * SharedInfoFileDetailBean holding the stored file name and path. The nesting follows the JSON, so
 * the detail object is null when the reply omits it.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of getSharedInfoFileList: the shared files of a folder.
 */
public class ShareInfoFileBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isread "N" marks an unread file.
     */
    public static class DataBean {
        /**
         * sharedinfoFileId identifies the file; sharedinfoSetId identifies the set the file
         * belongs to.
         */
        private String sharedinfoFileId;
        private String sharedinfoSetId;
        private String fileTitle;
        private String createTimeStr;
        private String createUserName;
        private String isread;
        private SharedInfoFileDetailBean sharedInfoFileDetailBean;

        public String getSharedinfoFileId() {
            return sharedinfoFileId;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getIsread() {
            return isread;
        }

        public SharedInfoFileDetailBean getSharedInfoFileDetailBean() {
            return sharedInfoFileDetailBean;
        }

        /**
         * Static, so it holds no reference to an enclosing DataBean and is created on its own
         * during parsing.
         */
        public static class SharedInfoFileDetailBean {
            private String fileName;
            private String filePath;

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
