/*
 * Text view styled as a submit button: centred white-set text painted through a vertical gold
 * gradient over a rounded background, which an optional XML type attribute can swap for one of two
 * theme backgrounds.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvovel.cavsmart.R;

public class SubmitButton extends AppCompatTextView {
    public SubmitButton(Context context) {
        super(context);
        init(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // The gradient runs from y 0 to the text size in pixels, and CLAMP keeps the end colour
        // for anything drawn below that height.
        Shader shader = new LinearGradient(0, 0, 0, this.getPaint().getTextSize(), getResources().getColor(R.color.goldblack_light), getResources().getColor(R.color.goldblack), Shader.TileMode.CLAMP);
        this.getPaint().setShader(shader);
        setBackgroundResource(R.drawable.cornerbig_bg_submit);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        // Only views inflated from XML have attributes, so views created in code keep the default
        // background.
        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Submit_Button);
            setType(typedArray);
        }
    }

    /**
     * Attribute index 0 picks the background: 1 gives the small-corner theme gradient, 2 the
     * no-corner one, and any other value keeps the default.
     */
    private void setType(TypedArray typedArray) {
        int type = typedArray.getInteger(0, 0);
        typedArray.getInteger(1, 0);
        switch (type) {
            case 1:
                setBackgroundResource(R.drawable.gra_cornerlittle_bg_theme);
                break;
            case 2:
                setBackgroundResource(R.drawable.gra_nocorner_bg_theme);
                break;
            default:
                break;
        }
    }
}
