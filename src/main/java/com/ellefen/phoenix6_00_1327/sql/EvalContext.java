package com.ellefen.phoenix6_00_1327.sql;

/**
 * The ranges a query's expressions may refer to. A variable context belongs to an enclosing query
 * whose current row is fixed while an inner query runs.
 */
public interface EvalContext
{
    EvalContext[] EMPTY_ARRAY = new EvalContext[0];

    EvalContext EMPTY = new RangeGroup(AbstractCursor.EMPTY_ARRAY, null);

    AbstractCursor[] getRanges();

    boolean isVariable();

    /**
     * A fixed set of ranges, owned by a query or standing alone when query is null.
     */
    class RangeGroup implements EvalContext
    {
        private final AbstractCursor[] ranges;
        private final QuerySpecification query;

        public RangeGroup(AbstractCursor[] ranges, QuerySpecification query)
        {
            this.ranges = ranges;
            this.query = query;
        }

        @Override
        public AbstractCursor[] getRanges()
        {
            return ranges;
        }

        @Override
        public boolean isVariable()
        {
            return false;
        }
    }
}
