package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.query.ValueSource;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A pushed-down value that knows its engine type, so the adapter converts it to the column type
 * it is compared with.
 */
public interface TypedValueSource extends ValueSource
{
    ColumnDescriptor getDescriptor();

    @Override
    Object readValue(AbstractAdapter adapter) throws DriverException;
}
