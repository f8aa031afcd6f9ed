package com.ellefen.phoenix6_00_1327.api.type;

/**
 * Marks the enumeration of the SQL types a driver value can take ({@link SqlType}).
 */
public interface SqlTypes {
}
