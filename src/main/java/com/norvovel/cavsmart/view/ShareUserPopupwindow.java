/*
 * A full-screen popup for sharing a registration page. The close icon or the rl_popup_user area
 * dismisses it. The two share buttons send the same link, title and text through
 * WxComponent.sendWebPage, differing only in the last boolean argument, and then dismiss. The link
 * is built once per instance from a fixed address plus the business id from SpManager.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.WxComponent;

public class ShareUserPopupwindow extends PopupWindow implements View.OnClickListener {

    private View view;
    /**
     * Built when the popup is constructed, so a later change to the stored bid does not reach an
     * existing popup.
     */
    private final String registUrl="http://www.app-portal.example/upframe/start/index.html#/user/app_reg/rid="+SpManager.getBid();

    private String picUrl;

    public ShareUserPopupwindow(Context context, String picUrl) {
        super(context);
        this.picUrl=picUrl;
        // init has to run first, since setPopupWindow installs the view it inflates as the
        // content.
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.v_popup_user, null);
        view.findViewById(R.id.iv_popup_share_close).setOnClickListener(this);
        view.findViewById(R.id.rl_popup_user).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_share_wxhy).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_share_wxpyq).setOnClickListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(this.view);         // 设置View
        // MATCH_PARENT on both sides, with clipping turned off, lets the popup cover the whole
        // screen.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);     // 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);     // 设置弹出窗口的高
        this.setClippingEnabled(false);       // 允许超出屏幕范围
        this.setBackgroundDrawable(new BitmapDrawable());          // 设置PopupWindow弹出窗体可点击



    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popup_share_close:
            case R.id.rl_popup_user:
                dismiss();
                break;
            case R.id.tv_popup_share_wxhy:
                // The title is the app_name string and the text is a fixed prefix plus app_name;
                // true here and false in the next branch is the only difference between the two
                // buttons.
                new WxComponent().sendWebPage(registUrl, v.getContext().getResources().getString(R.string.app_name), "点击注册"+ v.getContext().getResources().getString(R.string.app_name) ,true);
                dismiss();
                break;
            case R.id.tv_popup_share_wxpyq:
                new WxComponent().sendWebPage(registUrl, v.getContext().getResources().getString(R.string.app_name), "点击注册"+ v.getContext().getResources().getString(R.string.app_name) ,false);
                dismiss();
                break;
        }
    }
}
