package com.ellefen.phoenix6_00_1327.sql.error;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

/**
 * Short form of {@link SqlErrorFactory#createErrorByCode(int)} for code that throws engine errors
 * by number.
 */
public final class Errors {
    private Errors() {
    }

    public static PhoenixException create(int code) {
        return SqlErrorFactory.createErrorByCode(code);
    }
}
