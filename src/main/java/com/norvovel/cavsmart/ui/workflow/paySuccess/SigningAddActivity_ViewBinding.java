/*
 * Binds the views of a SigningAddActivity layout onto that activity's fields and wires ten of them
 * to its single onViewClicked handler. It extends the parent binding, which binds its own views
 * first. The constructor looks up each id in the source view tree, checks the widget type and
 * stores the result in the activity. unbind reverses this: it clears those fields, detaches the
 * click listeners and then hands over to the parent. A binding instance supports one bind followed
 * by one unbind.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

/**
 * Holds the activity only between construction and unbind, plus one stored view per click listener
 * so that each listener can be removed later.
 */
public class SigningAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * A null value marks the binding as released, and unbind uses this to reject a second call.
   */
  private SigningAddActivity target;

  /**
   * Each of these keeps the view that received a click listener so unbind can detach it; addtc is
   * the only one with no matching activity field.
   */
  private View customeInfoClickView;
  private View customeAddClickView;
  private View qysystemClickView;
  private View qydateClickView;
  private View getmoneydateClickView;
  private View yqdateClickView;
  private View customeBjdClickView;
  private View customeXqClickView;
  private View logindateClickView;
  private View addtcClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public SigningAddActivity_ViewBinding(SigningAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigningAddActivity_ViewBinding(final SigningAddActivity target, View source) {
    // The parent binds its views from the same root before any field of this class is assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted
    // description names the field and method in that message; castView then checks the widget
    // class, so a layout change to an incompatible class fails here at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    customeInfoClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap reaches the handler once; every listener forwards to the same
    // onViewClicked, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    customeAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener are looked up and cast in one call, which fails the same way as the
    // two-step lookup when the id is missing or the class does not match.
    target.llCName = Utils.findRequiredViewAsType(source, R.id.ll_signing_cname, "field 'llCName'", LinearLayout.class);
    target.tvSigningCname = Utils.findRequiredViewAsType(source, R.id.tv_signing_cname, "field 'tvSigningCname'", TextView.class);
    target.llCAddress = Utils.findRequiredViewAsType(source, R.id.ll_signing_caddress, "field 'llCAddress'", LinearLayout.class);
    target.tvSigningCaddress = Utils.findRequiredViewAsType(source, R.id.tv_signing_caddress, "field 'tvSigningCaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_qysystem, "field 'tvSigningQysystem' and method 'onViewClicked'");
    target.tvSigningQysystem = Utils.castView(view, R.id.tv_signing_qysystem, "field 'tvSigningQysystem'", TextView.class);
    qysystemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSigningOriprice = Utils.findRequiredViewAsType(source, R.id.et_signing_oriprice, "field 'etSigningOriprice'", EditText.class);
    target.etSigningLastprice = Utils.findRequiredViewAsType(source, R.id.et_signing_lastprice, "field 'etSigningLastprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_qydate, "field 'tvSigningQydate' and method 'onViewClicked'");
    target.tvSigningQydate = Utils.castView(view, R.id.tv_signing_qydate, "field 'tvSigningQydate'", TextView.class);
    qydateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id carries a tv_ prefix but the field is typed EditText, so the layout must declare an
    // EditText or a subclass at this id for the cast to pass; the getmoneyway and introducer
    // lookups below have the same requirement.
    target.etSigningSelZhekou = Utils.findRequiredViewAsType(source, R.id.tv_signing_selprice, "field 'etSigningSelZhekou'", EditText.class);
    target.etSigningGetmoneyway = Utils.findRequiredViewAsType(source, R.id.tv_signing_getmoneyway, "field 'etSigningGetmoneyway'", EditText.class);
    target.etSigningGetmoneynum = Utils.findRequiredViewAsType(source, R.id.et_signing_getmoneynum, "field 'etSigningGetmoneynum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_getmoneydate, "field 'tvSigningGetmoneydate' and method 'onViewClicked'");
    target.tvSigningGetmoneydate = Utils.castView(view, R.id.tv_signing_getmoneydate, "field 'tvSigningGetmoneydate'", TextView.class);
    getmoneydateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSigningIntroducer = Utils.findRequiredViewAsType(source, R.id.tv_signing_introducer, "field 'etSigningIntroducer'", EditText.class);
    target.etSigningIntroducerprice = Utils.findRequiredViewAsType(source, R.id.et_signing_introducerprice, "field 'etSigningIntroducerprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_yqdate, "field 'tvSigningYqdate' and method 'onViewClicked'");
    target.tvSigningYqdate = Utils.castView(view, R.id.tv_signing_yqdate, "field 'tvSigningYqdate'", TextView.class);
    yqdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd' and method 'onViewClicked'");
    target.tvCustomeBjd = Utils.castView(view, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd'", TextView.class);
    customeBjdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The xq id is stored in the tvCustomeAddBjd field, so code that reads that field gets the
    // view with id tv_senceadd_custome_xq.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd' and method 'onViewClicked'");
    target.tvCustomeAddBjd = Utils.castView(view, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd'", TextView.class);
    customeXqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBJD = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llBJD'", LinearLayout.class);
    target.recyclerTc = Utils.findRequiredViewAsType(source, R.id.recycler_signing_tc, "field 'recyclerTc'", RecyclerView.class);
    target.llTicheng = Utils.findRequiredViewAsType(source, R.id.ll_ticheng, "field 'llTicheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_logindate, "field 'tvSigningLogindete' and method 'onViewClicked'");
    target.tvSigningLogindete = Utils.castView(view, R.id.tv_signing_logindate, "field 'tvSigningLogindete'", TextView.class);
    logindateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a method binding is requested for this id, so no cast is made and any View class is
    // accepted; the view is kept only so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_signing_addtc, "method 'onViewClicked'");
    addtcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SigningAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the view tree after unbind; activity
    // code that reads these fields afterwards sees null.
    target.tvSenceaddCustomeInfo = null;
    target.tvSenceaddCustomeAdd = null;
    target.llCName = null;
    target.tvSigningCname = null;
    target.llCAddress = null;
    target.tvSigningCaddress = null;
    target.tvSigningQysystem = null;
    target.etSigningOriprice = null;
    target.etSigningLastprice = null;
    target.tvSigningQydate = null;
    target.etSigningSelZhekou = null;
    target.etSigningGetmoneyway = null;
    target.etSigningGetmoneynum = null;
    target.tvSigningGetmoneydate = null;
    target.etSigningIntroducer = null;
    target.etSigningIntroducerprice = null;
    target.tvSigningYqdate = null;
    target.tvCustomeBjd = null;
    target.tvCustomeAddBjd = null;
    target.llBJD = null;
    target.recyclerTc = null;
    target.llTicheng = null;
    target.tvSigningLogindete = null;

    // Each listener captures the activity, so detaching it removes the reference from the view
    // back to the activity. These stored views are non-null here, because a constructor that
    // returned normally set all ten.
    customeInfoClickView.setOnClickListener(null);
    customeInfoClickView = null;
    customeAddClickView.setOnClickListener(null);
    customeAddClickView = null;
    qysystemClickView.setOnClickListener(null);
    qysystemClickView = null;
    qydateClickView.setOnClickListener(null);
    qydateClickView = null;
    getmoneydateClickView.setOnClickListener(null);
    getmoneydateClickView = null;
    yqdateClickView.setOnClickListener(null);
    yqdateClickView = null;
    customeBjdClickView.setOnClickListener(null);
    customeBjdClickView = null;
    customeXqClickView.setOnClickListener(null);
    customeXqClickView = null;
    logindateClickView.setOnClickListener(null);
    logindateClickView = null;
    addtcClickView.setOnClickListener(null);
    addtcClickView = null;

    // The parent releases its own bindings only after this class has cleared its own.
    super.unbind();
  }
}
