/*
 * Serves the order host's purchase-order calls against the store, filling reference tables from
 * seed.json on first use. orders() seeds sampleOrders once, guarded by a row in "orderSeeded", and
 * every order lookup goes through it, so the first order call after a start or reset creates them.
 * Create and update both run readOrder, which prices each line from the cloudProduct row rather
 * than from the body, sums price times productNumber rounded half-up to two places, and replaces
 * the order's invoice row. Update applies readOrder to a deep copy first, so a rejected body
 * leaves the order untouched. Status moves here only on cancel (to 2), and when the last open
 * delivery of an order at 6 is confirmed (to 7).
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Purchase orders to the manufacturers (OrderSubscribe on the order host, envelope code 911000),
 * and the company's receiving addresses that an order picks (listed by SystemArea).
 *
 * <p>Tables:
 * <ul>
 *   <li>"manufacturer": manufacturerId, manufacturerName (seed.json manufacturers; every company
 *       has signed with each);</li>
 *   <li>"cloudProduct": productId, manufacturerId, name, classificationName, factoryModel,
 *       productUnit, price, imageUrl (seed.json cloudProducts, the manufacturers' catalogues);</li>
 *   <li>"order": the OrderBean fields (id, orderType 2 = placed by the agent through this app,
 *       status 1-7, statusCHN, createUserId = uid of the person of businessId whose name is
 *       createUserName, createTime, note1, freightCharge, customerReceiving*, orderProductList,
 *       invoiceId, totalPrice, payablePrice, customerName/Mobile/BusinessName) plus businessId,
 *       businessName, manufacturerId, manufacturerName, customerReceivingId;</li>
 *   <li>"orderInvoice": the invoiceAgentAddForm of an order, plus id and orderId;</li>
 *   <li>"orderPay": id, orderId and the payment fields the app sends (paymentAmount, paymentTime,
 *       paymentName, paymentSequenceNumber, paymentUserName, paymentCardId, payer, imageUrl,
 *       lastUpdateUserName);</li>
 *   <li>"orderDeliver": id, orderId, logisticsCompany, trackingNumber, createUserName, createTime,
 *       attachInvoice, confirmReceiptTime, confirmReceiptUserName;</li>
 *   <li>"receivingAddress": id, business_id, name, mobile, address (the system-management area's
 *       table; seed.json receivingAddresses are copied for a company when it first lists its
 *       manufacturers).</li>
 * </ul>
 * The manufacturer's own steps (confirming an order: 1 -> 3, confirming the money: 3 -> 5,
 * shipping: 5 -> 6) happen on its side, not in this app; seed.json sampleOrders are orders the
 * seed company placed earlier that have reached such states (copied for it after a start or
 * reset, created by its administrator unless they name createUserName). Here: an order is created at 1; it may be changed or
 * cancelled (-> 2) at 1 or 3 while no payment is recorded; payments are recorded at 3 and later;
 * confirming receipt of every delivery of an order at 6 makes it 7.
 */
final class OrderArea {

    static final String[] STATUS = {"", "待确认", "已取消", "待付款", "待确认收款", "待发货", "待收货", "已收货"};

    private final Store store;
    private final JsonObject seed;

    OrderArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.mo("/mo/v1/customer/agent/sign/list", this::manufacturers);
        router.mo("/mo/version1/cloudproduct/agent/product/page/manufacturerId", this::products);
        router.mo("/mo/v1/order/agent/customer/add", this::createOrder);
        router.mo("/mo/v1/order/agent/update", this::updateOrder);
        router.mo("/mo/v1/order/agent/cancel", this::cancelOrder);
        router.mo("/mo/v1/order/agent/list", this::orderList);
        router.mo("/mo/v1/order/agent/get", this::orderInfo);
        router.mo("/mo/v1/order/pay/agent/list", this::payList);
        router.mo("/mo/v1/order/pay/agent/add", this::addPay);
        router.mo("/mo/v1/order/pay/agent/update", this::updatePay);
        router.mo("/mo/v1/order/deliver/agent/list", this::deliverList);
        router.mo("/mo/v1/order/deliver/agent/confirm/receipt", this::confirmReceipt);
    }

    // ---- reference data ----

    /** The rows of a table, filled from seed.json's key when the table is empty. */
    private List<JsonObject> reference(String table, String seedKey) {
        return Seed.rows(store, seed, table, seedKey);
    }

    private Reply manufacturers(Call call) {
        seedAddresses(call.text("businessId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : reference("manufacturer", "manufacturers")) {
            out.add(Json.pick(m, "manufacturerId", "manufacturerName"));
        }
        return Reply.mo(out);
    }

    private JsonObject manufacturer(String id) {
        reference("manufacturer", "manufacturers");
        JsonObject m = store.find("manufacturer", "manufacturerId", id);
        if (m == null) {
            throw new Failure("未签约该厂家");
        }
        return m;
    }

    /** current / size paging of one manufacturer's products; the rows go under productData. */
    private Reply products(Call call) {
        String manufacturerId = call.required("manufacturerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : reference("cloudProduct", "cloudProducts")) {
            if (manufacturerId.equals(Json.str(p, "manufacturerId"))) {
                rows.add(p);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.addProperty("current", Math.max(1, call.number("current", 1)));
        page.addProperty("size", call.number("size", 10));
        return Reply.mo(page).put("productData", Paging.byCurrent(rows, call, "size"));
    }

    // ---- orders ----

    private List<JsonObject> orders() {
        if (store.table("orderSeeded").isEmpty()) {
            store.insert("orderSeeded", new JsonObject());
            seedOrders();
        }
        return store.table("order");
    }

    /** Copies seed.json sampleOrders (and their deliveries) for the seed company's administrator. */
    private void seedOrders() {
        if (!seed.has("sampleOrders") || store.table("business").isEmpty()) {
            return;
        }
        JsonObject business = store.table("business").get(0);
        String bid = Json.str(business, "business_id");
        JsonObject admin = Org.person(store, Json.str(business, "admin_person_id"));
        for (JsonElement e : seed.getAsJsonArray("sampleOrders")) {
            JsonObject sample = e.getAsJsonObject().deepCopy();
            JsonArray deliveries = sample.has("deliveries") ? sample.remove("deliveries").getAsJsonArray() : new JsonArray();
            JsonObject creator = sample.has("createUserName") ? personNamed(bid, Json.str(sample, "createUserName")) : admin;
            JsonObject o = newOrder(bid, Json.str(business, "businessName"), creator, sample);
            o.addProperty("status", Json.num(sample, "status"));
            o.addProperty("statusCHN", STATUS[(int) Json.num(sample, "status")]);
            for (JsonElement d : deliveries) {
                JsonObject deliver = d.getAsJsonObject().deepCopy();
                deliver.addProperty("id", store.newId());
                deliver.addProperty("orderId", Json.str(o, "id"));
                deliver.addProperty("createTime", now());
                if (!deliver.has("confirmReceiptTime")) {
                    deliver.addProperty("confirmReceiptTime", "");
                }
                store.insert("orderDeliver", deliver);
            }
        }
    }

    private JsonObject order(String id) {
        for (JsonObject o : orders()) {
            if (Json.str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new Failure("订单不存在");
    }

    /** The person of the company whose name the order names (the host gets no session). */
    private JsonObject personNamed(String bid, String name) {
        for (JsonObject p : store.table("person")) {
            if (bid.equals(Json.str(p, "business_id")) && name.equals(Json.str(p, "person_name"))) {
                return p;
            }
        }
        return null;
    }

    private Reply createOrder(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String bid = Json.str(body, "businessId");
        if (bid.isEmpty() || Org.business(store, bid) == null) {
            throw new Failure("缺少参数 businessId");
        }
        orders();
        // The app sends the names SpManager holds; a company's name missing there is its record's.
        String name = Json.str(body, "businessName").isEmpty() ? Json.str(Org.business(store, bid), "businessName") : Json.str(body, "businessName");
        JsonObject o = newOrder(bid, name, personNamed(bid, Json.str(body, "createUserName")), body);
        return Reply.mo(Json.str(o, "id"));
    }

    private JsonObject newOrder(String bid, String businessName, JsonObject creator, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("orderType", 2);
        o.addProperty("status", 1);
        o.addProperty("statusCHN", STATUS[1]);
        o.addProperty("businessId", bid);
        o.addProperty("businessName", businessName);
        o.addProperty("createUserId", creator == null ? "" : uid(creator));
        o.addProperty("createUserName", creator == null ? Json.str(body, "createUserName") : Json.str(creator, "person_name"));
        o.addProperty("createTime", now());
        o.addProperty("customerName", Json.str(o, "createUserName"));
        o.addProperty("customerMobile", creator == null ? "" : Json.str(creator, "mobiletelephone"));
        o.addProperty("customerBusinessName", businessName);
        o.addProperty("freightCharge", 0);
        o.addProperty("invoiceId", "");
        readOrder(body, o);
        return store.insert("order", o);
    }

    /** The fields of a create/update body: manufacturer, products (priced), address, note, invoice. */
    private void readOrder(JsonObject body, JsonObject o) {
        JsonObject m = manufacturer(Json.str(body, "manufacturerId"));
        reference("cloudProduct", "cloudProducts");
        JsonArray products = body.has("orderProductList") && body.get("orderProductList").isJsonArray()
                ? body.getAsJsonArray("orderProductList") : new JsonArray();
        if (products.size() == 0) {
            throw new Failure("请选择产品");
        }
        if (Json.str(body, "customerReceivingName").isEmpty()) {
            throw new Failure("请选择收货信息");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : products) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject p = store.find("cloudProduct", "productId", Json.str(sent, "productId"));
            if (p == null || !Json.str(p, "manufacturerId").equals(Json.str(m, "manufacturerId"))) {
                throw new Failure("产品不属于该厂家：" + Json.str(sent, "name"));
            }
            BigDecimal number = new BigDecimal(Json.str(sent, "productNumber").isEmpty() ? "0" : Json.str(sent, "productNumber"));
            if (number.signum() <= 0) {
                throw new Failure("产品数量须大于0");
            }
            JsonObject line = Json.pick(p, "productId", "name", "classificationName", "factoryModel", "productUnit", "imageUrl");
            line.add("price", p.get("price"));
            line.addProperty("productNumber", number);
            lines.add(line);
            total = total.add(new BigDecimal(Json.str(p, "price")).multiply(number));
        }
        o.addProperty("manufacturerId", Json.str(m, "manufacturerId"));
        o.addProperty("manufacturerName", Json.str(m, "manufacturerName"));
        o.add("orderProductList", lines);
        String price = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        o.addProperty("totalPrice", price);
        o.addProperty("payablePrice", price);
        for (String key : new String[]{"note1", "customerReceivingId", "customerReceivingName",
                "customerReceivingMobile", "customerReceivingAddress"}) {
            o.addProperty(key, Json.str(body, key));
        }
        store.delete("orderInvoice", i -> Json.str(i, "orderId").equals(Json.str(o, "id")));
        o.addProperty("invoiceId", "");
        if (body.has("invoiceAgentAddForm") && body.get("invoiceAgentAddForm").isJsonObject()) {
            JsonObject invoice = body.getAsJsonObject("invoiceAgentAddForm").deepCopy();
            invoice.addProperty("id", store.newId());
            invoice.addProperty("orderId", Json.str(o, "id"));
            store.insert("orderInvoice", invoice);
            o.addProperty("invoiceId", Json.str(invoice, "id"));
        }
    }

    /** Changing and cancelling: only at 1 or 3, and only while no payment is recorded. */
    private void checkChangeable(JsonObject o) {
        long status = Json.num(o, "status");
        if ((status != 1 && status != 3) || !payments(Json.str(o, "id")).isEmpty()) {
            throw new Failure("订单" + Json.str(o, "statusCHN") + "，不能修改或取消");
        }
    }

    private Reply updateOrder(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject o = order(Json.str(body, "orderId"));
        checkChangeable(o);
        JsonObject changed = o.deepCopy();
        readOrder(body, changed);
        for (String key : changed.keySet()) {
            o.add(key, changed.get(key));
        }
        return Reply.mo(Json.str(o, "id"));
    }

    private Reply cancelOrder(Call call) {
        JsonObject o = order(call.required("orderId"));
        checkChangeable(o);
        o.addProperty("status", 2);
        o.addProperty("statusCHN", STATUS[2]);
        return Reply.mo(Json.str(o, "id"));
    }

    /** The company's orders, newest first; status filters, search matches the id or a product. */
    private Reply orderList(Call call) {
        String bid = call.text("businessId");
        String status = call.text("status");
        String search = call.text("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) {
            if (bid.equals(Json.str(o, "businessId"))
                    && (status.isEmpty() || status.equals(Json.str(o, "status")))
                    && (search.isEmpty() || matches(o, search))) {
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", Json.GSON.toJsonTree(Paging.byCurrent(rows, call, "size")));
        return Reply.mo(data);
    }

    private static boolean matches(JsonObject o, String search) {
        if (Json.str(o, "id").contains(search) || Json.str(o, "manufacturerName").contains(search)) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("orderProductList")) {
            if (Json.str(e.getAsJsonObject(), "name").contains(search)) {
                return true;
            }
        }
        return false;
    }

    private Reply orderInfo(Call call) {
        return Reply.mo(order(call.required("id")));
    }

    // ---- payments ----

    private List<JsonObject> payments(String orderId) {
        return store.select("orderPay", p -> orderId.equals(Json.str(p, "orderId")));
    }

    private Reply payList(Call call) {
        return Reply.mo(payments(order(call.required("id")).get("id").getAsString()));
    }

    private static final String[] PAY_FIELDS = {"paymentTime", "paymentName", "paymentSequenceNumber",
            "paymentUserName", "paymentCardId", "payer", "imageUrl", "lastUpdateUserName"};

    private void readPay(JsonObject body, JsonObject p) {
        if (Json.str(body, "payer").isEmpty()) {
            throw new Failure("请输入打款人姓名");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(Json.str(body, "paymentAmount"));
        } catch (NumberFormatException e) {
            throw new Failure("请输入金额");
        }
        p.addProperty("paymentAmount", amount);
        for (String key : PAY_FIELDS) {
            p.addProperty(key, Json.str(body, key));
        }
    }

    private Reply addPay(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject o = order(Json.str(body, "orderId"));
        if (Json.num(o, "status") < 3) {
            throw new Failure("订单" + Json.str(o, "statusCHN") + "，不能添加付款信息");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.newId());
        p.addProperty("orderId", Json.str(o, "id"));
        p.addProperty("paymentId", "");
        readPay(body, p);
        store.insert("orderPay", p);
        return Reply.mo(Json.str(p, "id"));
    }

    private Reply updatePay(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject p = store.find("orderPay", "id", Json.str(body, "id"));
        if (p == null) {
            throw new Failure("付款信息不存在");
        }
        readPay(body, p);
        return Reply.mo(Json.str(p, "id"));
    }

    // ---- deliveries ----

    private Reply deliverList(Call call) {
        String orderId = Json.str(order(call.required("orderId")), "id");
        return Reply.mo(store.select("orderDeliver", d -> orderId.equals(Json.str(d, "orderId"))));
    }

    private Reply confirmReceipt(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject d = store.find("orderDeliver", "id", Json.str(body, "orderDeliverId"));
        if (d == null) {
            throw new Failure("发货信息不存在");
        }
        if (!Json.str(d, "confirmReceiptTime").isEmpty()) {
            throw new Failure("已确认收货");
        }
        d.addProperty("confirmReceiptTime", now());
        d.addProperty("confirmReceiptUserName", Json.str(body, "confirmReceiptUserName"));
        JsonObject o = order(Json.str(d, "orderId"));
        boolean all = store.select("orderDeliver", x -> Json.str(x, "orderId").equals(Json.str(o, "id"))
                && Json.str(x, "confirmReceiptTime").isEmpty()).isEmpty();
        if (all && Json.num(o, "status") == 6) {
            o.addProperty("status", 7);
            o.addProperty("statusCHN", STATUS[7]);
        }
        return Reply.mo(Json.str(d, "id"));
    }

    // ---- receiving addresses ----

    /**
     * Copies seed.json receivingAddresses for a company the first time it lists its manufacturers
     * (opening an order or after-sales form), so that its first order has addresses to pick.
     */
    private void seedAddresses(String bid) {
        if (bid.isEmpty() || store.find("receivingSeeded", "business_id", bid) != null) {
            return;
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("business_id", bid);
        store.insert("receivingSeeded", mark);
        if (seed.has("receivingAddresses")) {
            for (JsonElement e : seed.getAsJsonArray("receivingAddresses")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("id", store.newId());
                a.addProperty("business_id", bid);
                store.insert("receivingAddress", a);
            }
        }
    }

    /** The uid a log-in issues to this person (LoginArea). */
    private static String uid(JsonObject person) {
        String mobile = Json.str(person, "mobiletelephone");
        return (mobile.isEmpty() ? Json.str(person, "user_id") : mobile) + "@" + Json.str(person, "business_id");
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }
}
