// Stand-in for Umeng push 6.x (com.umeng.message; the served aar needs native libraries): a push
// message, read from its JSON ({"body": {"after_open", "custom", "url", "activity"}}; the fields may
// also sit at the top level).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    /** What a tap does: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open;
    public String custom;
    public String url;
    public String activity;

    private final JSONObject mRaw;

    public UMessage(JSONObject raw) {
        mRaw = raw != null ? raw : new JSONObject();
        JSONObject body = mRaw.optJSONObject("body");
        if (body == null) {
            body = mRaw;
        }
        after_open = body.optString("after_open", null);
        custom = body.optString("custom", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
    }

    public JSONObject getRaw() {
        return mRaw;
    }
}
