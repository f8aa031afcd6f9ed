/*
 * Normalizes the database-name property in a PropertyStore: a missing value is left alone, a blank
 * one is deleted, and one with surrounding whitespace is replaced by its trimmed form.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

/**
 * The database name is trimmed; a blank name is removed, so that it counts as not given.
 */
public class DatabaseNameNormalizer implements PropertyNormalizer
{
    public static final DatabaseNameNormalizer INSTANCE = new DatabaseNameNormalizer();


    @Override
    public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
        String v = store.getString(def.getName());
        if (v == null)
        {
            return;
        }
        // Checked before trimming, so a blank value is removed rather than kept as an empty
        // string.
        if (StringUtils.isBlank(v))
        {
            store.delete(def.getName().toUpperCase());
        }
        else if (!v.equals(v.trim()))
        {
            // Written back only when trimming changes the text, for example " db " becomes "db";
            // an already trimmed value leaves the store untouched.
            store.set(def.getName(), v.trim());
        }
    }


    @Override
    public void validate(DriverBase driver, PropertyDefinition def, PropertyStore store)
    {
    }
}
