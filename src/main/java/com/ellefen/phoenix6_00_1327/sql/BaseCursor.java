package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.lib.ColumnList;
import com.ellefen.phoenix6_00_1327.sql.lib.HashSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ParseNode;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A range over a table served by an adapter. The adapter's reader is opened through the
 * subclass; this class keeps the state the join planner and the query builder share with it.
 */
public class BaseCursor extends AbstractCursor
{
    ArrayList<ColumnPairing> pairings = new ArrayList<ColumnPairing>();

    public BaseCursor(TableDescriptor declaration, NameFactory.Identifier alias, ParseNode columns,
            NameFactory.Identifier[] aliases, SqlParser.OptionSet options)
    {
        super(declaration, alias, columns, aliases, options);

        // columns stored by the source are read unless a query asks otherwise
        if (declaration instanceof QueryDescriptor) {
            QueryDescriptor descriptor = (QueryDescriptor) declaration;
            for (int i = 0; i < requiredColumns.length && i < descriptor.metaTable.getColumnCount(); i++) {
                requiredColumns[i] = descriptor.metaTable.getColumn(i).getOrdinal() >= 0;
            }
        }
    }

    /**
     * Selects the columns read from the source: entry i for column i.
     */
    public void registerItem(boolean[] columns)
    {
        System.arraycopy(columns, 0, requiredColumns, 0, Math.min(columns.length, requiredColumns.length));
    }

    @Override
    public boolean isQueryCursor()
    {
        return true;
    }

    @Override
    public boolean isMaterialized()
    {
        return baseTable != table;
    }

    boolean isScrollable()
    {
        return false;
    }

    boolean isUpdatable()
    {
        return false;
    }

    /**
     * Builds the adapter query when it is not built yet.
     */
    void ensureQuery(ConnectionContext context)
    {
    }

    public void resetState()
    {
        pairings.clear();
        joinPushed = false;
    }

    public void applyFlags(boolean left, boolean right)
    {
        unboundedLeft = left;
        unboundedRight = right;
    }

    public void setBuffer(ParseNode buffer)
    {
        columnList = buffer;
    }

    public void addColumn(int column)
    {
        requiredColumns[column] = true;
    }

    public void releaseResources()
    {
        RowNavigator navigator = null;
        ConnectionContext context = ConnectionContext.current();
        if (context != null) {
            navigator = context.navigators.get(cursorId);
        }
        if (navigator != null) {
            navigator.release();
            context.navigators.remove(cursorId);
        }
    }

    /**
     * ANDs filter into the condition tested on each row read.
     */
    public void putFilter(String name, Expression filter)
    {
        filterChain[0].condition = LogicalExpression.andExpressions(filterChain[0].condition, filter);
    }

    public ColumnReference lookupColumn(String name)
    {
        int index = findColumn(null, null, name);
        return index < 0 ? null : new ColumnReference(this, index);
    }

    public void collectRows(ColumnList list)
    {
        int count = rangeTable.getColumnCount();
        for (int i = 0; i < count; i++) {
            list.add(new ColumnReference(this, i));
        }
    }

    /**
     * Joins other to this range with condition, merging the named columns.
     */
    public void attach(BaseCursor other, Expression condition, HashSet names)
    {
        other.joinCondition = condition;
        if (names != null) {
            if (other.namedJoinColumns == null) {
                other.namedJoinColumns = new HashSet();
            }
            other.namedJoinColumns.addAll(names);
        }
    }

    public void clearBuffers()
    {
        emptyRow = new Object[emptyRow.length];
    }

    public Expression getFilter()
    {
        return filterChain[0].condition;
    }

    public void setFilter(Expression filter)
    {
        filterChain[0].condition = filter;
    }

    public void finishRefresh()
    {
        queryPrepared = false;
    }

    public void mergeChildren(BaseCursor[] before, BaseCursor[] after)
    {
        if (joinCondition != null) {
            joinCondition.replaceRangeVariables(before, after);
        }
        for (FilterSet set : filterChain) {
            if (set.condition != null) {
                set.condition.replaceRangeVariables(before, after);
            }
        }
    }

    /**
     * Gives each output parameter the value of the input parameter.
     */
    public void bindParameters(ConnectionContext context, Parameter in, Parameter[] out)
    {
        Object value = in.getValue(context);
        for (Parameter p : out) {
            context.sessionContext.dynamicArguments[p.parameterIndex] = value;
        }
    }

    /**
     * The current row of the navigator registered under cursorId, as text.
     */
    public String formatValue(ConnectionContext context, int cursorId)
    {
        RowNavigator navigator = context.navigators.get(cursorId);
        if (navigator == null || navigator.getCurrentRow() == null) {
            return "";
        }
        return Arrays.toString(navigator.getCurrentRow());
    }

    public void propagateFilters(ConnectionContext context, ArrayList<ColumnPairing> constraints)
    {
    }

    public String getTableName()
    {
        NameFactory.SchemaObject name = rangeTable.getName();
        return name == null ? null : name.name;
    }

    // ------------------------------------------------------------------ join planning

    /**
     * Forgets the pairings of an earlier trial plan.
     */
    void resetJoinPlan(ConnectionContext context)
    {
        pairings.clear();
    }

    @Override
    public void applyPairings(ArrayList list)
    {
        pairings.clear();
        for (Object o : list) {
            ColumnPairing pairing = (ColumnPairing) o;
            if (pairing.left == this || pairing.right == this) {
                pairings.add(pairing);
            }
        }

        if (this instanceof QueryCursor) {
            QueryCursor cursor = (QueryCursor) this;
            cursor.selectivity = list.isEmpty() ? 1.0f : (float) pairings.size() / (float) list.size();
        }
    }

    /**
     * Builds the driver's query once the join order is chosen.
     */
    void applyJoinPlan(ConnectionContext context, boolean allQueries)
    {
        ensureQuery(context);
    }
}
