package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Facts about SQL type numbers for the type information of the JDBC metadata.
 */
public final class SqlTypeInfo {
    private SqlTypeInfo() {
    }

    /**
     * True when values of the type (an engine or java.sql.Types number) can be compared in a WHERE
     * clause: all types except large objects, long strings and structured or other types.
     */
    public static boolean isSearchable(int sqlType) {
        switch (sqlType) {
            case Type.SQL_BLOB:
            case Type.SQL_CLOB:
            case java.sql.Types.BLOB:
            case java.sql.Types.CLOB:
            case java.sql.Types.NCLOB:
            case Type.LONGVARCHAR:
            case Type.LONGVARBINARY:
            case -16:
            case Type.SQL_ARRAY:
            case java.sql.Types.ARRAY:
            case Type.SQL_ROW:
            case Type.SQL_UDT:
            case java.sql.Types.STRUCT:
            case java.sql.Types.JAVA_OBJECT:
            case java.sql.Types.OTHER:
            case Type.SQL_ALL_TYPES:
                return false;
            default:
                return true;
        }
    }
}
