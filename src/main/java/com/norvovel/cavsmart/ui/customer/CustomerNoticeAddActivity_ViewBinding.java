/*
 * Connects CustomerNoticeAddActivity's annotated fields and its click handler to its layout, and
 * later undoes that link. The constructor looks up each required view by id in the source view,
 * casts it to the field's type and stores it on the activity. The nine clickable views are also
 * kept here and given listeners that forward to onViewClicked. unbind clears the activity's fields
 * and these listeners, and can run only once per instance.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class CustomerNoticeAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private CustomerNoticeAddActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners from the same views.
   */
  private View tvCustomerAddTimeView;
  private View tvCustomernoticeAdd1View;
  private View tvCustomernoticeAdd2View;
  private View tvCustomernoticeAdd3View;
  private View tvCustomernoticeAdd4View;
  private View tvCustomernoticeAdd5View;
  private View tvCustomernoticeAdd6View;
  private View tvCustomernoticeAddPeopleView;
  private View btCustomernoticeSubmitView;

  public CustomerNoticeAddActivity_ViewBinding(CustomerNoticeAddActivity target) {
    // Binding an activity without an explicit root searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerNoticeAddActivity_ViewBinding(final CustomerNoticeAddActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered for unbind, then given its listener.
    View view;
    // The content box is only read and never clicked, so it gets a field and no listener; the
    // quoted text names the field in the exception thrown when the view is missing or has the
    // wrong type.
    target.etCustomermoticeAddContent = Utils.findRequiredViewAsType(source, R.id.et_customermotice_add_content, "field 'etCustomermoticeAddContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_add_time, "field 'tvCustomerAddTime' and method 'onViewClicked'");
    target.tvCustomerAddTime = Utils.castView(view, R.id.tv_customer_add_time, "field 'tvCustomerAddTime'", TextView.class);
    tvCustomerAddTimeView = view;
    // The debouncing listener drops clicks that follow each other too quickly, which keeps a fast
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked tells the views apart by
        // getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_1, "field 'tvCustomernoticeAdd1' and method 'onViewClicked'");
    target.tvCustomernoticeAdd1 = Utils.castView(view, R.id.tv_customernotice_add_1, "field 'tvCustomernoticeAdd1'", TextView.class);
    tvCustomernoticeAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_2, "field 'tvCustomernoticeAdd2' and method 'onViewClicked'");
    target.tvCustomernoticeAdd2 = Utils.castView(view, R.id.tv_customernotice_add_2, "field 'tvCustomernoticeAdd2'", TextView.class);
    tvCustomernoticeAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_3, "field 'tvCustomernoticeAdd3' and method 'onViewClicked'");
    target.tvCustomernoticeAdd3 = Utils.castView(view, R.id.tv_customernotice_add_3, "field 'tvCustomernoticeAdd3'", TextView.class);
    tvCustomernoticeAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_4, "field 'tvCustomernoticeAdd4' and method 'onViewClicked'");
    target.tvCustomernoticeAdd4 = Utils.castView(view, R.id.tv_customernotice_add_4, "field 'tvCustomernoticeAdd4'", TextView.class);
    tvCustomernoticeAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_5, "field 'tvCustomernoticeAdd5' and method 'onViewClicked'");
    target.tvCustomernoticeAdd5 = Utils.castView(view, R.id.tv_customernotice_add_5, "field 'tvCustomernoticeAdd5'", TextView.class);
    tvCustomernoticeAdd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_6, "field 'tvCustomernoticeAdd6' and method 'onViewClicked'");
    target.tvCustomernoticeAdd6 = Utils.castView(view, R.id.tv_customernotice_add_6, "field 'tvCustomernoticeAdd6'", TextView.class);
    tvCustomernoticeAdd6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customernotice_add_people, "field 'tvCustomernoticeAddPeople' and method 'onViewClicked'");
    target.tvCustomernoticeAddPeople = Utils.castView(view, R.id.tv_customernotice_add_people, "field 'tvCustomernoticeAddPeople'", TextView.class);
    tvCustomernoticeAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_customernotice_submit, "field 'btCustomernoticeSubmit' and method 'onViewClicked'");
    // The submit button is bound as SubmitButton, so the layout view with this id must be of that
    // type or a subclass.
    target.btCustomernoticeSubmit = Utils.castView(view, R.id.bt_customernotice_submit, "field 'btCustomernoticeSubmit'", SubmitButton.class);
    btCustomernoticeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerNoticeAddActivity target = this.target;
    // A second call throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity; any later activity code that
    // touches them will meet null.
    target.etCustomermoticeAddContent = null;
    target.tvCustomerAddTime = null;
    target.tvCustomernoticeAdd1 = null;
    target.tvCustomernoticeAdd2 = null;
    target.tvCustomernoticeAdd3 = null;
    target.tvCustomernoticeAdd4 = null;
    target.tvCustomernoticeAdd5 = null;
    target.tvCustomernoticeAdd6 = null;
    target.tvCustomernoticeAddPeople = null;
    target.btCustomernoticeSubmit = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // activity through this binding.
    tvCustomerAddTimeView.setOnClickListener(null);
    tvCustomerAddTimeView = null;
    tvCustomernoticeAdd1View.setOnClickListener(null);
    tvCustomernoticeAdd1View = null;
    tvCustomernoticeAdd2View.setOnClickListener(null);
    tvCustomernoticeAdd2View = null;
    tvCustomernoticeAdd3View.setOnClickListener(null);
    tvCustomernoticeAdd3View = null;
    tvCustomernoticeAdd4View.setOnClickListener(null);
    tvCustomernoticeAdd4View = null;
    tvCustomernoticeAdd5View.setOnClickListener(null);
    tvCustomernoticeAdd5View = null;
    tvCustomernoticeAdd6View.setOnClickListener(null);
    tvCustomernoticeAdd6View = null;
    tvCustomernoticeAddPeopleView.setOnClickListener(null);
    tvCustomernoticeAddPeopleView = null;
    btCustomernoticeSubmitView.setOnClickListener(null);
    btCustomernoticeSubmitView = null;
  }
}
