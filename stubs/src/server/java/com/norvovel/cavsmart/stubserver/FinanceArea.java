/*
 * Serves the cash-journal and receivable/payable routes from Store tables; every handler first
 * checks the session person's role for its authority, and every row it looks up must carry the
 * caller's company id. Journal handlers go through accountRows, which gives a company its seeded
 * cash accounts once. No running sums are kept: each balance, day total and range total is
 * recomputed on every call by scanning entries(). A receivable record holds its five line lists
 * inside itself, and line() and payments() rewrite amounts to two decimals and recompute paid and
 * unpaid on every save. Updates edit the JsonObject that find returned and make no further Store
 * call.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The cash journal and the receivable/payable records (the journal and receivable calls of
 * AccountSubscribe).
 *
 * <p>Tables:
 * <ul>
 *   <li>"accountCapital": the cash accounts of a company: account_capital_id, business_id,
 *       account_name, initial, using_flag "1", order_num, insert_person_id, insert_time,
 *       update_person_id, update_time (millis). A company's accounts start from seed.json's
 *       cashAccounts the first time they are read ("accountCapitalSeeded" keeps business_id of the
 *       companies already given them, so deleting them all does not bring them back);</li>
 *   <li>"accountDetail": the journal entries: id, business_id, income 1 (income) / 0 (expense),
 *       money_number (yuan, two decimals, text), account_capital_id, account_date (millis of the
 *       day's start in Asia/Shanghai), customer_id, remarks, insert_person_id, insert_time,
 *       update_time;</li>
 *   <li>"receivablePayable": receivablePayableId, businessId, customerId, remarks,
 *       insertPersonId, insertTime, updatePersonId, updateTime (millis) and the record's lines as
 *       the app's beans give them: turnoverList (turnoverId), receivablesList (receivablesId),
 *       payableCommissionList, referralCommissionList, laborCostList (recordId; each with its
 *       paymentRecordList, recordId per payment).</li>
 * </ul>
 * Balances, day and range totals, a record's analysis and the statistics are summed from these
 * rows with BigDecimal at two decimals (half up); an account starts at 0. Paid and unpaid
 * amounts of a payable line are its payments' sum and the rest of its total.
 *
 * <p>Read from other areas' tables: "customer" (customer_id, business_id, customer_name,
 * customer_tel, customer_add, construction_district) names an entry's or a record's customer;
 * "workflow" rows with customer_id and onlyone "3" (signing; workflow_id or id, insert_time, and
 * when present sysName, turnover, introducer) are the signing flows a turnover line picks.
 * Journal calls need authority 3200, receivable calls 3201.
 */
final class FinanceArea {

    static final String AUTH_CASHBILL = "3200";
    static final String AUTH_ARAP = "3201";

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String[] LINE_TYPES = {"turnover", "receivables", "payableCommission",
            "referralCommission", "laborCost"};

    private final Store store;
    private final JsonObject seed;

    FinanceArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        String day = "/upframe/api/finace/accountday/";
        router.session(day + "getList", this::dayList);
        router.session(day + "accountDetail/save", this::saveEntry);
        router.session(day + "accountCapital/getList", this::accounts);
        router.session(day + "accountCapital/save", this::saveAccount);
        router.session(day + "accountCapital/delete", this::deleteAccount);
        router.session(day + "accountDayDetailBalance", this::dayBalance);
        router.session(day + "accountDayDetailByDay", this::dayEntries);
        router.session(day + "accountDayDetailByRange", this::rangeEntries);
        String arap = "/upframe/api/receivablePayable/";
        router.session(arap + "receivablePayableList", this::arapList);
        router.session(arap + "saveReceivablePayable", this::saveArap);
        router.session(arap + "selReceivablePayableDetail", this::arapDetail);
        router.session(arap + "updateReceivablePayableList", this::updateArapLine);
        router.session(arap + "updateReceivablePayableDetail", this::updateArapRemark);
        router.session(arap + "receivablePayableStatistics", this::arapStatistics);
        router.session("/upframe/api/workflow/selCustomerWorkflowListByCondition", this::signingFlows);
    }

    // ---- cash accounts ----

    /** start / pageSize: data (the company's accounts by order_num) and count. */
    private Reply accounts(Call call) {
        need(call, AUTH_CASHBILL);
        List<JsonObject> rows = accountRows(call.bid());
        return Reply.ok("查询成功").put("data", Paging.byStart(rows, call)).put("count", rows.size());
    }

    private List<JsonObject> accountRows(String bid) {
        if (store.find("accountCapitalSeeded", "business_id", bid) == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("business_id", bid);
            store.insert("accountCapitalSeeded", mark);
            if (seed.has("cashAccounts")) {
                for (JsonElement e : seed.getAsJsonArray("cashAccounts")) {
                    JsonObject a = e.getAsJsonObject();
                    addAccount(bid, "", Json.str(a, "account_name"), Json.str(a, "initial"));
                }
            }
        }
        List<JsonObject> rows = store.select("accountCapital", a -> bid.equals(Json.str(a, "business_id")));
        rows.sort(Comparator.comparingLong(a -> Json.num(a, "order_num")));
        return rows;
    }

    private JsonObject addAccount(String bid, String pid, String name, String initial) {
        long max = 0;
        for (JsonObject a : store.select("accountCapital", a -> bid.equals(Json.str(a, "business_id")))) {
            max = Math.max(max, Json.num(a, "order_num"));
        }
        long now = System.currentTimeMillis();
        JsonObject a = new JsonObject();
        a.addProperty("account_capital_id", store.newId());
        a.addProperty("business_id", bid);
        a.addProperty("account_name", name);
        a.addProperty("initial", initial);
        a.addProperty("using_flag", "1");
        a.addProperty("order_num", max + 1);
        a.addProperty("insert_person_id", pid);
        a.addProperty("insert_time", now);
        a.addProperty("update_person_id", pid);
        a.addProperty("update_time", now);
        return store.insert("accountCapital", a);
    }

    /** account_capital_id (empty: a new account), account_name, using_flag, order_num. */
    private Reply saveAccount(Call call) {
        need(call, AUTH_CASHBILL);
        String name = call.text("account_name");
        if (name.isEmpty()) {
            throw new Failure("请填写账户名称");
        }
        String id = call.text("account_capital_id");
        for (JsonObject a : accountRows(call.bid())) {
            if (name.equals(Json.str(a, "account_name")) && !id.equals(Json.str(a, "account_capital_id"))) {
                throw new Failure("账户名称已存在");
            }
        }
        if (id.isEmpty()) {
            // A new account is always created with an empty initial and the order after the
            // company's highest order_num; any using_flag or order_num sent is read only on the
            // update path below.
            addAccount(call.bid(), call.pid(), name, "");
            return Reply.ok("添加成功");
        }
        JsonObject a = account(call, id);
        a.addProperty("account_name", name);
        a.addProperty("using_flag", call.text("using_flag").isEmpty() ? "1" : call.text("using_flag"));
        a.addProperty("order_num", call.number("order_num", (int) Json.num(a, "order_num")));
        a.addProperty("update_person_id", call.pid());
        a.addProperty("update_time", System.currentTimeMillis());
        return Reply.ok("修改成功");
    }

    /** account_capital_id: refused while entries are booked on the account. */
    private Reply deleteAccount(Call call) {
        need(call, AUTH_CASHBILL);
        String id = Json.str(account(call, call.required("account_capital_id")), "account_capital_id");
        if (!store.select("accountDetail", d -> id.equals(Json.str(d, "account_capital_id"))).isEmpty()) {
            throw new Failure("该账户已有记账记录，不能删除");
        }
        store.delete("accountCapital", a -> id.equals(Json.str(a, "account_capital_id")));
        return Reply.ok("删除成功");
    }

    private JsonObject account(Call call, String id) {
        accountRows(call.bid());
        JsonObject a = store.find("accountCapital", "account_capital_id", id);
        if (a == null || !call.bid().equals(Json.str(a, "business_id"))) {
            throw new Failure("账户不存在");
        }
        return a;
    }

    // ---- journal entries ----

    /**
     * id (empty: a new entry), income 1/0, money_number (more than 0, two decimals at most),
     * account_capital_id, account_date yyyy-MM-dd, customerId (may be empty), remarks.
     */
    private Reply saveEntry(Call call) {
        need(call, AUTH_CASHBILL);
        BigDecimal money = amount(call.text("money_number"), "请填写金额");
        if (money.signum() <= 0) {
            throw new Failure("请填写大于0的金额");
        }
        String income = call.text("income");
        if (!"0".equals(income) && !"1".equals(income)) {
            throw new Failure("请选择收支类型");
        }
        String remarks = call.text("remarks");
        if (remarks.isEmpty()) {
            throw new Failure("请填写记账事由");
        }
        if (call.text("account_capital_id").isEmpty()) {
            throw new Failure("请选择账户");
        }
        JsonObject account = account(call, call.text("account_capital_id"));
        long date = day(call.text("account_date"));
        String customerId = call.text("customerId");
        if (!customerId.isEmpty()) {
            customer(call, customerId);
        }
        String id = call.text("id");
        JsonObject d;
        if (id.isEmpty()) {
            d = new JsonObject();
            d.addProperty("id", store.newId());
            d.addProperty("business_id", call.bid());
            d.addProperty("insert_person_id", call.pid());
            d.addProperty("insert_time", System.currentTimeMillis());
            store.insert("accountDetail", d);
        } else {
            d = store.find("accountDetail", "id", id);
            if (d == null || !call.bid().equals(Json.str(d, "business_id"))) {
                throw new Failure("记账记录不存在");
            }
        }
        d.addProperty("income", Integer.parseInt(income));
        d.addProperty("money_number", money(money));
        d.addProperty("account_capital_id", Json.str(account, "account_capital_id"));
        d.addProperty("account_date", date);
        d.addProperty("customer_id", customerId);
        d.addProperty("remarks", remarks);
        d.addProperty("update_person_id", call.pid());
        d.addProperty("update_time", System.currentTimeMillis());
        return Reply.ok(id.isEmpty() ? "添加成功" : "修改成功");
    }

    /** The company's entries, newest day first, then newest entry first. */
    private List<JsonObject> entries(String bid) {
        List<JsonObject> rows = store.select("accountDetail", d -> bid.equals(Json.str(d, "business_id")));
        rows.sort(Comparator.comparingLong((JsonObject d) -> Json.num(d, "account_date"))
                .thenComparingLong(d -> Json.num(d, "id")).reversed());
        return rows;
    }

    /**
     * start / pageSize: data, one row per day with entries, newest first: id (the day, yyyyMMdd),
     * account_date, income and expenses of the day, totalStr the balance of all accounts at its end.
     */
    private Reply dayList(Call call) {
        need(call, AUTH_CASHBILL);
        Map<Long, BigDecimal[]> days = new LinkedHashMap<>();
        for (JsonObject d : entries(call.bid())) {
            BigDecimal[] sums = days.computeIfAbsent(Json.num(d, "account_date"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            int i = Json.num(d, "income") == 1 ? 0 : 1;
            sums[i] = sums[i].add(new BigDecimal(Json.str(d, "money_number")));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, BigDecimal[]> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", format(e.getKey(), "yyyyMMdd"));
            o.addProperty("account_date", e.getKey());
            o.addProperty("income", money(e.getValue()[0]));
            o.addProperty("expenses", money(e.getValue()[1]));
            o.addProperty("totalStr", money(balance(call.bid(), "", e.getKey() + 1)));
            rows.add(o);
        }
        return Reply.ok("查询成功").put("data", Paging.byStart(rows, call)).put("count", rows.size());
    }

    /** Income minus expenses of the entries before this instant, of one account or ("") all. */
    private BigDecimal balance(String bid, String accountId, long before) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject d : entries(bid)) {
            if (Json.num(d, "account_date") < before
                    && (accountId.isEmpty() || accountId.equals(Json.str(d, "account_capital_id")))) {
                sum = sum.add(signed(d));
            }
        }
        return sum;
    }

    private static BigDecimal signed(JsonObject d) {
        BigDecimal m = new BigDecimal(Json.str(d, "money_number"));
        return Json.num(d, "income") == 1 ? m : m.negate();
    }

    /**
     * date (millis of any moment of the day): data, per account, its balance before the day
     * (initial_balance), the day's income and expenses and its balance after (ending_balance);
     * totalRow the same over all accounts.
     */
    private Reply dayBalance(Call call) {
        need(call, AUTH_CASHBILL);
        long from = dayOf(call.text("date"));
        JsonArray data = new JsonArray();
        for (JsonObject a : accountRows(call.bid())) {
            JsonObject row = totals(call.bid(), Json.str(a, "account_capital_id"), from, from + 1);
            row.addProperty("account_name", Json.str(a, "account_name"));
            data.add(row);
        }
        return Reply.ok("查询成功").put("data", data).put("totalRow", totals(call.bid(), "", from, from + 1));
    }

    /** initial_balance, income, expenses, ending_balance of the days [fromDay, toDayExclusive). */
    private JsonObject totals(String bid, String accountId, long fromDay, long toDayExclusive) {
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject d : inRange(bid, accountId, fromDay, toDayExclusive)) {
            BigDecimal m = new BigDecimal(Json.str(d, "money_number"));
            if (Json.num(d, "income") == 1) {
                in = in.add(m);
            } else {
                out = out.add(m);
            }
        }
        BigDecimal initial = balance(bid, accountId, fromDay);
        JsonObject o = new JsonObject();
        o.addProperty("account_capital_id", accountId);
        o.addProperty("initial_balance", money(initial));
        o.addProperty("income", money(in));
        o.addProperty("expenses", money(out));
        o.addProperty("ending_balance", money(initial.add(in).subtract(out)));
        return o;
    }

    private List<JsonObject> inRange(String bid, String accountId, long fromDay, long toExclusive) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : entries(bid)) {
            long t = Json.num(d, "account_date");
            if (t >= fromDay && t < toExclusive
                    && (accountId.isEmpty() || accountId.equals(Json.str(d, "account_capital_id")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** date, start / pageSize, account_capital_id and income ("" for all): data, the day's entries. */
    private Reply dayEntries(Call call) {
        need(call, AUTH_CASHBILL);
        long from = dayOf(call.text("date"));
        List<JsonObject> rows = filterIncome(inRange(call.bid(), call.text("account_capital_id"), from, from + 1), call.text("income"));
        return Reply.ok("查询成功").put("data", entryRows(Paging.byStart(rows, call))).put("count", rows.size());
    }

    /**
     * startDate, endDate (yyyy-MM-dd, both included), account_capital_id ("" for all), start /
     * pageSize: totalRow of the range and data, its entries.
     */
    private Reply rangeEntries(Call call) {
        need(call, AUTH_CASHBILL);
        long from = day(call.text("startDate"));
        long to = day(call.text("endDate"));
        if (from > to) {
            throw new Failure("开始日期不能晚于结束日期");
        }
        String accountId = call.text("account_capital_id");
        JsonObject total = totals(call.bid(), accountId, from, to + 1);
        total.addProperty("account_name", accountId.isEmpty() ? "" : Json.str(account(call, accountId), "account_name"));
        List<JsonObject> rows = inRange(call.bid(), accountId, from, to + 1);
        return Reply.ok("查询成功").put("totalRow", total).put("data", entryRows(Paging.byStart(rows, call)))
                .put("count", rows.size());
    }

    private static List<JsonObject> filterIncome(List<JsonObject> rows, String income) {
        if (income.isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) {
            if (income.equals(Json.str(d, "income"))) {
                out.add(d);
            }
        }
        return out;
    }

    private JsonArray entryRows(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject d : rows) {
            JsonObject o = d.deepCopy();
            JsonObject a = store.find("accountCapital", "account_capital_id", Json.str(d, "account_capital_id"));
            o.addProperty("account_name", Json.str(a, "account_name"));
            JsonObject c = store.find("customer", "customer_id", Json.str(d, "customer_id"));
            o.addProperty("customerDes", c == null ? "" : customerInfo(c));
            o.addProperty("operate_display", format(Json.num(d, "account_date"), "yyyy/MM/dd"));
            out.add(o);
        }
        return out;
    }

    // ---- receivable / payable records ----

    /**
     * start / pageSize, keyword (customer name, phone, address or remark), nonzero "Y" for the
     * records still owing only: data (newest first), count and receivablesTotal, what all of them
     * still owe (turnover minus received).
     */
    private Reply arapList(Call call) {
        need(call, AUTH_ARAP);
        String keyword = call.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal owed = BigDecimal.ZERO;
        for (JsonObject r : arapRows(call.bid())) {
            JsonObject info = info(r);
            BigDecimal rest = new BigDecimal(Json.str(info, "turnover")).subtract(new BigDecimal(Json.str(info, "receivablesMoney")));
            if ("Y".equals(call.text("nonzero")) && rest.signum() == 0) {
                continue;
            }
            if (!keyword.isEmpty() && !(Json.str(info, "customerName") + " " + Json.str(info, "customerTel") + " "
                    + Json.str(info, "customerAdd") + " " + Json.str(info, "remarks")).contains(keyword)) {
                continue;
            }
            owed = owed.add(rest);
            rows.add(info);
        }
        return Reply.ok("查询成功").put("data", Paging.byStart(rows, call)).put("count", rows.size())
                .put("receivablesTotal", money(owed));
    }

    private List<JsonObject> arapRows(String bid) {
        List<JsonObject> rows = store.select("receivablePayable", r -> bid.equals(Json.str(r, "businessId")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> Json.num(r, "insertTime"))
                .thenComparingLong(r -> Json.num(r, "receivablePayableId")).reversed());
        return rows;
    }

    /**
     * customerId, turnover (the app's own sum, recomputed here), turnoverListJson,
     * receivablesListJson, payableCommissionListJson, referralCommissionListJson, laborCostListJson
     * (JSON arrays of the line beans), remarks.
     */
    private Reply saveArap(Call call) {
        // The sent turnover parameter is never read; the record's turnover is always summed from
        // its turnoverList lines when it is shown.
        need(call, AUTH_ARAP);
        if (call.text("customerId").isEmpty()) {
            throw new Failure("请选择客户");
        }
        JsonObject c = customer(call, call.text("customerId"));
        JsonObject r = new JsonObject();
        r.addProperty("receivablePayableId", store.newId());
        r.addProperty("businessId", call.bid());
        r.addProperty("customerId", Json.str(c, "customer_id"));
        r.addProperty("remarks", call.text("remarks"));
        for (String type : LINE_TYPES) {
            JsonArray lines = new JsonArray();
            String json = call.text(type + "ListJson");
            JsonElement parsed = json.isEmpty() ? new JsonArray() : JsonParser.parseString(json);
            if (!parsed.isJsonArray()) {
                throw new Failure("数据格式不正确");
            }
            for (JsonElement e : parsed.getAsJsonArray()) {
                lines.add(line(type, e.getAsJsonObject(), null, r));
            }
            r.add(type + "List", lines);
        }
        long now = System.currentTimeMillis();
        r.addProperty("insertPersonId", call.pid());
        r.addProperty("insertTime", now);
        r.addProperty("updatePersonId", call.pid());
        r.addProperty("updateTime", now);
        store.insert("receivablePayable", r);
        return Reply.ok("添加成功").put("receivablePayableId", Json.str(r, "receivablePayableId"));
    }

    /** receivablePayableId: the record's info, analysis and lines. */
    private Reply arapDetail(Call call) {
        need(call, AUTH_ARAP);
        return detail(arap(call));
    }

    /**
     * receivablePayableId, revisionType (a line type), addOrUpdate "add" / "update", revisionJson
     * (one line; an update names its line by its id): the record's detail as changed.
     */
    private Reply updateArapLine(Call call) {
        need(call, AUTH_ARAP);
        JsonObject r = arap(call);
        String type = call.text("revisionType");
        if (!java.util.Arrays.asList(LINE_TYPES).contains(type)) {
            throw new Failure("修改类型不正确");
        }
        JsonElement parsed = JsonParser.parseString(call.required("revisionJson"));
        if (!parsed.isJsonObject()) {
            throw new Failure("数据格式不正确");
        }
        JsonArray lines = r.getAsJsonArray(type + "List");
        String idKey = lineId(type);
        // Any addOrUpdate value other than "add" takes the update path, which needs the line's id.
        if ("add".equals(call.text("addOrUpdate"))) {
            lines.add(line(type, parsed.getAsJsonObject(), null, r));
        } else {
            String id = Json.str(parsed.getAsJsonObject(), idKey);
            int at = -1;
            for (int i = 0; i < lines.size(); i++) {
                if (!id.isEmpty() && id.equals(Json.str(lines.get(i).getAsJsonObject(), idKey))) {
                    at = i;
                }
            }
            if (at < 0) {
                throw new Failure("该条记录不存在");
            }
            lines.set(at, line(type, parsed.getAsJsonObject(), lines.get(at).getAsJsonObject(), r));
        }
        r.addProperty("updatePersonId", call.pid());
        r.addProperty("updateTime", System.currentTimeMillis());
        return detail(r);
    }

    /** receivablePayableId, remarks. */
    private Reply updateArapRemark(Call call) {
        need(call, AUTH_ARAP);
        JsonObject r = arap(call);
        r.addProperty("remarks", call.text("remarks"));
        r.addProperty("updatePersonId", call.pid());
        r.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok("修改成功");
    }

    /**
     * startDate, endDate (yyyy-MM-dd, both included; the day a record was made): data, the
     * records' count and the sums of their analyses, uncollectedMoney what they still owe.
     */
    private Reply arapStatistics(Call call) {
        need(call, AUTH_ARAP);
        long from = day(call.text("startDate"));
        long to = day(call.text("endDate"));
        if (from > to) {
            throw new Failure("开始日期不能晚于结束日期");
        }
        String[] keys = {"turnover", "receivablesTotalMoney", "productCost", "payableCommissionMoney",
                "referralCommissionMoney", "laborCostMoney", "grossProfit"};
        BigDecimal[] sums = new BigDecimal[keys.length];
        java.util.Arrays.fill(sums, BigDecimal.ZERO);
        int count = 0;
        for (JsonObject r : arapRows(call.bid())) {
            long made = dayOf(Json.str(r, "insertTime"));
            if (made < from || made > to) {
                continue;
            }
            count++;
            JsonObject analysis = analysis(r);
            for (int i = 0; i < keys.length; i++) {
                sums[i] = sums[i].add(analysis.get(keys[i]).getAsBigDecimal());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        for (int i = 0; i < keys.length; i++) {
            data.addProperty(keys[i], scale(sums[i]));
        }
        data.addProperty("uncollectedMoney", scale(sums[0].subtract(sums[1])));
        return Reply.ok("查询成功").put("data", data);
    }

    /** customerId: data, the customer's signing flows (defineId, defineInfo, sysName, turnover). */
    private Reply signingFlows(Call call) {
        need(call, AUTH_ARAP);
        String id = Json.str(customer(call, call.required("customerId")), "customer_id");
        JsonArray data = new JsonArray();
        for (JsonObject w : store.select("workflow", w -> id.equals(Json.str(w, "customer_id")) && "3".equals(Json.str(w, "onlyone")))) {
            String flowId = Json.str(w, "workflow_id").isEmpty() ? Json.str(w, "id") : Json.str(w, "workflow_id");
            JsonObject o = new JsonObject();
            o.addProperty("defineId", flowId);
            // defineInfo is always built here from the flow id rather than read from the workflow
            // row.
            o.addProperty("defineInfo", "签约流程 " + flowId);
            o.addProperty("sysName", Json.str(w, "sysName"));
            o.addProperty("turnover", Json.str(w, "turnover"));
            o.addProperty("introducer", Json.str(w, "introducer"));
            o.addProperty("introducerExtract", Json.str(w, "introducerExtract"));
            data.add(o);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private JsonObject arap(Call call) {
        JsonObject r = store.find("receivablePayable", "receivablePayableId", call.required("receivablePayableId"));
        if (r == null || !call.bid().equals(Json.str(r, "businessId"))) {
            throw new Failure("应收应付记录不存在");
        }
        return r;
    }

    private static String lineId(String type) {
        return "turnover".equals(type) ? "turnoverId" : "receivables".equals(type) ? "receivablesId" : "recordId";
    }

    /**
     * One line as kept: the sent fields over the old line's, its id (new lines get one), amounts
     * checked and written with two decimals, payments given ids, paid and unpaid summed.
     */
    private JsonObject line(String type, JsonObject sent, JsonObject old, JsonObject r) {
        JsonObject l = old == null ? new JsonObject() : old.deepCopy();
        for (String key : sent.keySet()) {
            l.add(key, sent.get(key));
        }
        String idKey = lineId(type);
        if (old != null) {
            l.add(idKey, old.get(idKey));
        } else {
            l.addProperty(idKey, store.newId());
        }
        l.addProperty("receivablePayableId", Json.str(r, "receivablePayableId"));
        switch (type) {
            case "turnover":
                l.addProperty("turnoverAmount", money(amount(Json.str(l, "turnoverAmount"), "请输入成交金额")));
                l.addProperty("customerId", Json.str(r, "customerId"));
                break;
            case "receivables":
                l.addProperty("receivablesMoney", money(amount(Json.str(l, "receivablesMoney"), "请输入收款金额")));
                if (Json.str(l, "receivablesTimeStr").isEmpty()) {
                    throw new Failure("请选择收款时间");
                }
                break;
            case "payableCommission":
                payments(l, "payableCommissionTotal", "payableCommissionTotalPaid", "payableCommissionTotalUnpaid", "请输入提成金额");
                break;
            case "referralCommission":
                payments(l, "referralCommissionTotal", "referralCommissionTotalPaid", "referralCommissionTotalUnpaid", "请输入成交金额");
                break;
            default:
                payments(l, "laborCostTotal", "laborCostTotalPaid", "laborCostTotalUnpaid", "请输入工费金额");
        }
        return l;
    }

    private void payments(JsonObject l, String totalKey, String paidKey, String unpaidKey, String missing) {
        BigDecimal total = amount(Json.str(l, totalKey), missing);
        BigDecimal paid = BigDecimal.ZERO;
        JsonArray list = l.has("paymentRecordList") && l.get("paymentRecordList").isJsonArray()
                ? l.getAsJsonArray("paymentRecordList") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal m = amount(Json.str(p, "paymentAmount"), "请输入付款金额");
            p.addProperty("paymentAmount", money(m));
            if (Json.str(p, "recordId").isEmpty()) {
                p.addProperty("recordId", store.newId());
            }
            paid = paid.add(m);
        }
        l.add("paymentRecordList", list);
        l.addProperty(totalKey, money(total));
        l.addProperty(paidKey, money(paid));
        l.addProperty(unpaidKey, money(total.subtract(paid)));
    }

    private static BigDecimal sum(JsonObject r, String type, String key) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonElement e : r.getAsJsonArray(type + "List")) {
            s = s.add(new BigDecimal(Json.str(e.getAsJsonObject(), key)));
        }
        return s;
    }

    /** The list row / detail header: the record and its customer, turnover and received sums. */
    private JsonObject info(JsonObject r) {
        JsonObject c = store.find("customer", "customer_id", Json.str(r, "customerId"));
        JsonObject o = Json.pick(r, "receivablePayableId", "businessId", "customerId", "remarks",
                "insertPersonId", "updatePersonId", "insertTime", "updateTime");
        o.addProperty("customerName", Json.str(c, "customer_name"));
        o.addProperty("customerTel", Json.str(c, "customer_tel"));
        o.addProperty("customerAdd", Json.str(c, "customer_add"));
        o.addProperty("constructionDistrict", Json.str(c, "construction_district"));
        o.addProperty("customerInfo", c == null ? "" : customerInfo(c));
        o.addProperty("turnover", money(sum(r, "turnover", "turnoverAmount")));
        o.addProperty("receivablesMoney", money(sum(r, "receivables", "receivablesMoney")));
        o.addProperty("insertPersonName", Json.str(Org.person(store, Json.str(r, "insertPersonId")), "person_name"));
        o.addProperty("updatePersonName", Json.str(Org.person(store, Json.str(r, "updatePersonId")), "person_name"));
        o.addProperty("insertTimeStr", format(Json.num(r, "insertTime"), "yyyy-MM-dd HH:mm"));
        o.addProperty("updateTimeStr", format(Json.num(r, "updateTime"), "yyyy-MM-dd HH:mm"));
        JsonArray lines = r.getAsJsonArray("turnoverList");
        o.addProperty("signingSystem", lines.size() == 0 ? "" : Json.str(lines.get(0).getAsJsonObject(), "signingSystem"));
        o.addProperty("firstSigningDate", lines.size() == 0 ? "" : Json.str(lines.get(0).getAsJsonObject(), "signingDateStr"));
        return o;
    }

    /** The sums of a record's lines; gross profit is turnover less every cost. */
    private JsonObject analysis(JsonObject r) {
        BigDecimal turnover = sum(r, "turnover", "turnoverAmount");
        BigDecimal commission = sum(r, "payableCommission", "payableCommissionTotal");
        BigDecimal referral = sum(r, "referralCommission", "referralCommissionTotal");
        BigDecimal labor = sum(r, "laborCost", "laborCostTotal");
        // Product cost is always zero, so gross profit is turnover less the commission, referral
        // and labour totals only.
        BigDecimal product = BigDecimal.ZERO;
        JsonObject a = new JsonObject();
        a.addProperty("turnover", scale(turnover));
        a.addProperty("receivablesTotalMoney", scale(sum(r, "receivables", "receivablesMoney")));
        a.addProperty("productCost", scale(product));
        a.addProperty("payableCommissionMoney", scale(commission));
        a.addProperty("referralCommissionMoney", scale(referral));
        a.addProperty("laborCostMoney", scale(labor));
        a.addProperty("grossProfit", scale(turnover.subtract(product).subtract(commission).subtract(referral).subtract(labor)));
        return a;
    }

    /** The detail: info, analysis, the five line lists and (no stock records here) inAndOutRecordsList. */
    private Reply detail(JsonObject r) {
        // state is always "1" and inAndOutRecordsList always empty; the five line lists are the
        // record's own arrays, not copies.
        Reply reply = Reply.ok("查询成功").put("state", "1")
                .put("receivablePayableInfo", info(r))
                .put("revenueAndExpenditureAnalysis", analysis(r))
                .put("inAndOutRecordsList", new JsonArray());
        for (String type : LINE_TYPES) {
            reply.put(type + "List", r.getAsJsonArray(type + "List"));
        }
        return reply;
    }

    // ---- shared ----

    private void need(Call call, String authorityId) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject role = Org.role(store, Json.str(person, "role_id"));
        if (!Json.has(role, "authorityIds", authorityId)) {
            throw new Failure("没有权限");
        }
    }

    private JsonObject customer(Call call, String id) {
        JsonObject c = store.find("customer", "customer_id", id);
        if (c == null || !call.bid().equals(Json.str(c, "business_id"))) {
            throw new Failure("客户不存在");
        }
        return c;
    }

    /** name/district/address/phone, leaving out empty parts. */
    private static String customerInfo(JsonObject c) {
        StringBuilder sb = new StringBuilder(Json.str(c, "customer_name"));
        for (String key : new String[]{"construction_district", "customer_add", "customer_tel"}) {
            if (!Json.str(c, key).isEmpty()) {
                sb.append('/').append(Json.str(c, key));
            }
        }
        return sb.toString();
    }

    /** A money text: a number of two decimals at most, not negative; refused with missing when empty. */
    private static BigDecimal amount(String text, String missing) {
        if (text.trim().isEmpty()) {
            throw new Failure(missing);
        }
        try {
            BigDecimal m = new BigDecimal(text.trim());
            if (m.signum() < 0 || m.stripTrailingZeros().scale() > 2) {
                throw new Failure("数据格式不正确");
            }
            return m;
        } catch (NumberFormatException e) {
            throw new Failure("数据格式不正确");
        }
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal scale(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP);
    }

    /** The start of the day yyyy-MM-dd in the app's time zone. */
    private static long day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(ZONE);
        f.setLenient(false);
        try {
            Date d = f.parse(text);
            if (f.format(d).equals(text)) {
                return d.getTime();
            }
        } catch (ParseException e) {
            // refused below
        }
        throw new Failure("请选择日期");
    }

    /** The start of the day of an instant given as millis text. */
    private static long dayOf(String millis) {
        try {
            return day(format(Long.parseLong(millis.trim()), "yyyy-MM-dd"));
        } catch (NumberFormatException e) {
            throw new Failure("请选择日期");
        }
    }

    private static String format(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }
}
