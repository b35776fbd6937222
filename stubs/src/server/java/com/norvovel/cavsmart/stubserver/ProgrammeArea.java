/*
 * Serves the quotation, contract and commission-payment calls from rows kept in the shared Store.
 * It also hooks the quotation and contract flow types through WorkflowArea.extend, so that
 * approving those flows creates or signs a programme row. None of these routes or hooks take
 * effect until register runs. Every session call first resolves the session person and then
 * reaches only rows whose business_id matches the caller's. Saving, listing and updating payments
 * also require the confirming authority. Dates are read and written in the Asia/Shanghai zone, and
 * updating a payment stores one record joining all changed fields, or none when nothing changed.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Quotations (programmes), their PDF, the contract-signing flow (type 3) and a contract's
 * commission payments: selProgrammeByContract, selPDFByProgrammeId, selProgramme, the extract
 * payment calls, the pdf.js viewer page the app opens (/upframe/pdfjs/web/viewer.html) and the
 * programme files (/upframe/programme/file/ID.pdf, a one-page PDF made from the record).
 *
 * <p>The app has no call that makes a quotation (the company makes them on its PC client): the
 * stand-in makes one when a quotation flow (type 2, 发送报价) is approved by its last step, for
 * that flow's customer, and adds a record naming it to the flow's approval records. A contract
 * flow (type 3) names one (dealProgrammeId); when it is approved the quotation is signed
 * (programmestate "1"). A type-3 flow's detail carries "extract" (extractJson and saleExtractJson
 * as saved) and, once confirmed by a holder of authority 10301 (approvalAgreel's
 * confirmExtractJson / confirmSaleExtractJson), the confirmed values in confirmExtractJson.
 *
 * <p>Tables:
 * <ul>
 *   <li>"programme": programme_id, business_id, customer_id, programme_name, programme_file,
 *       programmestate ("0" quoted, "1" signed), programme_money, sys_id, insert_person_id,
 *       insert_time (millis), workflow_id (the quotation flow) (CustomerArea lists these rows as a
 *       customer's quotations);</li>
 *   <li>"extractPayment": extractPaymentId, business_id, workflowDefineId, paymentName,
 *       paymentMoney, paymentTime (millis), paymentRemarks, insertPersonId, insertTime,
 *       updatePersonId, updateTime;</li>
 *   <li>"extractPaymentRecord": extractPaymentRecordsId, extractPaymentId, business_id,
 *       updateContent, insertPersonId, insertTime (one per change of a payment).</li>
 * </ul>
 * Read: WorkflowArea's "workflow" rows (form, customer_id, status), "customer", "person", and
 * "productManager" (product_manager_id, product_manager_name: the product systems of
 * SystemArea) for a contract's system name.
 */
final class ProgrammeArea {

    static final String QUOTATION = "2";
    static final String CONTRACT = "3";
    static final String AUTH_CONFIRM = "10301";

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String FILES = "/upframe/programme/file/";

    private final Store store;

    ProgrammeArea(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.session("/upframe/api/workflow/selProgrammeByContract", this::customerProgrammes);
        router.session("/upframe/api/programme/selPDFByProgrammeId", this::pdf);
        router.session("/upframe/api/workflow/selProgramme", this::programmeDetail);
        router.session("/upframe/api/workflow/saveExtractPayment", this::savePayment);
        router.session("/upframe/api/workflow/selExtractPaymentList", this::payments);
        router.session("/upframe/api/workflow/selExtractPaymentDetail", this::paymentDetail);
        router.session("/upframe/api/workflow/updateExtractPayment", this::updatePayment);
        router.raw("/upframe/pdfjs/web/viewer.html", this::viewer);
        router.rawPrefix(FILES, this::file);

        WorkflowArea.extend(QUOTATION, new WorkflowArea.TypeRules() {
            @Override
            public void approved(Call call, JsonObject flow, boolean finished) {
                if (finished) {
                    addProgramme(flow);
                }
            }
        });
        WorkflowArea.extend(CONTRACT, new WorkflowArea.TypeRules() {
            @Override
            public void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
                contractDetail(flow, define);
            }

            @Override
            public void approved(Call call, JsonObject flow, boolean finished) {
                JsonObject p = store.find("programme", "programme_id", Json.str(WorkflowArea.form(flow), "dealProgrammeId"));
                if (finished && p != null) {
                    p.addProperty("programmestate", "1");
                }
            }
        });
    }

    // ---- quotations ----

    /** A quotation for the approved quotation flow's customer, and a record that names it. */
    private void addProgramme(JsonObject flow) {
        JsonObject customer = store.find("customer", "customer_id", Json.str(flow, "customer_id"));
        if (customer == null) {
            return;
        }
        String customerId = Json.str(customer, "customer_id");
        int n = store.select("programme", p -> customerId.equals(Json.str(p, "customer_id"))).size() + 1;
        JsonObject p = new JsonObject();
        String id = store.newId();
        long now = System.currentTimeMillis();
        p.addProperty("programme_id", id);
        p.addProperty("business_id", Json.str(flow, "business_id"));
        p.addProperty("customer_id", customerId);
        p.addProperty("programme_name", Json.str(customer, "customer_name") + "报价单" + n);
        p.addProperty("programme_file", FILES + id + ".pdf");
        p.addProperty("programmestate", "0");
        p.addProperty("programme_money", "");
        p.addProperty("sys_id", "");
        p.addProperty("insert_person_id", Json.str(flow, "applicant_id"));
        p.addProperty("insert_time", now);
        p.addProperty("workflow_id", Json.str(flow, "workflow_id"));
        store.insert("programme", p);

        JsonObject record = new JsonObject();
        record.addProperty("recordId", store.newId());
        record.addProperty("workflowDefineId", Json.str(flow, "workflow_id"));
        record.addProperty("approverId", Json.str(flow, "applicant_id"));
        record.addProperty("approverName", Json.str(Org.person(store, Json.str(flow, "applicant_id")), "person_name"));
        record.addProperty("approvalOpinion", "");
        record.addProperty("imgUrl", "");
        record.addProperty("insertTime", format(now, "yyyy-MM-dd HH:mm"));
        record.addProperty("insertDate", format(now, "yyyy-MM-dd"));
        record.addProperty("programmeId", id);
        record.addProperty("programmeName", Json.str(p, "programme_name"));
        record.addProperty("recordProgrammeState", "0");
        flow.getAsJsonArray("records").add(record);
    }

    /** customerId, programmeState ("" for every state): programmeList, newest first. */
    private Reply customerProgrammes(Call call) {
        Org.sessionPerson(store, call);
        String customerId = call.required("customerId");
        String state = call.text("programmeState");
        List<JsonObject> rows = store.select("programme", p -> call.bid().equals(Json.str(p, "business_id"))
                && customerId.equals(Json.str(p, "customer_id"))
                && (state.isEmpty() || state.equals(Json.str(p, "programmestate"))));
        rows.sort(Comparator.comparingLong((JsonObject p) -> Json.num(p, "programme_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : rows) {
            list.add(programmeBean(p));
        }
        return Reply.ok("查询成功").put("programmeList", list);
    }

    private JsonObject programmeBean(JsonObject p) {
        JsonObject customer = store.find("customer", "customer_id", Json.str(p, "customer_id"));
        JsonObject o = Json.pick(p, "programme_id", "programme_name", "customer_id", "programme_money", "sys_id",
                "programme_file");
        o.addProperty("programme_state", Json.str(p, "programmestate"));
        o.addProperty("customer_name", Json.str(customer, "customer_name"));
        o.addProperty("address", Json.str(customer, "customer_add"));
        o.addProperty("sys_name", systemName(Json.str(p, "sys_id")));
        return o;
    }

    /** programmeId: pdfUrl, the path of its file on this server. */
    private Reply pdf(Call call) {
        JsonObject p = programme(call);
        return Reply.ok("查询成功").put("pdfUrl", Json.str(p, "programme_file"));
    }

    /** programmeId: the programme's fields (the old detail screen shows none of them). */
    private Reply programmeDetail(Call call) {
        JsonObject p = programme(call);
        Reply reply = Reply.ok("查询成功");
        JsonObject bean = programmeBean(p);
        for (String key : bean.keySet()) {
            reply.put(key, bean.get(key));
        }
        return reply;
    }

    private JsonObject programme(Call call) {
        Org.sessionPerson(store, call);
        JsonObject p = store.find("programme", "programme_id", call.required("programmeId"));
        if (p == null || !call.bid().equals(Json.str(p, "business_id"))) {
            throw new Failure("方案不存在");
        }
        return p;
    }

    /** file (the PDF's address): a page that shows it, as the pdf.js viewer does. */
    private Reply viewer(Call call) {
        // Unlike pdf.js, whose viewer.html fetches the file named by its file parameter and draws
        // it with its own scripts and toolbar, this page only embeds the address for the browser's
        // own PDF handling and adds a plain link to it.
        String file = escape(call.text("file"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>PDF</title></head>"
                + "<body style=\"margin:0\"><embed src=\"" + file + "\" type=\"application/pdf\" "
                + "style=\"width:100%;height:100vh\"/><p><a href=\"" + file + "\">" + file + "</a></p></body></html>";
        return Reply.bytes(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** /upframe/programme/file/ID.pdf: a one-page PDF naming the programme (404 for others). */
    private Reply file(Call call) {
        String name = call.path.substring(FILES.length());
        JsonObject p = name.endsWith(".pdf") ? store.find("programme", "programme_id", name.substring(0, name.length() - 4)) : null;
        if (p == null) {
            return Reply.bytes(404, "text/plain;charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
        }
        return Reply.bytes(200, "application/pdf", onePagePdf("Programme " + Json.str(p, "programme_id")
                + " of customer " + Json.str(p, "customer_id") + ", state " + Json.str(p, "programmestate")));
    }

    /** A minimal valid PDF with one line of (ASCII) text. */
    static byte[] onePagePdf(String text) {
        String stream = "BT /F1 14 Tf 50 780 Td (" + text.replace("\\", "").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- contract (type 3) ----

    /**
     * extract: the saved extractJson with the system's and customer's names, the commission
     * people of saleExtractJson as saleExtractList; confirmExtractJson, once confirmed, the same
     * for the confirmed values; isChangeConfirm "Y" while the flow runs.
     */
    private void contractDetail(JsonObject flow, JsonObject define) {
        JsonObject form = WorkflowArea.form(flow);
        define.add("extract", extract(flow, Json.str(form, "extractJson"), Json.str(form, "saleExtractJson")));
        if (!Json.str(form, "confirmExtractJson").isEmpty()) {
            define.addProperty("confirmExtractJson", Json.GSON.toJson(extract(flow,
                    Json.str(form, "confirmExtractJson"), Json.str(form, "confirmSaleExtractJson"))));
        }
        define.addProperty("isChangeConfirm", WorkflowArea.RUNNING.equals(Json.str(flow, "status")) ? "Y" : "N");
    }

    private JsonObject extract(JsonObject flow, String extractJson, String saleJson) {
        JsonObject e = parseObject(extractJson);
        JsonObject customer = store.find("customer", "customer_id", Json.str(flow, "customer_id"));
        String flowId = Json.str(flow, "workflow_id");
        e.addProperty("workflowDefineId", flowId);
        e.addProperty("extractId", flowId);
        e.addProperty("companyId", Json.str(flow, "business_id"));
        e.addProperty("customerId", Json.str(flow, "customer_id"));
        e.addProperty("customerName", Json.str(customer, "customer_name"));
        e.addProperty("customerAdd", Json.str(customer, "customer_add"));
        e.addProperty("sysName", systemName(Json.str(e, "sysId")));
        e.addProperty("saleExtractJson", saleJson);
        JsonArray sales = new JsonArray();
        JsonElement parsed = saleJson.isEmpty() ? null : parse(saleJson);
        if (parsed != null && parsed.isJsonArray()) {
            for (JsonElement s : parsed.getAsJsonArray()) {
                JsonObject staff = s.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("saleExtractId", flowId + "-" + Json.str(staff, "staffId"));
                item.addProperty("extractId", flowId);
                item.addProperty("workflowDefineId", flowId);
                item.addProperty("companyId", Json.str(flow, "business_id"));
                item.addProperty("staffId", Json.str(staff, "staffId"));
                item.addProperty("staffName", Json.str(staff, "staffName"));
                item.addProperty("introducerExtract", Json.str(staff, "introducerExtractStaff"));
                item.addProperty("registrationTime", Json.str(e, "registrationTime"));
                sales.add(item);
            }
        }
        e.add("saleExtractList", sales);
        return e;
    }

    private String systemName(String sysId) {
        return sysId.isEmpty() ? "" : Json.str(store.find("productManager", "product_manager_id", sysId), "product_manager_name");
    }

    // ---- commission payments of a contract ----

    /** workflowDefineId (a contract flow), paymentName, paymentMoney, paymentTime, paymentRemarks. */
    private Reply savePayment(Call call) {
        JsonObject flow = contract(call);
        JsonObject payment = new JsonObject();
        payment.addProperty("extractPaymentId", store.newId());
        payment.addProperty("business_id", call.bid());
        payment.addProperty("workflowDefineId", Json.str(flow, "workflow_id"));
        readPayment(call, payment);
        long now = System.currentTimeMillis();
        payment.addProperty("insertPersonId", call.pid());
        payment.addProperty("insertTime", now);
        payment.addProperty("updatePersonId", call.pid());
        payment.addProperty("updateTime", now);
        store.insert("extractPayment", payment);
        return Reply.ok("添加成功");
    }

    /** workflowDefineId: extractPaymentList, by payment date. */
    private Reply payments(Call call) {
        JsonObject flow = contract(call);
        String flowId = Json.str(flow, "workflow_id");
        List<JsonObject> rows = store.select("extractPayment", p -> flowId.equals(Json.str(p, "workflowDefineId")));
        rows.sort(Comparator.comparingLong((JsonObject p) -> Json.num(p, "paymentTime"))
                .thenComparingLong(p -> Json.num(p, "extractPaymentId")));
        JsonArray list = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject o = Json.pick(p, "extractPaymentId", "paymentName", "paymentMoney", "paymentRemarks");
            o.addProperty("paymentTimeStr", format(Json.num(p, "paymentTime"), "yyyy-MM-dd"));
            o.addProperty("insertPersonName", personName(Json.str(p, "insertPersonId")));
            list.add(o);
        }
        return Reply.ok("查询成功").put("extractPaymentList", list);
    }

    /** extractPaymentId: extractPaymentDetail and updateRecordsList (oldest first). */
    private Reply paymentDetail(Call call) {
        JsonObject p = payment(call);
        JsonObject detail = Json.pick(p, "extractPaymentId", "workflowDefineId", "paymentName", "paymentMoney",
                "paymentRemarks", "insertPersonId", "updatePersonId");
        detail.addProperty("businessId", Json.str(p, "business_id"));
        detail.addProperty("paymentTime", Json.num(p, "paymentTime"));
        detail.addProperty("paymentTimeStr", format(Json.num(p, "paymentTime"), "yyyy-MM-dd"));
        detail.addProperty("insertPersonName", personName(Json.str(p, "insertPersonId")));
        detail.addProperty("insertTime", Json.num(p, "insertTime"));
        detail.addProperty("insertTimeStr", format(Json.num(p, "insertTime"), "yyyy-MM-dd HH:mm"));
        detail.addProperty("updatePersonName", personName(Json.str(p, "updatePersonId")));
        detail.addProperty("updateTime", Json.num(p, "updateTime"));
        detail.addProperty("updateTimeStr", format(Json.num(p, "updateTime"), "yyyy-MM-dd HH:mm"));
        JsonArray records = new JsonArray();
        String id = Json.str(p, "extractPaymentId");
        for (JsonObject r : store.select("extractPaymentRecord", r -> id.equals(Json.str(r, "extractPaymentId")))) {
            JsonObject o = Json.pick(r, "extractPaymentRecordsId", "extractPaymentId", "updateContent", "insertPersonId");
            o.addProperty("businessId", Json.str(r, "business_id"));
            o.addProperty("insertPersonName", personName(Json.str(r, "insertPersonId")));
            o.addProperty("insertTime", Json.num(r, "insertTime"));
            o.addProperty("insertTimeStr", format(Json.num(r, "insertTime"), "yyyy-MM-dd HH:mm"));
            records.add(o);
        }
        return Reply.ok("查询成功").put("extractPaymentDetail", detail).put("updateRecordsList", records);
    }

    /** extractPaymentId and the fields of savePayment: changes it and records what changed. */
    private Reply updatePayment(Call call) {
        JsonObject p = payment(call);
        contractOf(call, Json.str(p, "workflowDefineId"));
        JsonObject before = p.deepCopy();
        readPayment(call, p);
        List<String> changes = new ArrayList<>();
        String[][] labels = {{"paymentName", "付款名称"}, {"paymentMoney", "付款金额"}, {"paymentRemarks", "付款备注"}};
        for (String[] label : labels) {
            if (!Json.str(before, label[0]).equals(Json.str(p, label[0]))) {
                changes.add(label[1] + "由" + Json.str(before, label[0]) + "改为" + Json.str(p, label[0]));
            }
        }
        if (Json.num(before, "paymentTime") != Json.num(p, "paymentTime")) {
            changes.add("付款日期由" + format(Json.num(before, "paymentTime"), "yyyy-MM-dd") + "改为"
                    + format(Json.num(p, "paymentTime"), "yyyy-MM-dd"));
        }
        long now = System.currentTimeMillis();
        p.addProperty("updatePersonId", call.pid());
        p.addProperty("updateTime", now);
        if (!changes.isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("extractPaymentRecordsId", store.newId());
            r.addProperty("extractPaymentId", Json.str(p, "extractPaymentId"));
            r.addProperty("business_id", call.bid());
            r.addProperty("updateContent", String.join("；", changes));
            r.addProperty("insertPersonId", call.pid());
            r.addProperty("insertTime", now);
            store.insert("extractPaymentRecord", r);
        }
        return Reply.ok("修改成功");
    }

    private void readPayment(Call call, JsonObject payment) {
        String name = call.required("paymentName");
        String money = call.required("paymentMoney");
        try {
            Double.parseDouble(money);
        } catch (NumberFormatException e) {
            throw new Failure("付款金额格式错误");
        }
        long time;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(ZONE);
            f.setLenient(false);
            time = f.parse(call.required("paymentTime")).getTime();
        } catch (ParseException e) {
            throw new Failure("请选择付款日期");
        }
        payment.addProperty("paymentName", name);
        payment.addProperty("paymentMoney", money);
        payment.addProperty("paymentTime", time);
        payment.addProperty("paymentRemarks", call.text("paymentRemarks"));
    }

    private JsonObject contract(Call call) {
        return contractOf(call, call.required("workflowDefineId"));
    }

    /** The company's contract flow with this id, for a holder of authority 10301. */
    private JsonObject contractOf(Call call, String flowId) {
        JsonObject person = Org.sessionPerson(store, call);
        if (!Json.has(Org.role(store, Json.str(person, "role_id")), "authorityIds", AUTH_CONFIRM)) {
            throw new Failure("无权查看提成支付记录");
        }
        JsonObject flow = store.find("workflow", "workflow_id", flowId);
        if (flow == null || !call.bid().equals(Json.str(flow, "business_id")) || !CONTRACT.equals(Json.str(flow, "onlyone"))) {
            throw new Failure("合同不存在");
        }
        return flow;
    }

    private JsonObject payment(Call call) {
        Org.sessionPerson(store, call);
        JsonObject p = store.find("extractPayment", "extractPaymentId", call.required("extractPaymentId"));
        if (p == null || !call.bid().equals(Json.str(p, "business_id"))) {
            throw new Failure("支付记录不存在");
        }
        return p;
    }

    // ---- shared ----

    private String personName(String pid) {
        return Json.str(Org.person(store, pid), "person_name");
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject parseObject(String text) {
        JsonElement e = text.isEmpty() ? null : parse(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String format(long millis, String pattern) {
        if (millis <= 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
