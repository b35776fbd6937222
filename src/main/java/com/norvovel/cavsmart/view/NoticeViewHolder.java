package com.norvovel.cavsmart.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * Drives the notice views that list screens carry in their layout: {@code progress_notice}
 * (loading spinner), {@code tv_notice_nodata} (empty-list text), {@code ll_nonet} (load failed,
 * with the {@code tv_notice_tryagain} button). The holder looks them up in its host (an activity
 * or a root view); any that the host lacks are simply left out.
 *
 * <p>States given to {@link #setState(int)}:
 * <ul>
 * <li>0 — content: every notice hidden;</li>
 * <li>1 — load failed / no network: the failure block with its try-again button;</li>
 * <li>2 — no data: the empty text (the layout's own text, "暂无数据" if it has none);</li>
 * <li>3 — no permission: the empty text reads "暂无权限";</li>
 * <li>4 — no messages: the empty text reads "暂无消息".</li>
 * </ul>
 * Pressing try-again shows the loading spinner and calls {@link OnNoNetListener#tryAgain()}; the
 * screen's request then sets the next state. A new holder starts in state 0.
 */
public class NoticeViewHolder {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_NO_NET = 1;
    private static final int STATE_NO_DATA = 2;
    private static final int STATE_NO_AUTH = 3;
    private static final int STATE_NO_MESSAGE = 4;

    private final View progressNotice;
    private final View llNonet;
    private final View tvTryagain;
    private final TextView tvNodata;
    private final OnNoNetListener listener;
    /** The empty text the layout came with, used for state 2. */
    private final CharSequence noDataText;

    /**
     * For an activity screen: the notice views are looked up in the activity's content.
     *
     * @param listener runs on try-again; may be null (the button then only shows loading)
     */
    public NoticeViewHolder(Activity activity, OnNoNetListener listener) {
        this(activity.findViewById(R.id.progress_notice),
                activity.findViewById(R.id.ll_nonet),
                activity.findViewById(R.id.tv_notice_tryagain),
                activity.findViewById(R.id.tv_notice_nodata),
                listener);
    }

    /**
     * For a fragment or a custom view: the notice views are looked up under {@code rootView}.
     *
     * @param listener runs on try-again; may be null (the button then only shows loading)
     */
    public NoticeViewHolder(View rootView, OnNoNetListener listener) {
        this(rootView.findViewById(R.id.progress_notice),
                rootView.findViewById(R.id.ll_nonet),
                rootView.findViewById(R.id.tv_notice_tryagain),
                rootView.findViewById(R.id.tv_notice_nodata),
                listener);
    }

    private NoticeViewHolder(View progress, View nonet, View tryagain, View nodata, OnNoNetListener listener) {
        this.progressNotice = progress;
        this.llNonet = nonet;
        this.tvTryagain = tryagain;
        this.tvNodata = nodata instanceof TextView ? (TextView) nodata : null;
        this.listener = listener;
        CharSequence text = tvNodata == null ? null : tvNodata.getText();
        this.noDataText = TextUtils.isEmpty(text) ? "暂无数据" : text;
        if (tvTryagain != null) {
            tvTryagain.setOnClickListener(v -> {
                showLoading();
                if (this.listener != null) {
                    this.listener.tryAgain();
                }
            });
        }
        setState(STATE_CONTENT);
    }

    /**
     * Shows the notice for a state: 0 content, 1 failed (try again), 2 no data, 3 no permission,
     * 4 no messages. Any other value is treated as 0.
     */
    public void setState(int state) {
        setVisible(progressNotice, false);
        if (state != STATE_NO_NET) {
            setVisible(tvTryagain, false);
        }
        switch (state) {
            case STATE_NO_NET:
                setVisible(tvNodata, false);
                setVisible(llNonet, true);
                setVisible(tvTryagain, true);
                break;
            case STATE_NO_DATA:
                showText(noDataText);
                break;
            case STATE_NO_AUTH:
                showText("暂无权限");
                break;
            case STATE_NO_MESSAGE:
                showText("暂无消息");
                break;
            case STATE_CONTENT:
            default:
                setVisible(tvNodata, false);
                setVisible(llNonet, false);
                break;
        }
    }

    private void showText(CharSequence text) {
        setVisible(llNonet, false);
        if (tvNodata != null) {
            tvNodata.setText(text);
        }
        setVisible(tvNodata, true);
    }

    /** Loading: only the spinner shows, until the screen sets the result state. */
    private void showLoading() {
        setVisible(tvNodata, false);
        setVisible(llNonet, false);
        setVisible(tvTryagain, false);
        setVisible(progressNotice, true);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The screen's reload, run when the user presses try-again. */
    public interface OnNoNetListener {
        void tryAgain();
    }
}
