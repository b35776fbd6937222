/*
 * Shows a yearly medal wall: onCreate builds a year picker in the title bar, and getData fetches
 * the medal counts for the chosen year and writes them into the bound views. The selYear field is
 * the state both steps share. The first load and each pick in the year dialog set selYear, then
 * call getData, which sends it as the selYear request parameter. The picker lists Years entries
 * from a floor year up to the current year. onSuccess fills eleven medal slots, each with a count
 * label and an icon, and writes five group totals.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.HonorWallBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HonorWallActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so no code may touch them
     * before that call. Each medal has an iv_ icon, a tv_ count label and a yv_ttemp text view.
     */
    @BindView(R.id.tv_honor_customernum)
    TextView tvHonorCustomernum;
    @BindView(R.id.iv_honor_yybd)
    ImageView ivHonorYybd;
    @BindView(R.id.tv_honor_yybd)
    TextView tvHonorYybd;
    @BindView(R.id.yv_ttempyybd)
    TextView yvTtempyybd;
    @BindView(R.id.iv_honor_ddys)
    ImageView ivHonorDdys;
    @BindView(R.id.tv_honor_ddys)
    TextView tvHonorDdys;
    @BindView(R.id.yv_ttempddys)
    TextView yvTtempddys;
    @BindView(R.id.iv_honor_yjyq)
    ImageView ivHonorYjyq;
    @BindView(R.id.tv_honor_yjyq)
    TextView tvHonorYjyq;
    @BindView(R.id.yv_ttempyjyq)
    TextView yvTtempyjyq;
    /**
     * Group total for the hycs and gcqh medals, written in onSuccess.
     */
    @BindView(R.id.tv_honor_flownum)
    TextView tvHonorFlownum;
    @BindView(R.id.iv_honor_hycs)
    ImageView ivHonorHycs;
    @BindView(R.id.tv_honorwall_hycs)
    TextView tvHonorwallHycs;
    @BindView(R.id.yv_ttemphycs)
    TextView yvTtemphycs;
    @BindView(R.id.iv_honor_gcqh)
    ImageView ivHonorGcqh;
    @BindView(R.id.tv_honor_gcqh)
    TextView tvHonorGcqh;
    @BindView(R.id.yv_ttempgcqh)
    TextView yvTtempgcqh;
    /**
     * Group total for the yyjr and swjx medals.
     */
    @BindView(R.id.tv_honor_lognum)
    TextView tvHonorLognum;
    @BindView(R.id.iv_honor_yyjr)
    ImageView ivHonorYyjr;
    @BindView(R.id.tv_honor_yyjr)
    TextView tvHonorYyjr;
    @BindView(R.id.yv_ttempyyjr)
    TextView yvTtempyyjr;
    @BindView(R.id.iv_honor_swjx)
    ImageView ivHonorSwjx;
    @BindView(R.id.tv_honor_swjx)
    TextView tvHonorSwjx;
    @BindView(R.id.yv_ttempsujx)
    TextView yvTtempsujx;
    /**
     * Group total for the ttxs, czyh and ypgf medals.
     */
    @BindView(R.id.tv_honor_knownum)
    TextView tvHonorKnownum;
    @BindView(R.id.iv_honor_ttxs)
    ImageView ivHonorTtxs;
    @BindView(R.id.tv_honor_ttxs)
    TextView tvHonorTtxs;
    @BindView(R.id.yv_ttempttxs)
    TextView yvTtempttxs;
    @BindView(R.id.iv_honor_czyh)
    ImageView ivHonorCzyh;
    @BindView(R.id.tv_honor_czyh)
    TextView tvHonorCzyh;
    @BindView(R.id.yv_ttempczyh)
    TextView yvTtempczyh;
    @BindView(R.id.iv_honor_ypgf)
    ImageView ivHonorYpgf;
    @BindView(R.id.tv_honor_ypgf)
    TextView tvHonorYpgf;
    /**
     * Shows the jjyy count on its own as that group's total.
     */
    @BindView(R.id.tv_honor_punchnum)
    TextView tvHonorPunchnum;
    @BindView(R.id.yv_ttempypgf)
    TextView yvTtempypgf;
    @BindView(R.id.iv_honor_jjyy)
    ImageView ivHonorJjyy;
    @BindView(R.id.tv_honor_jjyy)
    TextView tvHonorJjyy;
    @BindView(R.id.yv_ttempjjyy)
    TextView yvTtempjjyy;



    /**
     * Starts the screen with an Intent that carries no extras, so it always opens on the current
     * year.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, HonorWallActivity.class);
        context.startActivity(it);
    }

    /**
     * Year text that is both sent to the server and shown in the title, such as "2024". It is set
     * before every getData call.
     */
    String selYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("荣誉墙", R.layout.a_honorwall);
        // Must come after setContentWithTitle so the layout views exist for ButterKnife to find.
        ButterKnife.bind(this);
        // getYear() returns an int, and appending "" turns it into the text form that selYear
        // holds.
        selYear = TimeFormat.getYear() + "";
        tvTitleRight.setText(selYear);
        tvTitleRight.setTextSize(14);
        tvTitleRight.setVisibility(View.VISIBLE);
        setTextColor(tvTitleRight, R.color.black);
        // The stored user record sets the earliest year the picker offers. An insert_time in 2021
        // gives minYear 2021, while one in 2018 keeps 2019. With no stored record the floor stays
        // 2019.
        UserInfoBean userInfoBean1 = (UserInfoBean) SpManager.getDeviceData("userinfo_");
        int minYear = 2019;
        if (userInfoBean1 != null) {//设置最小年限
            long startTime = userInfoBean1.getInsert_time().getTime();
            int year = Integer.parseInt(TimeFormat.getYear(startTime));
            ILog.d(TimeFormat.getYear(startTime)+"----"+year+"----"+TimeFormat.getYear());
            if (minYear < year){
                minYear = year;
            }
        }
        //第一个年份是2019年
        Drawable drawable = getResources().getDrawable(R.mipmap.xiala);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(null, null, drawable, null);//只放右边
        tvTitleRight.setCompoundDrawablePadding(8);
        int nowYear = TimeFormat.getYear();
        // Adds one entry per year from minYear through nowYear inclusive. With minYear 2021 and
        // nowYear 2024 the list is 2021, 2022, 2023, 2024. If minYear is later than nowYear the
        // list stays empty.
        for (int i = minYear; i < nowYear+1; i++) {
            yearsList.add(new Years(i));
        }
        // Each tap builds a new dialog over the same yearsList. The chosen Years value updates
        // selYear and the title, then reloads, so the numbers shown match the last pick.
        tvTitleRight.setOnClickListener(v -> {
            new CustomSelectDialog<Years>(getContext(),false,"请选择年份",yearsList,year -> {
                        selYear = year.years + "";
                        tvTitleRight.setText(selYear);
                        getData();
                    }).show();
        });
        // First load, for the current year stored in selYear above.
        getData();
    }

    /**
     * The field initializer runs when the object is constructed, so the list already exists when
     * onCreate adds the years.
     */
    List<Years> yearsList = new ArrayList<>();

    /**
     * Builds the request from BSubscribe.getMap() plus selYear and passes it to
     * workBriefingHonorWall. onSuccess overwrites every count view, so a reload fully replaces the
     * previous year's numbers. onFault does nothing, so a failed request leaves the last shown
     * values in place.
     */
    void getData(){
        HashMap<String,String> params = BSubscribe.getMap();
        params.put("selYear", selYear);
        WorkSubscribe.workBriefingHonorWall(params, new OnCallbackListener<HonorWallBean>() {
            @Override
            public void onSuccess(HonorWallBean bean) {
                int num;//单项勋章数
                int count = 0;//总数
                num = bean.getMedalNumber().getYuanyuanbuduan();
                // The same pattern repeats for each medal. A zero count hides the label with
                // INVISIBLE, which keeps its layout space, and picks the ...1 icon. A positive
                // count shows the number and the ...2 icon. A negative count stays visible but
                // gets the ...1 icon.
                tvHonorYybd.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorYybd.setText(String.valueOf(num));
                ivHonorYybd.setImageResource(num>0?R.mipmap.yybd2:R.mipmap.yybd1);
                count += num;
                num = bean.getMedalNumber().getDuoduoyishan();
                tvHonorDdys.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorDdys.setText(String.valueOf(num));
                ivHonorDdys.setImageResource(num>0?R.mipmap.ddys2:R.mipmap.ddys1);
                count += num;
                num = bean.getMedalNumber().getYejingyuqin();
                tvHonorYjyq.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorYjyq.setText(String.valueOf(num));
                ivHonorYjyq.setImageResource(num>0?R.mipmap.yjyq2:R.mipmap.yjyq1);
                // count += num runs before formatting, so the total includes yjyq: counts 2, 0 and
                // 1 produce 3 in the {0} slot. count is then reset for the next group.
                tvHonorCustomernum.setText(MessageFormat.format("(已获得{0}枚勋章)", count +=num));
                count = 0;
                num = bean.getMedalNumber().getHongyanchuanshu();
                tvHonorwallHycs.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorwallHycs.setText(String.valueOf(num));
                ivHonorHycs.setImageResource(num>0?R.mipmap.hycs2:R.mipmap.hycs1);
                count += num;
                num = bean.getMedalNumber().getGuanchuanqianhou();
                tvHonorGcqh.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorGcqh.setText(String.valueOf(num));
                ivHonorGcqh.setImageResource(num>0?R.mipmap.gcqh2:R.mipmap.gcqh1);
                tvHonorFlownum.setText(MessageFormat.format("(已获得{0}枚勋章)", count +=num));
                count = 0;
                num = bean.getMedalNumber().getYeyijiri();
                tvHonorYyjr.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorYyjr.setText(String.valueOf(num));
                ivHonorYyjr.setImageResource(num>0?R.mipmap.yyjr2:R.mipmap.yyjr1);
                count += num;
                num = bean.getMedalNumber().getShiwujuxi();
                tvHonorSwjx.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorSwjx.setText(String.valueOf(num));
                ivHonorSwjx.setImageResource(num>0?R.mipmap.swjx2:R.mipmap.swjx1);
                tvHonorLognum.setText(MessageFormat.format("(已获得{0}枚勋章)",count+=num));
                count = 0;
                num = bean.getMedalNumber().getTiantianxiangshang();
                tvHonorTtxs.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorTtxs.setText(String.valueOf(num));
                ivHonorTtxs.setImageResource(num>0?R.mipmap.ttxs2:R.mipmap.ttxs1);
                count += num;
                num = bean.getMedalNumber().getChizhiyiheng();
                tvHonorCzyh.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorCzyh.setText(String.valueOf(num));
                ivHonorCzyh.setImageResource(num>0?R.mipmap.czyh2:R.mipmap.czyh1);
                count += num;
                num = bean.getMedalNumber().getYongpangaofeng();
                tvHonorYpgf.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorYpgf.setText(String.valueOf(num));
                ivHonorYpgf.setImageResource(num>0?R.mipmap.ypgf2:R.mipmap.ypgf1);
                // Totals the ttxs, czyh and ypgf counts. The jjyy slot that follows formats num
                // directly, so count is not read again.
                tvHonorKnownum.setText(MessageFormat.format("(已获得{0}枚勋章)",count+=num));
                num = bean.getMedalNumber().getJingjingyeye();
                tvHonorJjyy.setVisibility(num==0? View.INVISIBLE:View.VISIBLE);
                tvHonorJjyy.setText(String.valueOf(num));
                ivHonorJjyy.setImageResource(num>0?R.mipmap.jjyy2:R.mipmap.jjyy1);
                tvHonorPunchnum.setText(MessageFormat.format("(已获得{0}枚勋章)",num));
            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * Wraps a year for CustomSelectDialog. show() returns its decimal text, so 2021 becomes
     * "2021", and the selection callback reads the years field directly.
     */
    static class Years implements OnnShowListener {

        int years;

        public Years(int y) {
            this.years = y;
        }

        @Override
        public String show() {
            return years + "";
        }
    }
}
