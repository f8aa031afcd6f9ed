package com.ellefen.phoenix6_00_1327.sql.map;

/**
 * Another name of {@link SqlMapper}.
 */
public final class ValueCache extends SqlMapper {
    private ValueCache() {
    }
}
