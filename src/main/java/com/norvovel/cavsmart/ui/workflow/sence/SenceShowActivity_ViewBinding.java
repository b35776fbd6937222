/*
 * Binds the three text views of the site-visit detail screen into SenceShowActivity, after the
 * WorkFLowShowActivity_ViewBinding base has run. No click listeners are set here; unbind nulls the
 * three fields once and then delegates to the base.
 */
package com.norvovel.cavsmart.ui.workflow.sence;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class SenceShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  private SenceShowActivity target;

  @UiThread
  public SenceShowActivity_ViewBinding(SenceShowActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenceShowActivity_ViewBinding(SenceShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not a TextView.
    target.tvScenceCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_scence_custome_info, "field 'tvScenceCustomeInfo'", TextView.class);
    target.tvScenceIsheroY = Utils.findRequiredViewAsType(source, R.id.tv_scence_ishero_y, "field 'tvScenceIsheroY'", TextView.class);
    target.tvScenceIsheroN = Utils.findRequiredViewAsType(source, R.id.tv_scence_ishero_n, "field 'tvScenceIsheroN'", TextView.class);
  }

  @Override
  public void unbind() {
    SenceShowActivity target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScenceCustomeInfo = null;
    target.tvScenceIsheroY = null;
    target.tvScenceIsheroN = null;

    // The base bindings are cleared after this class's fields.
    super.unbind();
  }
}
