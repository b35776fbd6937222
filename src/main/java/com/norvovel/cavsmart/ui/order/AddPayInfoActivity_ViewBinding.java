/*
 * Connects AddPayInfoActivity's ButterKnife fields to the views in its layout and routes clicks on
 * the submit view to onViewClicked through a debouncing listener. unbind clears those fields and
 * the click listener, so the activity's views are no longer referenced here.
 */
package com.norvovel.cavsmart.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class AddPayInfoActivity_ViewBinding implements Unbinder {
    private AddPayInfoActivity target;

    private View view2131297899;

    @UiThread
    public AddPayInfoActivity_ViewBinding(AddPayInfoActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPayInfoActivity_ViewBinding(final AddPayInfoActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
        // The submit view is kept in view2131297899 so that unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", SubmitButton.class);
        view2131297899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPayInfoActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etMobile = null;
        target.etRemark = null;
        target.recyclerWorkflowPics = null;
        target.tvSubmit = null;

        view2131297899.setOnClickListener(null);
        view2131297899 = null;
    }
}
