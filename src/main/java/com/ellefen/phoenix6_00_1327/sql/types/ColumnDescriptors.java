package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Shared column types.
 */
public final class ColumnDescriptors {
    /** The type of a column whose data source type is not known. */
    public static final ColumnDescriptor DEFAULT = ColumnDescriptor.defaultType;

    private ColumnDescriptors() {
    }
}
