/*
 * Binds the edit field and introduction text of SetSeaRuleActivity. Taps on the submit view go to
 * onViewClicked through a debouncing listener. The submit view is kept so unbind() can detach that
 * listener later.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SetSeaRuleActivity_ViewBinding implements Unbinder {
  private SetSeaRuleActivity target;

  private View submitView;

  public SetSeaRuleActivity_ViewBinding(SetSeaRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetSeaRuleActivity_ViewBinding(SetSeaRuleActivity target, View source) {
    this.target = target;

    target.etSetpublicsearuleDaynum = Utils.findRequiredViewAsType(source, R.id.et_setpublicsearule_daynum, "field 'etSetpublicsearuleDaynum'", EditText.class);
    target.tvSetpublicsearuleIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_setpublicsearule_introduce, "field 'tvSetpublicsearuleIntroduce'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_setpublicsearule_submit, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
    // thread, has run, so a rapid double tap normally submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetSeaRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetpublicsearuleDaynum = null;
    target.tvSetpublicsearuleIntroduce = null;

    // Removing the listener releases its reference to the activity. A second unbind() throws
    // before it reaches this point.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
