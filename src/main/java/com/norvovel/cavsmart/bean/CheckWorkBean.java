/*
 * Holds a list of records made only of String fields, covering a sign-in time, place, coordinates,
 * pictures and person details. Every field has a plain getter and setter, and the class contains
 * no logic.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CheckWorkBean extends BaseResponse {
    /**
     * sign_pic	签到照片
     * business_id	businessId
     * crm_attendance_sign_time	签到时间
     * crm_attendance_sign_body	签到主体
     * longitude	签到时经度
     * latitude	签到时纬度
     * crm_attendance_sign_addinfo	签到地址
     * person_name	personName
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes by the caller change the bean; it is null until
     * setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All eleven fields are Strings and none is validated; the class comment lists eight of them,
     * while person_id, person_img and crm_attendance_sign_id appear only as fields.
     */
    public static class DataBean {
        private String sign_pic;
        private String business_id;
        /**
         * Kept as text, so sorting records by this field compares characters rather than times
         * unless the value is parsed first.
         */
        private String crm_attendance_sign_time;
        private String crm_attendance_sign_body;
        /**
         * longitude and latitude are text: Double.parseDouble is needed before any numeric use,
         * and it throws NumberFormatException on blank text and NullPointerException on null.
         */
        private String longitude;
        private String latitude;
        private String person_id;
        private String crm_attendance_sign_addinfo;
        private String person_name;
        private String person_img;
        private String crm_attendance_sign_id;

        public String getPerson_img() {
            return person_img;
        }

        public void setPerson_img(String person_img) {
            this.person_img = person_img;
        }

        public String getCrm_attendance_sign_id() {
            return crm_attendance_sign_id;
        }

        public void setCrm_attendance_sign_id(String crm_attendance_sign_id) {
            this.crm_attendance_sign_id = crm_attendance_sign_id;
        }

        public String getCrm_attendance_sign_body() {
            return crm_attendance_sign_body;
        }

        public void setCrm_attendance_sign_body(String crm_attendance_sign_body) {
            this.crm_attendance_sign_body = crm_attendance_sign_body;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getCrm_attendance_sign_time() {
            return crm_attendance_sign_time;
        }

        public void setCrm_attendance_sign_time(String crm_attendance_sign_time) {
            this.crm_attendance_sign_time = crm_attendance_sign_time;
        }

        public String getCrm_attendance_sign_addinfo() {
            return crm_attendance_sign_addinfo;
        }

        public void setCrm_attendance_sign_addinfo(String crm_attendance_sign_addinfo) {
            this.crm_attendance_sign_addinfo = crm_attendance_sign_addinfo;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getSign_pic() {
            return sign_pic;
        }

        public void setSign_pic(String sign_pic) {
            this.sign_pic = sign_pic;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }
    }
}
