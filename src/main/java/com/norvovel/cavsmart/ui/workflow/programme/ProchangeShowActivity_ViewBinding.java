/*
 * Connects ProchangeShowActivity's three annotated fields to views found by id in its layout,
 * after the parent binding has bound the shared detail fields. None of these views get listeners
 * here. The detail screen adds its own click handlers. unbind clears the three fields, then calls
 * the parent, and throws if it runs a second time.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class ProchangeShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {

    private ProchangeShowActivity target;

    public ProchangeShowActivity_ViewBinding(ProchangeShowActivity target) {
        // Searches the whole window's decor view for the required ids.
        this(target, target.getWindow().getDecorView());
    }

    public ProchangeShowActivity_ViewBinding(ProchangeShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at once if its id is missing or the view has a different type, so
        // later code can rely on non-null fields.
        target.tvSenceaddCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
        target.tvSenceaddCustomeBjd = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_bjd, "field 'tvSenceaddCustomeBjd'", TextView.class);
        target.llSigningBjd = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llSigningBjd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProchangeShowActivity target = this.target;
        // target is cleared on the first unbind, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSenceaddCustomeInfo = null;
        target.tvSenceaddCustomeBjd = null;
        target.llSigningBjd = null;

        super.unbind();
    }
}
