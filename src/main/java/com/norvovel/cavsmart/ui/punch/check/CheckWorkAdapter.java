/*
 * Renders one row per check-in record from the list handed to the constructor: the person's
 * avatar, name, sign time and text, plus an optional photo and an optional location. The list is
 * held by reference. Its owner adds or clears records in it and then calls notifyDataSetChanged.
 * Taps on the avatar, name or time open that person's own check-in list unless setClickabel(false)
 * was called. The photo opens a full-screen viewer and the location opens a map.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CheckWorkBean;
import com.norvovel.cavsmart.ui.common.LocationMapActivity;
import com.norvovel.cavsmart.ui.common.PhotoShowActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ImageUtils;

import java.util.List;

public class CheckWorkAdapter extends RecyclerView.Adapter<CheckWorkAdapter.CustomerHolder> {
    private List<CheckWorkBean.DataBean> beans;
    /**
     * Gates only the person-navigation taps in goToPersionList; photo and location taps are
     * unaffected. It defaults to true.
     */
    private boolean canClickPersion=true;
    public CheckWorkAdapter(List<CheckWorkBean.DataBean> beans) {
        this.beans = beans;
    }
    public void setClickabel( boolean canClickPersion){
        this.canClickPersion=canClickPersion;
    }
    @Override
    public CustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkwork, parent, false);
        return new CustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerHolder holder, int position) {
        CheckWorkBean.DataBean bean = beans.get(position);
        holder.tvCheckworkName.setText(bean.getPerson_name());
        holder.tvCheckworkTime.setText(bean.getCrm_attendance_sign_time());
        holder.tvCheckworkContent.setText(bean.getCrm_attendance_sign_body());
        holder.tvCheckworkLocation.setText(bean.getCrm_attendance_sign_addinfo());
        // A location link needs the address text and both coordinates. If any of them is empty the
        // listener is cleared, since a recycled holder would otherwise keep the previous row's
        // listener and open that row's map.
        if (TextUtils.isEmpty(bean.getCrm_attendance_sign_addinfo()) || TextUtils.isEmpty(bean.getLatitude()) || TextUtils.isEmpty(bean.getLongitude()))
            holder.tvCheckworkLocation.setOnClickListener(null);
        else {
            holder.tvCheckworkLocation.setOnClickListener(v -> {
                // Coordinates arrive as strings and are parsed only here, at click time; the
                // avatar URL is passed along with them.
                LocationMapActivity.launch(holder.itemView.getContext(),Double.parseDouble(bean.getLatitude()),Double.parseDouble(bean.getLongitude()),bean.getPerson_img());
            });
        }
        Glider.loadHead(holder.itemView.getContext(),holder.civCheckwork,bean.getPerson_img());
        // Rows without a sign photo hide the image view. A listener left from a recycled row stays
        // attached but cannot be tapped while the view is GONE.
        if (TextUtils.isEmpty(bean.getSign_pic()))
            holder.ivCheckworkImg.setVisibility(View.GONE);
        else{
            holder.ivCheckworkImg.setVisibility(View.VISIBLE);
            Glider.loadCrop(holder.itemView.getContext(),holder.ivCheckworkImg,bean.getSign_pic());
            holder.ivCheckworkImg.setOnClickListener(v->{
                PhotoShowActivity.launch(holder.itemView.getContext(),bean.getPerson_name()+"打卡",bean.getSign_pic(),false);
            });
        }
        // Avatar, name and time all lead to the same person page; the content and location views
        // are not part of this group.
        holder.civCheckwork.setOnClickListener(v->{
            goToPersionList(holder.itemView.getContext(),bean.getPerson_id(),bean.getPerson_name());
        });
        holder.tvCheckworkName.setOnClickListener(v->{
            goToPersionList(holder.itemView.getContext(),bean.getPerson_id(),bean.getPerson_name());
        });
        holder.tvCheckworkTime.setOnClickListener(v->{
            goToPersionList(holder.itemView.getContext(),bean.getPerson_id(),bean.getPerson_name());
        });
    }

    private void goToPersionList(Context context,String id,String name){
        if(canClickPersion)
            PersionPunchActivity.start(context,id,name);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return beans == null ? 0 : beans.size();
    }

    static class CustomerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_checkwork)
        ImageView civCheckwork;
        @BindView(R.id.tv_checkwork_name)
        TextView tvCheckworkName;
        @BindView(R.id.tv_checkwork_time)
        TextView tvCheckworkTime;
        @BindView(R.id.tv_checkwork_content)
        TextView tvCheckworkContent;
        @BindView(R.id.iv_checkwork_img)
        ImageView ivCheckworkImg;
        @BindView(R.id.tv_checkwork_location)
        TextView tvCheckworkLocation;
        public CustomerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The sizing helper runs once per holder at creation, not on each bind, and only after
            // ButterKnife has filled the fields it needs.
            ImageUtils.change(civCheckwork, 40, 40);
            ImageUtils.change(ivCheckworkImg, 120, 120);
        }
    }
}
