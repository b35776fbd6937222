/*
 * Connects the twelve TextView fields of a car-info row holder to the views inside one inflated
 * row, and releases them again on unbind. The constructor looks up each view by resource id under
 * the given root view. A missing view, or one of the wrong type, makes the lookup throw, and the
 * quoted field name appears in the message. unbind may run only once per binding.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CarInfoActivity$CarinfoAdapter$CarInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks this binding as cleared.
   */
  private CarInfoActivity.CarinfoAdapter.CarInfoHolder target;

  /**
   * source must be the root of the row this holder was created for, because every lookup searches
   * only below it.
   */
  public CarInfoActivity$CarinfoAdapter$CarInfoHolder_ViewBinding(
      CarInfoActivity.CarinfoAdapter.CarInfoHolder target, View source) {
    this.target = target;

    target.tvCarinfoBrand = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_brand, "field 'tvCarinfoBrand'", TextView.class);
    target.tvCarinfoEdit = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_edit, "field 'tvCarinfoEdit'", TextView.class);
    target.tvCarinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_delete, "field 'tvCarinfoDelete'", TextView.class);
    target.tvCarinfoPersion = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_persion, "field 'tvCarinfoPersion'", TextView.class);
    target.tvCarinfoMaster = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_master, "field 'tvCarinfoMaster'", TextView.class);
    target.tvCarinfoCheckcar = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_checkcar, "field 'tvCarinfoCheckcar'", TextView.class);
    target.tvCarinfoCheckdate = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_checkdate, "field 'tvCarinfoCheckdate'", TextView.class);
    target.tvCarinfoInsure = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_insure, "field 'tvCarinfoInsure'", TextView.class);
    target.tvCarinfoLastmaintenance = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_lastmaintenance, "field 'tvCarinfoLastmaintenance'", TextView.class);
    target.tvCarinfoCheckmiles = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_checkmiles, "field 'tvCarinfoCheckmiles'", TextView.class);
    // The field name and the layout id differ here; the quoted string names the field so that a
    // failed lookup reports which field it was.
    target.tvCarinfoNeedsure = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_needinsure, "field 'tvCarinfoNeedsure'", TextView.class);
    target.tvCarinfoNowmiles = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_nowmiles, "field 'tvCarinfoNowmiles'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call fails the null check and throws.
    CarInfoActivity.CarinfoAdapter.CarInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object is
    // still referenced.
    target.tvCarinfoBrand = null;
    target.tvCarinfoEdit = null;
    target.tvCarinfoDelete = null;
    target.tvCarinfoPersion = null;
    target.tvCarinfoMaster = null;
    target.tvCarinfoCheckcar = null;
    target.tvCarinfoCheckdate = null;
    target.tvCarinfoInsure = null;
    target.tvCarinfoLastmaintenance = null;
    target.tvCarinfoCheckmiles = null;
    target.tvCarinfoNeedsure = null;
    target.tvCarinfoNowmiles = null;
  }
}
