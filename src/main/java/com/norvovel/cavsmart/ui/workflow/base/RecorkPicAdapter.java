/*
 * Keeps a growable list of picture URIs and shows each as a rounded thumbnail with a delete
 * button, with the count badge hidden. Callers fill it through addListData or addData and empty it
 * with clearData, and each of these calls redraws the whole list. Tapping a thumbnail opens
 * PhotoListActivity over the full list at that index, and delete removes the entry in place.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.common.PhotoListActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照显示
 */
public class RecorkPicAdapter extends RecyclerView.Adapter<RecorkPicAdapter.PicHolder> {

    /**
     * Always an ArrayList created in the constructor, which the cast in the click handler relies
     * on.
     */
    List<String> uriList;

    public RecorkPicAdapter() {
        uriList = new ArrayList<>();
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_withdelete, null));
    }


    /**
     * The list must be non-null; its entries are appended after existing ones, duplicates
     * included.
     */
    public void addListData(List<String> list) {
        uriList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(String uri) {
        uriList.add(uri);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's edits reach the adapter but are not redrawn until a
     * notify.
     */
    public List<String> getUris() {
        return uriList;
    }

    public void clearData() {
        uriList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, final int position) {

        holder.ivPic.setVisibility(View.VISIBLE);
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.rlNum.setVisibility(View.INVISIBLE);
        Glider.loadRound(holder.itemView.getContext(), holder.ivPic, uriList.get(position));

        holder.ivPic.setOnClickListener(v -> {
            PhotoListActivity.launch(holder.itemView.getContext(), (ArrayList<String>) uriList, position, false, true);
        });
        holder.ivDelete.setOnClickListener(v -> {
            // Removes the entry at this row's bound position and redraws every row, so the
            // following items shift up one index and are rebound.
            uriList.remove(position);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return uriList == null ? 0 : uriList.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvNum;
        ImageView ivDelete;
        RelativeLayout rlNum;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.riv_item_takepic);
            tvNum = (TextView) itemView.findViewById(R.id.tv_item_takepic_num);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_takepic_delete);
            rlNum = (RelativeLayout) itemView.findViewById(R.id.rl_item_takepic_num);
            ImageUtils.change(ivPic, 57, 57);
        }
    }
}
