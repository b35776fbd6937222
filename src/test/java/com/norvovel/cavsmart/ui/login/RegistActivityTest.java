package com.norvovel.cavsmart.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration screen opens through its own launch call with its layout's views bound.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void opensWithItsViewsBound() {
        StubServer.start().reset();
        RegistActivity activity = Screens.open(RegistActivity::launch);
        assertEquals("注册", activity.tvTitle.getText().toString());
        int[] ids = {R.id.tv_regist_province, R.id.tv_regist_city, R.id.et_regist_company, R.id.tv_regist_industy,
                R.id.et_regist_charge, R.id.et_regist_phone, R.id.et_regist_vcode, R.id.tv_regist_sendmsg,
                R.id.et_regist_password, R.id.et_regist_passwordagain};
        for (int id : ids) {
            View view = activity.findViewById(id);
            assertNotNull(view);
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals(activity.findViewById(R.id.et_regist_phone), activity.etRegistPhone);
        assertNotNull(((TextView) activity.findViewById(R.id.tv_regist_sendmsg)).getText());
    }
}
