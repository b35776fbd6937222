/*
 * Named keys and helpers over SpHelper's preferences for the user's login session, business
 * selection and permission list. savePhoneLogin writes the login fields, isLogin and the getters
 * read them back, and clearUserInfo removes them. For the business id and name, a selected value
 * under SELBID or SELBNAME wins over the default one. saveAuthority writes to a separate
 * preferences file keyed by pid.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvovel.cavsmart.app.HXApp;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;

import java.util.List;

public class SpManager extends SpHelper {
    // userinfo
    public static final String USERINFO = "userinfo_";
    public static final String FIRSTTIME = "firsttime_";
    public static final String DEVICETOKEN = "devicetoken_";
    public static final String BID = "bid";
    public static final String HEAD = "head_";
    public static final String NAME = "name_";
    public static final String BNAME = "bname_";
    public static final String MOBILE = "mobile_";
    public static final String OBNAME = "originbname_";// 没有选择商户和合同时的公司名
    public static final String SELBID = "selbid_";
    public static final String SELBNAME = "selbname_";
    public static final String ROLEID = "roleid_";

    public static final String OSSADDRESS = "ossaddress";

    //上料设置
    public static final String FLOW_SHOW_TYPE = "flowshowtype";


    public static boolean isLogin() {
        // Login state rests only on a stored uid, so any non-null value counts as logged in, even
        // an empty string.
        return getUid() != null;
    }

    public static void savePhoneLogin(PhoneLoginBean loginBean) {
        putString("uid", loginBean.getUid());
        putString("pid", loginBean.getPid());
        // The literal "bid" is the same key as BID, so getBid falls back to this value when no
        // business is selected.
        putString("bid", loginBean.getBid());
        putString("signTokenKey", loginBean.getSignTokenKey());
        putString("distribution_person_id", loginBean.getDistribution_person_id());
        putString("ly_id", loginBean.getLy_id());
        putString("customer_type_id", loginBean.getCustomer_type_id());
    }

    public static String getBName() {
        if (getSelBName() == null) return getString(BNAME, null);
        return getSelBName();
    }

    public static String getSelBName() {
        return getString(SELBNAME, null);
    }

    public static String getSelBid() {
        return getString(SELBID, null);
    }

    public static String getUid() {
        return getString("uid", null);
    }

    public static String getPid() {
        return getString("pid", null);
    }

    public static String getOSS() {
        return getString(OSSADDRESS, null);
    }


    public static String getHead() {
        return getString(HEAD, null);
    }

    public static String getName() {
        return getString(NAME, null);
    }

    public static int getFirsttime() {
        return getInterger(FIRSTTIME, 0);
    }

    public static void setFirsttime(int time) {
        putInterger(FIRSTTIME, time);
    }



    public static String getBid() {
        if (getSelBid() == null) return getString(BID, null);
        return getSelBid();
    }


    public static String getToken() {
        return getString("signTokenKey", null);
    }

    public static String getBindMobile() {
        return getString(MOBILE, null);
    }

    public static String getLoginMobile() {
        String uid = getUid();
        // Returns the part of uid before the first "@", so "123@45" gives "123". A uid that is
        // missing, empty or has no "@" gives an empty string.
        if(TextUtils.isEmpty(uid)) return "";
        if(uid.contains("@")){
            return uid.split("@")[0];
        }
        return "";
    }

    /**
     * Removes only the login and profile keys. SELBID, SELBNAME, BNAME, FIRSTTIME and the other
     * keys stay in the file.
     */
    public static void clearUserInfo() {
        removeSF("uid");
        removeSF("pid");
        removeSF("bid");
        removeSF("signTokenKey");
        removeSF("distribution_person_id");
        removeSF("ly_id");
        removeSF("customer_type_id");
        removeSF(HEAD);
        removeSF(NAME);
        removeSF(MOBILE);
        removeSF(USERINFO);
    }

    public static void saveAuthority(List<AuthorityBean.Authority> authority) {
        // Does nothing when no uid is stored.
        if (!(SpManager.isLogin())) return;
        SharedPreferences sharedPreferences = HXApp.getContext().getSharedPreferences("auth" + SpManager.getPid(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing first makes the file hold exactly the given list. If an authority id repeats,
        // the last name written is kept.
        editor.clear();
        for (AuthorityBean.Authority item : authority) {
            editor.putString(item.getAuthority_id(), item.getAuthority_name());
        }
        editor.apply();
    }

}
