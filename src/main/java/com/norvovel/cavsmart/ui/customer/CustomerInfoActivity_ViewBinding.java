/*
 * Connects the fields of CustomerInfoActivity to the views under a layout root, looking each one
 * up by resource id. It also sends clicks on three views to target.onViewClicked through
 * debouncing listeners. The constructor must run before the activity reads any of these fields.
 * unbind undoes the work by nulling each field and detaching the three click listeners, and it may
 * be called only once. viewFlow, viewServe and viewNotice keep the clickable views so that unbind
 * can still reach them after the target's fields are cleared.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private CustomerInfoActivity target;

    /**
     * Keeps the flow view so unbind can detach its listener after target.tvCustomerInfoFlow has
     * been nulled.
     */
    private View viewFlow;

    /**
     * Keeps the serve view for the same reason as viewFlow.
     */
    private View viewServe;

    /**
     * Keeps the notice view, which has no field on the activity, so this is the only reference
     * unbind can use to clear its listener.
     */
    private View viewNotice;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * if it is not, the required lookups below throw.
     */
    public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call finds the id under source and casts the view to the given
     * class. A missing view or a wrong type throws, and the message names the field, so the layout
     * must contain every id listed here.
     */
    public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
        this.target = target;

        target.tvCustomerInfoCreator = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_creator, "field 'tvCustomerInfoCreator'", TextView.class);
        target.tvCustomerInfoCreatime = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_creatime, "field 'tvCustomerInfoCreatime'", TextView.class);
        target.tvCustomerInfoType = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_type, "field 'tvCustomerInfoType'", TextView.class);
        target.tvCustomerInfoState = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_state, "field 'tvCustomerInfoState'", TextView.class);
        target.tvCustomerInfoRequest = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_request, "field 'tvCustomerInfoRequest'", TextView.class);
        target.tvCustomerInfoFrom = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_from, "field 'tvCustomerInfoFrom'", TextView.class);
        target.tvCustomerInfoLever = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_lever, "field 'tvCustomerInfoLever'", TextView.class);
        target.tvCustomerInfoName = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_name, "field 'tvCustomerInfoName'", TextView.class);
        target.tvCustomerInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_phone, "field 'tvCustomerInfoPhone'", TextView.class);
        target.tvCustomerInfoReadphone = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_readphone, "field 'tvCustomerInfoReadphone'", TextView.class);
        target.tvCustomerInfoQq = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_qq, "field 'tvCustomerInfoQq'", TextView.class);
        target.tvCustomerInfoWx = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_wx, "field 'tvCustomerInfoWx'", TextView.class);
        target.tvCustomerInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_email, "field 'tvCustomerInfoEmail'", TextView.class);
        target.tvCustomerInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_workaddress, "field 'tvCustomerInfoWorkaddress'", TextView.class);
        target.tvCustomerInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_address, "field 'tvCustomerInfoAddress'", TextView.class);
        target.tvCustomerInfoChargeman = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_chargeman, "field 'tvCustomerInfoChargeman'", TextView.class);
        target.tvCustomerInfoChargephone = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_chargephone, "field 'tvCustomerInfoChargephone'", TextView.class);
        target.tvCustomerInfoReception = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_reception, "field 'tvCustomerInfoReception'", TextView.class);
        target.tvCustomerInfoReceptiontime = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_receptiontime, "field 'tvCustomerInfoReceptiontime'", TextView.class);
        target.tvCustomerInfoProjecter = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_projecter, "field 'tvCustomerInfoProjecter'", TextView.class);
        target.tvCustomerInfoTechnician = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_technician, "field 'tvCustomerInfoTechnician'", TextView.class);
        target.tvCustomerInfoSigntime = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_signtime, "field 'tvCustomerInfoSigntime'", TextView.class);
        target.tvCustomerInfoIntorducer = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_intorducer, "field 'tvCustomerInfoIntorducer'", TextView.class);
        target.tvCustomerInfoIntroducercompany = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_introducercompany, "field 'tvCustomerInfoIntroducercompany'", TextView.class);
        target.tvCustomerInfoIntroducerphone = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_introducerphone, "field 'tvCustomerInfoIntroducerphone'", TextView.class);
        target.tvCustomerInfoDesiger = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_desiger, "field 'tvCustomerInfoDesiger'", TextView.class);
        target.tvCustomerInfoDesignercompany = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_designercompany, "field 'tvCustomerInfoDesignercompany'", TextView.class);
        target.tvCustomerInfoDesignerphone = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_designerphone, "field 'tvCustomerInfoDesignerphone'", TextView.class);
        target.tvCustomerInfoForget = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_forget, "field 'tvCustomerInfoForget'", TextView.class);
        target.recyclerCustomerInfoNotice = Utils.findRequiredViewAsType(source, R.id.recycler_customer_info_notice, "field 'recyclerCustomerInfoNotice'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // view is reused for the three clickable views: each one is looked up, kept in its own
        // field for unbind, and given a listener.
        View view;
        // The view is looked up as a plain View first so that the same instance can be cast into
        // the activity field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_customer_info_flow, "field 'tvCustomerInfoFlow' and method 'onViewClicked'");
        target.tvCustomerInfoFlow = Utils.castView(view, R.id.tv_customer_info_flow, "field 'tvCustomerInfoFlow'", TextView.class);
        viewFlow = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // re-enables clicks, so a quick double tap produces only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked, so the activity must tell
                // them apart by the view it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_info_serve, "field 'tvCustomerInfoServe' and method 'onViewClicked'");
        target.tvCustomerInfoServe = Utils.castView(view, R.id.tv_customer_info_serve, "field 'tvCustomerInfoServe'", TextView.class);
        viewServe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCustomerInfoPublicksea = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_publicksea, "field 'tvCustomerInfoPublicksea'", TextView.class);
        target.tvCustomerInfoSend = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_send, "field 'tvCustomerInfoSend'", TextView.class);
        target.llCustomerInfoSend = Utils.findRequiredViewAsType(source, R.id.ll_customer_info_send, "field 'llCustomerInfoSend'", LinearLayout.class);
        // Only a listener is attached here, with no field assignment, which is why the description
        // string mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_customer_info_notice, "method 'onViewClicked'");
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before any field is touched, so a repeated call throws
        // IllegalStateException instead of running the cleanup again.
        CustomerInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no view references; any code that reads
        // these fields after unbind gets null.
        target.tvCustomerInfoCreator = null;
        target.tvCustomerInfoCreatime = null;
        target.tvCustomerInfoType = null;
        target.tvCustomerInfoState = null;
        target.tvCustomerInfoRequest = null;
        target.tvCustomerInfoFrom = null;
        target.tvCustomerInfoLever = null;
        target.tvCustomerInfoName = null;
        target.tvCustomerInfoPhone = null;
        target.tvCustomerInfoReadphone = null;
        target.tvCustomerInfoQq = null;
        target.tvCustomerInfoWx = null;
        target.tvCustomerInfoEmail = null;
        target.tvCustomerInfoWorkaddress = null;
        target.tvCustomerInfoAddress = null;
        target.tvCustomerInfoChargeman = null;
        target.tvCustomerInfoChargephone = null;
        target.tvCustomerInfoReception = null;
        target.tvCustomerInfoReceptiontime = null;
        target.tvCustomerInfoProjecter = null;
        target.tvCustomerInfoTechnician = null;
        target.tvCustomerInfoSigntime = null;
        target.tvCustomerInfoIntorducer = null;
        target.tvCustomerInfoIntroducercompany = null;
        target.tvCustomerInfoIntroducerphone = null;
        target.tvCustomerInfoDesiger = null;
        target.tvCustomerInfoDesignercompany = null;
        target.tvCustomerInfoDesignerphone = null;
        target.tvCustomerInfoForget = null;
        target.recyclerCustomerInfoNotice = null;
        target.llBottom = null;
        target.tvCustomerInfoFlow = null;
        target.tvCustomerInfoServe = null;
        target.tvCustomerInfoPublicksea = null;
        target.tvCustomerInfoSend = null;
        target.llCustomerInfoSend = null;

        // Listeners are removed through the kept views because the target fields are already null.
        // This also drops the anonymous listeners' captured reference to the activity.
        viewFlow.setOnClickListener(null);
        viewFlow = null;
        viewServe.setOnClickListener(null);
        viewServe = null;
        viewNotice.setOnClickListener(null);
        viewNotice = null;
    }
}
