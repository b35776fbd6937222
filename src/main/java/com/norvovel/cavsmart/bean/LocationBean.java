/*
 * Records, for one pair of neighbouring columns, which left row links to which right row. Entries
 * are kept in the order add is called.
 */
package com.norvovel.cavsmart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines drawn between two neighbouring columns of an approval chain.
 */
public class LocationBean {
    /**
     * Created empty in the constructor, so add never meets null. Duplicates are not filtered, and
     * left and right are not range-checked.
     */
    private List<RowColumn> rowColumns;

    public LocationBean() {
        rowColumns = new ArrayList<>();
    }

    public void add(RowColumn rowColumn) {
        rowColumns.add(rowColumn);
    }

    /**
     * A line from a row of the left column to a row of the right column.
     */
    public static class RowColumn {
        private int left;
        private int right;

        public RowColumn(int left, int right) {
            this.left = left;
            this.right = right;
        }
    }
}
