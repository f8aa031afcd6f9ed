package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;

/**
 * A password that was not given is stored as an empty secret, so a login sends an empty password
 * rather than failing on a missing value.
 */
public class PasswordNormalizer implements PropertyNormalizer
{
    public static final PasswordNormalizer INSTANCE = new PasswordNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        if (store.getSecret(def.getName()) == null)
        {
            store.set(def.getName(), "");
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
