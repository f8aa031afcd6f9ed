/*
 * Supplies the shared false and true flag values from TypeConstants, plus one default instance
 * that is created at class load and set to disabled. The static block also records the three
 * values in a map under keys 0, 1 and 2.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.types.TypeConstants;

import java.util.HashMap;
import java.util.Map;

public class FlagValues {
    private static final FlagValue defaultValue;
    /**
     * Matches the key under which the static block stores defaultValue.
     */
    private static final int defaultKey = 2;
    private static final Map<Integer, FlagValue> valueMap;

    public static FlagValue getFalseValue() {
        return TypeConstants.FALSE_VALUE;
    }

    public static FlagValue getTrueValue() {
        return TypeConstants.TRUE_VALUE;
    }

    public static FlagValue getDefaultValue() {
        return defaultValue;
    }

    public static TypeConstants createFlagValue() {
        return TypeConstants.createInstance();
    }

    static {
        defaultValue = FlagValues.createFlagValue();
        // The default instance is mutable and shared by every caller of getDefaultValue, so this
        // sets its starting state.
        FlagValues.defaultValue.setEnabled(false);
        valueMap = new HashMap<Integer, FlagValue>();
        valueMap.put(0, TypeConstants.FALSE_VALUE);
        valueMap.put(1, TypeConstants.TRUE_VALUE);
        valueMap.put(2, defaultValue);
    }
}
