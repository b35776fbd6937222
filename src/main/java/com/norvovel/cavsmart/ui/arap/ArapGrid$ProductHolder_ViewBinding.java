/*
 * Binds the four text views of one ProductHolder row by id from the given view. unbind sets those
 * fields back to null and can run only once, because it clears target first and throws when target
 * is already null.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapGrid$ProductHolder_ViewBinding implements Unbinder {
  private ArapGrid.ProductHolder target;

  public ArapGrid$ProductHolder_ViewBinding(ArapGrid.ProductHolder target, View source) {
    this.target = target;

    // The call throws if an id is missing or is not a TextView, so the layout must contain all
    // four ids.
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.tvGrid2 = Utils.findRequiredViewAsType(source, R.id.tv_grid2, "field 'tvGrid2'", TextView.class);
    target.tvGrid3 = Utils.findRequiredViewAsType(source, R.id.tv_grid3, "field 'tvGrid3'", TextView.class);
    target.tvGrid4 = Utils.findRequiredViewAsType(source, R.id.tv_grid4, "field 'tvGrid4'", TextView.class);
  }

  @Override
  public void unbind() {
    ArapGrid.ProductHolder target = this.target;
    // A repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrid = null;
    target.tvGrid2 = null;
    target.tvGrid3 = null;
    target.tvGrid4 = null;
  }
}
