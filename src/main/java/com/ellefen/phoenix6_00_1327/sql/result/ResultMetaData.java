package com.ellefen.phoenix6_00_1327.sql.result;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.ColumnDescriptorInfo;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * Description of the columns of a result or of the parameters of a statement: per column its
 * type, label, name and column description; for parameters also the modes and nullability.
 * Columns from getColumnCount() to getExtendedColumnCount() are hidden columns (row id, row
 * version, group and order slots). {@link ResultMetadata} is this class as the engine makes it.
 */
public class ResultMetaData {
    /** Column types, extended column count entries. */
    public ColumnDescriptor[] columnTypes;
    /** Column descriptions (names, table, nullability), visible column count entries. */
    public ColumnDescriptorInfo[] columns;
    public String[] columnLabels;
    public String[] columnNames;
    /** For each visible column the slot of the row it is read from. */
    public int[] colIndexes;
    /** Parameter modes (1 in, 2 in/out, 4 out) of parameter metadata. */
    public byte[] paramModes;
    /** Parameter nullability (0 no nulls, 1 nullable, 2 unknown) of parameter metadata. */
    public byte[] paramNullable;

    int columnCount;
    int extendedColumnCount;

    ResultMetaData(int columnCount, int extendedColumnCount) {
        init(columnCount, extendedColumnCount);
    }

    final void init(int columnCount, int extendedColumnCount) {
        this.columnCount = columnCount;
        this.extendedColumnCount = Math.max(columnCount, extendedColumnCount);
        columnTypes = new ColumnDescriptor[this.extendedColumnCount];
        columns = new ColumnDescriptorInfo[columnCount];
        columnLabels = new String[columnCount];
        columnNames = new String[columnCount];
        colIndexes = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            colIndexes[i] = i;
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getExtendedColumnCount() {
        return extendedColumnCount;
    }

    /**
     * The types of the visible columns (of the parameters, for parameter metadata).
     */
    public ColumnDescriptor[] getParameterTypes() {
        if (columnTypes.length == columnCount) {
            return columnTypes;
        }
        ColumnDescriptor[] types = new ColumnDescriptor[columnCount];
        System.arraycopy(columnTypes, 0, types, 0, columnCount);
        return types;
    }

    /**
     * Completes the metadata after its columns were set: missing types, labels and names are
     * taken from the column descriptions.
     */
    public void prepareData() {
        for (int i = 0; i < columnCount; i++) {
            ColumnDescriptorInfo c = columns[i];
            if (c == null) {
                continue;
            }
            if (columnTypes[i] == null) {
                columnTypes[i] = c.getDataType();
            }
            if (columnNames[i] == null) {
                columnNames[i] = c.getNameString();
            }
            if (columnLabels[i] == null) {
                columnLabels[i] = c.getNameString();
            }
        }
    }

    /**
     * Makes this metadata a copy of other (the arrays are shared); null makes it empty.
     */
    public void set(ResultMetaData other) {
        if (other == null) {
            init(0, 0);
            paramModes = null;
            paramNullable = null;
            return;
        }
        columnCount = other.columnCount;
        extendedColumnCount = other.extendedColumnCount;
        columnTypes = other.columnTypes;
        columns = other.columns;
        columnLabels = other.columnLabels;
        columnNames = other.columnNames;
        colIndexes = other.colIndexes;
        paramModes = other.paramModes;
        paramNullable = other.paramNullable;
    }

    public void describeTo(CloudLogger logger) {
        logger.withObject("columns", Integer.valueOf(columnCount));
        for (int i = 0; i < columnCount; i++) {
            String label = columnLabels[i] != null ? columnLabels[i] : columnNames[i];
            logger.withPair(label == null ? Integer.toString(i + 1) : label,
                    columnTypes[i] == null ? "?" : columnTypes[i].toString());
        }
    }
}
