package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;

/**
 * The inner side of an outer join. For each row of the ranges before it, the inner navigator's
 * matching rows are given, and for a left join one row of nulls when none matches. The range's
 * outer condition (the WHERE terms tested at this range) is tested on every row given, the null row
 * included. After beginOuterRows, a right-joined range gives once more, without its join filter,
 * the rows that no row of the ranges before it matched and that meet the outer condition.
 */
public class OuterJoinNavigator implements RowNavigator
{
    private final ConnectionContext context;
    private final RowNavigator inner;
    private final AbstractCursor range;

    private boolean matched;
    private boolean nullRowGiven;
    private boolean onNullRow = true;
    private boolean outerDone;
    private final java.util.HashSet<Long> matchedRows = new java.util.HashSet<Long>();

    OuterJoinNavigator(ConnectionContext context, RowNavigator inner, AbstractCursor range)
    {
        this.context = context;
        this.inner = inner;
        this.range = range;
    }

    public void beginOuterRows()
    {
        inner.reset();
        inner.disableFilter();
        outerDone = true;
    }

    @Override
    public boolean next()
    {
        onNullRow = false;
        while (inner.next()) {
            if (outerDone) {
                if (!matchedRows.contains(inner.getRowId())
                        && (range.outerCondition == null || range.outerCondition.isSatisfied(context))) {
                    return true;
                }
                continue;
            }
            matched = true;
            matchedRows.add(inner.getRowId());
            if (range.outerCondition == null || range.outerCondition.isSatisfied(context)) {
                return true;
            }
        }

        onNullRow = true;
        if (range.isLeftJoin && !outerDone && !matched && !nullRowGiven) {
            nullRowGiven = true;
            if (range.outerCondition == null || range.outerCondition.isSatisfied(context)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void reset()
    {
        inner.reset();
        matched = false;
        nullRowGiven = false;
        onNullRow = true;
    }

    @Override
    public CursorRow fetchItem() { return next() ? inner.getCurrentItem() : null; }

    @Override
    public Object[] fetchRow() { return next() ? getCurrentRow() : null; }

    @Override
    public boolean hasNext() { return inner.hasNext() || !outerDone && range.isLeftJoin && !matched && !nullRowGiven; }

    @Override
    public void clearState() { reset(); }

    @Override
    public boolean advanceTo(boolean[] previousPassCursors) { return next(); }

    @Override
    public void release() { inner.release(); }

    @Override
    public long getRowId() { return onNullRow ? 0 : inner.getRowId(); }

    @Override
    public boolean isBeforeFirst() { return !matched && !nullRowGiven; }

    @Override
    public CursorRow getCurrentItem() { return onNullRow ? null : inner.getCurrentItem(); }

    @Override
    public Object[] getCurrentRow() { return onNullRow ? range.emptyRow : inner.getCurrentRow(); }

    @Override
    public Object getValueAt(int col) { return getCurrentRow()[col]; }

    @Override
    public void setRow(Object[] row) { inner.setRow(row); }

    @Override
    public Object getCurrentKey() { return onNullRow ? null : inner.getCurrentKey(); }

    @Override
    public int getCursorId() { return range.cursorId; }

    @Override
    public void disableFilter() { inner.disableFilter(); }
}
