/*
 * Signals a failed type conversion as a PhoenixException with SQL state HY000. The constructors
 * take every field, name the source and target SQL types, or wrap a cause.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

public class ConversionException
        extends PhoenixException {
    private static final long serialVersionUID = -1633169783269872957L;

    public ConversionException(Throwable cause, String reason, String sqlState, int vendorCode) {
        super(cause, reason, sqlState, vendorCode);
    }

    public ConversionException(SqlType fromType, SqlType toType) {
        super(null, "No conversion from " + fromType + " to " + toType, "HY000", 9925);
    }

    /**
     * The cause must be non-null, because its message becomes the reason.
     */
    public ConversionException(Throwable cause) {
        super(cause, cause.getMessage(), "HY000", 201);
    }
}
