package com.ellefen.jdbc.base6_00_000632;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a result, in order.
 */
public class BaseColumns {

    private final List<BaseColumn> columns = new ArrayList<BaseColumn>();

    public void add(BaseColumn column) {
        columns.add(column);
    }

    /**
     * @param kind 1 counts the columns a caller sees (all of them here)
     */
    public int getCount(int kind) {
        return columns.size();
    }

    public int getCount() {
        return columns.size();
    }

    /**
     * @param index 1-based
     */
    public BaseColumn getColumn(int index) {
        return columns.get(index - 1);
    }

    /**
     * 1-based index of the column with this label (else name), ignoring case; 0 when absent.
     */
    public int findColumn(String label) {
        for (int i = 0; i < columns.size(); i++) {
            BaseColumn c = columns.get(i);
            if (label.equalsIgnoreCase(c.label) || (c.label == null && label.equalsIgnoreCase(c.name))) {
                return i + 1;
            }
        }
        for (int i = 0; i < columns.size(); i++) {
            if (label.equalsIgnoreCase(columns.get(i).name)) {
                return i + 1;
            }
        }
        return 0;
    }
}
