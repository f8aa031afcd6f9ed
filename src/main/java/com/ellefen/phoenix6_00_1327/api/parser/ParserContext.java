/*
 * Declares parser state access: the current SqlStatement, error flags, an error count and error,
 * an error lookup for SQL text, conversion of column values to expressions, and clear.
 */
package com.ellefen.phoenix6_00_1327.api.parser;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.Expression;
import com.ellefen.phoenix6_00_1327.sql.SqlStatement;

public interface ParserContext
{
    public void clear();

    public SqlStatement getStatement();

    public boolean isFlagSet(int errorFlag);

    public PhoenixException findError(String sql);

    public int getErrorCount();

    public PhoenixException getError();

    public Expression toExpression(ColumnTypeInfo value);

}
