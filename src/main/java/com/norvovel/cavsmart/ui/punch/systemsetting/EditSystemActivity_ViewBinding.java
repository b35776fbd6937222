/*
 * Binds the views of EditSystemActivity's layout to the activity's fields and sends clicks on
 * fourteen of them to the single target.onViewClicked method. The constructor looks each view up
 * by id, stores it on the target, and attaches a debouncing click listener. It keeps every
 * clickable view in its own field so that unbind can later detach those listeners. unbind may run
 * only once: it nulls the target's sixteen view fields, clears each listener and forgets the
 * views, and any second call throws.
 */
package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SHManSView;

public class EditSystemActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and that null is what makes a second unbind
     * call fail.
     */
    private EditSystemActivity target;

    /**
     * Each click field holds a view that received a listener, so unbind can remove it. For
     * tv_workflow_shman_add and tv_sysset_new these fields are the only references, because the
     * target has no field for them.
     */
    private View clickWeek1;
    private View clickWeek2;
    private View clickWeek3;
    private View clickWeek4;
    private View clickWeek5;
    private View clickWeek6;
    private View clickWeek7;
    private View clickTime;
    private View clickAmTime;
    private View clickPmTime;
    private View clickSxTime;
    private View clickSh;
    private View clickShmanAdd;
    private View clickNew;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set. Otherwise every required lookup below fails and construction throws.
     */
    public EditSystemActivity_ViewBinding(EditSystemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditSystemActivity_ViewBinding(final EditSystemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string appears
        // only in that error message, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_sysset_week1, "field 'tvSyssetWeek1' and method 'onViewClicked'");
        // castView also checks that the found view is a TextView and throws if it is another type,
        // so a layout change to the widget type fails at bind time rather than later.
        target.tvSyssetWeek1 = Utils.castView(view, R.id.tv_sysset_week1, "field 'tvSyssetWeek1'", TextView.class);
        clickWeek1 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every
        // listener in this constructor forwards to the same onViewClicked, passing the clicked
        // view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week2, "field 'tvSyssetWeek2' and method 'onViewClicked'");
        target.tvSyssetWeek2 = Utils.castView(view, R.id.tv_sysset_week2, "field 'tvSyssetWeek2'", TextView.class);
        clickWeek2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week3, "field 'tvSyssetWeek3' and method 'onViewClicked'");
        target.tvSyssetWeek3 = Utils.castView(view, R.id.tv_sysset_week3, "field 'tvSyssetWeek3'", TextView.class);
        clickWeek3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week4, "field 'tvSyssetWeek4' and method 'onViewClicked'");
        target.tvSyssetWeek4 = Utils.castView(view, R.id.tv_sysset_week4, "field 'tvSyssetWeek4'", TextView.class);
        clickWeek4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week5, "field 'tvSyssetWeek5' and method 'onViewClicked'");
        target.tvSyssetWeek5 = Utils.castView(view, R.id.tv_sysset_week5, "field 'tvSyssetWeek5'", TextView.class);
        clickWeek5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week6, "field 'tvSyssetWeek6' and method 'onViewClicked'");
        target.tvSyssetWeek6 = Utils.castView(view, R.id.tv_sysset_week6, "field 'tvSyssetWeek6'", TextView.class);
        clickWeek6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_week7, "field 'tvSyssetWeek7' and method 'onViewClicked'");
        target.tvSyssetWeek7 = Utils.castView(view, R.id.tv_sysset_week7, "field 'tvSyssetWeek7'", TextView.class);
        clickWeek7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views are only assigned to fields and get no listener, so they have no click
        // field and unbind just nulls them on the target.
        target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_sysset_am, "field 'tvAm'", TextView.class);
        target.llPmTime = Utils.findRequiredViewAsType(source, R.id.ll_sysset_pmtime, "field 'llPmTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sysset_time, "field 'ivSyssetTime' and method 'onViewClicked'");
        target.ivSyssetTime = Utils.castView(view, R.id.iv_sysset_time, "field 'ivSyssetTime'", ImageView.class);
        clickTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_amtime, "field 'tvSyssetAmtime' and method 'onViewClicked'");
        target.tvSyssetAmtime = Utils.castView(view, R.id.tv_sysset_amtime, "field 'tvSyssetAmtime'", TextView.class);
        clickAmTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_pmtime, "field 'tvSyssetPmtime' and method 'onViewClicked'");
        target.tvSyssetPmtime = Utils.castView(view, R.id.tv_sysset_pmtime, "field 'tvSyssetPmtime'", TextView.class);
        clickPmTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sysset_sxtime, "field 'tvSyssetSxtime' and method 'onViewClicked'");
        target.tvSyssetSxtime = Utils.castView(view, R.id.tv_sysset_sxtime, "field 'tvSyssetSxtime'", TextView.class);
        clickSxTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sysset_sh, "field 'llSyssetSh' and method 'onViewClicked'");
        target.llSyssetSh = Utils.castView(view, R.id.ll_sysset_sh, "field 'llSyssetSh'", LinearLayout.class);
        clickSh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSh = Utils.findRequiredViewAsType(source, R.id.rl_sysset_edit_sh, "field 'rlSh'", RelativeLayout.class);
        target.recyclerSystemsettingSh = Utils.findRequiredViewAsType(source, R.id.recycler_systemsetting_sh, "field 'recyclerSystemsettingSh'", SHManSView.class);
        // Bound only for its click method: the view is kept in clickShmanAdd and never assigned to
        // the target.
        view = Utils.findRequiredView(source, R.id.tv_workflow_shman_add, "method 'onViewClicked'");
        clickShmanAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same pattern as above: tv_sysset_new gets a listener but no target field.
        view = Utils.findRequiredView(source, R.id.tv_sysset_new, "method 'onViewClicked'");
        clickNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the field can be cleared immediately while the
        // local is still used to null the activity's fields.
        EditSystemActivity target = this.target;
        // A repeated unbind finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; all sixteen fields assigned in the
        // constructor are cleared here.
        target.tvSyssetWeek1 = null;
        target.tvSyssetWeek2 = null;
        target.tvSyssetWeek3 = null;
        target.tvSyssetWeek4 = null;
        target.tvSyssetWeek5 = null;
        target.tvSyssetWeek6 = null;
        target.tvSyssetWeek7 = null;
        target.tvAm = null;
        target.llPmTime = null;
        target.ivSyssetTime = null;
        target.tvSyssetAmtime = null;
        target.tvSyssetPmtime = null;
        target.tvSyssetSxtime = null;
        target.llSyssetSh = null;
        target.rlSh = null;
        target.recyclerSystemsettingSh = null;

        // Each anonymous listener captures the target. Removing it from the view breaks the
        // view-to-listener-to-activity chain, and nulling the field then releases the view from
        // this binding.
        clickWeek1.setOnClickListener(null);
        clickWeek1 = null;
        clickWeek2.setOnClickListener(null);
        clickWeek2 = null;
        clickWeek3.setOnClickListener(null);
        clickWeek3 = null;
        clickWeek4.setOnClickListener(null);
        clickWeek4 = null;
        clickWeek5.setOnClickListener(null);
        clickWeek5 = null;
        clickWeek6.setOnClickListener(null);
        clickWeek6 = null;
        clickWeek7.setOnClickListener(null);
        clickWeek7 = null;
        clickTime.setOnClickListener(null);
        clickTime = null;
        clickAmTime.setOnClickListener(null);
        clickAmTime = null;
        clickPmTime.setOnClickListener(null);
        clickPmTime = null;
        clickSxTime.setOnClickListener(null);
        clickSxTime = null;
        clickSh.setOnClickListener(null);
        clickSh = null;
        clickShmanAdd.setOnClickListener(null);
        clickShmanAdd = null;
        clickNew.setOnClickListener(null);
        clickNew = null;
    }
}
