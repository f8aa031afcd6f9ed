/*
 * Contract for turning one DataValue into a target type within a session, given its column and
 * limits on octets and precision.
 */
package com.ellefen.phoenix6_00_1327.convert;

import com.ellefen.phoenix6_00_1327.api.data.DataValue;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.RestSession;

public interface ValueConverter<T>
{
    T convert(
        RestSession session,
        ColumnMapping column,
        DataValue value,
        long maxOctets,
        int maxPrecision);
}
