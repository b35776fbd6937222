// Stand-in for flowlayout-lib 1.1.x (com.zhy.view.flowlayout, not served by any registry): a
// FlowLayout filled from a TagAdapter. Tapping a tag flips its selected state (getSelectedList()
// holds the positions selected) and reports the tap to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** Returns true if the tap was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Replaces all tags with the adapter's views; the selection is cleared. */
    public void setAdapter(TagAdapter<?> adapter) {
        mSelected.clear();
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTag(adapter, i);
            }
        }
    }

    /** Positions of the selected tags, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    private <T> void addTag(TagAdapter<T> adapter, final int position) {
        final View tag = adapter.getView(this, position, adapter.getItem(position));
        ViewGroup.LayoutParams lp = tag.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addView(tag, lp);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.remove(position)) {
                    mSelected.add(position);
                }
                tag.setSelected(mSelected.contains(position));
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            }
        });
    }
}
