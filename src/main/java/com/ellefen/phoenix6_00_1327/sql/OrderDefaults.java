package com.ellefen.phoenix6_00_1327.sql;

/**
 * The order item used where one row in index order stands for the whole result, as for MIN and
 * MAX: the first output column, ascending.
 */
public final class OrderDefaults
{
    static final OrderItem defaultItem = new OrderItem(new ConstantValue(Integer.valueOf(1),
            com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor.forSqlType(4)), false, false);

    private OrderDefaults()
    {
    }
}
