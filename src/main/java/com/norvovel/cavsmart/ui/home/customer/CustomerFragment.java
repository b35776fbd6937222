package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.event.CustomerMessageEvent;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.customer.AddCustomerActivity;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.view.NoticeViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Customer home tab. A ViewPager holds three pages at indexes 0 customers, 1 公海 and 2 通报; the tab
 * labels, changeBarColor and onViewClicked all rely on this order.
 */
public class CustomerFragment extends BaseFragment {
    //页面数据条数
    public static final int PAGESIZE = 10;
    @BindView(R.id.tv_home_cutomer_cutomer)//客户
            TextView tvHomeCutomeCustomer;
    @BindView(R.id.view_home_cutomer_cutomer)//客户
            View viewHomeCutomerCutomer;
    @BindView(R.id.tv_home_cutomer_sea)//公海
            TextView tvHomeCutomerSea;
    @BindView(R.id.view_home_cutomer_sea)//公海
            View viewHomeCutomerSea;
    @BindView(R.id.tv_home_cutomer_notice)//通报
            TextView tvHomeCutomerNotice;
    @BindView(R.id.iv_message)
    TextView tvMessage;
    @BindView(R.id.view_home_cutomer_notice)//通报
            View viewHomeCutomerNotice;
    @BindView(R.id.vp_home_customer)
    ViewPager vpHomeCustomer;
    List<Fragment> fragments;
    NoticeViewHolder noticeViewHolder;

    @Override
    protected void initView(View view) {
        // Registration here is paired with the unregister in onDestroyView; registering twice
        // without it would make EventBus throw.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        noticeViewHolder = new NoticeViewHolder(view, null);


        // List order fixes the page index of each tab.
        fragments.add(new CustomSubCostomFragment());
        fragments.add(new CustomSubPublicFragment());
        fragments.add(new CustomSubNoticeFragment());
        view.findViewById(R.id.iv_home_customer_search).setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AddCustomerActivity.start(getContext());
            }
        });
        view.findViewById(R.id.tv_home_customer_search).setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The current page index tells the search screen which list is being searched.
                SelectCustomActivity.launch(getContext(), vpHomeCustomer.getCurrentItem());
            }
        });
        vpHomeCustomer.setAdapter(new CostomViewPagerAdapter(getChildFragmentManager(), fragments));
        // With a limit of 3 and only three pages, every page stays alive instead of being
        // destroyed and recreated when swiping.
        vpHomeCustomer.setOffscreenPageLimit(3);
        vpHomeCustomer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeBarColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is highlighted by
        // hand.
        changeBarColor(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are checked again on every resume, because auth may change while the
        // fragment is in the background.
        checkAuth();
    }

    public void checkAuth() {
        if (!AuthorityManager.hasAuth("42")) {
            // Without auth "42" the notice holder gets state 3, otherwise state 0.
            noticeViewHolder.setState(3);
        } else {
            noticeViewHolder.setState(0);
        }
    }

    /**
     * Delivered on the main thread in order, since it touches views. A count of 0 or less hides
     * the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updataNum(CustomerMessageEvent event) {
        if (event.count > 0) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("" + event.count);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        // getActivity() is null once the fragment is detached, so the bottom-bar count is updated
        // only while attached.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setTwoBottomNum(event.count);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from arriving after the views are
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_customer;
    }


    @OnClick({R.id.tv_home_cutomer_cutomer, R.id.tv_home_cutomer_sea, R.id.tv_home_cutomer_notice})
    public void onViewClicked(View view) {
        // Each tab id maps to its page index; notice is 2 and sea is 1, matching the order of the
        // fragments list.
        switch (view.getId()) {
            case R.id.tv_home_cutomer_cutomer://客户
                vpHomeCustomer.setCurrentItem(0);
                break;
            case R.id.tv_home_cutomer_notice://通报
                vpHomeCustomer.setCurrentItem(2);
                break;
            case R.id.tv_home_cutomer_sea://公海
                vpHomeCustomer.setCurrentItem(1);
                break;
        }
    }


    /**
     * All three tabs are reset first, then the selected one is styled. Positions outside 0 to 2
     * leave every tab unselected. Text sizes are in sp: 16 for normal tabs and 18 for the selected
     * tab.
     */
    private void changeBarColor(int position) {
        tvHomeCutomeCustomer.setTextColor(getResources().getColor(R.color.grey));
        tvHomeCutomerSea.setTextColor(getResources().getColor(R.color.grey));
        tvHomeCutomerNotice.setTextColor(getResources().getColor(R.color.grey));
        viewHomeCutomerCutomer.setVisibility(View.INVISIBLE);
        viewHomeCutomerSea.setVisibility(View.INVISIBLE);
        viewHomeCutomerNotice.setVisibility(View.INVISIBLE);
        tvHomeCutomeCustomer.getPaint().setFakeBoldText(false);
        tvHomeCutomerSea.getPaint().setFakeBoldText(false);
        tvHomeCutomerNotice.getPaint().setFakeBoldText(false);
        tvHomeCutomeCustomer.setTextSize(16);
        tvHomeCutomerSea.setTextSize(16);
        tvHomeCutomerNotice.setTextSize(16);
        switch (position) {
            case 0:  //客户
                tvHomeCutomeCustomer.setTextColor(getResources().getColor(R.color.black));
                viewHomeCutomerCutomer.setVisibility(View.VISIBLE);
                tvHomeCutomeCustomer.getPaint().setFakeBoldText(true);
                tvHomeCutomeCustomer.setTextSize(18);
                break;
            case 1://公海
                tvHomeCutomerSea.setTextColor(getResources().getColor(R.color.black));
                viewHomeCutomerSea.setVisibility(View.VISIBLE);
                tvHomeCutomerSea.getPaint().setFakeBoldText(true);
                tvHomeCutomerSea.setTextSize(18);
                break;
            case 2://通报
                tvHomeCutomerNotice.setTextColor(getResources().getColor(R.color.black));
                viewHomeCutomerNotice.setVisibility(View.VISIBLE);
                tvHomeCutomerNotice.getPaint().setFakeBoldText(true);
                tvHomeCutomerNotice.setTextSize(18);
                break;
        }
    }

    /**
     * Pages come straight from the shared list, so the list must stay unchanged once it is set on
     * the pager.
     */
    static class CostomViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public CostomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
