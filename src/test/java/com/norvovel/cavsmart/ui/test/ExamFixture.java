/*
 * Drives the exam back end directly through the app's WorkSubscribe calls, so tests can set up and
 * finish exams without going through the screens. addExam creates a paper for each person in a
 * comma-separated pid list. myExams and results read papers back as the logged-in user, and handIn
 * chains those reads into a full take-and-submit. Every call acts as whoever is logged in at that
 * moment, so callers must switch login before each step that belongs to another person.
 */
package com.norvovel.cavsmart.ui.test;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import android.app.Activity;
import android.view.View;

import com.norvovel.cavsmart.bean.AllPersionExamResultBean;
import com.norvovel.cavsmart.bean.TakeExamBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;

import java.util.List;

/** Exam steps of the exam tests, through the app's own WorkSubscribe calls. */
final class ExamFixture {

    /** The first course's questions in seed.json (到店接待). */
    static final String RECEPTION_TESTS = "1001,1002,1003";

    private ExamFixture() {
    }

    /** Starts an exam of choice questions as StartTestActivity sends it. */
    static void addExam(String name, String minutes, String pids, String testIds) {
        // The start time is fixed, and the duration and pids pass straight through. An empty
        // minutes string is how the tests create an untimed exam.
        call(WorkSubscribe::addExam, map("examName", name, "examDateLength", minutes,
                "examDateString", "2026-12-14 09:00:00", "examType", "2", "examTestIds", testIds, "examPids", pids));
    }

    /** The logged-in person's exams (参加考试's list). */
    static List<TakeExamBean.PersonExamDetailBean> myExams() {
        // Only the first page of ten is requested, so callers see at most ten of their exams.
        return call(WorkSubscribe::selExamPersonExamList, map("start", "0", "pageSize", "10")).getData();
    }

    /** Every result the logged-in person may see (考试结果's list). */
    static List<AllPersionExamResultBean.DataBean> results(String like) {
        // likeifStr is the search text. The tests pass an empty string to list everything visible
        // to the current user.
        return call(WorkSubscribe::selAllPersonExamResult, map("start", "0", "pageSize", "10", "likeifStr", like)).getData();
    }

    /** Takes the logged-in person's newest exam with these answers, in question order, and hands it in. */
    static void handIn(String... answers) {
        // get(0) assumes the newest exam comes first and that at least one exists; an empty list
        // throws here.
        String paper = myExams().get(0).getPersonExamId();
        TakeExamBean exam = call(WorkSubscribe::startExam, map("personExamId", paper));
        // Answers map by index onto the paper's question list. Passing more answers than there are
        // questions throws, and passing fewer leaves the remaining questions unanswered.
        for (int i = 0; i < answers.length; i++) {
            call(WorkSubscribe::saveExamAnswer, map("personExamTestId", exam.getExamTestList().get(i).getPersonExamTestId(),
                    "examTestPersonAnswer", answers[i], "examTestRightAnswer", ""));
        }
        call(WorkSubscribe::submitExam, map("personExamId", paper));
    }

    /**
     * Lays the activity out first so the views inside recycler rows exist before tests search the
     * decor view for their text.
     */
    static View rootOf(Activity a) {
        Fixture.layout(a);
        return a.getWindow().getDecorView();
    }
}
