/*
 * Wires AddStaffActivity's annotated fields and its onViewClicked handler to the views of the
 * inflated layout. The constructor looks up each view by id, casts it and assigns it into the
 * activity's field. Every clickable view gets a DebouncingOnClickListener that forwards to
 * onViewClicked. A missing view or a wrong type makes the lookup throw. Binding therefore must
 * happen after the layout is set, which is why onCreate calls ButterKnife.bind after
 * setContentWithTitle. unbind reverses all of this and may run once.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how a second unbind is
   * detected.
   */
  private AddStaffActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can later detach its listener. The
   * submit button is kept here too, although the activity has no field for it.
   */
  private View view2131297197;

  private View view2131296347;

  private View view2131297195;

  private View view2131297196;

  private View view2131297198;

  private View view2131297194;

  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    View view;
    target.etAddstaffName = Utils.findRequiredViewAsType(source, R.id.et_addstaff_name, "field 'etAddstaffName'", EditText.class);
    target.etAddstaffPhone = Utils.findRequiredViewAsType(source, R.id.et_addstaff_phone, "field 'etAddstaffPhone'", EditText.class);
    target.etAddstaffLogin = Utils.findRequiredViewAsType(source, R.id.et_addstaff_login, "field 'etAddstaffLogin'", EditText.class);
    target.etAddstaffPsd = Utils.findRequiredViewAsType(source, R.id.et_addstaff_psd, "field 'etAddstaffPsd'", EditText.class);
    target.etAddstaffPsdagain = Utils.findRequiredViewAsType(source, R.id.et_addstaff_psdagain, "field 'etAddstaffPsdagain'", EditText.class);
    // Lookup and cast are separate steps here because the same view reference is also stored and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_addstaff_post, "field 'tvAddstaffPost' and method 'onViewClicked'");
    target.tvAddstaffPost = Utils.castView(view, R.id.tv_addstaff_post, "field 'tvAddstaffPost'", TextView.class);
    view2131297197 = view;
    // The debouncing listener ignores further clicks from any such listener until the main
    // thread's next posted frame, so two very quick taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_man, "field 'tvAddstaffMan' and method 'onViewClicked'");
    target.tvAddstaffMan = Utils.castView(view, R.id.tv_addstaff_man, "field 'tvAddstaffMan'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_men, "field 'tvAddstaffMen' and method 'onViewClicked'");
    target.tvAddstaffMen = Utils.castView(view, R.id.tv_addstaff_men, "field 'tvAddstaffMen'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_zaizhi, "field 'tvAddstaffZaizhi' and method 'onViewClicked'");
    target.tvAddstaffZaizhi = Utils.castView(view, R.id.tv_addstaff_zaizhi, "field 'tvAddstaffZaizhi'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_jianzhi, "field 'tvAddstaffJianzhi' and method 'onViewClicked'");
    target.tvAddstaffJianzhi = Utils.castView(view, R.id.tv_addstaff_jianzhi, "field 'tvAddstaffJianzhi'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, since the activity declares no field for the submit
    // button.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStaffActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views after unbinding.
    target.etAddstaffName = null;
    target.etAddstaffPhone = null;
    target.etAddstaffLogin = null;
    target.etAddstaffPsd = null;
    target.etAddstaffPsdagain = null;
    target.tvAddstaffPost = null;
    target.tvAddstaffMan = null;
    target.tvAddstaffMen = null;
    target.tvAddstaffZaizhi = null;
    target.tvAddstaffJianzhi = null;

    // Removing the listeners breaks the reference each view held to the activity through its
    // anonymous listener.
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
