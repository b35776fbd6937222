/*
 * Connects AnnouncementAddActivity's four view fields and three click targets to views found by id
 * under a root view. Every click target gets a DebouncingOnClickListener that forwards to
 * onViewClicked, so one switch handles add, men and submit. The clickable views are kept in fields
 * so that unbind can detach their listeners as well as null the activity's fields.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AnnouncementAddActivity_ViewBinding implements Unbinder {
  private AnnouncementAddActivity target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View addClickView;
  private View menClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public AnnouncementAddActivity_ViewBinding(AnnouncementAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnouncementAddActivity_ViewBinding(final AnnouncementAddActivity target, View source) {
    this.target = target;

    target.etAnnounceaddContent = Utils.findRequiredViewAsType(source, R.id.et_announceadd_content, "field 'etAnnounceaddContent'", EditText.class);
    View view;
    // One lookup serves as both the field and the click target; the quoted string names both for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_announceadd_noticeman_add, "field 'tvAnnounceaddNoticemanAdd' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvAnnounceaddNoticemanAdd = Utils.castView(view, R.id.tv_announceadd_noticeman_add, "field 'tvAnnounceaddNoticemanAdd'", TextView.class);
    addClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not launch
    // the selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_announceadd_noticeman_men, "field 'tvAnnounceaddNoticemanMen' and method 'onViewClicked'");
    target.tvAnnounceaddNoticemanMen = Utils.castView(view, R.id.tv_announceadd_noticeman_men, "field 'tvAnnounceaddNoticemanMen'", TextView.class);
    menClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    // The submit view has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_announceadd_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnnouncementAddActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAnnounceaddContent = null;
    target.tvAnnounceaddNoticemanAdd = null;
    target.tvAnnounceaddNoticemanMen = null;
    target.recyclerWorkflowPics = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    addClickView.setOnClickListener(null);
    addClickView = null;
    menClickView.setOnClickListener(null);
    menClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
