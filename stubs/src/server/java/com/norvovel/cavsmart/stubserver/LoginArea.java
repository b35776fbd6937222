/*
 * Registers the log-in and account handlers on the router and keeps their state in the store's
 * "session" and "smsCode" tables. Both log-in paths end in issueSession, which refuses a person
 * whose using_flag is "N", builds uid from the mobile (or user_id) plus "@" and the business id,
 * and inserts a random hex signTokenKey. useSmsCode accepts a code only when its message_id
 * matches the last row store.select returns for that phone, the code is unused, at most ten
 * minutes old and equal to the one sent, and only then marks it used. companyRegister runs every
 * field and duplicate check before it consumes the code, so a rejected form leaves the code usable
 * for a retry.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * Log-in, SMS code, registration and device calls (LoginSubscribe, plus
 * CommonSubscribe.updateJPushRegistrationId).
 *
 * A log-in issues a session (table "session": signTokenKey, uid, pid, bid) that the app then sends
 * with every form; the router answers code 4 to any other pair. The user agreement page is served
 * from seed.json's "agreement". The SMS code is "sent" by keeping
 * it (table "smsCode") and printing it on stdout. The request signs ("sign") are not checked.
 */
final class LoginArea {

    /** How long a sent SMS code may be used. */
    static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    LoginArea(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.open("/upframe/api/login", this::login);
        router.open("/upframe/jiguang/sendSMSCodeInterface", this::sendSmsCode);
        router.open("/upframe/api/smsCodeLogin", this::smsCodeLogin);
        router.open("/upframe/registerApi/companyRegister", this::companyRegister);
        router.open("/upframe/api/linkageAddress/selectByCondition", this::selectByCondition);
        router.open("/upframe/business/getBusinessTradeList", this::businessTradeList);
        router.session("/upframe/api/person/updatePasswordNew", this::changePassword);
        router.session("/upframe/api/user/updateDevicetoken", this::updateDevicetoken);
        router.session("/upframe/register/updateJPushRegistrationId", this::updateJPushRegistrationId);
        router.raw("/upframe/src/views/user/statement.html", this::agreement);
    }

    /** hxcrm_name = log-in name or mobile, hxcrm_password = md5 x1024 of the password. */
    private Reply login(Call call) {
        String name = call.text("hxcrm_name");
        String password = call.text("hxcrm_password");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Failure("请输入账号和密码");
        }
        JsonObject person = Org.personByLogin(store, name);
        if (person == null || !password.equalsIgnoreCase(Json.str(person, "user_password"))) {
            throw new Failure("账号或密码错误");
        }
        return issueSession(store, person, "登录成功");
    }

    /** phone (11 digits); answers message_id, which smsCodeLogin and companyRegister send back. */
    private Reply sendSmsCode(Call call) {
        String phone = call.text("phone");
        if (!phone.matches("\\d{11}")) {
            throw new Failure("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject sms = new JsonObject();
        sms.addProperty("message_id", store.newId());
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        sms.addProperty("sent_at", System.currentTimeMillis());
        sms.addProperty("used", false);
        store.insert("smsCode", sms);
        System.out.println("[stub] SMS code for " + phone + ": " + code
                + " (message_id " + Json.str(sms, "message_id") + ")");
        return Reply.ok("发送成功").put("message_id", Json.str(sms, "message_id"));
    }

    /** phone, smsCode, messageId: the last code sent to that phone, unused and fresh. */
    private Reply smsCodeLogin(Call call) {
        String phone = call.text("phone");
        JsonObject person = Org.personByMobile(store, phone);
        if (person == null) {
            throw new Failure("该手机号未注册");
        }
        useSmsCode(phone, call.text("smsCode"), call.text("messageId"));
        return issueSession(store, person, "登录成功");
    }

    /**
     * phoneNumber, companyName, loginPass (plain), smsCode, messageId, provinceId, cityId, tradeId,
     * companyCharge. Creates the company, the departments and post of seed.json's "newCompany" and
     * its administrator, who logs in with the phone number and loginPass.
     */
    private Reply companyRegister(Call call) {
        String phone = call.text("phoneNumber");
        String companyName = call.text("companyName");
        String password = call.text("loginPass");
        String charge = call.text("companyCharge");
        if (!phone.matches("\\d{11}")) {
            throw new Failure("手机号格式不正确");
        }
        if (companyName.isEmpty()) {
            throw new Failure("请填写公司名称");
        }
        if (charge.isEmpty()) {
            throw new Failure("请填写负责人");
        }
        if (password.length() < 6 || password.length() > 18) {
            throw new Failure("请填写6-18位密码");
        }
        JsonObject province = store.find("area", "areaId", call.text("provinceId"));
        if (province == null || !"1".equals(Json.str(province, "arealevel"))) {
            throw new Failure("请选择省份");
        }
        JsonObject city = store.find("area", "areaId", call.text("cityId"));
        if (city == null || !Json.str(city, "parentId").equals(Json.str(province, "areaId"))) {
            throw new Failure("请选择所在市");
        }
        if (store.find("trade", "tradeId", call.text("tradeId")) == null) {
            throw new Failure("请选择所属行业");
        }
        if (Org.personByLogin(store, phone) != null) {
            throw new Failure("该手机号已注册");
        }
        if (store.find("business", "businessName", companyName) != null) {
            throw new Failure("该公司名称已注册");
        }
        useSmsCode(phone, call.text("smsCode"), call.text("messageId"));

        JsonObject template = store.config.getAsJsonObject("newCompany");
        String adminPost = Json.str(template, "adminPost");
        String adminDepartment = Json.str(template, "adminDepartment");

        JsonObject spec = new JsonObject();
        spec.addProperty("businessName", companyName);
        spec.addProperty("registerTel", phone);
        spec.addProperty("address", "");
        spec.addProperty("provinceId", Json.str(province, "areaId"));
        spec.addProperty("cityId", Json.str(city, "areaId"));
        spec.addProperty("tradeId", call.text("tradeId"));
        spec.addProperty("companyCharge", charge);
        List<String> departments = Json.strings(template, "departments");
        if (!departments.contains(adminDepartment)) {
            departments.add(adminDepartment);
        }
        spec.add("departments", Json.array(departments));
        JsonObject post = new JsonObject();
        post.addProperty("role_name", adminPost);
        post.addProperty("authorities", "all");
        JsonArray posts = new JsonArray();
        posts.add(post);
        spec.add("posts", posts);
        JsonObject admin = new JsonObject();
        admin.addProperty("user_id", phone);
        admin.addProperty("person_name", charge);
        admin.addProperty("mobiletelephone", phone);
        admin.addProperty("user_password", Hashing.password(password));
        admin.addProperty("sex", "Y");
        admin.addProperty("department", adminDepartment);
        admin.addProperty("post", adminPost);
        spec.add("administrator", admin);
        Org.createCompany(store, spec);
        return Reply.ok("注册成功");
    }

    /** Provinces (arealevel "1") and cities (parentId = province); optional filters by these keys. */
    private Reply selectByCondition(Call call) {
        String parentId = call.text("parentId");
        String level = call.text("arealevel");
        JsonArray list = new JsonArray();
        for (JsonObject area : store.table("area")) {
            if (!parentId.isEmpty() && !parentId.equals(Json.str(area, "parentId"))) {
                continue;
            }
            if (!level.isEmpty() && !level.equals(Json.str(area, "arealevel"))) {
                continue;
            }
            list.add(Json.pick(area, "areaId", "areaName", "arealevel", "parentId"));
        }
        return Reply.ok("查询成功").put("linkageAddressList", list);
    }

    private Reply businessTradeList(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject trade : store.table("trade")) {
            data.add(Json.pick(trade, "tradeId", "tradeName"));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /**
     * The change-password screen is not in the tree, so its fields are a choice: newPassword (or
     * user_password), hashed like the log-in's; oldPassword is checked when sent.
     */
    private Reply changePassword(Call call) {
        JsonObject person = Org.sessionPerson(store, call);
        String newHash = call.text("newPassword");
        if (newHash.isEmpty()) {
            newHash = call.required("user_password");
        }
        String oldHash = call.text("oldPassword");
        if (!oldHash.isEmpty() && !oldHash.equalsIgnoreCase(Json.str(person, "user_password"))) {
            throw new Failure("原密码错误");
        }
        person.addProperty("user_password", newHash.toLowerCase());
        person.addProperty("isneed", "N");
        return Reply.ok("修改成功");
    }

    private Reply updateDevicetoken(Call call) {
        Org.sessionPerson(store, call).addProperty("devicetoken", call.text("devicetoken"));
        return Reply.ok("更新成功");
    }

    private Reply updateJPushRegistrationId(Call call) {
        Org.sessionPerson(store, call).addProperty("jpush_registration_id", call.text("jpush_registration_id"));
        return Reply.ok("更新成功");
    }

    /** The user agreement page, built from seed.json's "agreement". */
    private Reply agreement(Call call) {
        JsonObject agreement = store.config.getAsJsonObject("agreement");
        String title = Json.str(agreement, "title");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String paragraph : Json.strings(agreement, "paragraphs")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        html.append("</body></html>");
        return Reply.bytes(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- shared ----

    /** The last SMS code sent to this phone, or null. */
    static JsonObject lastSms(Store store, String phone) {
        List<JsonObject> rows = store.select("smsCode", r -> phone != null && phone.equals(Json.str(r, "phone")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Checks the code against the last one sent to the phone and uses it up. */
    private void useSmsCode(String phone, String code, String messageId) {
        JsonObject sms = lastSms(store, phone);
        if (sms == null || !Json.str(sms, "message_id").equals(messageId)) {
            throw new Failure("验证码无效，请重新获取");
        }
        if (sms.get("used").getAsBoolean()) {
            throw new Failure("验证码已使用，请重新获取");
        }
        if (System.currentTimeMillis() - Json.num(sms, "sent_at") > SMS_VALID_MILLIS) {
            throw new Failure("验证码已过期，请重新获取");
        }
        if (!Json.str(sms, "code").equals(code)) {
            throw new Failure("验证码错误");
        }
        sms.addProperty("used", true);
    }

    /**
     * Issues a session and answers the log-in reply (PhoneLoginBean / VcodeLoginBean). expire is the
     * merchant's billing answer: 1 (unpaid) until a test calls setMerchantPaid(true).
     */
    static Reply issueSession(Store store, JsonObject person, String msg) {
        if ("N".equals(Json.str(person, "using_flag"))) {
            throw new Failure("该账号已停用");
        }
        String pid = Json.str(person, "person_id");
        String bid = Json.str(person, "business_id");
        String mobile = Json.str(person, "mobiletelephone");
        String uid = (mobile.isEmpty() ? Json.str(person, "user_id") : mobile) + "@" + bid;

        JsonObject session = new JsonObject();
        session.addProperty("signTokenKey", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("uid", uid);
        session.addProperty("pid", pid);
        session.addProperty("bid", bid);
        session.addProperty("issued_at", System.currentTimeMillis());
        store.insert("session", session);

        JsonObject business = Org.business(store, bid);
        boolean administrator = pid.equals(Json.str(business, "admin_person_id"));
        return Reply.ok(msg)
                .put("uid", uid)
                .put("uiid", Json.str(person, "user_id"))
                .put("pid", pid)
                .put("bid", bid)
                .put("signTokenKey", Json.str(session, "signTokenKey"))
                .put("distribution_person_id", Json.str(person, "distribution_person_id"))
                .put("ly_id", Json.str(person, "ly_id"))
                .put("customer_type_id", Json.str(person, "customer_type_id"))
                .put("isneed", Json.str(person, "isneed").isEmpty() ? "N" : Json.str(person, "isneed"))
                .put("expire", store.merchantPaid ? 0 : 1)
                .put("hasAuthToPay", administrator);
    }
}
