/*
 * Holds per-person statistics over a date range: a person's id, name and picture, start and end
 * dates as text, and float counts for the outcomes named normal, belate, leavearly, absenteeism,
 * lackcard, rest and reissue_card_count. All members are plain fields with accessors.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class StatisticsBean extends BaseResponse {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names such as person_pic and reissue_card_count keep their underscores, and since Gson
     * reads field names, those are the JSON keys exactly as written.
     */
    public static class DataBean {

        /**
         * Counts are float, so fractional values such as 0.5 fit; a float holds whole numbers
         * exactly only up to 16,777,216, and a key missing from the JSON leaves the count at 0.
         */
        private float lackcard;
        private float normal;
        private float rest;
        private float absenteeism;
        /**
         * startdate and enddate are plain strings; no date parsing or range check happens here.
         */
        private String enddate;
        private float belate;
        /**
         * Stored as given, with no check of the format.
         */
        private String person_pic;
        private String person_name;
        private String startdate;
        private float reissue_card_count;
        private String person_id;
        private float leavearly;

        public float getLackcard() {
            return lackcard;
        }

        public void setLackcard(float lackcard) {
            this.lackcard = lackcard;
        }

        public float getNormal() {
            return normal;
        }

        public void setNormal(float normal) {
            this.normal = normal;
        }

        public float getRest() {
            return rest;
        }

        public void setRest(float rest) {
            this.rest = rest;
        }

        public float getAbsenteeism() {
            return absenteeism;
        }

        public void setAbsenteeism(float absenteeism) {
            this.absenteeism = absenteeism;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public float getBelate() {
            return belate;
        }

        public void setBelate(float belate) {
            this.belate = belate;
        }

        public String getPerson_pic() {
            return person_pic;
        }

        public void setPerson_pic(String person_pic) {
            this.person_pic = person_pic;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public float getReissue_card_count() {
            return reissue_card_count;
        }

        public void setReissue_card_count(float reissue_card_count) {
            this.reissue_card_count = reissue_card_count;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public float getLeavearly() {
            return leavearly;
        }

        public void setLeavearly(float leavearly) {
            this.leavearly = leavearly;
        }
    }
}
