/*
 * Binds the views of a SigningShowActivity layout onto the activity's fields and wires eight of
 * them to the activity's single onViewClicked handler, after the parent binding has bound its own
 * views from the same root. The bound ids come in two groups. Plain ids are read-only TextViews
 * and LinearLayouts. Ids ending in _sure also include EditTexts and a second RecyclerView, and
 * four of them take clicks. unbind clears every field set here, detaches the eight listeners and
 * then lets the parent release its bindings. A binding instance supports one bind followed by one
 * unbind.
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
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

/**
 * Keeps the activity and the eight clickable views between construction and unbind, so that the
 * listeners it attached can be removed again.
 */
public class SigningShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  /**
   * A null value means unbind has already run, and a second call is rejected.
   */
  private SigningShowActivity target;

  /**
   * One stored view for each attached listener; unbind clears exactly these eight.
   */
  private View copyClickView;
  private View addtcClickView;
  private View qysystemSureClickView;
  private View qydateSureClickView;
  private View getmoneydateSureClickView;
  private View yqdateSureClickView;
  private View recordListClickView;
  private View zkClickView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs; otherwise
   * the required lookups throw IllegalStateException.
   */
  public SigningShowActivity_ViewBinding(SigningShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigningShowActivity_ViewBinding(final SigningShowActivity target, View source) {
    // The parent binds its views first, so the fields it owns are ready before this class touches
    // the same tree.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent and names the field in
    // the message; the type check accepts subclasses, so a TextView field also accepts an EditText
    // at that id.
    target.tvSenceaddCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    target.tvSenceaddCustomeBjd = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_bjd, "field 'tvSenceaddCustomeBjd'", TextView.class);
    target.llSigningBjd = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llSigningBjd'", LinearLayout.class);
    target.tvSigningCname = Utils.findRequiredViewAsType(source, R.id.tv_signing_cname, "field 'tvSigningCname'", TextView.class);
    target.llSigningCname = Utils.findRequiredViewAsType(source, R.id.ll_signing_cname, "field 'llSigningCname'", LinearLayout.class);
    target.tvSigningCaddress = Utils.findRequiredViewAsType(source, R.id.tv_signing_caddress, "field 'tvSigningCaddress'", TextView.class);
    target.llSigningCaddress = Utils.findRequiredViewAsType(source, R.id.ll_signing_caddress, "field 'llSigningCaddress'", LinearLayout.class);
    target.tvSigningQysystem = Utils.findRequiredViewAsType(source, R.id.tv_signing_qysystem, "field 'tvSigningQysystem'", TextView.class);
    target.tvSigningOriprice = Utils.findRequiredViewAsType(source, R.id.tv_signing_oriprice, "field 'tvSigningOriprice'", TextView.class);
    target.tvSigningLastprice = Utils.findRequiredViewAsType(source, R.id.tv_signing_lastprice, "field 'tvSigningLastprice'", TextView.class);
    target.tvSigningQydate = Utils.findRequiredViewAsType(source, R.id.tv_signing_qydate, "field 'tvSigningQydate'", TextView.class);
    // Typed TextView here, so an EditText at this id in another layout would also pass the cast.
    target.tvSigningSelprice = Utils.findRequiredViewAsType(source, R.id.tv_signing_selprice, "field 'tvSigningSelprice'", TextView.class);
    target.tvSigningGetmoneyway = Utils.findRequiredViewAsType(source, R.id.tv_signing_getmoneyway, "field 'tvSigningGetmoneyway'", TextView.class);
    target.tvSigningGetmoneynum = Utils.findRequiredViewAsType(source, R.id.tv_signing_getmoneynum, "field 'tvSigningGetmoneynum'", TextView.class);
    target.tvSigningGetmoneydate = Utils.findRequiredViewAsType(source, R.id.tv_signing_getmoneydate, "field 'tvSigningGetmoneydate'", TextView.class);
    target.tvSigningIntroducer = Utils.findRequiredViewAsType(source, R.id.tv_signing_introducer, "field 'tvSigningIntroducer'", TextView.class);
    target.tvSigningIntroducerprice = Utils.findRequiredViewAsType(source, R.id.tv_signing_introducerprice, "field 'tvSigningIntroducerprice'", TextView.class);
    target.tvSigningYqdate = Utils.findRequiredViewAsType(source, R.id.tv_signing_yqdate, "field 'tvSigningYqdate'", TextView.class);
    target.tvSigningLogindate = Utils.findRequiredViewAsType(source, R.id.tv_signing_logindate, "field 'tvSigningLogindate'", TextView.class);
    target.llTichengChange = Utils.findRequiredViewAsType(source, R.id.ll_ticheng_change, "field 'llTichengChange'", LinearLayout.class);
    target.llTicheng = Utils.findRequiredViewAsType(source, R.id.ll_ticheng, "field 'llTicheng'", LinearLayout.class);
    // This is the first view that takes clicks. Its reference is kept both in the activity field
    // and in copyClickView, because unbind clears the field before it detaches the listener.
    view = Utils.findRequiredView(source, R.id.tv_signing_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_signing_copy, "field 'tvCopy'", TextView.class);
    copyClickView = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled; all eight listeners forward to the same onViewClicked, which has to branch on
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id is also bound in the add binding, but here it is cast to a TextView field as well as
    // wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_signing_addtc, "field 'tvAddTc' and method 'onViewClicked'");
    target.tvAddTc = Utils.castView(view, R.id.tv_signing_addtc, "field 'tvAddTc'", TextView.class);
    addtcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The plain and _sure lists each get their own RecyclerView, so an adapter set on one does not
    // appear in the other.
    target.recyclerSigningTc = Utils.findRequiredViewAsType(source, R.id.recycler_signing_tc, "field 'recyclerSigningTc'", RecyclerView.class);
    // The _sure group starts here: its customer name and address are TextViews, while the price,
    // discount, payment and introducer values below are EditTexts.
    target.tvCustome = Utils.findRequiredViewAsType(source, R.id.tv_signing_cname_sure, "field 'tvCustome'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_signing_caddress_sure, "field 'tvAddress'", TextView.class);
    // In the _sure group, only the qysystem, qydate, getmoneydate and yqdate views take clicks;
    // the EditTexts between them have no listener.
    view = Utils.findRequiredView(source, R.id.tv_signing_qysystem_sure, "field 'tvSigningQysystemSure' and method 'onViewClicked'");
    target.tvSigningQysystemSure = Utils.castView(view, R.id.tv_signing_qysystem_sure, "field 'tvSigningQysystemSure'", TextView.class);
    qysystemSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSigningOripriceSure = Utils.findRequiredViewAsType(source, R.id.et_signing_oriprice_sure, "field 'etSigningOripriceSure'", EditText.class);
    target.etSigningLastpriceSure = Utils.findRequiredViewAsType(source, R.id.et_signing_lastprice_sure, "field 'etSigningLastpriceSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_qydate_sure, "field 'tvSigningQydateSure' and method 'onViewClicked'");
    target.tvSigningQydateSure = Utils.castView(view, R.id.tv_signing_qydate_sure, "field 'tvSigningQydateSure'", TextView.class);
    qydateSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id has a tv_ prefix but the field is an EditText, so the layout must place an EditText
    // or a subclass at this id; the getmoneyway and introducer lookups below need the same.
    target.etSigningSelZhekouSure = Utils.findRequiredViewAsType(source, R.id.tv_signing_selprice_sure, "field 'etSigningSelZhekouSure'", EditText.class);
    target.etSigningGetmoneywaySure = Utils.findRequiredViewAsType(source, R.id.tv_signing_getmoneyway_sure, "field 'etSigningGetmoneywaySure'", EditText.class);
    target.etSigningGetmoneynumSure = Utils.findRequiredViewAsType(source, R.id.et_signing_getmoneynum_sure, "field 'etSigningGetmoneynumSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_getmoneydate_sure, "field 'tvSigningGetmoneydateSure' and method 'onViewClicked'");
    target.tvSigningGetmoneydateSure = Utils.castView(view, R.id.tv_signing_getmoneydate_sure, "field 'tvSigningGetmoneydateSure'", TextView.class);
    getmoneydateSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSigningIntroducerSure = Utils.findRequiredViewAsType(source, R.id.tv_signing_introducer_sure, "field 'etSigningIntroducerSure'", EditText.class);
    target.etSigningIntroducerpriceSure = Utils.findRequiredViewAsType(source, R.id.et_signing_introducerprice_sure, "field 'etSigningIntroducerpriceSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_signing_yqdate_sure, "field 'tvSigningYqdateSure' and method 'onViewClicked'");
    target.tvSigningYqdateSure = Utils.castView(view, R.id.tv_signing_yqdate_sure, "field 'tvSigningYqdateSure'", TextView.class);
    yqdateSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login date in the _sure group is a plain TextView with no listener, unlike the four
    // other date views.
    target.tvSigningLogindeteSure = Utils.findRequiredViewAsType(source, R.id.tv_signing_logindate_sure, "field 'tvSigningLogindeteSure'", TextView.class);
    target.recyclerSigningTcSure = Utils.findRequiredViewAsType(source, R.id.recycler_signing_tc_sure, "field 'recyclerSigningTcSure'", RecyclerView.class);
    // The record list, the zk view and the copy and addtc views all take clicks outside the _sure
    // group, and they are handled by the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_signing_recordlist, "field 'tvRecordList' and method 'onViewClicked'");
    target.tvRecordList = Utils.castView(view, R.id.tv_signing_recordlist, "field 'tvRecordList'", TextView.class);
    recordListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These titles and the top and bottom LinearLayouts are bound only as fields, so the activity
    // can change their text or visibility.
    target.tvDeltitle = Utils.findRequiredViewAsType(source, R.id.tv_deltitle, "field 'tvDeltitle'", TextView.class);
    target.tvSureTitle = Utils.findRequiredViewAsType(source, R.id.tv_suretitle, "field 'tvSureTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zk, "field 'tvZk' and method 'onViewClicked'");
    target.tvZk = Utils.castView(view, R.id.tv_zk, "field 'tvZk'", TextView.class);
    zkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_toplist, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SigningShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field assigned in the constructor keeps the activity from holding the view
    // tree after unbind; activity code that reads them later gets null.
    target.tvSenceaddCustomeInfo = null;
    target.tvSenceaddCustomeBjd = null;
    target.llSigningBjd = null;
    target.tvSigningCname = null;
    target.llSigningCname = null;
    target.tvSigningCaddress = null;
    target.llSigningCaddress = null;
    target.tvSigningQysystem = null;
    target.tvSigningOriprice = null;
    target.tvSigningLastprice = null;
    target.tvSigningQydate = null;
    target.tvSigningSelprice = null;
    target.tvSigningGetmoneyway = null;
    target.tvSigningGetmoneynum = null;
    target.tvSigningGetmoneydate = null;
    target.tvSigningIntroducer = null;
    target.tvSigningIntroducerprice = null;
    target.tvSigningYqdate = null;
    target.tvSigningLogindate = null;
    target.llTichengChange = null;
    target.llTicheng = null;
    target.tvCopy = null;
    target.tvAddTc = null;
    target.recyclerSigningTc = null;
    target.tvCustome = null;
    target.tvAddress = null;
    target.tvSigningQysystemSure = null;
    target.etSigningOripriceSure = null;
    target.etSigningLastpriceSure = null;
    target.tvSigningQydateSure = null;
    target.etSigningSelZhekouSure = null;
    target.etSigningGetmoneywaySure = null;
    target.etSigningGetmoneynumSure = null;
    target.tvSigningGetmoneydateSure = null;
    target.etSigningIntroducerSure = null;
    target.etSigningIntroducerpriceSure = null;
    target.tvSigningYqdateSure = null;
    target.tvSigningLogindeteSure = null;
    target.recyclerSigningTcSure = null;
    target.tvRecordList = null;
    target.tvDeltitle = null;
    target.tvSureTitle = null;
    target.tvZk = null;
    target.llBottom = null;
    target.llTop = null;

    // Each listener captures the activity, so it is detached to remove the view's reference back
    // to it. The stored views are non-null, because a constructor that returned normally assigned
    // all eight.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    addtcClickView.setOnClickListener(null);
    addtcClickView = null;
    qysystemSureClickView.setOnClickListener(null);
    qysystemSureClickView = null;
    qydateSureClickView.setOnClickListener(null);
    qydateSureClickView = null;
    getmoneydateSureClickView.setOnClickListener(null);
    getmoneydateSureClickView = null;
    yqdateSureClickView.setOnClickListener(null);
    yqdateSureClickView = null;
    recordListClickView.setOnClickListener(null);
    recordListClickView = null;
    zkClickView.setOnClickListener(null);
    zkClickView = null;

    // The parent releases its own bindings last, after this class has cleared everything it set.
    super.unbind();
  }
}
