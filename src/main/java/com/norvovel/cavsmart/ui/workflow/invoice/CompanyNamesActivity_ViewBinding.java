/*
 * Assigns the activity's recycler view field from its layout and clears it on unbind.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CompanyNamesActivity_ViewBinding implements Unbinder {
  private CompanyNamesActivity target;

  @UiThread
  public CompanyNamesActivity_ViewBinding(CompanyNamesActivity target) {
    // Without an explicit source, the window's decor view is the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyNamesActivity_ViewBinding(CompanyNamesActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNamesActivity target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
  }
}
