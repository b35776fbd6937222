/*
 * Asks the server for the product classifications and turns each one into a tab title and a
 * ProductNewFragment page. Each page receives its classification as JSON in its arguments.
 * classList and fragments are filled in the same loop, so the tab index, the page index and the
 * classification index always match. selectPosition is shared by the pager listener and
 * TitleAdapter to mark the current tab. A tab tap moves the pager, and a page change restyles and
 * scrolls the tab strip. The notice view shows an empty result or a failed load and retries
 * through getClassification.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ClassiNewBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品动态: one tab per product classification (ProductSubscribe.classificationList), each page a
 * ProductNewFragment that lists that classification's product news. The title's right button
 * opens ProductNewSearchActivity.
 */
public class ProductNewActivity extends BaseActivity {

    RecyclerView recyclerTitle;
    ViewPager viewPager;
    NoticeViewHolder noticeHolder;

    /**
     * TitleAdapter reads this list by position, so it must stay in the same order and length as
     * fragments.
     */
    List<ClassiNewBean.DataDTO> classList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    TitleAdapter titleAdapter;
    /**
     * Index of the highlighted tab. onPageSelected writes it, and it is reset to 0 whenever the
     * tabs are rebuilt.
     */
    int selectPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("产品动态", R.layout.a_productnew);
        setRightTitle("搜索", R.color.theme_color, v -> ProductNewSearchActivity.start(getContext()));
        recyclerTitle = findViewById(R.id.recycler_productnew_title);
        viewPager = findViewById(R.id.vp_productnew);
        // Looked up before any page exists, so the pages' own notice views are not picked up.
        noticeHolder = new NoticeViewHolder(this, this::getClassification);

        recyclerTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new TitleAdapter();
        recyclerTitle.setAdapter(titleAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                // A full rebind is needed because both the old tab and the new tab change style.
                titleAdapter.notifyDataSetChanged();
                // Keeps the selected tab on screen when the page changes by swiping rather than by
                // tapping.
                recyclerTitle.scrollToPosition(position);
            }
        });
        getClassification();
    }

    /**
     * The tabs are built once, from the first successful reply.
     */
    private void getClassification() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", SpManager.getBid());
        ProductSubscribe.classificationList(map, new OnCallbackListener<ClassiNewBean>() {
            @Override
            public void onSuccess(ClassiNewBean data) {
                hideLoading();
                // Both lists are cleared before they are refilled, so a retry from the notice view
                // does not double the tabs or the pages.
                classList.clear();
                fragments.clear();
                // A reply with null data leaves both lists empty, which leads to the empty state
                // further down.
                if (data.getData() != null) {
                    classList.addAll(data.getData());
                }
                Gson gson = new Gson();
                for (ClassiNewBean.DataDTO dto : classList) {
                    ProductNewFragment fragment = new ProductNewFragment();
                    Bundle bundle = new Bundle();
                    // Each page gets its whole classification serialized by Gson under the key
                    // "json". ProductNewFragment has to read the same key.
                    bundle.putString("json", gson.toJson(dto));
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                // With a limit of 1, the pager keeps one page on each side of the current one
                // alive.
                viewPager.setOffscreenPageLimit(1);
                // A new PagerAdapter is set on each successful reply. It holds the fragments list
                // by reference.
                viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
                selectPosition = 0;
                titleAdapter.notifyDataSetChanged();
                // State 2 is shown when there are no classifications and 0 otherwise. onFault uses
                // 1.
                noticeHolder.setState(classList.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                noticeHolder.setState(1);
            }
        });
    }

    static class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The pages are built ahead of time, so getItem returns the stored instance instead of
            // creating one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Horizontal tab strip (item_knowledgetitle, as in the stock list): the selected tab is
     * larger, black and underlined; tapping a tab turns the pager to it.
     */
    class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {

        @NonNull
        @Override
        public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledgetitle, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
            ClassiNewBean.DataDTO dto = classList.get(position);
            holder.tvName.setText(dto.getName());
            // The selected tab is 18 and bold with a visible underline. Other tabs are 16 and
            // grey, with the underline INVISIBLE rather than GONE so it still takes up its space.
            if (position == selectPosition) {
                holder.tvName.setTextSize(18);
                holder.tvName.setTextColor(getResources().getColor(R.color.black));
                holder.tvName.getPaint().setFakeBoldText(true);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextSize(16);
                holder.tvName.setTextColor(getResources().getColor(R.color.grey));
                holder.tvName.getPaint().setFakeBoldText(false);
                holder.line.setVisibility(View.INVISIBLE);
            }
            // The tap only moves the pager. The pager's listener then updates selectPosition and
            // the styles.
            holder.itemView.setOnClickListener(v -> viewPager.setCurrentItem(position));
        }

        @Override
        public int getItemCount() {
            return classList.size();
        }

        class TitleHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            View line;

            TitleHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_knowledgetitle_name);
                line = itemView.findViewById(R.id.view_item_knowledgetitle);
            }
        }
    }
}
