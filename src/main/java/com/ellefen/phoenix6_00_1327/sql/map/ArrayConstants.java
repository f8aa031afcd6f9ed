package com.ellefen.phoenix6_00_1327.sql.map;

/**
 * Another name of {@link SqlMapper}: the empty argument list.
 */
public final class ArrayConstants extends SqlMapper {
    public static final Object[] EMPTY_ARGS = SqlMapper.emptyArray;

    private ArrayConstants() {
    }
}
