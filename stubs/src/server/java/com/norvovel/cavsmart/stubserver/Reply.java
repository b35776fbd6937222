package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One answer: a JSON value (usually an envelope) or raw bytes. The envelopes follow server.md
 * section 1: the app's own server puts success/code/msg beside the payload keys; the /mo hosts put
 * the payload under data with code 911000.
 */
final class Reply {

    static final String JSON_TYPE = "application/json;charset=utf-8";

    /** Success code of the /mo hosts (order, after-sales, notice). */
    static final int MO_OK = 911000;

    final int status;
    final String contentType;
    private final JsonElement json;
    private final byte[] bytes;

    private Reply(int status, JsonElement json) {
        this.status = status;
        this.contentType = JSON_TYPE;
        this.json = json;
        this.bytes = null;
    }

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.json = null;
        this.bytes = bytes;
    }

    // ---- the app's server (F+ endpoints) ----

    /** {"success":true,"code":"0","msg":msg}; add the payload with put. */
    static Reply ok(String msg) {
        return new Reply(200, envelope(true, "0", msg));
    }

    /** {"success":false,"code":"1","msg":msg} */
    static Reply fail(String msg) {
        return new Reply(200, envelope(false, "1", msg));
    }

    /** {"success":false,"code":"4",...}: a session the stand-in did not issue. */
    static Reply signInvalid() {
        return new Reply(200, envelope(false, "4", "登录状态已失效，请重新登录"));
    }

    /** Adds one payload key at the top level of an envelope (any value gson can write). */
    Reply put(String key, Object value) {
        json.getAsJsonObject().add(key, Json.GSON.toJsonTree(value));
        return this;
    }

    // ---- the /mo hosts ----

    /** {"code":911000,"message":"success","data":data} */
    static Reply mo(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", MO_OK);
        o.addProperty("message", "success");
        o.add("data", Json.GSON.toJsonTree(data));
        return new Reply(200, o);
    }

    /** {"code":1,"message":message} */
    static Reply moFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    // ---- anything else ----

    /** A bare JSON value, no envelope (e.g. the array of uploaded paths). */
    static Reply json(JsonElement value) {
        return new Reply(200, value);
    }

    static Reply bytes(int status, String contentType, byte[] data) {
        return new Reply(status, contentType, data);
    }

    /** Same reply with another HTTP status (the app never looks at it; curl does). */
    Reply withStatus(int newStatus) {
        return json != null ? new Reply(newStatus, json) : new Reply(newStatus, contentType, bytes);
    }

    byte[] body() {
        return json != null ? Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8) : bytes;
    }

    /** Short text for the request log. */
    String summary() {
        if (json == null || !json.isJsonObject()) {
            return json == null ? contentType : "json";
        }
        JsonObject o = json.getAsJsonObject();
        String msg = o.has("msg") ? Json.str(o, "msg") : Json.str(o, "message");
        return "code " + Json.str(o, "code") + " " + msg;
    }

    private static JsonObject envelope(boolean success, String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
