package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.sql.DriverException;

/**
 * Common table view for callers that need only column lookup by label, the native name and the
 * native metadata.
 */
public abstract class AbstractMetaTable extends MetadataBase {
	static String footprint = "$Revision$";
	
    /** 
     * Looks up an index of the column.
     * 
     * @param columnLabel SQL name of the column.
     * @throws DriverException If there is no such column.
     * @return The index of the column.
     */
    public abstract int getColumnIndex(String columnLabel) throws DriverException;

    public abstract String getNativeName();

    public abstract NativeMetaDatabase getMetaNative();
}
