/*
 * Holds helpers shared by the announcement tests, all going through the app's Subscribe calls via
 * Fixture.call or through its own picker screen. ids turns person names into the comma-joined id
 * string that publish sends as person_ids. notices reads back the first page of announcements.
 * pickPeople drives SelectAllPersionActivity from whichever view the form uses to open it.
 * STAFF_PHONE and STAFF_PASSWORD let tests switch Session to a staff login.
 */
package com.norvovel.cavsmart.ui.announcement;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.map;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AnnouncementListBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import java.util.ArrayList;
import java.util.List;

/** Announcement steps of the announcement tests, through the app's own calls and screens. */
final class AnnouncementFixture {

    static final String STAFF_PHONE = "13800138001";
    static final String STAFF_PASSWORD = "123456";

    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private AnnouncementFixture() {
    }

    /** Person ids of the company's people, by name, from the person picker's own call. */
    static String ids(String... names) {
        // Fetches every person of the current business, grouped by department; selBusinessId is
        // left empty.
        NewPersionBean all = call(CommonSubscribe::selectAllPostPersonByDepartment,
                map("landingBusinessId", com.norvovel.cavsmart.utils.SpManager.getBid(), "selType", "1", "selBusinessId", ""));
        List<String> ids = new ArrayList<>();
        // Names form the outer loop, so ids come out in the order the names were given. A name
        // matching several people adds each of them, and an unknown name adds nothing. For
        // example, two known names give "idA,idB", and no names give an empty string.
        for (String name : names) {
            for (NewPersionBean.PersonListBean dep : all.getPersonList()) {
                for (NewPersionBean.PersonListBean.PerListBean p : dep.getPerList()) {
                    if (name.equals(p.getPerson_name())) {
                        ids.add(p.getPerson_id());
                    }
                }
            }
        }
        return String.join(",", ids);
    }

    /** Publishes through saveAnnouncement, without pictures. */
    static void publish(String content, String personIds) {
        // imageUrl is empty, so the announcement has no pictures.
        call(WorkSubscribe::saveAnnouncement, map("noticeContent", content, "person_ids", personIds, "imageUrl", ""));
    }

    static List<AnnouncementListBean.ListBean> notices() {
        // Reads the first page, from start 0, of up to 10 announcements.
        return call(WorkSubscribe::getAnnouncementList, map("start", "0", "pageSize", "10")).getList();
    }

    /** Picks people in SelectAllPersionActivity, opened by the view the form presses. */
    static void pickPeople(Activity form, View opener, String... names) {
        Fixture.click(opener);
        Activity picker = Fixture.next(form).get();
        RecyclerView list = picker.findViewById(R.id.recycler_selectpersion);
        Wait.until(() -> list.getAdapter() != null);
        for (String name : names) {
            // The layout pass is redone before each click, so rows changed by the previous
            // selection have views before clickRow searches them.
            Fixture.layout(picker);
            clickRow(picker.getWindow().getDecorView(), name);
        }
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
    }
}
