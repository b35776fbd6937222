/*
 * Binds RegistActivity's views: the constructor looks up each view by id under a root view, by
 * default the activity's window decor view, and stores it in the matching field. The three picker
 * labels also get click listeners that forward to onViewClicked, and references to those views are
 * kept. unbind nulls every field, detaches those listeners and may run only once.
 */
package com.norvovel.cavsmart.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats a null value as proof that unbinding already happened.
   */
  private RegistActivity target;

  /**
   * Kept only for these three views, because they are the ones whose listeners unbind must remove.
   */
  private View provinceView;
  private View cityView;
  private View industyView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails with an error that names this description, so a layout without the id
    // is caught here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_regist_province, "field 'tvRegistProvince' and method 'onViewClicked'");
    target.tvRegistProvince = Utils.castView(view, R.id.tv_regist_province, "field 'tvRegistProvince'", TextView.class);
    provinceView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_city, "field 'tvRegistCity' and method 'onViewClicked'");
    target.tvRegistCity = Utils.castView(view, R.id.tv_regist_city, "field 'tvRegistCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step, with no listener attached.
    target.etRegistCompany = Utils.findRequiredViewAsType(source, R.id.et_regist_company, "field 'etRegistCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_industy, "field 'tvRegistIndusty' and method 'onViewClicked'");
    target.tvRegistIndusty = Utils.castView(view, R.id.tv_regist_industy, "field 'tvRegistIndusty'", TextView.class);
    industyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegistCharge = Utils.findRequiredViewAsType(source, R.id.et_regist_charge, "field 'etRegistCharge'", EditText.class);
    target.etRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etRegistPhone'", EditText.class);
    target.etRegistVcode = Utils.findRequiredViewAsType(source, R.id.et_regist_vcode, "field 'etRegistVcode'", EditText.class);
    target.tvRegistSendmsg = Utils.findRequiredViewAsType(source, R.id.tv_regist_sendmsg, "field 'tvRegistSendmsg'", TextView.class);
    target.etRegistPassword = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'etRegistPassword'", EditText.class);
    target.etRegistPasswordagain = Utils.findRequiredViewAsType(source, R.id.et_regist_passwordagain, "field 'etRegistPasswordagain'", EditText.class);
    target.btRegistSubmit = Utils.findRequiredViewAsType(source, R.id.bt_regist_submit, "field 'btRegistSubmit'", SubmitButton.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegistProvince = null;
    target.tvRegistCity = null;
    target.etRegistCompany = null;
    target.tvRegistIndusty = null;
    target.etRegistCharge = null;
    target.etRegistPhone = null;
    target.etRegistVcode = null;
    target.tvRegistSendmsg = null;
    target.etRegistPassword = null;
    target.etRegistPasswordagain = null;
    target.btRegistSubmit = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    industyView.setOnClickListener(null);
    industyView = null;
  }
}
