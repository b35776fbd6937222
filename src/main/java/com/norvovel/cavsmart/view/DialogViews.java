/*
 * Factory methods that return pre-styled views, which the code-built dialogs assemble into a
 * vertical card: a rounded white background, a title, equal-weight buttons and 1px dividers. Sizes
 * are given in dp and converted with the display density through dp, so the dialogs scale with
 * screen density. Colours come from app resources.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * Small helpers shared by the dialogs of this package that build their views in code (MyAlertDialog,
 * MySureDialog, InputNumberDialog, PicSelectDialog, ProgrammeSelectDialog).
 */
final class DialogViews {

    private DialogViews() {
    }

    /**
     * Rounds to the nearest pixel. For example, 20dp at density 2.75 gives 55px, and 1.5dp at
     * density 1.5 gives 2.25, which rounds to 2.
     */
    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** White card with rounded corners, used as the dialog's root background. */
    static GradientDrawable card(Context context, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(context.getResources().getColor(R.color.white));
        d.setCornerRadius(dp(context, radiusDp));
        return d;
    }

    /** Centered title text, dark, 16sp. */
    static TextView title(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.black2));
        int p = dp(context, 20);
        // Side padding is 20dp and top and bottom padding is 24dp. InputNumberDialog later
        // replaces the top and bottom values but keeps these sides.
        tv.setPadding(p, dp(context, 24), p, dp(context, 24));
        return tv;
    }

    /** A clickable text button filling its share of a horizontal button row. */
    static TextView button(Context context, String text, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(colorRes));
        tv.setClickable(true);
        // A width of 0 with weight 1 makes the buttons share the row's free width equally, so two
        // buttons each get half; the height is fixed at 48dp. These are LinearLayout params, so
        // the row must be a LinearLayout.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        return tv;
    }

    /** 1px separator line in colour "ee"; horizontal (full width) or vertical (full height). */
    static View line(Context context, boolean horizontal) {
        View v = new View(context);
        v.setBackgroundColor(context.getResources().getColor(R.color.ee));
        if (horizontal) {
            // The thickness is a raw 1px rather than dp, so the line stays one pixel wide on every
            // density.
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        } else {
            v.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return v;
    }
}
