/*
 * Binds the add screen's views to fields of BackFixAddActivity once the parent binding has run.
 * Clicks on the customer info, customer add, select-all and product add views are routed to
 * onViewClicked. Each clickable view is kept in a field so that unbind can detach its listener.
 * unbind then clears the activity's fields, drops the target and finally runs the parent's unbind.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class BackFixAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    private BackFixAddActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View view7f09060a;
    private View view7f090608;
    private View view7f0905be;
    private View view7f0905bd;

    /**
     * Binds against the window's decor view, so each lookup searches the whole activity layout.
     */
    public BackFixAddActivity_ViewBinding(BackFixAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BackFixAddActivity_ViewBinding(final BackFixAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
        target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
        view7f09060a = view;
        // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
        // double tap cannot open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
        target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
        view7f090608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_productflow_selectall, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_productflow_selectall, "field 'tvSelectAll'", TextView.class);
        view7f0905be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
        target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);

        // The product add view has no field in the activity. It is looked up only so that a click
        // listener can be attached.
        view = Utils.findRequiredView(source, R.id.tv_productflow_add, "method 'onViewClicked'");
        view7f0905bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        BackFixAddActivity target = this.target;
        // A second call to unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSenceaddCustomeInfo = null;
        target.tvSenceaddCustomeAdd = null;
        target.tvSelectAll = null;
        target.llHead = null;
        target.recyclerProductflowProducts = null;

        view7f09060a.setOnClickListener(null);
        view7f09060a = null;

        view7f090608.setOnClickListener(null);
        view7f090608 = null;

        view7f0905be.setOnClickListener(null);
        view7f0905be = null;

        view7f0905bd.setOnClickListener(null);
        view7f0905bd = null;

        // The parent's unbind runs last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
