package com.ellefen.phoenix6_00_1327.sql.types;

import com.ellefen.phoenix6_00_1327.api.type.FlagValue;
import com.ellefen.phoenix6_00_1327.sql.NameFactory.SchemaObject;

/**
 * The case flag of a character type, which is also its collation: when the flag is enabled the
 * type ignores case (the type factories key it as "IC"), otherwise it compares case-sensitively.
 * {@link Collation} is this class.
 */
public class TypeConstants implements FlagValue {
    /** Ignores case. */
    public static final TypeConstants TRUE_VALUE = new TypeConstants(true, "IC");
    /** Case-sensitive. */
    public static final TypeConstants FALSE_VALUE = new TypeConstants(false, "DF");
    /** The flag of GUID text, whose hexadecimal digits compare regardless of case. */
    public static final TypeConstants GUID_CASE_SENSITIVITY = new TypeConstants(true, "GUID");

    private volatile boolean enabled;
    private final String key;
    private SchemaObject name;

    TypeConstants(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }

    /**
     * A new flag of its own, enabled until set otherwise.
     */
    public static TypeConstants createInstance() {
        return new TypeConstants(true, null);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The schema name of the collation, when it was given one.
     */
    @Override
    public SchemaObject getDataType() {
        return name;
    }

    public void setName(SchemaObject name) {
        this.name = name;
    }

    public boolean isCaseSensitive() {
        return !enabled;
    }

    /**
     * Compares two strings by this collation.
     */
    public int compare(String a, String b) {
        return enabled ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    @Override
    public String toString() {
        return key != null ? key : (enabled ? "IC" : "DF") + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
