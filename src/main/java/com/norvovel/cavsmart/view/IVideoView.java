/*
 * A VideoView whose measured size comes straight from the parent's specs instead of the video's
 * aspect ratio, so it fills the space offered; each result is printed to standard output.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IVideoView extends VideoView {
    public IVideoView(Context context) {
        super(context);
    }

    public IVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize(0, spec) gives the spec size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);
        System.out.println("======onMeasure===width===" + width);
        System.out.println("======onMeasure===height===" + height);
    }
}
