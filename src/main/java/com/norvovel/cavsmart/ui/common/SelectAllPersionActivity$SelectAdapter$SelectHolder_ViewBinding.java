/*
 * Wires the three views of a department row into SelectHolder's fields by looking each one up by
 * id in the row view, and clears them again in unbind. The constructor is the point where the
 * holder gets its views. unbind may be called only once.
 */
package com.norvovel.cavsmart.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Binds the group-row views; iv_check is expected to be a TextView here.
 */
public class SelectAllPersionActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; set to null by unbind.
   */
  private SelectAllPersionActivity.SelectAdapter.SelectHolder target;

  @UiThread
  public SelectAllPersionActivity$SelectAdapter$SelectHolder_ViewBinding(
      SelectAllPersionActivity.SelectAdapter.SelectHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or of
    // another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Typed as TextView to match SelectHolder.ivCheck. The activity shows the check mark as a
    // compound drawable on it rather than as an image.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllPersionActivity.SelectAdapter.SelectHolder target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and view references lets the holder be collected after unbinding.
    this.target = null;

    // After this the holder has no views, so any later use of these fields meets null.
    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
