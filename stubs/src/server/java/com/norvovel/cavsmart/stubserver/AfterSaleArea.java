package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After-sales requests to the manufacturers (AftersaleSubscribe on the after-sales host, envelope
 * code 911000). Picture uploads of this host are UploadArea's.
 *
 * <p>Tables:
 * <ul>
 *   <li>"afterSale": id, agentId (company), agentName, manufacturerId, manufacturerName,
 *       contactPerson, contactMobile, createUserName, explain, imageUrl (comma paths),
 *       productList (productName, factoryModel, productUnit, productNumber, productImageUrl),
 *       createTime, agentStatus 1 待处理 / 3 已完结 (agentStatusStr), overUserName, overTime;</li>
 *   <li>"afterSaleMessage": id, afterSaleId, agentId (empty for the manufacturer's messages),
 *       agentName, createUserName, message, messageType (1 text, 2 tracking number, 3 picture
 *       path), createTime;</li>
 *   <li>"logisticsTrace": the carriers' tracking records (seed.json logisticsTraces):
 *       trackingNumber, logisticsCompany, stateStr, list (time, context; newest first). A number
 *       no carrier knows answers an empty trace.</li>
 * </ul>
 * The manufacturers are OrderArea's "manufacturer" rows. A closed request takes no more messages.
 */
final class AfterSaleArea {

    private final Store store;
    private final JsonObject seed;

    AfterSaleArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.mo("/mo/v1/aftersale/agent/add", this::add);
        router.mo("/mo/v1/aftersale/agent/page", this::page);
        router.mo("/mo/v1/aftersale/agent/get", this::get);
        router.mo("/mo/v1/aftersale/agent/message/get", this::messages);
        router.mo("/mo/v1/aftersale/agent/message/agent/add", this::addMessage);
        router.mo("/mo/v1/aftersale/agent/over", this::over);
        router.mo("/mo/v1/aftersale/agent/tracking", this::tracking);
    }

    private JsonObject afterSale(String id) {
        JsonObject a = store.find("afterSale", "id", id);
        if (a == null) {
            throw new Failure("售后不存在");
        }
        return a;
    }

    private Reply add(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String bid = Json.str(body, "agentId");
        if (bid.isEmpty() || Org.business(store, bid) == null) {
            throw new Failure("缺少参数 agentId");
        }
        if (store.table("manufacturer").isEmpty() && seed.has("manufacturers")) {
            for (JsonElement e : seed.getAsJsonArray("manufacturers")) {
                store.insert("manufacturer", e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject m = store.find("manufacturer", "manufacturerId", Json.str(body, "manufacturerId"));
        if (m == null) {
            throw new Failure("未签约该厂家");
        }
        JsonArray products = body.has("productList") && body.get("productList").isJsonArray()
                ? body.getAsJsonArray("productList") : new JsonArray();
        if (products.size() == 0) {
            throw new Failure("请选择产品");
        }
        if (Json.str(body, "explain").isEmpty()) {
            throw new Failure("请添加问题描述");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.addProperty("agentId", bid);
        a.addProperty("agentName", Json.str(body, "agentName").isEmpty()
                ? Json.str(Org.business(store, bid), "businessName") : Json.str(body, "agentName"));
        a.addProperty("manufacturerId", Json.str(m, "manufacturerId"));
        a.addProperty("manufacturerName", Json.str(m, "manufacturerName"));
        for (String key : new String[]{"contactPerson", "contactMobile", "createUserName", "explain", "imageUrl"}) {
            a.addProperty(key, Json.str(body, key));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("productName", Json.str(p, "name"));
            line.addProperty("factoryModel", Json.str(p, "factoryModel"));
            line.addProperty("productUnit", Json.str(p, "productUnit"));
            line.addProperty("productNumber", Json.str(p, "productNumber"));
            line.addProperty("productImageUrl", Json.str(p, "imageUrl"));
            lines.add(line);
        }
        a.add("productList", lines);
        a.addProperty("createTime", OrderArea.now());
        setStatus(a, 1);
        store.insert("afterSale", a);
        return Reply.mo(Json.str(a, "id"));
    }

    private static void setStatus(JsonObject a, int status) {
        a.addProperty("agentStatus", status);
        a.addProperty("agentStatusStr", status == 3 ? "已完结" : "待处理");
    }

    /** The company's requests, newest first; search matches the manufacturer or the problem. */
    private Reply page(Call call) {
        String bid = call.text("agentId");
        String search = call.text("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.select("afterSale", r -> bid.equals(Json.str(r, "agentId")))) {
            if (search.isEmpty() || Json.str(a, "manufacturerName").contains(search) || Json.str(a, "explain").contains(search)) {
                rows.add(Json.pick(a, "id", "agentStatus", "agentStatusStr", "createTime", "createUserName", "manufacturerName"));
            }
        }
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", Json.GSON.toJsonTree(Paging.byCurrent(rows, call, "size")));
        return Reply.mo(data);
    }

    private Reply get(Call call) {
        return Reply.mo(afterSale(call.required("id")));
    }

    private Reply messages(Call call) {
        String id = Json.str(afterSale(call.required("id")), "id");
        return Reply.mo(store.select("afterSaleMessage", m -> id.equals(Json.str(m, "afterSaleId"))));
    }

    private Reply addMessage(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject a = afterSale(Json.str(body, "afterSaleId"));
        if (Json.num(a, "agentStatus") == 3) {
            throw new Failure("售后已结束");
        }
        if (Json.str(body, "message").isEmpty()) {
            throw new Failure("请输入内容");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId());
        m.addProperty("afterSaleId", Json.str(a, "id"));
        m.addProperty("agentId", Json.str(a, "agentId"));
        for (String key : new String[]{"agentName", "createUserName", "message"}) {
            m.addProperty(key, Json.str(body, key));
        }
        m.addProperty("messageType", Json.num(body, "messageType"));
        m.addProperty("createTime", OrderArea.now());
        store.insert("afterSaleMessage", m);
        return Reply.mo(Json.str(m, "id"));
    }

    private Reply over(Call call) {
        JsonObject a = afterSale(call.required("id"));
        setStatus(a, 3);
        a.addProperty("overUserName", call.text("name"));
        a.addProperty("overTime", OrderArea.now());
        return Reply.mo(Json.str(a, "id"));
    }

    /** trackingNumber: the carrier's record of it. */
    private Reply tracking(Call call) {
        String number = call.required("trackingNumber");
        List<JsonObject> traces = store.table("logisticsTrace");
        if (traces.isEmpty() && seed.has("logisticsTraces")) {
            for (JsonElement e : seed.getAsJsonArray("logisticsTraces")) {
                traces.add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject t = store.find("logisticsTrace", "trackingNumber", number);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("trackingNumber", number);
            t.addProperty("logisticsCompany", "");
            t.addProperty("stateStr", "暂无物流信息");
            t.add("list", new JsonArray());
        }
        return Reply.mo(t);
    }
}
