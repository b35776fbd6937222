/*
 * Attaches the activity's eight view fields to views in its layout and detaches them again. The
 * one-argument constructor searches the window's decor view, so the lookup covers the whole
 * window; the two-argument form accepts any root view. unbind nulls every field and may be called
 * only once.
 */
package com.norvovel.cavsmart.ui.punch.reissue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubListView;
import com.norvovel.cavsmart.view.SubmitButton;

public class SelectPatchDateActivity_ViewBinding implements Unbinder {
  private SelectPatchDateActivity target;

  public SelectPatchDateActivity_ViewBinding(SelectPatchDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPatchDateActivity_ViewBinding(SelectPatchDateActivity target, View source) {
    this.target = target;

    // viewShow is fetched as a plain View without a type check. The other fields are checked
    // against their declared classes, and any missing id throws with the quoted field name.
    target.viewShow = Utils.findRequiredView(source, R.id.view_statistics_show, "field 'viewShow'");
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_statistics_show, "field 'tvShow'", TextView.class);
    target.tvStatisticsinfoDate = Utils.findRequiredViewAsType(source, R.id.tv_statisticsinfo_date, "field 'tvStatisticsinfoDate'", TextView.class);
    target.subListView = Utils.findRequiredViewAsType(source, R.id.sublist_statisticsinfo_timeline, "field 'subListView'", SubListView.class);
    target.subListViewLeave = Utils.findRequiredViewAsType(source, R.id.sublist_statisticsinfo_leaveinfo, "field 'subListViewLeave'", SubListView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_statisticsinfo_date, "field 'calendarView'", CalendarView.class);
    target.tvStatisticsAmsubmit = Utils.findRequiredViewAsType(source, R.id.tv_statistics_amsubmit, "field 'tvStatisticsAmsubmit'", SubmitButton.class);
    target.tvStatisticsPmsubmit = Utils.findRequiredViewAsType(source, R.id.tv_statistics_pmsubmit, "field 'tvStatisticsPmsubmit'", SubmitButton.class);
  }

  @Override
  public void unbind() {
    SelectPatchDateActivity target = this.target;
    // A second unbind throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShow = null;
    target.tvShow = null;
    target.tvStatisticsinfoDate = null;
    target.subListView = null;
    target.subListViewLeave = null;
    target.calendarView = null;
    target.tvStatisticsAmsubmit = null;
    target.tvStatisticsPmsubmit = null;
  }
}
