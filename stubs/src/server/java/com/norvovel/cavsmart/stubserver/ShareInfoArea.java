package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared information (WorkSubscribe /upframe/api/sharedinfo/...): sets of files, texts or a table.
 * The app only reads, deletes and edits them (they are published elsewhere), so the sets start
 * from seed.json's sharedInfoSets (their files served as one-page PDFs at their paths), given to the seed company (the first business) when first read
 * after a start or reset.
 *
 * <p>Tables:
 * <ul>
 *   <li>"sharedinfoSet": sharedinfoSetId, business_id, sharedinfoName, sharedinfoSetType
 *       (file / text / table), sharedinfoSetSort, heads (table sets: [{fieldName,
 *       customFieldName, fieldType, fieldSort}]);</li>
 *   <li>"sharedinfoFile": sharedinfoFileId, sharedinfoSetId, fileTitle, fileName, filePath,
 *       create_person_id, create_time, readPids;</li>
 *   <li>"sharedinfoText": sharedinfoTextId, sharedinfoSetId, title, content, update_person_id,
 *       update_time, readPids;</li>
 *   <li>"sharedinfoRow": sharedinfoCustomtableDataId, sharedinfoSetId, values ({fieldName:
 *       value}), update_person_id, update_time.</li>
 * </ul>
 * Deleting (usingFlag N) removes the record. Authorities: 19 adds a table row, 20 edits one, 21
 * deletes files, texts and rows.
 */
final class ShareInfoArea {

    static final String AUTH_ADD = "19";
    static final String AUTH_EDIT = "20";
    static final String AUTH_DELETE = "21";

    private final Store store;
    private final JsonObject seed;

    ShareInfoArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        // The seed's files, which the company put up from its PC client: one-page PDFs naming them.
        for (JsonElement set : seed.has("sharedInfoSets") ? seed.getAsJsonArray("sharedInfoSets") : new JsonArray()) {
            for (JsonElement file : set.getAsJsonObject().has("files") ? set.getAsJsonObject().getAsJsonArray("files") : new JsonArray()) {
                String path = Json.str(file.getAsJsonObject(), "filePath");
                router.raw(path, call -> Reply.bytes(200, "application/pdf", ProgrammeArea.onePagePdf("Shared file " + path)));
            }
        }
        String base = "/upframe/api/sharedinfo/";
        router.session(base + "selSharedinfoList", this::sets);
        router.session(base + "getSharedInfoFileList", this::files);
        router.session(base + "updateRead", this::readFile);
        router.session(base + "deleteSharedInfoFileByFileId", this::deleteFile);
        router.session(base + "selectSharedinfoTextList", this::texts);
        router.session(base + "selectSharedinfoText", this::readText);
        router.session(base + "saveOrUpdateSharedinfoText", this::deleteText);
        router.session(base + "selTableHead", this::heads);
        router.session(base + "tableList", this::rows);
        router.session(base + "selTableContentByCondition", this::row);
        router.session(base + "saveOrUpdateTableCenter", this::saveRow);
        router.session(base + "selSearchList", this::search);
    }

    /** The company's sets, sorted; the seed company gets seed.json's sets on first read. */
    private List<JsonObject> companySets(String bid) {
        if (store.table("sharedinfoSet").isEmpty() && seed.has("sharedInfoSets") && !store.table("business").isEmpty()) {
            JsonObject business = store.table("business").get(0);
            String admin = Json.str(business, "admin_person_id");
            long now = System.currentTimeMillis();
            for (JsonElement e : seed.getAsJsonArray("sharedInfoSets")) {
                JsonObject spec = e.getAsJsonObject();
                JsonObject set = Json.pick(spec, "sharedinfoName", "sharedinfoSetType", "sharedinfoSetSort");
                String setId = store.newId();
                set.addProperty("sharedinfoSetId", setId);
                set.addProperty("business_id", Json.str(business, "business_id"));
                set.add("heads", spec.has("heads") ? spec.get("heads").deepCopy() : new JsonArray());
                store.insert("sharedinfoSet", set);
                for (JsonElement f : array(spec, "files")) {
                    JsonObject file = f.getAsJsonObject().deepCopy();
                    file.addProperty("sharedinfoFileId", store.newId());
                    file.addProperty("sharedinfoSetId", setId);
                    file.addProperty("create_person_id", admin);
                    file.addProperty("create_time", now);
                    file.add("readPids", new JsonArray());
                    store.insert("sharedinfoFile", file);
                }
                for (JsonElement t : array(spec, "texts")) {
                    JsonObject text = t.getAsJsonObject().deepCopy();
                    text.addProperty("sharedinfoTextId", store.newId());
                    text.addProperty("sharedinfoSetId", setId);
                    text.addProperty("update_person_id", admin);
                    text.addProperty("update_time", now);
                    text.add("readPids", new JsonArray());
                    store.insert("sharedinfoText", text);
                }
                for (JsonElement r : array(spec, "rows")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("sharedinfoCustomtableDataId", store.newId());
                    row.addProperty("sharedinfoSetId", setId);
                    row.add("values", r.getAsJsonObject().deepCopy());
                    row.addProperty("update_person_id", admin);
                    row.addProperty("update_time", now);
                    store.insert("sharedinfoRow", row);
                }
            }
        }
        List<JsonObject> sets = store.select("sharedinfoSet", s -> bid.equals(Json.str(s, "business_id")));
        sets.sort((a, b) -> Long.compare(Json.num(a, "sharedinfoSetSort"), Json.num(b, "sharedinfoSetSort")));
        return sets;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject set(Call call, String type) {
        String id = call.required("sharedinfoSetId");
        for (JsonObject s : companySets(call.bid())) {
            if (id.equals(Json.str(s, "sharedinfoSetId")) && type.equals(Json.str(s, "sharedinfoSetType"))) {
                return s;
            }
        }
        throw new Failure("共享信息不存在");
    }

    private List<JsonObject> inSet(String table, JsonObject set) {
        String id = Json.str(set, "sharedinfoSetId");
        return store.select(table, r -> id.equals(Json.str(r, "sharedinfoSetId")));
    }

    private void requireAuth(Call call, String authority) {
        if (!WorkLogArea.hasAuth(store, Org.sessionPerson(store, call), authority)) {
            throw new Failure("暂无权限");
        }
    }

    private String personName(JsonObject row, String key) {
        return Json.str(Org.person(store, Json.str(row, key)), "person_name");
    }

    private static String time(JsonObject row, String key) {
        return WorkLogArea.format("yyyy-MM-dd HH:mm", Json.num(row, key));
    }

    private static boolean matches(String like, JsonObject row, String... keys) {
        if (like.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (Json.str(row, key).contains(like)) {
                return true;
            }
        }
        return false;
    }

    /** ssList: the sets with the caller's unread files or texts. */
    private Reply sets(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject s : companySets(call.bid())) {
            JsonObject item = Json.pick(s, "sharedinfoSetId", "sharedinfoName", "sharedinfoSetType");
            item.addProperty("businessId", Json.str(s, "business_id"));
            item.addProperty("sharedinfoSetSort", Json.num(s, "sharedinfoSetSort"));
            item.addProperty("usingFlag", "Y");
            int unread = 0;
            for (JsonObject r : inSet("file".equals(Json.str(s, "sharedinfoSetType")) ? "sharedinfoFile" : "sharedinfoText", s)) {
                unread += Json.has(r, "readPids", call.pid()) ? 0 : 1;
            }
            item.addProperty("notReadCount", "table".equals(Json.str(s, "sharedinfoSetType")) ? 0 : unread);
            list.add(item);
        }
        return Reply.ok("查询成功").put("ssList", list);
    }

    // ---- files ----

    private JsonObject fileJson(JsonObject f, String pid) {
        JsonObject item = Json.pick(f, "sharedinfoFileId", "sharedinfoSetId", "fileTitle");
        item.addProperty("createTimeStr", time(f, "create_time"));
        item.addProperty("createUserName", personName(f, "create_person_id"));
        item.addProperty("isread", Json.has(f, "readPids", pid) ? "Y" : "N");
        item.add("sharedInfoFileDetailBean", Json.pick(f, "fileName", "filePath"));
        return item;
    }

    /** data; sharedinfoSetId, likeifStr (title), start, pageSize. */
    private Reply files(Call call) {
        String like = call.text("likeifStr");
        JsonArray data = new JsonArray();
        List<JsonObject> rows = inSet("sharedinfoFile", set(call, "file"));
        rows.removeIf(f -> !matches(like, f, "fileTitle", "fileName"));
        for (JsonObject f : Paging.byStart(rows, call)) {
            data.add(fileJson(f, call.pid()));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private JsonObject file(Call call) {
        JsonObject set = set(call, "file");
        JsonObject f = store.find("sharedinfoFile", "sharedinfoFileId", call.required("sharedinfoFileId"));
        if (f == null || !Json.str(set, "sharedinfoSetId").equals(Json.str(f, "sharedinfoSetId"))) {
            throw new Failure("文件不存在");
        }
        return f;
    }

    private Reply readFile(Call call) {
        JsonObject f = file(call);
        if (!Json.has(f, "readPids", call.pid())) {
            f.getAsJsonArray("readPids").add(call.pid());
        }
        return Reply.ok("操作成功");
    }

    private Reply deleteFile(Call call) {
        requireAuth(call, AUTH_DELETE);
        JsonObject f = file(call);
        store.delete("sharedinfoFile", r -> r == f);
        return Reply.ok("删除成功");
    }

    // ---- texts ----

    private JsonObject textJson(JsonObject t, String pid) {
        JsonObject item = Json.pick(t, "sharedinfoTextId", "sharedinfoSetId", "title", "content");
        item.addProperty("updatePersonName", personName(t, "update_person_id"));
        item.addProperty("updateTimeStr", time(t, "update_time"));
        item.addProperty("updateTime", time(t, "update_time"));
        item.addProperty("isread", Json.has(t, "readPids", pid) ? "Y" : "N");
        return item;
    }

    /** data; sharedinfoSetId, likeifStr (title or content), start, pageSize. */
    private Reply texts(Call call) {
        String like = call.text("likeifStr");
        List<JsonObject> rows = inSet("sharedinfoText", set(call, "text"));
        rows.removeIf(t -> !matches(like, t, "title", "content"));
        JsonArray data = new JsonArray();
        for (JsonObject t : Paging.byStart(rows, call)) {
            data.add(textJson(t, call.pid()));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private JsonObject text(Call call) {
        JsonObject set = set(call, "text");
        JsonObject t = store.find("sharedinfoText", "sharedinfoTextId", call.required("sharedinfoTextId"));
        if (t == null || !Json.str(set, "sharedinfoSetId").equals(Json.str(t, "sharedinfoSetId"))) {
            throw new Failure("内容不存在");
        }
        return t;
    }

    /** One text (data), marked read for the caller. */
    private Reply readText(Call call) {
        JsonObject t = text(call);
        if (!Json.has(t, "readPids", call.pid())) {
            t.getAsJsonArray("readPids").add(call.pid());
        }
        return Reply.ok("查询成功").put("data", textJson(t, call.pid()));
    }

    /** usingFlag N deletes the text; the app sends nothing else here. */
    private Reply deleteText(Call call) {
        JsonObject t = text(call);
        if (!"N".equals(call.text("usingFlag"))) {
            throw new Failure("不支持的操作");
        }
        requireAuth(call, AUTH_DELETE);
        store.delete("sharedinfoText", r -> r == t);
        return Reply.ok("删除成功");
    }

    // ---- table ----

    private static List<JsonObject> heads(JsonObject set) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(set, "heads")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** headList of the table set. */
    private Reply heads(Call call) {
        JsonObject set = set(call, "table");
        JsonArray list = new JsonArray();
        for (JsonObject h : heads(set)) {
            JsonObject item = Json.pick(h, "fieldName", "customFieldName", "fieldType");
            item.addProperty("fieldSort", Json.num(h, "fieldSort"));
            item.addProperty("sharedinfoSetId", Json.str(set, "sharedinfoSetId"));
            item.addProperty("businessId", Json.str(set, "business_id"));
            item.addProperty("customtableSetId", Json.str(set, "sharedinfoSetId"));
            item.addProperty("tableListShow", "Y");
            list.add(item);
        }
        return Reply.ok("查询成功").put("headList", list);
    }

    private JsonObject rowJson(JsonObject set, JsonObject r) {
        JsonObject item = new JsonObject();
        item.addProperty("thisSharedinfoSetId", Json.str(set, "sharedinfoSetId"));
        item.addProperty("thisSharedinfoCustomtableDataId", Json.str(r, "sharedinfoCustomtableDataId"));
        item.addProperty("updatePersonName", personName(r, "update_person_id"));
        item.addProperty("updateTimeStr", time(r, "update_time"));
        JsonArray values = new JsonArray();
        for (JsonObject h : heads(set)) {
            JsonObject v = new JsonObject();
            v.addProperty("thisId", Json.str(h, "fieldName"));
            v.addProperty("thisKey", Json.str(h, "customFieldName"));
            v.addProperty("thisValue", Json.str(r.getAsJsonObject("values"), Json.str(h, "fieldName")));
            values.add(v);
        }
        item.add("thisValList", values);
        return item;
    }

    private static boolean rowMatches(String like, JsonObject r) {
        if (like.isEmpty()) {
            return true;
        }
        for (String key : r.getAsJsonObject("values").keySet()) {
            if (Json.str(r.getAsJsonObject("values"), key).contains(like)) {
                return true;
            }
        }
        return false;
    }

    /** dataList, newest change first; sharedinfoSetId, likeifStr (any value), start, pageSize. */
    private Reply rows(Call call) {
        JsonObject set = set(call, "table");
        String like = call.text("likeifStr");
        List<JsonObject> rows = newestFirst(inSet("sharedinfoRow", set));
        rows.removeIf(r -> !rowMatches(like, r));
        JsonArray list = new JsonArray();
        for (JsonObject r : Paging.byStart(rows, call)) {
            list.add(rowJson(set, r));
        }
        return Reply.ok("查询成功").put("dataList", list);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> {
            int c = Long.compare(Json.num(b, "update_time"), Json.num(a, "update_time"));
            return c != 0 ? c : Long.compare(Json.num(b, "sharedinfoCustomtableDataId"), Json.num(a, "sharedinfoCustomtableDataId"));
        });
        return rows;
    }

    private JsonObject tableRow(Call call, JsonObject set) {
        JsonObject r = store.find("sharedinfoRow", "sharedinfoCustomtableDataId", call.required("sharedinfoCustomtableDataId"));
        if (r == null || !Json.str(set, "sharedinfoSetId").equals(Json.str(r, "sharedinfoSetId"))) {
            throw new Failure("数据不存在");
        }
        return r;
    }

    /** data: one row as in tableList. */
    private Reply row(Call call) {
        JsonObject set = set(call, "table");
        return Reply.ok("查询成功").put("data", rowJson(set, tableRow(call, set)));
    }

    /**
     * usingFlag N deletes the row (authority 21); Y with tableDataJson [{thisId, thisValue}] edits
     * the row of sharedinfoCustomtableDataId (20) or, without it, adds one (19). A row needs a value.
     * thisId is a head's fieldName, or its customFieldName when the edit comes from a search hit.
     */
    private Reply saveRow(Call call) {
        JsonObject set = set(call, "table");
        if ("N".equals(call.text("usingFlag"))) {
            requireAuth(call, AUTH_DELETE);
            JsonObject r = tableRow(call, set);
            store.delete("sharedinfoRow", x -> x == r);
            return Reply.ok("删除成功");
        }
        boolean edit = !call.text("sharedinfoCustomtableDataId").isEmpty();
        requireAuth(call, edit ? AUTH_EDIT : AUTH_ADD);
        JsonObject values = new JsonObject();
        boolean any = false;
        List<String> fields = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        for (JsonObject h : heads(set)) {
            fields.add(Json.str(h, "fieldName"));
            columns.add(Json.str(h, "customFieldName"));
        }
        for (JsonElement e : JsonParser.parseString(call.required("tableDataJson")).getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            int column = columns.indexOf(Json.str(v, "thisId"));
            String field = column < 0 ? Json.str(v, "thisId") : fields.get(column);
            if (fields.contains(field)) {
                values.addProperty(field, Json.str(v, "thisValue").trim());
                any |= !Json.str(v, "thisValue").trim().isEmpty();
            }
        }
        if (!any) {
            throw new Failure("请至少填写一项内容");
        }
        JsonObject r = edit ? tableRow(call, set) : new JsonObject();
        if (!edit) {
            r.addProperty("sharedinfoCustomtableDataId", store.newId());
            r.addProperty("sharedinfoSetId", Json.str(set, "sharedinfoSetId"));
            store.insert("sharedinfoRow", r);
        }
        r.add("values", values);
        r.addProperty("update_person_id", call.pid());
        r.addProperty("update_time", System.currentTimeMillis());
        return Reply.ok(edit ? "修改成功" : "添加成功");
    }

    // ---- search ----

    /**
     * textList, fileList, tableList: per set, its entries holding search (all when empty). A table's
     * heads and rows are named by column (customFieldName), which the screen shows as the labels.
     */
    private Reply search(Call call) {
        String like = call.text("search");
        JsonArray texts = new JsonArray();
        JsonArray files = new JsonArray();
        JsonArray tables = new JsonArray();
        for (JsonObject s : companySets(call.bid())) {
            JsonObject sub = Json.pick(s, "sharedinfoSetId", "sharedinfoName", "sharedinfoSetType");
            JsonArray hits = new JsonArray();
            String type = Json.str(s, "sharedinfoSetType");
            if ("file".equals(type)) {
                for (JsonObject f : inSet("sharedinfoFile", s)) {
                    if (matches(like, f, "fileTitle", "fileName")) {
                        JsonObject item = Json.pick(f, "sharedinfoFileId", "fileName", "filePath", "fileTitle");
                        item.addProperty("createTime", time(f, "create_time"));
                        item.addProperty("createPersonName", personName(f, "create_person_id"));
                        hits.add(item);
                    }
                }
                sub.add("fileList", hits);
            } else if ("text".equals(type)) {
                for (JsonObject t : inSet("sharedinfoText", s)) {
                    if (matches(like, t, "title", "content")) {
                        JsonObject item = Json.pick(t, "sharedinfoTextId", "title");
                        item.addProperty("updatePersonName", personName(t, "update_person_id"));
                        item.addProperty("updateTime", time(t, "update_time"));
                        hits.add(item);
                    }
                }
                sub.add("textList", hits);
            } else {
                JsonArray head = new JsonArray();
                for (JsonObject h : heads(s)) {
                    JsonObject item = Json.pick(h, "fieldType", "customFieldName");
                    item.addProperty("fieldName", Json.str(h, "customFieldName"));
                    item.addProperty("customtableSetId", Json.str(s, "sharedinfoSetId"));
                    head.add(item);
                }
                sub.addProperty("tableHeadJson", Json.GSON.toJson(head));
                for (JsonObject r : newestFirst(inSet("sharedinfoRow", s))) {
                    if (rowMatches(like, r)) {
                        JsonObject item = new JsonObject();
                        for (JsonObject h : heads(s)) {
                            item.addProperty(Json.str(h, "customFieldName"), Json.str(r.getAsJsonObject("values"), Json.str(h, "fieldName")));
                        }
                        item.addProperty("sharedinfoCustomtableDataId", Json.str(r, "sharedinfoCustomtableDataId"));
                        item.addProperty("updatePersonName", personName(r, "update_person_id"));
                        item.addProperty("updateTime", time(r, "update_time"));
                        hits.add(item);
                    }
                }
                sub.add("tableList", hits);
            }
            if (hits.size() > 0) {
                ("file".equals(type) ? files : "text".equals(type) ? texts : tables).add(sub);
            }
        }
        return Reply.ok("查询成功").put("textList", texts).put("fileList", files).put("tableList", tables);
    }
}
