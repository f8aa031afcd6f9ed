package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

/**
 * The rows of a result, read forward.
 */
public interface ForwardNavigator {
    boolean next();

    Object[] getCurrentRow();

    /** Same as {@link #getCurrentRow()}. */
    Object[] getCurrent();

    /** Positions before the first row. */
    void reset();

    int getSize();

    /** Sets the number of the first row of this block within the whole result. */
    void setStartRow(int startRow);

    /** Writes a description of the rows to the logger; label may be null. */
    void describeTo(CloudLogger logger, String label);
}
