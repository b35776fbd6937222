/*
 * Hosts the work briefing screen as a ViewPager of WorkBriefingFragment pages and picks the page
 * set through an authority check. Holders of authority "68" get a "company" page and a "personal"
 * page with a two-tab header; everyone else gets only a "personal" page and no header.
 * changeBarColor keeps the header and the right title action in step with the selected page; it
 * runs once at setup and then from the page-change listener. The right title's text doubles as
 * state, because its click handler chooses where to go by reading it.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

public class WorkBriefingMainActivity extends BaseActivity {
  @BindView(R.id.tv_workbriefing_company)
  TextView tvWorkbriefingCompany;
  @BindView(R.id.view_workbriefing_company)
  View viewWorkbriefingCompany;
  @BindView(R.id.tv_workbriefing_mine)
  TextView tvWorkbriefingMine;
  @BindView(R.id.view_workbriefing_mine)
  View viewWorkbriefingMine;
  @BindView(R.id.vp_workbriefing)
  ViewPager vpWorkbriefing;
  /**
   * Page index equals position in this list. The adapter keeps this same list, so its order
   * decides which tab maps to which page.
   */
  List<Fragment> fragments;

  @BindView(R.id.ll_workbriefing_tabs)
  LinearLayout llTitle;

  public static void start(Context context) {
    Intent intent = new Intent(context, WorkBriefingMainActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentWithTitle("工作简报", R.layout.a_workbriefing);
    // Binding must follow setContentWithTitle, because the required views only exist once that
    // layout is set.
    ButterKnife.bind(this);

    fragments = new ArrayList<>();

    tvTitleRight.setVisibility(View.VISIBLE);
    setTextColor(tvTitleRight, R.color.theme_color);

    // The "type" argument is the only difference between fragments, which read it to know whether
    // to show company or personal data.
    if (AuthorityManager.hasAuth("68")) {
      llTitle.setVisibility(View.VISIBLE);
      WorkBriefingFragment fragment = new WorkBriefingFragment();
      Bundle bundle = new Bundle();
      bundle.putString("type", "company");
      fragment.setArguments(bundle);
      fragments.add(fragment);

      WorkBriefingFragment fragment1 = new WorkBriefingFragment();
      Bundle bundle1 = new Bundle();
      bundle1.putString("type", "personal");
      fragment1.setArguments(bundle1);
      fragments.add(fragment1);

      tvTitleRight.setText("    设置");
      // ViewPager does not call onPageSelected for the first page, so the header and title are set
      // up for page 0 here by hand.
      changeBarColor(0);
    } else {
      llTitle.setVisibility(View.GONE);
      WorkBriefingFragment fragment = new WorkBriefingFragment();
      Bundle bundle = new Bundle();
      bundle.putString("type", "personal");
      fragment.setArguments(bundle);
      fragments.add(fragment);

      // changeBarColor is not called on this path. The hidden header is never restyled, and the
      // title keeps 荣誉墙 because no page change can happen with one page.
      tvTitleRight.setText("荣誉墙");
    }

    tvTitleRight.setOnClickListener(view -> {
      // The text decides the action: page 0 sets "    设置" and opens SelectNocountActivity, while
      // page 1 or the single-page case shows 荣誉墙 and opens HonorWallActivity.
      if (tvTitleRight.getText().toString().contains("设置"))
        SelectNocountActivity.starter(getContext());
      else
        HonorWallActivity.start(getContext());
    });

    vpWorkbriefing.setAdapter(new CostomViewPagerAdapter(getSupportFragmentManager(), fragments));
    // With two pages this is 1, so the other page stays alive while off screen. With one page it
    // is 0, which ViewPager raises to its default of 1.
    vpWorkbriefing.setOffscreenPageLimit(fragments.size() - 1);

    vpWorkbriefing.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        changeBarColor(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * For i = 0 the company tab is 18, black and bold with its underline visible, and the mine tab
   * is 16 and grey. Any other i swaps the two. The title text is updated too, so the click
   * dispatch follows the page.
   */
  private void changeBarColor(int i) {
    tvWorkbriefingCompany.setTextSize(i == 0 ? 18 : 16);
    tvWorkbriefingMine.setTextSize(i == 0 ? 16 : 18);
    tvWorkbriefingCompany.setTextColor(getResources().getColor(i == 0 ? R.color.black : R.color.grey));
    tvWorkbriefingMine.setTextColor(getResources().getColor(i == 0 ? R.color.grey : R.color.black));

    tvWorkbriefingCompany.getPaint().setFakeBoldText(i == 0);
    tvWorkbriefingMine.getPaint().setFakeBoldText(i != 0);

    viewWorkbriefingCompany.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
    viewWorkbriefingMine.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);

    tvTitleRight.setText(i == 0 ? "    设置" : "荣誉墙");
  }

  @OnClick({R.id.rl_workbriefing_company, R.id.rl_workbriefing_mine})
  public void onViewClicked(View view) {
    // Ids map straight to page indexes 0 and 1. Page 1 exists only on the two-page path.
    switch (view.getId()) {
      case R.id.rl_workbriefing_company:
        vpWorkbriefing.setCurrentItem(0);
        break;
      case R.id.rl_workbriefing_mine:
        vpWorkbriefing.setCurrentItem(1);
        break;
    }
  }

  /**
   * Serves the shared fragment list by index and creates no fragments itself, so getCount and
   * getItem always match the list built in onCreate.
   */
  static class CostomViewPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public CostomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }
}
