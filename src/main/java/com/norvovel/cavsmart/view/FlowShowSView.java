/*
 * Shows an approval flow drawn by SuperView and lets the user edit it. select looks at the tapped
 * node and its parent's state to decide whether to add people after it, or else opens a dialog to
 * add before, add after or delete. Adding opens SelectAllPersionActivity, and the picked people
 * come back as a SelectPersionEvent on EventBus, which getPeopleInfo turns into SHMan nodes. Each
 * edit is sent to the server through updateApproverBack and also applied to the local list.
 * selectRow, selectColumn and selectType carry the tapped position and direction across that round
 * trip, and the view stays registered on EventBus until unRegister is called.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流程显示view
 */
public class FlowShowSView extends SuperView {

    /**
     * Position saved by select and read back in getPeopleInfo when the chosen people arrive; each
     * later tap overwrites them.
     */
    public int selectRow;
    public int selectColumn;
    /**
     * TYPE_NEXT or TYPE_PREVIOUS, chosen in select; getPeopleInfo uses it to pick the server
     * operation and the local add.
     */
    public int selectType;

    public static final int TYPE_NEXT = 0;
    public static final int TYPE_PREVIOUS = 1;
    /**
     * When false, select ignores every tap.
     */
    public boolean canClick;
    /**
     * Business id given to setData; isType3 checks it to decide how the picker is opened.
     */
    String onlyone;
    /**
     * Passed to the picker launch and compared with each event's type in getPeopleInfo; events
     * carrying any other type are skipped.
     */
    int type = 2007;
    OnNeedRefresh onNeedRefresh;

    public FlowShowSView(Context context) {
        super(context);
        init();
        // Registered in both constructors so getPeopleInfo receives selection events; the
        // registration lasts until unRegister is called.
        EventBus.getDefault().register(this);
    }

    /**
     * Set by setBid and used only as the business id passed to launch3Type.
     */
    String selBusinessId;

    public FlowShowSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the node list held by SuperView and redraws through refreshShowData; onNeedRefresh
     * is kept for the server replies.
     */
    public void setData(List<SHMan> sHManList, String businessId, boolean canClick, OnNeedRefresh onNeedRefresh) {
        super.SHManList = sHManList;
        this.canClick = canClick;
        this.onlyone = businessId;
        this.onNeedRefresh = onNeedRefresh;
        refreshShowData();
    }

    public void setBid(String bid) {
        this.selBusinessId = bid;
    }

    //判断是否是第3中流程
    boolean isType3() {
        // A null id counts as the third kind of flow.
        if (onlyone == null)
            return true;
        // Example: "15" is in the list, so the result is false and selectPersion uses launch; "18"
        // or null gives true and launch3Type with selBusinessId.
        String[] strings = new String[]{"14", "15", "16", "17","19"};
        List<String> stringList = Arrays.asList(strings);
        return !stringList.contains(onlyone);
    }

    void selectPersion() {
        if (isType3()) {
            SelectAllPersionActivity.launch3Type(getContext(), type, null, selBusinessId, 200);
        } else {
            SelectAllPersionActivity.launch(getContext(), type, null, 200);
        }
    }

    @Override
    void select(final int row, final int column, View view) {
        if (!canClick)
            return;
        // Stored so getPeopleInfo knows where to add people once the picker returns.
        this.selectRow = row;
        this.selectColumn = column;

        SHMan clickSHMan = findManWithLocation(row, column);
        if (clickSHMan == null) {
            //说明点击的地方没有人
            return;
        }

        // Cases in order: the node at row 1, column 1 and any node whose state is "Y" add after
        // it; otherwise the parent's state decides.
        if (row == 1 && column == 1) {
            //第二层 添加后一级别
            selectType = FlowShowSView.TYPE_NEXT;
            selectPersion();
        } else if ("Y".equals(clickSHMan.getState())) {
            //以填写人员为父级可以添加后面人员
            selectType = FlowShowSView.TYPE_NEXT;
            selectPersion();
        } else {
            // The parent is found by the tapped node's parent id; a null result falls through to
            // the dialog.
            SHMan findSMan = findFatherByParentId(clickSHMan.getParentId());

            if (findSMan != null && "Y".equals(findSMan.getState())) {
                //以填好节点为父级点击小圈圈可以添加下一级
                selectType = FlowShowSView.TYPE_NEXT;
                selectPersion();
            } else {
                //如果没填 弹出选择框（后一级、前一级或删除）
                final SelectSHManDialog selectSHManDialog = new SelectSHManDialog(getContext(), new SelectSHManDialog.onClickDialog() {
                    @Override
                    public void next() {
                        selectType = FlowShowSView.TYPE_NEXT;
                        selectPersion();
                    }

                    @Override
                    public void previous() {
                        selectType = FlowShowSView.TYPE_PREVIOUS;
                        selectPersion();
                    }

                    @Override
                    public void delete() {
                        // Deletion needs no picker: the request for the saved position is sent
                        // first, then deletePersion is called for the node.
                        SHMan delMan = findMan(row, column);
                        List<SHMan> delList = new ArrayList<>();
                        delList.add(delMan);

                        updateApproverBack("del", selectRow, selectColumn, delList);

                        deletePersion(delMan);

                    }

                });

                selectSHManDialog.show();
            }
        }
    }

    /**
     * Supplied by the host in setData so it can reload the flow after a server edit.
     */
    public interface OnNeedRefresh {
        void refresh();
    }

    /**
     * Sends one edit ("del", "up" or "down") for the node at row/column. The chosen people go as
     * comma-joined ids and names; for three people that gives "a,b,c". Both success and failure
     * call onNeedRefresh, so the shown list is reloaded to match the server; a failure also shows
     * its message.
     */
    private void updateApproverBack(String type, int row, int column, List<SHMan> menList) {
        //更新请求
        StringBuilder sb = new StringBuilder();
        StringBuilder nameSB = new StringBuilder();
        for (int i = 0; i < menList.size(); i++) {
            if (i != 0) {
                sb.append(",");
                nameSB.append(",");
            }
            sb.append(menList.get(i).getApproverId());
            nameSB.append(menList.get(i).getApproverName());
        }
        // modifiedId and approverName come from the node at the saved position, not from menList.
        SHMan modifierSHMan = findMan(row, column);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("operation", type);//del up down
        map.put("modifiedId", modifierSHMan.getId());
        map.put("approverName", modifierSHMan.getApproverName());
        map.put("persons", sb.toString());
        map.put("personsName", nameSB.toString());
        FlowSubscribe.updateApproverBack(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (onNeedRefresh != null) {
                    onNeedRefresh.refresh();
                }
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
                if (onNeedRefresh != null) {
                    onNeedRefresh.refresh();
                }
            }
        });
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the handler can touch views and
     * never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getPeopleInfo(SelectPersionEvent mEvent) {
        // Events of another type, and null or empty selections, change nothing.
        if (mEvent.getType() != type)
            return;
        if (mEvent.getSelectP() != null && mEvent.getSelectP().size() > 0) {

            List<NewPersionBean.PersonListBean.PerListBean> perListBeans = mEvent.getSelectP();

            ILog.d(perListBeans.get(0).getPerson_name());

            List<SHMan> persions = new ArrayList<>();

            //列表为空时先自动添加自身
            if (SHManList.size() == 0) {
                SHMan sSHMan = new SHMan();
                UserInfoBean bean = (UserInfoBean) SpManager.getDeviceData("userinfo_");
                sSHMan.setApproverName(bean.getPerson_name());
                String sId = "iamnumberone" + SpManager.getPid();
                sSHMan.setId(sId);
                sSHMan.setStepDefineId(sId);
                sSHMan.setApproverBid(SpManager.getBid());
                sSHMan.setApproverId(SpManager.getPid());
                ILog.d(sSHMan.toString());
                persions.add(sSHMan);
            }

            for (int i = 0; i < mEvent.getSelectP().size(); i++) {
                ILog.d("persionId:  " + mEvent.getSelectP().get(i).getPerson_id());
                //选择人员回调 然后再页面显示
                SHMan shManNew = new SHMan();
                shManNew.setApproverBid(mEvent.getSelectP().get(i).getBusinessId());
                shManNew.setApproverName(mEvent.getSelectP().get(i).getPerson_name());
                // Id and step define id share one random UUID followed by the pid, so nodes added
                // in one pick get distinct ids.
                String sId = UUID.randomUUID().toString() + SpManager.getPid();
                shManNew.setId(sId);
                shManNew.setStepDefineId(sId);
                shManNew.setApproverId(mEvent.getSelectP().get(i).getPerson_id());
                ILog.d(shManNew.toString());
                persions.add(shManNew);
            }

            // Both the server edit and the local add use the position saved by select: TYPE_NEXT
            // sends "down", TYPE_PREVIOUS sends "up".
            if (selectType == FlowShowSView.TYPE_NEXT) {
                updateApproverBack("down", selectRow, selectColumn, persions);
                addNextPersion(persions, selectRow, selectColumn);
            } else if (selectType == FlowShowSView.TYPE_PREVIOUS) {
                updateApproverBack("up", selectRow, selectColumn, persions);
                addPreviousPersion(persions, selectRow, selectColumn);

            }

        }
    }

    /**
     * The owner must call this when the view is done; nothing in this class unregisters on its
     * own.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
