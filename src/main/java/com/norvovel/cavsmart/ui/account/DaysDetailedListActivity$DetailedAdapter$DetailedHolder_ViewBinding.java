/*
 * Fills the seven TextView fields of an unallocated-days detail row from the item view it is
 * handed, and on unbind releases them all and marks itself cleared. Any id that is missing from
 * the row layout or is not a TextView makes binding fail at once with an exception naming the
 * field. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class DaysDetailedListActivity$DetailedAdapter$DetailedHolder_ViewBinding implements Unbinder {
  private DaysDetailedListActivity.DetailedAdapter.DetailedHolder target;

  @UiThread
  public DaysDetailedListActivity$DetailedAdapter$DetailedHolder_ViewBinding(
      DaysDetailedListActivity.DetailedAdapter.DetailedHolder target, View source) {
    this.target = target;

    // The source is the row's item view, so ids such as tv_title and tv_enddate resolve inside
    // this row only.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvChangenum = Utils.findRequiredViewAsType(source, R.id.tv_changenum, "field 'tvChangenum'", TextView.class);
    target.tvCanuserdays = Utils.findRequiredViewAsType(source, R.id.tv_canuserdays, "field 'tvCanuserdays'", TextView.class);
    target.tvMaxcustomernum = Utils.findRequiredViewAsType(source, R.id.tv_maxcustomernum, "field 'tvMaxcustomernum'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvController = Utils.findRequiredViewAsType(source, R.id.tv_controller, "field 'tvController'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysDetailedListActivity.DetailedAdapter.DetailedHolder target = this.target;
    // The target field doubles as the "still bound" flag; it is nulled before the views are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvDate = null;
    target.tvChangenum = null;
    target.tvCanuserdays = null;
    target.tvMaxcustomernum = null;
    target.tvEnddate = null;
    target.tvController = null;
  }
}
