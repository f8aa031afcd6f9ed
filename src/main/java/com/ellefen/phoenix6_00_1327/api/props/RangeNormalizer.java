/*
 * Clamps DOUBLE, INTEGER and LONG values into the definition's [min, max]. A missing min means 0
 * and a missing max the type's MAX_VALUE; a null value becomes min. Other types are untouched, and
 * validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

public class RangeNormalizer implements PropertyNormalizer
{
    public static final RangeNormalizer INSTANCE = new RangeNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        switch (def.getType())
        {
            case DOUBLE:
                clampDouble(def, store);
                break;
            case INTEGER:
                clampInteger(def, store);
                break;
            case LONG:
                clampLong(def, store);
                break;
            default:
        }
    }


    /**
     * With no bounds, a negative double rises to 0. NaN compares false both ways and is left
     * unchanged.
     */
    private static final void clampDouble(PropertyDefinition def, PropertyStore store)
    {
        double min = def.getMin() == null ? 0d : ((Double) def.getMin()).doubleValue();
        double max = def.getMax() == null ? Double.MAX_VALUE : ((Double) def.getMax()).doubleValue();
        Double v = store.getDouble(def.getName());
        if (v == null || v < min)
        {
            store.set(def.getName(), min);
        }
        else if (v > max)
        {
            store.set(def.getName(), max);
        }
    }


    /**
     * min null, max 100: -5 becomes 0, 250 becomes 100, 42 stays, and an absent value becomes 0.
     */
    private static final void clampInteger(PropertyDefinition def, PropertyStore store)
    {
        int min = def.getMin() == null ? 0 : ((Integer) def.getMin()).intValue();
        int max = def.getMax() == null ? Integer.MAX_VALUE : ((Integer) def.getMax()).intValue();
        Integer v = store.getInteger(def.getName());
        if (v == null || v.intValue() < min)
        {
            store.set(def.getName(), min);
        }
        else if (v.intValue() > max)
        {
            store.set(def.getName(), max);
        }
    }


    private static final void clampLong(PropertyDefinition def, PropertyStore store)
    {
        long min = def.getMin() == null ? 0l : ((Long) def.getMin()).longValue();
        long max = def.getMax() == null ? Long.MAX_VALUE : ((Long) def.getMax()).longValue();
        Long v = store.getLong(def.getName());
        if (v == null || v < min)
        {
            // The primitive autoboxes to Long, matching the property type.
            store.set(def.getName(), min);
        }
        else if (v > max)
        {
            store.set(def.getName(), max);
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
