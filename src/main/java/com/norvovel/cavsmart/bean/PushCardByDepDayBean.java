/*
 * Carries two counts and a list of PushcardListBean records. The records keep every value as a
 * String, but latitude and longitude come back as doubles parsed on each call. Because those two
 * setters take text while their getters return numbers, a stored value is only checked when it is
 * read. The inner record is Serializable, so it can be put into a Bundle or Intent extra as one
 * object.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 根据部门时间打卡信息
 */

public class PushCardByDepDayBean extends BaseResponse {
    /**
     * pushcard_count and count are separate ints, both 0 until set, and nothing here ties either
     * one to the size of pushcard_list.
     */
    private int pushcard_count;

    private int count;
    private List<PushcardListBean> pushcard_list;

    public int getPushcard_count() {
        return pushcard_count;
    }

    public void setPushcard_count(int pushcard_count) {
        this.pushcard_count = pushcard_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PushcardListBean> getPushcard_list() {
        return pushcard_list;
    }

    public void setPushcard_list(List<PushcardListBean> pushcard_list) {
        this.pushcard_list = pushcard_list;
    }

    /**
     * All its fields are Strings, so serializing an instance writes the raw latitude and longitude
     * text, not the parsed doubles.
     */
    public static class PushcardListBean implements Serializable {
        private String crm_attendance_sign_id;
        private String crm_attendance_sign_body;
        private String latitude;
        private String crm_attendance_sign_time;
        private String crm_attendance_sign_addinfo;
        private String person_name;
        private String sign_pic;
        private String business_id;
        private String longitude;
        private String person_id;
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        /**
         * TextUtils.isEmpty is true for null and for "", so both give 0.0. Otherwise "31.2" gives
         * 31.2, while text such as "abc" or " " makes Double.parseDouble throw
         * NumberFormatException. A real coordinate of 0 and a missing one return the same 0.0.
         */
        public double getLatitude() {
            if (TextUtils.isEmpty(latitude)) {
                return 0d;
            }
            return Double.parseDouble(latitude);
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

        /**
         * Same rules as getLatitude: null or "" gives 0.0. The parse runs again on every call
         * because the result is not cached.
         */
        public double getLongitude() {
            if (TextUtils.isEmpty(longitude)) {
                return 0d;
            }
            return Double.parseDouble(longitude);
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
