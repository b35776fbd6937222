/*
 * Static constants and helpers for the rest of the app. The server roots all come from one system
 * property. The picture folder depends on HXApp having stored its context before the folder is
 * first resolved. The work-tab tile lists are rebuilt on every call, and the finance and second
 * lists depend on the authorities loaded at that moment.
 */
package com.norvovel.cavsmart.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.FlowWorkBean;
import com.norvovel.cavsmart.bean.IconInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App constants: the server addresses, the picture folder and the tiles of the work tab.
 */
public class BC {
    /**
     * The one setting for the server: the system property cavsmart.server, by default this
     * machine. The order, after-sales and notice hosts are the same server.
     */
    public static final String BASE_URL = System.getProperty("cavsmart.server", "http://127.0.0.1:8090");
    /**
     * Every host below is the same value as BASE_URL, so changing the property moves them all
     * together.
     */
    public static final String API_URL = BASE_URL;
    public static final String SERVICE_URL = BASE_URL;
    public static final String NOTICE_URL = BASE_URL;
    public static final String DOWNURL = BASE_URL + "/download/cavsmart.apk";

    /** Folder of the pictures the app takes and compresses. */
    public static final String FILE_PATH = getPath().getAbsolutePath();

    /**
     * This is markup, not plain text: the font tag turns the note grey only where the string is
     * rendered as HTML.
     */
    public static final String CARINFO_ADD_INTRODUCE = "<font color='#999999'>说明：填写年检、保养、保险的到期日期后，到期前会提醒车辆负责人。</font>";

    /**
     * Uses the app-specific external pictures folder when a context exists. Otherwise, or when
     * that folder is unavailable, it uses tmpdir/cavsmart. FILE_PATH is computed once at class
     * load, so if BC is first touched before HXApp.onCreate it keeps the tmpdir path for the whole
     * process.
     */
    public static File getPath() {
        Context context = HXApp.getContext();
        File dir = context != null ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "cavsmart");
        }
        // Called on every lookup so a deleted folder is recreated. Its boolean result is not
        // checked, and an existing folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    /** A file of the given name in the picture folder. */
    public static File getTempFile(String name) {
        // Only builds the path. The file itself is not created, but the folder is, through
        // getPath.
        return new File(getPath(), name);
    }

    public static String getFileProviderName(Context context) {
        // For package name p this gives p + ".FileProvider". That string is the authority handed
        // to FileProvider, so it must match the provider declared for the app.
        return context.getPackageName() + ".FileProvider";
    }

    /**
     * 打卡, 日志, 请假, 审批: the badge counts of WorkFragment go to these positions.
     */
    public static List<IconInfoBean> getMainIconInfo() {
        // A fresh list on each call, so callers may reorder or change it without touching later
        // results.
        List<IconInfoBean> list = new ArrayList<>();
        list.add(new IconInfoBean("打卡", R.mipmap.home_work_tile, 1));
        list.add(new IconInfoBean("日志", R.mipmap.home_work_tile, 1));
        list.add(new IconInfoBean("请假", R.mipmap.home_work_tile, 1));
        list.add(new IconInfoBean("审批", R.mipmap.home_work_tile, 1));
        return list;
    }

    /**
     * 车辆管理 at 1 and 公司公告 at 2; 发起考试, only with its authority, stands before 参加考试.
     */
    public static List<IconInfoBean> getSecondIconInfo() {
        List<IconInfoBean> list = new ArrayList<>();
        list.add(new IconInfoBean("信息共享", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("车辆管理", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("公司公告", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("工作简报", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("行业知识", R.mipmap.home_work_tile, 2));
        // The authority is checked when the list is built, so authorities must be loaded first.
        // Without this one, 参加考试 sits at index 5 instead of 6, and every later tile shifts down by
        // one.
        if (AuthorityManager.hasAuth(AuthorityManager.AUTH_START_TEST)) {
            list.add(new IconInfoBean("发起考试", R.mipmap.home_work_tile, 2));
        }
        list.add(new IconInfoBean("参加考试", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("考试结果", R.mipmap.home_work_tile, 2));
        list.add(new IconInfoBean("题库", R.mipmap.home_work_tile, 2));
        return list;
    }

    /**
     * 发票管理 first (the count of flow 20 goes there), then the finance tiles the user may open.
     */
    public static List<IconInfoBean> getFinanceIconInfo() {
        // Only 发票管理 has a fixed place, at index 0. Each missing authority moves every later tile
        // up by one, so 库存管理 can sit anywhere from index 1 to 3.
        List<IconInfoBean> list = new ArrayList<>();
        list.add(new IconInfoBean("发票管理", R.mipmap.home_work_tile, 2));
        if (AuthorityManager.hasAuth(AuthorityManager.AUTH_CASHBILL)) {
            list.add(new IconInfoBean("现金日记账", R.mipmap.home_work_tile, 2));
        }
        if (AuthorityManager.hasAuth(AuthorityManager.AUTH_ARAP)) {
            list.add(new IconInfoBean("应收应付", R.mipmap.home_work_tile, 2));
        }
        list.add(new IconInfoBean("库存管理", R.mipmap.home_work_tile, 2));
        if (AuthorityManager.hasAuth(AuthorityManager.AUTH_ORDER)) {
            list.add(new IconInfoBean("订单管理", R.mipmap.home_work_tile, 2));
        }
        if (AuthorityManager.hasAuth(AuthorityManager.AUTH_AFTERSALES)) {
            list.add(new IconInfoBean("售后管理", R.mipmap.home_work_tile, 2));
        }
        list.add(new IconInfoBean("产品动态", R.mipmap.home_work_tile, 2));
        return list;
    }

    /**
     * The workflow tiles the server lists (name, onlyone and counts), each opening the flow list
     * of its onlyone.
     */
    public static List<IconInfoBean> getWordflowIconInfo(FlowWorkBean bean) {
        // The server's beans are changed in place and that same list is returned, not a copy. The
        // bean and its flow list must be non-null.
        List<IconInfoBean> list = bean.getFlowList();
        for (IconInfoBean flow : list) {
            // A tile without a display name falls back to the flow's reference name.
            if (TextUtils.isEmpty(flow.getShowName())) {
                flow.setShowName(flow.getReference_flow_name());
            }
            // Every flow tile gets the same icon, replacing whatever icon the bean held.
            flow.setIcon(R.mipmap.home_work_tile);
        }
        return list;
    }
}
