/*
 * Binds the nine TextViews of one list row by looking each id up in the row's inflated view, and
 * clears them again in unbind. The constructor fills the holder's fields; unbind may run only once
 * per binding, because a second call finds target already null and throws.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CarAnalysisActivity$CarAnalysisAdapter$CarAnalysisHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null so a repeated unbind can be
   * detected.
   */
  private CarAnalysisActivity.CarAnalysisAdapter.CarAnalysisHolder target;

  @UiThread
  public CarAnalysisActivity$CarAnalysisAdapter$CarAnalysisHolder_ViewBinding(
      CarAnalysisActivity.CarAnalysisAdapter.CarAnalysisHolder target, View source) {
    this.target = target;

    // Each lookup searches the source hierarchy, and the quoted description goes into the
    // exception message if the id is missing or the view is not a TextView.
    target.tvCarinfoBrand = Utils.findRequiredViewAsType(source, R.id.tv_carinfo_brand, "field 'tvCarinfoBrand'", TextView.class);
    target.tvCardanalysisDqlc = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_dqlc, "field 'tvCardanalysisDqlc'", TextView.class);
    target.tvCardanalysisBxf = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_bxf, "field 'tvCardanalysisBxf'", TextView.class);
    target.tvCardanalysisYf = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_yf, "field 'tvCardanalysisYf'", TextView.class);
    target.tvCardanalysisJcf = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_jcf, "field 'tvCardanalysisJcf'", TextView.class);
    target.tvCardanalysisXlf = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_xlf, "field 'tvCardanalysisXlf'", TextView.class);
    target.tvCardanalysisQtfy = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_qtfy, "field 'tvCardanalysisQtfy'", TextView.class);
    target.tvCardanalysisHj = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_hj, "field 'tvCardanalysisHj'", TextView.class);
    target.tvCardanalysisPjyh = Utils.findRequiredViewAsType(source, R.id.tv_cardanalysis_pjyh, "field 'tvCardanalysisPjyh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the holder's fields can still be cleared
    // below.
    CarAnalysisActivity.CarAnalysisAdapter.CarAnalysisHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to the row's views.
    target.tvCarinfoBrand = null;
    target.tvCardanalysisDqlc = null;
    target.tvCardanalysisBxf = null;
    target.tvCardanalysisYf = null;
    target.tvCardanalysisJcf = null;
    target.tvCardanalysisXlf = null;
    target.tvCardanalysisQtfy = null;
    target.tvCardanalysisHj = null;
    target.tvCardanalysisPjyh = null;
  }
}
