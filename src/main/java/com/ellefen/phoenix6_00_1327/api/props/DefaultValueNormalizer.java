/*
 * Always replaces the stored value with the definition's default, discarding any supplied value;
 * validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

public class DefaultValueNormalizer implements PropertyNormalizer
{
    public static final DefaultValueNormalizer INSTANCE = new DefaultValueNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        store.set(def.getName(), def.getDefaultValue());
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
