package com.norvovel.cavsmart.ui.system;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.StrFormat;

/**
 * Steps of the system and user-centre tests, through the app's own UserSubscibe calls; the shared
 * steps are in {@link com.norvovel.cavsmart.testing.Fixture}.
 */
public final class SystemFixture {

    private SystemFixture() {
    }

    /** Adds a member of staff to the first department with the post of that name, through saveUser. */
    public static void addStaff(String name, String mobile, String login, String password, String post) {
        DepartBean deps = call(UserSubscibe::deptAndRoleList, map());
        String roleId = null;
        for (DepartBean.RoleListBean role : deps.getRoleList()) {
            if (post.equals(role.getRole_name())) {
                roleId = role.getRole_id();
            }
        }
        call(UserSubscibe::saveUser, map("newCreateFlag", "Y", "person_name", name, "mobiletelephone", mobile,
                "sex", "Y", "dep_id", deps.getDepList().get(0).getDep_id(), "dimission_flag", "N",
                "role_id", roleId, "user_password", StrFormat.getPassword(password, 1024), "user_id", login));
    }
}
