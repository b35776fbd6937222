/*
 * Connects the activity's ten annotated view fields to views found by resource id. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * searches any given root. Each lookup fails if the id is absent or the view has the wrong type,
 * so the layout must provide all ten. unbind clears the fields once.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubListView;

public class StatisticsInfoActivity_ViewBinding implements Unbinder {
  private StatisticsInfoActivity target;

  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target) {
    // Uses the whole window, so the content layout must already be set before binding, as onCreate
    // does with setContentWithTitle before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target, View source) {
    this.target = target;

    // viewShow is looked up without a type check because the field is a plain View.
    target.viewShow = Utils.findRequiredView(source, R.id.view_statistics_show, "field 'viewShow'");
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_statistics_show, "field 'tvShow'", TextView.class);
    target.tvStatisticsinfoDate = Utils.findRequiredViewAsType(source, R.id.tv_statisticsinfo_date, "field 'tvStatisticsinfoDate'", TextView.class);
    target.subListView = Utils.findRequiredViewAsType(source, R.id.sublist_statisticsinfo_timeline, "field 'subListView'", SubListView.class);
    target.subListViewLeave = Utils.findRequiredViewAsType(source, R.id.sublist_statisticsinfo_leaveinfo, "field 'subListViewLeave'", SubListView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_statisticsinfo_date, "field 'calendarView'", CalendarView.class);
    target.tvStatisticsAmstate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_amstate, "field 'tvStatisticsAmstate'", TextView.class);
    target.tvStatisticsAmbuka = Utils.findRequiredViewAsType(source, R.id.tv_statistics_ambuka, "field 'tvStatisticsAmbuka'", TextView.class);
    target.tvStatisticsPmstate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_pmstate, "field 'tvStatisticsPmstate'", TextView.class);
    target.tvStatisticsPmbuka = Utils.findRequiredViewAsType(source, R.id.tv_statistics_pmbuka, "field 'tvStatisticsPmbuka'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsInfoActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShow = null;
    target.tvShow = null;
    target.tvStatisticsinfoDate = null;
    target.subListView = null;
    target.subListViewLeave = null;
    target.calendarView = null;
    target.tvStatisticsAmstate = null;
    target.tvStatisticsAmbuka = null;
    target.tvStatisticsPmstate = null;
    target.tvStatisticsPmbuka = null;
  }
}
