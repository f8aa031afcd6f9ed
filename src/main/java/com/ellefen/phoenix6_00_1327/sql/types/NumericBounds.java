package com.ellefen.phoenix6_00_1327.sql.types;

import java.math.BigDecimal;

/**
 * Range of BIGINT as decimals, for range checks of conversions.
 */
public final class NumericBounds {
    public static final BigDecimal BIGINT_MAX = BigDecimal.valueOf(Long.MAX_VALUE);
    public static final BigDecimal BIGINT_MIN = BigDecimal.valueOf(Long.MIN_VALUE);

    private NumericBounds() {
    }
}
