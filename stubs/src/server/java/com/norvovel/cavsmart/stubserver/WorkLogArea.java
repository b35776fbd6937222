package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Work logs (WorkSubscribe .../administration/worklog/...) with their day's work traces.
 *
 * <p>Tables:
 * <ul>
 *   <li>"worklog": worklogId, business_id, person_id, userId (the author's uid, as log-in issues
 *       it: mobile@business), dep_id, yyyymmdd (Asia/Shanghai), insert_time (millis), summary,
 *       plan, unreadPids (the company's other people who have not opened it; HomeArea counts
 *       them);</li>
 *   <li>"worklogReply": replyId, worklogId, business_id, replyer_pid, at_pid (the person an
 *       "@name:" reply answers, "" for none), replyContent, insert_time, unreadPids (the log's
 *       author and the answered person, when not the replier, until they open the log).</li>
 * </ul>
 * Read from other areas' tables (the day's traces of a person): "customer" rows (insert_person_id,
 * insert_time millis), "customerServe" rows (person_id, insert_time) and "workflow" rows
 * (applicant_id or insert_person_id, insert_time millis or "yyyy-MM-dd HH:mm:ss", listed as
 * WorkflowArea lists them) and "productChangeLog" rows (receive_person_id, operate_time millis,
 * product_id: the stock-ins, stock-outs and location changes; one row per product, as ProductArea
 * lists products).
 *
 * <p>Work briefings and the honour wall are computed from the same records, per month
 * ("yyyy-MM") or year ("yyyy"), for the company's people whose person record does not hold
 * isStatisticsWorkBriefing "N" (set by setUpNotStatisticsPerson; CustomerArea's person picker
 * shows it). Metrics: customers added (customer insert_person_id), dealt (customer_state_id 3 or 4,
 * by current_contact_id, at update_time), maintained ("customerServe" rows), workflows started
 * (workflow applicant_id or insert_person_id) and handled (workflow rows naming the person in
 * handledPids), logs submitted and their characters (summary + plan). Study and attendance
 * metrics read no records here and stay 0. A month's medal goes to the counted people ranked first
 * on a metric with a count above 0.
 *
 * <p>Who sees what: the company list (catagory all) needs authority 20108, the department list
 * 20103; everyone sees his own logs, the logs replied to him and, by uid, a colleague's.
 */
final class WorkLogArea {

    static final String AUTH_COMPANY = "20108";
    static final String AUTH_DEPARTMENT = "20103";

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private final Store store;
    private final WorkflowArea workflows;
    private final ProductArea products;

    WorkLogArea(Store store) {
        this.store = store;
        this.workflows = new WorkflowArea(store);
        this.products = new ProductArea(store);
    }

    void register(Router router) {
        String base = "/upframe/api/administration/worklog/";
        router.session(base + "checkWorkLogToday", this::checkToday);
        router.session(base + "addWorkLog", this::addLog);
        router.session(base + "update", this::updateLog);
        router.session(base + "getListWithPage", this::list);
        router.session(base + "getWorkLogByUidWithPage", this::listByUid);
        router.session(base + "getReplyMeWorkLogList", this::repliedToMe);
        router.session(base + "getReplyListByWorkLogId", this::replies);
        router.session(base + "addReply", this::addReply);
        router.session(base + "getWorkTraceList", this::traces);
        router.session(base + "getWorkTraceDetailList", this::traceDetails);
        router.session("/upframe/api/workBriefing/workBriefingList", this::briefings);
        router.session("/upframe/api/workBriefing/workBriefingDetail", this::briefing);
        router.session("/upframe/api/workBriefing/setUpNotStatisticsPerson", this::setNotCounted);
        router.session("/upframe/api/workBriefing/workBriefingHonorWall", this::honorWall);
    }

    // ---- helpers shared with the area's other parts ----

    static String day(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    /** Millis of a record's time field: a number, or text "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd". */
    static long millis(JsonObject row, String key) {
        String s = Json.str(row, key);
        if (s.matches("\\d+")) {
            return Long.parseLong(s);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setTimeZone(ZONE);
                return f.parse(s).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return 0;
    }

    /** The uid log-in issues to this person (mobile@business). */
    static String uid(JsonObject person) {
        String mobile = Json.str(person, "mobiletelephone");
        return (mobile.isEmpty() ? Json.str(person, "user_id") : mobile) + "@" + Json.str(person, "business_id");
    }

    /** The company's person with this uid, or null. */
    static JsonObject personByUid(Store store, String bid, String uid) {
        for (JsonObject p : store.table("person")) {
            if (bid.equals(Json.str(p, "business_id")) && uid.equals(uid(p))) {
                return p;
            }
        }
        return null;
    }

    static boolean hasAuth(Store store, JsonObject person, String authority) {
        return Json.has(Org.role(store, Json.str(person, "role_id")), "authorityIds", authority);
    }

    /** Ids of the company's people other than these. */
    static List<String> othersOfCompany(Store store, String bid, String... except) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : store.table("person")) {
            String id = Json.str(p, "person_id");
            if (bid.equals(Json.str(p, "business_id")) && !"N".equals(Json.str(p, "using_flag"))
                    && !java.util.Arrays.asList(except).contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    static void markRead(JsonObject row, String field, String pid) {
        List<String> ids = Json.strings(row, field);
        if (ids.remove(pid)) {
            row.add(field, Json.array(ids));
        }
    }

    // ---- writing ----

    private JsonObject todaysLog(String pid) {
        String today = day(System.currentTimeMillis());
        for (JsonObject log : store.table("worklog")) {
            if (pid.equals(Json.str(log, "person_id")) && today.equals(Json.str(log, "yyyymmdd"))) {
                return log;
            }
        }
        return null;
    }

    /** submit: Y when the caller has written today's log, else N. */
    private Reply checkToday(Call call) {
        return Reply.ok("查询成功").put("submit", todaysLog(call.pid()) == null ? "N" : "Y");
    }

    /** summary, plan: today's log of the caller; one a day, the summary is required. */
    private Reply addLog(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        if (todaysLog(call.pid()) != null) {
            throw new Failure("今日已经提交过日志");
        }
        String summary = call.text("summary");
        if (summary.isEmpty()) {
            throw new Failure("请填写今日工作总结");
        }
        long now = System.currentTimeMillis();
        JsonObject log = new JsonObject();
        log.addProperty("worklogId", store.newId());
        log.addProperty("business_id", call.bid());
        log.addProperty("person_id", call.pid());
        log.addProperty("userId", uid(person));
        log.addProperty("dep_id", Json.str(person, "dep_id"));
        log.addProperty("yyyymmdd", day(now));
        log.addProperty("insert_time", now);
        log.addProperty("summary", summary);
        log.addProperty("plan", call.text("plan"));
        log.add("unreadPids", Json.array(othersOfCompany(store, call.bid(), call.pid())));
        store.insert("worklog", log);
        return Reply.ok("提交成功").put("worklogId", Json.str(log, "worklogId"));
    }

    /** worklogid, summary, plan: only the author, only on the log's own day. */
    private Reply updateLog(Call call) {
        JsonObject log = log(call, call.required("worklogid"));
        if (!call.pid().equals(Json.str(log, "person_id"))) {
            throw new Failure("只能修改自己的日志");
        }
        if (!day(System.currentTimeMillis()).equals(Json.str(log, "yyyymmdd"))) {
            throw new Failure("只能修改当天的日志");
        }
        String summary = call.text("summary");
        if (summary.isEmpty()) {
            throw new Failure("请填写今日工作总结");
        }
        log.addProperty("summary", summary);
        log.addProperty("plan", call.text("plan"));
        return Reply.ok("修改成功");
    }

    private JsonObject log(Call call, String id) {
        JsonObject log = store.find("worklog", "worklogId", id);
        if (log == null || !call.bid().equals(Json.str(log, "business_id"))) {
            throw new Failure("日志不存在");
        }
        return log;
    }

    // ---- lists ----

    /** catagory all / department / my; start, pageSize. */
    private Reply list(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        String catagory = call.text("catagory");
        String bid = call.bid();
        List<JsonObject> rows;
        if ("all".equals(catagory)) {
            if (!hasAuth(store, viewer, AUTH_COMPANY)) {
                throw new Failure("暂无权限");
            }
            rows = store.select("worklog", l -> bid.equals(Json.str(l, "business_id")));
        } else if ("department".equals(catagory)) {
            if (!hasAuth(store, viewer, AUTH_DEPARTMENT)) {
                throw new Failure("暂无权限");
            }
            String dep = Json.str(viewer, "dep_id");
            rows = store.select("worklog", l -> bid.equals(Json.str(l, "business_id")) && dep.equals(Json.str(l, "dep_id")));
        } else {
            rows = store.select("worklog", l -> call.pid().equals(Json.str(l, "person_id")));
        }
        return listReply(Paging.byStart(newestFirst(rows), call), 0);
    }

    /** userId (a colleague's uid); start, pageSize. */
    private Reply listByUid(Call call) {
        JsonObject person = personByUid(store, call.bid(), call.required("userId"));
        String pid = person == null ? "" : Json.str(person, "person_id");
        List<JsonObject> rows = store.select("worklog", l -> pid.equals(Json.str(l, "person_id")));
        return listReply(Paging.byStart(newestFirst(rows), call), 0);
    }

    /**
     * Logs with replies to the caller (on his own logs by others, or answering him), newest first;
     * page = rows already shown, limit. unreadCountTotal: those replies he has not yet read.
     */
    private Reply repliedToMe(Call call) {
        String pid = call.pid();
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonObject reply : store.table("worklogReply")) {
            JsonObject log = store.find("worklog", "worklogId", Json.str(reply, "worklogId"));
            if (log == null || pid.equals(Json.str(reply, "replyer_pid"))) {
                continue;
            }
            if (pid.equals(Json.str(log, "person_id")) || pid.equals(Json.str(reply, "at_pid"))) {
                if (!rows.contains(log)) {
                    rows.add(log);
                }
                if (Json.has(reply, "unreadPids", pid)) {
                    unread++;
                }
            }
        }
        return listReply(Paging.slice(newestFirst(rows), call.number("page", 0), call.number("limit", 10)), unread);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject l) -> Json.num(l, "insert_time"))
                .thenComparingLong(l -> Json.num(l, "worklogId")).reversed());
        return rows;
    }

    private Reply listReply(List<JsonObject> rows, int unread) {
        JsonArray data = new JsonArray();
        for (JsonObject log : rows) {
            JsonObject item = Json.pick(log, "worklogId", "userId", "yyyymmdd", "summary", "plan");
            JsonObject author = Org.person(store, Json.str(log, "person_id"));
            JsonObject dep = store.find("department", "dep_id", Json.str(log, "dep_id"));
            item.addProperty("personName", Json.str(author, "person_name"));
            item.addProperty("pic", Json.str(author, "pic"));
            item.addProperty("depName", Json.str(dep, "dep_name"));
            item.addProperty("normalDatetimeFormat", format("yyyy-MM-dd HH:mm", Json.num(log, "insert_time")));
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data).put("unreadCountTotal", unread);
    }

    // ---- replies ----

    /**
     * worklogid: the log's replies, oldest first (WorkLogReplayBean); opening them marks the log
     * and its replies read for the caller. atUserId of a reply is its replier's uid, the one an
     * "@name:" answer to it names; atPersonId/atPersonName are the person the reply answered.
     */
    private Reply replies(Call call) {
        JsonObject log = log(call, call.required("worklogid"));
        markRead(log, "unreadPids", call.pid());
        JsonObject author = Org.person(store, Json.str(log, "person_id"));
        JsonArray data = new JsonArray();
        for (JsonObject reply : store.select("worklogReply", r -> Json.str(log, "worklogId").equals(Json.str(r, "worklogId")))) {
            boolean unread = Json.has(reply, "unreadPids", call.pid());
            markRead(reply, "unreadPids", call.pid());
            JsonObject replyer = Org.person(store, Json.str(reply, "replyer_pid"));
            JsonObject at = Org.person(store, Json.str(reply, "at_pid"));
            JsonObject item = Json.pick(reply, "replyId", "worklogId", "replyContent");
            item.addProperty("readFlag", unread ? "N" : "Y");
            item.addProperty("insertTime", Json.num(reply, "insert_time"));
            item.addProperty("normalDatetimeFormat", format("yyyy-MM-dd HH:mm", Json.num(reply, "insert_time")));
            item.addProperty("replyerUserId", replyer == null ? "" : uid(replyer));
            item.addProperty("replyerPersonId", Json.str(replyer, "person_id"));
            item.addProperty("replyerPersonName", Json.str(replyer, "person_name"));
            item.addProperty("atUserId", replyer == null ? "" : uid(replyer));
            item.addProperty("atPersonId", Json.str(at, "person_id"));
            item.addProperty("atPersonName", Json.str(at, "person_name"));
            item.addProperty("authorUserId", Json.str(log, "userId"));
            item.addProperty("authorPersonId", Json.str(author, "person_id"));
            item.addProperty("authorPersonName", Json.str(author, "person_name"));
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data).put("count", data.size());
    }

    /** worklogid, replyContent, atUserId (uid of the person answered, optional). */
    private Reply addReply(Call call) {
        JsonObject log = log(call, call.required("worklogid"));
        String content = call.text("replyContent");
        if (content.isEmpty()) {
            throw new Failure("请输入回复内容");
        }
        String atPid = "";
        if (!call.text("atUserId").isEmpty()) {
            JsonObject at = personByUid(store, call.bid(), call.text("atUserId"));
            if (at == null) {
                throw new Failure("回复的人不存在");
            }
            atPid = Json.str(at, "person_id");
        }
        List<String> unread = new ArrayList<>();
        for (String pid : new String[]{Json.str(log, "person_id"), atPid}) {
            if (!pid.isEmpty() && !pid.equals(call.pid()) && !unread.contains(pid)) {
                unread.add(pid);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", store.newId());
        reply.addProperty("worklogId", Json.str(log, "worklogId"));
        reply.addProperty("business_id", call.bid());
        reply.addProperty("replyer_pid", call.pid());
        reply.addProperty("at_pid", atPid);
        reply.addProperty("replyContent", content);
        reply.addProperty("insert_time", System.currentTimeMillis());
        reply.add("unreadPids", Json.array(unread));
        store.insert("worklogReply", reply);
        return Reply.ok("回复成功");
    }

    // ---- work traces ----

    /** The person of userId (a uid) or, when it is not sent, the caller. */
    private JsonObject tracePerson(Call call) {
        String uid = call.text("userId");
        JsonObject person = uid.isEmpty() ? Org.sessionPerson(store, call) : personByUid(store, call.bid(), uid);
        if (person == null) {
            throw new Failure("用户不存在");
        }
        return person;
    }

    private static final String[][] TRACES = {
            // type, subType, title, table, person key, unit, time key
            {"customer", "add", "新增客户", "customer", "insert_person_id", "个", "insert_time"},
            {"customer", "serve", "客户服务记录", "customerServe", "person_id", "条", "insert_time"},
            {"workflows", "add", "发起流程", "workflow", "applicant_id", "个", "insert_time"},
            {"product", "stock", "产品库存变动", "productChangeLog", "receive_person_id", "个", "operate_time"},
    };

    /** The rows of one trace kind that the person made on the day, newest first. */
    private List<JsonObject> traceRows(String[] kind, String pid, String day) {
        List<JsonObject> rows = store.select(kind[3], r -> {
            String who = Json.str(r, kind[4]).isEmpty() ? Json.str(r, "insert_person_id") : Json.str(r, kind[4]);
            return pid.equals(who) && day.equals(day(millis(r, kind[6])));
        });
        Collections.reverse(rows);
        if ("productChangeLog".equals(kind[3])) {
            Map<String, JsonObject> byProduct = new LinkedHashMap<>();
            for (JsonObject r : rows) {
                byProduct.putIfAbsent(Json.str(r, "product_id"), r);
            }
            rows = new ArrayList<>(byProduct.values());
        }
        return rows;
    }

    /** time (yyyy-MM-dd, today when not sent), userId: data [{type, subType, worktraceType, userId, time, description}]. */
    private Reply traces(Call call) {
        JsonObject person = tracePerson(call);
        String day = call.text("time").isEmpty() ? day(System.currentTimeMillis()) : call.text("time");
        JsonArray data = new JsonArray();
        for (String[] kind : TRACES) {
            int n = traceRows(kind, Json.str(person, "person_id"), day).size();
            if (n == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", kind[0]);
            item.addProperty("subType", kind[1]);
            item.addProperty("worktraceType", kind[2]);
            item.addProperty("userId", uid(person));
            item.addProperty("time", day);
            item.addProperty("description", kind[2] + " " + n + " " + kind[5]);
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /** time, userId, type, subType; page = rows shown, limit: the records behind one trace. */
    private Reply traceDetails(Call call) {
        JsonObject person = tracePerson(call);
        JsonArray data = new JsonArray();
        for (String[] kind : TRACES) {
            if (!kind[0].equals(call.text("type")) || !kind[1].equals(call.text("subType"))) {
                continue;
            }
            List<JsonObject> rows = traceRows(kind, Json.str(person, "person_id"), call.text("time"));
            for (JsonObject r : Paging.slice(rows, call.number("page", 0), call.number("limit", 10))) {
                data.add(traceRow(call, kind[3], r));
            }
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /**
     * A customer as CustomerListBean.CustomerDraftList, a workflow as FlowListBean, a product as
     * ProductInfoBean.
     */
    private JsonObject traceRow(Call call, String table, JsonObject r) {
        if ("workflow".equals(table)) {
            return workflows.listRow(call, r);
        }
        if ("productChangeLog".equals(table)) {
            products.reference("product", "products");
            return products.productJson(store.find("product", "product_id", Json.str(r, "product_id")), call.bid());
        }
        JsonObject customer = "customer".equals(table) ? r : store.find("customer", "customer_id", Json.str(r, "customer_id"));
        JsonObject item = Json.pick(customer, "customer_id", "customer_name", "customer_tel", "customer_tel2",
                "customer_add", "construction_district", "customer_state_id", "customer_type_id");
        item.addProperty("customer_type_name", Json.str(store.find("customerType", "customer_type_id",
                Json.str(customer, "customer_type_id")), "customer_type_name"));
        item.addProperty("customer_state_name", Json.str(store.find("customerState", "customer_state_id",
                Json.str(customer, "customer_state_id")), "customer_state_name"));
        item.addProperty("publicCustomer", false);
        item.addProperty("authority", "Y");
        return item;
    }

    // ---- work briefings and the honour wall ----

    /** Metric prefix, medal of the honour wall. */
    private static final String[][] METRICS = {
            {"addCustomer", "yuanyuanbuduan"},
            {"transactionCustomer", "duoduoyishan"},
            {"maintainCustomer", "yejingyuqin"},
            {"addWorkflow", "hongyanchuanshu"},
            {"handleWorkflow", "guanchuanqianhou"},
            {"submissionWorklog", "yeyijiri"},
            {"worklogTotalWord", "shiwujuxi"},
            {"studyNumber", "tiantianxiangshang"},
            {"studyTimeLength", "chizhiyiheng"},
            {"studyResults", "yongpangaofeng"},
            {"attendance", "jingjingyeye"},
    };

    /** The company's people counted in briefings. */
    private List<JsonObject> counted(String bid) {
        return store.select("person", p -> bid.equals(Json.str(p, "business_id"))
                && !"N".equals(Json.str(p, "using_flag")) && !"N".equals(Json.str(p, "isStatisticsWorkBriefing")));
    }

    private static boolean inPeriod(JsonObject row, String key, String period) {
        long t = millis(row, key);
        return t > 0 && day(t).startsWith(period);
    }

    /** One person's count of a metric in a period ("yyyy-MM" or "yyyy"). */
    private long metric(String name, String pid, String period) {
        switch (name) {
            case "addCustomer":
                return store.select("customer", c -> pid.equals(Json.str(c, "insert_person_id")) && inPeriod(c, "insert_time", period)).size();
            case "transactionCustomer":
                return store.select("customer", c -> pid.equals(Json.str(c, "current_contact_id"))
                        && ("3".equals(Json.str(c, "customer_state_id")) || "4".equals(Json.str(c, "customer_state_id")))
                        && inPeriod(c, "update_time", period)).size();
            case "maintainCustomer":
                return store.select("customerServe", r -> pid.equals(Json.str(r, "person_id")) && inPeriod(r, "insert_time", period)).size();
            case "addWorkflow":
                return store.select("workflow", w -> pid.equals(Json.str(w, "applicant_id").isEmpty()
                        ? Json.str(w, "insert_person_id") : Json.str(w, "applicant_id")) && inPeriod(w, "insert_time", period)).size();
            case "handleWorkflow":
                return store.select("workflow", w -> Json.has(w, "handledPids", pid) && inPeriod(w, "insert_time", period)).size();
            case "submissionWorklog":
                return store.select("worklog", l -> pid.equals(Json.str(l, "person_id")) && Json.str(l, "yyyymmdd").startsWith(period)).size();
            case "worklogTotalWord":
                long words = 0;
                for (JsonObject l : store.select("worklog", l -> pid.equals(Json.str(l, "person_id")) && Json.str(l, "yyyymmdd").startsWith(period))) {
                    words += Json.str(l, "summary").length() + Json.str(l, "plan").length();
                }
                return words;
            default:
                return 0;
        }
    }

    /** Rank (1 = most) of a count among the counts, ties sharing a rank. */
    private static int rank(long count, List<Long> all) {
        int higher = 0;
        for (long c : all) {
            higher += c > count ? 1 : 0;
        }
        return higher + 1;
    }

    /**
     * data: a monthly briefing (type 1) for each month, and a yearly one (type 2) for each year, in
     * which the company has customers, workflows or logs; newest first.
     */
    private Reply briefings(Call call) {
        String bid = call.bid();
        List<String> months = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        rows.addAll(store.select("customer", c -> bid.equals(Json.str(c, "business_id"))));
        rows.addAll(store.select("workflow", w -> bid.equals(Json.str(w, "business_id"))));
        rows.addAll(store.select("worklog", l -> bid.equals(Json.str(l, "business_id"))));
        for (JsonObject r : rows) {
            long t = millis(r, "insert_time");
            if (t > 0 && !months.contains(day(t).substring(0, 7))) {
                months.add(day(t).substring(0, 7));
            }
        }
        months.sort(Comparator.reverseOrder());
        JsonArray data = new JsonArray();
        String year = "";
        for (String month : months) {
            if (!month.startsWith(year) || year.isEmpty()) {
                year = month.substring(0, 4);
                data.add(briefingItem(year + "年工作简报", year + "-12-31", "2"));
            }
            data.add(briefingItem(month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5)) + "月工作简报",
                    month + "-01", "1"));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private static JsonObject briefingItem(String name, String time, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("workBriefingName", name);
        item.addProperty("workBriefingTime", time);
        item.addProperty("workBriefingType", type);
        return item;
    }

    /**
     * personalOrCompany (personal / company, the latter with authority 68), selYearOrYearMonth:
     * workBriefingDetail (numbers: the caller's or the counted people's total; rankings: the
     * caller's among them) and per metric the counted people's detail list, most first.
     */
    private Reply briefing(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        boolean company = "company".equals(call.text("personalOrCompany"));
        if (company && !hasAuth(store, viewer, "68")) {
            throw new Failure("暂无权限");
        }
        String period = call.required("selYearOrYearMonth");
        List<JsonObject> people = counted(call.bid());
        Reply reply = Reply.ok("查询成功");
        JsonObject detail = new JsonObject();
        for (String[] m : METRICS) {
            List<Long> counts = new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            long total = 0;
            for (JsonObject p : people) {
                long n = metric(m[0], Json.str(p, "person_id"), period);
                counts.add(n);
                total += n;
                JsonObject item = new JsonObject();
                item.addProperty("personId", Json.str(p, "person_id"));
                item.addProperty("personName", Json.str(p, "person_name"));
                item.addProperty("countNumber", String.valueOf(n));
                list.add(item);
            }
            list.sort((a, b) -> Long.compare(Json.num(b, "countNumber"), Json.num(a, "countNumber")));
            long own = metric(m[0], call.pid(), period);
            detail.addProperty(m[0] + "Number", String.valueOf(company ? total : own));
            detail.addProperty(m[0] + "Ranking", String.valueOf(rank(own, counts)));
            detail.addProperty(m[0] + "Medal", own > 0 && rank(own, counts) == 1 ? "1" : "0");
            reply.put(m[0] + "DetailList", list);
        }
        for (String key : new String[]{"absenteeism", "belate", "lackcard", "leavearly", "rest", "reissue_card_count"}) {
            detail.addProperty(key, "0");
        }
        return reply.put("workBriefingDetail", detail);
    }

    /** personIds (comma ids, may be empty): the company's people left out of the statistics. */
    private Reply setNotCounted(Call call) {
        if (!hasAuth(store, Org.sessionPerson(store, call), "68")) {
            throw new Failure("暂无权限");
        }
        List<String> ids = java.util.Arrays.asList(call.text("personIds").split(","));
        for (JsonObject p : store.select("person", p -> call.bid().equals(Json.str(p, "business_id")))) {
            p.addProperty("isStatisticsWorkBriefing", ids.contains(Json.str(p, "person_id")) ? "N" : "Y");
        }
        return Reply.ok("设置成功");
    }

    /** selYear: medalNumber, the caller's medals of that year's months (see the top comment). */
    private Reply honorWall(Call call) {
        String year = call.required("selYear");
        List<JsonObject> people = counted(call.bid());
        boolean isCounted = people.stream().anyMatch(p -> call.pid().equals(Json.str(p, "person_id")));
        JsonObject medals = new JsonObject();
        for (String[] m : METRICS) {
            int won = 0;
            for (int month = 1; month <= 12 && isCounted; month++) {
                String period = year + (month < 10 ? "-0" : "-") + month;
                long own = metric(m[0], call.pid(), period);
                List<Long> counts = new ArrayList<>();
                for (JsonObject p : people) {
                    counts.add(metric(m[0], Json.str(p, "person_id"), period));
                }
                won += own > 0 && rank(own, counts) == 1 ? 1 : 0;
            }
            medals.addProperty(m[1], won);
        }
        return Reply.ok("查询成功").put("medalNumber", medals);
    }
}
