/*
 * Overwrites the property with the value fixed at construction, whatever the store held;
 * validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

public class ConstantNormalizer implements PropertyNormalizer
{

    private final Object _value;


    public ConstantNormalizer(Object v)
    {
        _value = v;
    }


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        store.set(def.getName(), _value);
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store) throws PhoenixException
    {
    }

}
