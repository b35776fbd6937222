package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * The user centre (UserSubscibe): avatar, phone number, switching company, feedback and help videos.
 *
 * <p>Tables:
 * <ul>
 *   <li>"branch": id, head_business_id, branch_business_id. seed.json's "branchCompanies" become
 *       branches of a company the first time its administrator lists his companies; the
 *       administrator is then a person of each branch too (same name, mobile and password, post
 *       管理员 with every authority), and crmReLogin (business_id) issues a session of the person
 *       with the caller's mobile in that company, as the log-in does (expire 1 until a test sets the
 *       merchant paid);</li>
 *   <li>"opinionFeedback": id, business_id, person_id, description, image (comma paths), mobile,
 *       create_time, replyList [{content, person_name, create_time}];</li>
 *   <li>"usehelp": seed.json's "usehelp" rows (filled when first read); their video paths are
 *       answered as addresses on this server.</li>
 * </ul>
 * The avatar is the person's "pic"; the phone number is the person's "mobiletelephone". The
 * picture an invitation shares (/upload/img/cav.png under the OSS address) is a plain square.
 */
final class UserArea {

    private final Store store;
    private final String baseUrl;
    private final JsonObject seed;

    UserArea(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/user/headimage", this::headImage);
        router.session("/upframe/api/user/updatePhone", this::updatePhone);
        router.session("/upframe/api/business/getEnterBranchBusinessList", this::companies);
        router.session("/upframe/api/crmReLogin", this::reLogin);
        router.session("/upframe/api/opinionFeedback/saveOpioionFeedback", this::saveFeedback);
        router.session("/upframe/api/opinionFeedback/selOpinionFeedbackByUserId", this::feedbackList);
        router.session("/upframe/api/opinionFeedback/searchDetail", this::feedbackDetail);
        router.session("/upframe/api/opinionFeedback/saveReply", this::saveReply);
        router.session("/upframe/api/usehelp/usehelpList", this::helpList);
        router.raw("/upload/img/cav.png", this::shareThumb);
    }

    /** The app's icon that an invitation shared to WeChat shows: a plain placeholder square. */
    private Reply shareThumb(Call call) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, 0x2F80ED);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Reply.bytes(200, "image/png", out.toByteArray());
    }

    private static String now() {
        return OrderArea.now();
    }

    /** pic: an uploaded path. */
    private Reply headImage(Call call) {
        String pic = call.required("pic");
        Org.sessionPerson(store, call).addProperty("pic", pic);
        return Reply.ok("修改成功");
    }

    /** mobiletelephone: 11 digits, no one else's. */
    private Reply updatePhone(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        String mobile = call.text("mobiletelephone");
        if (!mobile.matches("\\d{11}")) {
            throw new Failure("手机号格式不正确");
        }
        JsonObject other = Org.personByMobile(store, mobile);
        if (other != null && other != person) {
            throw new Failure("该手机号已被使用");
        }
        person.addProperty("mobiletelephone", mobile);
        return Reply.ok("修改成功");
    }

    // ---- companies ----

    /** The caller's company and its branches (CompanysBean). */
    private Reply companies(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        JsonObject own = Org.business(store, Json.str(person, "business_id"));
        JsonObject link = store.find("branch", "branch_business_id", Json.str(own, "business_id"));
        String head = link == null ? Json.str(own, "business_id") : Json.str(link, "head_business_id");
        JsonObject headBusiness = Org.business(store, head);
        if (link == null && store.find("branch", "head_business_id", head) == null
                && Json.str(person, "person_id").equals(Json.str(headBusiness, "admin_person_id"))) {
            createBranches(headBusiness, person);
        }
        JsonArray data = new JsonArray();
        data.add(company(headBusiness, head));
        for (JsonObject b : store.select("branch", r -> head.equals(Json.str(r, "head_business_id")))) {
            JsonObject business = Org.business(store, Json.str(b, "branch_business_id"));
            if (mine(person, business)) {
                data.add(company(business, head));
            }
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private boolean mine(JsonObject person, JsonObject business) {
        String bid = Json.str(business, "business_id");
        String mobile = Json.str(person, "mobiletelephone");
        return !store.select("person", p -> bid.equals(Json.str(p, "business_id"))
                && mobile.equals(Json.str(p, "mobiletelephone"))).isEmpty();
    }

    private JsonObject company(JsonObject business, String head) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Json.str(business, "business_id"));
        c.addProperty("head_business_id", head);
        c.addProperty("branch_business_id", Json.str(business, "business_id"));
        c.addProperty("branch_business_name", Json.str(business, "businessName"));
        c.addProperty("register_name", Json.str(business, "businessName"));
        c.addProperty("register_tel", Json.str(business, "registerTel"));
        c.addProperty("contacts", Json.str(business, "companyCharge"));
        return c;
    }

    private void createBranches(JsonObject head, JsonObject admin) {
        if (!seed.has("branchCompanies")) {
            return;
        }
        for (JsonElement e : seed.getAsJsonArray("branchCompanies")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            spec.add("departments", Json.array(Collections.singletonList("总经办")));
            JsonObject post = new JsonObject();
            post.addProperty("role_name", "管理员");
            post.addProperty("authorities", "all");
            JsonArray posts = new JsonArray();
            posts.add(post);
            spec.add("posts", posts);
            JsonObject a = new JsonObject();
            // The branch's log-in name is empty: the person logs in to the head company and
            // switches here.
            a.addProperty("user_id", "");
            a.addProperty("person_name", Json.str(admin, "person_name"));
            a.addProperty("mobiletelephone", Json.str(admin, "mobiletelephone"));
            a.addProperty("user_password", Json.str(admin, "user_password"));
            a.addProperty("sex", Json.str(admin, "sex"));
            a.addProperty("department", "总经办");
            a.addProperty("post", "管理员");
            spec.add("administrator", a);
            JsonObject branch = Org.createCompany(store, spec);
            JsonObject link = new JsonObject();
            link.addProperty("id", store.newId());
            link.addProperty("head_business_id", Json.str(head, "business_id"));
            link.addProperty("branch_business_id", Json.str(branch, "business_id"));
            store.insert("branch", link);
        }
    }

    /** business_id: one of the caller's companies; answers a log-in reply (PhoneLoginBean). */
    private Reply reLogin(Call call) {
        JsonObject me = Org.sessionPerson(store, call);
        String bid = call.required("business_id");
        String mobile = Json.str(me, "mobiletelephone");
        List<JsonObject> there = store.select("person", p -> bid.equals(Json.str(p, "business_id"))
                && mobile.equals(Json.str(p, "mobiletelephone")));
        if (there.isEmpty()) {
            throw new Failure("您不属于该企业");
        }
        return LoginArea.issueSession(store, there.get(0), "切换成功");
    }

    // ---- feedback ----

    /** description (required), image (comma paths), mobile. */
    private Reply saveFeedback(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        String description = call.text("description");
        if (description.isEmpty()) {
            throw new Failure("请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId());
        f.addProperty("business_id", call.bid());
        f.addProperty("person_id", Json.str(person, "person_id"));
        f.addProperty("description", description);
        f.addProperty("image", call.text("image"));
        f.addProperty("mobile", call.text("mobile"));
        f.addProperty("create_time", now());
        f.add("replyList", new JsonArray());
        store.insert("opinionFeedback", f);
        return Reply.ok("提交成功");
    }

    /** The caller's feedback, newest first; likeifStr filters the description. */
    private Reply feedbackList(Call call) {
        String pid = call.pid();
        String like = call.text("likeifStr");
        List<JsonObject> rows = store.select("opinionFeedback", f -> pid.equals(Json.str(f, "person_id"))
                && Json.str(f, "description").contains(like));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject f : rows) {
            list.add(Json.pick(f, "id", "description", "create_time"));
        }
        return Reply.ok("查询成功").put("list", list);
    }

    private JsonObject feedback(Call call) {
        JsonObject f = store.find("opinionFeedback", "id", call.required("id"));
        if (f == null || !call.pid().equals(Json.str(f, "person_id"))) {
            throw new Failure("反馈不存在");
        }
        return f;
    }

    private Reply feedbackDetail(Call call) {
        JsonObject f = feedback(call);
        JsonObject data = Json.pick(f, "id", "description", "image", "mobile", "create_time");
        data.add("replyList", f.getAsJsonArray("replyList"));
        return Reply.ok("查询成功").put("data", data);
    }

    /** id, content: a reply of the caller under his feedback. */
    private Reply saveReply(Call call) {
        JsonObject f = feedback(call);
        String content = call.text("content");
        if (content.isEmpty()) {
            throw new Failure("请输入回复内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("content", content);
        r.addProperty("person_name", Json.str(Org.sessionPerson(store, call), "person_name"));
        r.addProperty("create_time", now());
        f.getAsJsonArray("replyList").add(r);
        return Reply.ok("回复成功");
    }

    // ---- help ----

    private Reply helpList(Call call) {
        List<JsonObject> rows = Seed.rows(store, seed, "usehelp", "usehelp");
        JsonArray list = new JsonArray();
        for (JsonObject h : rows) {
            JsonObject item = h.deepCopy();
            item.addProperty("usehelpVideo", baseUrl + Json.str(h, "usehelpVideo"));
            item.addProperty("isUsing", "Y");
            list.add(item);
        }
        return Reply.ok("查询成功").put("total", rows.size()).put("list", list);
    }
}
