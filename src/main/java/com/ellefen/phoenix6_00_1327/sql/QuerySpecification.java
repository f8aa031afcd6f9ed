/*
 * Compiles and runs one SELECT block over a list of ranges. The add methods fill parse-time lists,
 * and prepare turns them into one columns array of select, group, HAVING and order slots, binding
 * references and moving unresolved ones into residual filters for outer queries. finish then
 * resolves types, enforces grouping rules, rewrites aggregate expressions to read per-group slots,
 * decides mergeability and updatability, builds the result table and plans joins; these steps must
 * run in that order, each guarded by its own flag. Each execute builds rows by pushing the whole
 * query to a single range's adapter or by a nested loop over range cursors, then restores the
 * order spec so the compiled query can run again.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.parser.OrderByElement;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.query.CollectedValues;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.lib.ArrayUtil;
import com.ellefen.phoenix6_00_1327.sql.lib.BaseSet;
import com.ellefen.phoenix6_00_1327.sql.lib.HashSet;
import com.ellefen.phoenix6_00_1327.sql.lib.IndexedList;
import com.ellefen.phoenix6_00_1327.sql.lib.NameCollection;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.OpTypeSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedMap;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ResizableList;
import com.ellefen.phoenix6_00_1327.sql.lib.StringIntMap;
import com.ellefen.phoenix6_00_1327.sql.map.SqlMapper;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.navigator.SortedRowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.Collation;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.util.ArrayList;
import java.util.logging.Level;

public class QuerySpecification extends QueryBase {

    /**
     * Query flags copied from the parser options; every ColumnRef that checkGroupingAndAggregates
     * creates to point at a row slot is given them.
     */
    public int queryFlags;
    /**
     * When set, the built result is deduplicated, async block fetching is switched off, ORDER BY
     * items outside the select list must be built from it, and the query can neither merge nor
     * update.
     */
    public boolean distinct;
    /**
     * Set by bindAggregate as soon as an aggregate call binds; it brings in the aggregate slots,
     * the hidden column flags, the per-group accumulation and the post pass in execution.
     */
    public boolean aggregated;
    /**
     * Set by addGroupColumn; group expressions occupy the slots right after the select columns.
     */
    public boolean grouped;
    /**
     * Set when a select column holds a subquery aggregate, and in setMergeability when the order
     * spec has a limit; either way merging is blocked.
     */
    public boolean hasOffsetLimit;
    /**
     * Outcome of setDistinctColumnsOnIndex in checkDistinctIndex; a grouped query with this still
     * false collects groups through the trySubquery path, as does any query with HAVING.
     */
    public boolean allFiltersPushed;

    /**
     * Working range array: built from rangeList in bindRanges, replaced by the join planner's
     * order in planJoins, and its first entry may be swapped in mergeQuery.
     */
    AbstractCursor[] ranges;
    /**
     * Ranges in the order they were added; it is set to null at the end of optimize, so
     * markLastRange, collectUsingColumns and mergeJoinColumns only work before that.
     */
    private ObjectList rangeList;

    /**
     * Half-open span of range positions read by setResultNullability; both start at -1.
     */
    int rangeStart = -1;
    int rangeEnd = -1;

    /**
     * Filter over the joined row; markWhere and mergeQuery extend it by AND.
     */
    Expression where;
    /**
     * Condition that a view's check option requires; set in mergeQuery, either from the local
     * WHERE, the combined WHERE, or a merged inner query.
     */
    Expression checkCondition;
    /**
     * Besides this field the condition is stored as a column slot at extraColumnStart, so its
     * per-group truth value lands in the row at outputColumnCount + groupColumnCount.
     */
    private Expression having;

    /**
     * Expression wrapping the columns array as laid out; validate passes it to each column's
     * resolveTypes.
     */
    Expression allColumns;
    /**
     * All query expressions in one array, in segments: select columns from 0 to outputColumnCount,
     * group columns, the HAVING slot, ORDER BY items up to computedColumnEnd, then one slot per
     * distinct aggregate call up to totalColumnCount. Example: SELECT a, b GROUP BY a HAVING
     * count(*) > 1 ORDER BY b puts the group column at 2, HAVING at 3, the order item at 4, gives
     * computedColumnEnd 5, and the count aggregate gets slot 5.
     */
    public Expression[] columns;
    /**
     * Parse-time list in add order (select, group, HAVING); layoutColumns copies it into columns
     * and sets it to null.
     */
    ObjectList columnList;

    /**
     * Number of visible result columns; grows when expandStars splices in expanded column lists
     * and shrinks when one expands to nothing.
     */
    public int outputColumnCount;

    /**
     * Start of the group column segment for row layout; equal to outputColumnCount after
     * layoutColumns, but setUpdatability moves it up by one or two to reserve row id and row
     * version slots.
     */
    private int groupColumnStart;
    public int groupColumnCount;
    private int havingCount;
    /**
     * extraColumnStart is where the HAVING slot begins, orderColumnStart where ORDER BY items
     * begin, and computedColumnEnd is one past the last of them; aggregate slots follow it.
     */
    private int extraColumnStart;
    public int orderColumnStart;
    public int computedColumnEnd;

    /**
     * totalColumnCount is the length of columns including aggregate slots; storageSize is the
     * length of each row array built during execution and is set to the same value, except that
     * setUpdatability sets it to groupColumnStart for an updatable query.
     */
    private int totalColumnCount;
    public int storageSize;

    /**
     * Chosen by optimizeAggregates; buildGeneralResult then answers the single count from the
     * table's row count instead of scanning, unless that count comes back as -1.
     */
    private boolean countShortcut;
    /**
     * Position in ranges of the driving range picked by chooseJoinOrder; the execution loop asks
     * this range's query for its next block when the first cursor runs out.
     */
    private int joinDriverIndex;
    /**
     * When set, chooseJoinOrder drives the two-range join from range 1 and applyInClause restricts
     * range 1 with values read from range 0; block refetching in the loop is then skipped.
     */
    private boolean injectInClause;
    public boolean needsSort;

    /**
     * Type of every storage slot, built by setColumnTypes and handed to the result table and the
     * result metadata.
     */
    ColumnDescriptor[] columnTypes;
    /**
     * Every aggregate call bound in bindAggregate, in binding order and possibly repeated;
     * addAggregateColumns copies the distinct ones into slots after computedColumnEnd.
     */
    private ResizableList aggregateCalls;
    /**
     * Pairings that bound locally; cleared after WHERE is bound, so it holds those found in
     * columns, and checkGroupingAndAggregates rewrites them to read aggregate slots.
     */
    private ResizableList pushedConditions = null;
    /**
     * One flag per computed column, true where the column contains an aggregate; such columns are
     * not evaluated from a source row but after the aggregates are final.
     */
    private boolean[] hiddenColumns;

    /**
     * Scratch set shared by several checks; each use clears it first, and optimize sets it to
     * null.
     */
    private OrderedSet tempSet = new OrderedSet();
    /**
     * For each output column the base table column it updates, or -1; set only when the query
     * turns out updatable.
     */
    int[] columnMap;
    private ColumnSet baseTable;
    /**
     * Index over the group slots of the result table, or its primary index for an ungrouped
     * aggregate.
     */
    public Index groupIndex;

    /**
     * Outer evaluation contexts passed to prepare and kept until optimize ends; the HAVING check
     * reads them.
     */
    private EvalContext[] contexts;
    private JoinPlanner joinBuilder;

    /**
     * One shared navigator used in place of every range cursor when where.isFalse() holds, so the
     * nested loop finds no rows at once.
     */
    private static final RowNavigator emptyNavigator = new EmptyNavigator();

    /**
     * Builds a one-range query selecting every column of baseColumns: the range's table columns
     * fill columnList, and the query is marked resolved and may be inlined or merged.
     */
    QuerySpecification(ConnectionContext context, ColumnSet baseColumns, SqlParser.OptionSet options,
            boolean topLevel) {
        this(options);

        this.topLevel = topLevel;

        AbstractCursor source = new AbstractCursor(baseColumns, null, null, null, options);
        source.addTableColumns(columnList, 0, null);

        // The output count comes from whatever addTableColumns put into columnList.
        outputColumnCount = columnList.size();
        addSource(context, source);
        orderSpec = new OrderSpec(true);
        canInline = true;
        canMerge = true;
        resolved = true;
    }

    /**
     * Starts an empty query block; sources and columns are added by the caller before prepare.
     */
    QuerySpecification(SqlParser.OptionSet options) {
        super(options);

        queryFlags = options.getQueryFlags();
        rangeList = new ObjectList();
        columnList = new ObjectList();
        orderSpec = new OrderSpec(true);
        canInline = true;
        canMerge = true;
    }

    /**
     * Ranges keep the order of these calls, which is the range order bindRanges resolves in and
     * index-based binding relies on.
     */
    void addSource(ConnectionContext context, AbstractCursor source) {
        rangeList.add(source);
    }

    /**
     * Flags the range added last; needs at least one earlier addSource.
     */
    void markLastRange() {
        ((AbstractCursor) rangeList.get(rangeList.size() - 1)).lastInGroup = true;
    }

    /**
     * Returns the table of the single range of a top-level query, or null when not top-level or
     * there is not exactly one range; before prepare it reads rangeList, afterwards the ranges
     * array.
     */
    public ResultTable getSingleTableDef() {
        if (topLevel) {
            AbstractCursor source = null;

            if (ranges == null) {
                if (rangeList.size() == 1) {
                    source = (AbstractCursor) rangeList.get(0);
                }
            } else if (ranges.length == 1) {
                source = ranges[0];
            }

            if (source != null) {
                return (ResultTable) source.getTable();
            }
        }

        return null;
    }

    @Override
    public AbstractCursor[] getRanges() {
        return ranges;
    }

    /**
     * Resolves every range's table in range order. The array is rebuilt from rangeList only when
     * missing or shorter than rangeList, so an existing array of at least that length is kept as
     * it is.
     */
    private void bindRanges(ConnectionContext context, EvalContext[] contexts) {
        if (ranges == null || ranges.length < rangeList.size()) {
            ranges = new AbstractCursor[rangeList.size()];

            rangeList.toArray(ranges);
        }

        for (int i = 0; i < ranges.length; i++) {
            EvalContext evalContext;
            if (ranges[i].isLateral) {
                // a lateral range sees the ranges that precede it
                AbstractCursor[] sources = (AbstractCursor[]) ArrayUtil.resizeArray(ranges, i);

                // For a lateral range at position 2, resizeArray keeps ranges 0 and 1 as its
                // visible sources.
                evalContext = new EvalContext.RangeGroup(sources, this);
            } else if (contexts == EvalContext.EMPTY_ARRAY) {
                evalContext = EvalContext.EMPTY;
            } else {
                evalContext = new EvalContext.RangeGroup(AbstractCursor.EMPTY_ARRAY, this);
            }

            // The outer contexts are passed to every range, lateral or not.
            ranges[i].resolveRangeTable(context, evalContext, contexts);
        }
    }

    /**
     * Appends one select column. Type 25 expressions raise 5564, and once a column exists an
     * unqualified type 97 expression, which expandStars replaces by the columns of all ranges, may
     * not stand with other columns in either order, raising 5578.
     */
    void addColumn(Expression expression) {
        if (expression.getType() == 25) {
            throw SqlErrorFactory.createErrorByCode(5564);
        }

        if (outputColumnCount > 0) {
            if (expression.opType == 97 && ((ColumnRef) expression).getTableName() == null) {
                throw SqlErrorFactory.createErrorByCode(5578);
            }

            Expression first = (Expression) columnList.get(0);
            if (first.opType == 97 && ((ColumnRef) first).getTableName() == null) {
                throw SqlErrorFactory.createErrorByCode(5578);
            }
        }

        columnList.add(expression);
        outputColumnCount++;
    }

    void setWhere(Expression where) {
        this.where = where;
    }

    /**
     * Appends a GROUP BY expression; layoutColumns assumes columnList holds select columns, then
     * group columns, then the HAVING condition, so the add calls must come in that order.
     */
    void addGroupColumn(Expression expression) {
        if (expression.getType() == 25) {
            throw SqlErrorFactory.createErrorByCode(5564);
        }
        columnList.add(expression);
        grouped = true;
        groupColumnCount++;
    }

    /**
     * Stores HAVING both as a field and as the next column slot, counted by havingCount.
     */
    void setHaving(Expression having) {
        columnList.add(having);

        this.having = having;
        havingCount = 1;
    }

    @Override
    void setOrder(OrderSpec orderSpec) {
        this.orderSpec = orderSpec;
    }

    @Override
    public void prepare(ConnectionContext context, EvalContext[] contexts) {
        if (prepared) {
            return;
        }

        this.contexts = contexts;

        // Order matters: ranges must be resolved before expandStars reads their columns,
        // layoutColumns needs the count after expansion, and resolveConditions works on the array
        // layoutColumns builds.
        bindRanges(context, contexts);

        expandStars();
        layoutColumns();
        resolveConditions(context, contexts);

        assignAliases();
        // Whatever bound neither locally nor into an aggregate sits in residualFilters; those are
        // resolved against the outer contexts only, with no local ranges.
        Expression.resolveColumnSet(context, AbstractCursor.EMPTY_ARRAY, contexts, residualFilters);

        // One slot per output column, left null here and filled by resolveTypes.
        resultTypes = new ColumnDescriptor[outputColumnCount];

        prepared = true;
    }

    /**
     * True only if a residual filter, a reference not resolved inside this query, mentions the
     * range.
     */
    @Override
    public boolean usesRange(AbstractCursor range) {
        if (residualFilters == null) {
            return false;
        }

        for (int i = 0; i < residualFilters.size(); i++) {
            if (((Expression) residualFilters.get(i)).hasReference(range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    /**
     * Runs type resolution, checks and optimization in that order, then copies the result types
     * into the result table that checkColumns created through initNavigation; optimize is what
     * sets finished.
     */
    @Override
    public void finish(ConnectionContext context) {
        if (finished) {
            return;
        }

        resolveTypes(context);
        checkColumns(context);
        optimize(context);

        ArrayUtil.copyArray((Object) lockObject.columnTypes, (Object) resultTypes, resultTypes.length);
    }

    /**
     * Validates every computed column and condition first, then adds the aggregate slots; each
     * result type is merged with its current entry through getAggregateType, and the first call
     * sees the null entries prepare left.
     */
    @Override
    void resolveTypes(ConnectionContext context) {
        if (typesResolved) {
            return;
        }

        validate(context);

        addAggregateColumns();

        for (int i = 0; i < resultTypes.length; i++) {
            resultTypes[i] = ColumnDescriptor.getAggregateType(resultTypes[i], columns[i].getDataType());
        }

        typesResolved = true;
    }

    @Override
    void checkColumns(ConnectionContext context) {
        if (checked) {
            return;
        }

        // Grouping and aggregate rules are checked before types are applied, and that check also
        // rewrites aggregate-bearing expressions to read their slots.
        checkGroupingAndAggregates();

        for (int i = 0; i < resultTypes.length; i++) {
            ColumnDescriptor type = resultTypes[i];
            // An untyped column is an error when the database has strictTypes, else it gets the
            // default type.
            if (type == null) {
                if (context.database.strictTypes) {
                    throw SqlErrorFactory.createErrorByCode(5567);
                }

                type = ColumnDescriptor.defaultType;
                resultTypes[i] = type;
            }

            columns[i].applyDataType(context, type);

            // An array type with no base type raises 5567.
            if (columns[i].dataType.isArrayType() && columns[i].dataType.getCollectionBaseType() == null) {
                throw SqlErrorFactory.createErrorByCode(5567);
            }
        }

        // The columns from the output end to extraColumnStart, the group columns, must each have a
        // type.
        for (int i = outputColumnCount; i < extraColumnStart; i++) {
            if (columns[i].dataType == null) {
                throw SqlErrorFactory.createErrorByCode(5567);
            }
        }

        // setUpdatability may raise groupColumnStart and change storageSize, so it must run before
        // setColumnTypes and createResultMetadata, which size and fill arrays from them;
        // initNavigation then builds the result table from columnTypes.
        finishGrouping();
        setMergeability();
        setUpdatability();

        setColumnTypes();
        createResultMetadata(context);
        initNavigation(context);

        // Merging runs last, once updatability is known, because the view check option depends on
        // it.
        mergeQuery();

        checked = true;
    }

    @Override
    void optimize(ConnectionContext context) {
        if (finished) {
            return;
        }

        // The order spec sees the ranges before join planning and chooses its index after the
        // planner has reordered ranges and optimizeAggregates may have replaced the order spec
        // itself.
        orderSpec.prepareIndex(this);

        planJoins(context);
        checkDistinctIndex(context);
        optimizeAggregates(context);

        orderSpec.chooseIndex(this);

        for (AbstractCursor source : ranges) {
            source.finalizeRange(context, ranges);
        }

        setResultNullability();

        // Parse-time state is dropped; methods reading rangeList or contexts must not run after
        // this.
        rangeList = null;
        tempSet = null;
        sourceCache = null;
        contexts = null;

        finished = true;
    }

    /**
     * Adds a condition only for queries that are neither distinct nor grouped; otherwise the
     * condition is ignored.
     */
    @Override
    public void markWhere(Expression expression) {
        if (!distinct && !grouped) {
            where = LogicalExpression.andExpressions(where, expression);
        }
    }

    /**
     * Binds every expression to the ranges. Distinct and grouped queries turn off lazy evaluation
     * for select columns.
     */
    private void resolveConditions(ConnectionContext context, EvalContext[] contexts) {
        if (distinct || grouped) {
            lazyEval = false;
        }

        // The index argument grows with range position: the ON condition of range i gets i + 1,
        // while WHERE and every column segment get ranges.length.
        for (int i = 0; i < ranges.length; i++) {
            Expression condition = ranges[i].getJoinCondition();
            if (condition != null) {
                bindAggregate(context, condition, i + 1, contexts, false);
            }
        }

        bindAggregate(context, where, ranges.length, contexts, false);
        // Pairings recorded while binding ON and WHERE are discarded here, so the list later
        // rewritten for aggregates holds only those found in columns.
        if (pushedConditions != null) {
            pushedConditions.setSize(0);
        }

        for (int i = 0; i < outputColumnCount; i++) {
            bindAggregate(context, columns[i], ranges.length, contexts, lazyEval);

            // In a plain query, a select column with a subquery stops merging, and one with a
            // subquery aggregate also stops inlining and counts as having an offset or limit.
            if (!grouped && !distinct) {
                if (columns[i].collectSubqueryExpressions((OrderedSet) null) != null) {
                    canMerge = false;
                }

                if (columns[i].collectAllExpressions(null, Expression.subqueryAggregateSet,
                        Expression.emptySet) != null) {
                    hasOffsetLimit = true;
                    canMerge = false;
                    canInline = false;
                }
            }
        }

        // Group columns go through bindColumn, which may replace a column by the select column
        // whose alias it names.
        for (int i = outputColumnCount; i < extraColumnStart; i++) {
            columns[i] = bindColumn(context, columns[i]);
        }

        // The HAVING slot is bound like select columns but never lazily.
        for (int i = extraColumnStart; i < orderColumnStart; i++) {
            bindAggregate(context, columns[i], ranges.length, contexts, false);
        }

        bindOrder(context, contexts, orderSpec);
    }

    /**
     * Binds ORDER BY items: a positional number becomes the select column, and any item that is
     * not a select column (resultIndex -1) is resolved by alias and bound, and in a grouped query
     * must be built from select and group columns, else 5576. The limit expression's outer
     * references then join the residual filters before the spec is attached.
     */
    void bindOrder(ConnectionContext context, EvalContext[] contexts, OrderSpec orderSpec) {
        int size = orderSpec.getOrderLength();

        for (int i = 0; i < size; i++) {
            OrderItem item = (OrderItem) orderSpec.exprList.get(i);

            bindOrdinal(item);
            if (item.getLeftNode().resultIndex == -1) {
                // With columnsOnly set, only plain column references (type 2) are accepted as
                // non-select order items.
                if (orderSpec.columnsOnly && item.getLeftNode().getType() != 2) {
                    throw SqlErrorFactory.createErrorByCode(5576);
                }

                item.resolveAlias(context, columns, outputColumnCount);

                bindAggregate(context, item, ranges.length, EvalContext.EMPTY_ARRAY, false);
                if (grouped && !item.getLeftNode().isComposedOf(columns, 0, outputColumnCount + groupColumnCount,
                        Expression.columnSet)) {
                    throw SqlErrorFactory.createErrorByCode(5576);
                }
            }
        }

        if (orderSpec.limitCondition != null) {
            residualFilters = orderSpec.limitCondition.resolveReferences(context, this, contexts, residualFilters);
        }

        orderSpec.attach(this);
    }

    /**
     * Returns true when resolving the expression added nothing to residualFilters, meaning every
     * reference was found here; a null expression counts as bound.
     */
    private boolean bindCondition(ConnectionContext context, Expression expression, int index, boolean inOnClause) {
        if (expression == null) {
            return true;
        }

        int listSize = residualFilters == null ? 0 : residualFilters.size();
        residualFilters = expression.resolveColumnReferences(context, this, index, EvalContext.EMPTY_ARRAY,
                residualFilters, inOnClause);
        return listSize == (residualFilters == null ? 0 : residualFilters.size());
    }

    /**
     * Replaces the aggregate's first argument by references to every countable column of every
     * range: one column gives that reference, several a type 25 wrapper over all of them, and none
     * leaves the argument as it was.
     */
    private void expandAllColumns(AggregateExpression aggregate) {
        ArrayList list = new ArrayList<>();

        for (AbstractCursor source : ranges) {
            ColumnSet set = source.getTable();

            int columnCount = set.getColumnCount();
            for (int j = 0; j < columnCount; j++) {
                if (set.getColumn(j).isCountable()) {
                    list.add(new ColumnRef(source, j));
                }
            }
        }

        int size = list.size();
        if (size == 1) {
            aggregate.nodes[0] = (Expression) list.get(0);
        } else if (size > 1) {
            Expression[] expressions = new Expression[size];
            for (int j = 0; j < size; j++) {
                expressions[j] = (Expression) list.get(j);
            }

            Expression combined = new Expression(25, expressions);
            aggregate.nodes[0] = combined;
        }
    }

    /**
     * Replaces each type 97 select entry by its list of columns in place; after a splice, i points
     * past the inserted columns so they are not rescanned. Example: entries [x, e, y] where e
     * names table T with 3 columns remove e at 1, insert 3 columns at 1 to 3, move i to 4, and
     * raise outputColumnCount from 3 to 5.
     */
    private void expandStars() {
        int i = 0;
        while (i < outputColumnCount) {
            Expression expression = (Expression) columnList.get(i);

            // An aggregate with the all flag whose first argument has opType 11 gets that argument
            // expanded to all countable columns.
            if (expression.opType == 71) {
                AggregateExpression aggregate = (AggregateExpression) expression;
                if (aggregate.all && aggregate.nodes != null && aggregate.nodes.length > 0
                        && aggregate.nodes[0].opType == 11) {
                    expandAllColumns(aggregate);
                }
            }

            if (expression.getType() == 97) {
                columnList.remove(i);
                String tableName = ((ColumnRef) expression).getTableName();
                // A qualified entry is filled from the first range that finds a match for the
                // table name, and the entry's nodes are then spliced in; no match raises 5501 with
                // the name.
                if (tableName != null) {
                    boolean found = false;

                    for (AbstractCursor source : ranges) {
                        AbstractCursor other = source.getRangeForTableName(tableName);
                        if (other != null) {
                            source.addStarColumns(other, expression, collectUsingColumns());

                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        throw SqlErrorFactory.buildError(5501, tableName);
                    }
                } else {
                    // An unqualified entry takes the columns of every range in range order.
                    collectRangeColumns(expression);
                }

                for (Expression star : expression.nodes) {
                    columnList.add(i, star);
                    i++;
                }

                // One entry became nodes.length columns; an entry that expanded to no columns
                // lowers the count by one.
                outputColumnCount += expression.nodes.length - 1;
                continue;
            }

            i++;
        }
    }

    /**
     * Resolves the references of an expression and sorts each pairing left unresolved. An
     * aggregate call counts as bound when every argument resolves locally, with variable outer
     * contexts searched too; it is then recorded, sets aggregated, and marks the whole expression
     * aggregate. Other pairings go through bindCondition. Bound pairings are kept in
     * pushedConditions; the rest become residual filters for the outer query.
     */
    private void bindAggregate(ConnectionContext context, Expression expression, int index, EvalContext[] contexts,
            boolean inOnClause) {
        if (expression == null) {
            return;
        }

        IndexedList pairings = expression.resolveColumnReferences(context, this, index, contexts, null, inOnClause);
        // Null means every reference resolved, so nothing is recorded.
        if (pairings == null) {
            return;
        }

        for (int i = 0; i < pairings.size(); i++) {
            Expression pairing = (Expression) pairings.get(i);

            boolean ok = true;
            if (pairing.isAggregateFunction()) {
                Expression[] aggregates = pairing.nodes;

                for (Expression aggregate : aggregates) {
                    IndexedList inner = aggregate.resolveColumnReferences(context, this, index,
                            EvalContext.EMPTY_ARRAY, null, false);

                    for (EvalContext evalContext : contexts) {
                        if (evalContext.isVariable()) {
                            inner = Expression.resolveColumnSet(context, evalContext.getRanges(),
                                    EvalContext.EMPTY_ARRAY, inner);
                        }
                    }

                    // One argument that still has unresolved references makes the whole aggregate
                    // unbound.
                    ok &= inner == null;
                }
            } else {
                ok = bindCondition(context, pairing, index, inOnClause);
            }

            if (ok) {
                if (pairing.isAggregateFunction()) {
                    if (aggregateCalls == null) {
                        aggregateCalls = new ResizableList();
                    }

                    aggregateCalls.add(pairing);
                    aggregated = true;
                    expression.setAggregate();
                }

                if (pushedConditions == null) {
                    pushedConditions = new ResizableList();
                }

                pushedConditions.add(pairing);
            } else {
                if (residualFilters == null) {
                    residualFilters = new ResizableList();
                }

                residualFilters.add(pairing);
            }
        }
    }

    /**
     * Binds a group column. If it has unresolved references and is a plain column reference, a
     * select column with that alias replaces it; otherwise it is bound as an aggregate expression.
     * A fully resolved expression is returned unchanged.
     */
    private Expression bindColumn(ConnectionContext context, Expression expression) {
        if (expression == null) {
            return null;
        }

        if (expression.resolveColumnReferences(context, this, ranges.length, EvalContext.EMPTY_ARRAY, null,
                false) != null) {
            if (expression.getType() == 2) {
                Expression bound = expression.resolveAlias(context, columns, outputColumnCount);
                if (bound != expression) {
                    return bound;
                }
            }

            bindAggregate(context, expression, ranges.length, EvalContext.EMPTY_ARRAY, false);
        }

        return expression;
    }

    /**
     * Union of the named join columns of all ranges, or null when no range has any.
     */
    private HashSet collectUsingColumns() {
        HashSet set = null;
        for (int i = 0; i < rangeList.size(); i++) {
            AbstractCursor source = (AbstractCursor) rangeList.get(i);
            if (source.namedJoinColumns != null) {
                if (set == null) {
                    set = new HashSet();
                }
                set.addAll(source.namedJoinColumns);
            }
        }

        return set;
    }

    /**
     * Builds the equality for a join on names between target and the ranges added so far. A name
     * seen twice outside an earlier range's named join columns raises 5578, always when
     * reportMissing is false and only for listed names when it is true. Each listed name gives an
     * equality, ANDed into the result, and a shared ColumnRef over both sides registered on source
     * and target. With reportMissing, any listed name not found raises 5501. Returns null when
     * nothing matched.
     */
    public Expression mergeJoinColumns(OrderedSet names, AbstractCursor target, boolean reportMissing) {
        HashSet seen = new HashSet();
        Expression result = null;
        OrderedSet matched = new OrderedSet();
        for (int i = 0; i < rangeList.size(); i++) {
            AbstractCursor source = (AbstractCursor) rangeList.get(i);

            OrderedMap columnList = source.rangeTable.columnList;
            for (int j = 0; j < columnList.size(); j++) {
                ColumnInfo info = (ColumnInfo) columnList.get(j);

                String name = source.getColumnIdentifier(j).name;
                boolean contains = names.contains(name);

                boolean shouldSkip = source.namedJoinColumns != null && source.namedJoinColumns.contains(name);
                if (!shouldSkip && !seen.add(name) && (!reportMissing || contains)) {
                    throw SqlErrorFactory.buildError(5578, name);
                }

                if (contains) {
                    matched.add(name);

                    int sourceIndex = source.rangeTable.getColumnIndex(info.getNameString());
                    int targetIndex = target.rangeTable.getColumnIndex(name);

                    Expression join = new LogicalExpression(source, sourceIndex, target, targetIndex);
                    result = LogicalExpression.andExpressions(result, join);

                    ColumnRef ref = source.getColumnExpression(name);
                    // The first match for a name creates the shared reference over both sides; a
                    // later match appends its target side to the existing one.
                    if (ref == null) {
                        ref = new ColumnRef(new Expression[] { join.getLeftNode(), join.getRightNode() }, name);

                        source.addColumnExpression(name, ref);
                    } else {
                        ref.nodes = (Expression[]) ArrayUtil.resizeArray(ref.nodes, ref.nodes.length + 1);
                        ref.nodes[ref.nodes.length - 1] = join.getRightNode();
                    }

                    target.addColumnExpression(name, ref);
                }
            }
        }

        if (reportMissing && !matched.containsAll((BaseSet) names)) {
            throw SqlErrorFactory.createErrorByCode(5501);
        }

        target.addNamedJoinColumns(matched);
        return result;
    }

    /**
     * Gathers every range's columns in range order and installs them as the expression's nodes.
     */
    private void collectRangeColumns(Expression expression) {
        ObjectList collected = new ObjectList();
        for (AbstractCursor source : ranges) {
            source.collectColumns(collected);
        }

        Expression[] expressions = new Expression[collected.size()];
        collected.toArray(expressions);

        expression.nodes = expressions;
    }

    /**
     * Fixes the segment boundaries and builds the columns array. Example: 2 select columns, 1
     * group column, HAVING and 1 order item give groupColumnStart 2, extraColumnStart 3,
     * orderColumnStart 4 and computedColumnEnd 5.
     */
    private void layoutColumns() {
        groupColumnStart = outputColumnCount;
        extraColumnStart = groupColumnStart + groupColumnCount;
        orderColumnStart = extraColumnStart + havingCount;
        computedColumnEnd = orderColumnStart + orderSpec.getOrderLength();

        storageSize = totalColumnCount = computedColumnEnd;

        columns = new Expression[totalColumnCount];
        columnList.toArray(columns);

        // From here on columns is the only column store; getColumnList returns null.
        columnList = null;

        // Select columns learn their position; bindOrder uses resultIndex -1 to spot order items
        // that are not select columns.
        for (int i = 0; i < outputColumnCount; i++) {
            columns[i].resultIndex = i;
        }

        if (orderSpec.hasOrder()) {
            for (int i = 0; i < orderSpec.getOrderLength(); i++) {
                // Order items come from the order spec, not from columnList, filling the last
                // computed segment.
                columns[orderColumnStart + i] = (Expression) orderSpec.exprList.get(i);
            }
        }

        allColumns = new Expression(25, columns);
    }

    // replaces an ORDER BY position number by the select column it points to
    private void bindOrdinal(Expression expression) {
        // ORDER BY 2 with three select columns becomes the second select column, while 0, 4 or a
        // type 1 node that is not an integer raise 5576; nodes of other types are left for alias
        // resolution.
        Expression inner = expression.getLeftNode();
        if (inner.getType() != 1) {
            return;
        }

        ColumnDescriptor type = inner.getDataType();
        if (type != null && type.typeCode == 4) {
            int intValue = (Integer) inner.getValue(null);
            if (0 < intValue && intValue <= outputColumnCount) {
                expression.replaceNode(columns[intValue - 1]);
                return;
            }
        }

        throw SqlErrorFactory.createErrorByCode(5576);
    }

    @Override
    OrderedSet collectRangeReferences(AbstractCursor[] ranges, OrderedSet set) {
        for (int i = 0; i < computedColumnEnd; i++) {
            set = columns[i].collectRangeVariables(ranges, set);
        }

        if (where != null) {
            set = where.collectRangeVariables(ranges, set);
        }

        if (having != null) {
            set = having.collectRangeVariables(ranges, set);
        }

        return set;
    }

    /**
     * Resolves types of every computed column, the ON conditions, WHERE, HAVING and the limit.
     * Columns of type 25, type 22 with degree above 1, or data type code 19 raise 5565; a
     * condition whose type code is not 16 raises 5568.
     */
    public void validate(ConnectionContext context) {
        for (int i = 0; i < computedColumnEnd; i++) {
            Expression column = columns[i];

            column.resolveTypes(context, allColumns);

            if (column.getType() == 25) {
                throw SqlErrorFactory.createErrorByCode(5565);
            }

            if (column.getType() == 22 && column.getDegree() > 1) {
                throw SqlErrorFactory.createErrorByCode(5565);
            }

            if (column.getDataType() != null && column.getDataType().typeCode == 19) {
                throw SqlErrorFactory.createErrorByCode(5565);
            }
        }

        for (AbstractCursor source : ranges) {
            Expression condition = source.getJoinCondition();
            if (condition != null) {
                condition.resolveTypes(context, (Expression) null);

                if (condition.getDataType().typeCode != 16) {
                    throw SqlErrorFactory.createErrorByCode(5568);
                }
            }
        }

        if (where != null) {
            where.resolveTypes(context, (Expression) null);

            if (where.getDataType().typeCode != 16) {
                throw SqlErrorFactory.createErrorByCode(5568);
            }
        }

        if (having != null) {
            having.resolveTypes(context, (Expression) null);

            if (having.getDataType().typeCode != 16) {
                throw SqlErrorFactory.createErrorByCode(5568);
            }
        }

        if (orderSpec.limitCondition != null) {
            orderSpec.limitCondition.resolveTypes(context, (Expression) null);
        }
    }

    /**
     * Appends one storage slot per aggregate call after computedColumnEnd; tempSet drops calls it
     * holds as equal, so a repeated call gets one slot. Each slot holds a duplicate sharing the
     * original's arguments and type. Example: computedColumnEnd 5 with calls count and max gives
     * totalColumnCount 7 and slots 5 and 6.
     */
    private void addAggregateColumns() {
        tempSet.clear();

        if (aggregated) {
            // Sized to computedColumnEnd; the flags are set later in checkGroupingAndAggregates.
            hiddenColumns = new boolean[computedColumnEnd];

            tempSet.addAll(aggregateCalls);

            storageSize = totalColumnCount = columns.length + tempSet.size();
            columns = (Expression[]) ArrayUtil.resizeArray(columns, totalColumnCount);

            int k = computedColumnEnd;
            int i = 0;
            while (k < totalColumnCount) {
                Expression expression = (Expression) tempSet.get(i);

                columns[k] = expression.duplicate();
                columns[k].nodes = expression.nodes;
                columns[k].dataType = expression.dataType;
                k++;
                i++;
            }

            tempSet.clear();
        }
    }

    /**
     * The planner's range order replaces the current array.
     */
    private void planJoins(ConnectionContext context) {
        joinBuilder = new JoinPlanner(this);
        joinBuilder.plan(context);

        ranges = joinBuilder.ranges;
    }

    /**
     * For distinct or grouped queries without aggregates or lateral or outer ranges, tries to let
     * one range deliver distinct rows through an index. Every group and select column must be a
     * plain column reference on the same range, and the column numbers must form the same set as
     * that range's distinctColumns; any other case returns without change.
     */
    private void checkDistinctIndex(ConnectionContext context) {
        if (!distinct && !grouped) {
            return;
        }

        if (aggregated) {
            return;
        }

        for (AbstractCursor source : ranges) {
            if (source.isLateral || source.isLeftJoin || source.isRightJoin) {
                return;
            }
        }

        AbstractCursor single = null;

        int[] is;
        // Grouped queries key on the group columns; the select columns are still checked to come
        // from the same range.
        if (grouped) {
            is = new int[groupColumnCount];

            for (int i = 0; i < groupColumnCount; i++) {
                if (columns[groupColumnStart + i].getType() != 2) {
                    return;
                }

                if (single == null) {
                    single = columns[groupColumnStart + i].getRangeVariable();
                } else if (single != columns[groupColumnStart + i].getRangeVariable()) {
                    return;
                }

                is[i] = columns[groupColumnStart + i].columnIndex;
            }
        } else {
            is = new int[outputColumnCount];
        }

        for (int i = 0; i < outputColumnCount; i++) {
            if (columns[i].getType() != 2) {
                return;
            }

            if (single == null) {
                single = columns[i].getRangeVariable();
            } else if (single != columns[i].getRangeVariable()) {
                return;
            }

            if (!grouped) {
                is[i] = columns[i].columnIndex;
            }
        }

        if (!ArrayUtil.haveEqualSets(is, single.distinctColumns)) {
            return;
        }

        // A range with no index yet gets one over these columns if its table has it.
        if (!single.hasIndex()) {
            Index index = single.rangeTable.getIndexForColumns(is);
            if (index != null) {
                single.setIndex(index, false);
            }
        }

        allFiltersPushed = single.setDistinctColumnsOnIndex(is);
    }

    /**
     * Applies shortcuts for an ungrouped query with one output column, one aggregate call and no
     * order or limit; grouped queries go to optimizeGrouping.
     */
    private void optimizeAggregates(ConnectionContext context) {
        if (!aggregated) {
            return;
        }

        if (grouped) {
            optimizeGrouping(context);
        } else if (!orderSpec.hasOrder() && !orderSpec.hasLimit() && aggregateCalls.size() == 1
                && outputColumnCount == 1) {
            // The first aggregate slot holds the only aggregate call.
            Expression column = columns[computedColumnEnd];

            switch (column.getType()) {
            case 71: {
                // A type 71 aggregate qualifies for the count shortcut only without DISTINCT, over
                // one range and with no WHERE.
                if (column.isDistinctAggregate() || ranges.length != 1 || where != null) {
                    break;
                }

                Expression inner = column.getLeftNode();
                // An argument of type 11 qualifies unless the output column is a
                // DerivedExpression.
                if (inner.getType() == 11 && !(columns[0] instanceof DerivedExpression)) {
                    countShortcut = true;
                    break;
                }

                // A non-nullable argument qualifies when the all flag is off; with it on, only a
                // plain column that is the table's single-column primary key does.
                if (inner.getNullability() == 0) {
                    if (((AggregateExpression) column).all) {
                        if (inner.opType == 2) {
                            ColumnSet set = inner.getRangeVariable().getTable();

                            if (set.getPrimaryKey().length == 1
                                    && set.getColumn(set.getPrimaryKey()[0]) == inner.getColumn()) {
                                countShortcut = true;
                            }
                        }
                        break;
                    }

                    countShortcut = true;
                }
                break;
            }
            // For types 73 and 74 without DISTINCT, a first-row-only order spec with the default
            // item replaces the current one when canUseIndex accepts it.
            case 73:
            case 74: {
                if (column.isDistinctAggregate()) {
                    break;
                }

                OrderSpec spec = new OrderSpec();
                spec.firstRowOnly = true;

                spec.addOrderExpression(OrderDefaults.defaultItem);
                if (spec.canUseIndex(context, this)) {
                    orderSpec = spec;
                }
                break;
            }
            default:
                break;
            }
        }
    }

    private void optimizeGrouping(ConnectionContext context) {
    }

    void finishGrouping() {
    }

    /**
     * Enforces the grouping rules and then rewrites aggregate-bearing expressions to read row
     * slots.
     */
    private void checkGroupingAndAggregates() {
        tempSet.clear();

        if (grouped) {
            // Any expression collectAllExpressions gathers from a group column with columnSet and
            // subquerySet raises 5572 with its SQL.
            for (int i = outputColumnCount; i < outputColumnCount + groupColumnCount; i++) {
                columns[i].collectAllExpressions(tempSet, Expression.columnSet, Expression.subquerySet);

                if (!tempSet.isEmpty()) {
                    throw SqlErrorFactory.buildError(5572, ((Expression) tempSet.get(0)).getSQL());
                }
            }

            // Select columns not built from group columns are allowed only when checkIndexUsage
            // finds no unkeyed column in them, else 5574.
            for (int i = 0; i < outputColumnCount; i++) {
                if (!columns[i].isComposedOf(columns, outputColumnCount, outputColumnCount + groupColumnCount,
                        Expression.columnSet)) {
                    tempSet.add(columns[i]);
                }
            }

            if (!tempSet.isEmpty() && !checkIndexUsage(tempSet)) {
                throw SqlErrorFactory.buildError(5574, ((Expression) tempSet.get(0)).getSQL());
            }
        } else if (aggregated) {
            // Without GROUP BY, any expression gathered from a select column with aggregateSet and
            // columnSet raises 5574.
            for (int i = 0; i < outputColumnCount; i++) {
                columns[i].collectAllExpressions(tempSet, Expression.aggregateSet, Expression.columnSet);

                if (!tempSet.isEmpty()) {
                    throw SqlErrorFactory.buildError(5574, ((Expression) tempSet.get(0)).getSQL());
                }
            }
        }

        tempSet.clear();

        // HAVING may only be built from group columns and residual outer references, else 5573.
        if (having != null) {
            if (residualFilters != null) {
                tempSet.addAll(residualFilters);
            }

            for (int i = outputColumnCount; i < outputColumnCount + groupColumnCount; i++) {
                tempSet.add(columns[i]);
            }

            if (!having.isComposedOfSet(tempSet, contexts, Expression.emptySet)) {
                throw SqlErrorFactory.createErrorByCode(5573);
            }

            tempSet.clear();
        }

        // In a distinct query, an order item that is not a select column must be built from select
        // columns.
        if (distinct) {
            int size = orderSpec.getOrderLength();
            for (int i = 0; i < size; i++) {
                Expression item = (Expression) orderSpec.exprList.get(i);

                if (item.resultIndex == -1
                        && !item.isComposedOf(columns, 0, outputColumnCount, Expression.orderBySet)) {
                    throw SqlErrorFactory.createErrorByCode(5576);
                }
            }
        }

        // In a grouped query, an order item that is neither a select column nor aggregate must be
        // built from select and group columns.
        if (grouped) {
            int size = orderSpec.getOrderLength();
            for (int i = 0; i < size; i++) {
                Expression item = (Expression) orderSpec.exprList.get(i);

                if (item.resultIndex == -1 && !item.isAggregate()
                        && !item.isComposedOf(columns, 0, outputColumnCount + groupColumnCount,
                                Expression.orderBySet)) {
                    throw SqlErrorFactory.createErrorByCode(5576);
                }
            }
        }

        if (!aggregated) {
            return;
        }

        // keys and values pair each expression with a ColumnRef to its row slot: first every
        // aggregate slot, then every non-aggregate column before extraColumnStart. An expression
        // already present keeps its first slot because add returns false.
        OrderedSet keys = new OrderedSet();
        OrderedSet values = new OrderedSet();

        for (int k = computedColumnEnd; k < totalColumnCount; k++) {
            Expression expression = columns[k];

            ColumnRef ref = new ColumnRef(expression, k, queryFlags);

            keys.add(expression);
            values.add(ref);
        }

        for (int i = 0; i < extraColumnStart; i++) {
            if (!columns[i].isAggregate()) {
                Expression expression = columns[i];

                if (keys.add(expression)) {
                    values.add(new ColumnRef(expression, i, queryFlags));
                }
            }
        }

        // An order item whose operand is aggregate is marked aggregate too, so it becomes hidden
        // and is computed after accumulation.
        int size = orderSpec.getOrderLength();
        for (int i = 0; i < size; i++) {
            Expression item = (Expression) orderSpec.exprList.get(i);

            if (item.getLeftNode().isAggregate()) {
                item.setAggregate();
            }
        }

        for (int k = orderColumnStart; k < computedColumnEnd; k++) {
            if (columns[k].getLeftNode().isAggregate()) {
                columns[k].setAggregate();
            }
        }

        // Each aggregate column is hidden and rewritten so that its aggregate calls and shared
        // subexpressions read slots instead of source columns.
        for (int i = 0; i < computedColumnEnd; i++) {
            Expression expression = columns[i];

            if (expression.isAggregate()) {
                hiddenColumns[i] = true;

                if (expression.isAggregate()) {
                    expression.replaceExpressions(keys, values);
                }
            }
        }

        // The aggregate calls and pushed conditions get the same rewrite.
        for (int i = 0; i < aggregateCalls.size(); i++) {
            ((Expression) aggregateCalls.get(i)).replaceExpressions(keys, values);
        }

        if (pushedConditions != null) {
            for (int i = 0; i < pushedConditions.size(); i++) {
                ((Expression) pushedConditions.get(i)).replaceExpressions(keys, values);
            }
        }
    }

    /**
     * Flags group columns that are plain column references on their ranges, records on each range
     * whether an index covers its flagged columns, and returns true only if no given expression
     * has an unkeyed column; the flags stay set on the ranges.
     */
    boolean checkIndexUsage(IndexedList pairings) {
        for (int k = outputColumnCount; k < outputColumnCount + groupColumnCount; k++) {
            Expression expression = columns[k];

            if (expression.getType() == 2) {
                AbstractCursor source = expression.getRangeVariable();
                int field = expression.getColumnIndex();

                source.groupColumnFlags[field] = true;
            }
        }

        for (AbstractCursor source : ranges) {
            source.hasGroupIndex = source.rangeTable.getIndexForColumnFlags(source.groupColumnFlags) != null;
        }

        OrderedSet result = null;
        for (int i = 0; i < pairings.size(); i++) {
            result = ((Expression) pairings.get(i)).collectUnkeyedColumns(result);
        }

        return result == null;
    }

    @Override
    Result execute(ConnectionContext context, int maxRows) {
        // A run may clear the order list and set limitApplied; they are restored so the next run
        // of the compiled query sorts and limits again.
        ObjectList order = new ObjectList(orderSpec.exprList);
        boolean limitApplied = orderSpec.limitApplied;
        Result result;
        try {
            result = buildResult(context, maxRows);
        } finally {
            orderSpec.exprList.clear();
            orderSpec.exprList.addAll(order);
            orderSpec.limitApplied = limitApplied;
        }

        // The navigator is rewound so the caller reads from the first row.
        result.getNavigator().reset();

        return result;
    }

    /**
     * Builds the rows of one run. bounds[0] and bounds[1] serve as offset and row limit in the
     * trim and the pushed skip and limit, and bounds[2] is the count at which row collection may
     * stop.
     */
    private Result buildResult(ConnectionContext context, int maxRows) {
        int[] bounds = orderSpec.getLimits(context, this, maxRows);

        AsyncContext asyncCtx = context.sessionData.asyncFetch;
        // Distinct results are deduplicated after collection, so they are not streamed in blocks.
        if (asyncCtx != null && distinct) {
            asyncCtx = null;
        }

        Result result = null;

        // Whole-query pushdown is tried for a single pushdown-enabled query range when
        // pushdownMode is 1; a null result means it gave up and the general path runs.
        if (1 == context.pushdownMode && 1 == ranges.length && ranges[0].isQueryCursor()
                && ((QueryCursor) ranges[0]).pushdownEnabled) {
            result = buildSingleTableResult(context, bounds, asyncCtx);
        }
        if (result == null) {
            // Streaming is also off when rows must be sorted, or trimmed after collection.
            if (asyncCtx != null && (distinct || orderSpec.hasOrder()
                    || bounds != OrderSpec.defaultLimits && !orderSpec.limitApplied)) {
                asyncCtx = null;
            }

            result = buildGeneralResult(context, bounds, asyncCtx);
        }

        RowSetNavigator navigator = (RowSetNavigator) result.getNavigator();
        if (distinct) {
            navigator.removeDuplicates(context);
        }

        if (orderSpec.hasOrder()) {
            navigator.sortRows(context);
        }

        // Comparing with the shared default array by identity tells whether any limit was asked
        // for; limitApplied means a navigator or the server already applied it.
        if (bounds != OrderSpec.defaultLimits && !orderSpec.limitApplied) {
            navigator.trim(bounds[0], bounds[1]);
        }

        return result;
    }

    /**
     * Collects join pairings from every query range, merges those that link the same two ranges
     * with the same operator, and keeps a merged pairing only when all its matched flags are set.
     * Pairings are taken from the end of the list, so each pass removes one group.
     */
    private void collectJoinCandidates(ConnectionContext context, ArrayList<ColumnPairing> list, int maxDepth) {
        ArrayList tempList = new ArrayList<>();

        for (AbstractCursor source : ranges) {
            if (source.isQueryCursor()) {
                source.collectJoinPairings(context, tempList);
            }
        }

        int size;
        while (0 < (size = tempList.size())) {
            ColumnPairing pairing = (ColumnPairing) tempList.remove(size - 1);

            // merge pairings that join the same two ranges with the same operator
            for (int j = size - 2; j >= 0; j--) {
                ColumnPairing other = (ColumnPairing) tempList.get(j);

                if (pairing.operator == other.operator && pairing.left == other.left
                        && pairing.right == other.right) {
                    tempList.remove(j);

                    pairing = new ColumnPairing(pairing, other);
                }
            }

            boolean all = true;

            boolean[] flags = pairing.matched;
            for (int j = 0; j < pairing.matched.length; j++) {
                all &= flags[j];
            }

            if (all) {
                list.add(pairing);
            }
        }
    }

    /**
     * Marks a range as join pushed when its parent name equals the metadata name of the range
     * before it; every range must be a query cursor for the casts.
     */
    private void markPushedJoins() {
        int length = ranges.length;

        for (int i = 1; i < length; i++) {
            QueryCursor current = (QueryCursor) ranges[i];
            QueryCursor previous = (QueryCursor) ranges[i - 1];

            if (current.getParentName() != null && current.getParentName().equals(previous.metadata.getName())) {
                current.joinPushed = true;
            }
        }
    }

    /**
     * Picks the driving range and applies join pairings to the query ranges, returning whether
     * every range is an unmaterialized query cursor. A single range only gets singleTableAccess
     * and returns false.
     */
    private boolean chooseJoinOrder(ConnectionContext context) {
        boolean allQueries = true;
        int length = ranges.length;
        int queryCount = 0;

        // Each unmaterialized query range has its pushdown reset; any other range makes allQueries
        // false.
        for (int i = 0; i < length; i++) {
            if (ranges[i].isQueryCursor() && !ranges[i].isMaterialized()) {
                queryCount++;
                ranges[i].resetPushdown();
            } else {
                allQueries = false;
            }
        }

        if (allQueries) {
            markPushedJoins();
        }

        if (length == 1) {
            if (ranges[0].isQueryCursor()) {
                ((QueryCursor) ranges[0]).singleTableAccess = true;
            }

            return false;
        }

        ArrayList list = new ArrayList<>();
        collectJoinCandidates(context, list, 1);

        boolean outerJoin = false;
        if (queryCount > 0) {
            ColumnPairing[][] pairs = null;

            for (int i = 0; i < length; i++) {
                ranges[i].rangeIndex = i;
            }

            int size = list.size();
            int[] costs = new int[length];
            ArrayList pairList = new ArrayList<>();
            int mask = 1 << size;
            int bestMask = -1;
            int selectedRange = -1;

            // With all query ranges and no pairings, the driver is the range with the lowest
            // estimated cost, or range 0 if any range is an outer join.
            if (allQueries && 0 == size && length > 1) {
                selectedRange = 0;
                for (int i = 0; i < length; i++) {
                    AbstractCursor source = ranges[i];
                    if (source.isLeftJoin || source.isRightJoin) {
                        outerJoin = true;
                    }

                    if (null != source.joinPushdown) {
                        source.joinPushdown.estimateCosts(ranges, costs);
                    }
                }

                if (!outerJoin) {
                    for (int i = 1; i < length; i++) {
                        if (costs[i] < costs[selectedRange]) {
                            selectedRange = i;
                        }
                    }
                }

                joinDriverIndex = selectedRange;
                bestMask = 0;
            } else {
                // Each pairing that links two query ranges is stored twice, as given and mirrored
                // with sides and columns swapped.
                pairs = new ColumnPairing[size][];

                for (int i = 0; i < size; i++) {
                    pairs[i] = new ColumnPairing[2];
                }

                ArrayList mirroredList = new ArrayList<>();

                int pairIndex = 0;

                for (int i = 0; i < length; i++) {
                    if (ranges[i].isQueryCursor()) {
                        QueryCursor left = (QueryCursor) ranges[i];

                        for (int j = i + 1; j < length; j++) {
                            if (ranges[j].isQueryCursor()) {
                                QueryCursor right = (QueryCursor) ranges[j];

                                for (ColumnPairing candidate : (ArrayList<ColumnPairing>) list) {
                                    if (left == candidate.left && right == candidate.right
                                            || right == candidate.left && left == candidate.right) {
                                        pairs[pairIndex][0] = candidate;

                                        ColumnPairing mirrored = new ColumnPairing(candidate.right, candidate.left,
                                                candidate.rightColumns, candidate.leftColumns, candidate.type,
                                                candidate.operator, candidate.weight);

                                        pairs[pairIndex++][1] = mirrored;

                                        mirroredList.add(mirrored);
                                    }
                                }
                            }
                        }
                    }
                }

                // The search runs mask from 2^size - 1 down to 0; bit j picks the given pairing
                // when clear and the mirrored one when set. Example: with size 2, mask 2 (binary
                // 10) uses pairing 0 as given and pairing 1 mirrored.
                float bestSel = -100.0F;

                // try every orientation of the join pairings with every range as driver
                while (--mask >= 0) {
                    for (int i = 0; i < length; i++) {
                        if (ranges[i].isQueryCursor()) {
                            QueryCursor candidate = (QueryCursor) ranges[i];

                            pairList.clear();

                            for (AbstractCursor source : ranges) {
                                if (source.isQueryCursor()) {
                                    ((QueryCursor) source).resetJoinPlan(context);
                                }
                            }

                            for (int j = 0; j < size; j++) {
                                pairList.add(pairs[j][0 == (mask & 1 << j) ? 0 : 1]);
                            }

                            candidate.applyPairings(pairList);

                            float selectivity = candidate.selectivity;

                            // A selectivity of exactly 1.0 ends the search with this driver and
                            // plan at once.
                            if (1.0 == selectivity) {
                                candidate.applyJoinPlan(context, allQueries);

                                joinDriverIndex = i;

                                return allQueries;
                            }

                            // Otherwise the highest selectivity found keeps its driver and mask.
                            if (selectivity > bestSel) {
                                bestSel = selectivity;
                                selectedRange = i;
                                joinDriverIndex = i;
                                bestMask = mask;
                            }
                        }
                    }
                }
            }

            injectInClause = false;

            // For a two-range inner join of query ranges, the adapter property InjectInClause
            // forces range 1 as driver and the IN list path.
            if (allQueries && length == 2 && !outerJoin
                    && Boolean.TRUE.equals(context.getAdapter(((QueryCursor) ranges[0]).metadata).getProperties()
                            .getBoolean("InjectInClause"))) {
                injectInClause = true;
                selectedRange = 1;
                joinDriverIndex = 1;
            }

            QueryCursor driver = (QueryCursor) ranges[selectedRange];

            int chosenMask = bestMask;

            // The winning orientation is rebuilt from bestMask and applied to the driver after
            // every plan is reset; with no pairings this loop does not run.
            pairList.clear();

            for (int i = 0; i < size; i++) {
                pairList.add(pairs[i][0 == (chosenMask & 1 << i) ? 0 : 1]);
            }

            for (AbstractCursor source : ranges) {
                if (source.isQueryCursor()) {
                    ((QueryCursor) source).resetJoinPlan(context);
                }
            }
            driver.applyPairings(pairList);

            // Without pairings, every non-driver range that is not join pushed opens its iterator
            // now.
            if (allQueries && 0 == size && length > 1) {
                for (int i = 0; i < ranges.length; i++) {
                    if (selectedRange != i && !((QueryCursor) ranges[i]).joinPushed) {
                        ranges[i].getIterator(context);
                    }
                }
            }

            // The driver's join plan is applied unless it is join pushed or materialized.
            if (injectInClause) {
                applyInClause(context);
            } else if (!driver.joinPushed && !driver.isMaterialized()) {
                driver.applyJoinPlan(context, allQueries);
            }
        }

        return allQueries;
    }

    // turns the join equalities into IN lists built from the rows of the first range
    private void applyInClause(ConnectionContext context) {
        // Range 0 supplies the values; range 1 is restricted.
        QueryCursor right = (QueryCursor) ranges[1];

        QueryCursor left = (QueryCursor) ranges[0];

        right.ensureQuery(context);
        // Each pushable equality becomes a value list: every row of range 0 is read, the
        // equality's right side is evaluated after each step, and range 1's query is intersected
        // with the list. Without equalities the complex condition builds the restriction.
        if (right.conditionGroups[0].equalities != null) {
            for (Expression equality : right.conditionGroups[0].equalities) {
                if (equality != null) {
                    Expression column = equality.getLeftNode();
                    Expression value = equality.getRightNode();

                    int field = column.getColumnIndex();
                    if (right.isColumnPushable(field)) {
                        CollectedValues collected = new CollectedValues(field, value.getDataType());

                        RowNavigator rows = left.getIterator(context);

                        while (rows.next()) {
                            collected.addValue(value.getValue(context));
                        }

                        right.intersectQuery(right.query.resolveColumn(collected));
                    }
                }
            }
        } else if (right.conditionGroups[0].complexCondition != null) {
            right.intersectQuery(right.conditionGroups[0].complexCondition.buildInCondition(context, left, right));
        }
    }

    /**
     * Builds rows with a nested loop over the range cursors, optionally streaming blocks to an
     * async fetcher, grouping and aggregating into the navigator, and for aggregates or HAVING
     * finishing the groups in a second pass into a sorted navigator.
     */
    private Result buildGeneralResult(ConnectionContext context, int[] bounds, AsyncContext asyncCtx) {
        // Grouped queries take the group collection and post pass unless the distinct index took
        // all filters and there is no HAVING.
        boolean trySubquery = grouped && (!allFiltersPushed || having != null);
        int rowCount = 0;

        if (asyncCtx != null && (trySubquery || orderSpec.limitApplied || countShortcut)) {
            asyncCtx = null;
        }

        if (asyncCtx != null) {
            asyncCtx.sessionId = context.sessionId;
            asyncCtx.addObject(resultMetadata);
        }

        int offset = 0;
        int limit = bounds[2];
        boolean fetchLimit = true;
        boolean isSorted = false;

        RowSetNavigator navigator;
        // Sorting, a full read or distinct needs a sorted navigator when not streaming; it takes
        // over order and limit, so the order list is cleared and limitApplied set, which execute
        // later restores.
        if (null == asyncCtx && (orderSpec != null && orderSpec.exprList != null && orderSpec.exprList.size() > 0
                || needsFullRead || distinct)) {
            fetchLimit = false;

            int[] effective = bounds;

            // Aggregates and HAVING must be applied to finished groups, so this navigator gets
            // offset 0 and limit Integer.MAX_VALUE.
            if (aggregated || having != null) {
                effective = new int[] { 0, Integer.MAX_VALUE, bounds[2] };
            }

            navigator = new SortedRowSetNavigator(context, this, effective);

            orderSpec.exprList.clear();
            orderSpec.limitApplied = true;

            if (aggregated) {
                ((SortedRowSetNavigator) navigator).sortOnAdd = false;
            }

            isSorted = true;
        } else {
            navigator = new RowSetNavigator(context, this);

            // When the limit was applied earlier, this loop skips bounds[0] rows and stops at
            // bounds[1].
            if (orderSpec.limitApplied) {
                offset = bounds[0];
                limit = bounds[1];
            }
        }

        Result result = Result.newDataResult(navigator);

        result.metaData = resultMetadata;

        if (updatable) {
            result.properties = 8;
        }

        // A limit of zero returns the empty result without touching the ranges.
        if (limit == 0) {
            return result;
        }

        // An aggregate select column of opType 5 hands its type to the column it points to through
        // columnIndex.
        for (int i = 0; i < outputColumnCount; i++) {
            if (columns[i].isAggregate() && columns[i].opType == 5) {
                int alias = columns[i].columnIndex;

                columns[alias].dataType = columns[i].dataType;
            }
        }

        // The count shortcut builds a single row: the count goes in the first aggregate slot and
        // its converted value in column 0. A row count of -1 means unknown, so the normal scan
        // follows.
        if (countShortcut) {
            Object[] row = new Object[storageSize];

            ColumnSet set = ranges[0].getTable();

            long unknownCount = -1L;
            long tableRowCount;
            if (set.isNative) {
                QueryDescriptor descriptor = (QueryDescriptor) set;

                tableRowCount = context.getAdapter(descriptor.metadata).getTableRowCount(descriptor.metadata);
            } else {
                set.materialize(context);

                tableRowCount = set.getRowStore(context).elementCount(context);
            }

            if (-1L != tableRowCount) {
                row[computedColumnEnd] = ValueFactory.getLong(tableRowCount);
                row[0] = columns[0].getDataType().convertToDefaultType((SessionInterface) context,
                        row[computedColumnEnd]);

                navigator.add(row);

                return result;
            }
        }

        chooseJoinOrder(context);

        // A WHERE that is constant false gives every range the empty navigator.
        boolean noRows = where != null && where.isFalse();
        int outerStart = 0;

        RowNavigator[] cursors = new RowNavigator[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            ColumnSet set = ranges[i].getTable();

            if (set.isCacheEnabled()) {
                set.resetCache(context, 0, 0);
            }

            // Join-pushed query ranges get no cursor here; the loop creates it once the previous
            // range has a row.
            if (!ranges[i].isQueryCursor() || !((QueryCursor) ranges[i]).joinPushed) {
                cursors[i] = noRows ? emptyNavigator : ranges[i].getIterator(context);
            }
        }

        long rowsFetched = 0L;

        // A fetch block size of 0 means no byte limit per block; with no memory limit either, row
        // sizes are not tracked.
        int rowLimit = context.getFetchBlockBytes();
        long memLimit = context.memoryLimit;
        if (rowLimit == 0 && memLimit == 0L) {
            fetchLimit = false;
        }
        if (rowLimit == 0) {
            rowLimit = Integer.MAX_VALUE;
        }
        if (memLimit == 0L) {
            long unlimited = Long.MAX_VALUE;
        }

        // The loop keeps i as the depth of the nested loop: a row at depth i moves on to depth i +
        // 1, an exhausted cursor is reset and returns to depth i - 1, and a result row is produced
        // only at the last range. Example: with two plain ranges, exhausting range 0 makes i -1,
        // and with no right join after position 0 the loop ends.
        context.sessionData.currentRow = 1;
        int i = 0;
        while (true) {
            // When i falls below outerStart, the next right-joined range after it starts emitting
            // its unmatched outer rows; when none is left, iteration is over.
            if (i < outerStart) {
                boolean outerComplete = true;
                int j = outerStart + 1;
                while (j < ranges.length) {
                    if (!ranges[j].isRightJoin) {
                        j++;
                        continue;
                    }

                    outerStart = j;
                    i = j;
                    outerComplete = false;

                    ((OuterJoinNavigator) cursors[j]).beginOuterRows();

                    break;
                }

                if (outerComplete) {
                    break;
                }
            }

            RowNavigator current = cursors[i];
            if (!current.next()) {
                // When the first cursor runs out in a multi-range query of unmaterialized query
                // ranges, the driver query fetches its next block instead, and the loop leaves
                // depth 0 only when none is left; join pushed drivers and IN list joins skip this.
                if (0 == i && ranges.length > 1 && allRangesIndexable(ranges) && !ranges[joinDriverIndex].joinPushed
                        && !injectInClause) {
                    if (!((QueryCursor) ranges[joinDriverIndex]).query.fetchNext(context)) {
                        i--;
                    }

                    continue;
                }

                current.reset();

                i--;

                continue;
            }

            if (i < ranges.length - 1) {
                i++;

                // A join pushed range is filtered by values from the previous range's current row;
                // without a filter it falls back to a normal scan and stays unpushed for later
                // runs.
                if (ranges[i].joinPushed) {
                    QueryCursor previous = (QueryCursor) ranges[i - 1];

                    QueryCursor next = (QueryCursor) ranges[i];

                    QueryExpression filter = makeJoinFilter(context, previous, next);
                    if (filter == null) {
                        cursors[i] = next.getIterator(context);

                        next.joinPushed = false;

                        continue;
                    }

                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResult",
                                "Join condition is pushed as single table filter on the secondary table");
                    }

                    next.resetPushdown();
                    next.applyQueryFilter(context, filter);

                    cursors[i] = next.getIterator(context);
                }

                continue;
            }

            context.monitor.checkInterrupt();
            Object[] row = new Object[storageSize];

            // Computed columns are evaluated from the current joined row, skipping hidden
            // aggregate columns.
            for (int j = 0; j < computedColumnEnd; j++) {
                if (!aggregated || !hiddenColumns[j]) {
                    row[j] = columns[j].getValue(context);
                }
            }

            // Slots between the output columns and groupColumnStart, reserved by setUpdatability,
            // take the row id and then the row version of the innermost cursor.
            for (int j = outputColumnCount; j < groupColumnStart; j++) {
                if (j == outputColumnCount) {
                    row[j] = current.getRowId();
                } else {
                    row[j] = current.getRowVersion();
                }
            }

            context.sessionData.currentRow++;

            // Rows skipped by the offset still advance currentRow.
            if (offset > 0) {
                offset--;
                continue;
            }

            Object[] postRow = null;

            navigator.setAppending(true);

            // Aggregation looks up the row's group; an existing group row is updated in place
            // instead of added.
            if (aggregated || trySubquery) {
                postRow = navigator.findGroup(row);
                if (postRow != null) {
                    row = postRow;
                }
            }

            // Each aggregate slot folds in the current row, starting from the group's stored state
            // when one was found.
            for (int k = computedColumnEnd; k < totalColumnCount; k++) {
                row[k] = columns[k].updateAggregate(context, row[k]);
            }

            if (postRow == null) {
                navigator.addRow(row);

                if (fetchLimit) {
                    rowsFetched += (long) navigator.getLastRowSize();
                }
            } else if (aggregated) {
                navigator.updateGroup(postRow, row);
            }

            navigator.setAppending(false);

            int actualRowCount = navigator.getSize();

            // A full block, by row count or by bytes over rowLimit, is handed to the async context
            // and a fresh navigator starts; the result then reports more blocks, and a canceled
            // fetch stops the loop.
            if (asyncCtx != null && (actualRowCount == asyncCtx.blockSize || rowsFetched > rowLimit)) {
                rowCount += actualRowCount;

                navigator.reset();

                asyncCtx.addObject(navigator);

                navigator = new RowSetNavigator(context, this);

                actualRowCount = 0;
                rowsFetched = 0L;

                result.navigator = navigator;

                result.hasMoreBlocks = true;

                if (asyncCtx.canceled) {
                    if (context.logger.isLoggable(Level.FINE)) {
                        context.tracer.event("worker canceled").with("rowsQueued", Integer.valueOf(rowCount));

                        context.tracer.log(Level.FINE, "QuerySpecification.buildResult");
                    }

                    break;
                }
            }

            // Collection stops once an unsorted navigator holds limit rows, but only for queries
            // with no aggregation or group work, or for first-row-only order when the innermost
            // range is not a query range.
            if ((!aggregated && !trySubquery || !ranges[i].isQueryCursor() && orderSpec.firstRowOnly)
                    && (!isSorted && actualRowCount >= limit)) {
                break;
            }
        }

        navigator.reset();

        for (int j = 0; j < ranges.length; j++) {
            if (cursors[j] != null) {
                cursors[j].reset();
            }
        }

        // Plain results are complete here.
        if (!trySubquery && !aggregated) {
            return result;
        }

        if (aggregated) {
            // An aggregate with no input rows and no group collection still returns one row built
            // from the non-hidden columns.
            if (!trySubquery && navigator.getSize() == 0) {
                Object[] row = new Object[columns.length];

                for (int j = 0; j < computedColumnEnd; j++) {
                    if (!hiddenColumns[j]) {
                        row[j] = columns[j].getValue(context);
                    }
                }

                navigator.add(row);
            }

            navigator.reset();

            // The group navigator is pushed on the session while the post pass recomputes hidden
            // columns, and popped at the end.
            context.sessionData.pushNavigator(navigator);
        }

        if (aggregated || having != null) {
            // The post pass finalizes each group's aggregates, converts them to their default
            // types, recomputes hidden columns, drops groups whose HAVING slot is not TRUE, and
            // adds the rest to a sorted navigator with the full bounds.
            RowSetNavigator postNavigator = new SortedRowSetNavigator(context, this, bounds);

            postNavigator.setAppending(true);

            while (navigator.next()) {
                Object[] row = navigator.getCurrent();

                if (aggregated) {
                    for (int k = computedColumnEnd; k < totalColumnCount; k++) {
                        row[k] = columns[k].getAggregateResult(context, row[k]);

                        row[k] = columns[k].getDataType().convertToDefaultType((SessionInterface) context, row[k]);
                    }

                    for (int j = 0; j < computedColumnEnd; j++) {
                        if (hiddenColumns[j]) {
                            row[j] = columns[j].getValue(context);
                        }
                    }
                }

                if (having != null && !Boolean.TRUE.equals(row[outputColumnCount + groupColumnCount])) {
                    continue;
                }
                postNavigator.addRow(row);

                if (fetchLimit) {
                    rowsFetched += (long) postNavigator.getLastRowSize();
                }
            }

            postNavigator.setAppending(false);

            result.navigator = postNavigator;

            if (aggregated) {
                context.sessionData.popNavigator(navigator);
            }
        }

        return result;
    }

    /**
     * Builds the filter for a join pushed range from the previous range's row: the join pushdown
     * if present, else one comparison per equality using the value's current result, else the
     * complex condition. Null means no filter could be built.
     */
    private QueryExpression makeJoinFilter(ConnectionContext context, QueryCursor previous, QueryCursor next) {
        QueryExpression filter = null;

        if (next.joinPushdown != null) {
            filter = next.joinPushdown.buildFilter(context, previous, next, filter);
        } else if (next.conditionGroups[0].equalities != null) {
            for (Expression equality : next.conditionGroups[0].equalities) {
                if (equality != null) {
                    Expression column = equality.getLeftNode();
                    Expression value = equality.getRightNode();

                    int opType = equality.opType;

                    RowValue rowValue = new RowValue(value.getValue(context), value.getDataType());

                    filter = new LogicalExpression(opType, column, rowValue).appendFilter(context, next, filter);
                }
            }
        } else {
            filter = next.conditionGroups[0].complexCondition.buildFilter(context, previous, next, filter);
        }

        return filter;
    }

    /**
     * True only if every range is an unmaterialized query cursor.
     */
    private boolean allRangesIndexable(AbstractCursor[] list) {
        for (AbstractCursor cursor : list) {
            if (!cursor.isQueryCursor() || cursor.isMaterialized()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Marks the source table columns an expression reads, without entering aggregates; the flags
     * are passed to openAggregateCursor.
     */
    private void markColumnsUsed(Expression expr, boolean[] used) {
        if (expr.opType == 2) {
            used[((ColumnRef) expr).getColumnIndex()] = true;
        } else if (expr.opType == 5 && expr instanceof ColumnRef) {
            ColumnRef ref = (ColumnRef) expr;

            // An opType 5 ColumnRef is mapped by name to the column's ordinal in the range
            // metadata.
            used[((QueryCursor) ref.rangeVariable).metadata.getColumnByName(ref.columnName).getOrdinal()] = true;
        } else if (!(expr instanceof AggregateExpression)) {
            for (Expression expression : expr.children()) {
                if (null != expression) {
                    markColumnsUsed(expression, used);
                }
            }
        }
    }

    /**
     * Tries to push the whole query to the adapter of its single range: WHERE, aggregates, GROUP
     * BY, HAVING, ORDER BY and skip and limit, each only if it converts and the adapter accepts
     * it. A refusal before the scan disables pushdown on the cursor and returns null so the
     * general path runs. With queryPrepared, parts stored on the query by an earlier run are
     * reused.
     */
    private Result buildSingleTableResult(ConnectionContext context, int[] bounds, AsyncContext asyncCtx) {
        QueryCursor cursor = (QueryCursor) ranges[0];

        AbstractAdapter adapter = context.getAdapter(((QueryDescriptor) ranges[0].getTable()).metadata);

        boolean trySubquery = grouped && !allFiltersPushed;
        try {
            NestedQuery query;

            // A query already on the cursor is reused.
            if (cursor.query == null) {
                query = new NestedQuery(cursor);
            } else {
                query = cursor.query;
            }

            if (!adapter.validateQuery(query)) {
                return null;
            }

            // The WHERE becomes the query predicate.
            if (where != null) {
                QueryExpression filter;
                if (!cursor.queryPrepared) {
                    // Status 1 from checkPushdown means the condition converts fully.
                    if (where.checkPushdown(context, cursor, 0) != 1) {
                        if (context.logger.isLoggable(Level.FINEST)) {
                            context.logger.logp(Level.FINEST, context.logger.getName(),
                                    "QuerySpecification.buildResultForSingleTableQuery",
                                    "The WHERE clause conditions cannot be fully transformed into an expression tree");
                        }

                        cursor.pushdownEnabled = false;

                        return null;
                    }

                    filter = where.toQueryExpression(context, cursor);
                } else {
                    filter = query.getPredicate();
                }

                if (!adapter.canPushFilter(query, filter)) {
                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResultForSingleTableQuery",
                                "Native driver states that NOT all WHERE clause conditions can be pushed to the server");
                    }

                    cursor.pushdownEnabled = false;

                    return null;
                }

                if (!cursor.queryPrepared) {
                    query.setPredicate(filter);
                }
            }

            // Aggregates are pushed as expressions with their names and types, kept in filters,
            // aliases and valueTypes.
            if (aggregated && computedColumnEnd != 0) {
                String[] names = null;
                ColumnDescriptor[] descriptors = null;
                QueryExpression[] filters;

                if (!cursor.queryPrepared) {
                    int aggregateCount = columns.length - computedColumnEnd;

                    for (int i = 0; i < outputColumnCount; i++) {
                        if (columns[i].isAggregate() && columns[i].opType == 5) {
                            int alias = columns[i].columnIndex;

                            columns[alias].dataType = columns[i].dataType;
                        }
                    }

                    for (int i = 0; i < aggregateCount; i++) {
                        int status = columns[computedColumnEnd + i].checkPushdown(context, cursor, 0);

                        // Aggregates also accept status 5.
                        if (status != 1 && status != 5) {
                            if (context.logger.isLoggable(Level.FINEST)) {
                                context.logger.logp(Level.FINEST, context.logger.getName(),
                                        "QuerySpecification.buildResultForSingleTableQuery",
                                        "An aggregate cannot be fully transformed into an expression tree");
                            }

                            cursor.pushdownEnabled = false;

                            return null;
                        }
                    }

                    filters = new QueryExpression[aggregateCount];
                    names = new String[aggregateCount];
                    descriptors = new ColumnDescriptor[aggregateCount];

                    for (int i = 0; i < aggregateCount; i++) {
                        Expression aggregate = columns[computedColumnEnd + i];

                        filters[i] = aggregate.toQueryExpression(context, cursor);
                        names[i] = ((AggregateExpression) aggregate).aggregateName;

                        descriptors[i] = aggregate.getDataType();
                    }
                } else {
                    filters = query.filters;
                }

                if (!adapter.canPushAggregate(query)) {
                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResultForSingleTableQuery",
                                "Native driver states that the full WHERE clause but NOT all aggregates can be pushed to the server");
                    }

                    cursor.pushdownEnabled = false;

                    return null;
                }

                if (!cursor.queryPrepared) {
                    query.filters = filters;
                    query.aliases = names;
                    query.valueTypes = descriptors;
                }
            }

            // GROUP BY expressions are kept in the query's joinConditions field and checked with
            // canPushGroupBy.
            if (grouped && groupColumnCount != 0) {
                QueryExpression[] filters;

                if (!cursor.queryPrepared) {
                    for (int i = 0; i < groupColumnCount; i++) {
                        int status = columns[outputColumnCount + i].checkPushdown(context, cursor, 0);

                        // Group expressions also accept status 4.
                        if (status != 1 && status != 4) {
                            if (context.logger.isLoggable(Level.FINEST)) {
                                context.logger.logp(Level.FINEST, context.logger.getName(),
                                        "QuerySpecification.buildResultForSingleTableQuery",
                                        "A GROUP BY expression cannot be fully transformed into an expression tree");
                            }

                            cursor.pushdownEnabled = false;

                            return null;
                        }
                    }

                    filters = new QueryExpression[groupColumnCount];

                    for (int i = 0; i < groupColumnCount; i++) {
                        filters[i] = columns[outputColumnCount + i].toQueryExpression(context, cursor);
                    }
                } else {
                    filters = query.joinConditions;
                }

                if (!adapter.canPushGroupBy(query, filters)) {
                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResultForSingleTableQuery",
                                "Native driver states that the full WHERE clause and aggregates but NOT all the GROUP BY can be pushed to the server");
                    }

                    cursor.pushdownEnabled = false;

                    return null;
                }

                if (!cursor.queryPrepared) {
                    query.joinConditions = filters;
                }
            }

            // HAVING goes to the query's whereClause field and is checked with canPushJoin
            // together with the pushed aggregates.
            if (having != null) {
                QueryExpression filter;
                if (!cursor.queryPrepared) {
                    if (having.checkPushdown(context, cursor, 0) != 1) {
                        if (context.logger.isLoggable(Level.FINEST)) {
                            context.logger.logp(Level.FINEST, context.logger.getName(),
                                    "QuerySpecification.buildResultForSingleTableQuery",
                                    "The HAVING clause conditions cannot be fully transformed into an expression tree");
                        }

                        cursor.pushdownEnabled = false;

                        return null;
                    }

                    filter = having.toQueryExpression(context, cursor);
                } else {
                    filter = query.whereClause;
                }

                if (!adapter.canPushJoin(query, query.filters, filter)) {
                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResultForSingleTableQuery",
                                "Native driver states that NOT all HAVING clause conditions can be pushed to the server");
                    }

                    cursor.pushdownEnabled = false;

                    return null;
                }

                if (!cursor.queryPrepared) {
                    query.whereClause = filter;
                }
            }

            // Distinct results and full reads keep ordering and limits local.
            boolean canPush = !needsFullRead && !distinct;
            if (canPush && orderSpec != null && orderSpec.exprList != null && orderSpec.exprList.size() > 0) {
                if (adapter.canPushOrderBy(query, orderSpec.exprList.toArray(new OrderByElement[0]))) {
                    query.sorted = true;
                } else {
                    canPush = false;

                    if (context.logger.isLoggable(Level.FINEST)) {
                        context.logger.logp(Level.FINEST, context.logger.getName(),
                                "QuerySpecification.buildResultForSingleTableQuery",
                                "Native driver states that NOT all ORDER BY clause conditions can be pushed to the server");
                    }
                }
            }

            int offsetRows = bounds[0];
            int limitRows = bounds[1];

            // Skip and limit are pushed only when at least one is set; the flags record which part
            // went to the server.
            if (canPush && (limitRows != Integer.MAX_VALUE || offsetRows != 0)) {
                adapter.pushSkipAndLimit(query, offsetRows, limitRows);

                query.limitPushed = limitRows != Integer.MAX_VALUE;
                query.offsetPushed = offsetRows != 0;
            }

            // Select columns and order operands mark the columns the scan must return.
            boolean[] used = new boolean[cursor.metadata.getColumnCount()];

            for (int i = 0; i < outputColumnCount; i++) {
                markColumnsUsed(columns[i], used);
            }

            int orderColumnCount = orderSpec.exprList.size();
            for (int i = 0; i < orderColumnCount; i++) {
                markColumnsUsed(((OrderItem) orderSpec.exprList.get(i)).nodes[0], used);
            }

            cursor.query = query;
            ((QueryCursor) ranges[0]).singleTableAccess = true;

            int cutoff = 0;
            boolean fetchLimit = true;

            RowSetNavigator navigator;
            // With everything pushed and no scroll source a plain navigator is used; otherwise a
            // sorted navigator applies order and limit locally.
            if (canPush && null == scrollSource) {
                navigator = new RowSetNavigator(context, this);
            } else {
                navigator = new SortedRowSetNavigator(context, this, bounds);

                orderSpec.exprList.clear();

                orderSpec.limitApplied = true;

                fetchLimit = false;
            }
            Result result = Result.newDataResult(navigator);

            result.metaData = resultMetadata;

            if (limitRows == 0) {
                return result;
            }

            RowNavigator scan = cursor.openAggregateCursor(context, used, query.aliases, query.valueTypes);

            scan.beforeFirst();
            context.sessionData.currentRow = 1;

            int limit = 0;
            int writeRow = 0;
            int rowLimit = context.getFetchBlockBytes();

            long memLimit = context.memoryLimit;
            if (rowLimit == 0 && memLimit == 0L) {
                fetchLimit = false;
            }
            if (rowLimit == 0) {
                rowLimit = Integer.MAX_VALUE;
            }
            if (memLimit == 0L) {
                long unlimited = 2147483647L;
            }

            boolean started = false;
            boolean first = true;

            while (true) {
                boolean more = scan.next();
                // After the first fetch, a pushed order and limit are marked done on the spec,
                // while an unpushed one disables streaming.
                if (first) {
                    if (canPush) {
                        orderSpec.exprList.clear();

                        orderSpec.limitApplied = true;
                    } else {
                        asyncCtx = null;
                    }

                    first = false;
                }

                if (!started) {
                    if (asyncCtx != null) {
                        asyncCtx.sessionId = context.sessionId;
                        asyncCtx.addObject(resultMetadata);
                    }

                    started = true;
                }

                if (!more) {
                    break;
                }

                context.monitor.checkInterrupt();
                Object[] row = new Object[storageSize];
                // With aggregates pushed, each aggregate slot is read from the scan by its
                // position after computedColumnEnd.
                if (aggregated) {
                    QueryCursor.ScanNavigator aggregateScan = (QueryCursor.ScanNavigator) scan;

                    for (int k = computedColumnEnd; k < totalColumnCount; k++) {
                        row[k] = aggregateScan.getAggregate(k - computedColumnEnd);
                    }
                }

                for (int i = 0; i < computedColumnEnd; i++) {
                    if (!aggregated || !hiddenColumns[i]) {
                        row[i] = columns[i].getValue(context);
                    }
                }

                context.sessionData.currentRow++;
                navigator.addRow(row);

                // Hidden columns are recomputed while this navigator is pushed on the session.
                if (hiddenColumns != null) {
                    context.sessionData.pushNavigator(navigator);

                    for (int i = 0; i < computedColumnEnd; i++) {
                        if (hiddenColumns[i]) {
                            row[i] = columns[i].getValue(context);
                        }
                    }

                    context.sessionData.popNavigator(navigator);
                }

                limit++;

                if (fetchLimit) {
                    writeRow += navigator.getLastRowSize();
                }

                // A block goes to the async context once it reaches blockSize rows or its bytes
                // exceed rowLimit.
                if (asyncCtx == null || limit != asyncCtx.blockSize && writeRow <= rowLimit) {
                    continue;
                }

                navigator.reset();

                cutoff += limit;

                asyncCtx.addObject(navigator);

                navigator = new RowSetNavigator(context, this);
                limit = 0;
                writeRow = 0;

                result.navigator = navigator;

                result.hasMoreBlocks = true;

                if (!asyncCtx.canceled) {
                    continue;
                }

                if (context.logger.isLoggable(Level.FINE)) {
                    context.tracer.event("worker canceled").with("rowsQueued", Integer.valueOf(cutoff));

                    context.tracer.log(Level.FINE, "QuerySpecification.buildResult");
                }

                break;
            }

            navigator.reset();

            scan.reset();

            if (!trySubquery && !aggregated) {
                return result;
            }

            // As in the general path, an aggregate over no rows yields one row, here only if some
            // column is not hidden.
            if (aggregated && !trySubquery && navigator.getSize() == 0) {
                Object[] row = new Object[columns.length];

                boolean hasRow = false;

                for (int j = 0; j < computedColumnEnd; j++) {
                    if (!hiddenColumns[j]) {
                        row[j] = columns[j].getValue(context);

                        hasRow = true;
                    }
                }

                if (hasRow) {
                    navigator.add(row);
                }
            }

            navigator.reset();

            return result;
        } catch (DriverException ex) {
            // Error code -9548 drops the cached query and returns null, so this run falls back to
            // the general path and a later run builds the query again.
            if (ex.getErrorCode() == -9548) {
                cursor.query = null;
                cursor.queryPrepared = false;

                return null;
            }

            throw ex;
        }
    }

    /**
     * Sums storage sizes of the non-null output values only; reserved and extra slots are not
     * counted.
     */
    @Override
    public int getRowSize(Object[] items) {
        int size = 0;
        int count = outputColumnCount;
        for (int i = 0; i < count; i++) {
            Object item = items[i];
            if (item != null) {
                size += columns[i].dataType.getStorageSize(item);
            }
        }

        return size;
    }

    /**
     * Gives unnamed columns a predefined name by position and marks which aliases are unique. A
     * repeated alias clears the flag of its first use and leaves the repeat false, so aliases [a,
     * b, a] give [false, true, false]; renamed columns stay false.
     */
    void assignAliases() {
        aliasUnique = new boolean[outputColumnCount];

        StringIntMap map = new StringIntMap();

        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];
            String alias = column.getAlias();

            if (alias.length() == 0) {
                column.setAlias(NameFactory.getPredefined(i));
            } else {
                int previous = map.get(alias, -1);
                if (previous == -1) {
                    map.put(alias, i);

                    aliasUnique[i] = true;
                } else {
                    aliasUnique[previous] = false;
                }
            }
        }
    }

    /**
     * Needs exactly one identifier per output column, else 5593.
     */
    void setColumnAliases(NameFactory.Identifier[] identifiers) {
        if (identifiers.length != outputColumnCount) {
            throw SqlErrorFactory.createErrorByCode(5593);
        }

        for (int i = 0; i < outputColumnCount; i++) {
            columns[i].setAlias(identifiers[i]);
        }
    }

    /**
     * Metadata covers only output columns; a column with no source column gets an empty name.
     */
    void createResultMetadata(ConnectionContext context) {
        resultMetadata = ResultMetadata.newResultMetadata(columnTypes, columnMap, outputColumnCount,
                groupColumnStart);
        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];
            ColumnInfo info = column.getColumn();

            resultMetadata.columnTypes[i] = column.getDataType();

            ColumnDescriptorInfo descriptor;
            if (info == null) {
                descriptor = new ColumnDescriptorInfo();
                descriptor.setName("");
            } else {
                descriptor = new ColumnDescriptorInfo(context.database.getCatalog().name, info);
            }

            descriptor.setType(column.getDataType());
            resultMetadata.columns[i] = descriptor;
            resultMetadata.columnLabels[i] = column.getAlias();
        }
    }

    /**
     * Columns of ranges outside rangeStart to rangeEnd, which the join planner sets, are reported
     * nullable.
     */
    private void setResultNullability() {
        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];

            // Starts from the expression's own nullability; only plain column references can be
            // widened.
            byte nullable = column.getNullability();

            if (column.opType == 2) {
                AbstractCursor source = column.getRangeVariable();

                // columns of ranges outside the inner join span may be null
                if (source != null && (source.rangePosition < rangeStart || source.rangePosition >= rangeEnd)) {
                    nullable = 1;
                }
            }

            resultMetadata.columns[i].setNullability(nullable);
        }
    }

    /**
     * Creates the result table and its indexes: a sort index unless the order is served by an
     * index, an index on all output columns for distinct or FOR UPDATE, an index over group slots,
     * and for an updatable query that is not a view an index on the row id slot.
     */
    @Override
    void initNavigation(ConnectionContext context) {
        createResultTable(context);

        rowMeta = lockObject.getPrimaryIndex();
        if (orderSpec.hasOrder() && !orderSpec.sortedByIndex) {
            orderCursor = orderSpec.createSortIndex(context, lockObject);
        }

        if (distinct || forUpdate) {
            createDistinctIndex(context);
        }

        if (grouped) {
            int[] groupIdx = new int[groupColumnCount];
            for (int i = 0; i < groupColumnCount; i++) {
                groupIdx[i] = groupColumnStart + i;
            }

            groupIndex = lockObject.createIndex(context, null, groupIdx, null, null, false, false, false);
        } else if (aggregated) {
            // An ungrouped aggregate keeps its groups in the primary index.
            groupIndex = rowMeta;
        }

        if (updatable && view == null) {
            int[] limitIdx = { outputColumnCount };
            limitCursor = lockObject.createIndex(context, null, limitIdx, null, null, false, false, false);
        }
    }

    /**
     * Covers output columns 0 to outputColumnCount - 1 and becomes the table's full index.
     */
    private void createDistinctIndex(ConnectionContext context) {
        int[] idx = new int[outputColumnCount];

        ArrayUtil.fillSequence(idx);
        pagingMap = lockObject.createIndex(context, null, idx, null, null, false, false, false);

        lockObject.fullIndex = pagingMap;
    }

    /**
     * Types for each storage slot: output types, then the reserved row id and version types, then
     * the remaining slots with the column's collation applied when it differs from the type's.
     */
    private void setColumnTypes() {
        columnTypes = new ColumnDescriptor[storageSize];

        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];

            columnTypes[i] = column.getDataType();
        }

        // row id column followed by the row version column
        for (int i = outputColumnCount; i < groupColumnStart; i++) {
            if (i == outputColumnCount) {
                columnTypes[i] = ColumnDescriptor.rowIdType;
            } else {
                columnTypes[i] = ColumnDescriptor.rowVersionType;
            }
        }

        for (int i = groupColumnStart; i < storageSize; i++) {
            Expression column = columns[i];

            ColumnDescriptor type = column.getDataType();
            if (type.getCollation() != column.collation && column.collation != null) {
                type = ColumnDescriptor.withCollation(type, (Collation) column.collation);
            }

            columnTypes[i] = type;
        }
    }

    @Override
    void createResultTable(ConnectionContext context) {
        NameFactory.SchemaObject schema = context.database.nameManager.getPublicSchema();

        int flags = queryKind == 21 ? 2 : 9;

        OrderedMap map = new OrderedMap();
        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];
            NameFactory.Identifier identifier = column.getSimpleName();

            String name = identifier.name;

            NameFactory.SchemaObject object = context.database.nameManager.createFromIdentifier(schema, identifier);

            // Columns whose alias is repeated or was generated are named by position, so the map
            // keys stay distinct.
            if (!aliasUnique[i]) {
                name = NameFactory.getPredefinedName(i);
            }

            map.put(name, new ColumnInfo(object, column.dataType, true, false, null));
        }

        try {
            lockObject = new ResultTable(context.database, schema, flags, columnTypes, map,
                    SqlMapper.defaultMapping);
        } catch (Exception ex) {
            // Checked exceptions are wrapped so callers only see runtime exceptions.
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
        }
    }

    /**
     * Rebuilds a SELECT text from the output columns, the range tables with their join keywords,
     * GROUP BY, HAVING, ORDER BY and the limit's left node.
     */
    public String getSQL() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("SELECT").append(' ');

        int count = outputColumnCount;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append(',');
            }
            buffer.append(columns[i].getSQL());
        }

        buffer.append("FROM");

        int length = ranges.length;
        for (int i = 0; i < length; i++) {
            AbstractCursor source = ranges[i];

            if (i > 0) {
                if (source.isLeftJoin && source.isRightJoin) {
                    buffer.append("FULL").append(' ');
                } else if (source.isLeftJoin) {
                    buffer.append("LEFT").append(' ');
                } else if (source.isRightJoin) {
                    buffer.append("RIGHT").append(' ');
                }

                buffer.append("JOIN").append(' ');
            }

            buffer.append(source.getTable().getName().statementName);
        }

        if (grouped) {
            buffer.append(' ').append("GROUP").append(' ').append("BY");

            int end = outputColumnCount + groupColumnCount;
            for (int i = outputColumnCount; i < end; i++) {
                buffer.append(columns[i].getSQL());

                if (i < end - 1) {
                    buffer.append(',');
                }
            }
        }

        if (having != null) {
            buffer.append(' ').append("HAVING").append(' ');

            buffer.append(having.getSQL());
        }

        if (orderSpec.hasOrder()) {
            int end = orderColumnStart + orderSpec.getOrderLength();

            buffer.append(' ').append("ORDER").append("BY").append(' ');

            for (int i = orderColumnStart; i < end; i++) {
                buffer.append(columns[i].getSQL());

                if (i < end - 1) {
                    buffer.append(',');
                }
            }
        }

        if (orderSpec.hasLimit()) {
            buffer.append(orderSpec.limitCondition.getLeftNode().getSQL());
        }

        return buffer.toString();
    }

    @Override
    public ResultMetadata getResultMetaData() {
        return resultMetadata;
    }

    /**
     * Multi-line debug text; it reads resultMetadata, so it needs a checked query. Select and
     * group columns of type 5 show the column they point to.
     */
    @Override
    public String describe(ConnectionContext context, int indent) {
        StringBuffer pad = new StringBuffer(indent);
        for (int i = 0; i < indent; i++) {
            pad.append(' ');
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(pad).append("isDistinctSelect=[").append(distinct).append("]\n");

        buffer.append(pad).append("isGrouped=[").append(grouped).append("]\n");

        buffer.append(pad).append("isAggregated=[").append(aggregated).append("]\n");

        buffer.append(pad).append("columns=[");
        for (int i = 0; i < outputColumnCount; i++) {
            int source = i;
            if (columns[i].getType() == 5) {
                source = columns[i].columnIndex;
            }
            buffer.append(pad);
            String text = columns[source].describe(context, 2);

            buffer.append(text.substring(0, text.length() - 1));
            if (resultMetadata.columns[i].getNullability() == 0) {
                buffer.append(" not nullable\n");
            } else {
                buffer.append(" nullable\n");
            }
        }

        buffer.append("\n");
        buffer.append(pad).append("]\n");

        for (int i = 0; i < ranges.length; i++) {
            buffer.append(pad).append("[");

            buffer.append("range variable ").append(i + 1).append("\n");
            buffer.append(ranges[i].describe(context, indent + 2));
            buffer.append(pad).append("]");
        }

        buffer.append(pad).append("]\n");

        String whereText = where == null ? "null" : where.describe(context, indent);

        if (grouped) {
            buffer.append(pad).append("groupColumns=[");
            for (int i = groupColumnStart; i < groupColumnStart + groupColumnCount; i++) {
                int column = i;
                if (columns[i].getType() == 5) {
                    column = columns[i].columnIndex;
                }
                buffer.append(columns[column].describe(context, indent));
            }
            buffer.append(pad).append("]\n");
        }

        if (having != null) {
            String havingText = having.describe(context, indent);

            buffer.append(pad).append("havingCondition=[").append(havingText).append("]\n");
        }

        if (orderSpec.hasOrder()) {
            buffer.append(pad).append("order by=[\n");

            for (int i = 0; i < orderSpec.exprList.size(); i++) {
                buffer.append(pad).append(((Expression) orderSpec.exprList.get(i)).describe(context, indent));
            }

            if (orderSpec.index != null) {
                buffer.append(pad).append("uses index");
            }
            buffer.append(pad).append("]\n");
        }

        if (orderSpec.hasLimit()) {
            if (orderSpec.limitCondition.getLeftNode() != null) {
                buffer.append(pad).append("offset=[")
                        .append(orderSpec.limitCondition.getLeftNode().describe(context, pad.length()))
                        .append("]\n");
            }

            if (orderSpec.limitCondition.getRightNode() != null) {
                buffer.append(pad).append("limit=[")
                        .append(orderSpec.limitCondition.getRightNode().describe(context, pad.length()))
                        .append("]\n");
            }
        }

        return buffer.toString();
    }

    /**
     * Offset or limit, aggregates, grouping or distinct forbid merging, and more than one range
     * forbids inlining too; flags are only cleared here, never set.
     */
    void setMergeability() {
        hasOffsetLimit |= orderSpec.hasLimit();

        if (hasOffsetLimit) {
            canMerge = false;
        }

        if (aggregated) {
            canMerge = false;
        }

        if (grouped || distinct) {
            canMerge = false;
        }

        if (ranges.length != 1) {
            canInline = false;
            canMerge = false;
        }
    }

    /**
     * Decides whether result rows map back to a single base table. Only a pending, inlinable query
     * over one range with a base table, without grouping, distinct, aggregates, order or limit,
     * qualifies; every early return leaves updatable false.
     */
    void setUpdatability() {
        if (!updatable) {
            return;
        }

        updatable = false;
        if (grouped || distinct || aggregated) {
            return;
        }

        if (!canInline) {
            return;
        }

        if (!pending) {
            return;
        }

        if (orderSpec.hasLimit() || orderSpec.hasOrder()) {
            return;
        }

        ColumnSet set = ranges[0].getTable();
        ColumnSet parent = set.getBaseTable();
        if (parent == null) {
            return;
        }

        insertable = set.isInsertable();
        updatable = set.isUpdatable();

        if (!insertable && !updatable) {
            return;
        }

        StringIntMap map = new StringIntMap();

        int[] setMap = set.getBaseTableColumnMap();

        int[] newMap = new int[outputColumnCount];

        // A WHERE whose subqueries name the table itself or its base table blocks both update and
        // insert.
        if (where != null) {
            tempSet.clear();
            collectObjects(tempSet, where);

            if (tempSet.contains(set.getName()) || tempSet.contains(parent.getName())) {
                updatable = false;
                insertable = false;
                return;
            }
        }

        // counts how often each base column is selected
        for (int i = 0; i < outputColumnCount; i++) {
            Expression column = columns[i];

            // A name seen first stores 0 and a repeat stores 1, so select a, b, a gives a = 1 and
            // b = 0 and only b can map back; any other column naming the table blocks both.
            if (column.getType() == 2) {
                String name = column.getColumn().getName().name;
                if (map.containsKey(name)) {
                    map.put(name, 1);
                } else {
                    map.put(name, 0);
                }
            } else {
                tempSet.clear();
                collectObjects(tempSet, column);

                if (tempSet.contains(set.getName())) {
                    updatable = false;
                    insertable = false;
                    return;
                }
            }
        }

        // updatable becomes true only if some uniquely aliased, once-selected column maps to a
        // base column; every other column is left unmapped and blocks insert.
        updatable = false;
        for (int i = 0; i < outputColumnCount; i++) {
            if (aliasUnique[i]) {
                Expression column = columns[i];

                if (column.getType() == 2) {
                    String name = column.getColumn().getName().name;
                    if (map.get(name) == 0) {
                        newMap[i] = setMap[set.findColumn(name)];

                        if (newMap[i] != -1) {
                            updatable = true;
                        }
                        continue;
                    }
                }
            }

            newMap[i] = -1;
            insertable = false;
        }

        // Insert also needs every unselected base column to be identity, generated, defaulted or
        // nullable.
        if (insertable) {
            boolean[] used = parent.getColumnCheckList(newMap);

            for (int i = 0; i < used.length; i++) {
                if (!used[i]) {
                    ColumnInfo info = parent.getColumn(i);
                    if (!info.isIdentity() && !info.isGenerated() && !info.hasDefault() && !info.isNullable()) {
                        insertable = false;
                        break;
                    }
                }
            }
        }

        if (!updatable) {
            insertable = false;
        }

        if (updatable) {
            columnMap = newMap;
            baseTable = parent;

            if (view != null) {
                return;
            }

            // room for the row id and, without a version column in the base table, the row version
            groupColumnStart++;
            if (!parent.hasRowVersion()) {
                groupColumnStart++;
            }
            // The reserved slots are typed in setColumnTypes and filled with the row id and
            // version in the execution loop.
            storageSize = groupColumnStart;
        }
    }

    /**
     * If this query can inline and its single range reads a mergeable query, the inner query's
     * first range replaces it, every column and the local WHERE are rewritten through the inner
     * columns, and WHERE becomes the inner WHERE AND the local one. A view check option then needs
     * an updatable query, else 5537: option 1 checks the local WHERE, option 2 the combined one.
     */
    void mergeQuery() {
        AbstractCursor source = ranges[0];

        ColumnSet set = source.getTable();

        Expression localWhere = this.where;

        QueryBase base = set.getQueryExpression();

        if (canInline && base != null && base.canMerge) {
            QuerySpecification inner = base.getMainSelect();

            ranges[0] = inner.ranges[0];

            ranges[0].resetRange();

            for (int i = 0; i < totalColumnCount; i++) {
                Expression column = columns[i];

                columns[i] = column.replaceColumnReferences(source, inner.columns);
            }

            if (localWhere != null) {
                localWhere = localWhere.replaceColumnReferences(source, inner.columns);
            }

            Expression innerWhere = inner.where;

            checkCondition = inner.checkCondition;

            where = LogicalExpression.andExpressions(innerWhere, localWhere);
        }

        if (view != null) {
            switch (view.getCheckOption()) {
            case 1:
                if (!updatable) {
                    throw SqlErrorFactory.createErrorByCode(5537);
                }
                checkCondition = localWhere;
                break;
            case 2:
                if (!updatable) {
                    throw SqlErrorFactory.createErrorByCode(5537);
                }
                checkCondition = where;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Gathers expressions by the given kind sets, then adds the object names each refers to into
     * the same set; size is read first so the names added are not visited.
     */
    static void collectObjects(OrderedSet set, Expression expression) {
        expression.collectAllExpressions(set, Expression.subquerySet, Expression.orderBySet);

        int size = set.size();
        for (int i = 0; i < size; i++) {
            ((Expression) set.get(i)).collectObjectNames((NameCollection) set);
        }
    }

    /**
     * Union of the subqueries in every column slot, WHERE, HAVING and the ranges.
     */
    @Override
    public OrderedSet collectSubqueries() {
        OrderedSet set = null;

        for (int i = 0; i < totalColumnCount; i++) {
            set = columns[i].collectSubqueryExpressions(set);
        }

        if (where != null) {
            set = where.collectSubqueryExpressions(set);
        }

        if (having != null) {
            set = having.collectSubqueryExpressions(set);
        }

        for (AbstractCursor source : ranges) {
            set = OrderedSet.union(set, source.getSubqueries());
        }

        return set;
    }

    @Override
    public ColumnSet getBaseTable() {
        return baseTable;
    }

    public OrderedSet collectAllSubqueries(OrderedSet groupings) {
        return groupings;
    }

    /**
     * Expressions found with aggregateSet anywhere in the query, minus those on a local range or
     * in indexGroup; null when none remain. Removal runs backwards so indexes stay valid.
     */
    public OrderedSet collectOuterColumnExpressions(OrderedSet groupings, OrderedSet indexGroup) {
        OrderedSet remaining = collectAllExpressions(groupings, Expression.aggregateSet, Expression.emptySet);

        if (remaining == null) {
            return null;
        }

        for (int i = remaining.size() - 1; i >= 0; i--) {
            Expression item = (Expression) remaining.get(i);
            if (ArrayUtil.find(ranges, item.getRangeVariable()) >= 0) {
                remaining.remove(i);

            } else if (indexGroup.contains(item)) {
                remaining.remove(i);
            }
        }

        if (remaining.isEmpty()) {
            remaining = null;
        }

        return remaining;
    }

    /**
     * Covers computed columns only, not aggregate slots, plus WHERE, HAVING and the ranges.
     */
    @Override
    public OrderedSet collectAllExpressions(OrderedSet groupings, OpTypeSet initial, OpTypeSet terminal) {
        for (int i = 0; i < computedColumnEnd; i++) {
            groupings = columns[i].collectAllExpressions(groupings, initial, terminal);
        }

        if (where != null) {
            groupings = where.collectAllExpressions(groupings, initial, terminal);
        }

        if (having != null) {
            groupings = having.collectAllExpressions(groupings, initial, terminal);
        }

        for (AbstractCursor source : ranges) {
            source.collectRangeExpressions(groupings, initial, terminal);
        }

        return groupings;
    }

    @Override
    public void collectObjectNames(NameCollection list) {
        for (int i = 0; i < computedColumnEnd; i++) {
            columns[i].collectObjectNames(list);
        }

        if (where != null) {
            where.collectObjectNames(list);
        }

        if (having != null) {
            having.collectObjectNames(list);
        }

        for (AbstractCursor source : ranges) {
            list.add(source.getTable().getName());
        }
    }

    /**
     * Rewrites column references to source in computed columns, WHERE, HAVING and the ranges.
     */
    @Override
    public void replaceReferences(AbstractCursor source, Expression[] expressions) {
        for (int i = 0; i < computedColumnEnd; i++) {
            columns[i] = columns[i].replaceColumnReferences(source, expressions);
        }

        if (where != null) {
            where = where.replaceColumnReferences(source, expressions);
        }

        if (having != null) {
            having = having.replaceColumnReferences(source, expressions);
        }

        for (AbstractCursor range : ranges) {
            range.replaceRangeReferences(source, expressions);
        }
    }

    @Override
    public void replaceRangeVariables(AbstractCursor[] fromRanges, AbstractCursor[] toRanges) {
        for (int i = 0; i < computedColumnEnd; i++) {
            columns[i].replaceRangeVariables(fromRanges, toRanges);
        }

        if (where != null) {
            where.replaceRangeVariables(fromRanges, toRanges);
        }

        if (having != null) {
            having.replaceRangeVariables(fromRanges, toRanges);
        }

        for (AbstractCursor source : ranges) {
            source.getSubqueries();

            Expression condition = source.getJoinCondition();
            if (condition != null) {
                condition.replaceRangeVariables(fromRanges, toRanges);
            }
        }
    }

    /**
     * Marks the query as returning a result set and sets pending, which setUpdatability requires.
     */
    @Override
    public void setReturningResult() {
        setReturningResultSet();

        lazyEval = true;
        pending = true;
    }

    @Override
    void setReturningResultSet() {
        queryKind = 23;
    }

    @Override
    public boolean isSingleColumn() {
        return outputColumnCount == 1;
    }

    @Override
    public String[] getColumnNames() {
        String[] names = new String[outputColumnCount];

        for (int i = 0; i < outputColumnCount; i++) {
            names[i] = columns[i].getAlias();
        }

        return names;
    }

    /**
     * Trims the storage types to the output columns when further slots follow them.
     */
    @Override
    public ColumnDescriptor[] getColumnTypes() {
        if (columnTypes.length == outputColumnCount) {
            return columnTypes;
        }

        ColumnDescriptor[] types = new ColumnDescriptor[outputColumnCount];

        ArrayUtil.copyArray((Object) columnTypes, (Object) types, types.length);
        return types;
    }

    @Override
    public int getColumnCount() {
        return outputColumnCount;
    }

    @Override
    public int[] getBaseTableColumnMap() {
        return columnMap;
    }

    @Override
    public Expression getWhereCondition() {
        return where;
    }

    /**
     * Adds names of ordinary tables, skipping views, temporary and system tables and tables in the
     * system schema.
     */
    @Override
    void getTableNamesForRead(OrderedSet processed) {
        for (AbstractCursor source : ranges) {
            ColumnSet cset = source.rangeTable;

            NameFactory.SchemaObject object = cset.getName();
            if (!cset.isView() && !cset.isTemporary() && !cset.isSystem()
                    && object.owner != SchemaManager.systemSchema) {
                processed.add(object);
            }
        }
    }

    /**
     * Equivalent means the same class, equal columns arrays, equal WHERE and identical table
     * objects in the same range order; the columns array includes group, HAVING and order slots,
     * so those are compared too.
     */
    @Override
    boolean isEquivalent(QueryBase other) {
        if (!(other instanceof QuerySpecification)) {
            return false;
        }

        QuerySpecification spec = (QuerySpecification) other;

        if (!Expression.equalArrays(columns, spec.columns)) {
            return false;
        }

        if (!Expression.equals(where, spec.where)) {
            return false;
        }

        if (ranges.length != spec.ranges.length) {
            return false;
        }

        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].getTable() != spec.ranges[i].getTable()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null once layoutColumns has run.
     */
    public ObjectList getColumnList() {
        return columnList;
    }
}
