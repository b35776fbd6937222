package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ShareInfoMainBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ShareInfoActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ShareInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_shareinfomain)
    RecyclerView recyclerShareinfomain;

    NoticeViewHolder noticeViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("信息共享", R.layout.a_shareinfo_main);
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("搜索");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            ShareInfoSearchActivity.start(getContext());
        });
        noticeViewHolder = new NoticeViewHolder(this, () -> getShareinfoList());

        recyclerShareinfomain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getShareinfoList();
    }

    private void getShareinfoList() {
        showLoading();
        WorkSubscribe.selSharedinfoList(BSubscribe.getMap(), new OnCallbackListener<ShareInfoMainBean>() {
            @Override
            public void onSuccess(ShareInfoMainBean bean) {
                hideLoading();
                if (bean.getSsList() == null || bean.getSsList().size() == 0) {
                    noticeViewHolder.setState(2);
                } else {
                    noticeViewHolder.setState(0);
                    recyclerShareinfomain.setAdapter(new MyAdapter(bean.getSsList()));
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                noticeViewHolder.setState(1);
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        List<ShareInfoMainBean.SsListBean> listBeans;

        public MyAdapter(List<ShareInfoMainBean.SsListBean> ssList) {
            listBeans = ssList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(View.inflate(getContext(), R.layout.item_shareinfomain, null));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            ShareInfoMainBean.SsListBean bean = listBeans.get(position);
            holder.tvShareinfoSalestrainName.setText(bean.getSharedinfoName());
            if (bean.getNotReadCount() == 0) {
                holder.tvShareinfoSalestrainNum.setVisibility(View.INVISIBLE);
            } else {
                holder.tvShareinfoSalestrainNum.setVisibility(View.VISIBLE);
                holder.tvShareinfoSalestrainNum.setText(MessageFormat.format("{0}", bean.getNotReadCount()));
            }

            // Open the detail screen matching the shared item's type
            holder.itemView.setOnClickListener(v -> {
                String setType = bean.getSharedinfoSetType();
                switch (setType) {
                    case "file":
                        ShareInfoFileActivity.launch(getContext(),
                                bean.getSharedinfoSetId(), bean.getSharedinfoName());
                        break;
                    case "text":
                        ShareInfoTextActivity.launch(getContext(),
                                bean.getSharedinfoSetId(), bean.getSharedinfoName());
                        break;
                    case "table":
                        ShareInfoTableActivity.launch(getContext(),
                                bean.getSharedinfoSetId(), bean.getSharedinfoName());
                        break;
                }

            });

        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shareinfo_salestrain_name)
        TextView tvShareinfoSalestrainName;
        @BindView(R.id.tv_shareinfo_salestrain_num)
        TextView tvShareinfoSalestrainNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
