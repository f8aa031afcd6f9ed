package com.ellefen.phoenix6_00_1327.sql.types;

import java.math.BigDecimal;

/**
 * Range of INTEGER as decimals, for range checks of conversions.
 */
public final class TypeLimits {
    public static final BigDecimal INTEGER_MAX = BigDecimal.valueOf(Integer.MAX_VALUE);
    public static final BigDecimal INTEGER_MIN = BigDecimal.valueOf(Integer.MIN_VALUE);

    private TypeLimits() {
    }
}
