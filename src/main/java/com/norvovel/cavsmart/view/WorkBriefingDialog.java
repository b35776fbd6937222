/*
 * Shows a centered, full-width dialog that pages through briefing lists, one page per title. Each
 * page is a PagerView holding the title's detail rows. The constructor binds the views, shows a
 * header tab for each of the first three titles and builds one page per title. A ViewPager adapter
 * serves those pre-built pages. A page-change listener recolors the tabs so the current page's tab
 * is black with its underline visible.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkbfInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WorkBriefingDialog extends Dialog {


    private View mLayout;

    @BindView(R.id.tv_worklog_all)
    TextView tvWorklogAll;
    @BindView(R.id.view_worklog_all)
    View viewWorklogAll;

    @BindView(R.id.rl_worklog_all)
    RelativeLayout rlWorklogAll;
    @BindView(R.id.tv_worklog_department)
    TextView tvWorklogDepartment;
    @BindView(R.id.view_worklog_department)
    View viewWorklogDepartment;

    @BindView(R.id.rl_worklog_department)
    RelativeLayout rlWorklogDepartment;
    @BindView(R.id.rl_worklog_mine)
    RelativeLayout rlWorklogMine;
    @BindView(R.id.tv_worklog_mine)
    TextView tvWorklogMine;
    @BindView(R.id.view_worklog_mine)
    View viewWorklogMine;
    @BindView(R.id.vp_worklog)
    ViewPager vpWorklog;

    @BindView(R.id.rl_workbf_dialog_colse)
    RelativeLayout rlClose;

    @BindView(R.id.ll_dialog_top)
    LinearLayout llDialogTop;
    WorkBfViewPager viewPagerAdapter;
    /**
     * Pre-built pages, one per title, in title order; the pager adapter only adds and removes
     * these same instances.
     */
    List<View> viewList = new ArrayList<>();
    List<String> titles;
    /**
     * Indexed in parallel with titles: entry i supplies the rows for page i.
     */
    List<List<WorkbfInfoBean.DetailListBean>> listBeans;

    public WorkBriefingDialog(@NonNull Context context, List<String> titles, List<List<WorkbfInfoBean.DetailListBean>> beans) {
        super(context);
        this.listBeans = beans;
        this.titles = titles;
        mLayout = View.inflate(context, R.layout.v_dialog_workbf, null);
        // Binds the @BindView fields from mLayout; the close listener and initData depend on it.
        ButterKnife.bind(this, mLayout);
        rlClose.setOnClickListener(v -> {
            dismiss();
        });
        initData();
        initDialog();
    }

    private void initData() {
        // Only three header tabs exist, so at most the first three titles get a visible tab; a
        // fourth title still gets a page but no tab.
        if (titles.size() > 0) {
            rlWorklogAll.setVisibility(View.VISIBLE);
            tvWorklogAll.setText(titles.get(0));
        }
        if (titles.size() > 1) {
            rlWorklogDepartment.setVisibility(View.VISIBLE);
            tvWorklogDepartment.setText(titles.get(1));
        }
        if (titles.size() > 2) {
            rlWorklogMine.setVisibility(View.VISIBLE);
            tvWorklogMine.setText(titles.get(2));
        }

        // listBeans must have at least titles.size() entries, or listBeans.get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < titles.size(); i++) {
            PagerView pagerView = new PagerView(getContext(), titles.get(i), listBeans.get(i));
            viewList.add(pagerView);
        }

        viewPagerAdapter = new WorkBfViewPager();
        vpWorklog.setAdapter(viewPagerAdapter);
        vpWorklog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab highlighting follows only page changes made after the adapter is attached.
                changeBarColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置窗口大小、位置
        Window w = getWindow();
        w.setGravity(Gravity.CENTER);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        // A zero color leaves the decor fully transparent.
        w.getDecorView().setBackgroundColor(0x00000000);
    }


    /**
     * Resets all three tabs to grey with hidden underlines, then highlights the tab at the given
     * position; positions above 2 leave every tab grey.
     */
    private void changeBarColor(int position) {

        tvWorklogAll.setTextColor(getContext().getResources().getColor(R.color.grey));
        tvWorklogDepartment.setTextColor(getContext().getResources().getColor(R.color.grey));
        tvWorklogMine.setTextColor(getContext().getResources().getColor(R.color.grey));
        viewWorklogAll.setVisibility(View.INVISIBLE);
        viewWorklogDepartment.setVisibility(View.INVISIBLE);
        viewWorklogMine.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                tvWorklogAll.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvWorklogDepartment.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogDepartment.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvWorklogMine.setTextColor(getContext().getResources().getColor(R.color.black));
                viewWorklogMine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One pager page: a fixed key label, the title as its value, and a list of name and count
     * rows.
     */
    static class PagerView extends LinearLayout {

        @BindView(R.id.tv_workbf_key)
        TextView tvWorkbfKey;
        @BindView(R.id.tv_workbf_value)
        TextView tvWorkbfValue;
        @BindView(R.id.recycler_workbf_vp)
        RecyclerView recyclerWorkbfVp;

        List<WorkbfInfoBean.DetailListBean> beans;
        String title;


        public PagerView(Context context, String name, List<WorkbfInfoBean.DetailListBean> beans) {
            super(context);
            this.title = name;
            this.beans = beans;
            // Inflates into this LinearLayout itself, so ButterKnife.bind(this) can find the
            // children directly.
            inflate(getContext(), R.layout.v_workbf_pageview, this);
            ButterKnife.bind(this);
            tvWorkbfKey.setText("姓名");
            tvWorkbfValue.setText(name);

            PageRecyler pageRecyler = new PageRecyler();
            recyclerWorkbfVp.setAdapter(pageRecyler);
        }

        class PageRecyler extends RecyclerView.Adapter<PageRecyler.PageHolder> {

            @NonNull
            @Override
            public PageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new PageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_workbf_dialog, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PageHolder pageHolder, int i) {
                // The row reads both values from beans at the same index.
                pageHolder.tvName.setText(beans.get(i).getPersonName());
                pageHolder.tvNum.setText(beans.get(i).getCountNumber());

                // Rows alternate backgrounds by index: row 0 is white, row 1 uses f7, row 2 is
                // white again, and so on.
                if (i % 2 == 0) {
                    pageHolder.itemView.setBackgroundColor(pageHolder.itemView.getContext().getResources().getColor(R.color.white));
                } else {
                    pageHolder.itemView.setBackgroundColor(pageHolder.itemView.getContext().getResources().getColor(R.color.f7));
                }
            }

            @Override
            public int getItemCount() {
                // A null list is shown as an empty page instead of failing.
                return beans == null ? 0 : beans.size();
            }

            class PageHolder extends RecyclerView.ViewHolder {
                TextView tvName;
                TextView tvNum;

                public PageHolder(@NonNull View itemView) {
                    super(itemView);
                    tvName = itemView.findViewById(R.id.tv_item_workbf_key);
                    tvNum = itemView.findViewById(R.id.tv_item_workbf_value);
                }
            }
        }
    }

    /**
     * Serves the pre-built pages from viewList instead of creating views on demand.
     */
    class WorkBfViewPager extends PagerAdapter {
        @Override
        public int getCount() {
            // titles.size() equals viewList.size(), because initData creates one page per title.
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough to
            // match them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the instance remains in viewList for reuse when the page
            // returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(viewList.get(position));
            return viewList.get(position);

        }
    }
}
