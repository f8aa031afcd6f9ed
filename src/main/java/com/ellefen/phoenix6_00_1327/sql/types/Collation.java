package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Another name of {@link TypeConstants}: the collation of a character type or expression.
 */
public class Collation extends TypeConstants {
    public Collation(boolean ignoreCase) {
        super(ignoreCase, null);
    }
}
