/*
 * Draws a solid divider after each visible child of a RecyclerView and reserves room for it.
 * getItemOffsets adds dividerSize to the bottom of every item in a vertical list, or to its right
 * in a horizontal one. onDraw then paints a rectangle into exactly that reserved strip, inset by
 * margin inside the parent's padding. The constructors fix orientation, size in px, margin and
 * paint once, and drawing only reads them.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;

/**
 * Divider for a LinearLayoutManager list: a solid line (or gap) of a given thickness and colour
 * after every item. In a vertical list it runs across the width below each row, in a horizontal
 * list down the height right of each item. Space is reserved for it through the item offsets, so
 * a thick divider in the page colour works as a gap between cards.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Shared by every drawRect call; FILL paints each rectangle solid rather than as an outline.
     */
    private final Paint paint;
    /** LinearLayoutManager.VERTICAL or HORIZONTAL: the orientation of the list. */
    private final int orientation;
    /** Thickness in px. */
    private final int dividerSize;
    /** Inset in px left and right of the line (top and bottom for a horizontal list). */
    private final int margin;

    /**
     * Vertical list with a thin (1 px) line in colour "ee" across the full width.
     */
    public RecycleViewDivider(Context context) {
        this.orientation = LinearLayoutManager.VERTICAL;
        this.dividerSize = 1;
        this.margin = 0;
        this.paint = newPaint(context.getResources().getColor(R.color.ee));
    }

    /**
     * @param orientation  LinearLayoutManager.VERTICAL or HORIZONTAL, as the list's layout manager
     * @param dividerHeight thickness in dp, e.g. 0.5f for a hairline, 5f for a gap (at least 1 px)
     * @param dividerColor colour as an ARGB int (not a resource id)
     * @param marginDp     inset in dp at both ends of each line; 0 for full length
     */
    public RecycleViewDivider(Context context, int orientation, float dividerHeight, int dividerColor, int marginDp) {
        // Any other value is refused here, because getItemOffsets and onDraw treat everything that
        // is not VERTICAL as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL");
        }
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        // Converts dp to px and keeps at least 1 px. At density 1.5, 0.5f gives round(0.75) = 1.
        // At density 2, 0.2f rounds to 0 and is raised to 1.
        this.dividerSize = Math.max(1, Math.round(dividerHeight * density));
        // No lower bound is applied, so a negative marginDp stretches the line past the padding.
        this.margin = Math.round(marginDp * density);
        this.paint = newPaint(dividerColor);
    }

    /**
     * Same as the float form, with a whole number of dp.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, int marginDp) {
        // The cast selects the float constructor; without it the call would resolve to this int
        // overload itself.
        this(context, orientation, (float) dividerHeight, dividerColor, marginDp);
    }

    private static Paint newPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the extra space, the last one included, which matches onDraw drawing
        // below every child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    /** Lines below the rows of a vertical list. */
    private void drawHorizontalLines(Canvas c, RecyclerView parent) {
        // The line spans the content width between the paddings, shortened by margin at each end.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        // When padding and margin leave no width, nothing is drawn. For example, width 100,
        // paddings of 10 each and margin 40 give left 50 and right 50.
        if (right <= left) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin and adds translationY, so the line moves
            // with its row during item animations. It then fills the dividerSize strip that
            // getItemOffsets reserved.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerSize, paint);
        }
    }

    /** Lines right of the items of a horizontal list. */
    private void drawVerticalLines(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop() + margin;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - margin;
        if (bottom <= top) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the vertical case: the right edge plus rightMargin plus translationX,
            // filling the strip reserved on the right.
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            c.drawRect(left, top, left + dividerSize, bottom, paint);
        }
    }
}
