/*
 * Lays out approval steps as a horizontal grid. Each SHMan carries a 1-based row and column and a
 * parentId naming the step before it, and refreshShowData groups the flat SHManList into one list
 * per column, pads the gaps with blank entries, and works out the parent and child row pairs
 * between neighbouring columns for LineConnectView to draw. Tapping a cell stores selectRow,
 * selectColumn, selectType and a timestamp in selectTime. A later SelectPersionEvent carrying that
 * same timestamp brings the people to insert before or after that cell. Inserts and deletes
 * rewrite row, column and parentId fields in place, then rebuild the grid.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.LocationBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.ui.common.SHViewActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 用于展示人物 审核流程，如果需要展示的数据超过1列，类比Excel表格。
 *              第二列展示  第二排第一个人 的审核记录，以此类推
 *
 * 查看数据                  shType   -1
 * 流程配置可以选择人         shType    1
 * 打卡单详情展示            shType    2
 * 打卡单修改、重新配置       shType    3
 * 编辑配置                 shType    4
 * 补卡详情                 shType    5
 */
@Deprecated
public class SHManSuperView extends RecyclerView {

    /**
     * Values of selectType; getPeopleInfo calls addNextPersion for TYPE_NEXT and
     * addPreviousPersion for TYPE_PREVIOUS.
     */
    public static final int TYPE_NEXT = 0;
    public static final int TYPE_PREVIOUS = 1;
    public static final int SHMAN_TYPE_SHOW = -1;  //查看中显示 SHView
    public static final int SHMAN_TYPE_WORKFLOW = 1; //流程配置
    public static final int SHMAN_TYPE_PUNCH_SHOW = 2; //打卡单详情展示
    public static final int SHMAN_TYPE_PUNCH_EDIT = 3; //打卡单。。。修改流程
    public static final int SHMAN_TYPE_EDIT = 4; //编辑配置
    public static final int SHMAN_TYPE_PATCHCARD = 5; //补卡

    /**
     * Timestamp of the latest selection; getPeopleInfo drops any event whose getType() differs, so
     * only the answer to the latest pick is applied.
     */
    long selectTime;

    /**
     * Flat source list of every step; entries are edited in place by every insert and delete, and
     * the grid is rebuilt from it.
     */
    List<SHMan> SHManList;
    /**
     * showData.get(c - 1) holds column c, padded so that rows 1 up to that column's lowest row are
     * all present.
     */
    List<List<SHMan>> showData;
    /**
     * columnSize is the highest column in SHManList, recomputed on each refresh; type is one of
     * the SHMAN_TYPE_* modes given to setData.
     */
    int columnSize, type;
    SHAdapter adapter;
    public int selectRow, selectColumn;
    public int selectType;
    /**
     * locations.get(i) holds the row pairs that link column i + 1 to column i + 2; the adapter
     * reads it at position - 1.
     */
    List<LocationBean> locations;
    OnSHManListChangeListener changeListener;


    /**
     * Preselects cell (1,1) in insert-before mode and stamps selectTime, so that the next matching
     * event fills an empty chart from its first cell.
     */
    public void setEmptyStartIntent() {
        selectColumn = 1;
        selectRow = 1;
        selectType = TYPE_PREVIOUS;
        selectTime=System.currentTimeMillis();
    }

    public SHManSuperView(Context context) {
        super(context);
        init();
    }

    public SHManSuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The view stays registered for SelectPersionEvent until unRegister is called.
        EventBus.getDefault().register(this);
        setAdapter(adapter = new SHAdapter());

    }

    /**
     * Keeps the caller's list object itself, so later edits change that list, and rebuilds the
     * grid at once.
     */
    public void setData(List<SHMan> list, int shType) {
        SHManList = list;
        this.type = shType;
        refreshShowData();
    }

    public void refreshShowData() {
        // A list with exactly one entry is emptied before the grid is built, so a single step is
        // never shown and the listener reports 0.
        if (SHManList.size() == 1) {
            SHManList.clear();
        }
        if (showData == null) {
            showData = new ArrayList<>();
        } else {
            showData.clear();
        }
        // Columns count from 1, so with entries in columns 1 to 3 the loop fills showData[0], [1]
        // and [2] from columns 1, 2 and 3.
        columnSize = getMaxColumn(SHManList);
        for (int i = 0; i < columnSize; i++) {
            List<SHMan> data = getMansByColumn(i + 1);
            // 添加fakeman填充 由于要链接其他排的人，所以要所有排都填充满
            addFakeMan(data, i + 1);
            showData.add(data);
        }
        // Must run after showData is complete, since it pairs each column with the next one.
        setLocation();
        adapter.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.change(SHManList.size());
        }
    }


    // 计算相邻两列之间父子连线的排号
    private void setLocation() {
        if (locations == null) {
            locations = new ArrayList<>();
        } else {
            locations.clear();
        }

        // With n columns there are n - 1 LocationBean entries, one for each gap. Example: id A at
        // row 1 of column 1 and an entry with parentId A at row 2 of column 2 give RowColumn(1, 2)
        // in locations[0].
        for (int i = 0; i < showData.size() - 1; i++) {
            LocationBean locationBean = new LocationBean();
            List<SHMan> sublist = showData.get(i);
            List<SHMan> nextSublist = showData.get(i + 1);
            for (int j = 0; j < sublist.size(); j++) {
                for (int k = 0; k < (nextSublist.size()); k++) {
                    // Entries without an id, which getView draws invisible, are never taken as
                    // parents.
                    if (TextUtils.isEmpty(sublist.get(j).getId())) continue;
                    if (sublist.get(j).getId().equals(nextSublist.get(k).getParentId())) {
                        locationBean.add(new LocationBean.RowColumn(sublist.get(j).getRow(), nextSublist.get(k).getRow()));
                    }
                }

            }
            locations.add(locationBean);
        }
    }


    /**
     * A step with no children is removed only if its parentId matches another entry's id, and if
     * that leaves its row empty, every later row moves up one. A step with children is first
     * shifted one column left together with its descendants, then its children are pointed at its
     * own parent. Example: in A→B→C, deleting B moves C from column 3 to column 2 and makes A its
     * parent.
     */
    void deletePersion(SHMan man) {
        List<SHMan> sunIds = findSunById(man.getId());   /*要删除的人的儿子*/

        if ((sunIds == null || sunIds.size() == 0) && (findFatherByParentId(man.getParentId()) != null)) {
            SHManList.remove(man);
            boolean rowEmpty = true;
            for (int i = 0; i < SHManList.size(); i++) {
                if (SHManList.get(i).getRow() == man.getRow()) {
                    rowEmpty = false;
                }
            }
            if (rowEmpty) {
                deleteRowInAllList(man.getRow());
            }

        }
        if (sunIds != null && sunIds.size() > 0) {   // 儿子链接父亲
            intoPush(man, -1);
            for (int i = 0; i < sunIds.size(); i++) {
                sunIds.get(i).setParentId(man.getParentId());
            }
            SHManList.remove(man);
        }
        refreshShowData();
    }

    /**
     * Recursively removes a step and all its descendants from SHManList, and returns the lowest
     * row among them.
     */
    private int intoDelete(SHMan shMan) {
        int maxLine = shMan.getRow();
        List<SHMan> subSon = findSunById(shMan.getId());
        for (int i = 0; i < subSon.size(); i++) {
            int subSonMax = intoDelete(subSon.get(i));
            if (subSonMax > maxLine) {
                maxLine = subSonMax;
            }
        }
        ILog.d(maxLine + " -- " + shMan.toString());
        SHManList.remove(shMan);
        return maxLine;
    }

    private void deleteRowInColumnList(int beforeColumn, int newCDid, int newRow) {
        ILog.d(beforeColumn + "---" + newCDid + "---" + newRow);
        // Does nothing when beforeColumn is below 1 or newCDid is at least columnSize; otherwise
        // rows in columns beforeColumn to newCDid - 1 that lie below newRow move up one.
        if (SHManList == null | beforeColumn < 1 | (newCDid >= columnSize)) {
            return;
        }
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan shMan = SHManList.get(i);
            if (shMan.getColumn() < newCDid && shMan.getColumn() >= beforeColumn && shMan.getRow() > newRow) {// 上移
                shMan.setRow(shMan.getRow() - 1);
            }
            ILog.d(shMan.toString());
            SHManList.set(i, shMan);
        }
    }

    /**
     * Closes an emptied row: every entry below newRow, in any column, moves up one row.
     */
    void deleteRowInAllList(int newRow) {
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan shMan = SHManList.get(i);
            if (shMan.getRow() > newRow) {// 上移
                shMan.setRow(shMan.getRow() - 1);
            }
            ILog.d(shMan.toString());
            SHManList.set(i, shMan);
        }
    }

    // 在选中的人前方插入新选的人

    private void addPreviousPersion(List<SHMan> newManList, int nRow, int nCol) {
        // The new steps form a chain from the selected cell: columns nCol, nCol + 1 and on in row
        // nRow, each one the child of the one before.
        SHMan from = findMan(nRow, nCol);
        // An empty cell (1,1) means the chart has no steps yet, so the first new step gets parent
        // "0".
        if (from == null && (nRow == 1) & (nCol == 1)) {  // 在第1行第1列插入一个或者多个人的上方
            String parentId = "0";
            for (int i = 0; i < newManList.size(); i++) {
                SHMan to = newManList.get(i);
                to.setParentId(parentId);
                to.setRow(nRow);
                to.setColumn(nCol + i);
                parentId = to.getId();
                ILog.d(to.toString());
                SHManList.add(to);
            }
        } else {
            String parentId = from.getParentId();/*原位置的人的父Id*/
            for (int i = 0; i < newManList.size(); i++) {
                SHMan to = newManList.get(i);
                to.setParentId(parentId);
                to.setRow(nRow);
                to.setColumn(nCol + i);
                parentId = to.getId();
                ILog.d(to.toString());
                SHManList.add(to);
            }
            // The step that was here becomes the child of the last inserted step and moves right,
            // with all its descendants, by the number inserted. Example: inserting two before B at
            // column 2 of A→B→C puts them at columns 2 and 3, and B and C move to columns 4 and 5.
            from.setParentId(newManList.get(newManList.size() - 1).getId());/*把后面的人链接在最后新插入的人*/
            intoPush(from, newManList.size());    /*把后面链上的人都要挪动*/
        }
        refreshShowData();

    }

    /**
     * Adds size to the column of from and, recursively, of every descendant; a negative size
     * shifts them left, as deletePersion uses.
     */
    private void intoPush(SHMan from, int size) {
        from.setColumn(from.getColumn() + (size));/*后面的人列号后移*/
        List<SHMan> sunIds = findSunById(from.getId());   /*找到后面的人，挨个移动*/
        if (sunIds.size() == 0) {
            return;
        } else {
            for (int i = 0; i < sunIds.size(); i++) {
                intoPush(sunIds.get(i), size);
            }
        }

    }

    /**
     * With no children, the new steps continue the selected row at the next columns. Otherwise
     * they start a new branch one row below the lowest descendant, and the rows beneath are pushed
     * down.
     */
    private void addNextPersion(List<SHMan> newManList, int nRow, int nCol) {  /*在当前人的下一排添加*/
        final SHMan from = findMan(nRow, nCol);
        if (from == null) {
            ILog.d("社么鬼，原点坐标是空的");
            return;
        }
        List<SHMan> sunMans = findSunById(from.getId());
        // Example: picking B at (1,2) with no children places two new steps at (1,3) and (1,4);
        // the first is B's child and the second is the first's child.
        if (sunMans.size() == 0) {
            String parentId = from.getId();
            for (int i = 0; i < newManList.size(); i++) {
                SHMan to = newManList.get(i);
                to.setParentId(parentId);
                to.setRow(nRow);
                to.setColumn(nCol + 1 + i);
                parentId = to.getId();
                ILog.d(to.toString());
                SHManList.add(to);
            }
        }

        if (sunMans.size() > 0) {   /*如果已有儿子，新的人插入到儿子最下方的下一排*/
            // The new branch has to go below every descendant of from, or it would share a row
            // with an existing branch.
            int lineMax = findMaxRowInManSon(from);
            ILog.d("afterMaxR  " + lineMax);
            if (lineMax == -1) return;

            String parentId = from.getId();
            for (int i = 0; i < newManList.size(); i++) {
                SHMan to = newManList.get(i);
                to.setParentId(parentId);
                to.setRow(lineMax + 1);
                to.setColumn(nCol + 1 + i);
                parentId = to.getId();
                ILog.d("shmlist   3" + to.toString());
                SHManList.add(to);
            }
            // lineMax+1 意味着有新儿子了，下方的人都要往下移动
            if (nCol > 1) {

                ILog.d("shmlist   5" + nCol);
                // Pushes down entries in columns 1 to nCol - 1 at or below the new row, so earlier
                // columns stay in line; the new steps sit at column nCol + 1 or later and are not
                // moved.
                addRowInColumnList(1, nCol, lineMax + 1);
            }


            // Every step in the selected column below the selected one moves down a row, together
            // with its descendants.
            List<SHMan> sameLineData = getMansByColumn(from.getColumn());
            for (int i = 0; i < sameLineData.size(); i++) {
                ILog.d(sameLineData.get(i).toString() + "\n" + from.toString());
                if (sameLineData.get(i).getRow() > from.getRow()) {
                    //如果这个人和原来的人同一列，且在下面
                    addRowInManAndSubMan(sameLineData.get(i));
                }
            }

        }
        refreshShowData();
    }

    /**
     * Returns the direct children of id in list order, or an empty list when none match.
     */
    private List<SHMan> findSunById(String id) {
        List<SHMan> sunIds = new ArrayList<>();
        for (int i = 0; i < SHManList.size(); i++) {
            if (SHManList.get(i).getParentId().equals(id)) {
                sunIds.add(SHManList.get(i));
            }
        }
        return sunIds;
    }

    /**
     * Returns the first entry whose id equals parentId, or null.
     */
    SHMan findFatherByParentId(String parentId) {
        for (int i = 0; i < SHManList.size(); i++) {
            if (SHManList.get(i).getId().equals(parentId)) {
                return SHManList.get(i);
            }
        }
        return null;
    }

    /**
     * Moves from and all its descendants down one row, walking the children through findSunById.
     */
    private void addRowInManAndSubMan(SHMan from) {
        ILog.d(from.toString() + "   \n");
        from.setRow(from.getRow() + 1);
        List<SHMan> sunIds = findSunById(from.getId());
        for (int i = 0; i < sunIds.size(); i++) {
            addRowInManAndSubMan(sunIds.get(i));
        }

    }

    /**
     * Moves from and all its descendants up by row rows.
     */
    private void deleteRowInManAndSubMan(SHMan from, int row) {
        ILog.d(from.toString() + "   \n" + row);
        from.setRow(from.getRow() - row);
        List<SHMan> sunIds = findSunById(from.getId());
        for (int i = 0; i < sunIds.size(); i++) {
            deleteRowInManAndSubMan(sunIds.get(i), row);
        }

    }

    // 第一个列表的索引起始为1，0为默认列
    private void addRowInColumnList(int columnStart, int columnEnd, int start) {
        // Moves down one row each entry with columnStart <= column < columnEnd and row >= start;
        // returns early if columnStart is below 1 or columnEnd is not below columnSize.
        ILog.d(columnStart + "---" + columnEnd + "---" + start);
        if (SHManList == null | columnStart < 1 | (columnEnd >= columnSize)) {
            return;
        }
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan shMan = SHManList.get(i);
            if (shMan.getColumn() < columnEnd && shMan.getColumn() >= columnStart && shMan.getRow() >= start) {// 下移
                shMan.setRow(shMan.getRow() + 1);
            }
            ILog.d(shMan.toString());
            SHManList.set(i, shMan);
        }

    }

    // 找出此人及其所有后代中最大的排号
    private int findMaxRowInManSon(SHMan from) {
        // Depth-first over the children. Example: A at row 1, child B at row 1, and B's child C at
        // row 3 gives 3.
        int maxLine = from.getRow();
        List<SHMan> subSon = findSunById(from.getId());
        for (int i = 0; i < subSon.size(); i++) {
            int subSonMax = findMaxRowInManSon(subSon.get(i));
            if (subSonMax > maxLine) {
                maxLine = subSonMax;
            }
        }
        return maxLine;
    }


    /**
     * Delivered on the main thread in posting order; events for another selection and empty
     * selections are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getPeopleInfo(SelectPersionEvent event) {
        if (event.getType()!=selectTime) {
            return;
        }
        if (event.getSelectP() == null || event.getSelectP().size() <= 0) {
            return;
        }
        List<NewPersionBean.PersonListBean.PerListBean> list = event.getSelectP();
        ILog.d(list.get(0).getPerson_name());
        //要插入到的列表,插入到选中的后边
        List<SHMan> newManList = new ArrayList<>();
        // On an empty chart a default first step is put at the head of the batch: the saved user's
        // name in workflow mode, a fixed label otherwise, and an id made of a fixed prefix plus
        // the pid from SpManager.
        if (SHManList.size() == 0) {
            SHMan shMan = new SHMan();
            UserInfoBean userinfo = (UserInfoBean) SpManager.getDeviceData("userinfo_");
            shMan.setApproverName(type == SHMAN_TYPE_WORKFLOW ? userinfo.getPerson_name() : ("申请人"));  //系统预设一个叫 申请人 的用户
            String firstManId = "iamnumberone" + SpManager.getPid();
            shMan.setId(firstManId);
            shMan.setStepDefineId(firstManId);
            shMan.setApproverBid(SpManager.getBid());
            shMan.setApproverId(SpManager.getPid());
            ILog.d(shMan.toString());
            newManList.add(shMan);
        }

        for (int i = 0; i < event.getSelectP().size(); i++) {
            ILog.d("persionId:  "+event.getSelectP().get(i).getPerson_id());
            SHMan shMan = new SHMan();
            shMan.setApproverName(event.getSelectP().get(i).getPerson_name());
            shMan.setApproverBid(event.getSelectP().get(i).getBusinessId());
            // Each id is a random UUID plus the pid, and the same value is used as the step define
            // id.
            String newId = UUID.randomUUID().toString() + SpManager.getPid();
            shMan.setId(newId);
            shMan.setStepDefineId(newId);
            shMan.setApproverId(event.getSelectP().get(i).getPerson_id());
            ILog.d(shMan.toString());
            newManList.add(shMan);
        }
        ILog.d(selectRow + "   SSS   " + selectColumn);
        // A selectType other than these two constants inserts nothing.
        if (selectType == TYPE_NEXT) {
            addNextPersion(newManList, selectRow, selectColumn);
        } else if (selectType == TYPE_PREVIOUS) {
            addPreviousPersion(newManList, selectRow, selectColumn);
        }
    }

    /**
     * Returns 0 for an empty list, which leaves showData empty.
     */
    private int getMaxColumn(List<SHMan> sHList) {
        int max = 0;
        for (int i = 0; i < sHList.size(); i++) {
            if (sHList.get(i).getColumn() > max) {
                max = sHList.get(i).getColumn();
            }
        }
        ILog.d("maxcolumn:" + max);
        return max;
    }

    /**
     * Collects the entries whose column equals i, in SHManList order.
     */
    private List<SHMan> getMansByColumn(int i) {
        List<SHMan> sHM = new ArrayList<>();
        for (int j = 0; j < SHManList.size(); j++) {
            if (SHManList.get(j).getColumn() == i) {
                sHM.add(SHManList.get(j));
            }
        }
        return sHM;
    }

    // 根据坐标查找人，
    public SHMan findMan(int selectRow, int selectColumn) {
        // Searches SHManList only, so blank padding entries never match; returns the first entry
        // at that row and column, or null.
        for (int i = 0; i < SHManList.size(); i++) {
            if (SHManList.get(i).getRow() == selectRow && (SHManList.get(i).getColumn() == selectColumn)) {
                return SHManList.get(i);
            }
        }
        return null;
    }

    /**
     * Unlike findMan, this searches showData, so it can return the blank entries added by
     * addFakeMan; getView relies on that to hide empty cells.
     */
    public SHMan findManWithLocation(int row, int colum) {
        for (int i = 0; i < showData.size(); i++) {
            for (int j = 0; j < showData.get(i).size(); j++) {
                if (showData.get(i).get(j).getRow() == row && showData.get(i).get(j).getColumn() == colum) {
                    return showData.get(i).get(j);
                }
            }
        }
        return null;
    }

    // 添加fakeman填充 由于要链接其他排的人，所以要所有排都填充满
    private void addFakeMan(List<SHMan> data, int columnCount) {
        // Example: a column holding only row 3 gets blanks for rows 1 and 2, added after the real
        // entry; order does not matter, because getView looks cells up by row.
        int maxRow = 0;
        for (int i = 0; i < data.size(); i++) {
            if (maxRow < data.get(i).getRow()) {
                maxRow = data.get(i).getRow();
            }
        }
        for (int i = 0; i < maxRow; i++) {
            SHMan shMan = findMan(i + 1, columnCount);
            if (shMan == null) {
                data.add(new SHMan(i + 1, columnCount));
            }
        }

    }

    /**
     * Undoes the EventBus registration made in init; call it when the view is thrown away.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * One item per column of showData. Each item shows a vertical list of that column's cells and,
     * from the second column on, a LineConnectView with the links from the previous column.
     */
    public class SHAdapter extends RecyclerView.Adapter<SHAdapter.SHViewHoler> {

        @Override
        public SHViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SHViewHoler(View.inflate(parent.getContext(), R.layout.item_recy_sh, null));
        }

        @Override
        public void onBindViewHolder(SHViewHoler holder, int position) {
            // Positions count from 0 and columns from 1, hence position + 1; a new SubAdapter is
            // built on every bind.
            SubAdapter subAdapter = new SubAdapter(showData.get(position), holder.itemView.getContext(), position + 1);
            holder.subListView.setAdapter(subAdapter);
            // The first column has no left neighbour, so it gets no connector.
            if (position == 0) {
                holder.shView.setVisibility(View.GONE);
            } else {
                holder.shView.setVisibility(View.VISIBLE);
                holder.shView.setLines(locations.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return showData == null ? 0 : showData.size();
        }

        /**
         * Adapter for one column; getItem and getItemId return fixed values, and each cell is
         * found by row through findManWithLocation.
         */
        class SubAdapter extends BaseAdapter {

            List<SHMan> shManList;
            Context context;
            int column;

            public SubAdapter(List<SHMan> shManList, Context context, int c) {
                this.shManList = shManList;
                this.context = context;
                column = c;
            }

            @Override
            public int getCount() {
                return shManList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Records the tapped cell (row = position + 1) and a new selectTime, which the next
             * SelectPersionEvent must carry to be applied.
             */
            final void select(int position) {
                selectRow = position + 1;
                selectColumn = column;
                selectTime=System.currentTimeMillis();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each cell is inflated anew; convertView is not reused.
                final View view = View.inflate(context, R.layout.item_sh_sublist, null);
                final SHMan sm = findManWithLocation(position + 1, column);
                TextView manName = view.findViewById(R.id.tv_item_sh_sublist_name);
                if (sm != null) {
                    // Blank cells keep their space but are invisible, so rows line up across
                    // columns.
                    if (TextUtils.isEmpty(sm.getId())) {
                        manName.setText("空白页面");
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        manName.setText(sm.getApproverName());
                        view.setVisibility(View.VISIBLE);
                    }
                }
                view.setOnClickListener(v -> {
                    if (type == SHMAN_TYPE_PATCHCARD) {  //补卡
                        return;
                    }
                    if (type == SHMAN_TYPE_PUNCH_SHOW || type == SHMAN_TYPE_PUNCH_EDIT) {  //打卡单
                        // The whole list is turned into JSON with Gson and shown in
                        // SHViewActivity, in place of being edited here.
                        SHViewActivity.launch(getContext(), new Gson().toJson(SHManList), type);
                        return;
                    }
                    if (sm == null) {
                        return;
                    }
                    // Cell (1,1) skips the dialog and always selects insert-after.
                    if (position == 0 && (column == 1)) {
                        selectType = TYPE_NEXT;
                        select(position);
                        return;
                    }
                    // In the dialog, next and previous only record the selection for a later
                    // event, while delete changes the list at once.
                    SelectSHManDialog selectSHManDialog = new SelectSHManDialog(context, new SelectSHManDialog.onClickDialog() {
                        @Override
                        public void next() {
                            selectType = TYPE_NEXT;
                            select(position);
                        }

                        @Override
                        public void previous() {
                            selectType = TYPE_PREVIOUS;
                            select(position);
                        }

                        @Override
                        public void delete() {
                            deletePersion(findMan(position + 1, column));
                        }
                    });
                    selectSHManDialog.show();
                });
                return view;
            }
        }

        class SHViewHoler extends RecyclerView.ViewHolder {
            SubListView subListView;
            LineConnectView shView;

            public SHViewHoler(View itemView) {
                super(itemView);
                subListView = itemView.findViewById(R.id.sublist_item_sh);
                shView = itemView.findViewById(R.id.shv_item_sh);
            }
        }
    }

    /**
     * refreshShowData calls it with the entry count after each rebuild.
     */
    public interface OnSHManListChangeListener {
        void change(int size);
    }

    public void setChangeListener(OnSHManListChangeListener listener) {
        changeListener = listener;
    }

}
