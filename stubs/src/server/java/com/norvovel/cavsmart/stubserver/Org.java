package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Company records: business, department, role (post) and person (staff with log-in). Keys follow
 * the names the app uses (business_id, dep_id, role_id, person_id, user_id, person_name,
 * mobiletelephone, user_password, sex, dimission_flag, using_flag ...).
 */
final class Org {

    private Org() {
    }

    /**
     * Creates a company from a description shaped like seed.json's "company": businessName,
     * registerTel, address, provinceId, cityId, tradeId, companyCharge, departments (names), posts
     * ({role_name, authorities: "all" or [ids]}) and administrator ({user_id, person_name,
     * mobiletelephone, user_password (already hashed), sex, department, post}) and optional staff
     * (people of the same shape).
     * Returns the business record; its admin_person_id names the administrator.
     */
    static JsonObject createCompany(Store store, JsonObject spec) {
        JsonObject business = new JsonObject();
        business.addProperty("business_id", store.newId());
        for (String key : new String[]{"businessName", "registerTel", "address", "provinceId",
                "cityId", "tradeId", "companyCharge"}) {
            business.addProperty(key, Json.str(spec, key));
        }
        business.addProperty("insert_time", System.currentTimeMillis());
        business.addProperty("userMaxNumber", Json.num(store.config.getAsJsonObject("newCompany"), "userMaxNumber"));
        store.insert("business", business);
        String bid = Json.str(business, "business_id");

        for (String name : Json.strings(spec, "departments")) {
            addDepartment(store, bid, name);
        }
        JsonArray posts = spec.has("posts") ? spec.getAsJsonArray("posts") : new JsonArray();
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject();
            JsonElement auth = post.get("authorities");
            List<String> ids = auth != null && auth.isJsonArray()
                    ? Json.strings(post, "authorities")
                    : allAuthorityIds(store);
            addRole(store, bid, Json.str(post, "role_name"), ids);
        }

        JsonObject admin = spec.getAsJsonObject("administrator");
        JsonObject dep = findByName(store, "department", "dep_name", bid, Json.str(admin, "department"));
        JsonObject role = findByName(store, "role", "role_name", bid, Json.str(admin, "post"));
        if (dep == null || role == null) {
            throw new IllegalStateException("administrator's department or post is not among the company's own: " + admin);
        }
        JsonObject person = addPerson(store, bid, Json.str(dep, "dep_id"), Json.str(role, "role_id"),
                Json.str(admin, "user_id"), Json.str(admin, "person_name"),
                Json.str(admin, "mobiletelephone"), Json.str(admin, "user_password"),
                Json.str(admin, "sex"));
        business.addProperty("admin_person_id", Json.str(person, "person_id"));
        if (spec.has("staff")) {
            for (JsonElement e : spec.getAsJsonArray("staff")) {
                JsonObject staff = e.getAsJsonObject();
                JsonObject staffDep = findByName(store, "department", "dep_name", bid, Json.str(staff, "department"));
                JsonObject staffRole = findByName(store, "role", "role_name", bid, Json.str(staff, "post"));
                if (staffDep == null || staffRole == null) {
                    throw new IllegalStateException("staff department or post is not among the company's own: " + staff);
                }
                addPerson(store, bid, Json.str(staffDep, "dep_id"), Json.str(staffRole, "role_id"),
                        Json.str(staff, "user_id"), Json.str(staff, "person_name"),
                        Json.str(staff, "mobiletelephone"), Json.str(staff, "user_password"), Json.str(staff, "sex"));
            }
        }
        return business;
    }

    static JsonObject addDepartment(Store store, String bid, String name) {
        JsonObject dep = new JsonObject();
        dep.addProperty("dep_id", store.newId());
        dep.addProperty("dep_name", name);
        dep.addProperty("business_id", bid);
        dep.addProperty("parent_id", "0");
        return store.insert("department", dep);
    }

    static JsonObject addRole(Store store, String bid, String name, List<String> authorityIds) {
        JsonObject role = new JsonObject();
        role.addProperty("role_id", store.newId());
        role.addProperty("role_name", name);
        role.addProperty("business_id", bid);
        role.add("authorityIds", Json.array(authorityIds));
        return store.insert("role", role);
    }

    static JsonObject addPerson(Store store, String bid, String depId, String roleId, String userId,
                                String name, String mobile, String passwordHash, String sex) {
        JsonObject p = new JsonObject();
        p.addProperty("person_id", store.newId());
        p.addProperty("business_id", bid);
        p.addProperty("dep_id", depId);
        p.addProperty("role_id", roleId);
        p.addProperty("user_id", userId);
        p.addProperty("person_name", name);
        p.addProperty("mobiletelephone", mobile);
        p.addProperty("user_password", passwordHash);
        p.addProperty("sex", sex.isEmpty() ? "Y" : sex);
        p.addProperty("dimission_flag", "Y");
        p.addProperty("using_flag", "Y");
        p.addProperty("isneed", "N");
        p.addProperty("pic", "");
        p.addProperty("ly_id", "");
        p.addProperty("customer_type_id", "");
        p.addProperty("distribution_person_id", "");
        p.addProperty("devicetoken", "");
        p.addProperty("jpush_registration_id", "");
        p.addProperty("insert_time", System.currentTimeMillis());
        return store.insert("person", p);
    }

    static JsonObject person(Store store, String pid) {
        return store.find("person", "person_id", pid);
    }

    /** The person of the call's session; refused when the person record is gone. */
    static JsonObject sessionPerson(Store store, Call call) {
        JsonObject person = person(store, call.pid());
        if (person == null) {
            throw new Failure("用户不存在");
        }
        return person;
    }

    static JsonObject business(Store store, String bid) {
        return store.find("business", "business_id", bid);
    }

    static JsonObject role(Store store, String roleId) {
        return store.find("role", "role_id", roleId);
    }

    /** The person whose log-in name or mobile number this is. */
    static JsonObject personByLogin(Store store, String name) {
        JsonObject p = store.find("person", "user_id", name);
        return p != null ? p : store.find("person", "mobiletelephone", name);
    }

    static JsonObject personByMobile(Store store, String mobile) {
        return store.find("person", "mobiletelephone", mobile);
    }

    /** Every authority id of the catalogue (seed.json "authorities"). */
    static List<String> allAuthorityIds(Store store) {
        List<String> ids = new ArrayList<>();
        for (JsonObject a : store.table("authority")) {
            ids.add(Json.str(a, "authority_id"));
        }
        return ids;
    }

    private static JsonObject findByName(Store store, String table, String key, String bid, String name) {
        for (JsonObject row : store.table(table)) {
            if (bid.equals(Json.str(row, "business_id")) && name.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }
}
