package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Attendance calls (WorkSubscribe: attendance rules, clock-in records, the department map and the
 * statistics) and the department list they share (dep/deplist). It serves the map's default head
 * picture ({@link #DEFAULT_HEAD}).
 *
 * <p>Tables:
 * <ul>
 *   <li>"attendanceRule": attendance_rules_id, attendance_rules_department_id (the same id),
 *       business_id, department_id, take_time (yyyy-MM-dd, the day it takes effect), status "1",
 *       clock_approver (the approvers as the app's JSON text), ruleList (array of {week 1 Monday ..
 *       7 Sunday, rule: [{type apm | am | pm, in_time_start, in_time_end, out_time_start,
 *       out_time_end (HH:mm[:ss]), is_in_push_card, is_out_push_card, is_public_holiday Y = no work
 *       that day}]}), insert_time. A department's rule in force on a day is its rule with the
 *       latest take_time not after that day; saving while a rule that is not yet in force exists
 *       replaces that one;</li>
 *   <li>"sign": crm_attendance_sign_id, business_id, person_id, crm_attendance_sign_time
 *       (yyyy-MM-dd HH:mm:ss, as the app sends it), crm_attendance_sign_body,
 *       crm_attendance_sign_addinfo, latitude, longitude, sign_pic (uploaded path or "").</li>
 * </ul>
 * Statuses of a working day, per half ("in" = morning / clock-in, "out" = afternoon / clock-out):
 * 到岗 a punch inside the window, 迟到 a morning punch after the clock-in window, 早退 an afternoon
 * punch before the clock-out window, 缺卡 no punch for that half, 缺勤 no punch at all that day,
 * "" for today's halves whose window has not closed and for days off. A granted correction (补卡,
 * see {@link #corrections}) makes its half 到岗 and counts as reissue_card_count.
 *
 * <p>Correction requests are WorkflowArea's "workflow" rows of onlyone 16; this area adds to that
 * type (WorkflowArea.extend): saving needs form.patchCardDate (yyyy-MM-dd) and form.patchCardType
 * (am, pm or apm); the detail gets patchCardDate/patchCardType and signInfoList, the applicant's
 * punches of that day. Read from those rows: onlyone, applicant_id, status, form.patchCardDate,
 * form.patchCardType.
 */
final class AttendanceArea {

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    static final String ARRIVED = "到岗";
    /** Workflow type (onlyone) of a correction request (补卡, BukaFlowAddActivity). */
    static final String PATCH_FLOW = "16";
    /** The head picture of the map's markers for a person with neither head picture nor punch photo. */
    static final String DEFAULT_HEAD = "/upload/img/head.jpg";

    private final Store store;

    AttendanceArea(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.session("/upframe/api/dep/deplist", this::depList);
        router.raw(DEFAULT_HEAD, AttendanceArea::defaultHead);
        router.session("/upframe/api/attendanceRules/saveAttendanceRules", this::saveRules);
        router.session("/upframe/api/attendanceRules/searchRulesByRuleId", this::searchRule);
        router.session("/upframe/api/attendanceRules/updateApprover", this::updateApprover);
        router.session("/upframe/api/attendanceRules/getRules", this::getRules);
        router.session("/upframe/api/Sign/insertSignInfo", this::insertSign);
        router.session("/upframe/api/Sign/list", this::signList);
        router.session("/upframe/api/Sign/listByPid", this::signListByPid);
        router.session("/upframe/api/Sign/pushCardByDepDay", this::pushCardByDepDay);
        router.session("/upframe/api/attendanceRules/attendanceMonth", this::attendanceMonth);
        router.session("/upframe/api/attendanceRules/attendanceMonthPerson", this::attendanceMonthPerson);
        router.session("/upframe/api/attendanceRules/attendanceDayPersonDetail", this::dayDetail);
        WorkflowArea.extend(PATCH_FLOW, new WorkflowArea.TypeRules() {
            @Override
            public void saving(Call call, JsonObject flow) {
                JsonObject form = WorkflowArea.form(flow);
                if (!Arrays.asList("am", "pm", "apm").contains(Json.str(form, "patchCardType"))
                        || Json.str(form, "patchCardDate").isEmpty()) {
                    throw new Failure("请选择补卡日期");
                }
                parseDay(Json.str(form, "patchCardDate"));
            }

            @Override
            public void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
                JsonObject form = WorkflowArea.form(flow);
                String day = Json.str(form, "patchCardDate");
                define.addProperty("patchCardDate", day);
                define.addProperty("patchCardDateString", day);
                define.addProperty("patchCardType", Json.str(form, "patchCardType"));
                JsonArray signs = new JsonArray();
                for (JsonObject s : punches(Json.str(flow, "applicant_id"), day)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("recordType", "pushcard");
                    info.addProperty("recordTime", Json.str(s, "crm_attendance_sign_time"));
                    info.addProperty("recordTimeString", Json.str(s, "crm_attendance_sign_time"));
                    signs.add(info);
                }
                reply.put("signInfoList", signs).put("leaveInfoList", new JsonArray());
            }
        });
    }

    // ---- departments and rules ----

    /** data: the company's departments with usingRuleId (in force today) and orderRuleId (waiting). */
    private Reply depList(Call call) {
        String today = today();
        JsonArray data = new JsonArray();
        for (JsonObject dep : store.select("department", d -> call.bid().equals(Json.str(d, "business_id")))) {
            JsonObject item = Json.pick(dep, "dep_id", "dep_name");
            JsonObject using = ruleOn(Json.str(dep, "dep_id"), today);
            JsonObject waiting = waitingRule(Json.str(dep, "dep_id"), today);
            item.addProperty("usingRuleId", using == null ? "" : Json.str(using, "attendance_rules_id"));
            item.addProperty("orderRuleId", waiting == null ? "" : Json.str(waiting, "attendance_rules_id"));
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private Reply saveRules(Call call) {
        String depId = call.required("department_id");
        String takeTime = call.required("take_time");
        parseDay(takeTime);
        JsonArray ruleList = JsonParser.parseString(call.required("ruleList")).getAsJsonArray();
        String approvers = call.required("clock_approver");
        if (JsonParser.parseString(approvers).getAsJsonArray().size() == 0) {
            throw new Failure("请选择审核人");
        }
        JsonObject dep = store.find("department", "dep_id", depId);
        if (dep == null || !call.bid().equals(Json.str(dep, "business_id"))) {
            throw new Failure("部门不存在");
        }
        JsonObject rule = waitingRule(depId, today());
        if (rule == null) {
            rule = new JsonObject();
            String id = store.newId();
            rule.addProperty("attendance_rules_id", id);
            rule.addProperty("attendance_rules_department_id", id);
            rule.addProperty("business_id", call.bid());
            rule.addProperty("department_id", depId);
            rule.addProperty("status", "1");
            store.insert("attendanceRule", rule);
        }
        rule.addProperty("take_time", takeTime);
        rule.addProperty("clock_approver", approvers);
        rule.add("ruleList", ruleList);
        rule.addProperty("insert_time", System.currentTimeMillis());
        return Reply.ok("保存成功");
    }

    private Reply searchRule(Call call) {
        JsonObject rule = rule(call, call.required("attendance_rules_id"));
        JsonObject depRule = Json.pick(rule, "department_id", "attendance_rules_department_id", "status",
                "take_time", "clock_approver", "attendance_rules_id");
        depRule.add("ruleList", rule.get("ruleList").deepCopy());
        return Reply.ok("查询成功").put("depRule", depRule);
    }

    private Reply updateApprover(Call call) {
        JsonObject rule = rule(call, call.required("attendance_rules_department_id"));
        String approvers = call.required("clock_approver");
        if (JsonParser.parseString(approvers).getAsJsonArray().size() == 0) {
            throw new Failure("请选择审核人");
        }
        rule.addProperty("clock_approver", approvers);
        return Reply.ok("修改成功");
    }

    /** data: the person's windows for that day (absent when no rule is in force or it is a day off). */
    private Reply getRules(Call call) {
        JsonObject person = person(call, call.text("person_id").isEmpty() ? call.pid() : call.text("person_id"));
        String day = call.text("day").isEmpty() ? today() : call.text("day");
        JsonObject rule = ruleOn(Json.str(person, "dep_id"), day);
        List<JsonObject> windows = windows(rule, day);
        Reply reply = Reply.ok("查询成功");
        if (windows.isEmpty()) {
            return reply;
        }
        JsonArray data = new JsonArray();
        for (JsonObject w : windows) {
            JsonObject item = w.deepCopy();
            item.addProperty("week", weekday(day));
            item.addProperty("department_id", Json.str(rule, "department_id"));
            item.addProperty("attendance_rules_id", Json.str(rule, "attendance_rules_id"));
            item.addProperty("attendance_rules_department_id", Json.str(rule, "attendance_rules_department_id"));
            item.addProperty("clock_approver", Json.str(rule, "clock_approver"));
            item.addProperty("status", Json.str(rule, "status"));
            item.addProperty("take_time_str", Json.str(rule, "take_time"));
            data.add(item);
        }
        return reply.put("data", data);
    }

    // ---- clock-in records ----

    private Reply insertSign(Call call) {
        Org.sessionPerson(store, call);
        String address = call.required("sign_addinfo");
        String time = call.required("sign_time");
        parse(time, "yyyy-MM-dd HH:mm:ss");
        JsonObject s = new JsonObject();
        s.addProperty("crm_attendance_sign_id", store.newId());
        s.addProperty("business_id", call.bid());
        s.addProperty("person_id", call.pid());
        s.addProperty("crm_attendance_sign_time", time);
        s.addProperty("crm_attendance_sign_body", call.text("sign_body"));
        s.addProperty("crm_attendance_sign_addinfo", address);
        s.addProperty("latitude", call.text("latitude"));
        s.addProperty("longitude", call.text("longitude"));
        s.addProperty("sign_pic", call.text("sign_pic"));
        store.insert("sign", s);
        return Reply.ok("打卡成功");
    }

    /** rangeType 1 the company, 3 the caller's department, 2 the caller's own; newest first. */
    private Reply signList(Call call) {
        JsonObject me = Org.sessionPerson(store, call);
        String range = call.text("rangeType");
        List<JsonObject> rows = signs(call.bid(), s -> {
            if ("2".equals(range)) {
                return call.pid().equals(Json.str(s, "person_id"));
            }
            if ("3".equals(range)) {
                JsonObject p = Org.person(store, Json.str(s, "person_id"));
                return Json.str(me, "dep_id").equals(Json.str(p, "dep_id"));
            }
            return true;
        });
        return Reply.ok("查询成功").put("data", signRows(Paging.byStart(rows, call)));
    }

    private Reply signListByPid(Call call) {
        String pid = person(call, call.required("person_id")).get("person_id").getAsString();
        List<JsonObject> rows = signs(call.bid(), s -> pid.equals(Json.str(s, "person_id")));
        return Reply.ok("查询成功").put("data", signRows(Paging.byStart(rows, call)));
    }

    /**
     * count: the department's staff; pushcard_list: each one's last punch of the day, its pic the
     * head picture, else the punch photo, else {@link #DEFAULT_HEAD}.
     */
    private Reply pushCardByDepDay(Call call) {
        String day = call.required("day");
        String depId = call.text("dep_id");
        List<JsonObject> staff = staff(call.bid(), depId);
        JsonArray list = new JsonArray();
        for (JsonObject p : staff) {
            List<JsonObject> punches = punches(Json.str(p, "person_id"), day);
            if (punches.isEmpty()) {
                continue;
            }
            JsonObject s = punches.get(punches.size() - 1);
            JsonObject item = signRow(s);
            String head = Json.str(p, "pic");
            String pic = head.isEmpty() ? Json.str(s, "sign_pic") : head;
            item.addProperty("pic", pic.isEmpty() ? DEFAULT_HEAD : pic);
            list.add(item);
        }
        return Reply.ok("查询成功").put("count", staff.size()).put("pushcard_count", list.size())
                .put("pushcard_list", list);
    }

    /**
     * DEFAULT_HEAD: a plain grey square, a JPEG with the EXIF orientation a camera writes (Glide
     * reads that itself; a picture without it goes to androidx.exifinterface, which the tests lack).
     */
    private static Reply defaultHead(Call call) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] grey = new int[16 * 16];
        Arrays.fill(grey, 0xB0B0B0);
        img.setRGB(0, 0, 16, 16, grey, 0, 16);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", jpeg);
        byte[] image = jpeg.toByteArray();
        // APP1 "Exif", big-endian, one entry: orientation (0x0112) 1, upright.
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(image, 0, 2);
        out.write(exif);
        out.write(image, 2, image.length - 2);
        return Reply.bytes(200, "image/jpeg", out.toByteArray());
    }

    // ---- statistics ----

    /** Per person of the department: the counts over startTime..endTime (default this month to today). */
    private Reply attendanceMonth(Call call) {
        String start = call.text("startTime").isEmpty() ? today().substring(0, 8) + "01" : call.text("startTime");
        String end = call.text("endTime").isEmpty() ? today() : call.text("endTime");
        String depId = call.text("depId");
        if (depId.isEmpty()) {
            depId = Json.str(Org.sessionPerson(store, call), "dep_id");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : staff(call.bid(), depId)) {
            String pid = Json.str(p, "person_id");
            float normal = 0, late = 0, early = 0, lack = 0, absent = 0, rest = 0, reissue = 0;
            for (String day : days(start, min(end, today()))) {
                String[] st = statuses(p, day);
                if (st == null) {
                    rest++;
                    continue;
                }
                if ("缺勤".equals(st[0])) {
                    absent++;
                    continue;
                }
                for (String s : st) {
                    if (ARRIVED.equals(s)) {
                        normal += 0.5f;
                    } else if ("迟到".equals(s)) {
                        late++;
                    } else if ("早退".equals(s)) {
                        early++;
                    } else if ("缺卡".equals(s)) {
                        lack++;
                    }
                }
                reissue += corrections(pid, day).size();
            }
            JsonObject item = new JsonObject();
            item.addProperty("person_id", pid);
            item.addProperty("person_name", Json.str(p, "person_name"));
            item.addProperty("person_pic", Json.str(p, "pic"));
            item.addProperty("startdate", start);
            item.addProperty("enddate", end);
            item.addProperty("normal", normal);
            item.addProperty("belate", late);
            item.addProperty("leavearly", early);
            item.addProperty("lackcard", lack);
            item.addProperty("absenteeism", absent);
            item.addProperty("rest", rest);
            item.addProperty("reissue_card_count", reissue);
            data.add(item);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /** data: one entry per day of day's month, from the 1st up to the month's end or today. */
    private Reply attendanceMonthPerson(Call call) {
        JsonObject p = person(call, call.text("person_id").isEmpty() ? call.pid() : call.text("person_id"));
        String day = call.text("day").isEmpty() ? today() : call.text("day");
        Calendar c = calendar(parseDay(day));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        String end = min(format(c.getTime(), "yyyy-MM-dd"), today());
        JsonArray data = new JsonArray();
        for (String d : days(day.substring(0, 8) + "01", end)) {
            String[] st = statuses(p, d);
            JsonObject rule = ruleOn(Json.str(p, "dep_id"), d);
            JsonObject item = new JsonObject();
            item.addProperty("attendance_day_statistics_id", Json.str(p, "person_id") + "-" + d);
            item.addProperty("in_push_card_status", st == null ? "" : st[0]);
            item.addProperty("out_push_card_status", st == null ? "" : st[1]);
            item.addProperty("attendance_rules_id", rule == null ? "" : Json.str(rule, "attendance_rules_id"));
            item.addProperty("leave_define_id", "");
            item.addProperty("leave_pm_define_id", "");
            item.addProperty("day", d);
            item.addProperty("business_id", call.bid());
            item.addProperty("persion_id", Json.str(p, "person_id"));
            data.add(item);
        }
        return Reply.ok("查询成功").put("person_id", Json.str(p, "person_id"))
                .put("person_name", Json.str(p, "person_name")).put("data", data);
    }

    /** timeList: the day's window limits (flag "rules") and punches (flag "pushcard"), by time. */
    private Reply dayDetail(Call call) {
        JsonObject p = person(call, call.text("person_id").isEmpty() ? call.pid() : call.text("person_id"));
        String day = call.required("day");
        parseDay(day);
        List<JsonObject> rules = new ArrayList<>();
        for (JsonObject w : windows(ruleOn(Json.str(p, "dep_id"), day), day)) {
            if ("Y".equals(Json.str(w, "is_in_push_card"))) {
                rules.add(timeRow(day, Json.str(w, "in_time_start"), "rules", w, "in", "start"));
                rules.add(timeRow(day, Json.str(w, "in_time_end"), "rules", w, "in", "end"));
            }
            if ("Y".equals(Json.str(w, "is_out_push_card"))) {
                rules.add(timeRow(day, Json.str(w, "out_time_start"), "rules", w, "out", "start"));
                rules.add(timeRow(day, Json.str(w, "out_time_end"), "rules", w, "out", "end"));
            }
        }
        List<JsonObject> punches = new ArrayList<>();
        for (JsonObject s : punches(Json.str(p, "person_id"), day)) {
            punches.add(timeRow(day, Json.str(s, "crm_attendance_sign_time").substring(11), "pushcard", null, "", ""));
        }
        List<JsonObject> all = new ArrayList<>(rules);
        all.addAll(punches);
        all.sort(Comparator.comparing(r -> Json.str(r, "timeAll")));
        return Reply.ok("查询成功").put("rules_times", rules).put("pushcard_times", punches)
                .put("timeList", all).put("defineList", new JsonArray());
    }

    private static JsonObject timeRow(String day, String time, String flag, JsonObject window, String inOut, String startEnd) {
        String t = time.length() == 5 ? time + ":00" : time;
        JsonObject row = new JsonObject();
        row.addProperty("week", String.valueOf(weekday(day)));
        row.addProperty("time", t.substring(0, 5));
        row.addProperty("timeAll", day + " " + t);
        row.addProperty("timeAllDate", day);
        row.addProperty("flag", flag);
        row.addProperty("mType", window == null ? "" : Json.str(window, "type"));
        row.addProperty("inOrOutType", inOut);
        row.addProperty("startOrEndType", startEnd);
        row.addProperty("lable", "");
        return row;
    }

    /**
     * The person's two half-day statuses of that day, or null when it is not a working day for
     * him (no rule in force, or a day off).
     */
    private String[] statuses(JsonObject p, String day) {
        List<JsonObject> windows = windows(ruleOn(Json.str(p, "dep_id"), day), day);
        if (windows.isEmpty()) {
            return null;
        }
        JsonObject first = windows.get(0);
        JsonObject last = windows.get(windows.size() - 1);
        String inStart = "Y".equals(Json.str(first, "is_in_push_card")) ? hm(first, "in_time_start") : hm(first, "out_time_start");
        String inEnd = "Y".equals(Json.str(first, "is_in_push_card")) ? hm(first, "in_time_end") : hm(first, "out_time_end");
        String outStart = "Y".equals(Json.str(last, "is_out_push_card")) ? hm(last, "out_time_start") : hm(last, "in_time_start");
        String outEnd = "Y".equals(Json.str(last, "is_out_push_card")) ? hm(last, "out_time_end") : hm(last, "in_time_end");
        String in = "";
        String out = "";
        for (JsonObject s : punches(Json.str(p, "person_id"), day)) {
            String t = Json.str(s, "crm_attendance_sign_time").substring(11, 16);
            if (t.compareTo(inStart) >= 0 && t.compareTo(inEnd) <= 0) {
                in = ARRIVED;
            } else if (t.compareTo(outStart) >= 0 && t.compareTo(outEnd) <= 0) {
                out = ARRIVED;
            } else if (t.compareTo(inEnd) > 0 && t.compareTo(outStart) < 0) {
                if (in.isEmpty()) {
                    in = "迟到";
                } else if (!ARRIVED.equals(out)) {
                    out = "早退";
                }
            }
        }
        boolean today = day.equals(today());
        String now = format(new Date(), "HH:mm");
        if (in.isEmpty() && !(today && now.compareTo(inEnd) <= 0)) {
            in = "缺卡";
        }
        if (out.isEmpty() && !(today && now.compareTo(outEnd) <= 0)) {
            out = "缺卡";
        }
        if ("缺卡".equals(in) && "缺卡".equals(out)) {
            in = "缺勤";
            out = "缺勤";
        }
        for (String half : corrections(Json.str(p, "person_id"), day)) {
            if (!"pm".equals(half)) {
                in = ARRIVED;
            }
            if (!"am".equals(half)) {
                out = ARRIVED;
            }
        }
        return new String[]{in, out};
    }

    /**
     * The halves ("am", "pm" or "apm") of that day for which the person was granted a correction:
     * his workflow rows of type 16 (补卡) for that patchCardDate that every approver agreed to
     * (status 1) or an approver agreed to and ended (status 3).
     */
    List<String> corrections(String pid, String day) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : store.table("workflow")) {
            JsonObject form = WorkflowArea.form(f);
            if (PATCH_FLOW.equals(Json.str(f, "onlyone")) && pid.equals(Json.str(f, "applicant_id"))
                    && (WorkflowArea.APPROVED.equals(Json.str(f, "status")) || WorkflowArea.ENDED.equals(Json.str(f, "status")))
                    && day.equals(Json.str(form, "patchCardDate"))) {
                out.add(Json.str(form, "patchCardType"));
            }
        }
        return out;
    }

    // ---- helpers ----

    private JsonObject rule(Call call, String id) {
        JsonObject rule = store.find("attendanceRule", "attendance_rules_id", id);
        if (rule == null || !call.bid().equals(Json.str(rule, "business_id"))) {
            throw new Failure("考勤制度不存在");
        }
        return rule;
    }

    private JsonObject person(Call call, String pid) {
        JsonObject p = Org.person(store, pid);
        if (p == null || !call.bid().equals(Json.str(p, "business_id"))) {
            throw new Failure("用户不存在");
        }
        return p;
    }

    /** The department's rule in force on day, or null. */
    private JsonObject ruleOn(String depId, String day) {
        JsonObject best = null;
        for (JsonObject r : store.table("attendanceRule")) {
            String take = Json.str(r, "take_time");
            if (depId.equals(Json.str(r, "department_id")) && take.compareTo(day) <= 0
                    && (best == null || take.compareTo(Json.str(best, "take_time")) >= 0)) {
                best = r;
            }
        }
        return best;
    }

    /** The department's rule that takes effect after today, or null. */
    private JsonObject waitingRule(String depId, String today) {
        for (JsonObject r : store.table("attendanceRule")) {
            if (depId.equals(Json.str(r, "department_id")) && Json.str(r, "take_time").compareTo(today) > 0) {
                return r;
            }
        }
        return null;
    }

    /** The rule's windows for day's weekday; empty without a rule or on a day off. */
    private static List<JsonObject> windows(JsonObject rule, String day) {
        List<JsonObject> out = new ArrayList<>();
        if (rule == null) {
            return out;
        }
        int week = weekday(day);
        for (JsonElement e : rule.getAsJsonArray("ruleList")) {
            JsonObject w = e.getAsJsonObject();
            if (Json.num(w, "week") != week) {
                continue;
            }
            for (JsonElement r : w.getAsJsonArray("rule")) {
                JsonObject one = r.getAsJsonObject();
                if ("Y".equals(Json.str(one, "is_public_holiday"))) {
                    return new ArrayList<>();
                }
                out.add(one);
            }
        }
        return out;
    }

    private static String hm(JsonObject w, String key) {
        String s = Json.str(w, key);
        return s.length() >= 5 ? s.substring(0, 5) : s;
    }

    private List<JsonObject> signs(String bid, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> rows = store.select("sign", s -> bid.equals(Json.str(s, "business_id")) && test.test(s));
        rows.sort(Comparator.comparing((JsonObject s) -> Json.str(s, "crm_attendance_sign_time")).reversed());
        return rows;
    }

    /** The person's punches of that day, oldest first. */
    private List<JsonObject> punches(String pid, String day) {
        List<JsonObject> rows = store.select("sign", s -> pid.equals(Json.str(s, "person_id"))
                && Json.str(s, "crm_attendance_sign_time").startsWith(day));
        rows.sort(Comparator.comparing(s -> Json.str(s, "crm_attendance_sign_time")));
        return rows;
    }

    private JsonArray signRows(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject s : rows) {
            out.add(signRow(s));
        }
        return out;
    }

    private JsonObject signRow(JsonObject s) {
        JsonObject row = s.deepCopy();
        JsonObject p = Org.person(store, Json.str(s, "person_id"));
        row.addProperty("person_name", Json.str(p, "person_name"));
        row.addProperty("person_img", Json.str(p, "pic"));
        return row;
    }

    /** The company's working staff of a department (all departments when depId is empty). */
    private List<JsonObject> staff(String bid, String depId) {
        return store.select("person", p -> bid.equals(Json.str(p, "business_id"))
                && (depId.isEmpty() || depId.equals(Json.str(p, "dep_id")))
                && "Y".equals(Json.str(p, "using_flag")));
    }

    static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    private static String min(String a, String b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    /** Every day from start to end, both included. */
    private static List<String> days(String start, String end) {
        List<String> out = new ArrayList<>();
        Calendar c = calendar(parseDay(start));
        Date last = parseDay(end);
        while (!c.getTime().after(last)) {
            out.add(format(c.getTime(), "yyyy-MM-dd"));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** 1 Monday .. 7 Sunday, as EditSystemActivity numbers its days. */
    static int weekday(String day) {
        int w = calendar(parseDay(day)).get(Calendar.DAY_OF_WEEK);
        return w == Calendar.SUNDAY ? 7 : w - 1;
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTime(date);
        return c;
    }

    static Date parseDay(String day) {
        return parse(day, "yyyy-MM-dd");
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new Failure("日期格式不正确：" + text);
        }
    }

    private static String format(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(date);
    }
}
