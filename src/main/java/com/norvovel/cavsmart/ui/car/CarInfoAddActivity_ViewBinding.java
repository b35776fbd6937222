/*
 * Connects CarInfoAddActivity to its layout. The constructor looks up each view by ID and stores
 * it in the activity's fields. It also attaches a click listener to the five clickable views that
 * forwards each click to onViewClicked. Those clickable views are kept in this object's own fields
 * so that unbind can detach their listeners later. unbind may run once: it nulls the activity's
 * view fields and removes the listeners, after which this binding is spent.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CarInfoAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which also marks the bindings as cleared.
     */
    private CarInfoAddActivity target;

    /**
     * Clickable views are held here so unbind can remove their listeners even after the activity's
     * fields are nulled.
     */
    private View viewCheckdate;
    private View viewInsuredate;
    private View viewInsurenotice;
    private View viewPersion;
    private View viewSubmit;

    public CarInfoAddActivity_ViewBinding(CarInfoAddActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CarInfoAddActivity_ViewBinding(final CarInfoAddActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException naming the described field if the ID
        // is absent or the view has the wrong type. A layout that drops a view therefore fails at
        // bind time rather than later.
        target.etCarinfoaddBrand = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_brand, "field 'etCarinfoaddBrand'", EditText.class);
        target.etCarinfoaddNumber = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_number, "field 'etCarinfoaddNumber'", EditText.class);
        target.etCarinfoaddCarmaster = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_carmaster, "field 'etCarinfoaddCarmaster'", EditText.class);
        // For a clickable view, the plain view is found first, then cast into the field, then
        // given the listener. The description names the method too, so an error reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_carinfoadd_checkdate, "field 'tvCarinfoaddCheckdate' and method 'onViewClicked'");
        target.tvCarinfoaddCheckdate = Utils.castView(view, R.id.tv_carinfoadd_checkdate, "field 'tvCarinfoaddCheckdate'", TextView.class);
        viewCheckdate = view;
        // The debouncing listener ignores further clicks until its re-enable task runs on the main
        // thread, which filters out taps delivered in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_carinfoadd_insuredate, "field 'tvCarinfoaddInsuredate' and method 'onViewClicked'");
        target.tvCarinfoaddInsuredate = Utils.castView(view, R.id.tv_carinfoadd_insuredate, "field 'tvCarinfoaddInsuredate'", TextView.class);
        viewInsuredate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carinfoadd_insurenotice, "field 'ivCarinfoaddInsurenotice' and method 'onViewClicked'");
        target.ivCarinfoaddInsurenotice = Utils.castView(view, R.id.iv_carinfoadd_insurenotice, "field 'ivCarinfoaddInsurenotice'", ImageView.class);
        viewInsurenotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_carinfoadd_persion, "field 'tvCarinfoaddPersion' and method 'onViewClicked'");
        target.tvCarinfoaddPersion = Utils.castView(view, R.id.tv_carinfoadd_persion, "field 'tvCarinfoaddPersion'", TextView.class);
        viewPersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers need only the typed lookup.
        target.tvCarinfoaddIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_carinfoadd_introduce, "field 'tvCarinfoaddIntroduce'", TextView.class);
        target.etCarinfoaddLastmiles = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_lastmiles, "field 'etCarinfoaddLastmiles'", EditText.class);
        target.llCarinfoaddLastmiles = Utils.findRequiredViewAsType(source, R.id.ll_carinfoadd_lastmiles, "field 'llCarinfoaddLastmiles'", LinearLayout.class);
        target.etCarinfoaddJgmiles = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_jgmiles, "field 'etCarinfoaddJgmiles'", EditText.class);
        target.llCarinfoaddJgmiles = Utils.findRequiredViewAsType(source, R.id.ll_carinfoadd_jgmiles, "field 'llCarinfoaddJgmiles'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_carinfoadd_submit, "field 'tvCarinfoaddSubmit' and method 'onViewClicked'");
        target.tvCarinfoaddSubmit = Utils.castView(view, R.id.tv_carinfoadd_submit, "field 'tvCarinfoaddSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CarInfoAddActivity target = this.target;
        // A second call fails rather than silently doing nothing, since target is null after the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCarinfoaddBrand = null;
        target.etCarinfoaddNumber = null;
        target.etCarinfoaddCarmaster = null;
        target.tvCarinfoaddCheckdate = null;
        target.tvCarinfoaddInsuredate = null;
        target.ivCarinfoaddInsurenotice = null;
        target.tvCarinfoaddPersion = null;
        target.tvCarinfoaddIntroduce = null;
        target.etCarinfoaddLastmiles = null;
        target.llCarinfoaddLastmiles = null;
        target.etCarinfoaddJgmiles = null;
        target.llCarinfoaddJgmiles = null;
        target.tvCarinfoaddSubmit = null;

        // Listeners are cleared so the views no longer reference the activity through the
        // anonymous listener classes.
        viewCheckdate.setOnClickListener(null);
        viewCheckdate = null;
        viewInsuredate.setOnClickListener(null);
        viewInsuredate = null;
        viewInsurenotice.setOnClickListener(null);
        viewInsurenotice = null;
        viewPersion.setOnClickListener(null);
        viewPersion = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
