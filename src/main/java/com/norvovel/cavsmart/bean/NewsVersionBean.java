/*
 * Adds four String fields to BaseResponse: a description and three version values, one general and
 * two named per platform, each with a plain getter and setter.
 */
package com.norvovel.cavsmart.bean;

public class NewsVersionBean extends BaseResponse {

    private String description;
    /**
     * Version values stay as text and nothing here compares them, so any ordering rule belongs to
     * the caller; for example, "1.10" and "1.9" are not ordered here.
     */
    private String newestVersionNum;
    private String forceupdateVersionNumIPhone;
    private String forceupdateVersionNumAndroid;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNewestVersionNum() {
        return newestVersionNum;
    }

    public void setNewestVersionNum(String newestVersionNum) {
        this.newestVersionNum = newestVersionNum;
    }

    public String getForceupdateVersionNumIPhone() {
        return forceupdateVersionNumIPhone;
    }

    public void setForceupdateVersionNumIPhone(String forceupdateVersionNumIPhone) {
        this.forceupdateVersionNumIPhone = forceupdateVersionNumIPhone;
    }

    public String getForceupdateVersionNumAndroid() {
        return forceupdateVersionNumAndroid;
    }

    public void setForceupdateVersionNumAndroid(String forceupdateVersionNumAndroid) {
        this.forceupdateVersionNumAndroid = forceupdateVersionNumAndroid;
    }
}
