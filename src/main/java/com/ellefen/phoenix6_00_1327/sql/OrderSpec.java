package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;

/**
 * ORDER BY and OFFSET/LIMIT of a query. exprList holds the OrderItems; limitCondition is an
 * opType 95 node whose left node is the offset and right node the limit, either may be null.
 * getLimits returns {offset, limit, rows to fetch}; when nothing limits the result it returns
 * defaultLimits itself.
 */
public class OrderSpec
{
    static final int[] defaultLimits = new int[] { 0, Integer.MAX_VALUE, Integer.MAX_VALUE };

    public ObjectList exprList = new ObjectList();
    public Expression limitCondition;

    public boolean limitApplied;
    public boolean firstRowOnly;
    public boolean columnsOnly;
    public boolean sortedByIndex;
    public Index index;

    private QuerySpecification query;

    OrderSpec()
    {
    }

    OrderSpec(boolean columnsOnly)
    {
        this.columnsOnly = columnsOnly;
    }

    void addOrderExpression(Expression item)
    {
        exprList.add(item);
    }

    /**
     * OFFSET and LIMIT given as expressions (constants or parameters), either may be null.
     */
    void addLimitCondition(Expression offset, Expression limit)
    {
        limitCondition = new Expression(95, new Expression[] { offset, limit });
    }

    public int getOrderLength()
    {
        return exprList.size();
    }

    public boolean hasOrder()
    {
        return exprList.size() != 0;
    }

    public boolean hasLimit()
    {
        return limitCondition != null;
    }

    void attach(QuerySpecification query)
    {
        this.query = query;
    }

    /**
     * Remote and result tables have no index that gives the query's order, so the order is made
     * by sorting.
     */
    boolean canUseIndex(ConnectionContext context, QuerySpecification query)
    {
        return false;
    }

    void prepareIndex(QuerySpecification query)
    {
        this.query = query;
    }

    void chooseIndex(QuerySpecification query)
    {
        sortedByIndex = index != null;
    }

    /**
     * The index on the result table over the order slots of the query.
     */
    Index createSortIndex(ConnectionContext context, ResultTable table)
    {
        int[] columns = new int[exprList.size()];
        boolean[] descending = new boolean[columns.length];
        boolean[] nullsLast = new boolean[columns.length];

        for (int i = 0; i < columns.length; i++) {
            OrderItem item = (OrderItem) exprList.get(i);
            columns[i] = query.orderColumnStart + i;
            descending[i] = item.isDescending();
            nullsLast[i] = item.isNullsLast();
        }

        index = table.createIndex(context, null, columns, descending, nullsLast, false, false, false);
        return index;
    }

    int[] getLimits(ConnectionContext context, QueryBase query, int maxRows)
    {
        if (limitCondition == null && maxRows == 0) {
            return defaultLimits;
        }

        int skipRows = 0;
        int limitRows = Integer.MAX_VALUE;
        int fetchRows = Integer.MAX_VALUE;
        boolean limited = false;

        if (limitCondition != null) {
            Expression offset = limitCondition.getLeftNode();
            Expression limit = limitCondition.getRightNode();

            if (offset != null) {
                skipRows = toCount(offset.getValue(context));
            }

            if (limit != null) {
                limitRows = toCount(limit.getValue(context));
            }

            limited = true;
        }

        if (maxRows > 0 && maxRows < limitRows) {
            limitRows = maxRows;
            limited = true;
        }

        if (!limited) {
            return defaultLimits;
        }

        boolean simple = !(query instanceof QuerySpecification)
                || !((QuerySpecification) query).distinct && !((QuerySpecification) query).grouped;

        if (simple && !hasOrder() && (long) skipRows + limitRows < Integer.MAX_VALUE) {
            fetchRows = skipRows + limitRows;
        }

        return new int[] { skipRows, limitRows, fetchRows };
    }

    private static int toCount(Object value)
    {
        if (value == null) {
            return 0;
        }

        long n = ((Number) value).longValue();
        if (n < 0) {
            throw SqlErrorFactory.createErrorByCode(3406);
        }

        return n > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) n;
    }
}
