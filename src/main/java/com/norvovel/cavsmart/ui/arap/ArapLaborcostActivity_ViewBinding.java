/*
 * Binds ArapLaborcostActivity's fields to views found by id under a root view, and routes clicks
 * on the record-add and submit views to the activity's onViewClicked through debounced listeners.
 * unbind nulls every field, removes both listeners, and throws if it is called a second time.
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

/**
 * ArapLaborcostActivity ViewBinding
 */
public class ArapLaborcostActivity_ViewBinding implements Unbinder {
  private ArapLaborcostActivity target;

  /**
   * The two clickable views are kept here so their listeners can be removed in unbind after the
   * activity's fields are cleared.
   */
  private View viewTvRecordAdd;

  private View viewTvSubmit;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  public ArapLaborcostActivity_ViewBinding(ArapLaborcostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArapLaborcostActivity_ViewBinding(final ArapLaborcostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTotalprice = Utils.findRequiredViewAsType(source, R.id.et_totalprice, "field 'etTotalprice'", EditText.class);
    target.llRecordTitle = Utils.findRequiredViewAsType(source, R.id.ll_record_title, "field 'llRecordTitle'", LinearLayout.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_add, "field 'tvRecordAdd' and method 'onViewClicked'");
    target.tvRecordAdd = Utils.castView(view, R.id.tv_record_add, "field 'tvRecordAdd'", TextView.class);
    viewTvRecordAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArapLaborcostActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTotalprice = null;
    target.llRecordTitle = null;
    target.recyclerRecord = null;
    target.tvRecordAdd = null;
    target.etRemark = null;
    target.tvSubmit = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures as target.
    viewTvRecordAdd.setOnClickListener(null);
    viewTvRecordAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
