/*
 * Connects a SelectNocountActivity.SelectAdapter.SelectHolder to the views of one inflated group
 * row. The constructor looks up the title text, the check toggle and the nested list by id and
 * stores them in the holder. unbind clears them again, and it may be called only once per binding.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SelectNocountActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  private SelectNocountActivity.SelectAdapter.SelectHolder target;

  @UiThread
  public SelectNocountActivity$SelectAdapter$SelectHolder_ViewBinding(SelectNocountActivity.SelectAdapter.SelectHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // In this row layout iv_check is a TextView, unlike the ImageView with the same id in the
    // person row, and findRequiredViewAsType throws if the class differs.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNocountActivity.SelectAdapter.SelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
