/*
 * Base for the app's activities. In onCreate it registers with the EventBus, applies window and
 * orientation settings, and handles an invalid app status by broadcasting SignInvalidEvent. Every
 * live subclass receives that event and finishes. setView puts the subclass layout inside a shared
 * shell with a title bar and binds the title fields. The title helpers only work after setView has
 * run. Also provides a lazily created loading dialog, keyboard hiding, and small helpers for
 * colour and visibility.
 */
package com.norvovel.cavsmart.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.event.SignInvalidEvent;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity {
    public static final int PAGESIZE = 10;
    /**
     * Created on the first showLoading call and reused afterwards, so there is at most one dialog
     * per activity.
     */
    LoadingDialog dialog;
    public RelativeLayout baseLayout;
    public TextView tvTitleRight, tvTitle;
    public RelativeLayout titleLayout;

    /**
     * Subclasses must change this and isShowKeyboard before onCreate runs, for example in a
     * constructor, because onCreate reads them.
     */
    protected boolean isPortrait = true;// 默认都为竖屏
    protected boolean isShowKeyboard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before any early exit, so the SignInvalidEvent posted below also reaches this
        // activity and finishes it. onDestroy must stay paired with this call.
        EventBus.getDefault().register(this);
        if (!isShowKeyboard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onCreate(savedInstanceState);
        // A status of -1 signals every registered activity to close, so the usual window setup is
        // skipped.
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            EventBus.getDefault().post(new SignInvalidEvent(1));
        } else {
            // From API 23 onward a white status bar gets dark icons. setBarState replaces this
            // with a transparent bar.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(Color.WHITE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Raises the stored counter by a random amount below 10, truncated to int. onResume
            // adds exactly 1 on every resume.
            SpManager.setFirsttime(((int) (SpManager.getFirsttime() + Math.random() * 10)));
        }

    }

    /**
     * Finishes on any SignInvalidEvent, whatever its value. MAIN_ORDERED queues the call on the
     * main thread rather than running it inside post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SignInvalidEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpManager.setFirsttime(SpManager.getFirsttime() + 1);
    }

    protected void setTextColor(TextView v, int color) {
        v.setTextColor(getResources().getColor(color));
    }

    protected void setViewsColor(int colorId, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundColor(getResources().getColor(colorId));
        }
    }

    public static void setEditTextLengthLimit(EditText editText, int MAX_LENGTH) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    protected void setTextsColor(int colorId, TextView... textviews) {
        for (int i = 0; i < textviews.length; i++) {
            textviews[i].setTextColor(getResources().getColor(colorId));
        }
    }

    protected void setViewsVisible(int visibility, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }


    protected String getStr(int id) {
        return getResources().getString(id);
    }


    /**
     * 设置状态栏颜色和状态栏文字属性
     */
    protected void setBarState() {
        // Lets content draw under a transparent status bar while keeping a stable layout.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色透明
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            // setSystemUiVisibility replaces the earlier flags, so the layout flags are repeated
            // here with the light status bar flag added.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * Calls setView first because that sets titleLayout and tvTitle. Formatting with "%s" shows a
     * null title as the text "null" instead of throwing.
     */
    protected void setContentWithTitle(String title, int layoutResID) {
        setView(layoutResID);
        findViewById(R.id.iv_tltle_back).setOnClickListener(v -> finish());
        titleLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(String.format("%s", title));
    }

    /**
     * tvTitleRight is only set by setView, so setView or setContentWithTitle must run first.
     */
    protected void setRightTitle(String title,int textcolor,View.OnClickListener listener){
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(title);
        tvTitleRight.setTextColor(getResources().getColor(textcolor));
        tvTitleRight.setOnClickListener(listener);
    }


    /**
     * 适用于无title
     *
     * @param layoutResID
     */
    protected void setView(@LayoutRes int layoutResID) {
        // Loads the shared shell, binds its title views, then adds the given layout into
        // frame_base_content. The title bar stays in whatever visibility a_base gives it unless
        // setContentWithTitle shows it.
        setContentView(R.layout.a_base);
        tvTitleRight = (TextView) findViewById(R.id.tv_tltle_right);
        tvTitle = (TextView) findViewById(R.id.tv_title_content);
        baseLayout = (RelativeLayout) findViewById(R.id.frame_base_content);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_base_title);
        LayoutInflater.from(this).inflate(layoutResID, baseLayout, true);
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Disables the given view so repeated taps cannot start the same request twice. Pass the same
     * view to hideLoading to re-enable it.
     */
    public void showLoading(View view) {
        if (view != null) view.setEnabled(false);
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(getContext()).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        hideLoading(null);
    }

    /**
     * If showLoading was never called there is no dialog, so this only re-enables the view.
     */
    public void hideLoading(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null) view.setEnabled(true);
    }

    protected void fixRecycleView(RecyclerView recyclerView) {
        // Lets a parent scroll view handle scrolling when this list sits inside one. Fixed size
        // skips relayout when items change, and removing focus stops the list from pulling the
        // parent's scroll position.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

    public void hideKeyboard(View view) {
        // Uses the view's window token, so the view should be attached to a window for the
        // keyboard to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public BaseActivity getContext() {
        return this;
    }
}
