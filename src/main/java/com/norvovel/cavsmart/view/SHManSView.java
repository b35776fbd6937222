/*
 * Shows approvers as a grid of cells and lets the user edit it by tapping. A tap in select records
 * the cell and a direction, then opens SelectAllPersionActivity. The chosen people arrive later as
 * a SelectPersionEvent on the main thread, and getPeopleInfo turns them into SHMan entries and
 * inserts them beside the recorded cell. The selectRow, selectColumn and selectType fields carry
 * that state from the tap to the event, so they must be set before the picker opens.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.ui.common.SHViewActivity;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 审核人信息列表
 * */
public class SHManSView extends SuperView {
    public static final int TYPE_NEXT = 0;
    public static final int TYPE_PREVIOUS = 1;
    public int selectType;
    public int selectRow;
    public int selectColumn;
    /**
     * Mode set by setData. It is also passed to the picker and compared with each event's type, so
     * only events for this mode are handled.
     */
    int type = 0;
    public static final int SHMAN_TYPE_PUNCH_SHOW = 2;
    public static final int SHMAN_TYPE_PUNCH_EDIT = 3;
    public static final int SHMAN_TYPE_CANT_CLICK = 4;

    public SHManSView(Context context) {
        super(context);
        init();
        EventBus.getDefault().register(this);
    }


    public SHManSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        EventBus.getDefault().register(this);
    }

    /**
     * Used when there is no cell to tap: it targets cell (1,1) with TYPE_PREVIOUS before opening
     * the picker.
     */
    public void setEmptyStartIntent() {

        this.selectColumn = 1;
        this.selectRow = 1;
        this.selectType = TYPE_PREVIOUS;

        //选择审核人  跳转
        SelectAllPersionActivity.launch(getContext(), type, null, 200);

    }

    public void setData(List<SHMan> SHManList_l, int type_l) {
        this.SHManList = SHManList_l;
        this.type = type_l;
        refreshShowData();
    }

    @Override
    void select(int row, int column, View v) {
        // In punch-show mode every tap opens SHViewActivity with the whole list serialized to
        // JSON, and the list is not edited.
        if (type == SHMAN_TYPE_PUNCH_SHOW) {
            SHViewActivity.launch(getContext(), new Gson().toJson(SHManList),type);
            return;
        }
        selectRow = row;
        selectColumn = column;
        SHMan man = findManWithLocation(row, column);
        // Taps on cells without an approver do nothing.
        if (man == null) return;

        //第一个框直接选择下一级审核人
        if (row == 1 && column == 1) {
            //选择审核人 - 下一级  跳转
            this.selectType = TYPE_NEXT;
            SelectAllPersionActivity.launch(getContext(), type, null, 200);
            return;
        }

        // Any other cell asks whether to insert people after it or before it, or to delete it.
        // Each branch sets selectType before launching the picker, so the later event goes to the
        // matching insert.
        new SelectSHManDialog(getContext(), new SelectSHManDialog.onClickDialog() {
            @Override
            public void next() {
                //选择审核人 - 下一级  跳转
                SHManSView.this.selectType = TYPE_NEXT;
                SelectAllPersionActivity.launch(getContext(), type, null, 200);
            }

            @Override
            public void previous() {
                //选择审核人 - 上一级  跳转
                SHManSView.this.selectType = TYPE_PREVIOUS;
                SelectAllPersionActivity.launch(getContext(), type, null, 200);
            }

            @Override
            public void delete() {
                //删除人员
                SHMan man = SHManSView.this.findMan(row, column);
                SHManSView.this.deletePersion(man);
            }
        }).show();

    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getPeopleInfo(SelectPersionEvent selectPersionEvent) {


        // A null or empty selection is ignored, so the get(0) below always has an element.
        if (selectPersionEvent.getType() != type) return;
        if (selectPersionEvent.getSelectP() != null && selectPersionEvent.getSelectP().size() > 0) {


            //判断选中的人员
            List<NewPersionBean.PersonListBean.PerListBean> persionBeans = selectPersionEvent.getSelectP();

            ILog.d(persionBeans.get(0).getPerson_name());

            List<SHMan> manList = new ArrayList<>();
            //添加第一个ITEM
            if (SHManList.size() == 0) {
                // When the list is empty, an applicant entry for the current user heads the new
                // list. For example, two people picked into an empty list give three entries.
                SHMan shMan = new SHMan();
                shMan.setApproverName("申请人");
                String idString = ("iamnumberone" + SpManager.getPid());
                shMan.setId(idString);
                shMan.setStepDefineId(idString);
                shMan.setApproverId(SpManager.getPid());
                ILog.d(shMan.toString());
                manList.add(shMan);
            }

            for (int i = 0; i < selectPersionEvent.getSelectP().size(); i++) {
                ILog.d("persionId:  " + selectPersionEvent.getSelectP().get(i).getPerson_id());

                SHMan sHMan = new SHMan();
                sHMan.setApproverName(selectPersionEvent.getSelectP().get(i).getPerson_name());
                // A random UUID plus the user's pid gives each entry a fresh id, which is reused
                // as its step define id.
                String idString = (UUID.randomUUID().toString() + SpManager.getPid());
                sHMan.setId(idString);
                sHMan.setStepDefineId(idString);
                sHMan.setApproverId(selectPersionEvent.getSelectP().get(i).getPerson_id());

                ILog.d(sHMan.toString());
                manList.add(sHMan);

            }

            ILog.d(selectRow + "   SSS   " + selectColumn);

            //添加到会签人列表
            if (selectType == TYPE_NEXT) {
                // Row and column come from the last tap, or are (1,1) after setEmptyStartIntent.
                addNextPersion(manList, selectRow, selectColumn);
            } else if (selectType == TYPE_PREVIOUS) {
                addPreviousPersion(manList, selectRow, selectColumn);
            }
        }
    }

    /**
     * Both constructors register this view with EventBus, so the owner must call this when the
     * view is no longer used.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
