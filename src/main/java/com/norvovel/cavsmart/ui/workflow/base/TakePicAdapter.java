/*
 * Collects up to twelve chosen pictures and shows them with delete buttons, plus a trailing add
 * cell while fewer than twelve are held. The add cell shows the current count out of twelve and
 * opens a PicSelectDialog with the listener from the constructor, through which the caller feeds
 * chosen URIs back in. Entries are later split by whether they contain "oss-cn". getUpUris returns
 * the others as a list, and getOrigUris joins the matching ones into one string.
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
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.view.PicSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照显示 显示列表与添加按钮
 */
public class TakePicAdapter extends RecyclerView.Adapter<TakePicAdapter.PicHolder> {

    /**
     * Always an ArrayList from the constructor; the cast passed to PhotoListActivity depends on
     * it.
     */
    List<String> uriList;

    PicSelectDialog.onSelcteListener selcteListener;

    public TakePicAdapter(PicSelectDialog.onSelcteListener listener) {
        uriList = new ArrayList<>();
        selcteListener = listener;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_withdelete, null));
    }


    public void addListData(List<String> list) {
        uriList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(String uri) {
        ILog.d(uri);
        uriList.add(uri);
        notifyDataSetChanged();
    }

    public List<String> getUris() {
        return uriList;
    }

    /**
     * Keeps the entries lacking "oss-cn" in their original order; an empty list gives an empty
     * result.
     */
    public List<String> getUpUris() {

        List<String> tepUrl = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            if (!uriList.get(i).contains("oss-cn")) {
                tepUrl.add(uriList.get(i));
            }
        }
        return tepUrl;
    }

    public String getOrigUris() {

        StringBuilder tepUrl = new StringBuilder();
        for (int i = 0; i < uriList.size(); i++) {
            if (uriList.get(i).contains("oss-cn")) {
                if (tepUrl.length() != 0) {
                    tepUrl.append(",");
                }

                tepUrl.append(uriList.get(i).replace("https://", ""));
            }
        }
        return tepUrl.toString();
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, final int position) {
        // The add cell sits at index size, which exists only when getItemCount added it; with 3
        // pictures it is index 3 and reads "3/12".
        if (position == uriList.size() && uriList.size() < 12) {
            holder.ivPic.setVisibility(View.INVISIBLE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.rlNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(uriList.size() + "/12");
            holder.rlNum.setOnClickListener(v -> {
                PicSelectDialog picSelectDialog = new PicSelectDialog(holder.itemView.getContext(), selcteListener);
                picSelectDialog.show();
            });

        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.rlNum.setVisibility(View.INVISIBLE);
            ILog.d(uriList.get(position));
            Glider.loadRound(holder.itemView.getContext(), holder.ivPic, uriList.get(position));


            holder.ivPic.setOnClickListener(v -> {
                PhotoListActivity.launch(holder.itemView.getContext(), (ArrayList<String>) uriList, position, false, false);

            });
            holder.ivDelete.setOnClickListener(v -> {
                // Deleting drops the count below twelve, so the add cell returns after the full
                // redraw.
                uriList.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one cell for adding while below twelve: 11 pictures give 12 cells, and 12 pictures
        // give 12 cells with no add cell.
        return uriList.size() >= 12 ? uriList.size() : uriList.size() + 1;
    }

    /**
     * Returns the picture count, which leaves out the add cell.
     */
    public int getStringList() {
        return uriList.size();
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
            ImageUtils.change(rlNum, 57, 57);
        }
    }
}
