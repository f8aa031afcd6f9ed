package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.lib.ColumnList;
import com.ellefen.phoenix6_00_1327.sql.lib.HashSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.OpTypeSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ParseNode;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One item of a FROM clause: a table with an optional alias and column aliases, its join kind and
 * ON condition, and the conditions the planner attaches to it. filterChain[0].condition is tested
 * on each row the range's navigator reads; pushdownFilters hold conditions the adapter applies.
 * The range's navigator is registered in the session under cursorId while the query runs, and
 * column references read the current row through it.
 */
public class AbstractCursor
{
    public static final AbstractCursor[] EMPTY_ARRAY = new AbstractCursor[0];

    private static final AtomicInteger cursorIds = new AtomicInteger();

    public ColumnSet rangeTable;
    public ColumnSet table;
    public ColumnSet baseTable;

    NameFactory.Identifier tableAlias;
    public ObjectList columnAliases;
    ParseNode columnList;

    public int cursorId;
    public int batchId;
    public int rangeIndex;
    public int rangePosition;

    public boolean isLateral;
    public boolean isLeftJoin;
    public boolean isRightJoin;
    public boolean lastInGroup;

    Expression joinCondition;

    /**
     * Conditions of WHERE on an outer-joined range, tested after the null row is added.
     */
    Expression outerCondition;

    public boolean[] groupColumnFlags;
    public boolean hasGroupIndex;
    public int[] distinctColumns;

    public HashSet namedJoinColumns;
    private HashMap<String, ColumnRef> namedJoinExpressions;

    public ColumnPairing joinPushdown;
    public boolean joinPushed;
    public boolean pushdownEnabled = true;
    public boolean queryPrepared;
    public boolean singleTableAccess;
    public boolean unboundedLeft;
    public boolean unboundedRight;

    public FilterSet[] filterChain;
    public FilterSet[] pushdownFilters;
    public FilterSet[] conditionGroups;

    public boolean[] requiredColumns;
    public Object[] emptyRow;
    public Object keyRange;

    Index rangeIndexObject;
    boolean indexDescending;

    OrderedSet subqueries;

    private long execution = -1;
    private boolean declarationValid = true;

    final SqlParser.OptionSet options;

    public AbstractCursor(ColumnSet set, NameFactory.Identifier alias, ParseNode columns,
            NameFactory.Identifier[] aliases, SqlParser.OptionSet options)
    {
        this.rangeTable = set;
        this.table = set;
        this.baseTable = set;
        this.tableAlias = alias;
        this.columnList = columns;
        this.options = options;
        this.cursorId = cursorIds.incrementAndGet();

        int count = set.getColumnCount();

        if (aliases != null) {
            if (aliases.length != count) {
                throw SqlErrorFactory.createErrorByCode(5593);
            }
            columnAliases = new ObjectList();
            for (NameFactory.Identifier name : aliases) {
                columnAliases.add(name.name);
            }
        }

        groupColumnFlags = new boolean[count];
        requiredColumns = new boolean[count];
        emptyRow = new Object[count];

        filterChain = new FilterSet[] { new FilterSet(this) };
        pushdownFilters = new FilterSet[] { new FilterSet(this) };
        conditionGroups = new FilterSet[] { new FilterSet(this) };
    }

    // ------------------------------------------------------------------ naming

    String getTableAlias()
    {
        if (tableAlias != null) {
            return tableAlias.name;
        }
        NameFactory.SchemaObject name = rangeTable.getName();
        return name == null ? null : name.name;
    }

    public NameFactory.Identifier getColumnIdentifier(int index)
    {
        if (columnAliases != null) {
            return NameFactory.newIdentifier((String) columnAliases.get(index), false);
        }
        return NameFactory.newIdentifier(rangeTable.getColumn(index).getNameString(), false);
    }

    /**
     * The index of the named column when table (if given) names this range, otherwise -1.
     */
    int findColumn(String schema, String tableName, String column)
    {
        if (tableName != null && !matchesTableName(schema, tableName)) {
            return -1;
        }

        int count = rangeTable.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (getColumnIdentifier(i).name.equalsIgnoreCase(column)) {
                return i;
            }
        }
        return -1;
    }

    private boolean matchesTableName(String schema, String tableName)
    {
        if (tableAlias != null) {
            return schema == null && tableAlias.name.equalsIgnoreCase(tableName);
        }

        NameFactory.SchemaObject name = rangeTable.getName();
        if (name == null || !name.name.equalsIgnoreCase(tableName)) {
            return false;
        }

        return schema == null || name.owner == null || name.owner.name.equalsIgnoreCase(schema);
    }

    public AbstractCursor getRangeForTableName(String name)
    {
        return matchesTableName(null, name) ? this : null;
    }

    public String getParentName()
    {
        return null;
    }

    // ------------------------------------------------------------------ columns

    /**
     * Adds a reference to each column of the table to list from position start, leaving out the
     * names in exclude. Returns the position after the last one added.
     */
    public int addTableColumns(ObjectList list, int start, HashSet exclude)
    {
        return appendColumnsExcluding(list, start, exclude);
    }

    public int appendColumnsExcluding(ColumnList list, int position, HashSet exclude)
    {
        int count = rangeTable.getColumnCount();
        for (int i = 0; i < count; i++) {
            String name = getColumnIdentifier(i).name;
            if (exclude == null || !exclude.contains(name)) {
                list.add(position++, new ColumnRef(this, i));
            }
        }
        return position;
    }

    /**
     * Fills the nodes of an asterisk with the columns of range; columns merged by a USING join are
     * given once, as the merged reference.
     */
    public void addStarColumns(AbstractCursor range, Expression star, HashSet usingColumns)
    {
        ObjectList list = new ObjectList();

        if (usingColumns != null) {
            for (Object name : usingColumns) {
                ColumnRef merged = range.getColumnExpression((String) name);
                if (merged != null) {
                    list.add(merged);
                }
            }
        }

        range.addTableColumns(list, list.size(), usingColumns);

        Expression[] nodes = new Expression[list.size()];
        list.toArray(nodes);
        star.nodes = nodes;
    }

    /**
     * Adds the columns of this range, as for SELECT *, to list.
     */
    public void collectColumns(ObjectList list)
    {
        HashSet exclude = null;

        if (namedJoinColumns != null) {
            exclude = new HashSet();
            for (Object name : namedJoinColumns) {
                ColumnRef merged = getColumnExpression((String) name);
                if (merged != null && !list.contains(merged)) {
                    list.add(merged);
                }
                exclude.add(name);
            }
        }

        addTableColumns(list, list.size(), exclude);
    }

    public void addColumnExpression(String name, ColumnRef expression)
    {
        if (namedJoinExpressions == null) {
            namedJoinExpressions = new HashMap<String, ColumnRef>();
        }
        namedJoinExpressions.put(name, expression);
    }

    public ColumnRef getColumnExpression(String name)
    {
        return namedJoinExpressions == null ? null : namedJoinExpressions.get(name);
    }

    public void addNamedJoinColumns(OrderedSet names)
    {
        if (namedJoinColumns == null) {
            namedJoinColumns = new HashSet();
        }
        for (int i = 0; i < names.size(); i++) {
            namedJoinColumns.add(names.get(i));
        }
    }

    public boolean isColumnPushable(int index)
    {
        return index >= 0 && index < requiredColumns.length;
    }

    public boolean[] getRequiredColumns()
    {
        return requiredColumns;
    }

    public boolean[] getSelectedFlags()
    {
        return requiredColumns;
    }

    // ------------------------------------------------------------------ join

    public void setJoinCondition(Expression condition)
    {
        joinCondition = condition;
    }

    public Expression getJoinCondition()
    {
        return joinCondition;
    }

    public void setJoinType(boolean left, boolean right)
    {
        isLeftJoin = left;
        isRightJoin = right;
    }

    /**
     * Adds a pairing for each equality between a column of this range and a column of another
     * range in the conditions attached here, with the foreign keys of the adapter's schema.
     */
    public void collectJoinPairings(ConnectionContext context, ArrayList list)
    {
        for (FilterSet set : conditionGroups) {
            if (set.equalities == null) {
                continue;
            }
            for (Expression equality : set.equalities) {
                if (equality == null) {
                    continue;
                }
                AbstractCursor left = equality.getLeftNode().getRangeVariable();
                AbstractCursor right = equality.getRightNode().getRangeVariable();
                if (left == null || right == null || left == right) {
                    continue;
                }
                ArrayList<ColumnPairing> pairings = ColumnPairing.createPairings(context, left, right, equality);
                if (pairings != null) {
                    list.addAll(pairings);
                }
            }
        }
    }

    public void applyPairings(ArrayList pairings)
    {
    }

    // ------------------------------------------------------------------ planning

    /**
     * Binds the table of a derived range before the query that uses it is resolved.
     */
    public void resolveRangeTable(ConnectionContext context, EvalContext env, EvalContext[] contexts)
    {
        QueryBase query = rangeTable.getQueryExpression();
        if (query != null) {
            query.prepare(context, contexts);
            query.finish(context);
        }
    }

    /**
     * Last step of planning: the range no longer changes.
     */
    public void finalizeRange(ConnectionContext context, AbstractCursor[] ranges)
    {
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i] == this) {
                rangePosition = i;
            }
        }
    }

    public void resetRange()
    {
        joinPushed = false;
    }

    /**
     * Takes the join filters an earlier run or row put on the adapter query off again; the WHERE
     * terms the planner pushed stay in the query's base expression.
     */
    public void resetPushdown()
    {
        NestedQuery query = this instanceof QueryCursor ? ((QueryCursor) this).query : null;
        if (query != null) {
            query.setPredicate(query.getBaseExpression());
        }
    }

    public boolean isQueryCursor()
    {
        return false;
    }

    public boolean isBaseTable()
    {
        return !rangeTable.isView() && rangeTable.getQueryExpression() == null;
    }

    public boolean isMaterialized()
    {
        return false;
    }

    public boolean isWrapped()
    {
        return false;
    }

    /**
     * False while a new execution of the statement begins, so rows kept from the previous one are
     * dropped.
     */
    public boolean isDeclarationValid()
    {
        return declarationValid;
    }

    void reopenIfStale()
    {
    }

    public boolean hasIndex()
    {
        return rangeIndexObject != null;
    }

    public void setIndex(Index index, boolean descending)
    {
        rangeIndexObject = index;
        indexDescending = descending;
    }

    /**
     * Records the DISTINCT or GROUP BY columns read through an index; true when every filter of
     * the range is already applied by the adapter.
     */
    public boolean setDistinctColumnsOnIndex(int[] columns)
    {
        distinctColumns = columns;
        return filterChain[0].condition == null;
    }

    public OrderedSet getSubqueries()
    {
        return subqueries;
    }

    public void collectRangeExpressions(OrderedSet set, OpTypeSet typeSet, OpTypeSet stopSet)
    {
        if (joinCondition != null) {
            joinCondition.collectAllExpressions(set, typeSet, stopSet);
        }
    }

    public void replaceRangeReferences(AbstractCursor range, Expression[] list)
    {
        if (joinCondition != null) {
            joinCondition = joinCondition.replaceColumnReferences(range, list);
        }
    }

    public void collectComparisons(String name, String otherName, ArrayList list)
    {
        if (joinCondition != null) {
            joinCondition.collectComparisons(name, otherName, list);
        }
    }

    public ColumnSet getTable()
    {
        return rangeTable;
    }

    // ------------------------------------------------------------------ navigation

    /**
     * Opens the range for a new scan and registers its navigator in the session.
     */
    public RowNavigator getIterator(ConnectionContext context)
    {
        // rows kept from an earlier execution of the statement are read again
        if (execution != context.executionCount) {
            declarationValid = false;
            reopenIfStale();
            if (rangeTable.getQueryExpression() != null) {
                rangeTable.setPopulated(false);
            }
            execution = context.executionCount;
            declarationValid = true;
        }

        RowNavigator navigator = openCursor(context);
        if (isLeftJoin || isRightJoin) {
            navigator = new OuterJoinNavigator(context, navigator, this);
        }
        context.navigators.register(navigator);
        return navigator;
    }

    public RowNavigator openCursor(ConnectionContext context)
    {
        return new TableNavigator(context, this, baseTable);
    }

    public String describe(ConnectionContext context, int indent)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append("table=[").append(getTableAlias()).append("]\n");
        if (joinCondition != null) {
            sb.append("joinCondition=[").append(joinCondition.describe(context, indent)).append("]\n");
        }
        if (filterChain[0].condition != null) {
            sb.append("condition=[").append(filterChain[0].condition.describe(context, indent)).append("]\n");
        }
        return sb.toString();
    }
}
