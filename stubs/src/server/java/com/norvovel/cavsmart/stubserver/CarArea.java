/*
 * Serves the stub's car routes and hooks two workflow types into WorkflowArea. Each company's cars
 * live in the store table "car". Saving and updating go through fill, which rejects a plate number
 * already in use, ignoring case, and every edit, list view and finished expense approval rebuilds
 * alertPids through refreshAlert. A car's current mileage and its cost analysis are worked out on
 * demand from the approved or ended type-17 workflow rows read by expenses, so no running totals
 * are kept on the car. The analysis adds each expense whose insert time falls in the range to one
 * of five cost columns, chosen by its item's analysisField, and takes fuel use from the last five
 * refuellings: with end mileages 1000 and 1500 and 40 litres bought after the first, pingjunyouhao
 * is 40*100/500 = 8.00. Dates are parsed strictly as yyyy-MM-dd in Asia/Shanghai time.
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Car calls (WorkSubscribe carInfoList, saveCarInfo, updateCarInfo, expireHandle, carAnalysisList)
 * and the reimbursement items of the car-expense workflow (selReimbursementItemsList).
 *
 * <p>Tables:
 * <ul>
 *   <li>"car": carId, business_id, carBrand, carNumber, carInspectDueDate, carInsureDueDate
 *       ("yyyy-MM-dd", "" when none was picked), carMasterName, personInCharge (person id),
 *       maintenance ("1" the maintenance reminder is on, "0" off), last_maintenance_mileage,
 *       maintenance_interval (whole km), usingFlag (Y; N once retired), insertPersonId,
 *       insertTime, updatePersonId, updateTime (millis), and alertPids (array: the person in
 *       charge while an inspection or insurance falls due within {@link #DUE_DAYS} days or a
 *       maintenance is due; HomeArea counts it as carcount);</li>
 *   <li>"reimbursementItem": filled from seed.json's reimbursementItems when first read
 *       (reimbursementItemsId, reimbursementItemsName, reimbursementItemsSort, analysisField: the
 *       CarAnalysisBean field its money adds to).</li>
 * </ul>
 * Read from WorkflowArea's table "workflow": rows with onlyone "17" (car expense) and status "1"
 * (approved) or "3" (ended by an approver's agreement) are the recorded expenses, with the fields saveFlow sent in form: relatedCarId,
 * reimbursementItemsId, reimbursementMoney, refuelingMileage, refuelingLiters; and business_id,
 * insert_time (millis). A car's current mileage is the highest of its last maintenance mileage and
 * the mileages of its approved refuelling expenses.
 *
 * <p>What the two car workflow types add to the engine ({@link WorkflowArea#extend}): type 17
 * checks the car, the item, the money and (refuelling) the mileage and litres, and answers the
 * detail's reimbursement (its list rows get relatedCarName and reimbursementItemsName from it);
 * type 19 (use-car application) checks the car (useCarId) and the time (useCarTime) and answers
 * the detail's and the list rows' useCarName and useCarTimeStr.
 */
final class CarArea {

    static final String FLOW_CAR_EXPENSE = "17";
    static final String FLOW_USE_CAR = "19";
    static final String AUTH_EDIT_CAR = "23";
    static final String AUTH_ANALYSIS = "24";
    static final String ITEM_FUEL = "1";
    /** An inspection or insurance due within this many days is shown as due. */
    static final int DUE_DAYS = 30;

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String[] COSTS = {"youfei", "jiancefei", "baoxianfei", "xiulifei", "qitafeiyong"};

    private final Store store;
    private final JsonObject seed;

    CarArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/carInfo/carInfoList", this::carList);
        router.session("/upframe/api/carInfo/saveCarInfo", this::saveCar);
        router.session("/upframe/api/carInfo/updateCarInfo", this::updateCar);
        router.session("/upframe/api/carInfo/expireHandle", this::expireHandle);
        router.session("/upframe/api/carInfo/carAnalysisList", this::analysis);
        router.session("/upframe/api/workflow/selReimbursementItemsList", this::reimbursementItems);
        WorkflowArea.extend(FLOW_CAR_EXPENSE, new WorkflowArea.TypeRules() {
            @Override
            public void saving(Call call, JsonObject flow) {
                checkExpense(call);
            }

            @Override
            public void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
                reply.put("reimbursement", reimbursement(flow));
            }

            @Override
            public void row(Call call, JsonObject flow, JsonObject row) {
                JsonObject reimbursement = reimbursement(flow);
                row.add("relatedCarName", reimbursement.get("relatedCarName"));
                row.add("reimbursementItemsName", reimbursement.get("reimbursementItemsName"));
            }

            @Override
            public void approved(Call call, JsonObject flow, boolean finished) {
                JsonObject car = store.find("car", "carId", Json.str(form(flow), "relatedCarId"));
                if (finished && car != null) {
                    refreshAlert(car);
                }
            }
        });
        WorkflowArea.extend(FLOW_USE_CAR, new WorkflowArea.TypeRules() {
            @Override
            public void saving(Call call, JsonObject flow) {
                car(call.bid(), call.required("useCarId"));
                if (CarArea.millis(new JsonPrimitive(call.required("useCarTime"))) == 0) {
                    throw new Failure("用车时间格式不正确");
                }
            }

            @Override
            public void detail(Call call, JsonObject flow, JsonObject define, Reply reply) {
                JsonObject car = store.find("car", "carId", Json.str(form(flow), "useCarId"));
                define.addProperty("useCarName", car == null ? "" : Json.str(car, "carBrand") + "-" + Json.str(car, "carNumber"));
                define.addProperty("useCarTimeStr", Json.str(form(flow), "useCarTime"));
            }

            @Override
            public void row(Call call, JsonObject flow, JsonObject row) {
                detail(call, flow, row, null);
            }
        });
    }

    // ---- cars ----

    /** start / pageSize: data, the company's cars in use, oldest first, with their due flags. */
    private Reply carList(Call call) {
        List<JsonObject> cars = cars(call.bid());
        JsonArray data = new JsonArray();
        for (JsonObject car : Paging.byStart(cars, call)) {
            data.add(view(car));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private Reply saveCar(Call call) {
        requireAuth(call, AUTH_EDIT_CAR, "无车辆新增权限");
        JsonObject car = new JsonObject();
        car.addProperty("carId", store.newId());
        car.addProperty("business_id", call.bid());
        car.addProperty("usingFlag", "Y");
        car.addProperty("insertPersonId", call.pid());
        car.addProperty("insertTime", System.currentTimeMillis());
        fill(car, call);
        store.insert("car", car);
        refreshAlert(car);
        return Reply.ok("保存成功");
    }

    /** usingFlag N retires the car (the other fields are not read); Y saves the form. */
    private Reply updateCar(Call call) {
        requireAuth(call, AUTH_EDIT_CAR, "无车辆编辑权限");
        JsonObject car = car(call);
        if ("N".equals(call.text("usingFlag"))) {
            car.addProperty("usingFlag", "N");
            car.add("alertPids", new JsonArray());
        } else {
            fill(car, call);
            refreshAlert(car);
        }
        car.addProperty("updatePersonId", call.pid());
        car.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok("修改成功");
    }

    /**
     * carId, type (inspect / insure: the due date moves on a year; maintenance: the mileage given
     * in last_maintenance_mileage is the new last maintenance), only by the person in charge.
     */
    private Reply expireHandle(Call call) {
        JsonObject car = car(call);
        if (!call.pid().equals(Json.str(car, "personInCharge"))) {
            throw new Failure("只有车辆负责人可以处理");
        }
        switch (call.text("type")) {
            case "inspect":
                car.addProperty("carInspectDueDate", nextYear(Json.str(car, "carInspectDueDate")));
                break;
            case "insure":
                car.addProperty("carInsureDueDate", nextYear(Json.str(car, "carInsureDueDate")));
                break;
            case "maintenance":
                long mileage = whole(call.required("last_maintenance_mileage"), "保养后的里程数");
                car.addProperty("last_maintenance_mileage", mileage);
                break;
            default:
                throw new Failure("未知的处理类型 " + call.text("type"));
        }
        car.addProperty("updatePersonId", call.pid());
        car.addProperty("updateTime", System.currentTimeMillis());
        refreshAlert(car);
        return Reply.ok("处理成功");
    }

    private void fill(JsonObject car, Call call) {
        String brand = call.required("carBrand");
        String number = call.required("carNumber");
        for (JsonObject other : cars(call.bid())) {
            if (other != car && number.equalsIgnoreCase(Json.str(other, "carNumber"))) {
                throw new Failure("车牌号" + number + "已存在");
            }
        }
        car.addProperty("carBrand", brand);
        car.addProperty("carNumber", number);
        car.addProperty("carInspectDueDate", dateOrEmpty(call.text("carInspectDueDateStr")));
        car.addProperty("carInsureDueDate", dateOrEmpty(call.text("carInsureDueDateStr")));
        car.addProperty("carMasterName", call.text("carMasterName"));
        car.addProperty("personInCharge", call.text("personInCharge"));
        boolean reminder = "1".equals(call.text("maintenance"));
        car.addProperty("maintenance", reminder ? "1" : "0");
        car.addProperty("last_maintenance_mileage", reminder ? whole(call.text("last_maintenance_mileage"), "上次保养里程") : 0);
        car.addProperty("maintenance_interval", reminder ? whole(call.text("maintenance_interval"), "保养间隔里程") : 0);
    }

    /** CardInfoListBean.DataBean of a car, its due flags computed now. */
    private JsonObject view(JsonObject car) {
        refreshAlert(car);
        JsonObject o = Json.pick(car, "carId", "carBrand", "carNumber", "carMasterName", "personInCharge",
                "usingFlag", "insertPersonId", "updatePersonId", "carInspectDueDate", "carInsureDueDate");
        o.addProperty("businessId", Json.str(car, "business_id"));
        o.addProperty("carInspectDueDateStr", Json.str(car, "carInspectDueDate"));
        o.addProperty("carInsureDueDateStr", Json.str(car, "carInsureDueDate"));
        o.addProperty("insertTime", format(Json.num(car, "insertTime")));
        o.addProperty("updateTime", car.has("updateTime") ? format(Json.num(car, "updateTime")) : "");
        o.addProperty("personInChargeName", Json.str(Org.person(store, Json.str(car, "personInCharge")), "person_name"));
        o.addProperty("maintenance", Json.num(car, "maintenance"));
        o.addProperty("last_maintenance_mileage", Json.num(car, "last_maintenance_mileage"));
        o.addProperty("maintenance_interval", Json.num(car, "maintenance_interval"));
        long current = currentMileage(car);
        o.addProperty("current_mileage", current);
        o.addProperty("maxMileage", String.valueOf(current));
        o.addProperty("inspect_expire", dueSoon(Json.str(car, "carInspectDueDate")) ? 1 : 0);
        o.addProperty("insure_expire", dueSoon(Json.str(car, "carInsureDueDate")) ? 1 : 0);
        o.addProperty("maintenance_expire", maintenanceDue(car) ? 1 : 0);
        return o;
    }

    /** Puts the person in charge into alertPids while anything of the car is due. */
    private void refreshAlert(JsonObject car) {
        JsonArray pids = new JsonArray();
        String charge = Json.str(car, "personInCharge");
        boolean due = dueSoon(Json.str(car, "carInspectDueDate")) || dueSoon(Json.str(car, "carInsureDueDate"))
                || maintenanceDue(car);
        if (due && !charge.isEmpty() && "Y".equals(Json.str(car, "usingFlag"))) {
            pids.add(charge);
        }
        car.add("alertPids", pids);
    }

    private boolean maintenanceDue(JsonObject car) {
        long interval = Json.num(car, "maintenance_interval");
        return "1".equals(Json.str(car, "maintenance")) && interval > 0
                && currentMileage(car) - Json.num(car, "last_maintenance_mileage") >= interval;
    }

    private long currentMileage(JsonObject car) {
        long mileage = Json.num(car, "last_maintenance_mileage");
        for (JsonObject w : expenses(car)) {
            if (ITEM_FUEL.equals(Json.str(w, "reimbursementItemsId"))) {
                mileage = Math.max(mileage, (long) decimal(Json.str(w, "refuelingMileage")).doubleValue());
            }
        }
        return mileage;
    }

    private List<JsonObject> cars(String bid) {
        return store.select("car", c -> bid.equals(Json.str(c, "business_id")) && "Y".equals(Json.str(c, "usingFlag")));
    }

    /** The company's car in use named by carId. */
    private JsonObject car(Call call) {
        return car(call.bid(), call.required("carId"));
    }

    private JsonObject car(String bid, String id) {
        for (JsonObject car : cars(bid)) {
            if (id.equals(Json.str(car, "carId"))) {
                return car;
            }
        }
        throw new Failure("车辆不存在");
    }

    // ---- expenses and analysis ----

    private Reply reimbursementItems(Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject item : items()) {
            items.add(Json.pick(item, "reimbursementItemsId", "reimbursementItemsName", "reimbursementItemsSort"));
        }
        return Reply.ok("查询成功").put("reimbursementItems", items);
    }

    private List<JsonObject> items() {
        return Seed.rows(store, seed, "reimbursementItem", "reimbursementItems");
    }

    /** The approved (or ended) car-expense workflows of the car, oldest first, as their forms (with insert_time). */
    private List<JsonObject> expenses(JsonObject car) {
        String bid = Json.str(car, "business_id");
        String carId = Json.str(car, "carId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : store.select("workflow", w -> FLOW_CAR_EXPENSE.equals(Json.str(w, "onlyone"))
                && (WorkflowArea.APPROVED.equals(Json.str(w, "status")) || WorkflowArea.ENDED.equals(Json.str(w, "status")))
                && bid.equals(Json.str(w, "business_id"))
                && carId.equals(Json.str(form(w), "relatedCarId")))) {
            JsonObject expense = form(w).deepCopy();
            expense.add("insert_time", w.get("insert_time"));
            rows.add(expense);
        }
        rows.sort(Comparator.comparingLong(w -> millis(w.get("insert_time"))));
        return rows;
    }

    private static JsonObject form(JsonObject flow) {
        JsonObject form = flow.getAsJsonObject("form");
        return form == null ? new JsonObject() : form;
    }

    /** relatedCarId, reimbursementItemsId, reimbursementMoney; refuelingMileage, refuelingLiters for fuel. */
    private void checkExpense(Call call) {
        car(call.bid(), call.required("relatedCarId"));
        item(call.required("reimbursementItemsId"));
        if (decimal(call.required("reimbursementMoney")).signum() <= 0) {
            throw new Failure("报销金额须大于0");
        }
        if (ITEM_FUEL.equals(call.text("reimbursementItemsId"))) {
            whole(call.required("refuelingMileage"), "加油时里程数");
            if (decimal(call.required("refuelingLiters")).signum() <= 0) {
                throw new Failure("加油升数须大于0");
            }
        }
    }

    /** WorkflowDefineBean.ReimMent of a car-expense flow. */
    private JsonObject reimbursement(JsonObject flow) {
        JsonObject form = form(flow);
        JsonObject o = Json.pick(form, "relatedCarId", "reimbursementItemsId", "reimbursementMoney",
                "refuelingMileage", "refuelingLiters");
        JsonObject car = store.find("car", "carId", Json.str(form, "relatedCarId"));
        o.addProperty("relatedCarName", car == null ? "" : Json.str(car, "carBrand") + "-" + Json.str(car, "carNumber"));
        o.addProperty("reimbursementItemsName", Json.str(item(Json.str(form, "reimbursementItemsId")), "reimbursementItemsName"));
        o.addProperty("reimbursementId", Json.str(flow, "workflow_id"));
        o.addProperty("workflowDefineId", Json.str(flow, "workflow_id"));
        o.addProperty("insertPersonId", Json.str(flow, "applicant_id"));
        o.addProperty("insertTime", format(Json.num(flow, "insert_time")));
        return o;
    }

    private JsonObject item(String id) {
        for (JsonObject i : items()) {
            if (id.equals(Json.str(i, "reimbursementItemsId"))) {
                return i;
            }
        }
        throw new Failure("报销项目不存在");
    }

    /**
     * start / pageSize, carAnalysisListStart / carAnalysisListEnd ("yyyy-MM-dd", either may be
     * empty; with neither the last three months): count (cars) and data, one CarAnalysisBean row
     * per car in use: the money of its expenses in the range per item, nowMileage, total (the
     * distance of its last refuellings, at most five) and pingjunyouhao (litres per 100 km over
     * that distance).
     */
    private Reply analysis(Call call) {
        requireAuth(call, AUTH_ANALYSIS, "无车辆分析权限");
        long from;
        long to;
        String start = call.text("carAnalysisListStart");
        String end = call.text("carAnalysisListEnd");
        if (start.isEmpty() && end.isEmpty()) {
            Calendar c = Calendar.getInstance(ZONE);
            to = c.getTimeInMillis();
            c.add(Calendar.MONTH, -3);
            from = c.getTimeInMillis();
        } else {
            from = start.isEmpty() ? Long.MIN_VALUE : parseDay(start);
            to = end.isEmpty() ? Long.MAX_VALUE : parseDay(end) + 24L * 60 * 60 * 1000 - 1;
        }
        List<JsonObject> cars = cars(call.bid());
        JsonArray data = new JsonArray();
        for (JsonObject car : Paging.byStart(cars, call)) {
            data.add(analysisRow(car, from, to));
        }
        return Reply.ok("查询成功").put("count", cars.size()).put("data", data);
    }

    private JsonObject analysisRow(JsonObject car, long from, long to) {
        BigDecimal[] sums = new BigDecimal[COSTS.length];
        for (int i = 0; i < sums.length; i++) {
            sums[i] = BigDecimal.ZERO;
        }
        List<JsonObject> refuels = new ArrayList<>();
        for (JsonObject w : expenses(car)) {
            String itemId = Json.str(w, "reimbursementItemsId");
            if (ITEM_FUEL.equals(itemId)) {
                refuels.add(w);
            }
            long at = millis(w.get("insert_time"));
            if (at < from || at > to) {
                continue;
            }
            String field = Json.str(item(itemId), "analysisField");
            for (int i = 0; i < COSTS.length; i++) {
                if (COSTS[i].equals(field)) {
                    sums[i] = sums[i].add(decimal(Json.str(w, "reimbursementMoney")));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("carId", Json.str(car, "carId"));
        o.addProperty("carName", Json.str(car, "carBrand") + "-" + Json.str(car, "carNumber"));
        o.addProperty("nowMileage", String.valueOf(currentMileage(car)));
        for (int i = 0; i < COSTS.length; i++) {
            o.addProperty(COSTS[i], sums[i].setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        // The last five refuellings: the litres of all but the first were burnt over the distance.
        List<JsonObject> last = refuels.subList(Math.max(0, refuels.size() - 5), refuels.size());
        BigDecimal distance = BigDecimal.ZERO;
        BigDecimal litres = BigDecimal.ZERO;
        if (last.size() > 1) {
            distance = decimal(Json.str(last.get(last.size() - 1), "refuelingMileage"))
                    .subtract(decimal(Json.str(last.get(0), "refuelingMileage")));
            for (JsonObject w : last.subList(1, last.size())) {
                litres = litres.add(decimal(Json.str(w, "refuelingLiters")));
            }
        }
        o.addProperty("total", distance.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
        o.addProperty("pingjunyouhao", distance.signum() > 0
                ? litres.multiply(BigDecimal.valueOf(100)).divide(distance, 2, RoundingMode.HALF_UP).toPlainString()
                : "0");
        return o;
    }

    // ---- helpers ----

    private void requireAuth(Call call, String authorityId, String message) {
        JsonObject role = Org.role(store, Json.str(Org.sessionPerson(store, call), "role_id"));
        if (!Json.has(role, "authorityIds", authorityId)) {
            throw new Failure(message);
        }
    }

    private static long whole(String text, String what) {
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Failure(what + "须为整数");
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The date as sent when it is one ("yyyy-MM-dd"); a label left unpicked is no date. */
    private static String dateOrEmpty(String text) {
        try {
            parseDay(text);
            return text;
        } catch (Failure f) {
            return "";
        }
    }

    /** True when the date is set and falls within DUE_DAYS from today (or has passed). */
    private static boolean dueSoon(String day) {
        if (day.isEmpty()) {
            return false;
        }
        Calendar limit = Calendar.getInstance(ZONE);
        limit.add(Calendar.DAY_OF_MONTH, DUE_DAYS);
        return parseDay(day) <= limit.getTimeInMillis();
    }

    private static String nextYear(String day) {
        Calendar c = Calendar.getInstance(ZONE);
        if (!day.isEmpty()) {
            c.setTimeInMillis(parseDay(day));
        }
        c.add(Calendar.YEAR, 1);
        return dayFormat().format(c.getTime());
    }

    private static long parseDay(String day) {
        try {
            SimpleDateFormat f = dayFormat();
            f.setLenient(false);
            return f.parse(day).getTime();
        } catch (ParseException e) {
            throw new Failure("日期格式不正确：" + day);
        }
    }

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(ZONE);
        return f;
    }

    private static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    /** A time kept as millis or as "yyyy-MM-dd[ HH:mm[:ss]]" text; 0 when it is neither. */
    static long millis(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        String s = e.getAsString().trim();
        if (s.matches("\\d{10,}")) {
            return Long.parseLong(s);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setTimeZone(ZONE);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }
}
