/*
 * Binds ArapRecordActivity's views through ButterKnife. Each id is looked up under the given root
 * and assigned to the activity's field, and the date and submit views get debounced click
 * listeners that call onViewClicked. unbind() nulls the fields and removes those listeners.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapRecordActivity_ViewBinding implements Unbinder {
  private ArapRecordActivity target;

  private View tvDateView;

  private View submitView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public ArapRecordActivity_ViewBinding(ArapRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArapRecordActivity_ViewBinding(final ArapRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // A required lookup fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGetway = Utils.findRequiredViewAsType(source, R.id.et_getway, "field 'etGetway'", EditText.class);
    target.recyclerTakepics = Utils.findRequiredViewAsType(source, R.id.recycler_takepics, "field 'recyclerTakepics'", RecyclerView.class);
    // The submit view has no field on the activity; it is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArapRecordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tvDate = null;
    target.etGetway = null;
    target.recyclerTakepics = null;

    // Removing the listeners drops the views' references to the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
