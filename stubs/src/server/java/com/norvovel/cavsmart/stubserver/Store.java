package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's memory: named tables of JSON records, one id counter and the two payment switches.
 * Nothing here is thread-safe on its own; the router and the test-only methods hold the store's
 * lock while they use it.
 *
 * Tables used so far (one record = one JsonObject, keys as written by the area that adds it):
 * business, department, role, person (Org); authority, trade, area, workflowType (seed reference
 * data); session, smsCode (LoginArea); userMessage (read by HomeArea); workflow, worklog, notice,
 * exam, car (counted by HomeArea, added by later area work).
 */
final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long lastId = 1000;

    /** Settings from seed.json that are not records (version, newCompany template). */
    JsonObject config = new JsonObject();

    /** Billing answer for the merchant; only a test's Java call changes it. */
    boolean merchantPaid;

    /** Answer of getPayindexAliState; only a test's Java call changes it. */
    boolean aliPaid;

    /** A new id, unique within this run; ids are strings on the wire. */
    String newId() {
        lastId++;
        return String.valueOf(lastId);
    }

    /** The live rows of a table, oldest first (created on first use). */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject insert(String table, JsonObject record) {
        table(table).add(record);
        return record;
    }

    /** The first row whose key holds this value, or null. */
    JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The rows that pass the test, oldest first, as a new list. */
    List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Removes the rows that pass the test; returns how many went. */
    int delete(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** Forgets everything: records, sessions, codes, settings and both payment answers. */
    void clear() {
        tables.clear();
        lastId = 1000;
        config = new JsonObject();
        merchantPaid = false;
        aliPaid = false;
    }
}
