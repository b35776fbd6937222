package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Calls of the main and work screens: authority, person info, messages, OSS domain, version, the
 * workflow menu and the badge counts.
 *
 * The counts are computed from records that later area work adds, using these keys:
 * <ul>
 *   <li>table "workflow": business_id, onlyone (workflow type), pendingPids (array of person ids
 *       whose approval is awaited), unreadPids (array of person ids who have not read it);</li>
 *   <li>tables "worklog" and "notice": business_id, unreadPids;</li>
 *   <li>table "exam": business_id, pendingPids (people who still have to take it);</li>
 *   <li>table "car": business_id, alertPids (people to remind of a due inspection, insurance or
 *       maintenance);</li>
 *   <li>table "userMessage": see {@link #addUserMessage};</li>
 *   <li>table "pcLogin": uuid (the PC client's log-in code), person_id, business_id, confirm_time:
 *       who confirmed which PC code by scanning it; a code is confirmed once.</li>
 * </ul>
 * Until such records exist every count is 0 and every list is empty.
 */
final class HomeArea {

    private final Store store;
    private final String baseUrl;

    HomeArea(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.session("/upframe/api/getUserAuthority", this::userAuthority);
        router.session("/upframe/api/person/selectPersonInfo", this::personInfo);
        router.session("/upframe/api/userMessage/searchMessageByUser", this::messages);
        router.session("/upframe/api/getOssaddress", this::ossAddress);
        router.session("/upframe/api/version/getNewestVersionNum", this::newestVersion);
        router.session("/upframe/api/workflow/flowMenuAndApproveNumberList", this::flowMenu);
        router.session("/upframe/api/workflow/countMyApproveNum", this::approveCounts);
        router.session("/upframe/api/notice/notreadcount", this::unreadCounts);
        router.session("/upframe/api/scanCodeLoginCheck", this::scanCodeLogin);
    }

    /** Stores a message for one person (newest first in searchMessageByUser). */
    static JsonObject addUserMessage(Store store, String pid, int type, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", store.newId());
        m.addProperty("person_id", pid);
        m.addProperty("message_type", type);
        m.addProperty("message_title", title);
        m.addProperty("message_content", content);
        m.addProperty("createtime", OrderArea.now());
        return store.insert("userMessage", m);
    }

    /** data: [{authority_id, authority_name}] of the person's post. */
    private Reply userAuthority(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject role = Org.role(store, Json.str(person, "role_id"));
        JsonArray data = new JsonArray();
        for (String id : Json.strings(role, "authorityIds")) {
            JsonObject authority = store.find("authority", "authority_id", id);
            if (authority != null) {
                data.add(Json.pick(authority, "authority_id", "authority_name"));
            }
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /**
     * UserInfoBean. businessName is the business the app has selected (its bid field) when that is a
     * known company, else the person's own; originalBName is always the person's own.
     */
    private Reply personInfo(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject own = Org.business(store, Json.str(person, "business_id"));
        JsonObject selected = Org.business(store, call.text("bid"));
        if (selected == null) {
            selected = own;
        }
        JsonObject insertTime = new JsonObject();
        insertTime.addProperty("time", Json.num(person, "insert_time"));
        return Reply.ok("查询成功")
                .put("user_id", Json.str(person, "user_id"))
                .put("person_name", Json.str(person, "person_name"))
                .put("mobiletelephone", Json.str(person, "mobiletelephone"))
                .put("pic", Json.str(person, "pic"))
                .put("dep_id", Json.str(person, "dep_id"))
                .put("role_id", Json.str(person, "role_id"))
                .put("businessName", Json.str(selected, "businessName"))
                .put("originalBName", Json.str(own, "businessName"))
                .put("insert_time", insertTime);
    }

    /** list: the person's messages, newest first, paged by start/pageSize. */
    private Reply messages(Call call) {
        String pid = call.pid();
        List<JsonObject> rows = store.select("userMessage", m -> pid.equals(Json.str(m, "person_id")));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject m : Paging.byStart(rows, call)) {
            JsonObject item = Json.pick(m, "message_id", "message_title", "message_content", "createtime");
            item.addProperty("message_type", Json.num(m, "message_type"));
            list.add(item);
        }
        return Reply.ok("查询成功").put("list", list);
    }

    /** The prefix of every relative file path: this server, which also serves the uploads. */
    private Reply ossAddress(Call call) {
        return Reply.ok("查询成功").put("domain", baseUrl);
    }

    private Reply newestVersion(Call call) {
        JsonObject version = store.config.getAsJsonObject("version");
        return Reply.ok("查询成功")
                .put("newestVersionNum", Json.str(version, "newestVersionNum"))
                .put("forceupdateVersionNumAndroid", Json.str(version, "forceupdateVersionNumAndroid"))
                .put("forceupdateVersionNumIPhone", Json.str(version, "forceupdateVersionNumIPhone"))
                .put("description", Json.str(version, "description"));
    }

    /** flowList: the workflow types of seed.json with the session person's counts per type. */
    private Reply flowMenu(Call call) {
        List<JsonObject> flows = companyRows("workflow", call.bid());
        JsonArray flowList = new JsonArray();
        for (JsonObject type : store.table("workflowType")) {
            String onlyone = Json.str(type, "onlyone");
            List<JsonObject> ofType = ofType(flows, onlyone);
            JsonObject item = new JsonObject();
            item.addProperty("onlyone", onlyone);
            item.addProperty("reference_flow_name", Json.str(type, "reference_flow_name"));
            item.addProperty("showName", Json.str(type, "reference_flow_name"));
            item.addProperty("workflowIcon", "");
            item.addProperty("stepcount", countHolding(ofType, "pendingPids", call.pid()));
            item.addProperty("readcount", String.valueOf(countHolding(ofType, "unreadPids", call.pid())));
            flowList.add(item);
        }
        return Reply.ok("查询成功").put("flowList", flowList);
    }

    /** countList: per workflow type present in the company's workflows, pending and unread counts. */
    private Reply approveCounts(Call call) {
        List<JsonObject> flows = companyRows("workflow", call.bid());
        List<String> types = new ArrayList<>();
        for (JsonObject flow : flows) {
            String onlyone = Json.str(flow, "onlyone");
            if (!types.contains(onlyone)) {
                types.add(onlyone);
            }
        }
        JsonArray countList = new JsonArray();
        for (String onlyone : types) {
            List<JsonObject> ofType = ofType(flows, onlyone);
            JsonObject item = new JsonObject();
            item.addProperty("onlyone", onlyone);
            item.addProperty("stepcount", countHolding(ofType, "pendingPids", call.pid()));
            item.addProperty("readcount", countHolding(ofType, "unreadPids", call.pid()));
            countList.add(item);
        }
        return Reply.ok("查询成功").put("countList", countList);
    }

    /** EasyBean counts for the work screen's badges. */
    private Reply unreadCounts(Call call) {
        String pid = call.pid();
        String bid = call.bid();
        return Reply.ok("查询成功")
                .put("worklogcount", countHolding(companyRows("worklog", bid), "unreadPids", pid))
                .put("notreadcount", countHolding(companyRows("notice", bid), "unreadPids", pid))
                .put("examcount", countHolding(companyRows("exam", bid), "pendingPids", pid))
                .put("carcount", countHolding(companyRows("car", bid), "alertPids", pid));
    }

    /** uuid: the PC's log-in code; the session's person confirms it, once. */
    private Reply scanCodeLogin(Call call) {
        String uuid = call.required("uuid");
        JsonObject confirmed = store.find("pcLogin", "uuid", uuid);
        if (confirmed != null) {
            JsonObject by = Org.person(store, Json.str(confirmed, "person_id"));
            throw new Failure("该登录码已由" + Json.str(by, "person_name") + "确认，请刷新PC端登录码");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uuid", uuid);
        row.addProperty("person_id", call.pid());
        row.addProperty("business_id", call.bid());
        row.addProperty("confirm_time", System.currentTimeMillis());
        store.insert("pcLogin", row);
        return Reply.ok("登录成功");
    }

    private List<JsonObject> companyRows(String table, String bid) {
        return store.select(table, r -> bid.equals(Json.str(r, "business_id")));
    }

    private static List<JsonObject> ofType(List<JsonObject> flows, String onlyone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject flow : flows) {
            if (onlyone.equals(Json.str(flow, "onlyone"))) {
                out.add(flow);
            }
        }
        return out;
    }

    /** How many rows list this person in the array field. */
    private static int countHolding(List<JsonObject> rows, String field, String pid) {
        int n = 0;
        for (JsonObject row : rows) {
            if (Json.has(row, field, pid)) {
                n++;
            }
        }
        return n;
    }
}
