/*
 * Represents one column reference in a query and carries it from name lookup to reading a value.
 * An unbound name (opType 2 with no range) is bound by resolveColumnReferences or
 * resolveReferences. Both search the local ranges first and then each outer or subquery
 * environment through resolveIn. A reference that no scope binds is added to the caller's list,
 * and register turns any such leftover into error 5501. Binding through setRange fixes
 * columnIndex, marks the column as required and copies its type, while an unqualified USING column
 * becomes opType 3 with the merged nodes. evaluate reads the current row from the navigator
 * registered under the range's cursor id, so that navigator must be registered before evaluation.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.IndexedList;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ResizableList;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;

/**
 * A column reference. opType 2 names a column of a range (resolved when rangeVariable is set),
 * 3 merges the same-named columns of a USING join (first non-null), 5 reads slot columnIndex of
 * the group row being finished, and 97 is an asterisk, optionally qualified by a table name, whose
 * nodes receive the expanded columns.
 */
public class ColumnRef extends Expression
{
    /**
     * Null until the reference is bound; many methods below treat opType 2 with a null range as
     * still unresolved by name.
     */
    public AbstractCursor rangeVariable;
    public String columnName;

    String schemaName;
    /**
     * Holds the qualifier as written in SQL, or else the range alias filled in by setRange. A
     * non-null value keeps resolveIn from merging into a USING column and keeps resolveAlias from
     * matching a select alias.
     */
    String tableName;

    /**
     * A resolved reference to column index of range.
     */
    ColumnRef(AbstractCursor range, int index)
    {
        super(2);
        setRange(range, index);
    }

    /**
     * The merged column of a USING or NATURAL join over the given references.
     */
    ColumnRef(Expression[] list, String name)
    {
        super(3, list);
        columnName = name;
        // The merged column takes its type from the first node only; resolveTypes later fills
        // dataType from nodes[0] if it is still null.
        dataType = list[0].getDataType();
        columnType = dataType;
    }

    /**
     * A reference to slot index of the result row, standing for expression.
     */
    ColumnRef(Expression expression, int index, int flags)
    {
        super(5);
        // Here columnIndex is a slot of the row being finished, not a table column position;
        // evaluate leaves opType 5 to the superclass.
        columnIndex = index;
        dataType = expression.getDataType();
        columnType = dataType;
        alias = expression.alias;

        // Copying the range and names lets getSQL, getColumn and refersToColumn answer as the
        // source column did. The opType stays 5, so equals still compares only columnIndex.
        if (expression instanceof ColumnRef) {
            ColumnRef ref = (ColumnRef) expression;
            rangeVariable = ref.rangeVariable;
            columnName = ref.columnName;
            tableName = ref.tableName;
            schemaName = ref.schemaName;
        }
    }

    /**
     * A column named in SQL text, resolved later against the ranges in scope.
     */
    ColumnRef(String schema, String table, String column)
    {
        super(2);
        schemaName = schema;
        tableName = table;
        columnName = column;
    }

    /**
     * An asterisk, for all columns or for those of one table.
     */
    ColumnRef(String schema, String table)
    {
        super(97);
        schemaName = schema;
        tableName = table;
    }

    /**
     * Binds the reference to one column of a range. The name is taken from the range's column
     * identifier, so the reference ends up with the range's spelling whatever case was written.
     * Example: column 2 of a range aliased T, nullable, gives columnIndex 2, nullability 1 and
     * tableName T when no qualifier was written.
     */
    void setRange(AbstractCursor range, int index)
    {
        rangeVariable = range;
        columnIndex = index;
        // Marks the column on the range as one that must be read.
        range.requiredColumns[index] = true;

        ColumnInfo column = range.rangeTable.getColumn(index);
        columnName = range.getColumnIdentifier(index).name;
        dataType = column.getDataType();
        columnType = dataType;
        nullability = column.isNullable() ? (byte) 1 : (byte) 0;
        // A qualifier written in SQL is kept as written; only an unqualified reference takes the
        // range alias.
        if (tableName == null) {
            tableName = range.getTableAlias();
        }
    }

    /**
     * Any reference of the list that no range resolved is reported.
     */
    static void register(ObjectList list)
    {
        // Only opType 2 entries without a range count as unresolved, so merged, group-slot and
        // asterisk entries pass. The first unresolved entry in list order raises 5501 with its
        // name.
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof ColumnRef && ((ColumnRef) o).opType == 2 && ((ColumnRef) o).rangeVariable == null) {
                throw SqlErrorFactory.buildError(5501, ((ColumnRef) o).columnName);
            }
        }
    }

    @Override
    public Object evaluate(ConnectionContext context)
    {
        switch (opType) {
        case 2: {
            // With no navigator registered for the cursor, or no current row, the value is null
            // rather than an error.
            RowNavigator navigator = context.navigators.get(rangeVariable.cursorId);
            if (navigator == null) {
                return null;
            }
            Object[] row = navigator.getCurrentRow();
            return row == null ? null : row[columnIndex];
        }

        case 3:
            // Returns the first non-null value in node order. For example, a left side of null and
            // a right side of 7 yields 7, and all sides null yields null.
            for (Expression e : nodes) {
                Object v = e.getValue(context);
                if (v != null) {
                    return v;
                }
            }
            return null;

        case 97: {
            // An unexpanded asterisk evaluates to one array holding the value of each expanded
            // node, in order.
            Object[] row = new Object[nodes.length];
            for (int i = 0; i < nodes.length; i++) {
                row[i] = nodes[i].getValue(context);
            }
            return row;
        }

        default:
            return super.evaluate(context);
        }
    }

    @Override
    public ResizableList resolveColumnReferences(ConnectionContext context, EvalContext env, int rangeCount,
            EvalContext[] outer, IndexedList unresolved, boolean inOnClause)
    {
        // A merged column returns the list unchanged without descending into its nodes.
        if (opType == 3) {
            return (ResizableList) unresolved;
        }

        if (opType != 2 || rangeVariable != null) {
            return super.resolveColumnReferences(context, env, rangeCount, outer, unresolved, inOnClause);
        }

        // Searches only the first rangeCount local ranges, then each outer environment in full.
        // The first scope that binds the name wins, so an inner range shadows an outer one with
        // the same column.
        if (env != null && resolveIn(env.getRanges(), rangeCount)) {
            return (ResizableList) unresolved;
        }

        for (int i = 0; outer != null && i < outer.length; i++) {
            AbstractCursor[] ranges = outer[i].getRanges();
            if (resolveIn(ranges, ranges == null ? 0 : ranges.length)) {
                return (ResizableList) unresolved;
            }
        }

        // The list is created on first need; the caller either binds the reference in a later
        // scope or reports it through register.
        ResizableList list = unresolved == null ? new ResizableList() : (ResizableList) unresolved;
        list.add(this);
        return list;
    }

    @Override
    public ObjectList resolveReferences(ConnectionContext context, EvalContext env, int subType,
            EvalContext[] subQueryEnvironments, ObjectList list, boolean correlationEval)
    {
        if (opType != 2 || rangeVariable != null) {
            return super.resolveReferences(context, env, subType, subQueryEnvironments, list, correlationEval);
        }

        // Unlike resolveColumnReferences, this searches every local range rather than a counted
        // prefix.
        if (env != null && resolveIn(env.getRanges(), env.getRanges() == null ? 0 : env.getRanges().length)) {
            return list;
        }

        for (int i = 0; subQueryEnvironments != null && i < subQueryEnvironments.length; i++) {
            AbstractCursor[] ranges = subQueryEnvironments[i].getRanges();
            if (resolveIn(ranges, ranges == null ? 0 : ranges.length)) {
                return list;
            }
        }

        if (list == null) {
            list = new ObjectList();
        }
        list.add(this);
        return list;
    }

    /**
     * Looks the name up in the first count ranges; a column found in two ranges without a table
     * name is ambiguous.
     */
    private boolean resolveIn(AbstractCursor[] ranges, int count)
    {
        if (ranges == null) {
            return false;
        }

        AbstractCursor found = null;
        int foundIndex = -1;

        // The loop keeps checking after a match so that a second match raises 5580. For example,
        // unqualified id over ranges A and B that both have id fails, while A.id is found only in
        // A.
        for (int i = 0; i < count && i < ranges.length; i++) {
            int index = ranges[i].findColumn(schemaName, tableName, columnName);
            if (index >= 0) {
                if (found != null) {
                    throw SqlErrorFactory.buildError(5580, columnName);
                }
                found = ranges[i];
                foundIndex = index;
            }
        }

        if (found == null) {
            return false;
        }

        // the merged column of a USING join stands for the column of every side
        ColumnRef merged = found.getColumnExpression(columnName);
        // Only an unqualified name becomes the merged column; a qualified reference stays bound to
        // its own range through setRange.
        if (tableName == null && merged != null && merged.opType == 3) {
            // The reference turns itself into opType 3 and shares the merged nodes array;
            // rangeVariable stays null.
            opType = 3;
            nodes = merged.nodes;
            dataType = merged.dataType;
            columnType = dataType;
            return true;
        }

        setRange(found, foundIndex);
        return true;
    }

    @Override
    Expression resolveAlias(ConnectionContext context, Expression[] columns, int count)
    {
        // Only an unbound, unqualified column may stand for a select-list alias. For example, name
        // total with a select item aliased TOTAL returns that item, since names are compared
        // ignoring case. Only the first count columns are searched.
        if (opType != 2 || rangeVariable != null || tableName != null) {
            return this;
        }

        for (int i = 0; i < count; i++) {
            if (columnName.equalsIgnoreCase(columns[i].getAlias())) {
                return columns[i];
            }
        }

        return this;
    }

    @Override
    public void resolveTypes(ConnectionContext context, Expression parent)
    {
        // Merged and asterisk references take their type from their nodes; other kinds keep the
        // type set at binding. columnType is set equal to dataType in every case.
        if (opType == 3 || opType == 97) {
            super.resolveTypes(context, parent);
            if (dataType == null && nodes.length > 0) {
                dataType = nodes[0].getDataType();
            }
        }
        columnType = dataType;
    }

    @Override
    public OrderedSet collectRangeVariables(AbstractCursor[] ranges, OrderedSet set)
    {
        // A bound reference adds its range only if that range is one of the given ranges, and it
        // never calls the superclass.
        if (opType == 2 && rangeVariable != null) {
            for (AbstractCursor range : ranges) {
                if (range == rangeVariable) {
                    if (set == null) {
                        set = new OrderedSet();
                    }
                    set.add(rangeVariable);
                }
            }
            return set;
        }
        return super.collectRangeVariables(ranges, set);
    }

    @Override
    public OrderedSet collectUnkeyedColumns(OrderedSet set)
    {
        // A bound column is unkeyed when its range has no group index and the column is not
        // flagged in groupColumnFlags; a null flag array counts as no flags.
        if (opType == 2 && rangeVariable != null && !rangeVariable.hasGroupIndex
                && (rangeVariable.groupColumnFlags == null || !rangeVariable.groupColumnFlags[columnIndex])) {
            if (set == null) {
                set = new OrderedSet();
            }
            set.add(this);
        }
        return set;
    }

    @Override
    void collectColumns(ObjectList list)
    {
        // Only a bound opType 2 reference adds its column; every other kind adds nothing.
        if (opType == 2 && rangeVariable != null) {
            list.add(getColumn());
        }
    }

    @Override
    public boolean hasReference(AbstractCursor range)
    {
        if (opType == 2) {
            // Compares by identity, so a reference to another range over the same table does not
            // match.
            return rangeVariable == range;
        }
        return super.hasReference(range);
    }

    @Override
    public boolean refersToColumn(String table, String column)
    {
        if (opType == 2) {
            // Matches the name ignoring case. A null table matches any qualifier; otherwise the
            // table must equal tableName, which for a bound unqualified reference is the range
            // alias.
            return column.equalsIgnoreCase(columnName) && (table == null || table.equalsIgnoreCase(getTableName()));
        }
        return super.refersToColumn(table, column);
    }

    @Override
    public Expression replaceColumnReferences(AbstractCursor range, Expression[] list)
    {
        if (opType == 2 && rangeVariable == range) {
            // Substitutes the expression at the same position, so list must be indexed like the
            // range's columns.
            return list[columnIndex];
        }
        return super.replaceColumnReferences(range, list);
    }

    @Override
    public void replaceRangeVariables(AbstractCursor[] ranges, AbstractCursor[] newRanges)
    {
        // Maps by position, so ranges[i] becomes newRanges[i]; only the first match is replaced
        // before the superclass is called.
        for (int i = 0; i < ranges.length; i++) {
            if (rangeVariable == ranges[i]) {
                rangeVariable = newRanges[i];
                break;
            }
        }
        super.replaceRangeVariables(ranges, newRanges);
    }

    @Override
    int getPushdownKind(ConnectionContext context, QueryCursor cursor, int parentType)
    {
        if (opType == 2) {
            // Returns 4 when the column belongs to the given cursor, 5 when it belongs to another
            // bound range, and 0 when it is unbound or of any other kind.
            return rangeVariable == cursor ? 4 : rangeVariable != null ? 5 : 0;
        }
        return 0;
    }

    @Override
    public QueryExpression toQueryExpression(ConnectionContext context, QueryCursor cursor)
    {
        if (opType == 2 && rangeVariable == cursor) {
            // A column of the cursor itself becomes the metadata column at the same index.
            return new ColumnExpression(cursor.metadata.getColumn(columnIndex));
        }

        // a column of another range is fixed while this range is read
        return super.toQueryExpression(context, cursor);
    }

    @Override
    QueryExpression toQueryNode(ConnectionContext context, QueryCursor cursor)
    {
        return toQueryExpression(context, cursor);
    }

    @Override
    public ColumnInfo getColumn()
    {
        // A merged column has no single source column and an unbound one has none, so both report
        // null.
        if (rangeVariable == null || opType == 3) {
            return null;
        }
        return rangeVariable.rangeTable.getColumn(columnIndex);
    }

    @Override
    public AbstractCursor getRangeVariable()
    {
        return rangeVariable;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    @Override
    String getColumnName()
    {
        return columnName;
    }

    @Override
    String getAlias()
    {
        if (alias != null) {
            return alias.name;
        }
        // An unnamed, unaliased reference yields an empty string, never null.
        return columnName == null ? "" : columnName;
    }

    @Override
    public String getSQL()
    {
        switch (opType) {
        case 97:
            // Gives "*" or "T.*" here; bound and unbound columns give "col" or "T.col" in the
            // default case.
            return tableName == null ? "*" : tableName + ".*";
        case 5:
        case 3:
            return columnName == null ? getAlias() : columnName;
        default:
            return tableName == null ? columnName : tableName + '.' + columnName;
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ColumnRef)) {
            return false;
        }

        ColumnRef ref = (ColumnRef) other;
        if (opType != ref.opType) {
            return false;
        }

        switch (opType) {
        case 5:
            return columnIndex == ref.columnIndex;
        case 2:
            // Once either side is bound, the same range instance and index decide equality. Two
            // unbound references compare their names and tables ignoring case.
            if (rangeVariable != null || ref.rangeVariable != null) {
                return rangeVariable == ref.rangeVariable && columnIndex == ref.columnIndex;
            }
            return eq(columnName, ref.columnName) && eq(tableName, ref.tableName);
        default:
            // Merged and asterisk references also compare their node arrays.
            return eq(columnName, ref.columnName) && eq(tableName, ref.tableName) && equalArrays(nodes, ref.nodes);
        }
    }

    private static boolean eq(String a, String b)
    {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public int hashCode()
    {
        // Bound references hash only on opType and index. An unbound name enters upper-cased, in
        // line with the case-insensitive name comparison of equals.
        int h = opType * 31 + columnIndex;
        if (rangeVariable == null && columnName != null) {
            h = h * 31 + columnName.toUpperCase().hashCode();
        }
        return h;
    }
}
