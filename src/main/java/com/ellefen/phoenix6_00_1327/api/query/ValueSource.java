package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Interface used to retrieve values provided by some expression.
 * 
 */
public interface ValueSource {

    /**
     * An interface field is implicitly public, static and final. CollectedValues declares its own
     * footprint, which hides this one.
     */
    static String footprint = "$Revision$";

    /**
     * Returns the value as the given type
     */
    public Object readValueAs(AbstractAdapter adapter, ColumnTypeInfo type);

    /**
     * Returns the value
     */
    public Object readValue(AbstractAdapter adapter) throws DriverException;

    /**
     * Returns the type of this column
     */
    public ColumnTypeInfo getType();

    /**
     * Returns the values as the given type.
     */
    public Object[] readValuesAs(AbstractAdapter adapter, ColumnTypeInfo type);

    /**
     * Returns the values as an Object array.
     */
    public Object[] readValues(AbstractAdapter adapter) throws DriverException;

    /**
     * Returns whether the value at the given index is valid.
     */
    public boolean isIndexValid(int index);

}
