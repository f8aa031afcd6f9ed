package com.ellefen.phoenix6_00_1327.sql.result;

import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * {@link ResultMetaData} as the engine makes it.
 */
public class ResultMetadata extends ResultMetaData {
    public static final ResultMetadata emptyResultMetaData = new ResultMetadata(0, 0);

    ResultMetadata(int columnCount, int extendedColumnCount) {
        super(columnCount, extendedColumnCount);
    }

    /**
     * Metadata of a result with columnCount columns, to be filled in by the caller.
     */
    public static ResultMetadata newResultMetaData(int columnCount) {
        return new ResultMetadata(columnCount, columnCount);
    }

    /**
     * Same as {@link #newResultMetaData(int)}.
     */
    public static ResultMetadata create(int columnCount) {
        return newResultMetaData(columnCount);
    }

    /**
     * Metadata of a query result: types holds all slots of a row, the first columnCount are the
     * visible columns and the first extendedCount are sent with each row; baseColumnIndexes maps
     * visible columns to base table columns (may be null).
     */
    public static ResultMetadata newResultMetadata(ColumnDescriptor[] types, int[] baseColumnIndexes, int columnCount,
            int extendedCount) {
        ResultMetadata md = new ResultMetadata(columnCount, extendedCount);
        System.arraycopy(types, 0, md.columnTypes, 0, Math.min(types.length, md.columnTypes.length));
        if (baseColumnIndexes != null) {
            System.arraycopy(baseColumnIndexes, 0, md.colIndexes, 0, Math.min(baseColumnIndexes.length, columnCount));
        }
        return md;
    }

    /**
     * Metadata of the parameters of a statement: their types, all of mode IN and of unknown
     * nullability.
     */
    public static ResultMetadata newParameterMetaData(ColumnDescriptor[] types) {
        ResultMetadata md = new ResultMetadata(types.length, types.length);
        System.arraycopy(types, 0, md.columnTypes, 0, types.length);
        md.paramModes = new byte[types.length];
        md.paramNullable = new byte[types.length];
        java.util.Arrays.fill(md.paramModes, (byte) 1);
        java.util.Arrays.fill(md.paramNullable, (byte) 2);
        return md;
    }
}
