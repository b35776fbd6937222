/*
 * Performs the workflow tests' steps through the app's own calls rather than through the screens.
 * Logins go through login, which also stores the user info under userinfo_, because chain reads
 * the applicant's name from that entry. pidOf and me supply person ids, chain builds the
 * stepDefines JSON, start saves a flow with it and finds its defineId, and rows and detail read
 * flows back. pick and type are the helpers that act on screens already open.
 */
package com.norvovel.cavsmart.ui.workflow;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the workflow tests, through the app's own calls: the seed's second user (the sales
 * adviser 李顾问) and the administrator log in in turn, customers are added, flows are started
 * with saveFlow as the add screens send it, and flows are read back with flowList / flowDetail.
 */
public final class WorkflowFixture {

    public static final String STAFF_PHONE = "13800138001";
    public static final String ADMIN_NAME = "王经理";
    public static final String STAFF_NAME = "李顾问";

    private WorkflowFixture() {
    }

    /** Logs in the sales adviser and keeps his user info as the home screen does. */
    public static void loginStaff() {
        login(STAFF_PHONE, "123456");
    }

    public static void loginAdmin() {
        login(Session.adminPhone(), Session.adminPassword());
    }

    private static void login(String phone, String password) {
        Session.login(phone, password);
        UserInfoBean info = call(UserSubscibe::getUserInfo, map());
        // chain reads this entry, so any login that precedes a chain call has to go through here
        // rather than Session.login alone.
        SpManager.saveDeviceData("userinfo_", info);
    }

    /** Adds a customer for the logged-in user and returns its id. */
    public static String addCustomer(String name, String tel) {
        call(CustomerSubscribe::addCustomer, map("customer_name", name, "customer_tel", tel,
                "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1", "customer_add", "示例路" + name));
        CustomerListBean list = call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", name, "customer_state_id", ""));
        // The name is used as a search string and the first match's id is returned, so the name
        // should be unique.
        return list.getCustomerList().get(0).getCustomer_id();
    }

    /** Person id of a colleague, from the people picker's list (CommonSubscribe). */
    public static String pidOf(String name) {
        // Walks every department group of the picker's list; the first person whose name matches
        // exactly wins.
        NewPersionBean people = call(CommonSubscribe::selectAllPostPersonByDepartment, map());
        for (NewPersionBean.PersonListBean group : people.getPersonList()) {
            for (NewPersionBean.PersonListBean.PerListBean p : group.getPerList()) {
                if (name.equals(p.getPerson_name())) {
                    return p.getPerson_id();
                }
            }
        }
        // An absent name fails the test instead of returning null.
        throw new AssertionError("nobody is called " + name);
    }

    /** Person id of the logged-in user. */
    public static String me() {
        return SpManager.getPid();
    }

    /**
     * The chain the add screens send: the applicant first, then the approvers one after another
     * (ids of people and names alternate).
     */
    public static String chain(String... idsAndNames) {
        List<SHMan> steps = new ArrayList<>();
        // Each step's parent is the previous step's id, and the first step's parent is 0, so the
        // steps form a single line.
        String parent = "0";
        String[] all = new String[idsAndNames.length + 2];
        all[0] = me();
        // The applicant goes in front: all holds id and name pairs, starting with the logged-in
        // user's own.
        all[1] = ((UserInfoBean) SpManager.getDeviceData("userinfo_")).getPerson_name();
        System.arraycopy(idsAndNames, 0, all, 2, idsAndNames.length);
        // One step per pair, with the column giving its position. For example, chain(a, A) gives
        // all = [me, myName, a, A]: i = 0 makes iamnumberone+me at column 1 with parent 0, and i =
        // 2 makes step2-+me at column 2 with parent iamnumberone+me.
        for (int i = 0; i + 1 < all.length; i += 2) {
            SHMan step = new SHMan();
            // The index keeps ids distinct within one chain, and the applicant's id suffix ties
            // them to him; the same value serves as id and stepDefineId.
            String id = (i == 0 ? "iamnumberone" : "step" + i + "-") + me();
            step.setId(id);
            step.setStepDefineId(id);
            step.setParentId(parent);
            step.setRow(1);
            step.setColumn(i / 2 + 1);
            step.setApproverId(all[i]);
            step.setApproverName(all[i + 1]);
            step.setApproverBid(SpManager.getBid());
            steps.add(step);
            parent = id;
        }
        return new Gson().toJson(steps);
    }

    /** Starts a flow as an add screen does and returns its defineId (from the applicant's list). */
    public static String start(String onlyone, String customerId, String content, String steps, String... extra) {
        // saveFlow's fields are name/value pairs: the eight fixed entries come first and the
        // extras follow, so two extras make a ten-entry array.
        String[] fields = new String[8 + extra.length];
        String[] base = {"onlyone", onlyone, "customerId", customerId, "workContent", content, "stepDefines", steps};
        System.arraycopy(base, 0, fields, 0, 8);
        System.arraycopy(extra, 0, fields, 8, extra.length);
        call(FlowSubscribe::saveFlow, map(fields));
        // Takes the first of the applicant's own rows (myState 1) as the flow just saved.
        return rows(onlyone, "1").get(0).getDefineId();
    }

    /** The caller's rows of flowList (myState 1 mine, 2 waiting for me, 3 all). */
    public static List<FlowListBean> rows(String onlyone, String myState) {
        List<FlowListBean> rows = call(FlowSubscribe::flowList, map("start", "0", "pageSize", "50",
                "onlyone", onlyone, "myState", myState)).getList();
        // A null list becomes an empty one, so callers can test isEmpty or index it without a null
        // check.
        return rows == null ? new ArrayList<>() : rows;
    }

    public static WorkflowDefineBean.WorkFlow detail(String defineId) {
        return call(FlowSubscribe::flowDetail, map("defineId", defineId)).getBean();
    }

    /** Picks these people in the open SelectAllPersionActivity and confirms. */
    public static void pick(Activity picker, String... names) {
        RecyclerView groups = picker.findViewById(R.id.recycler_selectpersion);
        Wait.until(() -> groups.getAdapter() != null);
        for (String name : names) {
            // Layout before each click makes the rows findable by name, since the wait only covers
            // the adapter.
            Fixture.layout(picker);
            Fixture.clickRow(groups, name);
        }
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        // Confirming closes the picker straight away, so this is checked without waiting.
        assertEquals(true, picker.isFinishing());
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
