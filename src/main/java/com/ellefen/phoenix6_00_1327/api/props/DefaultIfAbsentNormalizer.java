/*
 * Sets the definition's default only when isAbsent reports the property missing, so a supplied
 * value survives; validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

public class DefaultIfAbsentNormalizer implements PropertyNormalizer
{
    public static final DefaultIfAbsentNormalizer INSTANCE = new DefaultIfAbsentNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        if (store.isAbsent(def.getName()))
        {
            store.set(def.getName(), def.getDefaultValue());
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store) throws PhoenixException
    {
    }
}
