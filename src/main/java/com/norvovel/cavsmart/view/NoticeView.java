package com.norvovel.cavsmart.view;

import android.app.Activity;

/**
 * The notice views (loading / no data / load failed) of an activity screen without a reload
 * action: the same as {@link NoticeViewHolder} built on the activity with no try-again listener.
 */
public class NoticeView extends NoticeViewHolder {

    public NoticeView(Activity activity) {
        super(activity, null);
    }
}
