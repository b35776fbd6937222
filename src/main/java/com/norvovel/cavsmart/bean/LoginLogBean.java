/*
 * Carries one login record as ten String fields with plain getters and setters. It is
 * Serializable, so an instance can be written through Java serialization or passed wherever a
 * Serializable is required.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object serializes without extra handling. No field is
 * parsed or checked here.
 */
public class LoginLogBean implements Serializable {
    private String login_log_id;//登录日志ID
    private String login_person_id;//登录人员ID
    /**
     * Province and city codes are kept as Strings, which keeps any leading zeros that a numeric
     * type would drop.
     */
    private String login_province_codeid;//省份编码
    private String login_city_codeid;//城市编码
    /**
     * The time stays as text; nothing here parses it, so its format is whatever the setter
     * received.
     */
    private String login_time_str;//登录时间
    private String login_ip;//登录IP
    private String business_id;//商家ID
    /**
     * Like the fields above, these three start as null and change only through their setters.
     */
    private String login_user_id;
    private String person_name;
    private String login_addinfo;

    public String getLogin_addinfo() {
        return login_addinfo;
    }

    public void setLogin_addinfo(String login_addinfo) {
        this.login_addinfo = login_addinfo;
    }

    public String getLogin_user_id() {
        return login_user_id;
    }

    public void setLogin_user_id(String login_user_id) {
        this.login_user_id = login_user_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getLogin_city_codeid() {
        return login_city_codeid;
    }

    public void setLogin_city_codeid(String login_city_codeid) {
        this.login_city_codeid = login_city_codeid;
    }

    public String getLogin_time_str() {
        return login_time_str;
    }

    public void setLogin_time_str(String login_time_str) {
        this.login_time_str = login_time_str;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getLogin_log_id() {
        return login_log_id;
    }

    public void setLogin_log_id(String login_log_id) {
        this.login_log_id = login_log_id;
    }

    public String getLogin_person_id() {
        return login_person_id;
    }

    public void setLogin_person_id(String login_person_id) {
        this.login_person_id = login_person_id;
    }

    public String getLogin_province_codeid() {
        return login_province_codeid;
    }

    public void setLogin_province_codeid(String login_province_codeid) {
        this.login_province_codeid = login_province_codeid;
    }
}
