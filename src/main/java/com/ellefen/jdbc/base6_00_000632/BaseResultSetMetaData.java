/*
 * Exposes a result's column descriptions through the JDBC ResultSetMetaData interface by reading
 * fields of the BaseColumn objects held in a BaseColumns. Every per-column method goes through
 * column(), which checks the one-based index before any field is read and throws a SQLException
 * built by the shared BaseExceptions when it is out of range. String getters pass through text(),
 * so callers get an empty string instead of null, and the label and the name fall back to each
 * other. The Java class name comes from the column's own className when it is set, and otherwise
 * from a fixed mapping of java.sql.Types codes.
 */
package com.ellefen.jdbc.base6_00_000632;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The column descriptions of a result as ResultSetMetaData.
 */
public class BaseResultSetMetaData implements ResultSetMetaData {

    /**
     * Source of the column count and of the column objects; every method that takes an index reads
     * it through column().
     */
    private final BaseColumns columns;
    /**
     * Builds the SQLExceptions raised for a bad column index and for a failed unwrap.
     */
    private final BaseExceptions exceptions;

    BaseResultSetMetaData(BaseColumns columns, BaseExceptions exceptions) {
        this.columns = columns;
        this.exceptions = exceptions;
    }

    /**
     * The index is one-based, as JDBC requires: with a count of 3, indexes 1 to 3 pass, while 0 or
     * 4 throw error 6005 with SQLState 07009 and the index as its text.
     */
    private BaseColumn column(int column) throws SQLException {
        if (column < 1 || column > columns.getCount(1)) {
            throw exceptions.createException(6005, new String[] { Integer.toString(column) }, "07009");
        }
        return columns.getColumn(column);
    }

    /**
     * Maps null to "" so that the string getters never return null.
     */
    private static String text(String s) {
        return (s == null) ? "" : s;
    }

    @Override
    public int getColumnCount() {
        return columns.getCount(1);
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        return column(column).autoIncrement;
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        return column(column).caseSensitive;
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        return column(column).searchable;
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        return column(column).currency;
    }

    @Override
    public int isNullable(int column) throws SQLException {
        // Only codes 4 and 1 have a definite meaning here; any other code, including 0, reports
        // columnNullableUnknown.
        switch (column(column).nullability) {
            case 4:
                return columnNullable;
            case 1:
                return columnNoNulls;
            default:
                return columnNullableUnknown;
        }
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        return column(column).signed;
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        return column(column).displaySize;
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        BaseColumn c = column(column);
        // The label is preferred; with no label the name is used, and with neither the result is
        // "".
        return (c.label != null) ? c.label : text(c.name);
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        BaseColumn c = column(column);
        // Mirror of getColumnLabel: the name wins, the label is the fallback, and "" comes back
        // when both are null.
        return (c.name != null) ? c.name : text(c.label);
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        return text(column(column).schemaName);
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        return column(column).precision;
    }

    @Override
    public int getScale(int column) throws SQLException {
        return column(column).scale;
    }

    @Override
    public String getTableName(int column) throws SQLException {
        return text(column(column).tableName);
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        return text(column(column).catalogName);
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        return column(column).type;
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        return text(column(column).typeName);
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        return column(column).isReadOnly;
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        return column(column).writable;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        // Always false, whatever the column index; the index is not even checked here.
        return false;
    }

    /**
     * The class getObject returns for the column's SQL type.
     */
    @Override
    public String getColumnClassName(int column) throws SQLException {
        // A class name set on the column overrides the type-based mapping in classNameOf.
        BaseColumn c = column(column);
        if (c.className != null) {
            return c.className;
        }
        return classNameOf(c.type);
    }

    /**
     * Maps a java.sql.Types code to the class name of the value type. For example, Types.SMALLINT
     * gives java.lang.Integer, and Types.REAL gives java.lang.Float while Types.FLOAT gives
     * java.lang.Double. Binary types give "[B", the name of byte[]. Codes not listed, such as
     * Types.CLOB, give java.lang.Object.
     */
    static String classNameOf(int type) {
        switch (type) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
                return String.class.getName();
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class.getName();
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                return Integer.class.getName();
            case Types.BIGINT:
                return Long.class.getName();
            case Types.REAL:
                return Float.class.getName();
            case Types.FLOAT:
            case Types.DOUBLE:
                return Double.class.getName();
            case Types.NUMERIC:
            case Types.DECIMAL:
                return BigDecimal.class.getName();
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                return byte[].class.getName();
            case Types.DATE:
                return java.sql.Date.class.getName();
            case Types.TIME:
            case Types.TIME_WITH_TIMEZONE:
                return java.sql.Time.class.getName();
            case Types.TIMESTAMP:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return java.sql.Timestamp.class.getName();
            default:
                return Object.class.getName();
        }
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; any interface it does not implement raises
        // error 6018 with SQLState HY000.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw exceptions.createException(6018, new String[] { iface.getName() }, "HY000");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
