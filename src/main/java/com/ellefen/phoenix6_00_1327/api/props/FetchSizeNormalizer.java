package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

/**
 * For fetch and pool sizes: 0 asks for the largest size the property allows, and a value outside
 * [min, max] is brought to the nearer bound.
 */
public class FetchSizeNormalizer implements PropertyNormalizer
{
    public static final FetchSizeNormalizer INSTANCE = new FetchSizeNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        Integer v = store.getInteger(def.getName());
        if (v == null)
        {
            return;
        }
        int min = def.getMin() == null ? 0 : ((Integer) def.getMin()).intValue();
        int max = def.getMax() == null ? Integer.MAX_VALUE : ((Integer) def.getMax()).intValue();
        if (v.intValue() == 0 || v.intValue() > max)
        {
            store.set(def.getName(), max);
        }
        else if (v.intValue() < min)
        {
            store.set(def.getName(), min);
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
