/*
 * Integer codes that tag each value holder with the kind of value it holds: BaseStreamData always
 * uses STREAM, while BaseObjectData takes its code from the caller, as BulkDataReader does with
 * OBJECT.
 */
package com.ellefen.jdbc.base6_00_000632;

/**
 * Type codes of the value holders ({@link BaseData#getType()}).
 */
public class BaseTypes {
    public static final int BOOLEAN = 1;
    public static final int INTEGER = 4;
    public static final int LONG = 5;
    public static final int FLOAT = 6;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 8;
    public static final int BYTES = 9;
    public static final int STRING = 10;
    public static final int DATE = 11;
    public static final int TIME = 12;
    public static final int TIMESTAMP = 13;
    public static final int OBJECT = 14;
    public static final int STREAM = 18;
}
