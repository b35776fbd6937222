/*
 * Looks up the six row views of a check-in list item by resource id and stores them in the
 * holder's fields, then clears those fields again on unbind. It runs from ButterKnife.bind in the
 * holder's constructor, so the fields are filled before onBindViewHolder reads them.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CheckWorkAdapter$CustomerHolder_ViewBinding implements Unbinder {
  private CheckWorkAdapter.CustomerHolder target;

  public CheckWorkAdapter$CustomerHolder_ViewBinding(CheckWorkAdapter.CustomerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row
    // layout or the view has another type. A layout change therefore fails here rather than as a
    // later null.
    target.civCheckwork = Utils.findRequiredViewAsType(source, R.id.civ_checkwork, "field 'civCheckwork'", ImageView.class);
    target.tvCheckworkName = Utils.findRequiredViewAsType(source, R.id.tv_checkwork_name, "field 'tvCheckworkName'", TextView.class);
    target.tvCheckworkTime = Utils.findRequiredViewAsType(source, R.id.tv_checkwork_time, "field 'tvCheckworkTime'", TextView.class);
    target.tvCheckworkContent = Utils.findRequiredViewAsType(source, R.id.tv_checkwork_content, "field 'tvCheckworkContent'", TextView.class);
    target.ivCheckworkImg = Utils.findRequiredViewAsType(source, R.id.iv_checkwork_img, "field 'ivCheckworkImg'", ImageView.class);
    target.tvCheckworkLocation = Utils.findRequiredViewAsType(source, R.id.tv_checkwork_location, "field 'tvCheckworkLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckWorkAdapter.CustomerHolder target = this.target;
    // A second unbind call is rejected, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civCheckwork = null;
    target.tvCheckworkName = null;
    target.tvCheckworkTime = null;
    target.tvCheckworkContent = null;
    target.ivCheckworkImg = null;
    target.tvCheckworkLocation = null;
  }
}
