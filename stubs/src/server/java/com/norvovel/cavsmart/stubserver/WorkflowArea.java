/*
 * Serves the workflow calls from the rows of the "workflow" table. Every handler first resolves
 * the session person, and then finds the flow through flow() or myTurn(). It changes the returned
 * JsonObject in place; apart from the insert in saveFlow, no call writes it back. After any change
 * to the step states or to the status, updatePending recomputes the approvers whose turn it is
 * from the step tree, and it messages only the newcomers among them. For this reason, decide sets
 * the status before updatePending, which leaves no one pending. The TypeRules hooks run after the
 * engine's own changes, except saving, which runs before pending is computed.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workflow engine: FlowSubscribe's calls that every workflow type (onlyone) shares: saving a
 * flow, the lists, the detail, approving, returning, ending, deleting, opinions, read marks, the
 * approver chain's edits and the approvers used last time. What one type adds (its own checks,
 * detail keys, list keys, what approving it changes) comes from that type's area through
 * {@link #extend}.
 *
 * <p>Table "workflow", one row per started flow:
 * <ul>
 *   <li>workflow_id (the app's defineId), business_id, onlyone, customer_id ("" without one),
 *       applicant_id and insert_person_id (both the starter), insert_time and update_time
 *       (millis);</li>
 *   <li>form: every field saveFlow was sent, as sent (without the session fields and stepDefines),
 *       plus the extra fields an approval sent (e.g. confirmExtractJson, confirmProducts);</li>
 *   <li>stepDefineList: the approver chain (SHMan steps as the app sent them in stepDefines: id,
 *       stepDefineId, parentId, row, column, approverId, approverName, approverBid), each with
 *       workflowDefineId and state "Y" approved, "R" returned, "" not yet. The chain is a tree: a
 *       step's turn comes when its parent step is approved; the first step (no parent among the
 *       steps) is the applicant's own and is approved when the flow is saved;</li>
 *   <li>status: "0" running, "1" approved by every step, "2" returned, "3" ended by an
 *       approver;</li>
 *   <li>pendingPids: the approvers whose turn it is; unreadPids: people told of the flow who have
 *       not opened it yet (workflowReaders, "@" mentions, the applicant once it is decided);
 *       readerPids: everyone ever told of it; handledPids: the approvers who approved, returned
 *       or ended it (WorkLogArea's briefings count them);</li>
 *   <li>records: the approval records (RecorkBean keys: recordId, workflowDefineId, approverId,
 *       approverName, approvalOpinion, imgUrl, insertTime, insertDate, programmeId,
 *       programmeName, recordProgrammeState).</li>
 * </ul>
 * HomeArea counts pendingPids/unreadPids per type; CustomerArea reads customer_id, onlyone,
 * workflow_id, applicant_id, insert_time and stepDefineList. Type names come from the table
 * "workflowType" (seed.json workflowTypes) and seed.json's workflowOtherTypes. Read from other
 * tables: person, customer (customer_id, customer_name, construction_district, customer_add,
 * customer_tel, insert_person_id, current_contact_id, receptionist_id, publicCustomer), role,
 * programme (ProgrammeArea: the name and state of a flow's dealProgrammeId).
 *
 * <p>Who may do what: anyone of the company may open a flow and add an opinion; the approvers
 * whose turn it is may agree, return, end it and change the steps still to come; the applicant
 * may delete it until it is approved or ended.
 */
final class WorkflowArea {

    /** What one workflow type adds to the engine; every method may throw Failure to refuse. */
    interface TypeRules {
        /** Checks and completes a flow before it is stored (flow holds every key above). */
        default void saving(Call call, JsonObject flow) {
        }

        /** Adds keys to the detail: into workflowDefine (define) or beside it (reply). */
        default void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
        }

        /** Adds keys to one row of flowList. */
        default void row(Call call, JsonObject flow, JsonObject row) {
        }

        /** After an approver agreed or ended the flow (finished: no step is left to approve). */
        default void approved(Call call, JsonObject flow, boolean finished) {
        }

        /** Adds keys to selHistoryReferenceFlow's answer (e.g. productOutgoingReason). */
        default void history(Call call, Reply reply) {
        }
    }

    private static final Map<String, TypeRules> RULES = new ConcurrentHashMap<>();

    /** Registers what a workflow type adds (called by that type's area in its register). */
    static void extend(String onlyone, TypeRules rules) {
        RULES.put(onlyone, rules);
    }

    /** Type of the message an approver gets when his turn comes (the push type "workflow"). */
    static final int MESSAGE_TYPE = 1;

    static final String RUNNING = "0";
    static final String APPROVED = "1";
    static final String RETURNED = "2";
    static final String ENDED = "3";

    /** Fields of every call that are the session, not the flow. */
    private static final Set<String> SESSION_FIELDS = new HashSet<>(Arrays.asList(
            "platform", "version", "signTokenKey", "uid", "pid", "bid"));
    /** Fields of the approval calls that the engine itself reads. */
    private static final Set<String> OPINION_FIELDS = new HashSet<>(Arrays.asList(
            "defineId", "imgUrl", "recordReaders", "approvalOpinion", "workflowReaders", "onlyone"));

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private final Store store;
    private final JsonObject otherTypes;

    WorkflowArea(Store store) {
        this.store = store;
        JsonObject seed = Seed.read();
        this.otherTypes = seed.has("workflowOtherTypes") ? seed.getAsJsonObject("workflowOtherTypes") : new JsonObject();
    }

    void register(Router router) {
        router.session("/upframe/api/workflow/saveFlow", this::saveFlow);
        router.session("/upframe/api/workflow/flowList", this::flowList);
        router.session("/upframe/api/workflow/workflowExamineList", this::examineList);
        router.session("/upframe/api/workflow/flowDetail", this::flowDetail);
        router.session("/upframe/api/workflow/approvalAgreel", this::agree);
        router.session("/upframe/api/workflow/approvalReturnNew", this::returnFlow);
        router.session("/upframe/api/workflow/approvalEnd", this::endFlow);
        router.session("/upframe/api/workflow/approvalDel", this::deleteFlow);
        router.session("/upframe/api/workflow/saveRecorkAndReader", this::saveOpinion);
        router.session("/upframe/api/workflow/useReadAll", this::readAll);
        router.session("/upframe/api/workflow/updateApproverBack", this::changeSteps);
        router.session("/upframe/api/workflow/selHistoryReferenceFlow", this::history);
    }

    // ---- save ----

    /**
     * onlyone, workContent, workContent_img, customerId, stepDefines (JSON array of steps),
     * workflowReaders (comma ids) and the type's own fields: a new running flow.
     */
    private Reply saveFlow(Call call) {
        Org.sessionPerson(store, call);
        String onlyone = call.required("onlyone");
        JsonArray steps = parseSteps(call.text("stepDefines"));
        String pid = call.pid();
        boolean anyApprover = false;
        for (JsonElement e : steps) {
            if (!Json.str(e.getAsJsonObject(), "approverId").isEmpty() && !isFirst(steps, e.getAsJsonObject())) {
                anyApprover = true;
            }
        }
        if (!anyApprover) {
            throw new Failure("请选择经办人");
        }
        String customerId = call.text("customerId");
        if (!customerId.isEmpty()) {
            JsonObject c = store.find("customer", "customer_id", customerId);
            if (c == null || !call.bid().equals(Json.str(c, "business_id"))) {
                throw new Failure("客户不存在");
            }
        }

        JsonObject flow = new JsonObject();
        String id = store.newId();
        long now = System.currentTimeMillis();
        flow.addProperty("workflow_id", id);
        flow.addProperty("business_id", call.bid());
        flow.addProperty("onlyone", onlyone);
        flow.addProperty("customer_id", customerId);
        flow.addProperty("applicant_id", pid);
        flow.addProperty("insert_person_id", pid);
        flow.addProperty("insert_time", now);
        flow.addProperty("update_time", now);
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> field : call.fields().entrySet()) {
            if (!SESSION_FIELDS.contains(field.getKey()) && !"stepDefines".equals(field.getKey())) {
                form.addProperty(field.getKey(), field.getValue());
            }
        }
        flow.add("form", form);
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            step.addProperty("workflowDefineId", id);
            // The first step is the applicant's own: it is done by starting the flow.
            step.addProperty("state", isFirst(steps, step) && pid.equals(Json.str(step, "approverId")) ? "Y" : "");
        }
        flow.add("stepDefineList", steps);
        flow.addProperty("status", RUNNING);
        flow.add("records", new JsonArray());
        flow.add("unreadPids", new JsonArray());
        flow.add("readerPids", new JsonArray());
        tell(flow, ids(call.text("workflowReaders")), pid);
        TypeRules rules = RULES.get(onlyone);
        if (rules != null) {
            rules.saving(call, flow);
        }
        updatePending(flow);
        if (Json.strings(flow, "pendingPids").isEmpty()) {
            flow.addProperty("status", APPROVED);
        }
        store.insert("workflow", flow);
        return Reply.ok("提交成功").put("defineId", id);
    }

    // ---- lists ----

    /**
     * onlyone ("" for every type), myState ("1" started by me, "2" waiting for me, "3" everything
     * I started, approve, approved or was told of), likeifStr, start, pageSize: flowList (the rows
     * as a JSON text, newest first), total and yuezhiCount (rows of the type I have not read).
     */
    private Reply flowList(Call call) {
        Org.sessionPerson(store, call);
        String pid = call.pid();
        String onlyone = call.text("onlyone");
        String myState = call.text("myState");
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonObject flow : companyFlows(call)) {
            if (!onlyone.isEmpty() && !onlyone.equals(Json.str(flow, "onlyone"))) {
                continue;
            }
            if (Json.has(flow, "unreadPids", pid)) {
                unread++;
            }
            boolean mine = pid.equals(Json.str(flow, "applicant_id"));
            boolean waiting = Json.has(flow, "pendingPids", pid);
            if ("1".equals(myState) ? !mine : "2".equals(myState) ? !waiting : !(mine || isApprover(flow, pid)
                    || Json.has(flow, "readerPids", pid))) {
                continue;
            }
            JsonObject row = listRow(call, flow);
            if (!like.isEmpty() && !(Json.str(row, "workContent").contains(like) || Json.str(row, "applicantName").contains(like)
                    || Json.str(row, "customerInfo").contains(like) || Json.str(row, "flowName").contains(like))) {
                continue;
            }
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : Paging.byStart(rows, call)) {
            list.add(row);
        }
        return Reply.ok("查询成功")
                .put("flowList", Json.GSON.toJson(list))
                .put("total", rows.size())
                .put("yuezhiCount", String.valueOf(unread));
    }

    /**
     * The review list (ui.user.FlowManagerActivity): every flow of the company, newest first, of
     * the type onlyone ("" for every type) and matching likeifStr, paged by start/pageSize.
     */
    private Reply examineList(Call call) {
        String onlyone = call.text("onlyone");
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject flow : companyFlows(call)) {
            if (!onlyone.isEmpty() && !onlyone.equals(Json.str(flow, "onlyone"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("defineId", Json.str(flow, "workflow_id"));
            row.addProperty("applicantName", personName(Json.str(flow, "applicant_id")));
            row.addProperty("customerName", Json.str(store.find("customer", "customer_id", Json.str(flow, "customer_id")), "customer_name"));
            row.addProperty("insertTimeStr", format(Json.num(flow, "insert_time"), "yyyy-MM-dd HH:mm"));
            row.addProperty("stateName", statusName(flow));
            row.addProperty("workContent", Json.str(form(flow), "workContent"));
            if (like.isEmpty() || Json.str(row, "workContent").contains(like) || Json.str(row, "applicantName").contains(like)
                    || Json.str(row, "customerName").contains(like)) {
                rows.add(row);
            }
        }
        return Reply.ok("查询成功").put("list", Paging.byStart(rows, call));
    }

    JsonObject listRow(Call call, JsonObject flow) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : form(flow).entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        String onlyone = Json.str(flow, "onlyone");
        String name = typeName(onlyone);
        row.addProperty("defineId", Json.str(flow, "workflow_id"));
        row.addProperty("onlyone", onlyone);
        row.addProperty("flowName", name);
        row.addProperty("showName", name);
        row.addProperty("referenceFlowName", name);
        row.addProperty("referenceFlowShowName", name);
        row.addProperty("referenceFlowId", onlyone);
        row.addProperty("applicantId", Json.str(flow, "applicant_id"));
        row.addProperty("applicantName", personName(Json.str(flow, "applicant_id")));
        row.addProperty("insertTime", format(Json.num(flow, "insert_time"), "yyyy-MM-dd HH:mm"));
        row.addProperty("createDate", format(Json.num(flow, "insert_time"), "yyyy-MM-dd"));
        row.addProperty("state", stateFor(flow, call.pid()));
        row.addProperty("customerId", Json.str(flow, "customer_id"));
        row.addProperty("customerInfo", customerInfo(store.find("customer", "customer_id", Json.str(flow, "customer_id"))));
        row.addProperty("workContent", Json.str(form(flow), "workContent"));
        row.addProperty("is_see", Json.has(flow, "unreadPids", call.pid()) ? "N" : "Y");
        TypeRules rules = RULES.get(onlyone);
        if (rules != null) {
            rules.row(call, flow, row);
        }
        return row;
    }

    /** The row's state as the caller sees it. */
    private static String stateFor(JsonObject flow, String pid) {
        if (Json.has(flow, "pendingPids", pid)) {
            return "待审批";
        }
        if (Json.has(flow, "unreadPids", pid)) {
            return RETURNED.equals(Json.str(flow, "status")) ? "退回" : "阅知";
        }
        return statusName(flow);
    }

    private static String statusName(JsonObject flow) {
        switch (Json.str(flow, "status")) {
            case APPROVED: return "已通过";
            case RETURNED: return "已退回";
            case ENDED: return "已结束";
            default: return "审批中";
        }
    }

    /** onlyone, myState: the caller has read every flow of the type. */
    private Reply readAll(Call call) {
        Org.sessionPerson(store, call);
        String onlyone = call.text("onlyone");
        for (JsonObject flow : companyFlows(call)) {
            if (onlyone.isEmpty() || onlyone.equals(Json.str(flow, "onlyone"))) {
                read(flow, call.pid());
            }
        }
        return Reply.ok("操作成功");
    }

    // ---- detail ----

    /**
     * defineId: workflowDefine, the flow as a JSON text (the form fields, then the engine's keys:
     * defineId, applicant, times, state, stepDefineList, recorkList, customer, readers and the
     * caller's actions showAgreel / showReturn / showDel). Opening it marks it read.
     */
    private Reply flowDetail(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject flow = flow(call);
        String pid = call.pid();
        read(flow, pid);
        JsonObject define = new JsonObject();
        for (Map.Entry<String, JsonElement> field : form(flow).entrySet()) {
            define.add(field.getKey(), field.getValue());
        }
        String onlyone = Json.str(flow, "onlyone");
        String applicantId = Json.str(flow, "applicant_id");
        JsonObject applicant = Org.person(store, applicantId);
        long inserted = Json.num(flow, "insert_time");
        define.addProperty("defineId", Json.str(flow, "workflow_id"));
        define.addProperty("onlyone", onlyone);
        define.addProperty("businessId", Json.str(flow, "business_id"));
        define.addProperty("selBusinessId", Json.str(flow, "business_id"));
        define.addProperty("applicantId", applicantId);
        define.addProperty("applicantName", Json.str(applicant, "person_name"));
        define.addProperty("applicantUserId", Json.str(applicant, "user_id"));
        define.addProperty("insertTime", format(inserted, "yyyy-MM-dd HH:mm"));
        define.addProperty("insertDate", format(inserted, "yyyy-MM-dd"));
        define.addProperty("updateTime", format(Json.num(flow, "update_time"), "yyyy-MM-dd HH:mm"));
        define.addProperty("state", statusName(flow));
        define.addProperty("workContent", Json.str(form(flow), "workContent"));
        define.addProperty("workContent_img", Json.str(form(flow), "workContent_img"));

        JsonArray steps = flow.getAsJsonArray("stepDefineList");
        int maxRow = 0;
        int maxColumn = 0;
        List<String> now = new ArrayList<>();
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            maxRow = Math.max(maxRow, (int) Json.num(step, "row"));
            maxColumn = Math.max(maxColumn, (int) Json.num(step, "column"));
            if (Json.has(flow, "pendingPids", Json.str(step, "approverId")) && isWaiting(steps, step)) {
                now.add(Json.str(step, "approverName"));
            }
        }
        define.add("stepDefineList", steps.deepCopy());
        define.addProperty("maxRow", maxRow);
        define.addProperty("maxColumn", maxColumn);
        define.addProperty("nowApprovers", String.join(",", now));
        define.add("recorkList", flow.getAsJsonArray("records").deepCopy());

        List<String> readerNames = new ArrayList<>();
        for (String reader : ids(Json.str(form(flow), "workflowReaders"))) {
            readerNames.add(personName(reader));
        }
        define.addProperty("workflowReaders", Json.str(form(flow), "workflowReaders"));
        define.addProperty("workflowReadersName", String.join(",", readerNames));

        JsonObject customer = store.find("customer", "customer_id", Json.str(flow, "customer_id"));
        define.addProperty("customerId", Json.str(flow, "customer_id"));
        define.addProperty("customerName", Json.str(customer, "customer_name"));
        define.addProperty("customerTel", Json.str(customer, "customer_tel"));
        define.addProperty("customerAdd", Json.str(customer, "customer_add"));
        define.addProperty("customerDistrict", Json.str(customer, "construction_district"));
        define.addProperty("customerInfo", customerInfo(customer));
        boolean seesCustomer = customer != null && seesCustomer(customer, viewer);
        define.addProperty("isSeeCustomer", seesCustomer ? "Y" : "N");
        define.addProperty("isMyCustomer", customer != null && hasRights(customer, pid) ? "Y" : "N");

        JsonObject programme = store.find("programme", "programme_id", Json.str(form(flow), "dealProgrammeId"));
        define.addProperty("dealProgrammeName", Json.str(programme, "programme_name"));
        define.addProperty("programmeState", Json.str(programme, "programmestate"));

        boolean myTurn = RUNNING.equals(Json.str(flow, "status")) && Json.has(flow, "pendingPids", pid);
        boolean approvedByMe = false;
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            if (pid.equals(Json.str(step, "approverId")) && "Y".equals(Json.str(step, "state")) && !isFirst(steps, step)) {
                approvedByMe = true;
            }
        }
        define.addProperty("myApprovalState", myTurn ? "0" : approvedByMe ? "1" : "");
        define.addProperty("showAgreel", myTurn ? "Y" : "N");
        define.addProperty("showReturn", myTurn ? "Y" : "N");
        define.addProperty("showDel", pid.equals(applicantId) && !decided(flow) ? "Y" : "N");

        Reply reply = Reply.ok("查询成功");
        TypeRules rules = RULES.get(onlyone);
        if (rules != null) {
            rules.detail(call, flow, define, reply);
        }
        return reply.put("workflowDefine", Json.GSON.toJson(define));
    }

    // ---- actions ----

    /**
     * defineId, approvalOpinion, imgUrl, recordReaders and the type's confirmation fields (kept in
     * the form): the caller's waiting steps are approved; the flow is approved when none is left.
     */
    private Reply agree(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject flow = myTurn(call);
        for (Map.Entry<String, String> field : call.fields().entrySet()) {
            if (!SESSION_FIELDS.contains(field.getKey()) && !OPINION_FIELDS.contains(field.getKey())) {
                form(flow).addProperty(field.getKey(), field.getValue());
            }
        }
        markMySteps(flow, call.pid(), "Y");
        updatePending(flow);
        boolean finished = Json.strings(flow, "pendingPids").isEmpty();
        if (finished) {
            flow.addProperty("status", APPROVED);
        }
        addRecord(flow, person, opinion(call, finished ? "办理完成" : "同意"), call.text("imgUrl"));
        tell(flow, ids(call.text("recordReaders")), call.pid());
        if (finished) {
            tell(flow, ids(Json.str(flow, "applicant_id")), call.pid());
        }
        TypeRules rules = RULES.get(Json.str(flow, "onlyone"));
        if (rules != null) {
            rules.approved(call, flow, finished);
        }
        return Reply.ok("审批成功");
    }

    /** defineId, approvalOpinion, imgUrl, recordReaders: sent back to the applicant. */
    private Reply returnFlow(Call call) {
        decide(call, "R", RETURNED, "退回");
        return Reply.ok("退回成功");
    }

    /** defineId, approvalOpinion, imgUrl, recordReaders: the caller agrees and no step follows. */
    private Reply endFlow(Call call) {
        JsonObject flow = decide(call, "Y", ENDED, "结束流程");
        TypeRules rules = RULES.get(Json.str(flow, "onlyone"));
        if (rules != null) {
            rules.approved(call, flow, true);
        }
        return Reply.ok("流程已结束");
    }

    /**
     * Returning and ending: the caller's waiting steps take the state, the flow the status, the
     * record the opinion (or the default), and the readers and the applicant are told.
     */
    private JsonObject decide(Call call, String state, String status, String defaultOpinion) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject flow = myTurn(call);
        markMySteps(flow, call.pid(), state);
        flow.addProperty("status", status);
        updatePending(flow);
        addRecord(flow, person, opinion(call, defaultOpinion), call.text("imgUrl"));
        tell(flow, ids(call.text("recordReaders")), call.pid());
        tell(flow, ids(Json.str(flow, "applicant_id")), call.pid());
        return flow;
    }

    /** Approved by every step, or agreed and ended by an approver. */
    private static boolean decided(JsonObject flow) {
        return APPROVED.equals(Json.str(flow, "status")) || ENDED.equals(Json.str(flow, "status"));
    }

    /** defineId: the applicant deletes a flow not yet approved (running or returned). */
    private Reply deleteFlow(Call call) {
        Org.sessionPerson(store, call);
        JsonObject flow = flow(call);
        if (!call.pid().equals(Json.str(flow, "applicant_id"))) {
            throw new Failure("只有申请人可以删除该流程");
        }
        if (decided(flow)) {
            throw new Failure("流程已办结，不能删除");
        }
        store.delete("workflow", f -> f == flow);
        return Reply.ok("删除成功");
    }

    /** defineId, approvalOpinion, imgUrl, recordReaders: an opinion record without approving. */
    private Reply saveOpinion(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject flow = flow(call);
        if (call.text("approvalOpinion").isEmpty() && call.text("imgUrl").isEmpty()) {
            throw new Failure("请输入内容");
        }
        addRecord(flow, person, call.text("approvalOpinion") + " ", call.text("imgUrl"));
        tell(flow, ids(call.text("recordReaders")), call.pid());
        return Reply.ok("提交成功");
    }

    /**
     * operation del / up / down, modifiedId (a step of a flow waiting for the caller), persons and
     * personsName (comma lists): removes the step, or puts the people as a chain before it or
     * after it; the chain is laid out again.
     */
    private Reply changeSteps(Call call) {
        Org.sessionPerson(store, call);
        String modifiedId = call.required("modifiedId");
        String pid = call.pid();
        JsonObject flow = null;
        for (JsonObject f : companyFlows(call)) {
            if (step(f.getAsJsonArray("stepDefineList"), modifiedId) != null
                    && (flow == null || Json.has(f, "pendingPids", pid))) {
                flow = f;
            }
        }
        if (flow == null) {
            throw new Failure("流程不存在或已删除");
        }
        if (!RUNNING.equals(Json.str(flow, "status")) || !Json.has(flow, "pendingPids", pid)) {
            throw new Failure("无权修改审批人");
        }
        JsonArray steps = flow.getAsJsonArray("stepDefineList");
        JsonObject target = step(steps, modifiedId);
        String operation = call.required("operation");
        if ("del".equals(operation)) {
            if ("Y".equals(Json.str(target, "state")) || isFirst(steps, target)) {
                throw new Failure("已审批的节点不能删除");
            }
            for (JsonElement e : steps) {
                if (modifiedId.equals(Json.str(e.getAsJsonObject(), "parentId"))) {
                    e.getAsJsonObject().addProperty("parentId", Json.str(target, "parentId"));
                }
            }
            steps.remove(target);
        } else {
            List<String> persons = ids(call.text("persons"));
            List<String> names = Arrays.asList(call.text("personsName").split(",", -1));
            if (persons.isEmpty()) {
                throw new Failure("请选择审批人");
            }
            String parent = "down".equals(operation) ? modifiedId : Json.str(target, "parentId");
            if ("up".equals(operation) && "Y".equals(Json.str(target, "state"))) {
                throw new Failure("已审批的节点前不能添加审批人");
            }
            for (int i = 0; i < persons.size(); i++) {
                JsonObject person = Org.person(store, persons.get(i));
                JsonObject step = new JsonObject();
                String id = "s" + store.newId();
                step.addProperty("id", id);
                step.addProperty("stepDefineId", id);
                step.addProperty("parentId", parent);
                step.addProperty("approverId", persons.get(i));
                step.addProperty("approverName", person != null ? Json.str(person, "person_name")
                        : i < names.size() ? names.get(i) : "");
                step.addProperty("approverBid", person != null ? Json.str(person, "business_id") : call.bid());
                step.addProperty("workflowDefineId", Json.str(flow, "workflow_id"));
                step.addProperty("state", "");
                step.addProperty("row", 0);
                step.addProperty("column", 0);
                steps.add(step);
                parent = id;
            }
            if ("up".equals(operation)) {
                target.addProperty("parentId", parent);
            }
        }
        layout(steps);
        updatePending(flow);
        flow.addProperty("update_time", System.currentTimeMillis());
        return Reply.ok("修改成功");
    }

    /**
     * onlyone: step, the approver chain of the caller's latest flow of that type (as a JSON text,
     * without states; "" when there is none), to start the next one with.
     */
    private Reply history(Call call) {
        Org.sessionPerson(store, call);
        String onlyone = call.text("onlyone");
        JsonObject latest = null;
        for (JsonObject flow : companyFlows(call)) {
            if (onlyone.equals(Json.str(flow, "onlyone")) && call.pid().equals(Json.str(flow, "applicant_id"))) {
                latest = flow;
            }
        }
        String step = "";
        if (latest != null) {
            JsonArray steps = latest.getAsJsonArray("stepDefineList").deepCopy();
            for (JsonElement e : steps) {
                e.getAsJsonObject().addProperty("state", "");
                e.getAsJsonObject().addProperty("workflowDefineId", "");
            }
            step = Json.GSON.toJson(steps);
        }
        Reply reply = Reply.ok("查询成功").put("step", step);
        TypeRules rules = RULES.get(onlyone);
        if (rules != null) {
            rules.history(call, reply);
        }
        return reply;
    }

    // ---- shared (also for the areas of the single types) ----

    private JsonObject flow(Call call) {
        return flow(store, call);
    }

    /** The flow of the caller's company named by the call's defineId; refused when there is none. */
    static JsonObject flow(Store store, Call call) {
        JsonObject flow = store.find("workflow", "workflow_id", call.required("defineId"));
        if (flow == null || !call.bid().equals(Json.str(flow, "business_id"))) {
            throw new Failure("流程不存在或已删除");
        }
        return flow;
    }

    /** The fields the flow was saved with (and approvals added). */
    static JsonObject form(JsonObject flow) {
        return flow.getAsJsonObject("form");
    }

    /** The name of a workflow type. */
    String typeName(String onlyone) {
        JsonObject type = store.find("workflowType", "onlyone", onlyone);
        if (type != null) {
            return Json.str(type, "reference_flow_name");
        }
        String other = Json.str(otherTypes, onlyone);
        return other.isEmpty() ? "流程" : other;
    }

    private JsonObject myTurn(Call call) {
        JsonObject flow = flow(call);
        if (!RUNNING.equals(Json.str(flow, "status")) || !Json.has(flow, "pendingPids", call.pid())) {
            throw new Failure("当前不是您的审批节点");
        }
        return flow;
    }

    private List<JsonObject> companyFlows(Call call) {
        String bid = call.bid();
        List<JsonObject> flows = store.select("workflow", f -> bid.equals(Json.str(f, "business_id")));
        flows.sort(Comparator.comparingLong((JsonObject f) -> Json.num(f, "insert_time"))
                .thenComparingLong(f -> Json.num(f, "workflow_id")).reversed());
        return flows;
    }

    private static JsonArray parseSteps(String text) {
        if (text.isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new Failure("审批人格式错误");
        }
    }

    private static JsonObject step(JsonArray steps, String id) {
        for (JsonElement e : steps) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A step whose parent is not among the steps (the app's parentId "0"). */
    private static boolean isFirst(JsonArray steps, JsonObject step) {
        String parent = Json.str(step, "parentId");
        return parent.isEmpty() || step(steps, parent) == null;
    }

    /** Not yet decided, and its parent (if any) approved. */
    private static boolean isWaiting(JsonArray steps, JsonObject step) {
        if (!Json.str(step, "state").isEmpty()) {
            return false;
        }
        JsonObject parent = step(steps, Json.str(step, "parentId"));
        return parent == null || "Y".equals(Json.str(parent, "state"));
    }

    private static boolean isApprover(JsonObject flow, String pid) {
        for (JsonElement e : flow.getAsJsonArray("stepDefineList")) {
            if (pid.equals(Json.str(e.getAsJsonObject(), "approverId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * pendingPids: the approvers of the waiting steps while the flow runs. Each approver whose turn
     * comes gets a message (type 1, the push type "workflow").
     */
    private void updatePending(JsonObject flow) {
        List<String> before = Json.strings(flow, "pendingPids");
        List<String> pending = new ArrayList<>();
        if (RUNNING.equals(Json.str(flow, "status"))) {
            JsonArray steps = flow.getAsJsonArray("stepDefineList");
            for (JsonElement e : steps) {
                String approver = Json.str(e.getAsJsonObject(), "approverId");
                if (isWaiting(steps, e.getAsJsonObject()) && !approver.isEmpty() && !pending.contains(approver)) {
                    pending.add(approver);
                }
            }
        }
        flow.add("pendingPids", Json.array(pending));
        String applicant = Json.str(Org.person(store, Json.str(flow, "applicant_id")), "person_name");
        for (String pid : pending) {
            if (!before.contains(pid)) {
                HomeArea.addUserMessage(store, pid, MESSAGE_TYPE, "审批提醒",
                        applicant + "的" + typeName(Json.str(flow, "onlyone")) + "待您审批");
            }
        }
    }

    private static void markMySteps(JsonObject flow, String pid, String state) {
        JsonArray steps = flow.getAsJsonArray("stepDefineList");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : steps) {
            if (pid.equals(Json.str(e.getAsJsonObject(), "approverId")) && isWaiting(steps, e.getAsJsonObject())) {
                mine.add(e.getAsJsonObject());
            }
        }
        for (JsonObject step : mine) {
            step.addProperty("state", state);
        }
        List<String> handled = Json.strings(flow, "handledPids");
        if (!handled.contains(pid)) {
            handled.add(pid);
            flow.add("handledPids", Json.array(handled));
        }
        flow.addProperty("update_time", System.currentTimeMillis());
    }

    /** Rows and columns again after an edit: column = depth, a later child below the earlier subtree. */
    private static void layout(JsonArray steps) {
        int next = 1;
        for (JsonElement e : steps) {
            if (isFirst(steps, e.getAsJsonObject())) {
                next = place(steps, e.getAsJsonObject(), next, 1) + 1;
            }
        }
    }

    private static int place(JsonArray steps, JsonObject step, int row, int column) {
        step.addProperty("row", row);
        step.addProperty("column", column);
        int maxRow = row;
        boolean first = true;
        for (JsonElement e : steps) {
            JsonObject child = e.getAsJsonObject();
            if (Json.str(step, "id").equals(Json.str(child, "parentId")) && child != step) {
                maxRow = Math.max(maxRow, place(steps, child, first ? row : maxRow + 1, column + 1));
                first = false;
            }
        }
        return maxRow;
    }

    /** Puts people among the flow's readers and unread (not the one acting). */
    private static void tell(JsonObject flow, List<String> pids, String actor) {
        List<String> unread = Json.strings(flow, "unreadPids");
        List<String> readers = Json.strings(flow, "readerPids");
        for (String p : pids) {
            if (p.equals(actor)) {
                continue;
            }
            if (!unread.contains(p)) {
                unread.add(p);
            }
            if (!readers.contains(p)) {
                readers.add(p);
            }
        }
        flow.add("unreadPids", Json.array(unread));
        flow.add("readerPids", Json.array(readers));
    }

    private static void read(JsonObject flow, String pid) {
        List<String> unread = Json.strings(flow, "unreadPids");
        if (unread.remove(pid)) {
            flow.add("unreadPids", Json.array(unread));
        }
    }

    private void addRecord(JsonObject flow, JsonObject person, String opinion, String imgUrl) {
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("recordId", store.newId());
        record.addProperty("workflowDefineId", Json.str(flow, "workflow_id"));
        record.addProperty("approverId", Json.str(person, "person_id"));
        record.addProperty("approverName", Json.str(person, "person_name"));
        record.addProperty("approvalOpinion", opinion);
        record.addProperty("imgUrl", imgUrl);
        record.addProperty("insertTime", format(now, "yyyy-MM-dd HH:mm"));
        record.addProperty("insertDate", format(now, "yyyy-MM-dd"));
        record.addProperty("programmeId", "");
        record.addProperty("programmeName", "");
        record.addProperty("recordProgrammeState", "");
        flow.getAsJsonArray("records").add(record);
    }

    /** The typed opinion (the app adds a trailing space to it), else the action's own words. */
    private static String opinion(Call call, String fallback) {
        String typed = call.param("approvalOpinion");
        return typed == null || typed.trim().isEmpty() ? fallback : typed;
    }

    private String personName(String pid) {
        return Json.str(Org.person(store, pid), "person_name");
    }

    /** name/district/address/phone, skipping empty parts ("" without a customer). */
    private static String customerInfo(JsonObject customer) {
        if (customer == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"customer_name", "construction_district", "customer_add", "customer_tel"}) {
            if (!Json.str(customer, key).isEmpty()) {
                parts.add(Json.str(customer, key));
            }
        }
        return String.join("/", parts);
    }

    private static boolean hasRights(JsonObject customer, String pid) {
        return pid.equals(Json.str(customer, "insert_person_id")) || pid.equals(Json.str(customer, "current_contact_id"))
                || ids(Json.str(customer, "receptionist_id")).contains(pid);
    }

    /** As the customer detail allows: rights on it, authority 46, or a public customer. */
    private boolean seesCustomer(JsonObject customer, JsonObject viewer) {
        JsonObject role = Org.role(store, Json.str(viewer, "role_id"));
        return hasRights(customer, Json.str(viewer, "person_id")) || Json.has(role, "authorityIds", CustomerArea.AUTH_SEE_OTHERS)
                || (customer.has("publicCustomer") && customer.get("publicCustomer").getAsBoolean());
    }

    private static List<String> ids(String commaJoined) {
        List<String> out = new ArrayList<>();
        for (String s : commaJoined.split(",")) {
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
}
