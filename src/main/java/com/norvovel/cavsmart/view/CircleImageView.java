/*
 * Draws the view's drawable as a center-cropped circle by filling a circle with a BitmapShader
 * whose matrix maps the bitmap onto the circle's bounding square. onDraw first converts the
 * drawable through toBitmap, then computes the circle from the padded content area, then paints
 * it. ImageView's own drawing is never invoked, so scaleType and the image matrix have no effect
 * on what appears.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture as a circle: the picture is scaled to cover the view
 * (center crop) and clipped to the largest circle centered in the view, inside the padding.
 * Pictures that are not bitmaps (colours, vectors) are drawn into a bitmap first.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Antialiasing smooths the circle's edge and bitmap filtering smooths the scaled picture. The
     * paint is reused across draws; only its shader is replaced each time.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rendered on each draw, so animated or changing drawables stay current; a bitmap picture
        // (the usual case, setImageBitmap) is used as it is.
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // This is the content area inside the padding. When the padding exceeds the view size the
        // area is zero or negative, and nothing is drawn.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The circle fits the shorter side and is centered in the content area. For example, a
        // 100x60 content area at left 0, top 0 gives radius 30 and a center at (50, 30).
        float radius = Math.min(width, height) / 2f;
        float cx = left + width / 2f;
        float cy = top + height / 2f;

        // Center crop of the bitmap over the circle's square.
        float diameter = radius * 2f;
        // Takes the larger ratio so the bitmap covers the square in both directions. A 200x100
        // bitmap over a 60px diameter gives max(0.3, 0.6) = 0.6, which scales it to 120x60 with
        // the extra width split evenly on both sides.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // dx and dy move the scaled bitmap's center onto the circle's center. With the numbers
        // above and cx = 50, dx = 50 - 200 * 0.6 / 2 = -10.
        float dx = cx - bitmap.getWidth() * scale / 2f;
        float dy = cy - bitmap.getHeight() * scale / 2f;
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);

        // CLAMP would repeat edge pixels beyond the bitmap, but after the center crop the circle
        // already lies inside the scaled bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1 here.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            // A colour has no size of its own; 2x2 is enough for a flat fill.
            w = 2;
            h = 2;
        }
        // Non-bitmap drawables get a fresh bitmap on every call, and so on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
