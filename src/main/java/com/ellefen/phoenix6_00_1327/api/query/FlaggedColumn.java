package com.ellefen.phoenix6_00_1327.api.query;

import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;

/**
 * Pairs a column with a nullability flag.
 */
public class FlaggedColumn {
    static String footprint = "$Revision$";//$NON-NLS-D$

    /**
     * Both fields are final, so copies can share them.
     */
    private final ColumnMapping metadata;
    private final boolean nullable;

    /**
     * Constructs a new <code>FlaggedColumn</code> object with a given column type
     * and nullability.
     * 
     * @param metadata
     *          the metadata defining the column
     * @param nullable
     *          whether this column is nullable
     */
    public FlaggedColumn(ColumnMapping metadata,  boolean nullable) {
        this.metadata = metadata;
        this.nullable = nullable;
    }

    /**
     * Creates a shallow copy of this object
     * 
     * @return the copied object
     */
    public FlaggedColumn copy() {
        // Shallow copy: the ColumnMapping object is shared with the original.
        return new FlaggedColumn(this.metadata, this.nullable);
    }

    /**
     * Constructs a new <code>FlaggedColumn</code> object with a given column type.
     * 
     * @param metadata
     *          the metadata defining the column
     */
    public FlaggedColumn(ColumnMapping metadata) {
        this.metadata = metadata;
        // The one-argument form is never nullable.
        this.nullable = false;
    }

    /**
     * Gets the metadata defining this column
     * 
     * @return the metadata
     */
    public ColumnMapping getMetadata() {
        return this.metadata;
    }

    /**
     * Returns whether this column is nullable
     * 
     * @return whether the column is nullable
     */
    public boolean isNullable() {
        return this.nullable;
    }

    /**
     * Creates a shallow copy of this object
     * 
     * @return the copied object
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new object through copy() instead of super.clone(), so
        // CloneNotSupportedException is never thrown here.
        return copy();
    }

}
