/*
 * Draws one elbow-shaped connector per parent-child link on a narrow strip. setLines reads the
 * links out of a LocationBean through readPairs, then requests a new measure and draw. onMeasure
 * makes the strip tall enough for the highest row at the default row height. onDraw asks
 * rowCenterY for the y of each end, which uses the sibling ListView's laid-out children when there
 * are any. While the view is attached, it listens to that sibling's layout changes, so any
 * relayout of the list redraws the lines.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The connector strip left of one column of an approval chain (item_recy_sh, used by SuperView and
 * SHManSuperView): for every parent-child link between the previous column and this one it draws
 * an elbow line from the parent's row on its left edge to the child's row on its right edge.
 *
 * <p>Rows are numbered from 1. Their vertical centres are taken from the column's own list (the
 * SubListView beside this view in the same item), since every column stacks rows of the same
 * height from the same top; without such a list, rows of 50dp from the top are assumed.
 */
public class LineConnectView extends View {

    /**
     * Row pitch used for measuring, and for drawing when no laid-out column list is available.
     */
    private static final float DEFAULT_ROW_HEIGHT_DP = 50f;
    /**
     * Strip width, before padding, that onMeasure asks for; an exact width from the layout
     * overrides it.
     */
    private static final float DEFAULT_WIDTH_DP = 30f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Links as {parent row, child row}. */
    private final List<int[]> lines = new ArrayList<>();
    /** Redraws the lines whenever the column's list lays its rows out anew. */
    private final OnLayoutChangeListener columnLayoutListener =
            (v, l, t, r, b, ol, ot, or, ob) -> invalidate();
    /**
     * The list that currently has the listener. It is kept so the same instance gets the listener
     * removed on detach, even if the parent's children have changed since.
     */
    private ListView observedColumn;

    public LineConnectView(Context context) {
        super(context);
        init();
    }

    public LineConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is one pixel per dp but never thinner than 1px; for example, density 3 gives
        // 3px and density 0.75 gives 1px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        linePaint.setColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * Sets the links to draw: each RowColumn of the bean joins a row of the previous column (left)
     * to a row of this column (right). A null bean clears the lines.
     */
    public void setLines(LocationBean locationBean) {
        lines.clear();
        if (locationBean != null) {
            lines.addAll(readPairs(locationBean));
        }
        // requestLayout is needed because the highest row number sets the measured height;
        // invalidate repaints the new paths.
        requestLayout();
        invalidate();
    }

    /**
     * LocationBean keeps its links in a private list without getters, so they are read from its
     * Gson form: {"rowColumns":[{"left":1,"right":2},...]}. Field names other than left/right are
     * taken in declaration order (first = parent row, second = child row).
     */
    static List<int[]> readPairs(LocationBean bean) {
        List<int[]> pairs = new ArrayList<>();
        // Serializes the bean's fields by reflection, so renaming or reordering fields in
        // LocationBean changes what is found here.
        JsonElement tree = new Gson().toJsonTree(bean);
        JsonArray array = null;
        if (tree.isJsonArray()) {
            array = tree.getAsJsonArray();
        } else if (tree.isJsonObject()) {
            // The first array-valued field, in the order Gson emits the fields, is taken as the
            // link list.
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    array = e.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        if (array == null) {
            return pairs;
        }
        for (JsonElement item : array) {
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject obj = item.getAsJsonObject();
            if (isNumber(obj.get("left")) && isNumber(obj.get("right"))) {
                pairs.add(new int[]{obj.get("left").getAsInt(), obj.get("right").getAsInt()});
                continue;
            }
            // Fallback for items without numeric left and right fields. For example,
            // {"a":3,"b":"x","c":5} gives {3,5}, and an item with fewer than two numbers is
            // skipped.
            List<Integer> numbers = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                if (isNumber(e.getValue())) {
                    numbers.add(e.getValue().getAsInt());
                }
            }
            if (numbers.size() >= 2) {
                pairs.add(new int[]{numbers.get(0), numbers.get(1)});
            }
        }
        return pairs;
    }

    private static boolean isNumber(JsonElement e) {
        // A missing field arrives as null from obj.get. JSON null, strings, booleans, arrays and
        // objects are all rejected.
        return e != null && e.isJsonPrimitive() && ((JsonPrimitive) e).isNumber();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The sibling is looked up once per attach, so it must already be in the parent at that
        // point.
        observedColumn = findColumnList();
        if (observedColumn != null) {
            observedColumn.addOnLayoutChangeListener(columnLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (observedColumn != null) {
            // Removing the listener stops the list from holding and invalidating this view after
            // it has been detached.
            observedColumn.removeOnLayoutChangeListener(columnLayoutListener);
            observedColumn = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int maxRow = 0;
        for (int[] line : lines) {
            // Takes the highest row number among both ends. For example, links {1,3} and {2,2}
            // give 3, so the wanted height is 150dp plus padding.
            maxRow = Math.max(maxRow, Math.max(line[0], line[1]));
        }
        int wantedWidth = Math.round(DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = Math.round(maxRow * DEFAULT_ROW_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
        // resolveSize returns the spec size when it is EXACTLY, and caps the wanted size at the
        // spec size when it is AT_MOST.
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float middle = (left + right) / 2f;
        // The list is looked up again on each draw, so row positions follow the sibling's current
        // children.
        ListView column = findColumnList();
        path.reset();
        for (int[] line : lines) {
            float fromY = rowCenterY(column, line[0]);
            float toY = rowCenterY(column, line[1]);
            // Each link is drawn from the left edge at the parent's y to the middle, then
            // vertically to the child's y, then to the right edge. Links that share a parent
            // overlap on their first segment, and all links are drawn together in one path.
            path.moveTo(left, fromY);
            path.lineTo(middle, fromY);
            path.lineTo(middle, toY);
            path.lineTo(right, toY);
        }
        canvas.drawPath(path, linePaint);
    }

    /** The list of this column: a ListView (SubListView) sharing this view's parent. */
    private ListView findColumnList() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
        }
        return null;
    }

    /**
     * Vertical centre of row {@code row} (from 1) in this view's coordinates. A row the list has
     * laid out gives its real centre; other rows continue the list's row height.
     */
    private float rowCenterY(ListView column, int row) {
        float density = getResources().getDisplayMetrics().density;
        if (column != null && column.getChildCount() > 0) {
            // The list is fully expanded (SubListView), so child i is row i + 1.
            float offset = column.getTop() - getTop();
            int index = row - 1;
            if (index >= 0 && index < column.getChildCount()) {
                View child = column.getChildAt(index);
                return offset + (child.getTop() + child.getBottom()) / 2f;
            }
            View first = column.getChildAt(0);
            // The row pitch includes the divider. With 100px rows and 2px dividers, row 5 centres
            // at offset + first.top + 408 + 50.
            float rowHeight = first.getHeight() + column.getDividerHeight();
            if (rowHeight > 0) {
                return offset + first.getTop() + rowHeight * (row - 1) + first.getHeight() / 2f;
            }
        }
        // With 50dp rows at density 2, row 1 centres 50px below the top padding and row 3 centres
        // 250px below it.
        float rowHeight = DEFAULT_ROW_HEIGHT_DP * density;
        return getPaddingTop() + rowHeight * (row - 0.5f);
    }
}
