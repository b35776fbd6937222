/*
 * Wires the key label, value label and list of a WorkBriefingDialog.PagerView to child views found
 * by id, and clears them on unbind. The one-argument constructor uses the PagerView itself as the
 * search root, since it is a view that holds its own inflated layout. unbind nulls the three
 * fields and refuses a second call with IllegalStateException.
 */
package com.norvovel.cavsmart.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkBriefingDialog$PagerView_ViewBinding implements Unbinder {
    private WorkBriefingDialog.PagerView target;

    @UiThread
    public WorkBriefingDialog$PagerView_ViewBinding(WorkBriefingDialog.PagerView target) {
        // The page is both the target and the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public WorkBriefingDialog$PagerView_ViewBinding(WorkBriefingDialog.PagerView target, View source) {
        this.target = target;

        target.tvWorkbfKey = Utils.findRequiredViewAsType(source, R.id.tv_workbf_key, "field 'tvWorkbfKey'", TextView.class);
        target.tvWorkbfValue = Utils.findRequiredViewAsType(source, R.id.tv_workbf_value, "field 'tvWorkbfValue'", TextView.class);
        target.recyclerWorkbfVp = Utils.findRequiredViewAsType(source, R.id.recycler_workbf_vp, "field 'recyclerWorkbfVp'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkBriefingDialog.PagerView target = this.target;
        // Clearing target first makes any later unbind call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWorkbfKey = null;
        target.tvWorkbfValue = null;
        target.recyclerWorkbfVp = null;
    }
}
