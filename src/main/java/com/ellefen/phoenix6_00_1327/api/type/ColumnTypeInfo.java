/*
 * Declares only accessors: numeric sizes and a type code, plus boolean capability flags, for
 * describing one column to callers. Nothing here changes a value, so any mutability lies with the
 * implementing class.
 */
package com.ellefen.phoenix6_00_1327.api.type;

/**
 * Describes one column's type, size and capability flags as reported to callers.
 */
public interface ColumnTypeInfo {
    public int getPrecision();

    public int getScale();

    public int getDisplaySize();

    public int getRadix();

    public int getType();

    public boolean isArrayType();

    public boolean isNullable();

    public boolean isSigned();

    public boolean isCaseSensitive();

    public boolean isSearchable();

    public boolean isReadOnly();

    public boolean isWritable();

    public boolean isDefinitelyWritable();

    public boolean isAutoIncrement();

    public boolean isMoney();

    public boolean isUnsigned();

    public boolean isFixedPrecision();

    public boolean isTemporal();

    public boolean isBinary();

    public boolean isNumeric();
}
