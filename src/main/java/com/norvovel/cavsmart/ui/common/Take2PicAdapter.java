/*
 * Shows a grid of up to twelve photos followed by an add tile that opens PicSelectDialog with the
 * listener passed to the constructor. Photos enter uriList through the add methods, each of which
 * calls notifyDataSetChanged. getItemCount reserves one extra slot while fewer than 12 photos are
 * held, and onBindViewHolder draws the counter tile at that slot. The getters read the same list
 * back as beans, display strings, comma-joined text or non-empty phone paths, and each tile's
 * delete button removes its entry from that list.
 */
package com.norvovel.cavsmart.ui.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerAgreentBean;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.view.PicSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照展示adapter
 */


public class Take2PicAdapter extends RecyclerView.Adapter<Take2PicAdapter.PicHolder> {
    /**
     * Single list behind every tile and getter. The add methods append with no size check, so it
     * can hold more than 12, and from 12 entries on no add tile is shown.
     */
    List<CustomerAgreentBean.DataBean> uriList = new ArrayList<>();
    PicSelectDialog.onSelcteListener selcteListener;


    public Take2PicAdapter(PicSelectDialog.onSelcteListener selcteListener) {
        this.selcteListener = selcteListener;
    }


    @Override
    public PicHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PicHolder(View.inflate(viewGroup.getContext(), R.layout.item_takepic_withdelete, null));
    }

    /**
     * //添加路径list（代表本地路径）
     */
    public void addListData(List<String> paths) {
        for (String path : paths) {
            // Local paths go into the bean's second argument with an empty first, the reverse of
            // addSbData.
            uriList.add(new CustomerAgreentBean.DataBean("", path));
        }
        notifyDataSetChanged();
    }

    public void addAllData(List<CustomerAgreentBean.DataBean> paths) {
        uriList.addAll(paths);
        notifyDataSetChanged();
    }

    /**
     * 添加路径
     */
    public void addData(String path) {
        uriList.add(new CustomerAgreentBean.DataBean("", path));
        notifyDataSetChanged();
    }

    /**
     * 添加服务器路径
     */
    public void addSbData(String path) {
        if (!TextUtils.isEmpty(path)) {
            // For example "a.jpg,b.jpg" becomes two beans. Null or empty input adds nothing and
            // skips the refresh.
            String[] files_path = path.split(",");
            for (int i = 0; i < files_path.length; i++) {
                uriList.add(new CustomerAgreentBean.DataBean(files_path[i], ""));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取路径的list
     */
    public List<CustomerAgreentBean.DataBean> getUris() {
        // Hands out the adapter's own list, so a caller that changes it must also refresh the
        // adapter.
        return uriList;
    }

    /**
     * 获取手机图片路径集合
     */
    public List<CustomerAgreentBean.DataBean> getFullPathUris() {
        List<CustomerAgreentBean.DataBean> phaseUrisList = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            // Keeps only beans whose getFullFilePath is non-empty, in list order.
            if (!uriList.get(i).getFullFilePath().isEmpty()) {
                phaseUrisList.add(uriList.get(i));
            }
        }
        return phaseUrisList;

    }

    public ArrayList<String> getStrUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            uris.add(uriList.get(i).showUri());
        }
        return uris;
    }

    /**
     * Joins each showUri with commas, so two items give "u1,u2" and an empty list gives "".
     */
    public String getSB() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < uriList.size(); i++) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(uriList.get(i).showUri());
        }
        return sb.toString();
    }

    /**
     * 获取手机路径
     */
    public ArrayList<String> getMobileUrils() {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            if (!TextUtils.isEmpty(uriList.get(i).getPhonePath())){
                uris.add(uriList.get(i).getPhonePath());
            }
        }
        return uris;
    }

    @Override
    public void onBindViewHolder(PicHolder picHolder, int i) {
        // The position equal to the list size exists only when getItemCount added the extra slot.
        // With 3 photos there are 4 positions, and position 3 is the add tile reading "3/12".
        if (i == uriList.size() && uriList.size() < 12) {
            // Visibilities are set in both branches because a recycled holder may have shown the
            // other kind of tile.
            picHolder.ivPic.setVisibility(View.INVISIBLE);
            picHolder.ivDelete.setVisibility(View.INVISIBLE);
            picHolder.rlNum.setVisibility(View.VISIBLE);
            picHolder.tvNum.setText(uriList.size() + "/12");
            picHolder.rlNum.setOnClickListener(v -> {
                new PicSelectDialog(picHolder.itemView.getContext(),
                        selcteListener).show();
            });

        } else {    //图片展示
            picHolder.ivPic.setVisibility(View.VISIBLE);
            picHolder.ivDelete.setVisibility(View.VISIBLE);
            picHolder.rlNum.setVisibility(View.INVISIBLE);

            Glider.loadRound(picHolder.itemView.getContext(), picHolder.ivPic, uriList.get(i).showUri());
            picHolder.ivPic.setOnClickListener(v -> {
                // Passes every display string plus the tapped index so the viewer can open at this
                // photo.
                PhotoListActivity.launch(picHolder.itemView.getContext(), getStrUris(), i, false, false);
            });
            picHolder.ivDelete.setOnClickListener(v -> {
                // i is the position captured at bind time. notifyDataSetChanged rebinds every
                // tile, so each listener is recreated with its new index.
                uriList.remove(i);
                notifyDataSetChanged();
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size while under 12, so 5 photos give 6 slots. At 12 or more it
        // is exactly the list size.
        return uriList.size() >= 12 ? uriList.size() : uriList.size() + 1;
    }

    /**
     * Counts photos only, without the add tile.
     */
    public int getStringList() {
        return uriList.size();
    }


    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvNum;
        ImageView ivDelete;
        RelativeLayout rlNum;

        public PicHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.riv_item_takepic);
            tvNum = itemView.findViewById(R.id.tv_item_takepic_num);
            ivDelete = itemView.findViewById(R.id.iv_item_takepic_delete);
            rlNum = itemView.findViewById(R.id.rl_item_takepic_num);

            ImageUtils.change(ivPic, 57, 57);
            ImageUtils.change(rlNum, 57, 57);

        }
    }
}
