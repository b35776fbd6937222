/*
 * Connects LoginActivity's view fields and click handlers to a view tree. The constructor looks up
 * each id as a required view and casts it to the field's type. For five ids it also attaches a
 * DebouncingOnClickListener that passes the click to target.onViewClicked. unbind undoes this,
 * nulling the eleven fields and removing the five listeners, and it works only once per binding.
 */
package com.norvovel.cavsmart.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View agreementBeforeView;
  private View selectPhoneView;
  private View selectVcodeView;
  private View agreementsView;
  private View registView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or has the wrong
    // type, naming the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_login_agreementbefore, "field 'tvGou' and method 'onViewClicked'");
    target.tvGou = Utils.castView(view, R.id.tv_login_agreementbefore, "field 'tvGou'", TextView.class);
    agreementBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view on lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_select_phone, "field 'tvLoginSelectPhone' and method 'onViewClicked'");
    target.tvLoginSelectPhone = Utils.castView(view, R.id.tv_login_select_phone, "field 'tvLoginSelectPhone'", TextView.class);
    selectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_select_vcode, "field 'tvLoginSelectVcode' and method 'onViewClicked'");
    target.tvLoginSelectVcode = Utils.castView(view, R.id.tv_login_select_vcode, "field 'tvLoginSelectVcode'", TextView.class);
    selectVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPhonePassword = Utils.findRequiredViewAsType(source, R.id.et_login_phone_password, "field 'etLoginPhonePassword'", EditText.class);
    target.rlLoginPasswordlogin = Utils.findRequiredViewAsType(source, R.id.rl_login_passwordlogin, "field 'rlLoginPasswordlogin'", RelativeLayout.class);
    target.etLoginVcodePassword = Utils.findRequiredViewAsType(source, R.id.et_login_vcode_vcode, "field 'etLoginVcodePassword'", EditText.class);
    target.tvLoginVcodeGet = Utils.findRequiredViewAsType(source, R.id.tv_login_vcode_get, "field 'tvLoginVcodeGet'", TextView.class);
    target.rlLoginVcodelogin = Utils.findRequiredViewAsType(source, R.id.rl_login_vcodelogin, "field 'rlLoginVcodelogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreements, "field 'tvLoginAgreements' and method 'onViewClicked'");
    target.tvLoginAgreements = Utils.castView(view, R.id.tv_login_agreements, "field 'tvLoginAgreements'", TextView.class);
    agreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginLoginbt = Utils.findRequiredViewAsType(source, R.id.tv_login_loginbt, "field 'tvLoginLoginbt'", TextView.class);
    // The register view has a click handler but no field, so only registView holds it.
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onViewClicked'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGou = null;
    target.tvLoginSelectPhone = null;
    target.tvLoginSelectVcode = null;
    target.etLoginPhone = null;
    target.etLoginPhonePassword = null;
    target.rlLoginPasswordlogin = null;
    target.etLoginVcodePassword = null;
    target.tvLoginVcodeGet = null;
    target.rlLoginVcodelogin = null;
    target.tvLoginAgreements = null;
    target.tvLoginLoginbt = null;

    // Removing the listeners drops each view's reference to an anonymous listener that captures
    // the activity.
    agreementBeforeView.setOnClickListener(null);
    agreementBeforeView = null;
    selectPhoneView.setOnClickListener(null);
    selectPhoneView = null;
    selectVcodeView.setOnClickListener(null);
    selectVcodeView = null;
    agreementsView.setOnClickListener(null);
    agreementsView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
