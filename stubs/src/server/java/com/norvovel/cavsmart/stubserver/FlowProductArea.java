/*
 * Serves this stub server's leave-type, invoicing-company, payment-method, borrowed-product,
 * customer-holding and quotation-product calls, and hooks workflow types 6, 7, 8, 9, 13, 14, 18
 * and 20 into WorkflowArea so that their details gain product, source, leave and invoice fields
 * and their approvals move stock. Setting rows share one shape, with the table name as the key
 * prefix. They are kept per businessId, deleted by setting isDelete, and ordered by sort, then id.
 * Confirming a stock-in or stock-out first reverses the flow's earlier stockProducts and then
 * applies the new list, logging every change. Borrowed and held amounts come from those applied
 * lists, with stock-outs counted as plus and stock-ins as minus.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The calls the product, money and leave workflows make besides the workflow engine's own
 * (types 6 订货清单, 7 订单收款, 8 采购入库, 9 销售出库, 13 方案变更, 14 请假, 18 返修退货, 20 发票),
 * what those types add to the engine (WorkflowArea.extend), and the invoicing settings: leave
 * types, invoicing companies, payment ways, a quotation's product lines, and the products a person
 * borrowed or a customer holds. The product picker's brands, products and stock locations are
 * ProductArea's calls, on the same tables.
 *
 * <p>Tables:
 * <ul>
 *   <li>"invoiceCompany": invoiceCompanyId, businessId, invoiceCompanyName, invoiceCompanySort,
 *       isDelete "N"/"Y", insertPersonId, insertTime, updatePersonId, updateTime (millis);</li>
 *   <li>"paymentMethod": paymentMethodId, businessId, paymentMethodName, paymentMethodSort,
 *       isDelete, insertPersonId, insertTime, updatePersonId, updateTime;</li>
 *   <li>reference tables filled from seed.json when first read after a start or reset:
 *       "leaveType" (leaveTypes: key, value), "productClassification" (productClassifications:
 *       product_classification_id, product_classification_name, product_classification_sort),
 *       "product" (products: product_id, product_classification_id, product_name, product_offer,
 *       product_company, product_price, product_purchase_price, promote_sale),
 *       "productPosition" (productPositions: product_position_id, product_position_name); the
 *       stock-in sources and stock-out reasons are seed.json productSources (in / out);</li>
 *   <li>"productStock": product_id, product_position_id, business_id, number (a product's stock
 *       at a location), and "productChangeLog" (id, business_id, product_id, product_position_id,
 *       change_type 入库/出库, before_change, change, after_change, workflow_id,
 *       workflow_description, receive_person_id, receive_person_name, operate_time): changed and
 *       written when a stock-in/out is confirmed, see {@link #confirm}.</li>
 * </ul>
 * Read from WorkflowArea's "workflow" rows: onlyone, business_id, customer_id, applicant_id and the
 * form's fields products, productSources, productOutgoingReason, confirmProducts,
 * outgoingWarehousingPositionId / PersonId / Time, leaveType, middle_receivables_money, the
 * invoice fields; written on them: stockProducts and stockPositionId (the confirmation that moved
 * the stock). Read: ProgrammeArea's "programme" rows (programme_id, business_id). Products and
 * locations are the seed's, for every company.
 */
final class FlowProductArea {

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private final Store store;
    private final JsonObject seed;

    FlowProductArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/workflow/selLeaveType1", this::leaveTypes);
        router.session("/upframe/api/invoiceCompany/dataList", call -> Reply.ok("查询成功")
                .put("invoiceCompanyList", settingRows("invoiceCompany", call)));
        router.session("/upframe/api/invoiceCompany/save", call -> saveSetting("invoiceCompany", call));
        router.session("/upframe/api/invoiceCompany/updateByCondition", call -> updateSetting("invoiceCompany", call));
        router.session("/upframe/api/invoiceCompany/updateList", call -> sortSettings("invoiceCompany", call));
        router.session("/upframe/api/paymentMethod/dataList", call -> Reply.ok("查询成功")
                .put("paymentMethodList", settingRows("paymentMethod", call)));
        router.session("/upframe/api/paymentMethod/save", call -> saveSetting("paymentMethod", call));
        router.session("/upframe/api/paymentMethod/updateByCondition", call -> updateSetting("paymentMethod", call));
        router.session("/upframe/api/paymentMethod/updateList", call -> sortSettings("paymentMethod", call));
        router.session("/upframe/api/finace/productStock/getBorrowList", this::borrowed);
        router.session("/upframe/api/workflow/selProductByCondition", this::quotationProducts);
        router.session("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowListByCustomerId", this::customerHolds);
        for (String onlyone : new String[]{"6", "7", "8", "9", "13", "14", "18", "20"}) {
            WorkflowArea.extend(onlyone, new WorkflowArea.TypeRules() {
                @Override
                public void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
                    describe(flow, define, call.bid());
                }

                @Override
                public void approved(Call call, JsonObject flow, boolean finished) {
                    confirm(flow, call);
                }

                @Override
                public void history(Call call, Reply reply) {
                    if ("8".equals(onlyone)) {
                        reply.put("productSources", sources("in"));
                    } else if ("9".equals(onlyone)) {
                        reply.put("productOutgoingReason", sources("out"));
                    }
                }
            });
        }
    }

    // ---- leave types ----

    private Reply leaveTypes(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject t : reference("leaveType", "leaveTypes")) {
            out.add(Json.pick(t, "key", "value"));
        }
        return Reply.ok("查询成功").put("leaveType", out);
    }

    /** The name of a leave type key, "" for an unknown one (for the leave detail's leaveTypeName). */
    String leaveTypeName(String key) {
        reference("leaveType", "leaveTypes");
        return Json.str(store.find("leaveType", "key", key), "value");
    }

    // ---- invoicing companies and payment ways (same shape, table = key prefix) ----

    /** The company's live rows, by sort then age, as the bean reads them. */
    private JsonArray settingRows(String table, Call call) {
        Org.sessionPerson(store, call);
        JsonArray out = new JsonArray();
        for (JsonObject row : live(table, call.bid())) {
            JsonObject o = row.deepCopy();
            for (String who : new String[]{"insertPerson", "updatePerson"}) {
                o.addProperty(who + "Name", Json.str(Org.person(store, Json.str(row, who + "Id")), "person_name"));
            }
            for (String when : new String[]{"insertTime", "updateTime"}) {
                long t = Json.num(row, when);
                o.addProperty(when, t == 0 ? "" : String.valueOf(t));
                o.addProperty(when + "Str", format(t));
            }
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> live(String table, String bid) {
        List<JsonObject> rows = store.select(table, r -> bid.equals(Json.str(r, "businessId"))
                && !"Y".equals(Json.str(r, "isDelete")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> Json.num(r, table + "Sort"))
                .thenComparingLong(r -> Json.num(r, table + "Id")));
        return rows;
    }

    /** {table}Name: a new row at the end of the list; a blank or repeated name is refused. */
    private Reply saveSetting(String table, Call call) {
        Org.sessionPerson(store, call);
        String name = checkedName(table, call, "");
        List<JsonObject> rows = live(table, call.bid());
        long sort = rows.isEmpty() ? 1 : Json.num(rows.get(rows.size() - 1), table + "Sort") + 1;
        JsonObject row = new JsonObject();
        row.addProperty(table + "Id", store.newId());
        row.addProperty("businessId", call.bid());
        row.addProperty(table + "Name", name);
        row.addProperty(table + "Sort", sort);
        row.addProperty("isDelete", "N");
        row.addProperty("insertPersonId", call.pid());
        row.addProperty("insertTime", System.currentTimeMillis());
        row.addProperty("updatePersonId", "");
        row.addProperty("updateTime", 0);
        store.insert(table, row);
        return Reply.ok("添加成功");
    }

    /** {table}Id, {table}Name, isDelete: "Y" deletes the row, "N" renames it. */
    private Reply updateSetting(String table, Call call) {
        Org.sessionPerson(store, call);
        JsonObject row = settingRow(table, call, call.required(table + "Id"));
        if ("Y".equals(call.text("isDelete"))) {
            row.addProperty("isDelete", "Y");
        } else {
            row.addProperty(table + "Name", checkedName(table, call, Json.str(row, table + "Id")));
        }
        row.addProperty("updatePersonId", call.pid());
        row.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok("修改成功");
    }

    /** {table}Ids: comma-joined ids (a trailing comma allowed), the new order of the list. */
    private Reply sortSettings(String table, Call call) {
        Org.sessionPerson(store, call);
        int sort = 0;
        for (String id : call.required(table + "Ids").split(",")) {
            if (!id.trim().isEmpty()) {
                settingRow(table, call, id.trim()).addProperty(table + "Sort", ++sort);
            }
        }
        return Reply.ok("修改成功");
    }

    private JsonObject settingRow(String table, Call call, String id) {
        JsonObject row = store.find(table, table + "Id", id);
        if (row == null || !call.bid().equals(Json.str(row, "businessId")) || "Y".equals(Json.str(row, "isDelete"))) {
            throw new Failure("记录不存在");
        }
        return row;
    }

    private String checkedName(String table, Call call, String ownId) {
        String name = call.text(table + "Name");
        if (name.isEmpty()) {
            throw new Failure("名称不能为空");
        }
        for (JsonObject r : live(table, call.bid())) {
            if (name.equals(Json.str(r, table + "Name")) && !ownId.equals(Json.str(r, table + "Id"))) {
                throw new Failure(name + "已存在");
            }
        }
        return name;
    }

    // ---- products and stock ----
    /** One product as ProductInfoBean reads it; product_number = its stock over all locations. */
    JsonObject productJson(JsonObject p, String bid) {
        JsonObject o = p.deepCopy();
        JsonObject brand = reference("productClassification", "productClassifications").stream()
                .filter(c -> Json.str(c, "product_classification_id").equals(Json.str(p, "product_classification_id")))
                .findFirst().orElse(null);
        o.addProperty("product_classification_name", Json.str(brand, "product_classification_name"));
        o.addProperty("business_id", bid);
        o.addProperty("using_flag", "Y");
        o.addProperty("product_number", stock(bid, Json.str(p, "product_id"), null));
        return o;
    }

    /**
     * borrow_user_id, no_return: data, the products the caller took out on staff loan (stock-out
     * reason 2) and has not yet brought back (stock-in source 2), as confirmed; no_return_number =
     * what is still out.
     */
    private Reply borrowed(Call call) {
        Org.sessionPerson(store, call);
        String pid = call.pid();
        return Reply.ok("查询成功").put("data", held(call.bid(), "no_return_number",
                f -> pid.equals(Json.str(f, "applicant_id")), "2", "2"));
    }

    /**
     * customer_id: data, the products the customer received (confirmed stock-outs for him) less
     * those he returned (confirmed stock-ins for him); project_number = what he still holds.
     */
    private Reply customerHolds(Call call) {
        Org.sessionPerson(store, call);
        String customerId = call.required("customer_id");
        return Reply.ok("查询成功").put("data", held(call.bid(), "project_number",
                f -> customerId.equals(Json.str(f, "customer_id")), null, null));
    }

    /**
     * Confirmed stock-outs (type 9, with reason out when given) less confirmed stock-ins (type 8,
     * with source in when given) of the flows that pass the test, per product; the rows left over
     * with the amount under numberKey.
     */
    private JsonArray held(String bid, String numberKey, java.util.function.Predicate<JsonObject> test, String out, String in) {
        java.util.Map<String, Double> left = new java.util.LinkedHashMap<>();
        for (JsonObject f : store.select("workflow", f -> bid.equals(Json.str(f, "business_id")) && test.test(f))) {
            String onlyone = Json.str(f, "onlyone");
            JsonObject form = WorkflowArea.form(f);
            int sign;
            if ("9".equals(onlyone) && (out == null || out.equals(Json.str(form, "productOutgoingReason")))) {
                sign = 1;
            } else if ("8".equals(onlyone) && (in == null || in.equals(Json.str(form, "productSources")))) {
                sign = -1;
            } else {
                continue;
            }
            String applied = Json.str(f, "stockProducts");
            if (applied.isEmpty()) {
                continue;
            }
            for (JsonElement e : com.google.gson.JsonParser.parseString(applied).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                double n = p.has("product_number") ? p.get("product_number").getAsDouble() : 0;
                left.merge(Json.str(p, "product_id"), sign * n, Double::sum);
            }
        }
        JsonArray rows = new JsonArray();
        for (java.util.Map.Entry<String, Double> e : left.entrySet()) {
            JsonObject p = product(e.getKey());
            if (p != null && e.getValue() > 0) {
                JsonObject row = productJson(p, bid);
                row.addProperty(numberKey, e.getValue());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * programmeId: programmeList, the product lines of the quotation. The stand-in's quotations
     * (ProgrammeArea's "programme" rows, made when a quotation flow is approved) carry no product
     * lines, so the list is empty; an unknown quotation is refused.
     */
    private Reply quotationProducts(Call call) {
        JsonObject p = store.find("programme", "programme_id", call.required("programmeId"));
        if (p == null || !call.bid().equals(Json.str(p, "business_id"))) {
            throw new Failure("报价单不存在");
        }
        return Reply.ok("查询成功").put("programmeList", new JsonArray());
    }

    /** The catalogue product of this id, or null. */
    JsonObject product(String id) {
        reference("product", "products");
        return store.find("product", "product_id", id);
    }

    String positionName(String id) {
        reference("productPosition", "productPositions");
        return Json.str(store.find("productPosition", "product_position_id", id), "product_position_name");
    }

    /** Stock of a product at a location, or over all locations when position is null. */
    double stock(String bid, String productId, String position) {
        double sum = 0;
        for (JsonObject s : store.select("productStock", s -> bid.equals(Json.str(s, "business_id"))
                && productId.equals(Json.str(s, "product_id"))
                && (position == null || position.equals(Json.str(s, "product_position_id"))))) {
            sum += s.get("number").getAsDouble();
        }
        return sum;
    }

    /**
     * Adds (sign 1, stock-in) or takes (sign -1, stock-out) the confirmed products
     * ([{product_id, product_number}], as the confirming screens send them) at a location, and logs
     * each change in "productChangeLog" for the flow.
     */
    void confirmStock(JsonObject flow, Call call, String position, JsonArray products, int sign) {
        String bid = Json.str(flow, "business_id");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String id = Json.str(p, "product_id");
            double n = p.has("product_number") ? p.get("product_number").getAsDouble() : 0;
            JsonObject row = null;
            for (JsonObject s : store.table("productStock")) {
                if (bid.equals(Json.str(s, "business_id")) && id.equals(Json.str(s, "product_id"))
                        && position.equals(Json.str(s, "product_position_id"))) {
                    row = s;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("product_id", id);
                row.addProperty("product_position_id", position);
                row.addProperty("business_id", bid);
                row.addProperty("number", 0);
                store.insert("productStock", row);
            }
            double before = row.get("number").getAsDouble();
            row.addProperty("number", before + sign * n);
            JsonObject log = new JsonObject();
            log.addProperty("id", store.newId());
            log.addProperty("business_id", bid);
            log.addProperty("product_id", id);
            log.addProperty("product_position_id", position);
            log.addProperty("change_type", sign > 0 ? "入库" : "出库");
            log.addProperty("before_change", plain(before));
            log.addProperty("change", plain(sign * n));
            log.addProperty("after_change", plain(before + sign * n));
            log.addProperty("workflow_id", Json.str(flow, "workflow_id"));
            log.addProperty("workflow_description", Json.str(WorkflowArea.form(flow), "workContent"));
            log.addProperty("receive_person_id", call.pid());
            log.addProperty("receive_person_name", Json.str(Org.person(store, call.pid()), "person_name"));
            log.addProperty("operate_time", System.currentTimeMillis());
            store.insert("productChangeLog", log);
        }
    }

    private static String plain(double n) {
        return java.math.BigDecimal.valueOf(n).stripTrailingZeros().toPlainString();
    }

    // ---- what the workflow engine asks of these types ----

    /** The stock-in sources (type 8) and stock-out reasons (type 9) of selHistoryReferenceFlow. */
    JsonArray sources(String direction) {
        JsonObject all = seed.getAsJsonObject("productSources");
        return all == null || !all.has(direction) ? new JsonArray() : all.getAsJsonArray(direction).deepCopy();
    }

    private String sourceName(String direction, String value) {
        for (JsonElement e : sources(direction)) {
            if (value.equals(Json.str(e.getAsJsonObject(), "value"))) {
                return Json.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /**
     * Fills the type's own keys of a detail (flowDetail's bean) from the flow's saved fields:
     * products as ProductInfoBean rows (always a list), the source or reason name and the stock
     * confirmation (8, 9), the amount asked on delivery as a number (6), the leave type's name (14),
     * the invoice application (20).
     */
    void describe(JsonObject record, JsonObject bean, String bid) {
        String onlyone = Json.str(record, "onlyone");
        JsonObject flow = WorkflowArea.form(record);
        bean.addProperty("products", Json.GSON.toJson(productRows(Json.str(flow, "products"), bid)));
        if ("8".equals(onlyone) || "9".equals(onlyone)) {
            if ("8".equals(onlyone)) {
                bean.addProperty("productSourcesName", sourceName("in", Json.str(flow, "productSources")));
            } else {
                bean.addProperty("productOutgoingReasonName", sourceName("out", Json.str(flow, "productOutgoingReason")));
            }
            String confirmed = Json.str(flow, "confirmProducts");
            bean.addProperty("confirmProducts", confirmed.isEmpty() ? "" : Json.GSON.toJson(productRows(confirmed, bid)));
            bean.addProperty("isChangeConfirm", "Y");
            String position = Json.str(flow, "outgoingWarehousingPositionId");
            String person = Json.str(flow, "outgoingWarehousingPersonId");
            bean.addProperty("outgoingWarehousingPositionId", position);
            bean.addProperty("outgoingWarehousingPositionName", positionName(position));
            bean.addProperty("outgoingWarehousingPersonId", person);
            bean.addProperty("outgoingWarehousingPersonName", Json.str(Org.person(store, person), "person_name"));
            bean.addProperty("outgoingWarehousingTime", Json.str(flow, "outgoingWarehousingTime"));
        }
        if ("6".equals(onlyone)) {
            // The bean reads the amount as a number; the form sends the field's text, "" when not asked.
            String money = Json.str(flow, "middle_receivables_money");
            bean.addProperty("middle_receivables_money", money.isEmpty() ? 0 : Double.parseDouble(money));
        }
        if ("14".equals(onlyone)) {
            bean.addProperty("leaveTypeName", leaveTypeName(Json.str(flow, "leaveType")));
        }
        if ("20".equals(onlyone)) {
            bean.add("invoiceApplication", Json.pick(flow, "noteType", "applicationCompanyName",
                    "taxpayerIdentificationNumber", "address", "telephone", "bankOfDeposit", "bankAccount",
                    "invoiceAmount", "amountInWords", "paymentAmount", "paymentMethodName", "invoiceCompanyName",
                    "sendMode", "contacts", "contactNumber", "receivingAddress"));
        }
    }

    /**
     * Saved products ([{productId, number, productName, unit, price, remarks}] from the add screens,
     * [{product_id, product_number, ...}] from the confirming screens) as catalogue rows with the
     * flow's quantity and price (product_price and product_purchase_price).
     */
    private JsonArray productRows(String saved, String bid) {
        JsonArray out = new JsonArray();
        if (saved.isEmpty()) {
            return out;
        }
        for (JsonElement e : com.google.gson.JsonParser.parseString(saved).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String id = p.has("productId") ? Json.str(p, "productId") : Json.str(p, "product_id");
            JsonObject catalogue = product(id);
            JsonObject row = catalogue != null ? productJson(catalogue, bid) : new JsonObject();
            row.addProperty("product_id", id);
            if (catalogue == null) {
                row.addProperty("product_name", Json.str(p, "productName"));
                row.addProperty("product_company", Json.str(p, "unit"));
            }
            String number = p.has("number") ? Json.str(p, "number") : Json.str(p, "product_number");
            row.addProperty("product_number", number.isEmpty() ? 0 : Double.parseDouble(number));
            row.addProperty("project_number", number.isEmpty() ? 0 : Double.parseDouble(number));
            if (p.has("price") && !Json.str(p, "price").isEmpty()) {
                row.addProperty("product_purchase_price", Double.parseDouble(Json.str(p, "price")));
                // The price the add screen showed and sent is the one the detail prices the row at.
                row.addProperty("product_price", Double.parseDouble(Json.str(p, "price")));
            }
            row.addProperty("product_remark", Json.str(p, "remarks"));
            out.add(row);
        }
        return out;
    }

    /**
     * An approval of a stock-in (8) or stock-out (9) by the holder of the confirming authority
     * (10801 / 10901) with confirmProducts (the engine keeps them, the location, person and time
     * in the flow's form): moves the stock by the difference to the confirmation applied before,
     * which the flow keeps as stockProducts and stockPositionId.
     */
    void confirm(JsonObject flow, Call call) {
        String onlyone = Json.str(flow, "onlyone");
        String confirmed = call.text("confirmProducts");
        if (!("8".equals(onlyone) || "9".equals(onlyone)) || confirmed.isEmpty() || "[]".equals(confirmed)) {
            return;
        }
        JsonObject role = Org.role(store, Json.str(Org.sessionPerson(store, call), "role_id"));
        if (!Json.has(role, "authorityIds", "8".equals(onlyone) ? "10801" : "10901")) {
            return;
        }
        String position = call.text("outgoingWarehousingPositionId");
        if (position.isEmpty()) {
            return;
        }
        int sign = "8".equals(onlyone) ? 1 : -1;
        String before = Json.str(flow, "stockProducts");
        if (!before.isEmpty()) {
            confirmStock(flow, call, Json.str(flow, "stockPositionId"),
                    com.google.gson.JsonParser.parseString(before).getAsJsonArray(), -sign);
        }
        confirmStock(flow, call, position, com.google.gson.JsonParser.parseString(confirmed).getAsJsonArray(), sign);
        flow.addProperty("stockProducts", confirmed);
        flow.addProperty("stockPositionId", position);
    }

    // ---- shared ----

    /** The rows of a reference table, filled from seed.json's key when the table is empty. */
    private List<JsonObject> reference(String table, String seedKey) {
        return Seed.rows(store, seed, table, seedKey);
    }

    private static String format(long millis) {
        if (millis <= 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }
}
