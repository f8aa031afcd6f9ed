package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractMetaTable;
import com.ellefen.phoenix6_00_1327.api.parser.Parser;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.NameFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.RowMap;

/**
 * Base class for a set of named columns.
 */
public abstract class AbstractColumnSet extends AbstractMetaTable {
    static String footprint = "$Revision$";

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    private NameFactory.SchemaObject sqlContext;

    private final RowMap columns = new RowMap();

    //-----------------------------------------------------------------------
    // Normal accessors.

    public void setSqlContext(NameFactory.SchemaObject context) {
        sqlContext = context;
    }

    public NameFactory.SchemaObject getSqlContext() {
        return sqlContext;
    }

    /**
     * Return the number of columns in the rowset.
     *
     * @return number of columns in the rowset.
     */
    public int getColumnCount() {
        return this.columns.size();
    }

    /**
     * Get the metadata for a column.
     *
     * @param index column index of metadata.
     *
     * @return metadata associated with requested column.
     */
    public SchemaElement getColumn(int index) {
        return (SchemaElement) this.columns.get(index);
    }

    /**
     * Get the metadata for a named column.
     *
     * @param columnName column name of metadata.
     *
     * @return metadata associated with requested column.
     */
    public SchemaElement getColumnByName(String columnName) {
        return (SchemaElement) this.columns.get(columnName);
    }

    /**
     * Add a column to the set.
     *
     * @param col column to add.
     */
    public void addColumn(SchemaElement col) {
        // Columns are keyed by col.getName(), the name that getColumnByName, getColumnIndex and
        // findColumn look up.
        this.columns.put(col.getName(), col);
    }

    /**
     * Get an index for the given column name.
     *
     * @param columnName column name to look for.
     *
     * @return the index of the column.
     */
    @Override
    public int getColumnIndex(String columnName) throws DriverException {
        // A missing name is an error here, whereas findColumn can return null.
        int i = this.columns.getIndex(columnName);
        if (i == -1) {
            throw ErrorFactory.createErrorWithArgs(421, columnName);
        }
        return i;
    }

    /**
     * An exact name lookup is tried first. With ignoreCase set and no exact match, columns are
     * scanned in index order and the first name equal ignoring case is returned, or null when none
     * matches.
     */
    public SchemaElement findColumn(String columnName, boolean ignoreCase) {
        int i = this.columns.getIndex(columnName);
        if (i == -1 && ignoreCase) {
            for (i = 0; i < columns.size(); ++i) {
                SchemaElement col = (SchemaElement) this.columns.get(i);
                if (columnName.equalsIgnoreCase(col.getName())) {
                    return col;
                }
            }
            return null;
        }
        return (SchemaElement) this.columns.get(i);
    }

    /**
     * Parse meta information from the provided token stream using the provided parser state.
     *
     * @param session active REST session for the parser.
     *
     * @param parser parser configured with the desired parsing state.
     *
     * @exception DriverException always, since this is not supported here.
     */
    public void parseNative(RestSession session, Parser parser) throws DriverException {
        // Always throws error 9073, so a column set that reads native metadata has to override
        // this.
        throw ErrorFactory.createErrorByCode2(9073);
    }

}
