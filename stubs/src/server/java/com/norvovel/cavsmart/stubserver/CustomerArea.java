package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Customer calls (CustomerSubscribe, plus the person picker CommonSubscribe
 * .selectAllPostPersonByDepartment that assigning a customer uses).
 *
 * <p>Tables:
 * <ul>
 *   <li>"customer": the fields the add/edit form sends (customer_name, customer_tel, customer_tel2,
 *       ... hide_customer*, customer_type_id, ly_id, customer_state_id, customerLevelId), needIds
 *       (array, from customerNeed "1,5"), and customer_id, business_id, insert_person_id,
 *       insert_time, update_time (millis), current_contact_id (the maintainer; the creator at
 *       first), publicCustomer, public_put_person_id, public_put_time;</li>
 *   <li>"customerRemark": remark_id, customer_id, remark_describe, insert_person_id, last_date;</li>
 *   <li>"remind": id, business_id, customer_id, remind_content, remind_person_id (comma ids),
 *       remind_person_name, remind_time (millis), frequency 1-6, state 0 open / 1 done,
 *       insert_person_id, insert_time, parent_id, next_id;</li>
 *   <li>"customerServe": recept_id, customer_id, business_id, person_id, text, img (comma paths),
 *       insert_time (service records; is_record "Y");</li>
 *   <li>"publicCustomerRule": business_id, publicCustmoerDays (a company without a row uses
 *       seed.json's customerPublicRule);</li>
 *   <li>reference dictionaries "customerType", "customerLevel", "customerNeed", "customerSource",
 *       "customerState": filled from seed.json (customerTypes, ...) when first read after a start
 *       or reset; an area that edits them may write the same tables.</li>
 * </ul>
 * Read from other areas' tables: "workflow" rows that name a customer (customer_id, onlyone,
 * workflow_id or id, applicant_id/applicant_name or insert_person_id, insert_time,
 * stepDefineList) are that customer's workflows (is_record "N" service rows and the flow
 * progress); "programme" rows (programme_id, customer_id, programme_name, programme_file,
 * programmestate, insert_person_id, insert_time) are its quotations (is_record "P"). Workflow types
 * and the authority that adds each come from seed.json's workflowTypes (addAuthority, byCustomer).
 *
 * <p>Who sees what: a person has rights on a customer ("authority" Y) when he created it, maintains
 * it or is one of its receptionists. My-customer lists hold the company's non-public customers the
 * person has rights on, and with authority 46 every other one that is not hidden (hide_customer 1).
 * Lists need authority 42. Public-sea customers are listed to everyone of the company.
 */
final class CustomerArea {

    static final String AUTH_LIST = "42";
    static final String AUTH_SEE_OTHERS = "46";
    static final String STATE_POTENTIAL = "1";

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Store store;
    private final String baseUrl;
    private final JsonObject seed;

    CustomerArea(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/customer/getCustomerType", this::customerTypes);
        router.session("/upframe/api/customer/selCustomerLevel", this::customerLevels);
        router.session("/upframe/api/customer/selCustomerNeed", this::customerNeeds);
        router.session("/upframe/api/customer/selCustomerLys", this::customerSources);
        router.session("/upframe/api/customer/telCheckRepeat", this::telCheckRepeat);
        router.session("/upframe/api/customer/addCustomer", this::addCustomer);
        router.session("/upframe/api/customer/updateCustomer", this::updateCustomer);
        router.session("/upframe/api/customer/selDraftCusList", this::myCustomers);
        router.session("/upframe/api/customer/selCustomerList", this::selectCustomers);
        router.session("/upframe/api/customer/getPublicCustomerList", this::publicCustomers);
        router.session("/upframe/api/customer/getUndoRemindCustomers", this::dueRemindCustomers);
        router.session("/upframe/api/customer/selCustomerDetailList", this::customerDetail);
        router.session("/upframe/api/customer/getPublicCustomerRule", this::publicRule);
        router.session("/upframe/api/customer/setPublicCustomerRule", this::setPublicRule);
        router.session("/upframe/api/customer/putInPublic", this::putInPublic);
        router.session("/upframe/api/customer/claim", this::claim);
        router.session("/upframe/api/customer/distribute", this::distribute);
        router.session("/upframe/api/customer/saveRemind", this::saveRemind);
        router.session("/upframe/api/customer/getRemindList", this::remindList);
        router.session("/upframe/api/customer/getRemind", this::remind);
        router.session("/upframe/api/customer/doneRemind", this::doneRemind);
        router.session("/upframe/api/customer/deleteRemind", this::deleteRemind);
        router.session("/upframe/api/customer/selectByCustomerId", this::serviceRecords);
        router.session("/upframe/api/customer/addByCustomerId", this::addServiceRecord);
        router.session("/upframe/api/workflow/selReferenceFlowListByCustomer", this::customerFlows);
        router.session("/upframe/api/person/selectAllPostPersonByDepartment", this::peopleByDepartment);
    }

    // ---- reference dictionaries ----

    private Reply customerTypes(Call call) {
        return Reply.ok("查询成功").put("ParamCustomerTypeList", dictionary("customerType", "customerTypes"));
    }

    private Reply customerLevels(Call call) {
        return Reply.ok("查询成功").put("levelList", dictionary("customerLevel", "customerLevels"));
    }

    private Reply customerNeeds(Call call) {
        return Reply.ok("查询成功").put("customerNeedList", dictionary("customerNeed", "customerNeeds"));
    }

    private Reply customerSources(Call call) {
        return Reply.ok("查询成功")
                .put("business_id", call.bid())
                .put("customerLyInfo", dictionary("customerSource", "customerSources"));
    }

    /** The rows of a dictionary table, filled from seed.json's key when the table is empty. */
    private List<JsonObject> dictionary(String table, String seedKey) {
        return Seed.rows(store, seed, table, seedKey);
    }

    private JsonObject dictionaryRow(String table, String seedKey, String idKey, String id) {
        dictionary(table, seedKey);
        return id == null || id.isEmpty() ? null : store.find(table, idKey, id);
    }

    // ---- add / edit ----

    /** customer_id (own, may be empty), customer_tel, customer_tel2: refused when another customer has one. */
    private Reply telCheckRepeat(Call call) {
        checkPhones(call.bid(), call.text("customer_id"), call.text("customer_tel"), call.text("customer_tel2"));
        return Reply.ok("手机号可用").put("count", 0);
    }

    private void checkPhones(String bid, String ownId, String tel, String tel2) {
        if (!tel.isEmpty() && tel.equals(tel2)) {
            throw new Failure("电话与备用电话不能相同");
        }
        for (String phone : new String[]{tel, tel2}) {
            if (phone.isEmpty()) {
                continue;
            }
            for (JsonObject c : store.table("customer")) {
                if (bid.equals(Json.str(c, "business_id")) && !Json.str(c, "customer_id").equals(ownId)
                        && (phone.equals(Json.str(c, "customer_tel")) || phone.equals(Json.str(c, "customer_tel2")))) {
                    throw new Failure("手机号" + phone + "已存在（客户：" + Json.str(c, "customer_name") + "）");
                }
            }
        }
    }

    private static final String[] FORM_TEXT = {"customer_name", "customer_tel", "customer_tel2",
            "construction_district", "customer_add", "customer_contacts", "customer_contacts_tel",
            "customer_email", "qq", "wechar", "customer_introducer", "customer_introducer_company",
            "customer_introducer_contact", "customer_designer", "customer_designer_company",
            "customer_designer_contact", "qitaNeedTypeId", "qitaNeedRemarks", "receptionist_id",
            "receptionist_name", "program_engineer_id", "program_engineer_name", "technic_engineer_id",
            "technic_engineer_name", "contract_date_str", "recept_date_str", "customer_type_id", "ly_id",
            "customer_state_id", "customerLevelId"};
    private static final String[] FORM_FLAGS = {"hide_customer", "hide_customer_tel", "hide_customer_maintenance_record"};

    private Reply addCustomer(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject c = new JsonObject();
        c.addProperty("customer_id", store.newId());
        c.addProperty("business_id", call.bid());
        readForm(call, c);
        long now = System.currentTimeMillis();
        c.addProperty("insert_person_id", call.pid());
        c.addProperty("insert_time", now);
        c.addProperty("update_person_id", call.pid());
        c.addProperty("update_time", now);
        c.addProperty("current_contact_id", call.pid());
        c.addProperty("publicCustomer", false);
        c.addProperty("using_flag", "Y");
        store.insert("customer", c);
        addRemark(c, person, call.text("remark"));
        return Reply.ok("添加成功").put("customer_id", Json.str(c, "customer_id"));
    }

    private Reply updateCustomer(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customer_id"));
        if (!canEdit(c, person)) {
            throw new Failure("无权修改该客户");
        }
        JsonObject changed = c.deepCopy();
        readForm(call, changed);
        for (String key : changed.keySet()) {
            c.add(key, changed.get(key));
        }
        c.addProperty("update_person_id", call.pid());
        c.addProperty("update_time", System.currentTimeMillis());
        String remark = call.text("remark");
        JsonObject last = lastRemark(c);
        if (!remark.isEmpty() && (last == null || !remark.equals(Json.str(last, "remark_describe")))) {
            addRemark(c, person, remark);
        }
        return Reply.ok("修改成功");
    }

    /** Checks the form of add/update and copies it into the record. */
    private void readForm(Call call, JsonObject c) {
        String name = call.text("customer_name");
        if (name.isEmpty()) {
            throw new Failure("请填写客户姓名");
        }
        if (dictionaryRow("customerType", "customerTypes", "customer_type_id", call.text("customer_type_id")) == null) {
            throw new Failure("请选择客户类别");
        }
        if (dictionaryRow("customerState", "customerStates", "customer_state_id", call.text("customer_state_id")) == null) {
            throw new Failure("请选择客户状态");
        }
        String tel = call.text("customer_tel");
        String tel2 = call.text("customer_tel2");
        for (String phone : new String[]{tel, tel2}) {
            if (!phone.isEmpty() && !phone.matches("\\d{11}")) {
                throw new Failure("请正确填写11位手机号");
            }
        }
        checkPhones(call.bid(), Json.str(c, "customer_id"), tel, tel2);
        List<String> needs = new ArrayList<>();
        for (String id : call.text("customerNeed").split(",")) {
            String need = id.trim();
            if (need.isEmpty()) {
                continue;
            }
            if (dictionaryRow("customerNeed", "customerNeeds", "customer_need_type_id", need) == null) {
                throw new Failure("客户需求不存在");
            }
            if (!needs.contains(need)) {
                needs.add(need);
            }
        }
        String state = dictionaryRow("customerState", "customerStates", "customer_state_id", call.text("customer_state_id"))
                .get("customer_state_name").getAsString();
        if (("成交".equals(state) || "完工".equals(state))
                && (call.text("contract_date_str").isEmpty() || call.text("customer_add").isEmpty() || tel.isEmpty())) {
            throw new Failure("完工或者成交后请填写签约时间、详细地址和电话号码");
        }
        for (String key : FORM_TEXT) {
            c.addProperty(key, call.text(key));
        }
        for (String key : FORM_FLAGS) {
            c.addProperty(key, "1".equals(call.text(key)) ? 1 : 0);
        }
        c.add("needIds", Json.array(needs));
    }

    private void addRemark(JsonObject c, JsonObject person, String text) {
        if (text.isEmpty()) {
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("remark_id", store.newId());
        r.addProperty("customer_id", Json.str(c, "customer_id"));
        r.addProperty("remark_describe", text);
        r.addProperty("insert_person_id", Json.str(person, "person_id"));
        r.addProperty("insert_time", System.currentTimeMillis());
        store.insert("customerRemark", r);
    }

    private JsonObject lastRemark(JsonObject c) {
        List<JsonObject> rows = remarks(c);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Newest first. */
    private List<JsonObject> remarks(JsonObject c) {
        String id = Json.str(c, "customer_id");
        List<JsonObject> rows = store.select("customerRemark", r -> id.equals(Json.str(r, "customer_id")));
        java.util.Collections.reverse(rows);
        return rows;
    }

    // ---- lists ----

    /** customerDraftList (a JSON text) and count; start / pageSize. */
    private Reply myCustomers(Call call) {
        JsonObject viewer = listViewer(call);
        List<JsonObject> rows = filter(mine(viewer, call.bid()), call.text("searchStr"), call.text("customer_state_id"));
        JsonArray page = rowsFor(Paging.byStart(rows, call), viewer);
        return Reply.ok("查询成功").put("customerDraftList", Json.GSON.toJson(page)).put("count", rows.size());
    }

    /** customerList and count; start / pageSize, searchStr, customer_state_id. */
    private Reply selectCustomers(Call call) {
        JsonObject viewer = listViewer(call);
        List<JsonObject> rows = filter(mine(viewer, call.bid()), call.text("searchStr"), call.text("customer_state_id"));
        return Reply.ok("查询成功").put("customerList", rowsFor(Paging.byStart(rows, call), viewer)).put("count", rows.size());
    }

    /** publicCustomerList and count; start / pageSize, searchStr, customer_state_id. */
    private Reply publicCustomers(Call call) {
        JsonObject viewer = listViewer(call);
        String bid = call.bid();
        List<JsonObject> rows = store.select("customer",
                c -> bid.equals(Json.str(c, "business_id")) && isPublic(c));
        rows = filter(newestFirst(rows), call.text("searchStr"), call.text("customer_state_id"));
        return Reply.ok("查询成功").put("publicCustomerList", rowsFor(Paging.byStart(rows, call), viewer)).put("count", rows.size());
    }

    /**
     * data and count (customers, not reminders): the customers with a reminder of the caller that
     * is open and due; start / limit, likeifStr, state.
     */
    private Reply dueRemindCustomers(Call call) {
        JsonObject viewer = listViewer(call);
        String bid = call.bid();
        String pid = call.pid();
        long now = System.currentTimeMillis();
        List<JsonObject> due = store.select("remind", r -> bid.equals(Json.str(r, "business_id"))
                && Json.num(r, "state") == 0 && Json.num(r, "remind_time") <= now && remindPersons(r).contains(pid));
        due.sort(Comparator.comparingLong(r -> Json.num(r, "remind_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : due) {
            JsonObject c = store.find("customer", "customer_id", Json.str(r, "customer_id"));
            if (c != null && !rows.contains(c)) {
                rows.add(c);
            }
        }
        rows = filter(rows, call.text("likeifStr"), call.text("state"));
        JsonArray page = rowsFor(Paging.slice(rows, call.number("start", 0), call.number("limit", 10)), viewer);
        return Reply.ok("查询成功").put("data", page).put("count", rows.size());
    }

    private JsonObject listViewer(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        if (!hasAuth(viewer, AUTH_LIST)) {
            throw new Failure("暂无权限");
        }
        return viewer;
    }

    /** The company's non-public customers the viewer may see in his lists, newest change first. */
    private List<JsonObject> mine(JsonObject viewer, String bid) {
        boolean others = hasAuth(viewer, AUTH_SEE_OTHERS);
        return newestFirst(store.select("customer", c -> bid.equals(Json.str(c, "business_id")) && !isPublic(c)
                && (hasRights(c, viewer) || (others && Json.num(c, "hide_customer") != 1))));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject c) -> Json.num(c, "update_time"))
                .thenComparingLong(c -> Json.num(c, "customer_id")).reversed());
        return rows;
    }

    /** Keeps rows whose name, phones, contact or addresses hold the text, in the state (when sent). */
    private static List<JsonObject> filter(List<JsonObject> rows, String text, String stateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            if (!stateId.isEmpty() && !stateId.equals(Json.str(c, "customer_state_id"))) {
                continue;
            }
            if (!text.isEmpty()) {
                boolean hit = false;
                for (String key : new String[]{"customer_name", "customer_tel", "customer_tel2", "customer_contacts",
                        "customer_add", "construction_district"}) {
                    hit |= Json.str(c, key).contains(text);
                }
                if (!hit) {
                    continue;
                }
            }
            out.add(c);
        }
        return out;
    }

    private JsonArray rowsFor(List<JsonObject> rows, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject row = customerJson(c, viewer);
            boolean masked = Json.num(c, "hide_customer_tel") == 1 && !isPublic(c) && !hasRights(c, viewer)
                    && !hasAuth(viewer, AUTH_SEE_OTHERS);
            if (masked) {
                row.addProperty("customer_tel", maskTel(Json.str(c, "customer_tel")));
                row.addProperty("customer_tel2", maskTel(Json.str(c, "customer_tel2")));
            }
            out.add(row);
        }
        return out;
    }

    private static String maskTel(String tel) {
        if (tel.isEmpty()) {
            return "";
        }
        return tel.length() > 10 ? tel.substring(0, 3) + "****" + tel.substring(7) : "*******";
    }

    // ---- detail ----

    /** customers, hasAuthority, typeList, lyList, needIdListStr, needListStr, stateList, remarksList. */
    private Reply customerDetail(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customer_id"));
        if (!canSee(c, viewer)) {
            throw new Failure("无权查看该客户");
        }
        JsonObject customers = customerJson(c, viewer);
        JsonObject last = lastRemark(c);
        customers.addProperty("remarks", last == null ? "" : Json.str(last, "remark_describe"));

        JsonArray remarks = new JsonArray();
        for (JsonObject r : remarks(c)) {
            JsonObject item = Json.pick(r, "remark_id", "remark_describe", "insert_person_id", "customer_id");
            JsonObject author = Org.person(store, Json.str(r, "insert_person_id"));
            item.addProperty("insert_person_name", Json.str(author, "person_name"));
            item.addProperty("insert_user_id", Json.str(author, "user_id"));
            item.addProperty("customer_name", Json.str(c, "customer_name"));
            item.addProperty("last_date", format(Json.num(r, "insert_time"), "yyyy-MM-dd HH:mm:ss"));
            remarks.add(item);
        }
        JsonArray states = new JsonArray();
        for (JsonObject s : dictionary("customerState", "customerStates")) {
            JsonObject item = Json.pick(s, "customer_state_id", "customer_state_name", "customer_state_sort");
            item.addProperty("customer_state_describe", Json.str(s, "customer_state_describe"));
            item.addProperty("customer_state_prop", Json.str(s, "customer_state_prop"));
            states.add(item);
        }
        JsonArray sources = new JsonArray();
        for (JsonObject s : dictionary("customerSource", "customerSources")) {
            JsonObject item = Json.pick(s, "ly_id", "ly_name", "ly_describe");
            item.addProperty("ly_sort", Json.num(s, "ly_sort"));
            item.addProperty("business_id", Json.str(c, "business_id"));
            item.addProperty("using_flag", "Y");
            sources.add(item);
        }
        return Reply.ok("查询成功")
                .put("customers", customers)
                .put("hasAuthority", canEdit(c, viewer))
                .put("typeList", Json.GSON.toJson(dictionary("customerType", "customerTypes")))
                .put("lyList", sources)
                .put("needIdListStr", String.join(",", Json.strings(c, "needIds")))
                .put("needListStr", needNames(c))
                .put("stateList", states)
                .put("remarksList", remarks);
    }

    /** One customer as CustomerListBean.CustomerDraftList / CustomerInfoBean.CustomersBean read it. */
    private JsonObject customerJson(JsonObject c, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", Json.str(c, "customer_id"));
        o.addProperty("business_id", Json.str(c, "business_id"));
        for (String key : FORM_TEXT) {
            o.addProperty(key, Json.str(c, key));
        }
        for (String key : FORM_FLAGS) {
            o.addProperty(key, Json.num(c, key));
        }
        JsonObject type = dictionaryRow("customerType", "customerTypes", "customer_type_id", Json.str(c, "customer_type_id"));
        JsonObject source = dictionaryRow("customerSource", "customerSources", "ly_id", Json.str(c, "ly_id"));
        JsonObject state = dictionaryRow("customerState", "customerStates", "customer_state_id", Json.str(c, "customer_state_id"));
        JsonObject level = dictionaryRow("customerLevel", "customerLevels", "customerLevelId", Json.str(c, "customerLevelId"));
        o.addProperty("customer_type_name", Json.str(type, "customer_type_name"));
        o.addProperty("ly_name", Json.str(source, "ly_name"));
        o.addProperty("customer_state_name", Json.str(state, "customer_state_name"));
        o.addProperty("customerLevelName", Json.str(level, "customerLevelName"));
        o.addProperty("need_type_name", needNames(c));
        o.addProperty("needListStr", needNames(c));

        JsonObject creator = Org.person(store, Json.str(c, "insert_person_id"));
        JsonObject updater = Org.person(store, Json.str(c, "update_person_id"));
        JsonObject contact = Org.person(store, Json.str(c, "current_contact_id"));
        o.addProperty("insert_person_id", Json.str(c, "insert_person_id"));
        o.addProperty("insert_person_name", Json.str(creator, "person_name"));
        o.addProperty("insert_user_id", Json.str(creator, "user_id"));
        o.addProperty("update_person_id", Json.str(c, "update_person_id"));
        o.addProperty("update_user_id", Json.str(updater, "user_id"));
        o.addProperty("current_contact_id", Json.str(c, "current_contact_id"));
        o.addProperty("current_contact_name", Json.str(contact, "person_name"));
        o.addProperty("insert_time", format(Json.num(c, "insert_time"), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("insert_time_str", format(Json.num(c, "insert_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("update_time", format(Json.num(c, "update_time"), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("update_time_str", format(Json.num(c, "update_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("last_update_time", format(Json.num(c, "update_time"), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("recept_date", Json.str(c, "recept_date_str"));
        o.addProperty("contract_date", Json.str(c, "contract_date_str"));
        o.addProperty("using_flag", "Y");
        o.addProperty("publicCustomer", isPublic(c));
        o.addProperty("authority", hasRights(c, viewer) ? "Y" : "N");
        o.addProperty("before_public_send_message", 0);
        o.addProperty("after_public_send_message", 0);

        JsonArray receptionists = new JsonArray();
        for (String id : ids(Json.str(c, "receptionist_id"))) {
            JsonObject p = Org.person(store, id);
            if (p != null) {
                JsonObject item = new JsonObject();
                item.addProperty("receptionistId", id);
                item.addProperty("receptionistName", Json.str(p, "person_name"));
                item.addProperty("receptionistTel", Json.str(p, "mobiletelephone"));
                receptionists.add(item);
            }
        }
        o.add("receptionistList", receptionists);
        return o;
    }

    private String needNames(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (String id : Json.strings(c, "needIds")) {
            JsonObject need = dictionaryRow("customerNeed", "customerNeeds", "customer_need_type_id", id);
            if (need != null) {
                names.add(Json.str(need, "customer_need_type_name"));
            }
        }
        return String.join(",", names);
    }

    // ---- public sea ----

    /** customersPublicRuleBean: the company's rule, or seed.json's customerPublicRule. */
    private Reply publicRule(Call call) {
        JsonObject rule = store.find("publicCustomerRule", "business_id", call.bid());
        JsonObject bean = new JsonObject();
        bean.addProperty("id", rule == null ? "" : Json.str(rule, "id"));
        bean.addProperty("businessId", call.bid());
        bean.addProperty("publicCustmoerDays", publicDays(call.bid()));
        bean.addProperty("insertPersonId", Json.str(rule, "insert_person_id"));
        bean.addProperty("updatePersonId", Json.str(rule, "update_person_id"));
        bean.addProperty("updateTime", rule == null ? "" : format(Json.num(rule, "update_time"), "yyyy-MM-dd HH:mm:ss"));
        return Reply.ok("查询成功").put("customersPublicRuleBean", bean);
    }

    /** public_custmoer_days: a whole number of days, 0 closes the sea; needs authority 46. */
    private Reply setPublicRule(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        if (!hasAuth(person, AUTH_SEE_OTHERS)) {
            throw new Failure("暂无权限");
        }
        String text = call.text("public_custmoer_days");
        if (!text.matches("\\d{1,4}")) {
            throw new Failure("请填写正确的天数");
        }
        JsonObject rule = store.find("publicCustomerRule", "business_id", call.bid());
        if (rule == null) {
            rule = new JsonObject();
            rule.addProperty("id", store.newId());
            rule.addProperty("business_id", call.bid());
            rule.addProperty("insert_person_id", call.pid());
            store.insert("publicCustomerRule", rule);
        }
        rule.addProperty("publicCustmoerDays", Integer.parseInt(text));
        rule.addProperty("update_person_id", call.pid());
        rule.addProperty("update_time", System.currentTimeMillis());
        return Reply.ok("设置成功");
    }

    private long publicDays(String bid) {
        JsonObject rule = store.find("publicCustomerRule", "business_id", bid);
        return rule != null ? Json.num(rule, "publicCustmoerDays")
                : Json.num(seed.getAsJsonObject("customerPublicRule"), "publicCustmoerDays");
    }

    /** customerId: a potential customer the caller may edit goes into the sea, while the sea is open. */
    private Reply putInPublic(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customerId"));
        if (publicDays(call.bid()) <= 0) {
            throw new Failure("公海规则未开启");
        }
        if (isPublic(c)) {
            throw new Failure("该客户已在公海中");
        }
        if (!canEdit(c, person)) {
            throw new Failure("无权操作该客户");
        }
        if (!STATE_POTENTIAL.equals(Json.str(c, "customer_state_id"))) {
            throw new Failure("只有潜在客户可以放入公海");
        }
        c.addProperty("publicCustomer", true);
        c.addProperty("public_put_person_id", call.pid());
        c.addProperty("public_put_time", System.currentTimeMillis());
        c.addProperty("current_contact_id", "");
        touch(c, call.pid());
        return Reply.ok("已放入公海");
    }

    /** customerId: a public customer becomes the caller's; who put it in waits the rule's days. */
    private Reply claim(Call call) {
        Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customerId"));
        if (!isPublic(c)) {
            throw new Failure("该客户不在公海中");
        }
        long days = publicDays(call.bid());
        if (call.pid().equals(Json.str(c, "public_put_person_id"))
                && System.currentTimeMillis() - Json.num(c, "public_put_time") < days * DAY) {
            throw new Failure("放入公海" + days + "天后才能再次认领");
        }
        takeFromSea(c, call.pid(), call.pid());
        return Reply.ok("认领成功");
    }

    /** customerId, personId: a public customer goes to a person of the company; needs authority 46. */
    private Reply distribute(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        if (!hasAuth(person, AUTH_SEE_OTHERS)) {
            throw new Failure("暂无权限");
        }
        JsonObject c = customer(call, call.required("customerId"));
        if (!isPublic(c)) {
            throw new Failure("只能分配公海中的客户");
        }
        JsonObject to = Org.person(store, call.required("personId"));
        if (to == null || !call.bid().equals(Json.str(to, "business_id")) || "N".equals(Json.str(to, "using_flag"))) {
            throw new Failure("该人员不存在");
        }
        takeFromSea(c, Json.str(to, "person_id"), call.pid());
        return Reply.ok("分配成功");
    }

    private void takeFromSea(JsonObject c, String maintainer, String by) {
        c.addProperty("publicCustomer", false);
        c.addProperty("current_contact_id", maintainer);
        c.remove("public_put_person_id");
        c.remove("public_put_time");
        touch(c, by);
    }

    private static void touch(JsonObject c, String pid) {
        c.addProperty("update_person_id", pid);
        c.addProperty("update_time", System.currentTimeMillis());
    }

    // ---- reminders ----

    /**
     * remindId (empty = new), customer_id, remind_content, remind_person_id, remind_person_name,
     * remind_time (yyyy-MM-dd HH:mm[:ss]), frequency 1-6. Only the creator edits his reminder.
     */
    private Reply saveRemind(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        String remindId = call.text("remindId");
        JsonObject r = null;
        if (!remindId.isEmpty()) {
            r = remindOf(call, remindId);
            if (!call.pid().equals(Json.str(r, "insert_person_id"))) {
                throw new Failure("只有创建人可以修改提醒");
            }
            if (Json.num(r, "state") == 1) {
                throw new Failure("该提醒已办理");
            }
        }
        JsonObject c = customer(call, call.required("customer_id"));
        if (!canSee(c, person)) {
            throw new Failure("无权查看该客户");
        }
        String content = call.text("remind_content");
        if (content.isEmpty()) {
            throw new Failure("请填写提醒内容");
        }
        if (content.length() > 300) {
            throw new Failure("提醒内容太长");
        }
        int frequency = call.number("frequency", -1);
        if (frequency < 1 || frequency > 6) {
            throw new Failure("请选择提醒频率");
        }
        List<String> people = ids(call.text("remind_person_id"));
        if (people.isEmpty()) {
            throw new Failure("请选择提醒人员");
        }
        List<String> names = new ArrayList<>();
        for (String id : people) {
            JsonObject p = Org.person(store, id);
            if (p == null || !call.bid().equals(Json.str(p, "business_id"))) {
                throw new Failure("提醒人员不存在");
            }
            names.add(Json.str(p, "person_name"));
        }
        long time = parseTime(call.text("remind_time"));
        long now = System.currentTimeMillis();
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", store.newId());
            r.addProperty("business_id", call.bid());
            r.addProperty("insert_person_id", call.pid());
            r.addProperty("insert_time", now);
            r.addProperty("state", 0);
            r.addProperty("parent_id", "");
            r.addProperty("next_id", "");
            store.insert("remind", r);
        }
        r.addProperty("customer_id", Json.str(c, "customer_id"));
        r.addProperty("remind_content", content);
        r.addProperty("remind_person_id", String.join(",", people));
        r.addProperty("remind_person_name", String.join(",", names));
        r.addProperty("remind_time", time);
        r.addProperty("frequency", frequency);
        r.addProperty("update_person_id", call.pid());
        r.addProperty("update_time", now);
        return Reply.ok("保存成功").put("id", Json.str(r, "id"));
    }

    /** customerId: data, the customer's reminders, latest remind time first. */
    private Reply remindList(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customerId"));
        if (!canSee(c, viewer)) {
            throw new Failure("无权查看该客户");
        }
        String id = Json.str(c, "customer_id");
        List<JsonObject> rows = store.select("remind", r -> id.equals(Json.str(r, "customer_id")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> Json.num(r, "remind_time"))
                .thenComparingLong(r -> Json.num(r, "id")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject item = remindJson(r, call.pid());
            item.addProperty("remind_time", format(Json.num(r, "remind_time"), "yyyy-MM-dd HH:mm:ss"));
            item.addProperty("remind_next_time", nextTime(r) == 0 ? "" : format(nextTime(r), "yyyy-MM-dd HH:mm:ss"));
            item.addProperty("insert_time", format(Json.num(r, "insert_time"), "yyyy-MM-dd HH:mm:ss"));
            item.addProperty("update_time", format(Json.num(r, "update_time"), "yyyy-MM-dd HH:mm:ss"));
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /** remindId: data, one reminder with its times in millis. */
    private Reply remind(Call call) {
        JsonObject r = remindOf(call, call.required("remindId"));
        JsonObject data = remindJson(r, call.pid());
        data.addProperty("remind_time", Json.num(r, "remind_time"));
        data.addProperty("remind_next_time", nextTime(r));
        data.addProperty("insert_time", Json.num(r, "insert_time"));
        data.addProperty("update_time", Json.num(r, "update_time"));
        return Reply.ok("查询成功").put("data", data);
    }

    private JsonObject remindJson(JsonObject r, String viewerPid) {
        JsonObject o = Json.pick(r, "id", "customer_id", "business_id", "remind_content", "remind_person_id",
                "remind_person_name", "insert_person_id", "update_person_id", "parent_id", "next_id");
        JsonObject creator = Org.person(store, Json.str(r, "insert_person_id"));
        JsonObject updater = Org.person(store, Json.str(r, "update_person_id"));
        o.addProperty("inser_person_id", Json.str(r, "insert_person_id"));
        o.addProperty("insert_person_name", Json.str(creator, "person_name"));
        o.addProperty("insert_user_id", Json.str(creator, "user_id"));
        o.addProperty("update_user_id", Json.str(updater, "user_id"));
        o.addProperty("frequency", Json.num(r, "frequency"));
        int state = (int) Json.num(r, "state");
        o.addProperty("state", state);
        // Open and due: the reminded person's "已办理" (mark as handled) button.
        o.addProperty("stateStr", state == 1 ? "已完成"
                : Json.num(r, "remind_time") <= System.currentTimeMillis() ? "已办理" : "未到期");
        o.addProperty("notice", state == 0 && Json.num(r, "remind_time") <= System.currentTimeMillis() ? 1 : 0);
        o.addProperty("owner", viewerPid.equals(Json.str(r, "insert_person_id")));
        o.addProperty("using_flag", "Y");
        return o;
    }

    /**
     * remindId: the reminded person marks it handled; a repeating reminder gets its next one, and
     * the customer gets a follow-up service record.
     */
    private Reply doneRemind(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject r = remindOf(call, call.required("remindId"));
        if (!remindPersons(r).contains(call.pid())) {
            throw new Failure("只有提醒人员可以办理");
        }
        if (Json.num(r, "state") == 1) {
            throw new Failure("该提醒已办理");
        }
        long now = System.currentTimeMillis();
        r.addProperty("state", 1);
        r.addProperty("update_person_id", call.pid());
        r.addProperty("update_time", now);
        long next = nextTime(r);
        if (next != 0) {
            JsonObject n = r.deepCopy();
            n.addProperty("id", store.newId());
            n.addProperty("state", 0);
            n.addProperty("remind_time", next);
            n.addProperty("insert_time", now);
            n.addProperty("parent_id", Json.str(r, "id"));
            n.addProperty("next_id", "");
            store.insert("remind", n);
            r.addProperty("next_id", Json.str(n, "id"));
        }
        JsonObject c = store.find("customer", "customer_id", Json.str(r, "customer_id"));
        if (c != null) {
            addServe(c, person, "完成提醒：" + Json.str(r, "remind_content"), "");
            touch(c, call.pid());
        }
        return Reply.ok("办理成功");
    }

    /** remindId: only its creator deletes it. */
    private Reply deleteRemind(Call call) {
        JsonObject r = remindOf(call, call.required("remindId"));
        if (!call.pid().equals(Json.str(r, "insert_person_id"))) {
            throw new Failure("只有创建人可以删除提醒");
        }
        store.delete("remind", row -> row == r);
        return Reply.ok("删除成功");
    }

    private JsonObject remindOf(Call call, String id) {
        JsonObject r = store.find("remind", "id", id);
        if (r == null || !call.bid().equals(Json.str(r, "business_id"))) {
            throw new Failure("提醒不存在");
        }
        return r;
    }

    private static List<String> remindPersons(JsonObject r) {
        return ids(Json.str(r, "remind_person_id"));
    }

    /** The time a repeating reminder comes back after this one (0 for 仅一次). */
    private static long nextTime(JsonObject r) {
        Calendar cal = Calendar.getInstance(ZONE);
        cal.setTimeInMillis(Json.num(r, "remind_time"));
        switch ((int) Json.num(r, "frequency")) {
            case 2: cal.add(Calendar.WEEK_OF_YEAR, 1); break;
            case 3: cal.add(Calendar.MONTH, 1); break;
            case 4: cal.add(Calendar.MONTH, 3); break;
            case 5: cal.add(Calendar.MONTH, 6); break;
            case 6: cal.add(Calendar.YEAR, 1); break;
            default: return 0;
        }
        return cal.getTimeInMillis();
    }

    // ---- service records and workflows ----

    /**
     * customer_id: recordList, newest first: service records (is_record Y, recept_describe = the
     * text and pictures as HTML), the customer's workflows (N) and quotations (P).
     */
    private Reply serviceRecords(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customer_id"));
        if (!canSee(c, viewer)) {
            throw new Failure("无权查看该客户");
        }
        if (Json.num(c, "hide_customer_maintenance_record") == 1 && !canEdit(c, viewer)) {
            throw new Failure("无权查看服务记录");
        }
        String id = Json.str(c, "customer_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.select("customerServe", s -> id.equals(Json.str(s, "customer_id")))) {
            JsonObject o = Json.pick(s, "recept_id", "customer_id", "person_id", "person_name");
            o.addProperty("is_record", "Y");
            o.addProperty("recept_describe", serveHtml(s));
            o.addProperty("onlyone", "");
            o.addProperty("programmestate", "");
            o.addProperty("programme_file", "");
            o.addProperty("sort_time", Json.num(s, "insert_time"));
            rows.add(o);
        }
        for (JsonObject w : store.select("workflow", w -> id.equals(Json.str(w, "customer_id")))) {
            JsonObject o = new JsonObject();
            o.addProperty("recept_id", workflowId(w));
            o.addProperty("customer_id", id);
            o.addProperty("is_record", "N");
            o.addProperty("onlyone", Json.str(w, "onlyone"));
            o.addProperty("recept_describe", workflowName(Json.str(w, "onlyone")));
            o.addProperty("person_id", applicantId(w));
            o.addProperty("person_name", Json.str(Org.person(store, applicantId(w)), "person_name"));
            o.addProperty("programmestate", "");
            o.addProperty("programme_file", "");
            o.addProperty("sort_time", millis(w.get("insert_time")));
            rows.add(o);
        }
        for (JsonObject p : store.select("programme", p -> id.equals(Json.str(p, "customer_id")))) {
            JsonObject o = new JsonObject();
            o.addProperty("recept_id", Json.str(p, "programme_id"));
            o.addProperty("customer_id", id);
            o.addProperty("is_record", "P");
            o.addProperty("onlyone", "");
            o.addProperty("recept_describe", Json.str(p, "programme_name"));
            o.addProperty("programme_file", Json.str(p, "programme_file"));
            o.addProperty("programmestate", Json.str(p, "programmestate"));
            o.addProperty("person_id", Json.str(p, "insert_person_id"));
            o.addProperty("person_name", Json.str(Org.person(store, Json.str(p, "insert_person_id")), "person_name"));
            o.addProperty("sort_time", millis(p.get("insert_time")));
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "sort_time"))
                .thenComparingLong(o -> Json.num(o, "recept_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            o.addProperty("insert_time", format(Json.num(o, "sort_time"), "yyyy-MM-dd HH:mm"));
            o.remove("sort_time");
            list.add(o);
        }
        return Reply.ok("查询成功").put("recordList", list);
    }

    /** text, img (comma-joined uploaded paths), customer_id: one of text and img must be given. */
    private Reply addServiceRecord(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customer_id"));
        if (!canSee(c, person)) {
            throw new Failure("无权查看该客户");
        }
        String text = call.text("text");
        String img = call.text("img");
        if (text.isEmpty() && img.isEmpty()) {
            throw new Failure("请输入记录内容");
        }
        addServe(c, person, text, img);
        touch(c, call.pid());
        return Reply.ok("添加成功");
    }

    private void addServe(JsonObject c, JsonObject person, String text, String img) {
        JsonObject s = new JsonObject();
        s.addProperty("recept_id", store.newId());
        s.addProperty("customer_id", Json.str(c, "customer_id"));
        s.addProperty("business_id", Json.str(c, "business_id"));
        s.addProperty("person_id", Json.str(person, "person_id"));
        s.addProperty("person_name", Json.str(person, "person_name"));
        s.addProperty("text", text);
        s.addProperty("img", img);
        s.addProperty("insert_time", System.currentTimeMillis());
        store.insert("customerServe", s);
    }

    /** The record as the HTML the list's web view shows: the text, then each picture. */
    private String serveHtml(JsonObject s) {
        StringBuilder html = new StringBuilder();
        String text = Json.str(s, "text");
        if (!text.isEmpty()) {
            html.append("<p>").append(escape(text).replace("\n", "<br/>")).append("</p>");
        }
        for (String path : ids(Json.str(s, "img"))) {
            String src = path.startsWith("http") ? path : baseUrl + path;
            html.append("<img src=\"").append(escape(src)).append("\" style=\"max-width:100%\"/>");
        }
        return html.toString();
    }

    /**
     * customerId: dataList, one entry per workflow type that takes a customer, with the caller's
     * right to start it (authoritycount) and the customer's workflows of that type (flowList).
     */
    private Reply customerFlows(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject c = customer(call, call.required("customerId"));
        if (!canSee(c, viewer)) {
            throw new Failure("无权查看该客户");
        }
        String id = Json.str(c, "customer_id");
        JsonArray dataList = new JsonArray();
        int sort = 0;
        for (JsonObject type : store.table("workflowType")) {
            if (!type.has("byCustomer") || !type.get("byCustomer").getAsBoolean()) {
                continue;
            }
            String onlyone = Json.str(type, "onlyone");
            List<JsonObject> flows = store.select("workflow",
                    w -> id.equals(Json.str(w, "customer_id")) && onlyone.equals(Json.str(w, "onlyone")));
            flows.sort(Comparator.comparingLong((JsonObject w) -> millis(w.get("insert_time"))).reversed());
            JsonArray flowList = new JsonArray();
            for (JsonObject w : flows) {
                JsonArray steps = w.has("stepDefineList") && w.get("stepDefineList").isJsonArray()
                        ? w.getAsJsonArray("stepDefineList") : new JsonArray();
                int maxRow = 0;
                int maxColumn = 0;
                for (JsonElement e : steps) {
                    maxRow = Math.max(maxRow, (int) Json.num(e.getAsJsonObject(), "row"));
                    maxColumn = Math.max(maxColumn, (int) Json.num(e.getAsJsonObject(), "column"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("defineId", workflowId(w));
                item.addProperty("onlyone", onlyone);
                item.addProperty("applicantId", applicantId(w));
                item.addProperty("applicantName", Json.str(Org.person(store, applicantId(w)), "person_name"));
                item.addProperty("insertTime", format(millis(w.get("insert_time")), "yyyy-MM-dd HH:mm"));
                item.addProperty("maxRow", maxRow);
                item.addProperty("maxColumn", maxColumn);
                item.add("stepDefineList", steps);
                flowList.add(item);
            }
            String name = Json.str(type, "reference_flow_name");
            JsonObject entry = new JsonObject();
            entry.addProperty("referenceFlowId", onlyone);
            entry.addProperty("referenceFlow", name);
            entry.addProperty("referenceFlowName", name);
            entry.addProperty("showName", name);
            entry.addProperty("onlyone", onlyone);
            entry.addProperty("usingFlag", "Y");
            entry.addProperty("sort", ++sort);
            entry.addProperty("customerFlowCount", flows.size());
            entry.addProperty("authoritycount", hasAuth(viewer, Json.str(type, "addAuthority")) ? 1 : 0);
            entry.addProperty("isOpen", false);
            entry.add("flowList", flowList);
            dataList.add(entry);
        }
        return Reply.ok("查询成功").put("dataList", dataList);
    }

    private String workflowName(String onlyone) {
        JsonObject type = store.find("workflowType", "onlyone", onlyone);
        return type == null ? "流程" : Json.str(type, "reference_flow_name");
    }

    private static String workflowId(JsonObject w) {
        String id = Json.str(w, "workflow_id");
        return id.isEmpty() ? Json.str(w, "id") : id;
    }

    private static String applicantId(JsonObject w) {
        String id = Json.str(w, "applicant_id");
        return id.isEmpty() ? Json.str(w, "insert_person_id") : id;
    }

    /** A time kept as millis or as "yyyy-MM-dd HH:mm[:ss]" text. */
    private static long millis(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        try {
            return parseTime(e.getAsString());
        } catch (Failure f) {
            return 0;
        }
    }

    // ---- person picker ----

    /**
     * landingBusinessId, selType, selBusinessId: personList, the company's staff grouped by
     * department ({thisId, thisName, thisType "dep", thisSort, perList}), and userMaxNumber (the
     * business record's key of that name, 0 without one). Always the caller's own company: the
     * stand-in keeps no links between companies, so landingBusinessId / selBusinessId change nothing.
     */
    private Reply peopleByDepartment(Call call) {
        Org.sessionPerson(store, call);
        String bid = call.bid();
        JsonObject business = Org.business(store, bid);
        JsonArray groups = new JsonArray();
        int sort = 0;
        for (JsonObject dep : store.select("department", d -> bid.equals(Json.str(d, "business_id")))) {
            String depId = Json.str(dep, "dep_id");
            JsonArray perList = new JsonArray();
            for (JsonObject p : store.select("person", p -> bid.equals(Json.str(p, "business_id"))
                    && depId.equals(Json.str(p, "dep_id")) && !"N".equals(Json.str(p, "using_flag")))) {
                JsonObject role = Org.role(store, Json.str(p, "role_id"));
                JsonObject item = new JsonObject();
                item.addProperty("personId", Json.str(p, "person_id"));
                item.addProperty("personName", Json.str(p, "person_name"));
                item.addProperty("userId", Json.str(p, "user_id"));
                item.addProperty("mobiletelephone", Json.str(p, "mobiletelephone"));
                item.addProperty("pic", Json.str(p, "pic"));
                item.addProperty("roleName", Json.str(role, "role_name"));
                item.addProperty("dutyId", Json.str(p, "role_id"));
                item.addProperty("businessId", bid);
                String counted = Json.str(p, "isStatisticsWorkBriefing");
                item.addProperty("isStatisticsWorkBriefing", counted.isEmpty() ? "Y" : counted);
                item.addProperty("leaveDateString", Json.str(p, "leaveDateString"));
                item.addProperty("isCheck", 0);
                perList.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("thisId", depId);
            group.addProperty("thisName", Json.str(dep, "dep_name"));
            group.addProperty("thisType", "dep");
            group.addProperty("thisSort", String.valueOf(++sort));
            group.add("perList", perList);
            groups.add(group);
        }
        return Reply.ok("查询成功").put("personList", groups).put("userMaxNumber", Json.num(business, "userMaxNumber"));
    }

    // ---- shared ----

    /** The customer of the caller's company with this id; refused when there is none. */
    private JsonObject customer(Call call, String id) {
        JsonObject c = store.find("customer", "customer_id", id);
        if (c == null || !call.bid().equals(Json.str(c, "business_id"))) {
            throw new Failure("客户不存在");
        }
        return c;
    }

    private static boolean isPublic(JsonObject c) {
        return c.has("publicCustomer") && c.get("publicCustomer").getAsBoolean();
    }

    /** Creator, maintainer or receptionist. */
    private static boolean hasRights(JsonObject c, JsonObject person) {
        String pid = Json.str(person, "person_id");
        return pid.equals(Json.str(c, "insert_person_id")) || pid.equals(Json.str(c, "current_contact_id"))
                || ids(Json.str(c, "receptionist_id")).contains(pid);
    }

    /** As the detail screen offers 编辑: rights, authority 46, or a public customer. */
    private boolean canEdit(JsonObject c, JsonObject person) {
        return hasRights(c, person) || hasAuth(person, AUTH_SEE_OTHERS) || isPublic(c);
    }

    /** Detail, reminders, records: editors and the people a reminder of the customer names. */
    private boolean canSee(JsonObject c, JsonObject person) {
        if (canEdit(c, person)) {
            return true;
        }
        String id = Json.str(c, "customer_id");
        String pid = Json.str(person, "person_id");
        return !store.select("remind", r -> id.equals(Json.str(r, "customer_id")) && remindPersons(r).contains(pid)).isEmpty();
    }

    private boolean hasAuth(JsonObject person, String authorityId) {
        JsonObject role = Org.role(store, Json.str(person, "role_id"));
        return Json.has(role, "authorityIds", authorityId);
    }

    private static List<String> ids(String commaJoined) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(commaJoined.split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static String format(long millis, String pattern) {
        if (millis <= 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" in the app's time zone. */
    private static long parseTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                Date d = f.parse(text);
                if (f.format(d).equals(text)) {
                    return d.getTime();
                }
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new Failure("请选择提醒时间");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
