/*
 * Single-method callback that hands a RecyclerView ViewHolder to the implementer.
 */
package com.norvovel.cavsmart.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听每个Item的拖动标志的动作。
 */
public interface OnnDragFlagClickListener {

    void onRoomDragFlagClick(RecyclerView.ViewHolder viewHolder);
}
