/*
 * List adapter for manufacturer announcements, with the same paging pair as the internal list:
 * addData inserts one page after the existing rows, and clearData resets them. Rows show title,
 * manufacturer and time. A tap starts showDetail, which fetches the full notice by id. The host's
 * loading indicator is shown during the request when the host is a BaseActivity. Success opens the
 * content in a web-view screen; failure shows a toast.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AnnoucementOutInfoBean;
import com.norvovel.cavsmart.bean.AnnouncementOutListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.TextWebViewActivity;
import com.norvovel.cavsmart.utils.IToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the manufacturer (external) announcements of AnnouncementListActivity. Pages are
 * appended with addData and cleared with clearData. A tap loads the notice through
 * WorkSubscribe.announceOutDetail and shows its HTML content in TextWebViewActivity, since
 * AnnounceShowActivity only reads internal notices.
 */
public class AnnounceOutListAdapter extends RecyclerView.Adapter<AnnounceOutListAdapter.OutHolder> {

    /**
     * Row data owned by the adapter; its size is the item count the host can use as a paging
     * offset.
     */
    private final List<AnnouncementOutListBean.DataBean.RowsBean> beans = new ArrayList<>();

    /**
     * Appends one page; a null page adds nothing.
     */
    public void addData(List<AnnouncementOutListBean.DataBean.RowsBean> list) {
        // Null or empty pages change nothing and send no notification.
        if (list == null || list.size() == 0) return;
        int start = beans.size();
        beans.addAll(list);
        // Only the appended range is notified, so rows already on screen are not rebound.
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        beans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_out, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OutHolder holder, int position) {
        AnnouncementOutListBean.DataBean.RowsBean bean = beans.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvManufacturer.setText(bean.getManufacturerName());
        holder.tvTime.setText(bean.getCreateTime());
        // The context comes from the row's view at tap time, so it is the hosting screen that gets
        // the loading indicator and starts the next screen.
        holder.itemView.setOnClickListener(v -> showDetail(holder.itemView.getContext(), bean));
    }

    private void showDetail(Context context, AnnouncementOutListBean.DataBean.RowsBean bean) {
        // The loading indicator only appears when the row sits in a BaseActivity; in any other
        // context the request still runs, just without a spinner.
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (activity != null) activity.showLoading();
        // Starts from the common request map that BSubscribe.getMap returns and adds only the
        // notice id.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", bean.getId());
        WorkSubscribe.announceOutDetail(map, new OnCallbackListener<AnnoucementOutInfoBean>() {
            @Override
            public void onSuccess(AnnoucementOutInfoBean info) {
                if (activity != null) activity.hideLoading();
                AnnoucementOutInfoBean.DataBean data = info.getData();
                // The row's title is the fallback when the detail has no data or an empty title.
                String title = data != null && !TextUtils.isEmpty(data.getTitle()) ? data.getTitle() : bean.getTitle();
                // A missing body becomes an empty string, so the web-view screen always gets
                // non-null content.
                String content = data == null || data.getContent() == null ? "" : data.getContent();
                TextWebViewActivity.launch(context, title, content);
            }

            @Override
            public void onFault(int code, String msg) {
                if (activity != null) activity.hideLoading();
                // The server's message is shown when present; otherwise a generic load-failure
                // text is shown.
                IToast.show(TextUtils.isEmpty(msg) ? "公告加载失败" : msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class OutHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvManufacturer;
        TextView tvTime;

        OutHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_announce_title);
            tvManufacturer = itemView.findViewById(R.id.tv_announce_manufacturer);
            tvTime = itemView.findViewById(R.id.tv_announce_time);
        }
    }
}
