/*
 * Holds the state shared by every kind of query expression and fixes the protocol for running one,
 * leaving almost every step to subclasses. Subclasses fill the package fields (order, result
 * metadata, result types, cursors, result tables) during their compile steps. getResultTable
 * compiles the query itself by calling prepare and then finish with no outer contexts, and then
 * binds the resulting lockObject back to this query. getResult does no compiling and only forwards
 * to execute.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.index.Index;
import com.ellefen.phoenix6_00_1327.sql.lib.NameCollection;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OpTypeSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ResizableList;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

/**
 * A query expression: compiled with prepare (names bound) and finish (types, checks, plan), then
 * run by getResult. A query is also the context its own expressions are resolved in.
 */
public abstract class QueryBase implements EvalContext
{
    /**
     * Final: the parser's option set, given once at construction and kept for the life of the
     * query.
     */
    final SqlParser.OptionSet options;

    public OrderSpec orderSpec;
    public ResultMetadata resultMetadata;
    public ColumnDescriptor[] resultTypes;
    public ResizableList residualFilters;

    public boolean updatable;
    public boolean insertable;
    public boolean canMerge;
    public boolean canInline;
    public boolean lazyEval;
    public boolean forUpdate;
    public boolean needsFullRead;
    public boolean topLevel;

    boolean prepared;
    boolean resolved;
    boolean typesResolved;
    boolean checked;
    boolean finished;
    boolean pending;

    boolean[] aliasUnique;
    int queryKind;

    ResultTable lockObject;
    ResultTable view;
    Index rowMeta;
    Index orderCursor;
    Index limitCursor;
    Index pagingMap;

    Object scrollSource;
    Object sourceCache;

    /**
     * Only the option set is assigned here; every other field keeps its default (null, false or 0)
     * until a subclass's compile steps set it.
     */
    QueryBase(SqlParser.OptionSet options)
    {
        this.options = options;
    }

    /**
     * As an evaluation context a query never counts as a variable.
     */
    @Override
    public boolean isVariable()
    {
        return false;
    }

    @Override
    public abstract AbstractCursor[] getRanges();

    abstract void setOrder(OrderSpec orderSpec);

    public abstract void prepare(ConnectionContext context, EvalContext[] contexts);

    public abstract boolean usesRange(AbstractCursor range);

    /**
     * True unless a subclass overrides it.
     */
    public boolean isValid()
    {
        return true;
    }

    public abstract void finish(ConnectionContext context);

    abstract void resolveTypes(ConnectionContext context);

    abstract void checkColumns(ConnectionContext context);

    abstract void optimize(ConnectionContext context);

    public abstract void markWhere(Expression expression);

    abstract OrderedSet collectRangeReferences(AbstractCursor[] ranges, OrderedSet set);

    /**
     * Receives maxRows unchanged from getResult.
     */
    abstract Result execute(ConnectionContext context, int maxRows);

    /**
     * Runs the query; maxRows 0 means no cap.
     */
    Result getResult(ConnectionContext context, int maxRows)
    {
        // No prepare or finish happens here, so the query must already be compiled when this is
        // called.
        return execute(context, maxRows);
    }

    /**
     * Compiles the query as a derived table and returns the table its rows are read from.
     */
    ResultTable getResultTable(ConnectionContext context)
    {
        // An empty context array means no outer contexts are visible while names are bound;
        // prepare has to run before finish.
        prepare(context, EvalContext.EMPTY_ARRAY);
        finish(context);
        // lockObject is never assigned in this class, so a subclass must have set it by this point
        // or this call throws NullPointerException.
        lockObject.setQuery(this);
        return lockObject;
    }

    public abstract int getRowSize(Object[] row);

    abstract void initNavigation(ConnectionContext context);

    abstract void createResultTable(ConnectionContext context);

    public abstract ResultMetadata getResultMetaData();

    public abstract String describe(ConnectionContext context, int indent);

    public abstract OrderedSet collectSubqueries();

    public abstract ColumnSet getBaseTable();

    public abstract OrderedSet collectAllExpressions(OrderedSet set, OpTypeSet typeSet, OpTypeSet stopSet);

    public abstract void collectObjectNames(NameCollection set);

    public abstract void replaceReferences(AbstractCursor range, Expression[] list);

    public abstract void replaceRangeVariables(AbstractCursor[] ranges, AbstractCursor[] newRanges);

    public abstract void setReturningResult();

    abstract void setReturningResultSet();

    public abstract boolean isSingleColumn();

    public abstract String[] getColumnNames();

    public abstract ColumnDescriptor[] getColumnTypes();

    public abstract int getColumnCount();

    public abstract int[] getBaseTableColumnMap();

    public abstract Expression getWhereCondition();

    abstract void getTableNamesForRead(OrderedSet set);

    abstract boolean isEquivalent(QueryBase other);

    /**
     * Adds the names of the tables the query reads to set.
     */
    void collectTableNames(ObjectSet set)
    {
        // getTableNamesForRead only fills an OrderedSet, so names are gathered in a fresh one and
        // then copied into the caller's set.
        OrderedSet names = new OrderedSet();
        getTableNamesForRead(names);
        set.addAll(names);
    }

    QuerySpecification getMainSelect()
    {
        // Returns null for every other subclass, so callers must check for null, as
        // RequestInfo.setStatement does.
        return this instanceof QuerySpecification ? (QuerySpecification) this : null;
    }
}
