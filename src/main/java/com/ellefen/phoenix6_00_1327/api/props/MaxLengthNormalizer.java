package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

/**
 * For length limits: a value below the property's minimum is raised to the minimum, so a limit
 * can be made larger but never smaller than what the server side needs.
 */
public class MaxLengthNormalizer implements PropertyNormalizer
{
    public static final MaxLengthNormalizer INSTANCE = new MaxLengthNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        Integer v = store.getInteger(def.getName());
        int min = def.getMin() == null ? 0 : ((Integer) def.getMin()).intValue();
        if (v != null && v.intValue() < min)
        {
            store.set(def.getName(), min);
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
