/*
 * Answers the system-management and staff routes against an in-memory Store, so that every handler
 * works on JSON rows in shared tables. register binds each path to a handler that reads the call's
 * fields and limits its rows to the caller's company, mostly through own and ofCompany. Handlers
 * change the stored JsonObjects in place, and they reject bad input by throwing Failure with a
 * message. Saving, updating or deleting a column, setting a post's permissions and saving a user
 * all run checkSystem first, which requires authority 18 on the caller's post. The column handlers
 * choose their table from columnId, and any other id goes to dictionary, which either builds a
 * Dictionary over a seeded customer table or fails.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * System management (UserSubscibe's system and user calls, CommonSubscribe.systemList): the menu,
 * staff, the dictionaries behind the menu's columns, a post's permissions and receiving addresses.
 *
 * <p>selSysColumn / saveSysColumn / updateSysColumn / delSysColumn are one path each for every
 * column; the columnId field (SystemManagerActivity's C_* constants) names the table:
 * <ul>
 *   <li>40 departments: Org's "department" (dep_id, dep_name, business_id, dep_sort);</li>
 *   <li>41 posts: Org's "role" (role_id, role_name, business_id, authorityIds) plus department_id;</li>
 *   <li>43, 46, 49, 65: CustomerArea's dictionaries "customerType", "customerSource",
 *       "customerNeed", "customerLevel" (same keys, filled from seed.json when empty);</li>
 *   <li>26 product systems: "productManager" (product_manager_id, product_manager_name, is_show,
 *       business_id, product_manager_sort);</li>
 *   <li>44 product brands: "productClassification" (product_classification_id, _name, _remark,
 *       _image, product_manager_id (comma ids of its systems), business_id);</li>
 *   <li>50 workflow settings: seed's "workflowType" rows with a company's own "flowSetting" rows
 *       (business_id, onlyone, showName, usingFlag) over them;</li>
 *   <li>56 login log: read from LoginArea's "session" rows of the company (newest first).</li>
 * </ul>
 * Table "receivingAddress": id, business_id, name, mobile, address. Staff are Org "person" rows; a
 * person added here starts with isneed "Y" (the log-in then asks for a new password). The seat
 * limit is the business record's userMaxNumber. sysColumnList answers seed.json's "sysMenu" to a
 * person whose post holds authority 18; getAllAuthority groups the catalogue by seed.json's
 * "authorityModules".
 */
final class SystemArea {

    static final String AUTH_SYSTEM = "18";

    private final Store store;
    private final JsonObject seed;

    SystemArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/system/sysColumnList", this::menu);
        router.session("/upframe/api/system/selSysColumn", this::select);
        router.session("/upframe/api/system/saveSysColumn", this::save);
        router.session("/upframe/api/system/updateSysColumn", this::update);
        router.session("/upframe/api/system/delSysColumn", this::delete);
        router.session("/upframe/api/system/selManagerByClassificationId", this::brandManager);
        router.session("/upframe/api/system/getAllAuthority", this::allAuthority);
        router.session("/upframe/api/system/deleteAndInsert", this::setAuthority);
        router.session("/upframe/api/user/deptAndRoleList", this::deptAndRoles);
        router.session("/upframe/api/user/saveUser", this::saveUser);
        router.session("/upframe/api/user/getUserData", this::userData);
        router.session("/upframe/api/system/receiving/list", this::addresses);
        router.session("/upframe/api/system/receiving/add", this::addAddress);
        router.session("/upframe/api/system/receiving/update", this::updateAddress);
        router.session("/upframe/api/system/receiving/delete", this::deleteAddress);
    }

    private Reply menu(Call call) {
        boolean allowed = hasAuthority(call, AUTH_SYSTEM);
        return Reply.ok("查询成功").put("isSysMenu", allowed ? "1" : "0")
                .put("sysMenuList", allowed ? seed.getAsJsonArray("sysMenu") : new JsonArray());
    }

    private boolean hasAuthority(Call call, String id) {
        JsonObject role = Org.role(store, Json.str(Org.sessionPerson(store, call), "role_id"));
        return role != null && Json.strings(role, "authorityIds").contains(id);
    }

    private void checkSystem(Call call) {
        if (!hasAuthority(call, AUTH_SYSTEM)) {
            throw new Failure("无权操作");
        }
    }

    // ---- columns ----

    private Reply select(Call call) {
        String bid = call.bid();
        String column = call.required("columnId");
        List<JsonObject> rows;
        switch (column) {
            case "56":
                rows = new ArrayList<>();
                List<JsonObject> sessions = store.select("session", s -> bid.equals(Json.str(s, "bid")));
                Collections.reverse(sessions);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                for (JsonObject s : sessions) {
                    JsonObject p = Org.person(store, Json.str(s, "pid"));
                    JsonObject log = new JsonObject();
                    log.addProperty("login_log_id", Json.str(s, "signTokenKey"));
                    log.addProperty("login_person_id", Json.str(s, "pid"));
                    log.addProperty("login_user_id", Json.str(p, "user_id"));
                    log.addProperty("person_name", Json.str(p, "person_name"));
                    log.addProperty("login_time_str", format.format(new Date(Json.num(s, "issued_at"))));
                    log.addProperty("login_ip", "127.0.0.1");
                    log.addProperty("login_addinfo", "");
                    log.addProperty("business_id", bid);
                    rows.add(log);
                }
                break;
            case "40":
                rows = ofCompany("department", bid);
                break;
            case "41":
                rows = new ArrayList<>();
                for (JsonObject role : ofCompany("role", bid)) {
                    JsonObject post = Json.pick(role, "role_id", "role_name", "business_id", "department_id");
                    JsonObject dep = store.find("department", "dep_id", Json.str(role, "department_id"));
                    post.addProperty("dep_name", Json.str(dep, "dep_name"));
                    post.addProperty("using_flag", "Y");
                    rows.add(post);
                }
                break;
            case "26":
                rows = new ArrayList<>();
                for (JsonObject pm : ofCompany("productManager", bid)) {
                    JsonObject item = new JsonObject();
                    item.add("pm", pm);
                    item.addProperty("productName", Json.str(pm, "product_manager_name"));
                    item.addProperty("isUpdate", "Y");
                    JsonArray brands = new JsonArray();
                    for (JsonObject b : store.select("productClassification", b -> Arrays.asList(Json.str(b,
                            "product_manager_id").split(",")).contains(Json.str(pm, "product_manager_id")))) {
                        brands.add(b);
                    }
                    item.add("cList", brands);
                    rows.add(item);
                }
                break;
            case "44":
                rows = new ArrayList<>();
                for (JsonObject b : ofCompany("productClassification", bid)) {
                    JsonObject item = b.deepCopy();
                    item.addProperty("isUpdate", "Y");
                    rows.add(item);
                }
                break;
            case "50":
                rows = new ArrayList<>();
                int sort = 0;
                for (JsonObject type : store.table("workflowType")) {
                    JsonObject setting = flowSetting(bid, Json.str(type, "onlyone"));
                    JsonObject flow = new JsonObject();
                    flow.addProperty("onlyone", Json.str(type, "onlyone"));
                    flow.addProperty("referenceFlowName", Json.str(type, "reference_flow_name"));
                    flow.addProperty("showName", setting == null ? Json.str(type, "reference_flow_name") : Json.str(setting, "showName"));
                    flow.addProperty("usingFlag", setting == null ? "Y" : Json.str(setting, "usingFlag"));
                    flow.addProperty("authorityId", Json.str(type, "addAuthority"));
                    flow.addProperty("businessId", bid);
                    flow.addProperty("sort", ++sort);
                    rows.add(flow);
                }
                break;
            default:
                Dictionary d = dictionary(column);
                rows = d.rows();
                break;
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : Paging.byStart(rows, call)) {
            data.add(row);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private Reply save(Call call) {
        checkSystem(call);
        String bid = call.bid();
        String column = call.required("columnId");
        switch (column) {
            case "40":
                Org.addDepartment(store, bid, name(call, "dep_name", "请输入部门名称"));
                break;
            case "41": {
                JsonObject role = Org.addRole(store, bid, name(call, "role_name", "请输入岗位名称"), new ArrayList<>());
                role.addProperty("department_id", call.text("department_id"));
                break;
            }
            case "26": {
                JsonObject pm = new JsonObject();
                pm.addProperty("product_manager_id", store.newId());
                pm.addProperty("product_manager_name", name(call, "product_manager_name", "请输入体系名称"));
                pm.addProperty("is_show", call.text("is_show").isEmpty() ? "Y" : call.text("is_show"));
                pm.addProperty("product_manager_image", "");
                pm.addProperty("product_manager_sort", store.table("productManager").size() + 1);
                pm.addProperty("business_id", bid);
                store.insert("productManager", pm);
                break;
            }
            case "44": {
                JsonObject b = new JsonObject();
                b.addProperty("product_classification_id", store.newId());
                b.addProperty("business_id", bid);
                brandFields(call, b);
                store.insert("productClassification", b);
                break;
            }
            default: {
                Dictionary d = dictionary(column);
                JsonObject row = new JsonObject();
                row.addProperty(d.idKey, store.newId());
                d.fill(call, row);
                row.addProperty(d.sortKey, d.rows().size() + 1);
                store.insert(d.table, row);
                break;
            }
        }
        return Reply.ok("保存成功");
    }

    private Reply update(Call call) {
        checkSystem(call);
        String bid = call.bid();
        String column = call.required("columnId");
        switch (column) {
            case "40":
                own(bid, "department", "dep_id", call.required("dep_id"))
                        .addProperty("dep_name", name(call, "dep_name", "请输入部门名称"));
                break;
            case "41": {
                JsonObject role = own(bid, "role", "role_id", call.required("role_id"));
                role.addProperty("role_name", name(call, "role_name", "请输入岗位名称"));
                role.addProperty("department_id", call.text("department_id"));
                break;
            }
            case "26": {
                JsonObject pm = own(bid, "productManager", "product_manager_id", call.required("product_manager_id"));
                pm.addProperty("product_manager_name", name(call, "product_manager_name", "请输入体系名称"));
                pm.addProperty("is_show", call.text("is_show"));
                break;
            }
            case "44":
                brandFields(call, own(bid, "productClassification", "product_classification_id",
                        call.required("product_classification_id")));
                break;
            case "50": {
                String onlyone = call.required("onlyone");
                if (store.find("workflowType", "onlyone", onlyone) == null) {
                    throw new Failure("流程不存在");
                }
                JsonObject setting = flowSetting(bid, onlyone);
                if (setting == null) {
                    setting = new JsonObject();
                    setting.addProperty("business_id", bid);
                    setting.addProperty("onlyone", onlyone);
                    store.insert("flowSetting", setting);
                }
                setting.addProperty("showName", name(call, "showName", "请输入显示名称"));
                setting.addProperty("usingFlag", "N".equals(call.text("usingFlag")) ? "N" : "Y");
                break;
            }
            default: {
                Dictionary d = dictionary(column);
                JsonObject row = store.find(d.table, d.idKey, call.required(d.idKey));
                if (row == null) {
                    throw new Failure("记录不存在");
                }
                d.fill(call, row);
                break;
            }
        }
        return Reply.ok("修改成功");
    }

    private Reply delete(Call call) {
        checkSystem(call);
        String bid = call.bid();
        String column = call.required("columnId");
        switch (column) {
            case "40": {
                String id = call.required("dep_id");
                own(bid, "department", "dep_id", id);
                if (store.find("person", "dep_id", id) != null) {
                    throw new Failure("该部门下有员工，不能删除");
                }
                store.delete("department", r -> id.equals(Json.str(r, "dep_id")));
                break;
            }
            case "41": {
                String id = call.required("role_id");
                own(bid, "role", "role_id", id);
                if (store.find("person", "role_id", id) != null) {
                    throw new Failure("该岗位下有员工，不能删除");
                }
                store.delete("role", r -> id.equals(Json.str(r, "role_id")));
                break;
            }
            case "26": {
                String id = call.required("product_manager_id");
                own(bid, "productManager", "product_manager_id", id);
                if (!store.select("productClassification", b -> Arrays.asList(Json.str(b, "product_manager_id")
                        .split(",")).contains(id)).isEmpty()) {
                    throw new Failure("该体系下有品牌，不能删除");
                }
                store.delete("productManager", r -> id.equals(Json.str(r, "product_manager_id")));
                break;
            }
            case "44": {
                String id = call.required("product_classification_id");
                own(bid, "productClassification", "product_classification_id", id);
                store.delete("productClassification", r -> id.equals(Json.str(r, "product_classification_id")));
                break;
            }
            default: {
                Dictionary d = dictionary(column);
                d.rows();
                String id = call.required(d.idKey);
                if (store.delete(d.table, r -> id.equals(Json.str(r, d.idKey))) == 0) {
                    throw new Failure("记录不存在");
                }
                break;
            }
        }
        return Reply.ok("删除成功");
    }

    /** The product system of a brand: managerIds / managerNames. */
    private Reply brandManager(Call call) {
        JsonObject b = own(call.bid(), "productClassification", "product_classification_id",
                call.required("product_classification_id"));
        List<String> names = new ArrayList<>();
        for (String id : Json.str(b, "product_manager_id").split(",")) {
            names.add(Json.str(store.find("productManager", "product_manager_id", id), "product_manager_name"));
        }
        return Reply.ok("查询成功").put("managerIds", Json.str(b, "product_manager_id"))
                .put("managerNames", String.join(",", names));
    }

    private void brandFields(Call call, JsonObject b) {
        b.addProperty("product_classification_name", name(call, "product_classification_name", "请输入品牌名称"));
        b.addProperty("product_classification_remark", call.text("product_classification_remark"));
        b.addProperty("product_classification_image", call.text("product_classification_image"));
        String systems = call.text("product_manager_id");
        for (String id : systems.split(",")) {
            if (store.find("productManager", "product_manager_id", id) == null) {
                throw new Failure("请选择所属体系");
            }
        }
        b.addProperty("product_manager_id", systems);
    }

    private static String name(Call call, String key, String message) {
        String v = call.text(key);
        if (v.isEmpty()) {
            throw new Failure(message);
        }
        return v;
    }

    private List<JsonObject> ofCompany(String table, String bid) {
        return store.select(table, r -> bid.equals(Json.str(r, "business_id")));
    }

    private JsonObject own(String bid, String table, String key, String id) {
        JsonObject row = store.find(table, key, id);
        if (row == null || !bid.equals(Json.str(row, "business_id"))) {
            throw new Failure("记录不存在");
        }
        return row;
    }

    private JsonObject flowSetting(String bid, String onlyone) {
        for (JsonObject s : ofCompany("flowSetting", bid)) {
            if (onlyone.equals(Json.str(s, "onlyone"))) {
                return s;
            }
        }
        return null;
    }

    /** A customer dictionary shared with CustomerArea: its table, seed key and the form's keys. */
    private final class Dictionary {
        final String table;
        final String seedKey;
        final String idKey;
        final String sortKey;
        final String[] fields;

        Dictionary(String table, String seedKey, String idKey, String sortKey, String... fields) {
            this.table = table;
            this.seedKey = seedKey;
            this.idKey = idKey;
            this.sortKey = sortKey;
            this.fields = fields;
        }

        List<JsonObject> rows() {
            return Seed.rows(store, seed, table, seedKey);
        }

        /** The first field is the name and must be given. */
        void fill(Call call, JsonObject row) {
            row.addProperty(fields[0], name(call, fields[0], "请输入名称"));
            for (String f : Arrays.asList(fields).subList(1, fields.length)) {
                row.addProperty(f, call.text(f));
            }
        }
    }

    private Dictionary dictionary(String column) {
        switch (column) {
            case "43":
                return new Dictionary("customerType", "customerTypes", "customer_type_id", "customer_type_sort",
                        "customer_type_name", "customer_type_describe");
            case "46":
                return new Dictionary("customerSource", "customerSources", "ly_id", "ly_sort", "ly_name", "ly_describe");
            case "49":
                return new Dictionary("customerNeed", "customerNeeds", "customer_need_type_id", "customer_need_type_sort",
                        "customer_need_type_name");
            case "65":
                return new Dictionary("customerLevel", "customerLevels", "customerLevelId", "customerLevelSort",
                        "customerLevelName");
            default:
                throw new Failure("未知栏目 " + column);
        }
    }

    // ---- permissions ----

    /** role_id: seed.json's authorityModules, each id flagged isSelThree Y when the post holds it. */
    private Reply allAuthority(Call call) {
        JsonObject role = own(call.bid(), "role", "role_id", call.required("role_id"));
        List<String> held = Json.strings(role, "authorityIds");
        JsonArray modules = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("authorityModules")) {
            JsonObject spec = e.getAsJsonObject();
            JsonArray three = new JsonArray();
            for (String id : Json.strings(spec, "ids")) {
                JsonObject a = store.find("authority", "authority_id", id);
                if (a == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("authorityId", id);
                item.addProperty("authorityName", Json.str(a, "authority_name"));
                item.addProperty("threeName", Json.str(a, "authority_name"));
                item.addProperty("isSelThree", held.contains(id) ? "Y" : "N");
                three.add(item);
            }
            JsonObject two = new JsonObject();
            two.addProperty("twoName", Json.str(spec, "modularName"));
            two.add("authorityThreeList", three);
            JsonArray twos = new JsonArray();
            twos.add(two);
            JsonObject module = new JsonObject();
            module.addProperty("modularName", Json.str(spec, "modularName"));
            module.add("authorityTwoList", twos);
            modules.add(module);
        }
        return Reply.ok("查询成功").put("authorityList", modules);
    }

    /** role_id, authorityIds (comma ids, empty = none): replaces the post's permissions. */
    private Reply setAuthority(Call call) {
        checkSystem(call);
        JsonObject role = own(call.bid(), "role", "role_id", call.required("role_id"));
        List<String> ids = new ArrayList<>();
        for (String id : call.text("authorityIds").split(",")) {
            if (!id.trim().isEmpty() && store.find("authority", "authority_id", id.trim()) != null) {
                ids.add(id.trim());
            }
        }
        role.add("authorityIds", Json.array(ids));
        return Reply.ok("权限保存成功");
    }

    // ---- staff ----

    private Reply deptAndRoles(Call call) {
        String bid = call.bid();
        JsonArray deps = new JsonArray();
        JsonArray roles = new JsonArray();
        for (JsonObject role : ofCompany("role", bid)) {
            roles.add(roleItem(role));
        }
        for (JsonObject dep : ofCompany("department", bid)) {
            JsonObject item = Json.pick(dep, "dep_id", "dep_name", "business_id");
            item.addProperty("parent_dep_id", Json.str(dep, "parent_id"));
            item.addProperty("using_flag", "Y");
            // Every post may be given in any department, as the seed's posts belong to none.
            item.add("roleList", roles.deepCopy());
            deps.add(item);
        }
        return Reply.ok("查询成功").put("depList", deps).put("roleList", roles);
    }

    private static JsonObject roleItem(JsonObject role) {
        JsonObject item = Json.pick(role, "role_id", "role_name", "business_id", "department_id");
        item.addProperty("using_flag", "Y");
        return item;
    }

    /**
     * newCreateFlag Y adds a person (refused at the company's seat limit), N edits person_id.
     * person_name, mobiletelephone, sex, dep_id, role_id, dimission_flag, user_id, user_password
     * (md5 x1024 as the app sends it).
     */
    private Reply saveUser(Call call) {
        checkSystem(call);
        String bid = call.bid();
        boolean add = "Y".equals(call.text("newCreateFlag"));
        JsonObject person = add ? null : own(bid, "person", "person_id", call.required("person_id"));
        String name = name(call, "person_name", "请输入姓名");
        String mobile = call.text("mobiletelephone");
        String userId = name(call, "user_id", "请输入登录账号");
        String password = name(call, "user_password", "请输入密码");
        own(bid, "department", "dep_id", call.required("dep_id"));
        own(bid, "role", "role_id", call.required("role_id"));
        for (String login : new String[]{userId, mobile}) {
            JsonObject other = login.isEmpty() ? null : Org.personByLogin(store, login);
            if (other == null) {
                other = login.isEmpty() ? null : Org.personByMobile(store, login);
            }
            if (other != null && other != person) {
                throw new Failure("账号或手机号" + login + "已存在");
            }
        }
        if (add) {
            JsonObject business = Org.business(store, bid);
            int working = ofCompany("person", bid).size();
            if (working >= Json.num(business, "userMaxNumber")) {
                throw new Failure("用户数量已达上限");
            }
            person = Org.addPerson(store, bid, call.text("dep_id"), call.text("role_id"), userId, name, mobile,
                    password.toLowerCase(), call.text("sex"));
            person.addProperty("isneed", "Y");
        } else {
            person.addProperty("person_name", name);
            person.addProperty("mobiletelephone", mobile);
            person.addProperty("user_id", userId);
            person.addProperty("dep_id", call.text("dep_id"));
            person.addProperty("role_id", call.text("role_id"));
            if (!call.text("sex").isEmpty()) {
                person.addProperty("sex", call.text("sex"));
            }
            if (!password.equalsIgnoreCase(Json.str(person, "user_password"))) {
                person.addProperty("user_password", password.toLowerCase());
            }
        }
        if (!call.text("dimission_flag").isEmpty()) {
            person.addProperty("dimission_flag", call.text("dimission_flag"));
        }
        return Reply.ok("保存成功");
    }

    /** user_id: StaffInfoBean (bRightUser, bRightPerson, userRoleMiddle). */
    private Reply userData(Call call) {
        JsonObject person = store.find("person", "user_id", call.required("user_id"));
        if (person == null || !call.bid().equals(Json.str(person, "business_id"))) {
            throw new Failure("员工不存在");
        }
        JsonObject role = Org.role(store, Json.str(person, "role_id"));
        JsonObject user = Json.pick(person, "user_id", "person_id", "person_name", "user_password", "dep_id",
                "role_id", "business_id", "using_flag", "isneed");
        user.addProperty("role_name", Json.str(role, "role_name"));
        JsonObject p = Json.pick(person, "person_id", "person_name", "sex", "pic", "mobiletelephone", "dep_id",
                "dimission_flag", "business_id", "using_flag");
        JsonObject middle = new JsonObject();
        middle.addProperty("user_id", Json.str(person, "user_id"));
        middle.addProperty("role_id", Json.str(person, "role_id"));
        middle.addProperty("department_id", Json.str(person, "dep_id"));
        middle.addProperty("user_role_middle", Json.str(person, "person_id"));
        return Reply.ok("查询成功").put("bRightUser", user).put("bRightPerson", p).put("userRoleMiddle", middle);
    }

    // ---- receiving addresses ----

    private Reply addresses(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject a : ofCompany("receivingAddress", call.bid())) {
            data.add(Json.pick(a, "id", "name", "mobile", "address"));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private Reply addAddress(Call call) {
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.addProperty("business_id", call.bid());
        addressFields(call, a);
        store.insert("receivingAddress", a);
        return Reply.ok("添加成功");
    }

    private Reply updateAddress(Call call) {
        addressFields(call, own(call.bid(), "receivingAddress", "id", call.required("id")));
        return Reply.ok("修改成功");
    }

    private Reply deleteAddress(Call call) {
        String id = call.required("id");
        own(call.bid(), "receivingAddress", "id", id);
        store.delete("receivingAddress", r -> id.equals(Json.str(r, "id")));
        return Reply.ok("删除成功");
    }

    private static void addressFields(Call call, JsonObject a) {
        a.addProperty("name", name(call, "name", "请输入收货人"));
        a.addProperty("mobile", name(call, "mobile", "请输入联系电话"));
        a.addProperty("address", name(call, "address", "请输入收货地址"));
    }
}
