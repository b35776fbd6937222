package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Reads seed.json, the editable reference data a first start needs, and puts it into the store.
 * seed.json lies beside this class and is read from the class path; when it is not there (e.g. the
 * classes were compiled with plain javac) it is read from the source tree, relative to the working
 * directory, or from the file named by the system property cavsmart.seed.
 */
final class Seed {

    static final String RESOURCE = "seed.json";
    static final String SOURCE_FILE = "stubs/src/server/java/com/norvovel/cavsmart/stubserver/seed.json";

    private Seed() {
    }

    static JsonObject read() {
        String override = System.getProperty("cavsmart.seed");
        try {
            if (override != null && !override.isEmpty()) {
                return parse(Files.newInputStream(Paths.get(override)));
            }
            InputStream in = Seed.class.getResourceAsStream(RESOURCE);
            if (in != null) {
                return parse(in);
            }
            Path file = Paths.get(SOURCE_FILE);
            if (Files.exists(file)) {
                return parse(Files.newInputStream(file));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in's seed.json: " + e.getMessage(), e);
        }
        throw new IllegalStateException("seed.json is neither on the class path (beside "
                + Seed.class.getName() + ") nor at " + SOURCE_FILE);
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Reference tables, settings, then the seed company with its administrator and staff. */
    static void load(Store store, JsonObject seed) {
        copyRows(store, seed, "authorities", "authority");
        copyRows(store, seed, "trades", "trade");
        copyRows(store, seed, "areas", "area");
        copyRows(store, seed, "workflowTypes", "workflowType");
        store.config.add("version", seed.getAsJsonObject("version"));
        store.config.add("newCompany", seed.getAsJsonObject("newCompany"));
        store.config.add("agreement", seed.getAsJsonObject("agreement"));

        JsonObject company = seed.getAsJsonObject("company").deepCopy();
        JsonObject admin = company.getAsJsonObject("administrator");
        // seed.json holds the plain password; the app sends md5 applied 1024 times.
        admin.addProperty("user_password", Hashing.password(Json.str(admin, "password")));
        admin.remove("password");
        if (company.has("staff")) {
            for (JsonElement e : company.getAsJsonArray("staff")) {
                JsonObject person = e.getAsJsonObject();
                person.addProperty("user_password", Hashing.password(Json.str(person, "password")));
                person.remove("password");
            }
        }
        Org.createCompany(store, company);
    }

    /** The rows of a table, filled with copies of seed.json's array at seedKey while it is empty. */
    static List<JsonObject> rows(Store store, JsonObject seed, String table, String seedKey) {
        List<JsonObject> rows = store.table(table);
        if (rows.isEmpty() && seed.has(seedKey)) {
            for (JsonElement e : seed.getAsJsonArray(seedKey)) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }

    private static void copyRows(Store store, JsonObject seed, String key, String table) {
        if (!seed.has(key)) {
            return;
        }
        for (JsonElement row : seed.getAsJsonArray(key)) {
            store.insert(table, row.getAsJsonObject().deepCopy());
        }
    }
}
