package com.ellefen.phoenix6_00_1327.sql.navigator;

/**
 * The rows of a result that carry their row id (bookmark) after the visible columns.
 */
public interface DataNavigator extends ForwardNavigator {
    /** The row whose row id is bookmark, or null. */
    Object[] findRow(Long bookmark);
}
