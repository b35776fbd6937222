/*
 * Hosts the work log tabs: a ViewPager of WorkLogListFragment pages, with one label and one
 * underline view per page. initFragment builds the fragments, labels and underlines as three
 * parallel lists in the same order. It adds "all" and "department" only when the user holds the
 * matching authority, then always adds "my" and "replay", so a page index also indexes tvList and
 * viewList. changeBarColor highlights by that index, and onViewClicked maps each label back to its
 * index based on which optional tabs exist. The title's right button asks the server whether
 * today's log was already submitted before it opens the add screen.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;

import java.util.ArrayList;
import java.util.List;

public class WorkLogMainActivity extends BaseActivity {
    @BindView(R.id.rl_worklog_all)
    RelativeLayout rlWorklogAll;
    @BindView(R.id.view_worklog_all)
    View viewWorklogAll;
    @BindView(R.id.tv_worklog_all)
    TextView tvWorklogAll;
    @BindView(R.id.rl_worklog_department)
    RelativeLayout rlWorklogDepartment;
    @BindView(R.id.view_worklog_department)
    View viewWorklogDepartment;
    @BindView(R.id.tv_worklog_department)
    TextView tvWorklogDepartment;
    @BindView(R.id.view_worklog_mine)
    View viewWorklogMine;
    @BindView(R.id.tv_worklog_mine)
    TextView tvWorklogMine;
    @BindView(R.id.view_worklog_replay)
    View viewWorklogReplay;
    @BindView(R.id.tv_worklog_replay)
    TextView tvWorklogReplay;
    @BindView(R.id.vp_worklog)
    ViewPager vpWorklog;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * The three lists always have the same length and order, and changeBarColor relies on that to
     * style the selected page's label and underline.
     */
    List<Fragment> fragments;
    List<TextView> tvList;
    List<View> viewList;
    /**
     * Record whether the optional tabs exist, so label taps can work out page indexes that shift
     * down when a tab is missing.
     */
    boolean isShowAll;
    boolean isShowDepart;

    public static void start(Context context) {
        Intent intent = new Intent(context, WorkLogMainActivity.class);
        // NEW_TASK allows this activity to be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("工作日志", R.layout.a_worklog);
        ButterKnife.bind(this);
        // The title's right text becomes an add button that checks today's submission status
        // before it opens anything.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            checkWorkLogToday();
        });
        // Must run before the adapter is set, because the adapter, the offscreen limit and
        // changeBarColor all read the lists it builds.
        initFragment();
        vpWorklog.setAdapter(new CostomViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of size minus one keeps every page alive, so each fragment keeps its loaded list
        // during swipes. With only "my" and "replay" the limit is 1.
        vpWorklog.setOffscreenPageLimit(fragments.size() - 1);
        vpWorklog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The pager starts on page 0 without calling onPageSelected, so the first tab is
        // highlighted by hand here.
        changeBarColor(0);
    }


    /**
     * Called by the replay list fragment with the unread total. Zero or a negative value hides the
     * badge.
     */
    public void setNoRead(int num) {
        if (num > 0) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(num + "");
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        tvList = new ArrayList<>();
        viewList = new ArrayList<View>();
        // Without this authority the "all" tab is hidden and adds no page, which moves every later
        // page index down by one.
        if (AuthorityManager.hasAuth("20108")) {
            rlWorklogAll.setVisibility(View.VISIBLE);
            WorkLogListFragment listAllFragment = new WorkLogListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "all");
            listAllFragment.setArguments(bundle);
            fragments.add(listAllFragment);
            tvList.add(tvWorklogAll);
            viewList.add(viewWorklogAll);
            isShowAll = true;
        } else {
            isShowAll = false;
            rlWorklogAll.setVisibility(View.GONE);
        }

        // The same rule applies to the department tab: without this authority it adds no page, and
        // the indexes after it shift down.
        if (AuthorityManager.hasAuth("20103")) {
            rlWorklogDepartment.setVisibility(View.VISIBLE);
            WorkLogListFragment listFragment = new WorkLogListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "department");
            listFragment.setArguments(bundle2);
            fragments.add(listFragment);
            tvList.add(tvWorklogDepartment);
            viewList.add(viewWorklogDepartment);
            isShowDepart = true;
        } else {
            isShowDepart = false;
            rlWorklogDepartment.setVisibility(View.GONE);
        }

        // "my" and "replay" are always added, so the pager has at least two pages and the last
        // page is always replay.
        WorkLogListFragment listFragmentMine = new WorkLogListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "my");
        listFragmentMine.setArguments(bundle3);
        fragments.add(listFragmentMine);
        tvList.add(tvWorklogMine);
        viewList.add(viewWorklogMine);

        WorkLogListFragment listFragmentReplay = new WorkLogListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "replay");
        listFragmentReplay.setArguments(bundle4);
        fragments.add(listFragmentReplay);
        tvList.add(tvWorklogReplay);
        viewList.add(viewWorklogReplay);
    }

    private void checkWorkLogToday() {
        WorkSubscribe.checkWorkLogToday(new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean bean) {
                // Only a submit value of "N" opens the add screen. Any other value shows a toast
                // saying today's log has already been submitted.
                if (bean.getSubmit().equals("N")) {
                    WorkLogAddActivity.start(getContext());
                } else {
                    IToast.show("今日已经提交过日志");
                }
            }

            @Override
            public void onFault(int i, String s) {

            }
        });
    }

    /**
     * All four labels are reset first, hidden ones included. The label and underline at this
     * position then get black, size 18, bold and a visible underline; the others are grey, size 16
     * and have their underline hidden. position must be a valid index into tvList and viewList.
     */
    private void changeBarColor(int position) {
        tvWorklogAll.setTextColor(getResources().getColor(R.color.grey));
        tvWorklogAll.setTextSize(16);
        tvWorklogDepartment.setTextColor(getResources().getColor(R.color.grey));
        tvWorklogDepartment.setTextSize(16);
        tvWorklogMine.setTextColor(getResources().getColor(R.color.grey));
        tvWorklogMine.setTextSize(16);
        tvWorklogReplay.setTextColor(getResources().getColor(R.color.grey));
        tvWorklogReplay.setTextSize(16);
        tvWorklogAll.getPaint().setFakeBoldText(false); // 设置字体非粗体
        tvWorklogDepartment.getPaint().setFakeBoldText(false); // 设置字体非粗体
        tvWorklogMine.getPaint().setFakeBoldText(false); // 设置字体非粗体
        tvWorklogReplay.getPaint().setFakeBoldText(false); // 设置字体非粗体
        viewWorklogAll.setVisibility(View.INVISIBLE);
        viewWorklogDepartment.setVisibility(View.INVISIBLE);
        viewWorklogMine.setVisibility(View.INVISIBLE);
        viewWorklogReplay.setVisibility(View.INVISIBLE);
        viewList.get(position).setVisibility(View.VISIBLE);
        tvList.get(position).setTextColor(getResources().getColor(R.color.black));
        tvList.get(position).setTextSize(18);
        tvList.get(position).getPaint().setFakeBoldText(true); // 设置字体粗体
    }

    /**
     * Label taps only move the pager. The highlight then follows through onPageSelected.
     */
    @OnClick({R.id.tv_worklog_all, R.id.tv_worklog_department, R.id.tv_worklog_mine, R.id.tv_worklog_replay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_worklog_all:
                vpWorklog.setCurrentItem(0);
                break;

            // Department's index is 1 when "all" is shown and 0 when it is not.
            case R.id.tv_worklog_department:
                if (isShowAll) {
                    vpWorklog.setCurrentItem(1);
                } else {
                    vpWorklog.setCurrentItem(0);
                }
                break;

            // Mine's index is the number of optional tabs shown before it. For example, "all"
            // shown and department hidden gives 1.
            case R.id.tv_worklog_mine:
                if (isShowAll) {
                    if (isShowDepart) {
                        vpWorklog.setCurrentItem(2);
                    } else {
                        vpWorklog.setCurrentItem(1);
                    }
                } else {
                    if (isShowDepart) {
                        vpWorklog.setCurrentItem(1);
                    } else {
                        vpWorklog.setCurrentItem(0);
                    }
                }
                break;
            // Replay always sits one place after mine, so each case here is mine's index plus one.
            // With both optional tabs shown it is 3.
            case R.id.tv_worklog_replay:
                if (isShowAll) {
                    if (isShowDepart) {
                        vpWorklog.setCurrentItem(3);
                    } else {
                        vpWorklog.setCurrentItem(2);
                    }
                } else {
                    if (isShowDepart) {
                        vpWorklog.setCurrentItem(2);
                    } else {
                        vpWorklog.setCurrentItem(1);
                    }
                }
                break;
        }
    }

    /**
     * Returns pages straight from the list built in initFragment, and its count is that list's
     * size, so the number of pages always matches the tabs that were added.
     */
    static class CostomViewPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public CostomViewPagerAdapter(@androidx.annotation.NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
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
