package com.ellefen.jdbc.base6_00_000632;

/**
 * Description of one result column, the source of ResultSetMetaData.
 */
public class BaseColumn implements BaseColumnInfo {

    /** java.sql.Types code. */
    public int type;

    /** Value holder type code the implementation chose for the column. */
    public int valueType;

    public String label;
    public String name;
    public String tableName;
    public String catalogName;
    public String schemaName;
    public String typeName;
    public String className;

    public boolean writable;
    public boolean isReadOnly = true;
    public boolean autoIncrement;
    public boolean searchable = true;
    public boolean signed;
    public boolean caseSensitive;
    public boolean currency;

    public int displaySize;
    public int precision;
    public int scale;

    /** 1 no nulls, 4 nullable, other values unknown. */
    public int nullability = 2;

    public BaseColumn(int type) {
        this.type = type;
    }

    @Override
    public int getSqlType() {
        return type;
    }

    @Override
    public int getScale() {
        return scale;
    }
}
