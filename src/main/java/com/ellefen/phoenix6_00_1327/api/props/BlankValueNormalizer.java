/*
 * Fills absent properties with a blank value chosen by type: false for BOOLEAN, a zero of the
 * matching boxed type for DOUBLE, INTEGER and LONG, an empty char array for SECRET and "" for
 * STRING. Present values and other types are left alone, and validation does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.util6_00_000341.ArrayConstants;

public class BlankValueNormalizer implements PropertyNormalizer
{
    public static final BlankValueNormalizer INSTANCE = new BlankValueNormalizer();

    /**
     * Boxed zeros are created once, so every store receives the same instance.
     */
    static final Double ZERO_DOUBLE = Double.valueOf(
        0.0);
    static final Integer ZERO_INTEGER = Integer.valueOf(
        0);
    static final Long ZERO_LONG = Long.valueOf(
        0L);
    /**
     * SECRET values are char arrays, matching how PropertyDefinition stores SECRET defaults.
     */
    static final char[] EMPTY_SECRET = ArrayConstants.EMPTY_CHARS;
    static final String EMPTY_STRING = "";


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        switch (def.getType())
        {
            case BOOLEAN:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), Boolean.FALSE);
                }
                break;
            case DOUBLE:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), ZERO_DOUBLE);
                }
                break;
            case INTEGER:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), ZERO_INTEGER);
                }
                break;
            case LONG:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), ZERO_LONG);
                }
                break;
            case SECRET:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), EMPTY_SECRET);
                }
                break;
            case STRING:
                if (store.isAbsent(def.getName()))
                {
                    store.set(def.getName(), EMPTY_STRING);
                }
                break;
            // ENUM and any other types are not filled.
            default:
        }
    }


    /**
     * No checks; every value passes.
     */
    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
