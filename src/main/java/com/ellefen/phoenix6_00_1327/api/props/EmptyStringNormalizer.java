/*
 * For ENUM and STRING, a blank value (StringUtils.isBlank) is replaced by the definition's
 * default. Other types go to ZeroValueNormalizer, which swaps null or zero numbers for the
 * default.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

public class EmptyStringNormalizer extends ZeroValueNormalizer
{
    public static final EmptyStringNormalizer INSTANCE = new EmptyStringNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        switch (def.getType())
        {
            case ENUM:
            case STRING:
                if (StringUtils.isBlank(store.getString(def.getName())))
                {
                    store.set(def.getName(), def.getDefaultValue());
                }
                break;
            default:
                // DOUBLE, INTEGER and LONG get zero handling; other types pass through unchanged.
                super.normalize(driver, def, store);
        }
    }
}
