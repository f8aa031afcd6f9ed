/*
 * Replaces a missing or zero DOUBLE, INTEGER or LONG value with the definition's default; other
 * types are untouched, and validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

public class ZeroValueNormalizer implements PropertyNormalizer
{
    public static final ZeroValueNormalizer INSTANCE = new ZeroValueNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        switch (def.getType())
        {
            case DOUBLE:
            {
                Double v = store.getDouble(def.getName());
                // -0.0 equals 0d, so it is replaced too.
                if (v == null || v.doubleValue() == 0d)
                {
                    store.set(def.getName(), def.getDefaultValue());
                }
                break;
            }
            case INTEGER:
            {
                Integer v = store.getInteger(def.getName());
                // Default 30: an absent value or 0 becomes 30, while 5 stays. A null default
                // stores null.
                if (v == null || v.intValue() == 0)
                {
                    store.set(def.getName(), def.getDefaultValue());
                }
                break;
            }
            case LONG:
            {
                Long v = store.getLong(def.getName());
                if (v == null || v.longValue() == 0l)
                {
                    store.set(def.getName(), def.getDefaultValue());
                }
                break;
            }
            default:
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }

}
