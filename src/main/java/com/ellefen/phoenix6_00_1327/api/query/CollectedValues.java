package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.Preconditions;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Collection of distinct values of a single column type.
 * 
 */
public class CollectedValues implements ValueSource {
    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Fixed at construction and publicly readable.
     */
    public final int index;

    private final ColumnDescriptor valueType;

    /**
     * A HashSet, so duplicates collapse by equals and hashCode, at most one null is kept, and
     * readValues returns entries in no guaranteed order.
     */
    private final HashSet<Object> values;
    

    public CollectedValues(int valueIndex, ColumnTypeInfo valueType) {
        this.values = new HashSet<Object>();
        this.index = valueIndex;
        // The cast fails with ClassCastException for any ColumnTypeInfo that is not a
        // ColumnDescriptor.
        this.valueType = (ColumnDescriptor)valueType;
    }

    /**
     * Returns the values as the given type. Not supported here.
     */
    @Override
    public Object readValueAs(AbstractAdapter adapter, ColumnTypeInfo type) throws DriverException {
        Preconditions.check(false);
        // If the check returns, the whole set comes back as an array rather than a single value.
        return readValuesAs(adapter,type);
    }

    /**
     * Returns the values. Not supported here.
     */
    @Override
    public Object readValue(AbstractAdapter adapter) throws DriverException {
        Preconditions.check(false);
        return readValues(adapter);
    }

    /**
     * Returns the values as the given type. Non-null values that fail to
     * convert are left out, except for error code -3401 where the original
     * value is kept.
     */
    @Override
    public Object[] readValuesAs(AbstractAdapter adapter, ColumnTypeInfo type) throws DriverException {
        // Compares by reference, so an equal but distinct type object still goes through
        // conversion.
        if (type != this.valueType) {
            final ArrayList<Object> result = new ArrayList<Object>();
            Iterator<?> iter = this.values.iterator();

            while (iter.hasNext()) {
                Object entry = iter.next();

                // Null entries are dropped on this path but kept by readValues.
                if (entry != null) {
                    try {
                        // Conversion uses the requested type only; this collection's own type is
                        // not consulted.
                        entry = ((ColumnDescriptor)type).convertValue(adapter.getSqlEngine(), entry, (ColumnDescriptor)type);
                        result.add(entry);
                    } catch (DriverException driverEx) {
                        // This error code keeps the unconverted value. Any other failure drops the
                        // entry silently, so the result can be shorter than size().
                        if (driverEx.getErrorCode() == -3401) {
                            result.add(entry);
                        }
                    } catch (Exception e) {
                        // ignore invalid conversions
                    }
                }
            }

            return result.toArray(new Object[result.size()]);
        } else {
            return this.readValues(adapter);
        }
    }

    /**
     * Returns the collected values as an Object array.
     */
    @Override
    public Object[] readValues(AbstractAdapter adapter) throws DriverException {

        // Sized to the set, so toArray fills this array instead of allocating another.
        Object[] result = new Object[this.values.size()];
        this.values.toArray(result);

        return result;
    }

    /**
     * Returns whether the value at the given index is valid.
     */
    @Override
    public boolean isIndexValid(int position) {
        // Always false, whatever the position.
        return false;
    }

    /**
     * The type of values contained in this collection
     */
    public ColumnDescriptor getValueType() {
        return this.valueType;
    }

    /**
     * Adds a value to this instance
     * 
     * @param value
     *            the value to add
     */
    public void addValue(Object value) {
        this.values.add(value);
    }

    /**
     * Clears this instance
     */
    public void clear() {
        this.values.clear();
    }

    /**
     * @return the size of this collection
     */
    public int size() {
        return this.values.size();
    }

    /**
     * Returns the type of this column
     */
    @Override
    public ColumnTypeInfo getType() {
        return getValueType();
    }
}
