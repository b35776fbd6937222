/*
 * Gives the shared-info tests the staff account's credentials and two helpers. set finds a set by
 * name in selSharedinfoList. count reads a list's item count for Wait.until conditions.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.fail;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.bean.ShareInfoMainBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;

/** Shared-info steps of the shared-info tests; the sets come from seed.json's sharedInfoSets. */
final class ShareInfoFixture {

    static final String STAFF_PHONE = "13800138001";
    static final String STAFF_PASSWORD = "123456";

    private ShareInfoFixture() {
    }

    /** The set of this name, from selSharedinfoList. */
    static ShareInfoMainBean.SsListBean set(String name) {
        for (ShareInfoMainBean.SsListBean s : call(WorkSubscribe::selSharedinfoList, map()).getSsList()) {
            if (name.equals(s.getSharedinfoName())) {
                return s;
            }
        }
        // fail throws, so the null return is never reached; it is there only so the method
        // compiles.
        fail("no shared-info set " + name);
        return null;
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for a count of 0 cannot pass before the
        // list is bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
