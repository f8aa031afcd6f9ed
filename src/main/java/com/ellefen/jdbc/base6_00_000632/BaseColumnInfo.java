package com.ellefen.jdbc.base6_00_000632;

/**
 * What a value holder factory needs to know about a column.
 */
public interface BaseColumnInfo {
    int getSqlType();

    int getScale();
}
