/*
 * Connects ProChangeAddActivity's annotated fields to views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. It keeps a reference to each clickable view so unbind can detach its listener.
 * unbind must run at most once, and it clears this class's fields before handing off to the parent
 * binding.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class ProChangeAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {

    /**
     * Activity whose fields are filled. unbind sets this to null, and a second unbind is rejected
     * because of it.
     */
    private ProChangeAddActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view7f09060a;
    private View view7f090608;
    private View view7f090609;
    private View view7f09060b;

    public ProChangeAddActivity_ViewBinding(ProChangeAddActivity target) {
        // Uses the window's decor view as the root, so all ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ProChangeAddActivity_ViewBinding(final ProChangeAddActivity target, View source) {
        // Parent bindings for the shared workflow form fields are set up before this class adds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails at once if the layout lacks this id, instead of leaving the
        // field null.
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
        target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
        view7f09060a = view;
        // Debouncing listener ignores a quick second click, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
        target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
        view7f090608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd' and method 'onViewClicked'");
        target.tvCustomeBjd = Utils.castView(view, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd'", TextView.class);
        view7f090609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd' and method 'onViewClicked'");
        target.tvCustomeAddBjd = Utils.castView(view, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd'", TextView.class);
        view7f09060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quotation row is bound as a field only, because its visibility is set from code and
        // it takes no clicks.
        target.llBJD = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llBJD'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProChangeAddActivity target = this.target;
        // Calling unbind twice throws, because target has already been cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSenceaddCustomeInfo = null;
        target.tvSenceaddCustomeAdd = null;
        target.tvCustomeBjd = null;
        target.tvCustomeAddBjd = null;
        target.llBJD = null;

        // Listeners are removed so the retained views no longer call into the activity after
        // unbinding.
        view7f09060a.setOnClickListener(null);
        view7f09060a = null;
        view7f090608.setOnClickListener(null);
        view7f090608 = null;
        view7f090609.setOnClickListener(null);
        view7f090609 = null;
        view7f09060b.setOnClickListener(null);
        view7f09060b = null;

        // Parent bindings are released last, after this class's own references.
        super.unbind();
    }
}
