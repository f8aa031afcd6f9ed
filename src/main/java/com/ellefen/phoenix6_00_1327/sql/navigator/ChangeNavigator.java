package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.sql.CursorRow;
import com.ellefen.phoenix6_00_1327.sql.SessionInterface;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * The rows a data change statement deletes or updates: each row once, an updated row with its new
 * data and the columns that change. After finishData the changes are read with next().
 */
public class ChangeNavigator {
    private final ArrayList<CursorRow> rows = new ArrayList<CursorRow>();
    private final ArrayList<Object[]> newData = new ArrayList<Object[]>();
    private final ArrayList<int[]> changedColumns = new ArrayList<int[]>();
    private final IdentityHashMap<CursorRow, Integer> positions = new IdentityHashMap<CursorRow, Integer>();
    private int currentPos = -1;

    public ChangeNavigator() {
    }

    /**
     * Adds a row to delete; a row already added is not added again.
     */
    public void addDeletedRow(CursorRow row) {
        if (positions.containsKey(row)) {
            return;
        }
        positions.put(row, rows.size());
        rows.add(row);
        newData.add(null);
        changedColumns.add(null);
    }

    /**
     * Adds a row to update with its new data; the values are converted to the column types. A
     * row updated twice keeps the later values of the columns both updates set.
     */
    public Object[] addUpdatedRow(SessionInterface session, CursorRow row, Object[] data, ColumnDescriptor[] types,
            int[] columnMap) {
        for (int i = 0; i < columnMap.length; i++) {
            int c = columnMap[i];
            if (types != null && c < types.length && types[c] != null && data[c] != null) {
                data[c] = types[c].convertValue(session, data[c], null);
            }
        }
        Integer pos = positions.get(row);
        if (pos == null) {
            positions.put(row, rows.size());
            rows.add(row);
            newData.add(data);
            changedColumns.add(columnMap);
            return data;
        }
        Object[] prior = newData.get(pos);
        if (prior == null) {
            // the row is also deleted: deletion wins
            return null;
        }
        for (int c : columnMap) {
            prior[c] = data[c];
        }
        changedColumns.set(pos, union(changedColumns.get(pos), columnMap));
        return prior;
    }

    private static int[] union(int[] a, int[] b) {
        java.util.TreeSet<Integer> s = new java.util.TreeSet<Integer>();
        for (int x : a) {
            s.add(x);
        }
        for (int x : b) {
            s.add(x);
        }
        int[] r = new int[s.size()];
        int i = 0;
        for (int x : s) {
            r[i++] = x;
        }
        return r;
    }

    /**
     * Ends collecting; reading starts before the first change.
     */
    public void finishData() {
        currentPos = -1;
    }

    public boolean next() {
        if (currentPos < rows.size()) {
            currentPos++;
        }
        return currentPos < rows.size();
    }

    public void reset() {
        currentPos = -1;
    }

    public int getSize() {
        return rows.size();
    }

    public CursorRow getCurrentRow() {
        return rows.get(currentPos);
    }

    /** The new data of the current row, or null when it is deleted. */
    public Object[] getCurrentChangedData() {
        return newData.get(currentPos);
    }

    /** The columns the current row's update sets, or null when it is deleted. */
    public int[] getCurrentChangedColumns() {
        return changedColumns.get(currentPos);
    }
}
