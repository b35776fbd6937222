/*
 * Holds the signed-in person's profile as sent by the server: user, role and department ids, name,
 * picture, phone, the current and original business names, and an insert time. Every field is a
 * String except insert_time, a nested object holding one long, and the class exposes getters only.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;

/**
 * Reply of selectPersonInfo. Stored on the phone with Java serialization, so every nested type is
 * Serializable.
 */
public class UserInfoBean extends BaseResponse {
    private String user_id;
    private String person_name;
    private String pic;
    private String mobiletelephone;
    private String businessName;
    private String originalBName;
    private String role_id;
    private String dep_id;
    /**
     * A nested object that mirrors the JSON; it stays null when the reply omits it, so check it
     * before calling getTime().
     */
    private InsertTimeBean insert_time;

    public String getUser_id() {
        return user_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getPic() {
        return pic;
    }

    public String getMobiletelephone() {
        return mobiletelephone;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getOriginalBName() {
        return originalBName;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getDep_id() {
        return dep_id;
    }

    public InsertTimeBean getInsert_time() {
        return insert_time;
    }

    /**
     * time is in milliseconds.
     */
    public static class InsertTimeBean implements Serializable {
        private long time;

        public long getTime() {
            return time;
        }
    }
}
