package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The product tab and stock management (ProductSubscribe, FlowSubscribe.getProductStorageList): the
 * company's own library by system and brand, the cloud library (the signed manufacturers'
 * catalogues, OrderArea's "cloudProduct" rows) by brand letter, product lists and searches, stock
 * by brand and location, moving stock between locations and the log of stock changes.
 *
 * <p>Tables (the product, brand, location and stock keys are the workflow area's, the system keys
 * the system-management area's):
 * <ul>
 *   <li>"productManager": product_manager_id, product_manager_name, is_show, business_id,
 *       product_manager_sort, product_manager_image (体系);</li>
 *   <li>"productClassification": product_classification_id, product_classification_name,
 *       product_classification_sort, and optionally business_id (empty = every company's) and
 *       product_manager_id (comma ids of the systems showing it) (品牌; seed.json
 *       productClassifications);</li>
 *   <li>"product": product_id, product_classification_id, product_name, product_offer (model),
 *       product_company (unit), product_price, product_purchase_price, promote_sale (seed.json
 *       products, every company's);</li>
 *   <li>"productPosition": product_position_id, product_position_name (seed.json
 *       productPositions);</li>
 *   <li>"productStock": product_id, product_position_id, business_id, number;</li>
 *   <li>"productChangeLog": id, business_id, product_id, product_position_id, change_type
 *       ("移库出" / "移库入"), before_change, change, after_change, workflow_id,
 *       workflow_description (the reason), receive_person_id, receive_person_name, operate_time
 *       (millis);</li>
 *   <li>"cloudClassification": seed.json cloudClassifications (the cloud brands, szm = first
 *       letter); a cloud product's brand is its classificationId;</li>
 *   <li>"productNew": seed.json productNews, the manufacturers' product news (产品动态): productId
 *       (a cloud product), newProductTimeStr, marketPriceStr, lastMarketPrice, onSaleState,
 *       productPlace, explain, remark.</li>
 * </ul>
 * A company's systems start as seed.json productManagers (copied when its product tab is first
 * read; "productSeeded" marks the company) and its stock as seed.json productStocks (copied when
 * its stock list, product list or search is first read; "stockSeeded").
 */
final class ProductArea {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Store store;
    private final JsonObject seed;

    ProductArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/product/system", this::systems);
        router.session("/upframe/api/product/selProductListByType1", this::searchOwn);
        router.session("/upframe/api/cloudProduct/system", this::cloudBrands);
        router.session("/upframe/api/cloudProduct/selCloudProductListByType", this::cloudProducts);
        router.mo("/mo/version1/cloudproduct/agent/classification/listAll/BusinessId", this::newsBrands);
        router.mo("/mo/version1/cloudproduct/agent/product/new/page", this::news);
        router.session("/upframe/api/finace/productStock/getStockList", this::stockList);
        router.session("/upframe/api/finace/productStock/updateProductNum", this::moveStock);
        router.session("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowList", this::changeLog);
        // The same three calls as the product workflows' area answers them (same tables and
        // replies); one registration of each is enough once both areas are in.
        router.session("/upframe/api/product/getProductType", this::brands);
        router.session("/upframe/api/product/selectProductByLikeifStr", this::ownProducts);
        router.session("/upframe/api/finace/productStock/getProductStorageList", this::positions);
    }

    /** The rows of a table, filled from seed.json's key when the table is empty. */
    List<JsonObject> reference(String table, String seedKey) {
        return Seed.rows(store, seed, table, seedKey);
    }

    /** True once per company and marker table: the first time a company's data is read. */
    private boolean first(String marker, String bid) {
        if (store.find(marker, "business_id", bid) != null) {
            return false;
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("business_id", bid);
        store.insert(marker, mark);
        return true;
    }

    // ---- the company's own library ----

    private List<JsonObject> brandsOf(String bid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : reference("productClassification", "productClassifications")) {
            String owner = Json.str(b, "business_id");
            if ((owner.isEmpty() || owner.equals(bid)) && !"N".equals(Json.str(b, "using_flag"))) {
                out.add(b);
            }
        }
        return out;
    }

    private List<JsonObject> systemsOf(String bid) {
        if (first("productSeeded", bid) && seed.has("productManagers")) {
            List<JsonObject> brands = brandsOf(bid);
            for (JsonElement e : seed.getAsJsonObject("productManagers").getAsJsonArray("systems")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject system = Json.pick(s, "product_manager_name");
                String id = store.newId();
                system.addProperty("product_manager_id", id);
                system.addProperty("business_id", bid);
                system.addProperty("is_show", "Y");
                system.addProperty("product_manager_image", "");
                system.addProperty("product_manager_sort", store.table("productManager").size() + 1);
                store.insert("productManager", system);
                for (JsonObject b : brands) {
                    if (Json.strings(s, "brands").contains(Json.str(b, "product_classification_id"))) {
                        String ids = Json.str(b, "product_manager_id");
                        b.addProperty("product_manager_id", ids.isEmpty() ? id : ids + "," + id);
                    }
                }
            }
        }
        return store.select("productManager", r -> bid.equals(Json.str(r, "business_id")));
    }

    /** The systems, each with the brands it shows (middles), as the product tab reads them. */
    private Reply systems(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : systemsOf(call.bid())) {
            JsonObject item = Json.pick(s, "product_manager_id", "product_manager_name", "product_manager_image");
            item.addProperty("product_manager_remark", "");
            JsonArray middles = new JsonArray();
            for (JsonObject b : brandsOf(call.bid())) {
                if (!Arrays.asList(Json.str(b, "product_manager_id").split(",")).contains(Json.str(s, "product_manager_id"))) {
                    continue;
                }
                JsonObject m = Json.pick(b, "product_classification_id", "product_classification_name", "product_classification_image");
                m.addProperty("product_classification_sort", Json.num(b, "product_classification_sort"));
                m.addProperty("product_manager_middle_id", Json.str(s, "product_manager_id") + "-" + Json.str(b, "product_classification_id"));
                m.addProperty("product_manager_id", Json.str(s, "product_manager_id"));
                m.addProperty("product_manager_name", Json.str(s, "product_manager_name"));
                middles.add(m);
            }
            item.add("middles", middles);
            out.add(item);
        }
        return Reply.ok("查询成功").put("system", out);
    }

    private Reply brands(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : brandsOf(call.bid())) {
            JsonObject o = Json.pick(c, "product_classification_id", "product_classification_name",
                    "product_classification_remark", "product_classification_image");
            o.addProperty("product_classification_sort", Json.num(c, "product_classification_sort"));
            o.addProperty("using_flag", "Y");
            o.addProperty("business_id", call.bid());
            out.add(o);
        }
        return Reply.ok("查询成功").put("ProductClassificationList", out);
    }

    private Reply positions(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject p : reference("productPosition", "productPositions")) {
            out.add(Json.pick(p, "product_position_id", "product_position_name"));
        }
        return Reply.ok("查询成功").put("data", out);
    }

    private String positionName(String id) {
        reference("productPosition", "productPositions");
        return Json.str(store.find("productPosition", "product_position_id", id), "product_position_name");
    }

    /** classification_id ("" = all), likeifStr (name or model), start / pageSize: productList. */
    private List<JsonObject> products(Call call) {
        String brand = call.text("classification_id");
        String text = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : reference("product", "products")) {
            if ((brand.isEmpty() || brand.equals(Json.str(p, "product_classification_id")))
                    && (text.isEmpty() || Json.str(p, "product_name").contains(text)
                    || Json.str(p, "product_offer").contains(text))) {
                rows.add(p);
            }
        }
        return rows;
    }

    /** One product as ProductInfoBean reads it: its brand name, total stock and stock per location. */
    JsonObject productJson(JsonObject p, String bid) {
        JsonObject o = p.deepCopy();
        JsonObject brand = store.find("productClassification", "product_classification_id", Json.str(p, "product_classification_id"));
        o.addProperty("product_classification_name", Json.str(brand, "product_classification_name"));
        o.addProperty("business_id", bid);
        o.addProperty("using_flag", "Y");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray stockList = new JsonArray();
        for (JsonObject s : stock(bid, Json.str(p, "product_id"))) {
            total = total.add(s.get("number").getAsBigDecimal());
            JsonObject row = new JsonObject();
            row.addProperty("product_id", Json.str(p, "product_id"));
            row.addProperty("position_id", Json.str(s, "product_position_id"));
            row.addProperty("position_name", positionName(Json.str(s, "product_position_id")));
            row.addProperty("num", s.get("number").getAsBigDecimal().stripTrailingZeros().toPlainString());
            stockList.add(row);
        }
        o.addProperty("product_number", total);
        o.add("stockList", stockList);
        return o;
    }

    private Reply ownProducts(Call call) {
        seedStock(call.bid());
        List<JsonObject> rows = products(call);
        JsonArray out = new JsonArray();
        for (JsonObject p : Paging.byStart(rows, call)) {
            out.add(productJson(p, call.bid()));
        }
        return Reply.ok("查询成功").put("productList", out).put("count", rows.size());
    }

    /** The product tab's search of the own library, with the stock per location. */
    private Reply searchOwn(Call call) {
        return ownProducts(call);
    }

    // ---- stock ----

    private void seedStock(String bid) {
        if (first("stockSeeded", bid) && seed.has("productStocks")) {
            for (JsonElement e : seed.getAsJsonObject("productStocks").getAsJsonArray("stock")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("business_id", bid);
                store.insert("productStock", row);
            }
        }
    }

    /** The company's stock rows of a product with a quantity (positive or not yet zero). */
    private List<JsonObject> stock(String bid, String productId) {
        return store.select("productStock", s -> bid.equals(Json.str(s, "business_id"))
                && productId.equals(Json.str(s, "product_id")) && s.get("number").getAsBigDecimal().signum() != 0);
    }

    /**
     * page (rows already shown) / limit, classificationId, positionId, keyword: the products in
     * stock, with 库存总数量, 库存数量 (at positionId, or the total) and kucun (per location).
     */
    private Reply stockList(Call call) {
        String bid = call.bid();
        seedStock(bid);
        String brand = call.text("classificationId");
        String position = call.text("positionId");
        String keyword = call.text("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : reference("product", "products")) {
            List<JsonObject> held = stock(bid, Json.str(p, "product_id"));
            if (held.isEmpty() || (!brand.isEmpty() && !brand.equals(Json.str(p, "product_classification_id")))
                    || (!keyword.isEmpty() && !Json.str(p, "product_name").contains(keyword) && !Json.str(p, "product_offer").contains(keyword))) {
                continue;
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal here = BigDecimal.ZERO;
            JsonArray kucun = new JsonArray();
            for (JsonObject s : held) {
                BigDecimal n = s.get("number").getAsBigDecimal();
                total = total.add(n);
                if (position.equals(Json.str(s, "product_position_id"))) {
                    here = n;
                }
                JsonObject k = new JsonObject();
                k.addProperty("product_position_id", Json.str(s, "product_position_id"));
                k.addProperty("position_name", positionName(Json.str(s, "product_position_id")));
                k.addProperty("product_number", n.stripTrailingZeros().toPlainString());
                kucun.add(k);
            }
            if (!position.isEmpty() && here.signum() == 0) {
                continue;
            }
            JsonObject row = Json.pick(p, "product_id", "product_name", "product_offer", "product_company", "promote_sale");
            JsonObject b = store.find("productClassification", "product_classification_id", Json.str(p, "product_classification_id"));
            row.addProperty("product_classification_name", Json.str(b, "product_classification_name"));
            row.addProperty("product_image", "");
            row.addProperty("product_num_cordon", "0");
            row.addProperty("product_purchase_price", Json.str(p, "product_purchase_price"));
            row.addProperty("product_total_price", new BigDecimal(Json.str(p, "product_purchase_price").isEmpty() ? "0"
                    : Json.str(p, "product_purchase_price")).multiply(total).toPlainString());
            row.addProperty("库存总数量", total.stripTrailingZeros().toPlainString());
            row.addProperty("库存数量", (position.isEmpty() ? total : here).stripTrailingZeros().toPlainString());
            row.add("kucun", kucun);
            rows.add(row);
        }
        JsonArray storage = new JsonArray();
        for (JsonObject p : reference("productPosition", "productPositions")) {
            storage.add(Json.str(p, "product_position_name"));
        }
        return Reply.ok("查询成功").put("count", rows.size()).put("storage", storage)
                .put("data", Paging.slice(rows, call.number("page", 0), call.number("limit", 10)));
    }

    /** productId, positionId, newPositionId, num, reason: moves stock to another location. */
    private Reply moveStock(Call call) {
        String bid = call.bid();
        String productId = call.required("productId");
        String from = call.required("positionId");
        String to = call.required("newPositionId");
        BigDecimal num;
        try {
            num = new BigDecimal(call.required("num"));
        } catch (NumberFormatException e) {
            throw new Failure("请输入数量");
        }
        if (from.equals(to)) {
            throw new Failure("请选择其他库位");
        }
        JsonObject source = stockRow(bid, productId, from);
        BigDecimal before = source.get("number").getAsBigDecimal();
        if (num.signum() <= 0 || num.compareTo(before) > 0) {
            throw new Failure("变更数量不能大于当前数量");
        }
        JsonObject target = stockRow(bid, productId, to);
        BigDecimal targetBefore = target.get("number").getAsBigDecimal();
        source.addProperty("number", before.subtract(num));
        target.addProperty("number", targetBefore.add(num));
        JsonObject person = Org.sessionPerson(store, call);
        log(call, productId, from, "移库出", before, num.negate(), person);
        log(call, productId, to, "移库入", targetBefore, num, person);
        return Reply.ok("变更成功");
    }

    private JsonObject stockRow(String bid, String productId, String position) {
        for (JsonObject s : store.table("productStock")) {
            if (bid.equals(Json.str(s, "business_id")) && productId.equals(Json.str(s, "product_id"))
                    && position.equals(Json.str(s, "product_position_id"))) {
                return s;
            }
        }
        if (positionName(position).isEmpty()) {
            throw new Failure("库位不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("product_id", productId);
        row.addProperty("product_position_id", position);
        row.addProperty("business_id", bid);
        row.addProperty("number", 0);
        return store.insert("productStock", row);
    }

    private void log(Call call, String productId, String position, String type, BigDecimal before, BigDecimal change, JsonObject person) {
        JsonObject l = new JsonObject();
        l.addProperty("id", store.newId());
        l.addProperty("business_id", call.bid());
        l.addProperty("product_id", productId);
        l.addProperty("product_position_id", position);
        l.addProperty("change_type", type);
        l.addProperty("before_change", before.stripTrailingZeros().toPlainString());
        l.addProperty("change", change.stripTrailingZeros().toPlainString());
        l.addProperty("after_change", before.add(change).stripTrailingZeros().toPlainString());
        l.addProperty("workflow_id", "");
        l.addProperty("workflow_description", call.text("reason"));
        l.addProperty("receive_person_id", call.pid());
        l.addProperty("receive_person_name", Json.str(person, "person_name"));
        l.addProperty("operate_time", System.currentTimeMillis());
        store.insert("productChangeLog", l);
    }

    /** page (rows already shown) / limit: the company's stock changes, newest first. */
    private Reply changeLog(Call call) {
        String bid = call.bid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : store.select("productChangeLog", r -> bid.equals(Json.str(r, "business_id")))) {
            JsonObject row = l.deepCopy();
            JsonObject p = store.find("product", "product_id", Json.str(l, "product_id"));
            for (String key : new String[]{"product_name", "product_offer", "product_company", "product_purchase_price"}) {
                row.addProperty(key, Json.str(p, key));
            }
            JsonObject b = store.find("productClassification", "product_classification_id", Json.str(p, "product_classification_id"));
            row.addProperty("product_classification_name", Json.str(b, "product_classification_name"));
            row.addProperty("position_name", positionName(Json.str(l, "product_position_id")));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.ok("查询成功").put("data", Paging.slice(rows, call.number("page", 0), call.number("limit", 10)));
    }

    // ---- the cloud library ----

    private List<JsonObject> cloudClassifications() {
        return reference("cloudClassification", "cloudClassifications");
    }

    /** One group per letter A-Z (title), each with the brands whose szm is that letter. */
    private Reply cloudBrands(Call call) {
        List<JsonObject> groups = new ArrayList<>();
        for (char letter : LETTERS.toCharArray()) {
            JsonArray brands = new JsonArray();
            for (JsonObject c : cloudClassifications()) {
                if (Json.str(c, "szm").equalsIgnoreCase(String.valueOf(letter))) {
                    brands.add(c);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", String.valueOf(letter));
            group.add("brand", brands);
            groups.add(group);
        }
        return Reply.ok("查询成功").put("brandlist", groups);
    }

    /** classification_id, likeifStr, start/pageSize over the manufacturers' products. */
    private Reply cloudProducts(Call call) {
        String brand = call.text("classification_id");
        String like = call.text("likeifStr");
        reference("manufacturer", "manufacturers");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : reference("cloudProduct", "cloudProducts")) {
            if ((brand.isEmpty() || brand.equals(Json.str(p, "classificationId")))
                    && (like.isEmpty() || Json.str(p, "name").contains(like) || Json.str(p, "factoryModel").contains(like))) {
                JsonObject row = new JsonObject();
                row.addProperty("product_id", Json.str(p, "productId"));
                row.addProperty("product_name", Json.str(p, "name"));
                row.addProperty("product_offer", Json.str(p, "factoryModel"));
                row.addProperty("product_classification_id", Json.str(p, "classificationId"));
                row.addProperty("product_classification_name", Json.str(p, "classificationName"));
                row.addProperty("product_company", Json.str(p, "productUnit"));
                row.add("product_price", p.get("price"));
                row.addProperty("product_image", Json.str(p, "imageUrl"));
                JsonObject m = store.find("manufacturer", "manufacturerId", Json.str(p, "manufacturerId"));
                row.addProperty("product_factory", Json.str(m, "manufacturerName"));
                rows.add(row);
            }
        }
        return Reply.ok("查询成功").put("productList", Paging.byStart(rows, call));
    }

    // ---- product news (the product host) ----

    /** The cloud brands, as the news tabs: id, name. */
    private Reply newsBrands(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cloudClassifications()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(c, "product_classification_id"));
            o.addProperty("name", Json.str(c, "product_classification_name"));
            out.add(o);
        }
        return Reply.mo(out);
    }

    /** classificationId (absent = all), search (name or model), current / size: newest first. */
    private Reply news(Call call) {
        String brand = call.text("classificationId");
        String search = call.text("search");
        reference("cloudProduct", "cloudProducts");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : reference("productNew", "productNews")) {
            JsonObject p = store.find("cloudProduct", "productId", Json.str(n, "productId"));
            if (p == null || (!brand.isEmpty() && !brand.equals(Json.str(p, "classificationId")))
                    || (!search.isEmpty() && !Json.str(p, "name").contains(search) && !Json.str(p, "factoryModel").contains(search))) {
                continue;
            }
            JsonObject row = Json.pick(n, "newProductTimeStr", "marketPriceStr", "lastMarketPrice", "onSaleState",
                    "productPlace", "explain", "remark");
            row.addProperty("name", Json.str(p, "name"));
            row.addProperty("classificationName", Json.str(p, "classificationName"));
            row.addProperty("factoryModel", Json.str(p, "factoryModel"));
            row.addProperty("productUnit", Json.str(p, "productUnit"));
            row.addProperty("imageUrl", Json.str(p, "imageUrl"));
            rows.add(row);
        }
        rows.sort((a, b) -> Json.str(b, "newProductTimeStr").compareTo(Json.str(a, "newProductTimeStr")));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", Json.GSON.toJsonTree(Paging.byCurrent(rows, call, "size")));
        return Reply.mo(data);
    }
}
