package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The product tab (ProductSubscribe): the company's own product library by system and brand, the
 * cloud library (the signed manufacturers' catalogues, OrderArea's "cloudProduct" rows) by brand
 * letter, and the product lists and searches of both.
 *
 * <p>Tables:
 * <ul>
 *   <li>"productSystem": product_manager_id, business_id, product_manager_name,
 *       product_manager_remark, product_manager_image (系统);</li>
 *   <li>"productClassification": product_classification_id, business_id,
 *       product_classification_name, szm (first letter), product_classification_image,
 *       product_classification_sort, using_flag (品牌);</li>
 *   <li>"productManagerMiddle": product_manager_middle_id, business_id, product_manager_id,
 *       product_classification_id (a brand shown under a system);</li>
 *   <li>"product": the ProductInfoBean fields (product_id, business_id, product_name,
 *       product_offer = model, product_classification_id, product_manager_id, product_company =
 *       unit, product_price, product_purchase_price, product_place, product_explain,
 *       product_image, using_flag);</li>
 *   <li>"productStock": id, business_id, product_id, position_id, position_name, num (stock of a
 *       product at a storage location, shown as the product's stockList);</li>
 * </ul>
 * A company's library starts as seed.json productLibrary (copied for it when first read; a
 * marker row in "productSeeded" names the company). Cloud brands come from seed.json
 * cloudClassifications ("cloudClassification"); a cloud product's brand is its classificationId.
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
        router.session("/upframe/api/cloudProduct/system", this::cloudBrands);
        router.session("/upframe/api/product/selectProductByLikeifStr", this::ownProducts);
        router.session("/upframe/api/product/selProductListByType1", this::ownProducts);
        router.session("/upframe/api/cloudProduct/selCloudProductListByType", this::cloudProducts);
    }

    // ---- the company's own library ----

    /** Copies seed.json productLibrary for the company the first time its library is read. */
    private void library(String bid) {
        if (store.find("productSeeded", "business_id", bid) != null) {
            return;
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("business_id", bid);
        store.insert("productSeeded", mark);
        if (!seed.has("productLibrary")) {
            return;
        }
        JsonObject lib = seed.getAsJsonObject("productLibrary");
        for (JsonElement e : lib.getAsJsonArray("systems")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject system = Json.pick(s, "product_manager_name", "product_manager_remark");
            system.addProperty("product_manager_id", store.newId());
            system.addProperty("business_id", bid);
            system.addProperty("product_manager_image", "");
            store.insert("productSystem", system);
            for (String brandName : Json.strings(s, "brands")) {
                JsonObject brand = brand(bid, brandName);
                JsonObject middle = new JsonObject();
                middle.addProperty("product_manager_middle_id", store.newId());
                middle.addProperty("business_id", bid);
                middle.addProperty("product_manager_id", Json.str(system, "product_manager_id"));
                middle.addProperty("product_classification_id", Json.str(brand, "product_classification_id"));
                store.insert("productManagerMiddle", middle);
            }
        }
        for (JsonElement e : lib.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray stock = p.has("stock") ? p.remove("stock").getAsJsonArray() : new JsonArray();
            String system = Json.str(p, "system");
            p.remove("system");
            p.addProperty("product_id", store.newId());
            p.addProperty("business_id", bid);
            p.addProperty("product_classification_id", Json.str(brand(bid, Json.str(p, "brand")), "product_classification_id"));
            p.remove("brand");
            for (JsonObject s : store.select("productSystem", r -> bid.equals(Json.str(r, "business_id")))) {
                if (system.equals(Json.str(s, "product_manager_name"))) {
                    p.addProperty("product_manager_id", Json.str(s, "product_manager_id"));
                }
            }
            p.addProperty("using_flag", "Y");
            store.insert("product", p);
            for (JsonElement st : stock) {
                JsonObject row = st.getAsJsonObject().deepCopy();
                row.addProperty("id", store.newId());
                row.addProperty("business_id", bid);
                row.addProperty("product_id", Json.str(p, "product_id"));
                row.addProperty("position_id", positionId(bid, Json.str(row, "position_name")));
                store.insert("productStock", row);
            }
        }
    }

    /** The company's brand of that name, added when it has none. */
    private JsonObject brand(String bid, String name) {
        for (JsonObject b : store.table("productClassification")) {
            if (bid.equals(Json.str(b, "business_id")) && name.equals(Json.str(b, "product_classification_name"))) {
                return b;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("product_classification_id", store.newId());
        b.addProperty("business_id", bid);
        b.addProperty("product_classification_name", name);
        b.addProperty("szm", "");
        b.addProperty("product_classification_image", "");
        b.addProperty("product_classification_sort", store.table("productClassification").size() + 1);
        b.addProperty("using_flag", "Y");
        return store.insert("productClassification", b);
    }

    /** The id of the company's storage location of that name (shared by all its stock rows). */
    private String positionId(String bid, String name) {
        for (JsonObject s : store.table("productStock")) {
            if (bid.equals(Json.str(s, "business_id")) && name.equals(Json.str(s, "position_name"))) {
                return Json.str(s, "position_id");
            }
        }
        return store.newId();
    }

    private Reply systems(Call call) {
        String bid = call.bid();
        library(bid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.select("productSystem", r -> bid.equals(Json.str(r, "business_id")))) {
            JsonObject item = s.deepCopy();
            JsonArray middles = new JsonArray();
            for (JsonObject m : store.select("productManagerMiddle",
                    r -> Json.str(r, "product_manager_id").equals(Json.str(s, "product_manager_id")))) {
                JsonObject b = store.find("productClassification", "product_classification_id", Json.str(m, "product_classification_id"));
                if (b == null || "N".equals(Json.str(b, "using_flag"))) {
                    continue;
                }
                JsonObject middle = Json.pick(b, "product_classification_id", "product_classification_name",
                        "product_classification_image");
                middle.add("product_classification_sort", b.get("product_classification_sort"));
                middle.addProperty("product_manager_middle_id", Json.str(m, "product_manager_middle_id"));
                for (String key : new String[]{"product_manager_id", "product_manager_name", "product_manager_image", "product_manager_remark"}) {
                    middle.addProperty(key, Json.str(s, key));
                }
                middles.add(middle);
            }
            item.add("middles", middles);
            out.add(item);
        }
        return Reply.ok("查询成功").put("system", out);
    }

    /**
     * classification_id, product_manager_id, likeifStr (name or model), start/pageSize: the
     * company's products with their stock per location.
     */
    private Reply ownProducts(Call call) {
        String bid = call.bid();
        library(bid);
        String brand = call.text("classification_id");
        String system = call.text("product_manager_id");
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.select("product", r -> bid.equals(Json.str(r, "business_id")))) {
            if ((brand.isEmpty() || brand.equals(Json.str(p, "product_classification_id")))
                    && (system.isEmpty() || system.equals(Json.str(p, "product_manager_id")))
                    && (like.isEmpty() || Json.str(p, "product_name").contains(like) || Json.str(p, "product_offer").contains(like))) {
                JsonObject row = p.deepCopy();
                JsonObject b = store.find("productClassification", "product_classification_id", Json.str(p, "product_classification_id"));
                row.addProperty("product_classification_name", Json.str(b, "product_classification_name"));
                row.add("stockList", Json.GSON.toJsonTree(stock(Json.str(p, "product_id"))));
                rows.add(row);
            }
        }
        return Reply.ok("查询成功").put("productList", Paging.byStart(rows, call));
    }

    List<JsonObject> stock(String productId) {
        return store.select("productStock", s -> productId.equals(Json.str(s, "product_id")));
    }

    // ---- the cloud library ----

    private List<JsonObject> cloudClassifications() {
        List<JsonObject> rows = store.table("cloudClassification");
        if (rows.isEmpty() && seed.has("cloudClassifications")) {
            for (JsonElement e : seed.getAsJsonArray("cloudClassifications")) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return rows;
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
        cloudClassifications();
        String brand = call.text("classification_id");
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.table("cloudProduct").isEmpty() ? seedCloudProducts() : store.table("cloudProduct")) {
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

    /** OrderArea's catalogue tables, filled from seed.json as it fills them. */
    private List<JsonObject> seedCloudProducts() {
        for (String[] t : new String[][]{{"cloudProduct", "cloudProducts"}, {"manufacturer", "manufacturers"}}) {
            if (store.table(t[0]).isEmpty() && seed.has(t[1])) {
                for (JsonElement e : seed.getAsJsonArray(t[1])) {
                    store.insert(t[0], e.getAsJsonObject().deepCopy());
                }
            }
        }
        return store.table("cloudProduct");
    }
}
