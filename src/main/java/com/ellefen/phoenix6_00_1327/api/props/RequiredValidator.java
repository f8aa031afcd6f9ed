/*
 * Rejects a property that the store reports empty, throwing the error
 * ErrorFactory.missingRequiredProperty builds for its name; normalize does nothing.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;

public class RequiredValidator implements RequiredMarker, PropertyNormalizer
{

    public static final RequiredValidator INSTANCE = new RequiredValidator();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        if (store.isEmpty(def.getName()))
        {
            throw ErrorFactory.missingRequiredProperty(def.getName());
        }
    }
}
