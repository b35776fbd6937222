/*
 * Shows an after-sales case as one list: a header row with the case details and products, followed
 * by one row per message. Position 0 always maps to the header built from asBean. Any later
 * position p maps to listBean entry p-1, whose agentId chooses a right row (non-empty) or a left
 * row (empty). The holder class picked at creation decides which bindData runs, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the three types. Message
 * rows show text, a logistics link or an image depending on the message type, and open other
 * screens on tap.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AfterSaleGetBean;
import com.norvovel.cavsmart.bean.AfterSaleMessageBean;
import com.norvovel.cavsmart.ui.common.PhotoShowActivity;
import com.norvovel.cavsmart.ui.workflow.base.ShowPicAdapter;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AfterSaleInfoAdapter extends RecyclerView.Adapter {
    /**
     * Case data shown in the header row, read again on every header bind.
     */
    AfterSaleGetBean.DataDTO asBean;
    /**
     * Messages in display order, which is the reverse of the order they were passed in.
     */
    List<AfterSaleMessageBean.DataBean> listBean;
    /**
     * View type constants. getItemViewType always returns INFO for position 0.
     */
    public static final int INFO = 0;
    public static final int RIGHT = 1;
    public static final int LEFT = 2;

    public AfterSaleInfoAdapter(List<AfterSaleMessageBean.DataBean> listBean, AfterSaleGetBean.DataDTO asBean) {
        this.listBean = listBean;
        // Reverses the caller's list in place, so the caller sees the new order too. For example,
        // messages [m1, m2, m3] display as m3, m2, m1 at positions 1 to 3.
        Collections.reverse(listBean);
        this.asBean = asBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == INFO) {
            return new ASInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersale_info_product, parent, false));
        } else if (viewType == RIGHT) {
            return new RightHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersale_info_right, parent, false));
        }
        // The only remaining type getItemViewType returns is LEFT, which gets the left layout.
        return new LeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersale_info_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, not on the view type. The header ignores position,
        // while message rows subtract one to skip the header.
        if (holder instanceof ASInfoHolder) {
            ((ASInfoHolder) holder).bindData(asBean);
        } else if (holder instanceof RightHolder) {
            ((RightHolder) holder).bindData(listBean.get(position - 1));
        } else if (holder instanceof LeftHolder) {
            ((LeftHolder) holder).bindData(listBean.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return INFO;
        } else {
            // An empty or null agentId gives a left row, and any other value gives a right row.
            // With three messages, position 2 checks listBean entry 1.
            if (TextUtils.isEmpty(listBean.get(position - 1).getAgentId())) {
                return LEFT;
            }
            return RIGHT;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the header, so an empty message list still shows the case details.
        return (listBean == null ? 0 : listBean.size()) + 1;
    }

    /**
     * Row for messages whose agentId is empty. Unlike the right row, it loads no avatar into
     * ivHead.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_logistic)
        TextView tvLogistic;
        @BindView(R.id.ll_text)
        LinearLayout llTest;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_pic)
        RelativeLayout rlPic;

        LeftHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row through the matching binding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Message type 1 shows plain text, type 2 shows text plus the logistics link, and any
         * other value treats the message as an image path. Each branch sets visibility itself
         * because a recycled row keeps the settings of its previous message.
         */
        void bindData(AfterSaleMessageBean.DataBean dataBean) {
            if (dataBean.getMessageType() == 1) {
                llTest.setVisibility(View.VISIBLE);
                tvLogistic.setVisibility(View.GONE);
                rlPic.setVisibility(View.GONE);
                // Parses the message as HTML so that markup in it renders as styled text.
                tvContent.setText(Html.fromHtml(dataBean.getMessage()));
            } else if (dataBean.getMessageType() == 2) {
                llTest.setVisibility(View.VISIBLE);
                tvLogistic.setVisibility(View.VISIBLE);
                rlPic.setVisibility(View.GONE);
                tvContent.setText(Html.fromHtml(dataBean.getMessage()));
            } else {
                llTest.setVisibility(View.GONE);
                rlPic.setVisibility(View.VISIBLE);
                Glider.loadRound(itemView.getContext(), ivPic, "https://" + dataBean.getMessage());
            }
            tvUsername.setText(dataBean.getCreateUserName());
            tvTime.setText(dataBean.getCreateTime());
            // Listeners are replaced on every bind so a recycled row acts on its current message.
            // The picture listener is set for text messages too, though the picture area is hidden
            // for them.
            ivPic.setOnClickListener(v -> {
                // Opens the same https URL as the thumbnail, with a fixed title and false as the
                // last argument.
                PhotoShowActivity.launch(itemView.getContext(), "查看图片", "https://" + dataBean.getMessage(), false);
            });
            // Passes the raw message text to LogisticsActivity.start. For type 2 rows this is the
            // same text shown beside the link.
            tvLogistic.setOnClickListener(view -> LogisticsActivity.start(itemView.getContext(), dataBean.getMessage()));
        }
    }

    /**
     * Row for messages with a non-empty agentId. It binds the same way as the left row and then
     * loads ivHead.
     */
    static class RightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_logistic)
        TextView tvLogistic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_text)
        LinearLayout llTest;
        @BindView(R.id.rl_pic)
        RelativeLayout rlPic;

        RightHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(AfterSaleMessageBean.DataBean dataBean) {
            if (dataBean.getMessageType() == 1) {
                llTest.setVisibility(View.VISIBLE);
                tvLogistic.setVisibility(View.GONE);
                rlPic.setVisibility(View.GONE);
                tvContent.setText(Html.fromHtml(dataBean.getMessage()));
            } else if (dataBean.getMessageType() == 2) {
                llTest.setVisibility(View.VISIBLE);
                tvLogistic.setVisibility(View.VISIBLE);
                rlPic.setVisibility(View.GONE);
                tvContent.setText(Html.fromHtml(dataBean.getMessage()));
            } else {
                llTest.setVisibility(View.GONE);
                rlPic.setVisibility(View.VISIBLE);
                Glider.loadRound(itemView.getContext(), ivPic, "https://" + dataBean.getMessage());
            }
            tvUsername.setText(dataBean.getCreateUserName());
            tvTime.setText(dataBean.getCreateTime());
            ivPic.setOnClickListener(v -> {
                PhotoShowActivity.launch(itemView.getContext(), "查看图片", "https://" + dataBean.getMessage(), false);
            });
            tvLogistic.setOnClickListener(view -> LogisticsActivity.start(itemView.getContext(), dataBean.getMessage()));
            // The avatar comes from SpManager.getHead() rather than from the message, so every
            // right row shows the same image.
            Glider.loadHead(itemView.getContext(), ivHead, SpManager.getHead());
        }
    }

    /**
     * Header row holding the case date, explanation, contact line, a picture grid and a product
     * list.
     */
    static class ASInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_quesion)
        TextView tvQuesion;
        @BindView(R.id.recycler_pic)
        RecyclerView recyclerPic;
        @BindView(R.id.tv_contacts)
        TextView tvContacts;
        @BindView(R.id.recycler_head)
        RecyclerView recyclerHead;


        ASInfoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Layout managers are set in the constructor so later binds reuse them. The picture
            // grid uses five columns.
            recyclerPic.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            recyclerHead.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        void bindData(AfterSaleGetBean.DataDTO dataBean) {
            tvDate.setText(dataBean.getCreateTime());
            tvQuesion.setText(dataBean.getExplain());
            // Puts the contact person and phone on one line, separated by spaces.
            tvContacts.setText("联系人：" + dataBean.getContactPerson() + "      联系电话：" + dataBean.getContactMobile());
            // Pictures come as one comma-separated string; for example, "a.jpg,b.jpg" yields two
            // entries. If the string is empty or null, no adapter is set here.
            if (!TextUtils.isEmpty(dataBean.getImageUrl())) {
                ArrayList<String> list = new ArrayList<>();
                String[] path = dataBean.getImageUrl().split(",");
                for (int i = 0; i < path.length; i++) {
                    list.add(path[i]);
                }
                ShowPicAdapter showPicAdapter = new ShowPicAdapter(list);
                showPicAdapter.setAddOSSPath(false);
                recyclerPic.setAdapter(showPicAdapter);
            }
            // When the product list is null, the product list view gets no new adapter. Otherwise
            // each bind attaches a fresh HeadAdapter.
            if (dataBean.getProductList() != null) {
                HeadAdapter adapter = new HeadAdapter(dataBean.getProductList());
                recyclerHead.setAdapter(adapter);
            }
        }

        /**
         * Lists the case's products inside the header row, one row per entry, using plain
         * findViewById lookups instead of annotations.
         */
        static class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.HeadHolder> {
            List<AfterSaleGetBean.DataDTO.ProductListDTO> productList;

            public HeadAdapter(List<AfterSaleGetBean.DataDTO.ProductListDTO> productList) {
                this.productList = productList;
            }

            @NonNull
            @Override
            public HeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersale_head, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HeadHolder holder, int position) {
                holder.bindData(productList.get(position));
            }

            @Override
            public int getItemCount() {
                // A null list counts as zero rows.
                return productList == null ? 0 : productList.size();
            }

            public class HeadHolder extends RecyclerView.ViewHolder {
                ImageView ivCover;
                TextView tvName;
                TextView tvFactory;
                TextView tvUnit;
                TextView tvNumber;


                public HeadHolder(@NonNull View itemView) {
                    super(itemView);
                    ivCover = itemView.findViewById(R.id.iv_cover);
                    tvName = itemView.findViewById(R.id.tv_name);
                    tvFactory = itemView.findViewById(R.id.tv_factory);
                    tvUnit = itemView.findViewById(R.id.tv_unit);
                    tvNumber = itemView.findViewById(R.id.tv_number);
                }

                public void bindData(AfterSaleGetBean.DataDTO.ProductListDTO productListDTO) {
                    Glider.loadRound(itemView.getContext(), ivCover, "https://" + productListDTO.getProductImageUrl().trim());
                    tvName.setText(productListDTO.getProductName());
                    tvUnit.setText("单位：" + productListDTO.getProductUnit());
                    tvFactory.setText("型号" + productListDTO.getFactoryModel());
                    // A null quantity shows as 0.
                    tvNumber.setText("数量：" + (productListDTO.getProductNumber() == null ? "0" : productListDTO.getProductNumber()));
                }
            }
        }

    }


}
