/*
 * Connects StartTestActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it, assigns it to the activity's field and, for
 * clickable views, attaches a listener that forwards to onViewClicked. It also keeps its own
 * reference to each clickable view. unbind later uses those references to detach the listeners and
 * null out both the activity's fields and its own. It must run at most once, because a second call
 * throws.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StartTestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays set until unbind runs, and unbind uses a null value here to
   * detect a repeated call.
   */
  private StartTestActivity target;

  /**
   * References kept only so unbind can remove the click listeners it attached, one per clickable
   * view.
   */
  private View view2131297861;

  private View view2131297862;

  private View view2131297859;

  private View view2131297860;

  private View view2131297865;

  private View view2131297866;

  private View view2131297863;

  private View view2131297864;

  private View view2131297868;

  private View view2131297867;

  private View view2131297858;

  /**
   * Binds against the window's decor view, so every id is looked up in the activity's full view
   * tree.
   */
  public StartTestActivity_ViewBinding(StartTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartTestActivity_ViewBinding(final StartTestActivity target, View source) {
    this.target = target;

    View view;
    // The name field has no click handler, so it is only looked up and cast. findRequiredView
    // throws if an id is missing from the layout, and the description string names the field in
    // that error.
    target.etStarttestName = Utils.findRequiredViewAsType(source, R.id.et_starttest_name, "field 'etStarttestName'", EditText.class);
    // Each clickable view follows the same four steps: look it up, cast it into the activity
    // field, remember it and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_starttest_people, "field 'tvStarttestPeople' and method 'onViewClicked'");
    target.tvStarttestPeople = Utils.castView(view, R.id.tv_starttest_people, "field 'tvStarttestPeople'", TextView.class);
    view2131297861 = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled, so for example a double tap on the submit view calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_peopleadd, "field 'tvStarttestPeopleadd' and method 'onViewClicked'");
    target.tvStarttestPeopleadd = Utils.castView(view, R.id.tv_starttest_peopleadd, "field 'tvStarttestPeopleadd'", TextView.class);
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_length, "field 'tvStarttestLength' and method 'onViewClicked'");
    target.tvStarttestLength = Utils.castView(view, R.id.tv_starttest_length, "field 'tvStarttestLength'", TextView.class);
    view2131297859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_lengthadd, "field 'tvStarttestLengthadd' and method 'onViewClicked'");
    target.tvStarttestLengthadd = Utils.castView(view, R.id.tv_starttest_lengthadd, "field 'tvStarttestLengthadd'", TextView.class);
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_startime, "field 'tvStarttestStartime' and method 'onViewClicked'");
    target.tvStarttestStartime = Utils.castView(view, R.id.tv_starttest_startime, "field 'tvStarttestStartime'", TextView.class);
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_startimeadd, "field 'tvStarttestStartimeadd' and method 'onViewClicked'");
    target.tvStarttestStartimeadd = Utils.castView(view, R.id.tv_starttest_startimeadd, "field 'tvStarttestStartimeadd'", TextView.class);
    view2131297866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_selectti, "field 'tvStarttestSelectti' and method 'onViewClicked'");
    target.tvStarttestSelectti = Utils.castView(view, R.id.tv_starttest_selectti, "field 'tvStarttestSelectti'", TextView.class);
    view2131297863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_selecttiadd, "field 'tvStarttestSelecttiadd' and method 'onViewClicked'");
    target.tvStarttestSelecttiadd = Utils.castView(view, R.id.tv_starttest_selecttiadd, "field 'tvStarttestSelecttiadd'", TextView.class);
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_type_select, "field 'tvStarttestTypeSelect' and method 'onViewClicked'");
    target.tvStarttestTypeSelect = Utils.castView(view, R.id.tv_starttest_type_select, "field 'tvStarttestTypeSelect'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_type_input, "field 'tvStarttestTypeInput' and method 'onViewClicked'");
    target.tvStarttestTypeInput = Utils.castView(view, R.id.tv_starttest_type_input, "field 'tvStarttestTypeInput'", TextView.class);
    view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttest_go, "field 'tvStarttestGo' and method 'onViewClicked'");
    target.tvStarttestGo = Utils.castView(view, R.id.tv_starttest_go, "field 'tvStarttestGo'", TextView.class);
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity: first its view fields, then every listener this binding attached, so
   * that no view still holds a callback into the activity.
   */
  @Override
  public void unbind() {
    StartTestActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStarttestName = null;
    target.tvStarttestPeople = null;
    target.tvStarttestPeopleadd = null;
    target.tvStarttestLength = null;
    target.tvStarttestLengthadd = null;
    target.tvStarttestStartime = null;
    target.tvStarttestStartimeadd = null;
    target.tvStarttestSelectti = null;
    target.tvStarttestSelecttiadd = null;
    target.tvStarttestTypeSelect = null;
    target.tvStarttestTypeInput = null;
    target.tvStarttestGo = null;

    // Each listener is removed before its reference is dropped. Once the field is set to null, the
    // view can no longer be reached from here to detach it.
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297863.setOnClickListener(null);
    view2131297863 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131297867.setOnClickListener(null);
    view2131297867 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
  }
}
