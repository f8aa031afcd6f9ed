package com.ellefen.phoenix6_00_1327.api.schematool;

/**
 * Naming rules of the schema view.
 */
public final class Identifiers {
    /** Appended to a native name that is an SQL reserved word. */
    private static final String NAME_SUFFIX = "_";

    private Identifiers() {
    }

    public static String getNameSuffix() {
        return NAME_SUFFIX;
    }
}
