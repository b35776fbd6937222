// Stand-in for flowlayout-lib 1.1.x (com.zhy.view.flowlayout, not served by any registry): gives a
// TagFlowLayout its tags, one view per item of the list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view of one tag; parent is the TagFlowLayout it will be added to. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
