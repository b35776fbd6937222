/*
 * Shows a read-only grid of rounded picture thumbnails built from a comma-separated path string or
 * a ready list. When isAddOSSPath is set, SpManager.getOSS() is prepended to each path only at
 * load time, and the stored list keeps the bare paths. The same flag goes to PhotoListActivity
 * when a thumbnail is tapped.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.common.PhotoListActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照显示
 */
public class ShowPicAdapter extends RecyclerView.Adapter<ShowPicAdapter.PicHolder> {

    /**
     * Stays null when a string constructor gets an empty or null string, and getItemCount then
     * reports zero cells.
     */
    ArrayList<String> uriList;
    // 图片是否需要添加Oss路径
    boolean isAddOSSPath = true;

    public ShowPicAdapter(String picPaths) {
        if (!TextUtils.isEmpty(picPaths)) {
            uriList = new ArrayList<>(Arrays.asList(picPaths.split(",")));
        }
    }

    public ShowPicAdapter(String picPaths, boolean isAddOSSPath) {
        this.isAddOSSPath = isAddOSSPath;
        if (!TextUtils.isEmpty(picPaths)) {
            String[] split = picPaths.split(",");
            uriList = new ArrayList<>();
            for (String s : split) {
                uriList.add("https://" + s);
            }
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show after a notify.
     */
    public ShowPicAdapter(ArrayList<String> list) {
        uriList = list;
    }

    public void setAddOSSPath(boolean addOSSPath) {
        isAddOSSPath = addOSSPath;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_show, null));
    }


    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, final int position) {

        Glider.loadRound(holder.itemView.getContext(), holder.ivPic, (isAddOSSPath ?SpManager.getOSS() : "") + uriList.get(position));
        holder.ivPic.setOnClickListener(v -> {
            PhotoListActivity.launch(holder.itemView.getContext(), uriList, position, isAddOSSPath, true);
        });

    }

    @Override
    public int getItemCount() {
        return uriList == null ? 0 : uriList.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;


        public PicHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.riv_item_takepic);
            ImageUtils.change(ivPic, 58, 58);
        }
    }
}
