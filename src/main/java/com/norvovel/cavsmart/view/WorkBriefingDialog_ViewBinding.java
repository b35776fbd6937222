/*
 * Assigns the twelve WorkBriefingDialog fields for the tab headers, underlines, tab containers,
 * pager, close button and top bar, each by looking up its id under a root view. unbind hands all
 * of them back as null. Typed lookups go through findRequiredViewAsType. The three underline
 * fields are plain Views and use the untyped findRequiredView. The one-argument constructor roots
 * the search at the dialog's decor view, and the two-argument one takes any root. An Unbinder
 * instance can be unbound only once.
 */
package com.norvovel.cavsmart.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkBriefingDialog_ViewBinding implements Unbinder {
    private WorkBriefingDialog target;
    @UiThread
    public WorkBriefingDialog_ViewBinding(WorkBriefingDialog target) {
        // The dialog's decor view is the root searched, so this form works only after the dialog's
        // content is in its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkBriefingDialog_ViewBinding(WorkBriefingDialog target, View source) {
        // The target is kept so unbind can later clear the same dialog's fields.
        this.target = target;
        target.tvWorklogAll = Utils.findRequiredViewAsType(source, R.id.tv_worklog_all, "field 'tvWorklogAll'", TextView.class);
        // The underline is held as a plain View, so no type check is requested.
        target.viewWorklogAll = Utils.findRequiredView(source, R.id.view_worklog_all, "field 'viewWorklogAll'");
        target.rlWorklogAll = Utils.findRequiredViewAsType(source, R.id.rl_worklog_all, "field 'rlWorklogAll'", RelativeLayout.class);
        target.tvWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.tv_worklog_department, "field 'tvWorklogDepartment'", TextView.class);
        target.viewWorklogDepartment = Utils.findRequiredView(source, R.id.view_worklog_department, "field 'viewWorklogDepartment'");
        target.rlWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.rl_worklog_department, "field 'rlWorklogDepartment'", RelativeLayout.class);
        target.rlWorklogMine = Utils.findRequiredViewAsType(source, R.id.rl_worklog_mine, "field 'rlWorklogMine'", RelativeLayout.class);
        target.tvWorklogMine = Utils.findRequiredViewAsType(source, R.id.tv_worklog_mine, "field 'tvWorklogMine'", TextView.class);
        target.viewWorklogMine = Utils.findRequiredView(source, R.id.view_worklog_mine, "field 'viewWorklogMine'");
        // The pager keeps its ViewPager type, since WorkBriefingDialog sets an adapter and a
        // page-change listener on it.
        target.vpWorklog = Utils.findRequiredViewAsType(source, R.id.vp_worklog, "field 'vpWorklog'", ViewPager.class);
        target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_workbf_dialog_colse, "field 'rlClose'", RelativeLayout.class);
        target.llDialogTop = Utils.findRequiredViewAsType(source, R.id.ll_dialog_top, "field 'llDialogTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and cleared before the fields are nulled.
        WorkBriefingDialog target = this.target;
        // A second unbind finds target null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWorklogAll = null;
        target.viewWorklogAll = null;
        target.rlWorklogAll = null;
        target.tvWorklogDepartment = null;
        target.viewWorklogDepartment = null;
        target.rlWorklogDepartment = null;
        target.rlWorklogMine = null;
        target.tvWorklogMine = null;
        target.viewWorklogMine = null;
        target.vpWorklog = null;
        target.rlClose = null;
        // Every field set in the constructor is nulled here, so the dialog no longer refers to
        // these views.
        target.llDialogTop = null;
    }
}
