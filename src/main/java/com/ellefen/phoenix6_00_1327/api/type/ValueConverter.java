package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * <p>
 * Converter that defines how a value is turned into native Java, into its
 * native form, into a query value and into a string.</p>
 *
 */
public interface ValueConverter<T, F ,C> {

    /**
     * Converts the raw value to native Java.
     * @param xmlValue
     *      The value that should be converted.
     * @param columnMetadata
     *      Metadata about the column.
     * @param context
     *      An extra context object that some converters need.
     * @return 
     *      The native Java representation of this type.
     */
    T toJava(Object xmlValue,F columnMetadata, C context) throws PhoenixException;

    /**
     * Converts the Java value into its native form.
     *
     * @param value
     *      The value in native Java.
     * @param columnMetadata
     *      Metadata about the column.
     * @param context
     *      An extra context object that some converters need.
     * @return
     *      The native representation of this value.
     * @exception PhoenixException
     *      If the value cannot be converted.
     */
    Object toNative(T value, F columnMetadata, C context) throws PhoenixException;

    /**
     * Converts the Java value into the form used in a query.
     *
     * @param value
     *      The value in native Java.
     * @param columnMetadata
     *      Metadata about the column.
     * @param context
     *      An extra context object that some converters need.
     * @return
     *      The query representation of this value.
     * @exception PhoenixException
     *      If the value cannot be converted.
     */
    Object toQuery(T value, F columnMetadata, C context) throws PhoenixException;

    /**
     * Converts the Java value into a string.
     *
     * @param value
     *      The value in native Java.
     * @param columnMetadata
     *      Metadata about the column.
     * @param context
     *      An extra context object that some converters need.
     * @return
     *     The string representation of this value.
     * @exception PhoenixException
     *      If the value cannot be converted.
     */
    String toString(T value,F columnMetadata, C context) throws PhoenixException;
}
