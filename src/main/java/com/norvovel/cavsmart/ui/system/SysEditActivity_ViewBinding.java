/*
 * Attaches SysEditActivity's four view fields and its submit-button click handler. Views are found
 * from the activity's decor view or from a given root, and unbind detaches all of them.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SysEditActivity_ViewBinding implements Unbinder {
  private SysEditActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener later.
   */
  private View view7f09005b;

  @UiThread
  public SysEditActivity_ViewBinding(SysEditActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysEditActivity_ViewBinding(final SysEditActivity target, View source) {
    this.target = target;

    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.switchShow = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'switchShow'", Switch.class);
    target.recyclerBrand = Utils.findRequiredViewAsType(source, R.id.recycler_brand, "field 'recyclerBrand'", RecyclerView.class);
    view7f09005b = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so taps delivered together trigger onViewClicked only once.
    view7f09005b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.etName = null;
    target.switchShow = null;
    target.recyclerBrand = null;

    // Removing the listener stops the button from keeping the activity reachable after unbind.
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
  }
}
