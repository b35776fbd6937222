/*
 * Text view that acts as a checkbox: each tap flips the checked flag and swaps its left drawable
 * between a checked image and an unchecked image, and setCheck sets the state from code and
 * redraws it the same way.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvovel.cavsmart.R;

public class CheckTView extends AppCompatTextView {
    private boolean isChangeColor;
    private boolean isCheck;

    public CheckTView(Context context) {
        super(context);
        init();
    }

    public CheckTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck=!isCheck;
                setDrawable();
            }
        });
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        setDrawable();
    }

    private void setDrawable() {

        // No drawable is shown until the first tap or setCheck call. setCompoundDrawables uses the
        // drawable's bounds as given, so they are set to its minimum size first.
        Drawable drawable=getResources().getDrawable(isCheck?R.mipmap.xzbq:R.mipmap.wxzbq);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);

    }


}
