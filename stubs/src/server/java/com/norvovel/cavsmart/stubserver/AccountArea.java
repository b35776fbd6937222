package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Merchant account and payment calls (AccountSubscribe's businessAccount paths, and the Alipay state
 * that the log-in screen polls after a payment).
 *
 * <p>Payments never settle by themselves: payindexAli keeps the order unpaid and answers an order
 * string for the Alipay SDK, unless a test's own Java call StubServer.setAliPaid(true) made payments
 * settle, in which case the order is paid at once (status 1) and applied to the account.
 *
 * <p>Tables:
 * <ul>
 *   <li>"businessAccount": business_id, validEndDate (millis), unallocatedBalance (days),
 *       accumulatedPointsBalance; made from seed.json's "businessAccount" on first use (valid for
 *       validDays from the company's creation). The seat limit is the business record's
 *       userMaxNumber (Org), which a paid order sets (renewal) or raises (added seats);</li>
 *   <li>"payOrder": businessPayOrderId, payOrderNo, businessId, payOrderType 1 renewal / 2 added
 *       seats, buyPersonCount, buyTime (years), payOrderFeeMoney, payOrderDeductionMoney (days),
 *       payOrderMoney, payOrderStatus 0 unpaid / 1 paid, createTime, updateTime, createUser;</li>
 *   <li>"accountDays": changes of the unallocated days (id, businessId, changeType, changeNumber,
 *       unallocatedBalance, maximumUserNumber, validEndDate, insertTime, insertPersonName);</li>
 *   <li>"accountPoints": changes of the points (id, businessId, changeType, changeNumber,
 *       accumulatedPointsBalance, insertTime): a paid order earns one point a yuan;</li>
 *   <li>"invoice": invoiceId, businessId, the form's fields (invoiceBusinessName, ... detailAddress),
 *       processingStatus 1 pending / 2 sent / 3 refused, courierCompany, courierNum,
 *       processingContent, insertTime. The amount may not pass what paid orders leave
 *       uninvoiced; only the platform (a session of business id "1") sets the state.</li>
 * </ul>
 */
final class AccountArea {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Store store;
    private final JsonObject seed;

    AccountArea(Store store) {
        this.store = store;
        this.seed = Seed.read().getAsJsonObject("businessAccount");
    }

    void register(Router router) {
        router.session("/upframe/api/businessAccount/pay/getPayindexAliState", this::aliPayState);
        router.session("/upframe/api/businessAccount/getBusinessInfo", this::businessInfo);
        router.session("/upframe/api/businessAccount/queryOrder", this::orders);
        router.session("/upframe/api/businessAccount/getUnallocatedAvailableDaysList", this::daysList);
        router.session("/upframe/api/businessAccount/getScoreList", this::pointsList);
        router.session("/upframe/api/businessAccount/getPaymentsFee", this::fee);
        router.session("/upframe/api/businessAccount/pay/payindexAli", this::payAli);
        router.session("/upframe/api/businessAccount/invoiceManagement/list", this::invoices);
        router.session("/upframe/api/businessAccount/invoiceManagement/selResidualAmountAndAllProvince", this::residual);
        router.session("/upframe/api/businessAccount/invoiceManagement/save", this::saveInvoice);
        router.session("/upframe/api/businessAccount/invoiceManagement/detail", this::invoiceDetail);
        router.session("/upframe/api/businessAccount/invoiceManagement/update", this::updateInvoice);
    }

    /** pay_order_no: the order the app paid; success only when the payment is known as paid. */
    private Reply aliPayState(Call call) {
        String order = call.text("pay_order_no");
        if (!store.aliPaid) {
            throw new Failure("订单未支付");
        }
        return Reply.ok("支付成功").put("pay_order_no", order);
    }

    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }

    private JsonObject account(String bid) {
        JsonObject a = store.find("businessAccount", "business_id", bid);
        if (a == null) {
            JsonObject business = Org.business(store, bid);
            a = new JsonObject();
            a.addProperty("business_id", bid);
            a.addProperty("validEndDate", Json.num(business, "insert_time") + Json.num(seed, "validDays") * DAY);
            a.addProperty("unallocatedBalance", Json.num(seed, "unallocatedBalance"));
            a.addProperty("accumulatedPointsBalance", Json.num(seed, "accumulatedPointsBalance"));
            store.insert("businessAccount", a);
            if (Json.num(a, "unallocatedBalance") > 0) {
                addDays(bid, "开户赠送", Json.num(a, "unallocatedBalance"), "");
            }
        }
        return a;
    }

    private long daysLeft(JsonObject account) {
        return Math.max(0, (Json.num(account, "validEndDate") - System.currentTimeMillis() + DAY - 1) / DAY);
    }

    private void addDays(String bid, String type, long change, String personName) {
        JsonObject a = store.find("businessAccount", "business_id", bid);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("businessId", bid);
        row.addProperty("changeType", type);
        row.addProperty("changeNumber", (change > 0 ? "+" : "") + change);
        row.addProperty("unallocatedBalance", Json.str(a, "unallocatedBalance"));
        row.addProperty("maximumUserNumber", Json.str(Org.business(store, bid), "userMaxNumber"));
        row.addProperty("validEndDate", Json.num(a, "validEndDate"));
        row.addProperty("insertTime", System.currentTimeMillis());
        row.addProperty("insertPersonName", personName);
        store.insert("accountDays", row);
    }

    private Reply businessInfo(Call call) {
        JsonObject business = Org.business(store, call.bid());
        JsonObject a = account(call.bid());
        JsonObject data = new JsonObject();
        data.addProperty("businessName", Json.str(business, "businessName"));
        data.addProperty("registerTel", Json.str(business, "registerTel"));
        data.addProperty("accumulatedPointsBalance", Json.str(a, "accumulatedPointsBalance"));
        data.addProperty("unallocatedBalance", Json.str(a, "unallocatedBalance"));
        data.addProperty("validEndDate", date(Json.num(a, "validEndDate")));
        data.addProperty("validEndDateDays", String.valueOf(daysLeft(a)));
        JsonObject data2 = Json.pick(business, "businessName", "registerTel", "address");
        return Reply.ok("查询成功").put("data", data).put("data2", data2);
    }

    /** The company's paid orders, newest first (offset / limit). */
    private Reply orders(Call call) {
        String bid = call.bid();
        List<JsonObject> paid = store.select("payOrder", o -> bid.equals(Json.str(o, "businessId"))
                && Json.num(o, "payOrderStatus") == 1);
        Collections.reverse(paid);
        JsonArray data = new JsonArray();
        for (JsonObject o : Paging.byOffset(paid, call)) {
            JsonObject row = Json.pick(o, "businessPayOrderId", "payOrderNo", "businessId", "payOrderMoney",
                    "payOrderStatus", "createTime", "updateTime", "createUser");
            row.addProperty("way", "2");
            row.addProperty("payMethod", 2);
            JsonObject fb = Json.pick(o, "businessPayOrderId", "payOrderNo", "payOrderType", "payOrderMoney",
                    "payOrderFeeMoney", "payOrderDeductionMoney", "businessId", "buyPersonCount", "buyTime", "createTime");
            row.add("businessPayOrderFb", fb);
            JsonObject person = Org.person(store, Json.str(o, "createUser"));
            row.add("bRightPerson", Json.pick(person, "person_id", "person_name"));
            data.add(row);
        }
        return Reply.ok("查询成功").put("data", data).put("count", paid.size())
                .put("recordsTotal", paid.size()).put("recordsFiltered", paid.size()).put("start", call.number("offset", 0));
    }

    private Reply daysList(Call call) {
        account(call.bid());
        return changes(call, "accountDays");
    }

    private Reply pointsList(Call call) {
        account(call.bid());
        return changes(call, "accountPoints");
    }

    private Reply changes(Call call, String table) {
        String bid = call.bid();
        List<JsonObject> rows = store.select(table, r -> bid.equals(Json.str(r, "businessId")));
        Collections.reverse(rows);
        JsonArray data = new JsonArray();
        for (JsonObject r : Paging.byOffset(rows, call)) {
            data.add(r);
        }
        return Reply.ok("查询成功").put("data", data).put("count", rows.size());
    }

    // ---- paying ----

    /**
     * The price of an order: {payOrderFeeMoney (the amount due, which the pay screen shows),
     * payOrderDeductionMoney (days), paymoney (the same amount, which the order charges)}.
     */
    private JsonObject price(Call call) {
        String bid = call.bid();
        JsonObject a = account(bid);
        int type = call.number("payOrderType", 0);
        int count = call.number("buyPersonCount", 0);
        long fee;
        long deduction = 0;
        if (type == 1) {
            int years = call.number("buyTime", 0);
            if (years < 1 || years > 5) {
                throw new Failure("请选择时长");
            }
            if (count < 10) {
                throw new Failure("续费人数不得少于10人");
            }
            fee = count * years * Json.num(seed, "pricePerSeatYear");
            deduction = Math.min(Json.num(a, "unallocatedBalance"), fee / Math.max(1, Json.num(seed, "pricePerSeatDay")));
        } else if (type == 2) {
            if (count < 1) {
                throw new Failure("增购人数不得少于1人");
            }
            fee = count * daysLeft(a) * Json.num(seed, "pricePerSeatDay");
        } else {
            throw new Failure("订单类型有误");
        }
        String due = String.valueOf(fee - deduction * Json.num(seed, "pricePerSeatDay"));
        JsonObject p = new JsonObject();
        p.addProperty("payOrderFeeMoney", due);
        p.addProperty("payOrderDeductionMoney", String.valueOf(deduction));
        p.addProperty("paymoney", due);
        p.addProperty("maximumUserNumber", Json.str(Org.business(store, bid), "userMaxNumber"));
        p.addProperty("workingUserNumber", String.valueOf(store.select("person",
                r -> bid.equals(Json.str(r, "business_id"))).size()));
        return p;
    }

    /** buyPersonCount, payOrderType, buyTime (years, renewal only). */
    private Reply fee(Call call) {
        return Reply.ok("查询成功").put("data", price(call));
    }

    /**
     * The same fields plus paymoney, payOrderFeeMoney, payOrderDeductionMoney (as getPaymentsFee
     * answered) and way 2. Unpaid: status 0, data = the order string, out_trade_no.
     */
    private Reply payAli(Call call) {
        JsonObject p = price(call);
        for (String key : new String[]{"paymoney", "payOrderFeeMoney", "payOrderDeductionMoney"}) {
            if (!Json.str(p, key).equals(call.text(key))) {
                throw new Failure("订单金额有误，请重新计算");
            }
        }
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("businessPayOrderId", store.newId());
        o.addProperty("payOrderNo", "CAV" + now + Json.str(o, "businessPayOrderId"));
        o.addProperty("businessId", call.bid());
        o.addProperty("payOrderType", call.number("payOrderType", 0));
        o.addProperty("buyPersonCount", call.number("buyPersonCount", 0));
        o.addProperty("buyTime", call.number("buyTime", 0));
        o.addProperty("payOrderFeeMoney", Json.num(p, "payOrderFeeMoney"));
        o.addProperty("payOrderDeductionMoney", Json.num(p, "payOrderDeductionMoney"));
        o.addProperty("payOrderMoney", Json.str(p, "paymoney"));
        o.addProperty("payOrderStatus", 0);
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        o.addProperty("createUser", call.pid());
        store.insert("payOrder", o);
        if (store.aliPaid) {
            settle(o, Json.str(Org.sessionPerson(store, call), "person_name"));
            return Reply.ok("支付成功").put("status", 1).put("out_trade_no", Json.str(o, "payOrderNo"));
        }
        // Unlike a real Alipay app-pay order string, which carries biz_content, charset, method,
        // sign_type, timestamp, version and a sign, this one has no signature or biz_content:
        // out_trade_no and total_amount are plain top-level parameters, and app_id is a fixed
        // value.
        String order = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + Json.str(o, "payOrderNo")
                + "&total_amount=" + Json.str(o, "payOrderMoney");
        return Reply.ok("下单成功").put("status", 0).put("data", order).put("out_trade_no", Json.str(o, "payOrderNo"));
    }

    /** A paid order: renewal extends the validity and sets the seats, added seats raise them. */
    private void settle(JsonObject o, String personName) {
        String bid = Json.str(o, "businessId");
        JsonObject a = account(bid);
        JsonObject business = Org.business(store, bid);
        o.addProperty("payOrderStatus", 1);
        o.addProperty("updateTime", System.currentTimeMillis());
        long count = Json.num(o, "buyPersonCount");
        if (Json.num(o, "payOrderType") == 1) {
            long from = Math.max(System.currentTimeMillis(), Json.num(a, "validEndDate"));
            a.addProperty("validEndDate", from + Json.num(o, "buyTime") * 365 * DAY);
            business.addProperty("userMaxNumber", count);
            long deduction = Json.num(o, "payOrderDeductionMoney");
            if (deduction > 0) {
                a.addProperty("unallocatedBalance", Json.num(a, "unallocatedBalance") - deduction);
                addDays(bid, "续费抵扣", -deduction, personName);
            }
        } else {
            business.addProperty("userMaxNumber", Json.num(business, "userMaxNumber") + count);
        }
        long points = (long) Double.parseDouble(Json.str(o, "payOrderMoney"));
        a.addProperty("accumulatedPointsBalance", Json.num(a, "accumulatedPointsBalance") + points);
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("businessId", bid);
        row.addProperty("changeType", Json.num(o, "payOrderType") == 1 ? "会员续费" : "人员扩充");
        row.addProperty("changeNumber", "+" + points);
        row.addProperty("accumulatedPointsBalance", Json.str(a, "accumulatedPointsBalance"));
        row.addProperty("insertTime", System.currentTimeMillis());
        store.insert("accountPoints", row);
    }

    // ---- invoices ----

    private double residualAmount(String bid) {
        double paid = 0;
        for (JsonObject o : store.select("payOrder", r -> bid.equals(Json.str(r, "businessId"))
                && Json.num(r, "payOrderStatus") == 1)) {
            paid += Double.parseDouble(Json.str(o, "payOrderMoney"));
        }
        for (JsonObject i : store.select("invoice", r -> bid.equals(Json.str(r, "businessId"))
                && !"3".equals(Json.str(r, "processingStatus")))) {
            paid -= Double.parseDouble(Json.str(i, "invoiceAmount"));
        }
        return paid;
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private Reply residual(Call call) {
        return Reply.ok("查询成功").put("residualAmount", money(residualAmount(call.bid())));
    }

    private static final String[] INVOICE_FIELDS = {"invoiceBusinessName", "taxpayerIdentificationNum",
            "isGeneralTaxpayers", "registrationAdd", "registrationTel", "openingBank", "bankAccount",
            "invoiceAmount", "invoiceContent", "invoiceType", "img", "addresseeName", "addresseeTel",
            "locationProvince", "locationCity", "detailAddress"};

    private Reply saveInvoice(Call call) {
        String bid = call.bid();
        double amount;
        try {
            amount = Double.parseDouble(call.text("invoiceAmount"));
        } catch (NumberFormatException e) {
            throw new Failure("请填写开票金额");
        }
        if (amount <= 0 || amount > residualAmount(bid) + 1e-9) {
            throw new Failure("开票金额不能超过可开票金额" + money(residualAmount(bid)) + "元");
        }
        if (call.text("invoiceBusinessName").isEmpty()) {
            throw new Failure("请填写发票抬头");
        }
        JsonObject i = new JsonObject();
        i.addProperty("invoiceId", store.newId());
        i.addProperty("businessId", bid);
        for (String f : INVOICE_FIELDS) {
            i.addProperty(f, call.text(f));
        }
        i.addProperty("processingStatus", "1");
        i.addProperty("courierCompany", "");
        i.addProperty("courierNum", "");
        i.addProperty("processingContent", "");
        i.addProperty("insertTime", OrderArea.now());
        store.insert("invoice", i);
        return Reply.ok("提交成功");
    }

    private Reply invoices(Call call) {
        String bid = call.bid();
        List<JsonObject> rows = store.select("invoice", r -> bid.equals(Json.str(r, "businessId")));
        Collections.reverse(rows);
        JsonArray data = new JsonArray();
        for (JsonObject r : Paging.byOffset(rows, call)) {
            data.add(r);
        }
        return Reply.ok("查询成功").put("data", data).put("count", rows.size());
    }

    /** invoiceId: the caller's company's invoice, or any for the platform. */
    private JsonObject invoice(Call call) {
        JsonObject i = store.find("invoice", "invoiceId", call.required("invoiceId"));
        if (i == null || !(call.bid().equals(Json.str(i, "businessId")) || "1".equals(call.bid()))) {
            throw new Failure("发票不存在");
        }
        return i;
    }

    private Reply invoiceDetail(Call call) {
        JsonObject i = invoice(call).deepCopy();
        i.addProperty("locationProvinceName", Json.str(store.find("area", "areaId", Json.str(i, "locationProvince")), "areaName"));
        i.addProperty("locationCityName", Json.str(store.find("area", "areaId", Json.str(i, "locationCity")), "areaName"));
        return Reply.ok("查询成功").put("data", i);
    }

    /** invoiceId, processingStatus, courierCompany, courierNum, processingContent: the platform only. */
    private Reply updateInvoice(Call call) {
        if (!"1".equals(call.bid())) {
            throw new Failure("无权处理发票");
        }
        JsonObject i = invoice(call);
        for (String f : new String[]{"processingStatus", "courierCompany", "courierNum", "processingContent"}) {
            i.addProperty(f, call.text(f));
        }
        return Reply.ok("处理成功");
    }
}
