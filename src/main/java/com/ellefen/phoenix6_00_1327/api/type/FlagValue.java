/*
 * Holds a switchable enabled state and the schema data type it belongs to.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.NameFactory.SchemaObject;

public interface FlagValue {
    public boolean isEnabled();

    public SchemaObject getDataType();

    public void setEnabled(boolean enabled);
}
