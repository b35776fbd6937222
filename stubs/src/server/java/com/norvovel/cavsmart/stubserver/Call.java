/*
 * Wraps one HTTP request for the stub handlers. The query string is always parsed, but a form body
 * is parsed only when the content type starts with application/x-www-form-urlencoded, and a form
 * value wins over a query value of the same name. The accessors trim, require or parse fields and
 * throw Failure on missing or bad input. Multipart parts are parsed once, on first use, and then
 * cached.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: the fields of a form body and of the query string, a JSON body,
 * multipart parts, and for session routes the session that the call's signTokenKey/uid belong to.
 */
final class Call {

    final String method;
    final String path;
    final String contentType;
    final byte[] body;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private List<Multipart.Part> parts;

    /** The session record (session routes only; null elsewhere). */
    JsonObject session;

    Call(String method, String path, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.query = FormData.parse(rawQuery, false);
        if (this.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            this.form = FormData.parse(new String(body, StandardCharsets.UTF_8), true);
        } else {
            this.form = Collections.emptyMap();
        }
    }

    /** A form field, else a query parameter, else null. */
    String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** Every field sent: the query string's, then the form body's (a form field wins). */
    Map<String, String> fields() {
        Map<String, String> all = new java.util.LinkedHashMap<>(query);
        all.putAll(form);
        return all;
    }

    /** A field's text, trimmed; "" when it was not sent. */
    String text(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    /** A field that must be sent and not blank; refused with a message otherwise. */
    String required(String name) {
        String v = text(name);
        if (v.isEmpty()) {
            throw new Failure("缺少参数 " + name);
        }
        return v;
    }

    /** A whole-number field, or the fallback when it is missing or not a number. */
    int number(String name, int fallback) {
        try {
            String v = text(name);
            return v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The body as JSON (for the JSON posts of the /mo hosts). */
    JsonElement json() {
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isBlank()) {
            throw new Failure("empty JSON body");
        }
        return JsonParser.parseString(text);
    }

    /** The parts of a multipart body, in order. */
    List<Multipart.Part> parts() {
        if (parts == null) {
            String boundary = Multipart.boundary(contentType);
            if (boundary == null) {
                throw new Failure("expected a multipart/form-data body");
            }
            parts = Multipart.parse(body, boundary);
        }
        return parts;
    }

    /** Person id of the session. */
    String pid() {
        return Json.str(session, "pid");
    }

    /** Business (company) id of the session. */
    String bid() {
        return Json.str(session, "bid");
    }
}
