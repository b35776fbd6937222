/*
 * Holds a shared-information search result split into text, file and table groups, each a list of
 * SubBean entries. Text and file entries are already typed, but table entries keep their rows as
 * raw Gson JsonObject values plus a JSON string that describes the column header. getTableList
 * converts those rows on demand: for every row it builds a TableListBean with its own list of
 * ValueBean cells, one per header column, and caches the result in each SubBean's tables field.
 * Apart from that getter, members are plain fields with accessors, so with Gson the field names
 * act as the JSON keys.
 */
package com.norvovel.cavsmart.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoSearchBean extends BaseResponse {

    private List<SubBean> textList;
    private List<SubBean> fileList;


    /**
     * Raw table groups; read them through getTableList, which fills each entry's typed tables
     * before returning them.
     */
    private List<SubBean> tableList;

    public List<SubBean> getTextList() {
        return textList;
    }

    public void setTextList(List<SubBean> textList) {
        this.textList = textList;
    }

    public List<SubBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<SubBean> fileList) {
        this.fileList = fileList;
    }

    public void setTableList(List<SubBean> tableList) {
        this.tableList = tableList;
    }

    /**
     * Returns the table groups with typed rows, converting them on the first call and mutating the
     * stored SubBean objects in place, so later calls and any other holder of those objects see
     * the filled tables. Each SubBean needs a non-null row list and header JSON. Example: header
     * [{"fieldName":"a"},{"fieldName":"b"}] and row {"a":"x","b":5,"updateTime":"t"} give a
     * TableListBean with updateTime "t" and two ValueBeans whose fieldValue is "x" and "5".
     */
    public List<SubBean> getTableList() {
        // A null or empty list yields a fresh empty list that is not stored, so adding to it does
        // not change this bean.
        if (tableList == null || tableList.size() == 0) return new ArrayList<>();
        // The loop below sets tables on every entry, so a non-null tables on the first entry shows
        // the conversion already ran, and the cached list is returned.
        if (tableList.get(0).getTables() != null) return tableList;
        for (SubBean bean : tableList) {
            List<TableListBean> listBeans = new ArrayList<>();
            for (JsonObject s : bean.getTableList()) {
                // Gson maps the row's keys onto TableListBean fields by name, such as updateTime
                // or isShowAll; keys with no matching field are ignored.
                TableListBean tableListBean = new Gson().fromJson(s.toString(), TableListBean.class);
                // The header is parsed again for each row so every row gets its own ValueBean
                // objects; parsed once outside the loop, all rows would share the same cells and
                // each would end up with the last row's values.
                List<ValueBean> valueBeans = new Gson().fromJson(bean.getTableHeadJson(), new TypeToken<List<ValueBean>>() {
                }.getType());
                for (ValueBean v : valueBeans) {
                    // A key missing from the row makes s.get return null and throws
                    // NullPointerException here, and a JSON null throws
                    // UnsupportedOperationException; numbers and booleans become text, so 5 gives
                    // "5" and true gives "true".
                    v.setFieldValue(s.get(v.getFieldName()).getAsString());
                }
                // Replaces any valueBeans Gson read from the row, so the header decides the cells
                // and their order.
                tableListBean.setValueBeans(valueBeans);
                listBeans.add(tableListBean);
            }
            // This non-null value is what the first-entry check reads on the next call.
            bean.setTables(listBeans);
        }
        return tableList;
    }

    /**
     * One text entry of a group: title, last updater and update time, keyed by sharedinfoTextId.
     */
    public static class TextListBean {

        private String title;
        private String updatePersonName;
        private String updateTime;
        private String sharedinfoTextId;
        private String tableHeadJson;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSharedinfoTextId() {
            return sharedinfoTextId;
        }

        public void setSharedinfoTextId(String sharedinfoTextId) {
            this.sharedinfoTextId = sharedinfoTextId;
        }
    }

    public static class FileListBean {

        private String sharedinfoFileId;
        private String fileName;
        private String createTime;
        private String filePath;
        private String fileTitle;
        private String createPersonName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSharedinfoFileId() {
            return sharedinfoFileId;
        }

        public void setSharedinfoFileId(String sharedinfoFileId) {
            this.sharedinfoFileId = sharedinfoFileId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public void setFileTitle(String fileTitle) {
            this.fileTitle = fileTitle;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }
    }

    /**
     * One typed row built by getTableList: row metadata parsed from the row JSON plus valueBeans,
     * the cells in header order.
     */
    public static class TableListBean {

        private boolean isShowAll;//是否显示全部
        private String updatePersonName;
        private String sharedinfoCustomtableDataId;
        private String updateTime;
        private List<ValueBean> valueBeans;

        /**
         * The accessors are named isShowAll and setShowAll, but Gson reads the field itself, so
         * the JSON key is isShowAll.
         */
        public boolean isShowAll() {
            return isShowAll;
        }

        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
        }

        public String getSharedinfoCustomtableDataId() {
            return sharedinfoCustomtableDataId;
        }

        public void setSharedinfoCustomtableDataId(String sharedinfoCustomtableDataId) {
            this.sharedinfoCustomtableDataId = sharedinfoCustomtableDataId;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<ValueBean> getValueBeans() {
            return valueBeans;
        }

        public void setValueBeans(List<ValueBean> valueBeans) {
            this.valueBeans = valueBeans;
        }
    }

    /**
     * One group in any of the result lists, with its name, id and type plus its text entries, file
     * entries or table rows. For table groups, tableList holds the untyped rows and tables the
     * converted copy.
     */
    public static class SubBean {
        private List<JsonObject> tableList;
        private String sharedinfoSetType;
        private String sharedinfoSetId;
        /**
         * JSON array text of the header columns, parsed into a fresh List<ValueBean> for each row.
         */
        private String tableHeadJson;
        private String sharedinfoName;
        private List<TextListBean> textList;
        private List<FileListBean> fileList;

        public List<JsonObject> getTableList() {
            return tableList;
        }

        public void setTableList(List<JsonObject> tableList) {
            this.tableList = tableList;
        }

        /**
         * Null until getTableList converts tableList.
         */
        private List<TableListBean> tables;

        public List<TableListBean> getTables() {
            return tables;
        }

        public void setTables(List<TableListBean> tables) {
            this.tables = tables;
        }

        public String getSharedinfoSetType() {
            return sharedinfoSetType;
        }

        public void setSharedinfoSetType(String sharedinfoSetType) {
            this.sharedinfoSetType = sharedinfoSetType;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public void setSharedinfoSetId(String sharedinfoSetId) {
            this.sharedinfoSetId = sharedinfoSetId;
        }

        public String getTableHeadJson() {
            return tableHeadJson;
        }

        public void setTableHeadJson(String tableHeadJson) {
            this.tableHeadJson = tableHeadJson;
        }

        public String getSharedinfoName() {
            return sharedinfoName;
        }

        public void setSharedinfoName(String sharedinfoName) {
            this.sharedinfoName = sharedinfoName;
        }

        public List<TextListBean> getTextList() {
            return textList;
        }

        public void setTextList(List<TextListBean> textList) {
            this.textList = textList;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        @Override
        public String toString() {
            // Lists every field, including both row forms; TableListBean has no toString of its
            // own, so tables prints Object's default text for each row.
            return "subBean{" +
                    "sharedinfoSetType='" + sharedinfoSetType + '\'' +
                    ", sharedinfoSetId='" + sharedinfoSetId + '\'' +
                    ", tableHeadJson='" + tableHeadJson + '\'' +
                    ", sharedinfoName='" + sharedinfoName + '\'' +
                    ", textList=" + textList +
                    ", tableList=" + tableList +
                    ", tables=" + tables +
                    ", fileList=" + fileList +
                    '}';
        }
    }


    /**
     * One header column and, once getTableList fills it, that column's value for one row.
     * fieldName is the key looked up in each row; the other fields come from the header JSON.
     */
    public static class ValueBean {
        private String customtableSetId;
        private String fieldName;

        /**
         * Set per row by getTableList as text, whatever the JSON type of the row value.
         */
        private String fieldValue;

        private String fieldType;
        private String customFieldName;

        public String getCustomtableSetId() {
            return customtableSetId;
        }

        public void setCustomtableSetId(String customtableSetId) {
            this.customtableSetId = customtableSetId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getCustomFieldName() {
            return customFieldName;
        }

        public void setCustomFieldName(String customFieldName) {
            this.customFieldName = customFieldName;
        }

        @Override
        public String toString() {
            return "ValueBean{" + "customtableSetId='" + customtableSetId + '\'' + ", fieldName='" + fieldName + '\'' + ", fieldValue='" + fieldValue + '\'' + ", fieldType='" + fieldType + '\'' + ", customFieldName='" + customFieldName + '\'' + '}';
        }
    }
}
