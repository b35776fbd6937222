/*
 * Shows one announcement, fetched by the id passed in the launching Intent, filling its content,
 * the read and unread person text and a five-column picture grid. Users holding authority code
 * "20201" also see a red delete action in the title bar and the llAuth section. Confirming the
 * delete dialog sends a delete request with the same id and closes the screen on success. Both
 * requests start from BSubscribe.getMap() and add "noticeId", so the screen needs that extra,
 * which launch supplies.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AnnouncemenDetailBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.ShowPicAdapter;
import com.norvovel.cavsmart.view.MyAlertDialog;

import java.util.HashMap;

public class AnnounceShowActivity extends BaseActivity {

    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.tv_announcementshow_content)
    TextView tvAnnouncementshowContent;
    @BindView(R.id.tv_announcementshow_read)
    TextView tvAnnouncementshowRead;
    @BindView(R.id.tv_announcementshow_noread)
    TextView tvAnnouncementshowNoread;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;

    /**
     * Stores the id under "noticeId", the same key that showData and delete read back from
     * getIntent().
     */
    public static void launch(Context context, String noticeId) {
        Intent intent = new Intent(context, AnnounceShowActivity.class);
        intent.putExtra("noticeId", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("公告详情", R.layout.a_announcement_show);
        ButterKnife.bind(this);
        // Five thumbnails per row in the picture grid.
        recyclerPic.setLayoutManager(new GridLayoutManager(this,5));
        // This single check decides both the title action and llAuth; without the authority both
        // use GONE, so they take no layout space.
        if (AuthorityManager.hasAuth("20201")){
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("删除");
            tvTitleRight.setOnClickListener(v -> {
                // Deletion runs only from the dialog's confirm button, never from the title tap
                // itself.
                MyAlertDialog dialog = new MyAlertDialog.Builder(getContext())
                        .setTitle("确定删除该公告吗？")
                        .setSureClick(v1 -> delete()).create();
                dialog.show();
            });
            setTextColor(tvTitleRight, R.color.red);
            llAuth.setVisibility(View.VISIBLE);
        }else {
            tvTitleRight.setVisibility(View.GONE);
            llAuth.setVisibility(View.GONE);
        }

        // Runs after ButterKnife.bind because the success callback writes into the bound views.
        showData();
    }

    private void showData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("noticeId", getIntent().getStringExtra("noticeId"));
        WorkSubscribe.announceDetail(map, new OnCallbackListener<AnnouncemenDetailBean>() {
            @Override
            public void onSuccess(AnnouncemenDetailBean t) {
                tvAnnouncementshowContent.setText(t.getData().getNoticeContent());
                tvAnnouncementshowNoread.setText(t.getData().getNotreadperson());
                tvAnnouncementshowRead.setText(t.getData().getReadperson());
                // Each successful load installs a new ShowPicAdapter built from the returned image
                // list.
                recyclerPic.setAdapter(new ShowPicAdapter(t.getData().getImageUrl()));
            }

            // Failures are ignored, so the views keep whatever the layout shows by default.
            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    private void delete() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("noticeId", getIntent().getStringExtra("noticeId"));
        WorkSubscribe.deleteAnnouncement(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                // The screen closes only on success; on a fault it stays open with no message.
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

}
