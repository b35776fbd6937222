package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Industry knowledge, the question bank and exams (WorkSubscribe getTypeList, knowledgeList,
 * knowledgeDetail, studyTime, knowledgeTestList, knowledgeTestRstList, getTests, addExam,
 * selExamPersonExamList, startExam, saveExamAnswer, submitExam, selPersonExamResult, deleteExam,
 * selAllPersonExamResult), and the media files of the courses under /media/.
 *
 * <p>Tables:
 * <ul>
 *   <li>"knowledgeType", "knowledgeChapter", "knowledgeCourse", "knowledgeTest": filled from
 *       seed.json's knowledge (types, chapters, courses, tests) when first read; keys as there;</li>
 *   <li>"studyTime": person_id, knowledgeCourseId, seconds (summed);</li>
 *   <li>"exam": examId, business_id, examName, examType ("2" choice, "1" written), examDateLength
 *       (minutes, 0 = no limit), examDateStr, testIds (array), insertPersonId, insertTime (millis),
 *       pendingPids (array: people who have not handed in; HomeArea counts it as examcount);</li>
 *   <li>"personExam": personExamId, examId, business_id, personId, examState ("0" not started, "1"
 *       started, "2" handed in), answerStartTime, submitTime (millis), countTestNum, answerTestNum,
 *       rightTestNum, rightRatio (percent, one decimal);</li>
 *   <li>"personExamTest": personExamTestId, personExamId, examId, examTestId, examTestNum,
 *       examTestName, examTestOption1..8, examTestRightAnswer (the text of the right option),
 *       examTestPersonAnswer, examTestResult ("R" right, "W" wrong or blank; "" before hand-in).</li>
 * </ul>
 * Scores are computed here from the answers saved, against the question's own right answer; the
 * right answer a client sends is not read. Starting an exam needs authority 11; seeing every
 * person's results and deleting an exam too (without it a person sees his own results).
 */
final class ExamArea {

    static final String AUTH_EXAM = "11";
    static final String STATE_NOT_STARTED = "0";
    static final String STATE_STARTED = "1";
    static final String STATE_SUBMITTED = "2";
    /** Answers are taken this long after a timed exam's end (the app hands in when its clock ends). */
    private static final long GRACE = 60 * 1000;

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String[] OPTIONS = {"option1", "option2", "option3", "option4", "option5",
            "option6", "option7", "option8"};

    private final Store store;
    private final JsonObject seed;

    ExamArea(Store store) {
        this.store = store;
        this.seed = Seed.read();
    }

    void register(Router router) {
        router.session("/upframe/api/system/knowledge/getTypeList1", this::types);
        router.session("/upframe/api/tradesKnowledge/list", this::courses);
        router.session("/upframe/api/tradesKnowledge/detail", this::course);
        router.session("/upframe/api/tradesKnowledge/studyTime", this::studyTime);
        router.session("/upframe/api/tradesKnowledge/testList", this::courseTests);
        router.session("/upframe/api/tradesKnowledge/testRstList", this::gradeSelfTest);
        router.session("/upframe/api/system/knowledge/getTests", this::questions);
        router.session("/upframe/api/examManager/addExam", this::addExam);
        router.session("/upframe/api/examManager/selExamPersonExamList", this::myExams);
        router.session("/upframe/api/examManager/startExam", this::startExam);
        router.session("/upframe/api/examManager/saveExamAnswer", this::saveAnswer);
        router.session("/upframe/api/examManager/submitExam", this::submitExam);
        router.session("/upframe/api/examManager/selPersonExamResult", this::personResult);
        router.session("/upframe/api/examManager/selAllPersonExamResult", this::allResults);
        router.session("/upframe/api/examManager/delExam", this::deleteExam);
        router.rawPrefix("/media/", this::media);
    }

    // ---- knowledge ----

    /** roleId (not read: every type is shown to every post): data [{knowledgeTypeId, knowledgeTypeName}]. */
    private Reply types(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject t : dictionary("knowledgeType", "types")) {
            data.add(Json.pick(t, "knowledgeTypeId", "knowledgeTypeName"));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /** knowledgeTypeId: data, its chapters in order; courseList, their courses in order. */
    private Reply courses(Call call) {
        String typeId = call.required("knowledgeTypeId");
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject c : dictionary("knowledgeChapter", "chapters")) {
            if (typeId.equals(Json.str(c, "knowledgeTypeId"))) {
                chapters.add(c);
            }
        }
        chapters.sort((a, b) -> Long.compare(Json.num(a, "knowledgeChapterSort"), Json.num(b, "knowledgeChapterSort")));
        JsonArray data = new JsonArray();
        JsonArray courseList = new JsonArray();
        for (JsonObject chapter : chapters) {
            JsonObject c = Json.pick(chapter, "knowledgeChapterId", "knowledgeChapterName", "knowledgeTypeId");
            c.addProperty("knowledgeChapterSort", Json.num(chapter, "knowledgeChapterSort"));
            c.addProperty("usingFlag", "Y");
            data.add(c);
            List<JsonObject> ofChapter = new ArrayList<>();
            for (JsonObject course : dictionary("knowledgeCourse", "courses")) {
                if (Json.str(chapter, "knowledgeChapterId").equals(Json.str(course, "knowledgeChapterId"))) {
                    ofChapter.add(course);
                }
            }
            ofChapter.sort((a, b) -> Long.compare(Json.num(a, "knowledgeCourseSort"), Json.num(b, "knowledgeCourseSort")));
            for (JsonObject course : ofChapter) {
                courseList.add(courseView(course, call.pid()));
            }
        }
        return Reply.ok("查询成功").put("data", data).put("courseList", courseList);
    }

    /** knowledgeCourseId: data, the course. */
    private Reply course(Call call) {
        return Reply.ok("查询成功").put("data", courseView(findCourse(call.required("knowledgeCourseId")), call.pid()));
    }

    /** knowledgeCourseId, studyTime (seconds): added to the person's time on the course. */
    private Reply studyTime(Call call) {
        JsonObject course = findCourse(call.required("knowledgeCourseId"));
        String courseId = Json.str(course, "knowledgeCourseId");
        long seconds = Math.max(0, call.number("studyTime", 0));
        String pid = call.pid();
        List<JsonObject> rows = store.select("studyTime", r -> pid.equals(Json.str(r, "person_id"))
                && courseId.equals(Json.str(r, "knowledgeCourseId")));
        JsonObject row = rows.isEmpty() ? null : rows.get(0);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("person_id", pid);
            row.addProperty("knowledgeCourseId", courseId);
            row.addProperty("seconds", 0);
            store.insert("studyTime", row);
        }
        row.addProperty("seconds", Json.num(row, "seconds") + seconds);
        return Reply.ok("记录成功");
    }

    /** knowledgeCourseId: data, the course's self-test questions. */
    private Reply courseTests(Call call) {
        String courseId = Json.str(findCourse(call.required("knowledgeCourseId")), "knowledgeCourseId");
        JsonArray data = new JsonArray();
        for (JsonObject t : dictionary("knowledgeTest", "tests")) {
            if (courseId.equals(Json.str(t, "knowledge_course_id"))) {
                data.add(questionView(t));
            }
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /**
     * testRstList: JSON [{testId, testTitle, op (the option chosen, "" for none), rightAnswer}],
     * graded against each question's own right answer: rstList [{testTitle, op, rightAnswer,
     * isOk "true"/"false"}], count, okCount, bili ("66.7%").
     */
    private Reply gradeSelfTest(Call call) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(call.required("testRstList"));
        } catch (RuntimeException e) {
            throw new Failure("testRstList 不是有效的JSON");
        }
        if (!parsed.isJsonArray()) {
            throw new Failure("testRstList 不是列表");
        }
        JsonArray rstList = new JsonArray();
        int ok = 0;
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject test = findTest(Json.str(answer, "testId"));
            String op = Json.str(answer, "op").trim();
            String right = Json.str(test, "right_answer");
            boolean isOk = !op.isEmpty() && op.equals(right);
            if (isOk) {
                ok++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("testTitle", Json.str(test, "test_title"));
            r.addProperty("op", op);
            r.addProperty("rightAnswer", right);
            r.addProperty("isOk", String.valueOf(isOk));
            rstList.add(r);
        }
        int count = rstList.size();
        return Reply.ok("查询成功").put("rstList", rstList).put("count", count).put("okCount", ok)
                .put("bili", ratio(ok, count) + "%");
    }

    /**
     * knowledgeTypeId, knowledgeChapterId, knowledge_course_id (each may be empty = any): data,
     * the question bank's questions there.
     */
    private Reply questions(Call call) {
        String typeId = call.text("knowledgeTypeId");
        String chapterId = call.text("knowledgeChapterId");
        String courseId = call.text("knowledge_course_id");
        JsonArray data = new JsonArray();
        for (JsonObject t : dictionary("knowledgeTest", "tests")) {
            JsonObject q = questionView(t);
            if ((typeId.isEmpty() || typeId.equals(Json.str(q, "knowledge_type_id")))
                    && (chapterId.isEmpty() || chapterId.equals(Json.str(q, "knowledge_chapter_id")))
                    && (courseId.isEmpty() || courseId.equals(Json.str(q, "knowledge_course_id")))) {
                data.add(q);
            }
        }
        return Reply.ok("查询成功").put("data", data);
    }

    private JsonObject courseView(JsonObject course, String pid) {
        JsonObject o = course.deepCopy();
        JsonObject chapter = dictionaryRow("knowledgeChapter", "chapters", "knowledgeChapterId",
                Json.str(course, "knowledgeChapterId"));
        o.addProperty("knowledgeTypeId", Json.str(chapter, "knowledgeTypeId"));
        o.addProperty("usingFlag", "Y");
        String courseId = Json.str(course, "knowledgeCourseId");
        boolean hasTests = false;
        for (JsonObject t : dictionary("knowledgeTest", "tests")) {
            hasTests |= courseId.equals(Json.str(t, "knowledge_course_id"));
        }
        o.addProperty("haveTest", hasTests ? "Y" : "N");
        o.addProperty("isTest", hasTests ? "Y" : "N");
        long seconds = 0;
        for (JsonObject r : store.select("studyTime", r -> pid.equals(Json.str(r, "person_id"))
                && courseId.equals(Json.str(r, "knowledgeCourseId")))) {
            seconds += Json.num(r, "seconds");
        }
        o.addProperty("studyTime", seconds);
        return o;
    }

    /** QuestionListBean.DataBean of a question, with its course, chapter and type. */
    private JsonObject questionView(JsonObject test) {
        JsonObject o = test.deepCopy();
        JsonObject course = dictionaryRow("knowledgeCourse", "courses", "knowledgeCourseId",
                Json.str(test, "knowledge_course_id"));
        JsonObject chapter = dictionaryRow("knowledgeChapter", "chapters", "knowledgeChapterId",
                Json.str(course, "knowledgeChapterId"));
        JsonObject type = dictionaryRow("knowledgeType", "types", "knowledgeTypeId",
                Json.str(chapter, "knowledgeTypeId"));
        o.addProperty("knowledge_course_name", Json.str(course, "knowledgeCourseName"));
        o.addProperty("knowledge_chapter_id", Json.str(chapter, "knowledgeChapterId"));
        o.addProperty("knowledge_chapter_name", Json.str(chapter, "knowledgeChapterName"));
        o.addProperty("knowledge_type_id", Json.str(type, "knowledgeTypeId"));
        o.addProperty("knowledge_type_name", Json.str(type, "knowledgeTypeName"));
        return o;
    }

    private JsonObject findCourse(String id) {
        JsonObject c = dictionaryRow("knowledgeCourse", "courses", "knowledgeCourseId", id);
        if (c == null) {
            throw new Failure("课程不存在");
        }
        return c;
    }

    private JsonObject findTest(String id) {
        JsonObject t = dictionaryRow("knowledgeTest", "tests", "test_id", id);
        if (t == null) {
            throw new Failure("试题不存在：" + id);
        }
        return t;
    }

    private List<JsonObject> dictionary(String table, String seedKey) {
        List<JsonObject> rows = store.table(table);
        JsonObject knowledge = seed.getAsJsonObject("knowledge");
        if (rows.isEmpty() && knowledge != null && knowledge.has(seedKey)) {
            for (JsonElement e : knowledge.getAsJsonArray(seedKey)) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }

    private JsonObject dictionaryRow(String table, String seedKey, String idKey, String id) {
        dictionary(table, seedKey);
        return id == null || id.isEmpty() ? null : store.find(table, idKey, id);
    }

    // ---- exams ----

    /**
     * examName, examDateString ("yyyy-MM-dd HH:mm"), examDateLength (minutes or ""), examType,
     * examTestIds and examPids (comma ids): one exam, and one paper per person.
     */
    private Reply addExam(Call call) {
        requireAuth(call, "无发起考试权限");
        String name = call.required("examName");
        String date = call.required("examDateString");
        List<String> testIds = ids(call.required("examTestIds"));
        List<String> pids = ids(call.required("examPids"));
        String bid = call.bid();
        for (String pid : pids) {
            JsonObject p = Org.person(store, pid);
            if (p == null || !bid.equals(Json.str(p, "business_id"))) {
                throw new Failure("参考人员不存在：" + pid);
            }
        }
        List<JsonObject> tests = new ArrayList<>();
        for (String id : testIds) {
            tests.add(findTest(id));
        }
        JsonObject exam = new JsonObject();
        String examId = store.newId();
        exam.addProperty("examId", examId);
        exam.addProperty("business_id", bid);
        exam.addProperty("examName", name);
        exam.addProperty("examType", "1".equals(call.text("examType")) ? "1" : "2");
        exam.addProperty("examDateLength", Math.max(0, call.number("examDateLength", 0)));
        exam.addProperty("examDateStr", date);
        exam.add("testIds", Json.array(testIds));
        exam.addProperty("insertPersonId", call.pid());
        exam.addProperty("insertTime", System.currentTimeMillis());
        exam.add("pendingPids", Json.array(pids));
        store.insert("exam", exam);
        for (String pid : pids) {
            JsonObject paper = new JsonObject();
            String paperId = store.newId();
            paper.addProperty("personExamId", paperId);
            paper.addProperty("examId", examId);
            paper.addProperty("business_id", bid);
            paper.addProperty("personId", pid);
            paper.addProperty("examState", STATE_NOT_STARTED);
            paper.addProperty("answerStartTime", 0);
            store.insert("personExam", paper);
            int num = 1;
            for (JsonObject test : tests) {
                JsonObject q = new JsonObject();
                q.addProperty("personExamTestId", store.newId());
                q.addProperty("personExamId", paperId);
                q.addProperty("examId", examId);
                q.addProperty("examTestId", Json.str(test, "test_id"));
                q.addProperty("examTestNum", num++);
                q.addProperty("examTestName", Json.str(test, "test_title"));
                for (int i = 0; i < OPTIONS.length; i++) {
                    q.addProperty("examTestOption" + (i + 1), Json.str(test, OPTIONS[i]));
                }
                q.addProperty("examTestRightAnswer", Json.str(test, "right_answer"));
                q.addProperty("examTestPersonAnswer", "");
                q.addProperty("examTestResult", "");
                store.insert("personExamTest", q);
            }
        }
        return Reply.ok("发起考试成功");
    }

    /** start / pageSize: data, the session person's papers, newest first. */
    private Reply myExams(Call call) {
        String pid = call.pid();
        List<JsonObject> papers = store.select("personExam", p -> pid.equals(Json.str(p, "personId")));
        Collections.reverse(papers);
        JsonArray data = new JsonArray();
        for (JsonObject paper : Paging.byStart(papers, call)) {
            data.add(paperView(paper));
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /**
     * personExamId: personExamDetail, state and examTestList (the right answers left blank). The
     * first opening starts the clock.
     */
    private Reply startExam(Call call) {
        JsonObject paper = ownPaper(call);
        if (STATE_SUBMITTED.equals(Json.str(paper, "examState"))) {
            throw new Failure("该考试已交卷");
        }
        if (STATE_NOT_STARTED.equals(Json.str(paper, "examState"))) {
            paper.addProperty("examState", STATE_STARTED);
            paper.addProperty("answerStartTime", System.currentTimeMillis());
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : paperTests(paper)) {
            JsonObject o = q.deepCopy();
            o.addProperty("examTestRightAnswer", "");
            o.addProperty("insertPersonId", Json.str(paper, "personId"));
            list.add(o);
        }
        return Reply.ok("查询成功").put("personExamDetail", paperView(paper))
                .put("state", Json.str(paper, "examState")).put("examTestList", list);
    }

    /** personExamTestId, examTestPersonAnswer: kept until hand-in (examTestRightAnswer is not read). */
    private Reply saveAnswer(Call call) {
        JsonObject q = store.find("personExamTest", "personExamTestId", call.required("personExamTestId"));
        JsonObject paper = q == null ? null : store.find("personExam", "personExamId", Json.str(q, "personExamId"));
        if (paper == null || !call.pid().equals(Json.str(paper, "personId"))) {
            throw new Failure("试题不存在");
        }
        if (!STATE_STARTED.equals(Json.str(paper, "examState"))) {
            throw new Failure(STATE_SUBMITTED.equals(Json.str(paper, "examState")) ? "该考试已交卷" : "考试尚未开始");
        }
        JsonObject exam = exam(paper);
        long length = Json.num(exam, "examDateLength");
        if (length > 0 && System.currentTimeMillis() > Json.num(paper, "answerStartTime") + length * 60 * 1000 + GRACE) {
            throw new Failure("考试时间已到");
        }
        q.addProperty("examTestPersonAnswer", call.text("examTestPersonAnswer"));
        return Reply.ok("保存成功");
    }

    /** personExamId: grades the saved answers and hands the paper in. */
    private Reply submitExam(Call call) {
        JsonObject paper = ownPaper(call);
        if (STATE_SUBMITTED.equals(Json.str(paper, "examState"))) {
            throw new Failure("该考试已交卷");
        }
        int count = 0;
        int answered = 0;
        int right = 0;
        for (JsonObject q : paperTests(paper)) {
            count++;
            String answer = Json.str(q, "examTestPersonAnswer").trim();
            boolean ok = !answer.isEmpty() && answer.equals(Json.str(q, "examTestRightAnswer").trim());
            if (!answer.isEmpty()) {
                answered++;
            }
            if (ok) {
                right++;
            }
            q.addProperty("examTestResult", ok ? "R" : "W");
        }
        paper.addProperty("examState", STATE_SUBMITTED);
        paper.addProperty("submitTime", System.currentTimeMillis());
        paper.addProperty("countTestNum", count);
        paper.addProperty("answerTestNum", answered);
        paper.addProperty("rightTestNum", right);
        paper.addProperty("rightRatio", ratio(right, count));
        JsonObject exam = exam(paper);
        List<String> pending = Json.strings(exam, "pendingPids");
        pending.remove(Json.str(paper, "personId"));
        exam.add("pendingPids", Json.array(pending));
        return Reply.ok("交卷成功");
    }

    /** personExamId: examResult and examTestResultList of a handed-in paper. */
    private Reply personResult(Call call) {
        JsonObject paper = store.find("personExam", "personExamId", call.required("personExamId"));
        if (paper == null || !call.bid().equals(Json.str(paper, "business_id"))) {
            throw new Failure("考试不存在");
        }
        if (!call.pid().equals(Json.str(paper, "personId")) && !hasAuth(call)) {
            throw new Failure("无权查看该考试结果");
        }
        if (!STATE_SUBMITTED.equals(Json.str(paper, "examState"))) {
            throw new Failure("该考试尚未交卷");
        }
        JsonObject result = new JsonObject();
        result.addProperty("countTestNum", Json.num(paper, "countTestNum"));
        result.addProperty("answerTestNum", Json.num(paper, "answerTestNum"));
        result.addProperty("rightTestNum", Json.num(paper, "rightTestNum"));
        result.addProperty("rightRatio", Json.str(paper, "rightRatio"));
        JsonArray list = new JsonArray();
        for (JsonObject q : paperTests(paper)) {
            JsonObject o = q.deepCopy();
            o.addProperty("insertPersonId", Json.str(paper, "personId"));
            list.add(o);
        }
        return Reply.ok("查询成功").put("examResult", result).put("examTestResultList", list);
    }

    /**
     * start / pageSize, likeifStr (part of a person's or an exam's name): data, the papers of the
     * company (with authority 11) or of the session person, newest first.
     */
    private Reply allResults(Call call) {
        boolean all = hasAuth(call);
        String bid = call.bid();
        String pid = call.pid();
        String like = call.text("likeifStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paper : store.select("personExam", p -> bid.equals(Json.str(p, "business_id"))
                && (all || pid.equals(Json.str(p, "personId"))))) {
            JsonObject person = Org.person(store, Json.str(paper, "personId"));
            JsonObject exam = exam(paper);
            if (like.isEmpty() || Json.str(person, "person_name").contains(like)
                    || Json.str(exam, "examName").contains(like)) {
                JsonObject o = new JsonObject();
                o.addProperty("personExamId", Json.str(paper, "personExamId"));
                o.addProperty("examId", Json.str(paper, "examId"));
                o.addProperty("examName", Json.str(exam, "examName"));
                o.addProperty("examDateStr", Json.str(exam, "examDateStr"));
                o.addProperty("personId", Json.str(paper, "personId"));
                o.addProperty("personName", Json.str(person, "person_name"));
                o.addProperty("headPic", Json.str(person, "pic"));
                o.addProperty("examState", Json.str(paper, "examState"));
                o.addProperty("countTestNum", paper.has("countTestNum") ? Json.num(paper, "countTestNum") : paperTests(paper).size());
                o.addProperty("rightTestNum", Json.num(paper, "rightTestNum"));
                o.addProperty("rightRatio", paper.has("rightRatio") ? Json.str(paper, "rightRatio") : "0");
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        JsonArray data = new JsonArray();
        for (JsonObject o : Paging.byStart(rows, call)) {
            data.add(o);
        }
        return Reply.ok("查询成功").put("data", data);
    }

    /** examId (personExamId is not read): the exam with every person's paper goes. */
    private Reply deleteExam(Call call) {
        requireAuth(call, "无删除考试权限");
        String examId = call.required("examId");
        JsonObject exam = store.find("exam", "examId", examId);
        if (exam == null || !call.bid().equals(Json.str(exam, "business_id"))) {
            throw new Failure("考试不存在");
        }
        store.delete("exam", e -> examId.equals(Json.str(e, "examId")));
        store.delete("personExam", p -> examId.equals(Json.str(p, "examId")));
        store.delete("personExamTest", q -> examId.equals(Json.str(q, "examId")));
        return Reply.ok("删除成功");
    }

    /** TakeExamBean.PersonExamDetailBean of a paper. */
    private JsonObject paperView(JsonObject paper) {
        JsonObject exam = exam(paper);
        JsonObject o = new JsonObject();
        o.addProperty("personExamId", Json.str(paper, "personExamId"));
        o.addProperty("examId", Json.str(exam, "examId"));
        o.addProperty("examName", Json.str(exam, "examName"));
        o.addProperty("examType", Json.str(exam, "examType"));
        o.addProperty("examDateLength", Json.num(exam, "examDateLength"));
        o.addProperty("examDateStr", Json.str(exam, "examDateStr"));
        o.addProperty("examState", Json.str(paper, "examState"));
        o.addProperty("isSureAnswer", STATE_SUBMITTED.equals(Json.str(paper, "examState")) ? "1" : "0");
        o.addProperty("answerStartTime", Json.num(paper, "answerStartTime"));
        o.addProperty("insertPersonId", Json.str(exam, "insertPersonId"));
        o.addProperty("insertPersonName", Json.str(Org.person(store, Json.str(exam, "insertPersonId")), "person_name"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        o.addProperty("insertTime", f.format(new Date(Json.num(exam, "insertTime"))));
        return o;
    }

    private JsonObject ownPaper(Call call) {
        JsonObject paper = store.find("personExam", "personExamId", call.required("personExamId"));
        if (paper == null || !call.pid().equals(Json.str(paper, "personId"))) {
            throw new Failure("考试不存在");
        }
        return paper;
    }

    private List<JsonObject> paperTests(JsonObject paper) {
        String id = Json.str(paper, "personExamId");
        List<JsonObject> rows = store.select("personExamTest", q -> id.equals(Json.str(q, "personExamId")));
        rows.sort((a, b) -> Long.compare(Json.num(a, "examTestNum"), Json.num(b, "examTestNum")));
        return rows;
    }

    private JsonObject exam(JsonObject paper) {
        return store.find("exam", "examId", Json.str(paper, "examId"));
    }

    private boolean hasAuth(Call call) {
        JsonObject role = Org.role(store, Json.str(Org.sessionPerson(store, call), "role_id"));
        return Json.has(role, "authorityIds", AUTH_EXAM);
    }

    private void requireAuth(Call call, String message) {
        if (!hasAuth(call)) {
            throw new Failure(message);
        }
    }

    private static List<String> ids(String commaIds) {
        List<String> out = new ArrayList<>();
        for (String id : commaIds.split(",")) {
            if (!id.trim().isEmpty() && !out.contains(id.trim())) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** right / count as a percentage with one decimal, e.g. "66.7"; "0.0" for no questions. */
    private static String ratio(int right, int count) {
        return String.format(Locale.ROOT, "%.1f", count == 0 ? 0.0 : right * 100.0 / count);
    }

    // ---- media ----

    /** The video or audio path of a course: one second of silence as a WAV file. */
    private Reply media(Call call) {
        boolean known = false;
        for (JsonObject c : dictionary("knowledgeCourse", "courses")) {
            known |= call.path.equals(Json.str(c, "knowledgeCourseVideoUrl"))
                    || call.path.equals(Json.str(c, "knowledgeCourseAudioUrl"));
        }
        if (!"GET".equals(call.method) || !known) {
            return Reply.fail("no file at " + call.path).withStatus(404);
        }
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(samples).putInt(samples).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        byte[] silence = new byte[samples];
        Arrays.fill(silence, (byte) 0x80);
        b.put(silence);
        return Reply.bytes(200, "audio/wav", b.array());
    }
}
