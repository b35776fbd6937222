/*
 * Drives the choice of approvers laid out by the parent SuperView: tapping a cell opens a person
 * picker, and the picker's answer comes back as a SelectPersionEvent over EventBus. select stores
 * the tapped row and column and whether to insert before or after. getPeopleInfo later reads those
 * fields to place the new people, so each event is matched only to the last tap. The view
 * registers itself in both constructors, so its owner must call unRegister when done with it.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.interfaces.OnnSelBusinessIdListener;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowAddSView extends SuperView {
    public static final int TYPE_NEXT = 0;//选择了后面的人
    public static final int TYPE_PREVIOUS = 1;//选择了前面的人
    public int selectColumn;//传的指定column
    public int selectRow;//传的指定row
    public int selectType;// 前后
    private String onlyone;//唯一标识。
    boolean canClick;//是否可点击
    String selBusinessId;
    OnnSelBusinessIdListener listener;
    /**
     * Tag sent to the picker and checked on each incoming event, so picks made for other screens
     * are ignored.
     */
    int type = 2007;

    public FlowAddSView(Context context) {
        super(context);
        init();
        EventBus.getDefault().register(this);
    }

    public FlowAddSView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts a pick as if cell 1,1 had been tapped with TYPE_PREVIOUS, skipping the canClick check
     * and the choice dialog.
     */
    public void setEmptyStartIntent() {
        this.selectColumn = 1;
        this.selectRow = 1;
        this.selectType = 1;
        selectPersion();
    }

    void selectPersion() {
        // When Lazy.isType3 accepts onlyone, the picker is opened with the stored business id;
        // otherwise it is opened without it.
        if (Lazy.isType3(onlyone)) {//选人 选企业
            SelectAllPersionActivity.launch3Type(getContext(), type, null, selBusinessId, 200);
        } else {
            SelectAllPersionActivity.launch(getContext(), type, null, 200);
        }
    }

    /**
     * @param data    审核人数据
     * @param onlyone 唯一字段
     * @param canClik 是否可编辑（根据状态）
     */
    public void setData(List<SHMan> data, String onlyone, String selBusinessId, boolean canClik, OnnSelBusinessIdListener listener) {
        ILog.d("testbid  " + selBusinessId);
        this.SHManList = data;
        this.onlyone = onlyone;
        this.canClick = canClik;
        this.selBusinessId = selBusinessId;
        this.listener = listener;
        refreshShowData();
    }

    public void setBid(String selBusinessId) {
        ILog.d("testbid  " + selBusinessId);
        this.selBusinessId = selBusinessId;
    }

    /**
     * @param data    审核人数据
     * @param onlyone 唯一字段
     * @param canClik 是否可编辑（根据状态）
     */
    public void setData(List<SHMan> data, String onlyone, String selBusinessId, boolean canClik) {
        setData(data, onlyone, selBusinessId, canClik, null);
    }


    @Override
    void select(int row, int column, View view) {
        if (!canClick) {
            return;
        }
        // Row and column are stored before the null check, so a tap on an empty cell still
        // overwrites them.
        this.selectRow = row;
        this.selectColumn = column;
        SHMan man = findManWithLocation(row, column);//多余位置不给点击
        if (man == null) {
            return;
        }

        // Cell 1,1 skips the dialog and always inserts after it.
        if (row == 1 && column == 1) {//增加第一个人
            selectType = TYPE_NEXT;
            selectPersion();
            return;
        }
        SelectSHManDialog dialog = new SelectSHManDialog(getContext(), new SelectSHManDialog.onClickDialog() {
            @Override
            public void next() {
                selectType = TYPE_NEXT;
                selectPersion();
            }

            @Override
            public void previous() {
                selectType = TYPE_PREVIOUS;
                selectPersion();
            }

            @Override
            public void delete() {
                SHMan deleteMan = findMan(row, column);
                deletePersion(deleteMan);
                // The listener gets null here after a delete, just as it does after each added
                // batch.
                if (listener != null) {
                    listener.selBidChanged(null);
                }
            }
        });
        dialog.show();
    }

    //选完人的事件
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getPeopleInfo(SelectPersionEvent event) {
        if (event.getType() != type) {//区分不同的选人地点
            return;
        }
        if (event.getSelectP() == null || event.getSelectP().size() <= 0) {//没有选人
            return;
        }
        List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
        ILog.d(selectP.get(0).getPerson_name());
        List<SHMan> manList = new ArrayList<>();
        // On an empty list, the current user is added first from stored device data, with an id
        // built from a fixed prefix plus the user's pid, ahead of the picked people.
        if (SHManList.size() == 0) {//先添加自己
            SHMan man = new SHMan();
            man.setApproverName(((UserInfoBean) SpManager.getDeviceData("userinfo_")).getPerson_name());
            man.setApproverBid(SpManager.getBid());
            String personId = "iamnumberone" + SpManager.getPid();
            man.setId(personId);
            man.setStepDefineId(personId);
            man.setApproverId(SpManager.getPid());
            ILog.d(man.toString());
            manList.add(man);
        }
        for (int i = 0; i < event.getSelectP().size(); i++) {//添加新选中的人
            ILog.d("persionId:  " + event.getSelectP().get(i).getPerson_id());
            SHMan man = new SHMan();
            man.setApproverName(event.getSelectP().get(i).getPerson_name());
            // A random UUID plus the pid gives each entry a fresh id, also used as its step id, so
            // picking the same person twice yields two distinct entries.
            String persionid = UUID.randomUUID().toString() + SpManager.getPid();
            man.setId(persionid);
            man.setStepDefineId(persionid);
            man.setApproverBid(event.getSelectP().get(i).getBusinessId());
            man.setApproverId(event.getSelectP().get(i).getPerson_id());
            ILog.d(man.toString());
            manList.add(man);
        }
        ILog.d(selectRow + "   SSS   " + selectColumn);
        // Any other selectType adds nothing, though the listener is still notified.
        if (selectType == TYPE_NEXT) {//后加人
            addNextPersion(manList, selectRow, selectColumn);
        } else if (selectType == TYPE_PREVIOUS) {
            addPreviousPersion(manList, selectRow, selectColumn);
        }
        if (listener != null) {
            listener.selBidChanged(null);
        }

    }


    /**
     * Must be called once the view is no longer used, since EventBus would otherwise keep it
     * registered.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
