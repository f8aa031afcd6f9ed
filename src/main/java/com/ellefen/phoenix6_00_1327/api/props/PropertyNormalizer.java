package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * Adjusts the property settings.
 */
public interface PropertyNormalizer {

    /**
     * Adjusts the property settings in the given PropertyStore.
     *
     * @param driver the driver the properties belong to
     * @param rule for the property being normalized
     * @param props the property settings
     */
    void normalize(DriverBase driver, PropertyDefinition rule, PropertyStore props);

    /**
     * Throws an exception if one of the properties is invalid.
     *
     * @param driver the driver the properties belong to
     * @param rule for the property being validated
     * @param props the property settings
     *
     * @throws PhoenixException if invalid
     */
    void validate(DriverBase driver, PropertyDefinition rule, PropertyStore props) throws PhoenixException;
}
