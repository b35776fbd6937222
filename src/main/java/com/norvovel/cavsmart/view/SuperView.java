/*
 * Horizontal RecyclerView that lays out a tree of SHMan nodes as a grid, where each node has a
 * 1-based row and column and a parentId pointing at its parent's id ("0" at the root). SHManList
 * is the model; refreshShowData rebuilds showData (one list per column, padded with placeholder
 * nodes) and locations (parent-child row pairs between neighbouring columns), then notifies the
 * adapter and the listener. Each add or delete method first moves the rows and columns of the
 * affected nodes and subtrees, then calls refreshShowData. Each adapter item is one column: a
 * SubListView of names plus a LineConnectView linking it to the column before. Subclasses handle
 * taps through select.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.LocationBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.utils.ILog;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperView extends RecyclerView {

    /**
     * Model of all real nodes; it is never assigned in this class, so it must be set before any
     * refresh or edit.
     */
    List<SHMan> SHManList;
    /**
     * Highest column found by the last refresh; the column-range row shifters bail out when their
     * maxColumn reaches it.
     */
    int columnSize;
    /**
     * Entry i holds the nodes and placeholders of column i+1, not sorted by row.
     */
    List<List<SHMan>> showData;
    /**
     * Entry i holds the row pairs linking column i+1 to column i+2.
     */
    List<LocationBean> locations;
    SHAdapter adapter;
    OnSHManListChangeListener changeListener;


    public SuperView(Context context) {
        super(context);
        init();
    }

    public SuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SHAdapter();
        setAdapter(adapter);
    }

    public void refreshShowData() {
        // A model holding exactly one node is emptied, so the view shows nothing and the listener
        // receives 0.
        if (SHManList.size() == 1) {
            SHManList.clear();
        }
        if (showData == null) {
            showData = new ArrayList<>();
        } else {
            showData.clear();
        }
        columnSize = getMaxColumn(SHManList);
        // Columns run from 1 to columnSize, and a column with no nodes still gets an empty list,
        // so positions stay aligned with column numbers.
        for (int i = 0; i < columnSize; i++) {
            List<SHMan> lists = getMansByColumn(i + 1);
            addFakeMan(lists, i + 1);
            showData.add(lists);
        }
        setLocation();
        adapter.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.change(SHManList.size());
        }
    }

    void setLocation() {
        if (locations == null) {
            locations = new ArrayList<>();
        } else {
            locations.clear();
        }
        // n columns give n-1 entries; for example, id "a" at row 1 in column 1 with a child at row
        // 2 in column 2 adds the pair (1, 2) to entry 0.
        for (int i = 0; i < showData.size() - 1; i++) {
            LocationBean locationBean = new LocationBean();
            List<SHMan> lastColumn = showData.get(i);
            List<SHMan> thisColumn = showData.get(i + 1);
            for (int j = 0; j < lastColumn.size(); j++) {
                for (int k = 0; k < thisColumn.size(); k++) {
                    // Placeholders have an empty id and are skipped, so they never produce a link.
                    if (TextUtils.isEmpty(lastColumn.get(j).getId())) {
                        continue;
                    }
                    if (lastColumn.get(j).getId().equals(thisColumn.get(k).getParentId())) {
                        locationBean.add(new LocationBean.RowColumn(lastColumn.get(j).getRow(), thisColumn.get(k).getRow()));
                    }
                }
            }
            locations.add(locationBean);
        }
    }


    void deletePersionAndSun(SHMan shMan) {


        // The subtree is removed first, and the span of rows it covered is kept; for example, a
        // node at row 2 whose descendants reach row 4 gives 3.
        int maxRow = intoDelete(shMan);
        int deleteRowSize = (maxRow - shMan.getRow()) + 1;
        //   刷新所有在Man之后的全部的行
        if (shMan.getColumn() > 1) {
            // Nodes in earlier columns lying below maxRow move up one row, within the bounds
            // checked by the helper.
            deleteRowInColumnList(1, shMan.getColumn(), maxRow);
        }
        //   刷新所有在Man所在列之后的man的行

        List<SHMan> shManList = getMansByColumn(shMan.getColumn());
        // Later nodes in the same column, with their whole subtrees, close the gap; in the example
        // above, a sibling at row 5 moves to row 2.
        for (int i = 0; i < shManList.size(); i++) {
            ILog.d(shManList.get(i).toString() + "\n");
            if (shManList.get(i).getRow() > shMan.getRow()) {
                deleteRowInManAndSubMan(shManList.get(i), deleteRowSize);
            }
        }
        refreshShowData();
    }


    void deletePersion(SHMan shMan) {
        // A leaf is removed only when a node with its parentId exists, and then every row below it
        // moves up one.
        List<SHMan> children = findSunById(shMan.getId());
        if (children == null || children.size() == 0) {
            SHMan father = findFatherByParentId(shMan.getParentId());
            if (father != null) {
                deleteRowInAllList(shMan.getRow());
                SHManList.remove(shMan);
            }
        }
        if (children != null && children.size() > 0) {
            // A node with children pulls its subtree one column left and reattaches the children
            // to its own parent, so they take its place.
            intoPush(shMan, -1);
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setParentId(shMan.getParentId());
            }
            SHManList.remove(shMan);
        }
        refreshShowData();
    }


    /*
    递归删除该人及其全部下级，返回其中最大的行号
     */
    int intoDelete(SHMan shMan) {
        int maxRow = shMan.getRow();
        List<SHMan> children = findSunById(shMan.getId());
        // findSunById returns a fresh list, so removing nodes from SHManList during the recursion
        // does not disturb this loop.
        for (int j = 0; j < children.size(); j++) {
            int temp = intoDelete(children.get(j));
            if (temp > maxRow) {
                maxRow = temp;
            }
        }
        ILog.d(maxRow + " -- " + shMan.toString());
        SHManList.remove(shMan);
        return maxRow;
    }

    /**
     * 把从开始列到最后一列所有在开始行之后的行都减1
     *
     * @param minColumn 开始的列
     * @param maxColumn 最后的列
     * @param minRow    开始的行
     */
    void deleteRowInColumnList(int minColumn, int maxColumn, int minRow) {
        ILog.d(minColumn + "---" + maxColumn + "---" + minRow);

        // The column range is half-open: nodes with column >= maxColumn are never touched, and
        // only rows strictly greater than minRow move.
        if (SHManList == null | minColumn < 1 | maxColumn >= columnSize) {
            return;
        }
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan temp = SHManList.get(i);
            if (temp.getColumn() < maxColumn
                    && temp.getColumn() >= minColumn && temp.getRow() > minRow) {
                temp.setRow(temp.getRow() - 1);
            }
            ILog.d(temp.toString());
            SHManList.set(i, temp);

        }
    }


    /**
     * Every node below minRow in every column moves up one row.
     */
    void deleteRowInAllList(int minRow) {
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan temp = SHManList.get(i);
            if (temp.getRow() > minRow) {
                temp.setRow(temp.getRow() - 1);
            }
            ILog.d(temp.toString());
            SHManList.set(i, temp);
        }
    }


    /**
     * Inserts the given chain before the node at (row, column), linking each new node to the one
     * before it.
     */
    void addPreviousPersion(List<SHMan> shManList, int row, int column) {
        SHMan temp = findMan(row, column);
        String lastId = null;
        // On an empty grid at (1, 1), the chain is laid along row 1 from column 1, with "0" as its
        // first parent.
        if (temp == null & row == 1 & column == 1) {
            lastId = "0";
            for (int i = 0; i < shManList.size(); i++) {
                SHMan shMan = shManList.get(i);
                shMan.setParentId(lastId);
                shMan.setRow(row);
                shMan.setColumn(column + i);
                ILog.d(shMan.toString());
                this.SHManList.add(shMan);
                lastId = shMan.getId();
            }
        } else {
            // Otherwise the chain takes over the node's parent and starts at the node's column;
            // the node is reparented to the chain's last node and its subtree moves right by the
            // chain length, so inserting 2 before column 3 puts them at columns 3 and 4 and the
            // node at 5.
            lastId = temp.getParentId();
            for (int i = 0; i < shManList.size(); i++) {
                SHMan shMan = shManList.get(i);
                shMan.setParentId(lastId);
                shMan.setRow(row);
                shMan.setColumn(column + i);
                ILog.d(shMan.toString());
                this.SHManList.add(shMan);
                lastId = shMan.getId();
            }
            temp.setParentId(shManList.get(shManList.size() - 1).getId());
            intoPush(temp, shManList.size());
        }
        refreshShowData();
    }

    // 往后推
    void intoPush(SHMan temp, int i) {
        temp.setColumn(temp.getColumn() + i);
        List<SHMan> children = findSunById(temp.getId());
        if (children.size() == 0) {
            return;
        }
        for (int j = 0; j < children.size(); j++) {
            intoPush(children.get(j), i);
        }

    }


    /**
     * Appends the chain after the node at (row, column), each new node parented to the previous
     * one.
     */
    void addNextPersion(List<SHMan> shManList, int row, int column) {
        SHMan temp = findMan(row, column);
        String lastId = null;
        if (temp == null) {
            ILog.d("社么鬼，原点坐标是空的");
            return;
        }
        List<SHMan> children = findSunById(temp.getId());
        // When the node has no children, the chain continues on the same row from column+1.
        if (children.size() == 0) {
            lastId = temp.getId();
            for (int i = 0; i < shManList.size(); i++) {
                SHMan shMan = shManList.get(i);
                shMan.setParentId(lastId);
                shMan.setRow(row);
                shMan.setColumn(column + 1 + i);
                ILog.d(shMan.toString());
                this.SHManList.add(shMan);
                lastId = shMan.getId();
            }
        }
        if (children.size() > 0) {
            // Otherwise the chain starts a new branch on the row just below the subtree's lowest
            // row; for example, a node at row 1 with descendants reaching row 3 puts the branch on
            // row 4.
            int maxRow = findMaxRowInManSon(temp);
            ILog.d("afterMaxR  " + maxRow);
            if (maxRow == -1) {
                return;
            }
            lastId = temp.getId();
            for (int i = 0; i < shManList.size(); i++) {
                SHMan shMan = shManList.get(i);
                shMan.setParentId(lastId);
                shMan.setRow(maxRow + 1);
                shMan.setColumn(column + 1 + i);
                ILog.d("shmlist   3" + shMan.toString());
                this.SHManList.add(shMan);
                lastId = shMan.getId();
            }

            //   刷新所有在Man后面的行
            if (column > 1) {
                ILog.d("shmlist   5" + column);
                // Earlier columns open a row: nodes at or below the new branch row move down one,
                // within the helper's column bounds.
                addRowInColumnList(1, column, maxRow + 1);
            }
            //   刷新所有在Man所在列之后的man的行

            List<SHMan> shManList1 = getMansByColumn(temp.getColumn());
            // Same-column nodes below the anchor move down one with their subtrees; the new chain
            // sits in later columns and is not hit.
            for (int i = 0; i < shManList1.size(); i++) {
                ILog.d(shManList1.get(i).toString() + "\n" + temp.toString());
                if (shManList1.get(i).getRow() > temp.getRow()) {
                    addRowInManAndSubMan(shManList1.get(i));
                }
            }
        }
        refreshShowData();
    }

    /**
     * Matches by parentId.equals, so every node must have a non-null parentId.
     */
    List<SHMan> findSunById(String id) {
        List<SHMan> temp = new ArrayList<>();
        for (int i = 0; i < SHManList.size(); i++) {
            if (SHManList.get(i).getParentId().equals(id)) {
                temp.add(SHManList.get(i));
            }
        }
        return temp;
    }

    /**
     * Returns the first node whose id equals the given id, or null when none does.
     */
    SHMan findFatherByParentId(String id) {

        for (int i = 0; i < SHManList.size(); i++) {
            if (SHManList.get(i).getId().equals(id)) {
                return SHManList.get(i);
            }
        }
        return null;
    }

    /**
     * Moves a node and its whole subtree down one row.
     */
    void addRowInManAndSubMan(SHMan shMan) {
        ILog.d(shMan.toString() + "   \n");
        shMan.setRow(shMan.getRow() + 1);
        List<SHMan> children = findSunById(shMan.getId());
        for (int i = 0; i < children.size(); i++) {
            addRowInManAndSubMan(children.get(i));
        }
    }

    /**
     * Moves a node and its whole subtree up by size rows.
     */
    void deleteRowInManAndSubMan(SHMan shMan, int size) {
        ILog.d(shMan.toString() + "   \n" + size);
        shMan.setRow(shMan.getRow() - size);
        List<SHMan> children = findSunById(shMan.getId());
        for (int i = 0; i < children.size(); i++) {
            deleteRowInManAndSubMan(children.get(i), size);
        }
    }

    /**
     * 把从开始列到最后一列所有的在开始行之后的行都加1
     *
     * @param minColumn 开始的列
     * @param maxColumn 最后的列
     * @param minRow    开始的行
     */
    void addRowInColumnList(int minColumn, int maxColumn, int minRow) {
        ILog.d(minColumn + "---" + maxColumn + "---" + minRow);

        // Same half-open column range as the delete version, but here rows equal to minRow also
        // move.
        if (SHManList == null | minColumn < 1 | maxColumn >= columnSize) {
            return;
        }
        for (int i = 0; i < SHManList.size(); i++) {
            SHMan temp = SHManList.get(i);
            if (temp.getColumn() < maxColumn
                    && temp.getColumn() >= minColumn && temp.getRow() >= minRow) {
                temp.setRow(temp.getRow() + 1);
            }
            ILog.d(temp.toString());
            SHManList.set(i, temp);

        }
    }

    /**
     * Returns the largest row in the subtree, counting the node itself.
     */
    int findMaxRowInManSon(SHMan shMan) {
        int maxRow = shMan.getRow();
        List<SHMan> children = findSunById(shMan.getId());
        for (int j = 0; j < children.size(); j++) {
            int temp = findMaxRowInManSon(children.get(j));
            if (temp > maxRow) {
                maxRow = temp;
            }
        }
        return maxRow;
    }


    /**
     * An empty list gives 0, so a refresh then builds no columns.
     */
    int getMaxColumn(List<SHMan> shManList) {
        int max = 0;
        for (int i = 0; i < shManList.size(); i++) {
            if (shManList.get(i).getColumn() > max) {
                max = shManList.get(i).getColumn();
            }
        }
        return max;
    }

    /**
     * Returns the real nodes of column i in model order, without placeholders.
     */
    List<SHMan> getMansByColumn(int i) {
        List<SHMan> list = new ArrayList<>();
        for (int j = 0; j < SHManList.size(); j++) {
            if (SHManList.get(j).getColumn() == i) {
                list.add(SHManList.get(j));
            }
        }
        return list;
    }

    /**
     * Searches only the model, so placeholders are never found here.
     */
    public SHMan findMan(int row, int column) {
        for(int i=0;i<SHManList.size();i++){
            if(SHManList.get(i).getRow()==row&&SHManList.get(i).getColumn()==column){
                return SHManList.get(i);
            }
        }
        return null;
    }

    /**
     * Searches showData, so it also returns placeholders; a refresh must have run first.
     */
    public SHMan findManWithLocation(int row, int column) {
        for(int i=0;i<showData.size();i++){
            for (int j=0;j<showData.get(i).size();j++){
                if(showData.get(i).get(j).getRow()==row&&showData.get(i).get(j).getColumn()==column){
                    return showData.get(i).get(j);
                }
            }
        }
        return null;
    }

    /**
     * Fills the missing rows between 1 and the column's lowest row; for example, real nodes at
     * rows 1 and 3 add a placeholder for row 2.
     */
    void addFakeMan(List<SHMan> lists, int columnID) {
        int rowMax = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (rowMax < lists.get(i).getRow()) {
                rowMax = lists.get(i).getRow();
            }
        }

        for (int i = 0; i < rowMax; i++) {
            SHMan man = findMan(i + 1, columnID);
            if(man==null){
                lists.add(new SHMan(i+1,columnID));
            }
        }
    }

    /**
     * Hook for a tap on the cell at the 1-based row and column, given its view.
     */
    abstract void select(int row, int column, View view);


    public void setChangeListener(OnSHManListChangeListener onSHManListChangeListener) {
        this.changeListener = onSHManListChangeListener;
    }


    public interface OnSHManListChangeListener {
        void change(int size);
    }

    public class SHAdapter extends RecyclerView.Adapter<SHAdapter.SHViewHoler> {
        class SHViewHoler extends RecyclerView.ViewHolder {
            SubListView subListView;
            LineConnectView shView;

            public SHViewHoler(View itemView) {
                super(itemView);
                subListView = itemView.findViewById(R.id.sublist_item_sh);
                shView = itemView.findViewById(R.id.shv_item_sh);
            }
        }

        @Override
        public SHViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Because it is inflated with a null parent, layout params from the item's XML root
            // are not applied.
            View view = View.inflate(viewGroup.getContext(), R.layout.item_recy_sh, null);
            return new SHViewHoler(view);
        }

        @Override
        public void onBindViewHolder(SHViewHoler holder, int position) {
            // A new SubAdapter is built on every bind, and position p shows column p+1.
            SubAdapter subAdapter = new SubAdapter(showData.get(position), holder.itemView.getContext(), position + 1);
            holder.subListView.setAdapter(subAdapter);
            // The first column has nothing before it to link to; column p+1 draws the links from
            // locations entry p-1.
            if (position == 0) {
                holder.shView.setVisibility(GONE);
            } else {
                holder.shView.setVisibility(VISIBLE);
                holder.shView.setLines(locations.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return showData == null ? 0 : showData.size();
        }
    }

    /**
     * Shows one column; list position p is row p+1, and cells are looked up by row rather than by
     * list order.
     */
    class SubAdapter extends BaseAdapter {
        List<SHMan> shManList;
        Context context;
        int column;

        public SubAdapter(List<SHMan> shManList, Context context, int column) {
            this.shManList = shManList;
            this.context = context;
            this.column = column;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and convertView is not reused.
            View v = LayoutInflater.from(context).inflate(R.layout.item_sh_sublist, parent, false);
            SHMan shMan = findManWithLocation(position + 1, column);
            TextView textView = v.findViewById(R.id.tv_item_sh_sublist_name);
            if (shMan != null) {
                // A placeholder stays INVISIBLE, so it keeps its slot and later rows stay aligned
                // across columns.
                if (TextUtils.isEmpty(shMan.getId())) {
                    textView.setText("空白页面");
                    v.setVisibility(View.INVISIBLE);
                } else {
                    textView.setText(shMan.getApproverName());
                    Drawable drawable = null;
                    // State "Y", state "R" and any other state each map to their own icon.
                    if ("Y".equals( shMan.getState())) {
                         drawable = getContext().getResources().getDrawable(R.mipmap.xzbq);
                    } else if ("R".equals( shMan.getState())) {
                         drawable = getContext().getResources().getDrawable(R.mipmap.wtg);
                    }else {
                         drawable = getContext().getResources().getDrawable(R.mipmap.wxzbq);
                    }
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null,null,drawable,null);
                    v.setVisibility(View.VISIBLE);
                }
            }
            v.setOnClickListener(v1 -> {
                select(position + 1, column, v);
            });
            return v;
        }
    }
}
