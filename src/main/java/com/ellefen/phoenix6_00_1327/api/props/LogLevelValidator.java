/*
 * Checks a log-level property. normalize leaves the value alone. validate accepts an empty value
 * and otherwise requires text java.util.logging.Level.parse accepts, a level name or an integer.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.util.logging.Level;

public class LogLevelValidator implements PropertyNormalizer
{
    public static final LogLevelValidator INSTANCE = new LogLevelValidator();

    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }

    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        String v = store.getString(def.getName());
        if (!StringUtils.isEmpty(v))
        {
            try
            {
                Level.parse(v);
            }
            catch (IllegalArgumentException ex)
            {
                // The parse failure is kept as cause of the thrown error.
                throw ErrorFactory.createErrorWithContext(null, ex, 9912);
            }
        }
    }
}
