/*
 * Connects the seven TextView fields of CustomerNoticeAdapter.CustomerNoticeHolder to the views
 * under one inflated row, and clears them again on unbind. It is reached from ButterKnife.bind in
 * the holder's constructor. No click listeners are set here; the adapter attaches those itself
 * each time it binds a row.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerNoticeAdapter$CustomerNoticeHolder_ViewBinding implements Unbinder {
    private CustomerNoticeAdapter.CustomerNoticeHolder target;

    /**
     * source is the row's root view. Each id must exist under it as a TextView, otherwise the
     * lookup throws with a message naming the field.
     */
    public CustomerNoticeAdapter$CustomerNoticeHolder_ViewBinding(CustomerNoticeAdapter.CustomerNoticeHolder target,
                                                                  View source) {
        this.target = target;

        target.tvCustomerNoticeState = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_state, "field 'tvCustomerNoticeState'", TextView.class);
        target.tvCustomerNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_time, "field 'tvCustomerNoticeTime'", TextView.class);
        target.tvCustomerNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_content, "field 'tvCustomerNoticeContent'", TextView.class);
        target.tvCustomerNoticeMen = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_men, "field 'tvCustomerNoticeMen'", TextView.class);
        target.tvCustomerNoticeDelete = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_delete, "field 'tvCustomerNoticeDelete'", TextView.class);
        target.tvCustomerNoticeEdit = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_edit, "field 'tvCustomerNoticeEdit'", TextView.class);
        target.tvCustomerNoticeXq = Utils.findRequiredViewAsType(source, R.id.tv_customer_notice_xq, "field 'tvCustomerNoticeXq'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerNoticeAdapter.CustomerNoticeHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomerNoticeState = null;
        target.tvCustomerNoticeTime = null;
        target.tvCustomerNoticeContent = null;
        target.tvCustomerNoticeMen = null;
        target.tvCustomerNoticeDelete = null;
        target.tvCustomerNoticeEdit = null;
        target.tvCustomerNoticeXq = null;
    }
}
