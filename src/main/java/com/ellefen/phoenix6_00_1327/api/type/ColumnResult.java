/*
 * Marks a result set base type as a column result and adds no members.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import com.ellefen.phoenix6_00_1327.sql.result.ResultSetBase;

public interface ColumnResult
        extends ResultSetBase {
}
