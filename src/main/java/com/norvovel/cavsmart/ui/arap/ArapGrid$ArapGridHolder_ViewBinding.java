/*
 * Binds the seven child views of one ArapGridHolder row to its fields, looking each one up by id
 * in the given view. unbind then sets every field back to null, and a second call to it throws.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapGrid$ArapGridHolder_ViewBinding implements Unbinder {
  private ArapGrid.ArapGridHolder target;

  public ArapGrid$ArapGridHolder_ViewBinding(ArapGrid.ArapGridHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different class, and uses the quoted field name in the message.
    target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'tvGrid'", TextView.class);
    target.tvGrid2 = Utils.findRequiredViewAsType(source, R.id.tv_grid2, "field 'tvGrid2'", TextView.class);
    target.tvGrid3 = Utils.findRequiredViewAsType(source, R.id.tv_grid3, "field 'tvGrid3'", TextView.class);
    target.tvGrid4 = Utils.findRequiredViewAsType(source, R.id.tv_grid4, "field 'tvGrid4'", TextView.class);
    target.tvGrid5 = Utils.findRequiredViewAsType(source, R.id.tv_grid5, "field 'tvGrid5'", TextView.class);
    // The ImageView iv_delete goes into ivD, while the RelativeLayout rl_delete goes into the
    // field named ivDelete.
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivD'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'ivDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArapGrid.ArapGridHolder target = this.target;
    // Clearing target first means a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrid = null;
    target.tvGrid2 = null;
    target.tvGrid3 = null;
    target.tvGrid4 = null;
    target.tvGrid5 = null;
    target.ivD = null;
    target.ivDelete = null;
  }
}
