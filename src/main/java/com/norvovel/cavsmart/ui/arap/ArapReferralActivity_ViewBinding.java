/*
 * Binds ArapReferralActivity's views through ButterKnife. Each id is looked up under the given
 * root view and cast to its field type, and the record-add and submit views get debounced click
 * listeners that call onViewClicked. unbind() nulls every bound field, removes both listeners and
 * drops the target, so the activity is not kept alive by its views.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapReferralActivity_ViewBinding implements Unbinder {
  private ArapReferralActivity target;

  private View tvRecordAddView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the lookup root for the activity's layout.
   */
  public ArapReferralActivity_ViewBinding(ArapReferralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArapReferralActivity_ViewBinding(final ArapReferralActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when its id is missing or has
    // the wrong view type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTotalprice = Utils.findRequiredViewAsType(source, R.id.et_totalprice, "field 'etTotalprice'", EditText.class);
    target.llRecordTitle = Utils.findRequiredViewAsType(source, R.id.ll_record_title, "field 'llRecordTitle'", LinearLayout.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
    // This view is bound both to tvRecordAdd and to onViewClicked, so it is also kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_record_add, "field 'tvRecordAdd' and method 'onViewClicked'");
    target.tvRecordAdd = Utils.castView(view, R.id.tv_record_add, "field 'tvRecordAdd'", TextView.class);
    tvRecordAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced listeners ignore a rapid second tap, so one press opens one record screen or one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArapReferralActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTotalprice = null;
    target.llRecordTitle = null;
    target.recyclerRecord = null;
    target.tvRecordAdd = null;
    target.etRemark = null;
    target.tvSubmit = null;

    // Listeners are cleared last so the views no longer hold a reference to the activity.
    tvRecordAddView.setOnClickListener(null);
    tvRecordAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
