package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Company announcements (WorkSubscribe /upframe/api/notice/...) and the manufacturers' notices of
 * the notice host (/mo/v1/company/notice/agent/out/...).
 *
 * <p>Tables:
 * <ul>
 *   <li>"notice": noticeId, business_id, noticeContent, imageUrl (comma paths of UploadArea),
 *       recipientPids (array), unreadPids (recipients who have not opened it; HomeArea counts
 *       them), insert_person_id, insert_time (millis). Publishing also leaves each recipient a
 *       message (HomeArea.addUserMessage, type 2, the push type "announcement");</li>
 *   <li>"manufacturerNotice": id, title, content (HTML), manufacturerName, createTime; filled from
 *       seed.json's manufacturerNotices when first read after a start or reset.</li>
 * </ul>
 * Who sees what: publishing and deleting need authority 20201, whose holders also see every
 * announcement of the company; others see those sent to them or published by them.
 */
final class AnnouncementArea {

    static final String AUTH_PUBLISH = "20201";
    /** HomeArea message type of an announcement (UMShare.pushGo: "announcement" -> 2). */
    static final int MESSAGE_TYPE = 2;

    private final Store store;
    private final JsonObject seed;

    AnnouncementArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/notice/list", this::list);
        router.session("/upframe/api/notice/detail", this::detail);
        router.session("/upframe/api/notice/saveOrUpdate", this::save);
        router.session("/upframe/api/notice/delete", this::delete);
        router.mo("/mo/v1/company/notice/agent/out/page", this::outPage);
        router.mo("/mo/v1/company/notice/agent/out/get", this::outGet);
    }

    private boolean canSee(JsonObject notice, JsonObject viewer) {
        String pid = Json.str(viewer, "person_id");
        return Json.str(viewer, "business_id").equals(Json.str(notice, "business_id"))
                && (WorkLogArea.hasAuth(store, viewer, AUTH_PUBLISH) || pid.equals(Json.str(notice, "insert_person_id"))
                || Json.has(notice, "recipientPids", pid));
    }

    /** list (newest first); start, pageSize, likeifStr. */
    private Reply list(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        String like = call.text("likeifStr");
        List<JsonObject> rows = store.select("notice", n -> canSee(n, viewer)
                && (like.isEmpty() || Json.str(n, "noticeContent").contains(like)));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject n : Paging.byStart(rows, call)) {
            JsonObject item = Json.pick(n, "noticeId", "noticeContent");
            item.addProperty("insertPersonName", Json.str(Org.person(store, Json.str(n, "insert_person_id")), "person_name"));
            item.addProperty("insertTimeStr", WorkLogArea.format("yyyy-MM-dd HH:mm", Json.num(n, "insert_time")));
            item.addProperty("isread", Json.has(n, "unreadPids", call.pid()) ? "N" : "Y");
            list.add(item);
        }
        return Reply.ok("查询成功").put("list", list);
    }

    private JsonObject notice(Call call) {
        JsonObject viewer = Org.sessionPerson(store, call);
        JsonObject n = store.find("notice", "noticeId", call.required("noticeId"));
        if (n == null || !canSee(n, viewer)) {
            throw new Failure("公告不存在");
        }
        return n;
    }

    /** data: content, pictures and who has / has not read it; opening it marks it read. */
    private Reply detail(Call call) {
        JsonObject n = notice(call);
        WorkLogArea.markRead(n, "unreadPids", call.pid());
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        for (String pid : Json.strings(n, "recipientPids")) {
            String name = Json.str(Org.person(store, pid), "person_name");
            (Json.has(n, "unreadPids", pid) ? unread : read).add(name);
        }
        JsonObject data = Json.pick(n, "imageUrl", "noticeContent");
        data.addProperty("readperson", String.join("、", read));
        data.addProperty("notreadperson", String.join("、", unread));
        return Reply.ok("查询成功").put("data", data);
    }

    /** noticeContent, person_ids (comma ids), imageUrl; with noticeId an existing one is changed. */
    private Reply save(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        if (!WorkLogArea.hasAuth(store, person, AUTH_PUBLISH)) {
            throw new Failure("暂无权限");
        }
        List<String> pids = new ArrayList<>();
        for (String id : call.text("person_ids").split(",")) {
            JsonObject p = Org.person(store, id.trim());
            if (p != null && call.bid().equals(Json.str(p, "business_id")) && !pids.contains(id.trim())) {
                pids.add(id.trim());
            }
        }
        if (pids.isEmpty()) {
            throw new Failure("请选择通知人员");
        }
        String content = call.text("noticeContent");
        if (content.isEmpty()) {
            throw new Failure("请编辑通告内容");
        }
        JsonObject n = call.text("noticeId").isEmpty() ? null : notice(call);
        if (n == null) {
            n = new JsonObject();
            n.addProperty("noticeId", store.newId());
            n.addProperty("business_id", call.bid());
            n.addProperty("insert_person_id", call.pid());
            n.addProperty("insert_time", System.currentTimeMillis());
            store.insert("notice", n);
        }
        n.addProperty("noticeContent", content);
        n.addProperty("imageUrl", call.text("imageUrl"));
        n.add("recipientPids", Json.array(pids));
        n.add("unreadPids", Json.array(pids));
        for (String pid : pids) {
            HomeArea.addUserMessage(store, pid, MESSAGE_TYPE, "公司公告", content);
        }
        return Reply.ok("发布成功");
    }

    private Reply delete(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        if (!WorkLogArea.hasAuth(store, person, AUTH_PUBLISH)) {
            throw new Failure("暂无权限");
        }
        JsonObject n = notice(call);
        store.delete("notice", r -> r == n);
        return Reply.ok("删除成功");
    }

    // ---- manufacturers' notices (notice host) ----

    private List<JsonObject> manufacturerNotices() {
        return Seed.rows(store, seed, "manufacturerNotice", "manufacturerNotices");
    }

    /** data.rows; current (from 1), limit, likeifStr (title). */
    private Reply outPage(Call call) {
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : manufacturerNotices()) {
            if (like.isEmpty() || Json.str(n, "title").contains(like)) {
                rows.add(Json.pick(n, "id", "title", "manufacturerName", "createTime"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("rows", Json.GSON.toJsonTree(Paging.byCurrent(rows, call, "limit")));
        data.addProperty("total", rows.size());
        return Reply.mo(data);
    }

    /** data: one notice by id. */
    private Reply outGet(Call call) {
        for (JsonObject n : manufacturerNotices()) {
            if (Json.str(n, "id").equals(call.text("id"))) {
                return Reply.mo(n);
            }
        }
        throw new Failure("公告不存在");
    }
}
