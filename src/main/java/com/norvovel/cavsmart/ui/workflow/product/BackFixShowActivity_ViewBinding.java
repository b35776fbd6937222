/*
 * Looks up the detail screen's header text, header row, product list and customer text, and
 * assigns them to BackFixShowActivity's fields once the parent binding has run. No click listeners
 * are bound here, because the activity attaches its own customer listener in showView. unbind
 * clears those fields and the target, then defers to the parent.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class BackFixShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind. A null value makes a second unbind fail.
     */
    private BackFixShowActivity target;


    public BackFixShowActivity_ViewBinding(BackFixShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BackFixShowActivity_ViewBinding(final BackFixShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType checks that each view exists and has the expected type, so a
        // missing or mismatched view fails at bind time.
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
        target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
        target.tvScenceCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_scence_custome_info, "field 'tvScenceCustomeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        BackFixShowActivity target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHead = null;
        target.llHead = null;
        target.recyclerProductflowProducts = null;
        target.tvScenceCustomeInfo = null;

        super.unbind();
    }
}
