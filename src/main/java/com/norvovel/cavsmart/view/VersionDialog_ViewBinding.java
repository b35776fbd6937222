/*
 * Wires the three text fields of VersionDialog to views found by id and clears them again on
 * unbind. The one-argument constructor searches the dialog's window decor view. The two-argument
 * form searches any given root view. unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.norvovel.cavsmart.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class VersionDialog_ViewBinding implements Unbinder {
    private VersionDialog target;

    @UiThread
    public VersionDialog_ViewBinding(VersionDialog target) {
        // Uses the dialog's decor view as the search root, so the dialog's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionDialog_ViewBinding(VersionDialog target, View source) {
        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionDialog target = this.target;
        // A null target means unbind already ran, and a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvDes = null;
        target.tvClose = null;
    }
}
