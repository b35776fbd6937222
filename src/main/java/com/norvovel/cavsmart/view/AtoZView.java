/*
 * Draws a vertical A-to-Z letter index and turns finger movement over it into a letter position.
 * onDraw splits the view height into 26 equal slots and caches the size on the first draw. The
 * touch listener set up in init divides the touch y by that slot height to find the letter. The
 * chosen index is kept in selctPosition, drawn larger in the theme colour and reported through the
 * OnnTounchListener, while setSPostion lets outside code move the highlight without a touch.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.interfaces.OnnTounchListener;
import com.norvovel.cavsmart.utils.ILog;

public class AtoZView extends View {

    String words[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    Paint textPaint, selectedTextPaint;

    /**
     * Width and height are read on the first onDraw where they are nonzero and reused afterwards.
     */
    int viewHeight;

    int viewWidth;

    /**
     * Height of one letter slot, viewHeight / 26 with integer division; for a 520 px tall view
     * each slot is 20 px. It stays 0 until the first draw.
     */
    int itemHeight;

    /**
     * Index into words of the highlighted letter, set by touches or by setSPostion.
     */
    int selctPosition;


    public AtoZView(Context context) {
        super(context);
        init();
    }

    public AtoZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnnTounchListener tounchListener;

    public void setTounch(OnnTounchListener tounch) {
        tounchListener = tounch;
    }

    void init() {
        textPaint = new Paint();
        selectedTextPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.black2));
        selectedTextPaint.setColor(getResources().getColor(R.color.theme_color));
        textPaint.setTextSize(26);
        selectedTextPaint.setTextSize(36);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ILog.d(motionEvent.getY() + "   " + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    // Only moves and lifts pick a letter. Returning true below also consumes
                    // ACTION_DOWN, so the rest of the gesture keeps arriving here.
                    case MotionEvent.ACTION_UP:

                        if (tounchListener != null) {
                            // Truncating y / itemHeight gives the slot index: with 20 px slots, y
                            // = 45 gives 2, the letter C. Indices outside 0..25 are ignored, but
                            // the view still redraws.
                            int position = (int) (motionEvent.getY() / itemHeight);
                            if (position + 1 <= words.length && position >= 0) {
                                selctPosition = position;
                                tounchListener.choose(selctPosition, motionEvent.getY(), 1);
                            }
                            invalidate();

                        }
                        break;
                }

                return true;
            }
        });
    }

    public void setSPostion(int p) {
        selctPosition = p;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth == 0)
            viewWidth = getWidth();
        if (viewHeight == 0) {
            viewHeight = getHeight();
            itemHeight = viewHeight / words.length;

            ILog.d("top:" + getTop() + "\n height:" + getHeight() +
                    "\n y:  " + getY() + "\n itemheight:" + itemHeight);
        }

        for (int i = 0; i < words.length; i++) {
            if (i == selctPosition) {
                float y = selectedTextPaint.measureText(words[i]);
                // The text is centred horizontally by subtracting half its measured width, and its
                // baseline sits at the bottom of slot i, at (i + 1) * itemHeight.
                canvas.drawText(words[i], viewWidth / 2.0F - y / 2, (i + 1) * itemHeight, selectedTextPaint);
            } else {
                float y = textPaint.measureText(words[i]);
                canvas.drawText(words[i], viewWidth / 2.0F - y / 2, (i + 1) * itemHeight, textPaint);

            }

        }
    }
}
