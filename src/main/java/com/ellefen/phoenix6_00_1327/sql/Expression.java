/*
 * Models one node of a compiled SQL expression tree and supplies the default for each phase the
 * engine runs over it: column resolution, type resolution that also types dynamic parameters,
 * preparation with bottom-up constant folding, evaluation with SQL null rules, collection and
 * replacement walks, translation to adapter filters, SQL text and structural equality. The base
 * walks reach children through children(), which prefers operands, then arguments, then nodes, so
 * a subclass that fills one of those arrays gets the walks without further code. toQueryExpression
 * expects a node that getPushdownKind accepted with 1. ValueMath does arithmetic and comparison on
 * non-null values.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.query.ColumnExpression;
import com.ellefen.phoenix6_00_1327.api.query.ComparisonExpression;
import com.ellefen.phoenix6_00_1327.api.query.Conjunction;
import com.ellefen.phoenix6_00_1327.api.query.InExpression;
import com.ellefen.phoenix6_00_1327.api.query.IsNotNullExpression;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.FlagValue;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.AggregateValues;
import com.ellefen.phoenix6_00_1327.sql.lib.BindBuffer;
import com.ellefen.phoenix6_00_1327.sql.lib.IndexedList;
import com.ellefen.phoenix6_00_1327.sql.lib.NameCollection;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OpTypeSet;
import com.ellefen.phoenix6_00_1327.sql.lib.OrderedSet;
import com.ellefen.phoenix6_00_1327.sql.lib.ResizableList;
import com.ellefen.phoenix6_00_1327.sql.lib.SqlList;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * A node of a compiled SQL expression. The operation is given by opType (the engine's operation
 * numbers: 1 value, 2 column, 5 slot column, 8 dynamic parameter, 25 row, 31-36 arithmetic and
 * concatenation, 40-46 comparisons, 47 IS NULL, 48 NOT, 49 AND, 50 OR, 54 IN, 71-75 aggregates,
 * 84 prefix, 91 cast, 93 CASE WHEN, 94 order item, 96 alternative). Children are held in nodes;
 * the operator subclasses hold them in operands and routine calls in arguments.
 */
public class Expression implements ParseNode, Cloneable
{
    /**
     * Shared empty child array; nodes start as this, and evaluateInPlace and replaceExpressions
     * reset to it.
     */
    public static final Expression[] emptyArray = new Expression[0];

    /**
     * The sets of operations the query checks walk by. As the queries use them, columnSet holds
     * the set functions (a walk stops there, and GROUP BY may not hold them), aggregateSet the
     * column references (collected outside set functions), subquerySet the subqueries,
     * subqueryAggregateSet both set functions and subqueries; orderBySet and emptySet hold none.
     */
    static final int[] AGGREGATE_OPS = new int[] { 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 98 };

    public static final OpTypeSet columnSet = new OpTypeSet(AGGREGATE_OPS);
    public static final OpTypeSet aggregateSet = new OpTypeSet(new int[] { 2 });
    public static final OpTypeSet subquerySet = new OpTypeSet(new int[] { 21, 22, 23 });
    public static final OpTypeSet orderBySet = new OpTypeSet(new int[0]);
    public static final OpTypeSet subqueryAggregateSet = new OpTypeSet(new int[] { 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 98, 21, 22, 23 });
    public static final OpTypeSet emptySet = new OpTypeSet(new int[0]);

    /**
     * A shared TRUE literal typed as forSqlType(16), the type resolveTypes gives comparisons and
     * logical operators; holders share it, so rewriting it in place would change it for all of
     * them.
     */
    public static final Expression TRUE_EXPR = new ConstantValue(Boolean.TRUE, ColumnDescriptor.forSqlType(16));

    /**
     * Selects the case in evaluate, resolveTypes, getPushdownKind, toQueryExpression and getSQL;
     * evaluateInPlace and replaceExpressions change it in place.
     */
    public int opType;
    public Expression[] nodes;
    public Expression[] operands;
    public Expression[] arguments;

    public ColumnDescriptor dataType;
    public ColumnDescriptor columnType;
    public Object value;
    public Object collation;

    /**
     * -1 means not set; for a dynamic parameter (8) it indexes the session's dynamicArguments, and
     * equals compares parameters by it alone.
     */
    public int parameterIndex = -1;
    /**
     * For a slot column (5), the position in the current group row; replaceExpressions copies it
     * from the slot reference.
     */
    public int columnIndex = -1;
    public int resultIndex = -1;

    /**
     * Set for equality (40) at construction and again by reinitialize.
     */
    public boolean isEqualityTest;
    public boolean isJoinCondition;

    public int frameIndex;
    public int slot;

    NameFactory.Identifier alias;
    boolean aggregateTagged;
    /**
     * Starts at 2; ConstantValue sets 0 or 1, and isNullable counts any non-zero value as
     * nullable.
     */
    byte nullability = 2;

    Expression(int type)
    {
        opType = type;
        nodes = emptyArray;
        isEqualityTest = type == 40;
    }

    Expression(int type, Expression[] list)
    {
        this(type);
        nodes = list;
    }

    /**
     * The children this node evaluates: operands for operators, arguments for routine calls,
     * otherwise nodes.
     */
    Expression[] children()
    {
        // Only one array is used, so a node with operands has its arguments and nodes ignored by
        // every base walk.
        if (operands != null) {
            return operands;
        }

        if (arguments != null) {
            return arguments;
        }

        // A null nodes array reads as no children, so the walks can loop without checks.
        return nodes == null ? emptyArray : nodes;
    }

    // ------------------------------------------------------------------ evaluation

    public Object getValue(ConnectionContext context)
    {
        return evaluate(context);
    }

    public Object getValue(ConnectionContext context, ColumnDescriptor type)
    {
        Object o = getValue(context);

        // Conversion is skipped when either type is unknown or both are the same object; types are
        // compared by identity, not equality.
        if (o == null || type == null || getDataType() == null || type == getDataType()) {
            return o;
        }

        return type.convertToType(context, o, getDataType());
    }

    /**
     * The value for an adapter's use, converted to type.
     */
    public Object getValue(AbstractAdapter adapter, ColumnDescriptor type)
    {
        // The adapter's SQL engine serves as the evaluation context.
        return getValue(adapter.getSqlEngine(), type);
    }

    public Object evaluate(ConnectionContext context)
    {
        Expression[] list = children();

        switch (opType) {
        case 1:
            return value;

        case 8:
            // Reads the current parameter set; DataChangeStatement.executeBatch replaces
            // dynamicArguments before each set, so the same node yields each set's value in turn.
            return context.sessionContext.dynamicArguments[parameterIndex];

        case 25: {
            // A row constructor evaluates each child into a fresh array, one element per child.
            Object[] row = new Object[list.length];
            for (int i = 0; i < list.length; i++) {
                row[i] = list[i].getValue(context);
            }
            return row;
        }

        case 31: {
            Object v = list[0].getValue(context);
            // A null operand gives null; Integer and Long keep their class, Float becomes Double,
            // and other values become BigDecimal.
            return v == null ? null : ValueMath.negate(v);
        }

        case 32:
        case 33:
        case 34:
        case 35: {
            Object a = list[0].getValue(context);
            Object b = list[1].getValue(context);
            // Either null operand gives null before ValueMath.arithmetic is called, so it receives
            // only non-null values from here.
            if (a == null || b == null) {
                return null;
            }
            return ValueMath.arithmetic(opType, a, b);
        }

        case 36: {
            Object a = list[0].getValue(context);
            Object b = list[1].getValue(context);
            if (a == null || b == null) {
                return null;
            }
            // Both sides go through toText, so 12 || 'a' gives "12a".
            return ValueMath.toText(a).concat(ValueMath.toText(b));
        }

        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46: {
            Object a = list[0].getValue(context);
            Object b = list[1].getValue(context);
            // A null side makes the comparison unknown (null), which isSatisfied treats as not
            // satisfied; NULL = NULL gives null, not TRUE.
            if (a == null || b == null) {
                return null;
            }
            return ValueMath.compareOp(opType, a, b) ? Boolean.TRUE : Boolean.FALSE;
        }

        case 47:
            // IS NULL never yields null itself: it answers TRUE or FALSE.
            return list[0].getValue(context) == null ? Boolean.TRUE : Boolean.FALSE;

        case 48: {
            Object v = list[0].getValue(context);
            if (v == null) {
                return null;
            }
            // NOT of unknown stays unknown; a non-null operand must be a Boolean for the cast to
            // succeed.
            return ((Boolean) v).booleanValue() ? Boolean.FALSE : Boolean.TRUE;
        }

        case 49:
        case 50: {
            // AND stops at a false operand, OR at a true one
            Boolean stop = opType == 49 ? Boolean.FALSE : Boolean.TRUE;
            Object a = list[0].getValue(context);
            // For AND, FALSE AND x gives FALSE without evaluating x; TRUE AND NULL gives null;
            // NULL AND FALSE evaluates both sides and gives FALSE.
            if (stop.equals(a)) {
                return stop;
            }
            Object b = list[1].getValue(context);
            if (stop.equals(b)) {
                return stop;
            }
            // Neither side was the stopping value, so an unknown side makes the result unknown;
            // otherwise both hold the non-stopping value.
            if (a == null || b == null) {
                return null;
            }
            return opType == 49 ? Boolean.TRUE : Boolean.FALSE;
        }

        case 54: {
            // IN: the left value against each value of the right-hand list
            Object a = list[0].getValue(context);
            // A null left value makes IN unknown without looking at the candidates.
            if (a == null) {
                return null;
            }
            boolean sawNull = false;
            // A table subquery (23) evaluates to a Result whose rows are scanned from the start.
            if (list[1].opType == 23) {
                // the first column of each row of a subquery
                RowSetNavigator rows = ((Result) list[1].getValue(context)).getNavigator();
                rows.reset();
                while (rows.next()) {
                    Object b = rows.getCurrent()[0];
                    if (b == null) {
                        sawNull = true;
                    } else if (ValueMath.compare(a, b) == 0) {
                        return Boolean.TRUE;
                    }
                }
                // Three-valued result: 3 IN (1, NULL) gives null, 3 IN (1, 3) gives TRUE and 3 IN
                // (1, 2) gives FALSE; the value list below follows the same rule.
                return sawNull ? null : Boolean.FALSE;
            }
            // A list (26) or row (25) node supplies its children as candidates; any other right
            // node is a single candidate, so x IN y acts like x = y with IN's null rule.
            Expression[] values = list[1].opType == 26 || list[1].opType == 25 ? list[1].children()
                    : new Expression[] { list[1] };
            for (Expression e : values) {
                Object b = e.getValue(context);
                if (b == null) {
                    sawNull = true;
                } else if (ValueMath.compare(a, b) == 0) {
                    return Boolean.TRUE;
                }
            }
            return sawNull ? null : Boolean.FALSE;
        }

        case 55: {
            // EXISTS: the subquery gives at least one row
            RowSetNavigator rows = ((Result) list[0].getValue(context)).getNavigator();
            // A reset and a single next decide the answer, so EXISTS is never null.
            rows.reset();
            return rows.next() ? Boolean.TRUE : Boolean.FALSE;
        }

        case 84: {
            // PREFIX: the leading characters of the value as long as the prefix operand
            Object a = list[0].getValue(context);
            Object b = list[1].getValue(context);
            if (a == null || b == null) {
                return null;
            }
            String s = ValueMath.toText(a);
            int n = ValueMath.toText(b).length();
            // Value 'ABCDE' with prefix operand 'XY' gives 'AB'; a value no longer than the prefix
            // is returned whole. Only the prefix's length matters, not its characters.
            return s.length() <= n ? s : s.substring(0, n);
        }

        case 91: {
            Object v = list[0].getValue(context);
            // A null value, or a cast with no target type, passes through unconverted.
            if (v == null || dataType == null) {
                return v;
            }
            // Converts from the operand's resolved type.
            return dataType.convertToType(context, v, list[0].getDataType());
        }

        case 93: {
            // CASE WHEN: condition, then an alternative node of the two results
            Object c = list[0].getValue(context);
            Expression[] alt = list[1].children();
            // Only a TRUE condition picks the first alternative; FALSE and null both pick the
            // second, and only the chosen branch is evaluated.
            return Boolean.TRUE.equals(c) ? alt[0].getValue(context) : alt[1].getValue(context);
        }

        case 3: {
            // COALESCE of the nodes
            for (Expression e : list) {
                Object v = e.getValue(context);
                if (v != null) {
                    return v;
                }
            }
            // All children null, or none at all, gives null.
            return null;
        }

        case 94:
            // An order item evaluates to its sort expression.
            return list[0].getValue(context);

        case 5: {
            // a slot of the group row being finished
            Object[] row = context.sessionData.getCurrentRow();
            // The row comes from sessionData, so the value exists only while a group row is
            // current; no current row gives null.
            return row == null ? null : row[columnIndex];
        }

        default:
            // An operation without its own case passes the value of a single child through; any
            // other shape is runtime error 201.
            if (list.length == 1) {
                return list[0].getValue(context);
            }
            throw SqlErrorFactory.createRuntimeException(201, "Expression");
        }
    }

    public boolean isSatisfied(ConnectionContext context)
    {
        // Only Boolean TRUE satisfies; FALSE, null and non-Boolean values do not.
        return Boolean.TRUE.equals(getValue(context));
    }

    public boolean shouldEval(ConnectionContext context)
    {
        // The base node treats "should evaluate" the same as "satisfied".
        return isSatisfied(context);
    }

    public Result evaluateResult(ConnectionContext context)
    {
        // Wraps the value in a one-value Result.
        return Result.ofValue(getValue(context));
    }

    /**
     * Evaluates the node now and keeps the value, turning it into a constant.
     */
    void evaluateInPlace(ConnectionContext context, ParseNode parent)
    {
        // The value is computed before the rewrite, since evaluate reads opType and the children.
        // Afterwards the node is a constant for equals, hashCode and getSQL. The parent argument
        // is not used.
        value = evaluate(context);
        opType = 1;
        operands = null;
        arguments = null;
        nodes = emptyArray;
    }

    public AggregateValues evaluateAggregate(ConnectionContext context, EvalContext group, int rowCount,
            EvalContext[] rows, AggregateValues values, boolean prepareOnly)
    {
        // The values object is threaded through the children in order, each child receiving what
        // the previous one returned.
        for (Expression e : children()) {
            if (e != null) {
                values = e.evaluateAggregate(context, group, rowCount, rows, values, prepareOnly);
            }
        }
        return values;
    }

    public void prepare(ConnectionContext context, Expression parent)
    {
        // Children are prepared first, so folding works bottom-up: in (1+2)*3 the sum becomes 3,
        // then the product becomes 9.
        for (Expression e : children()) {
            if (e != null) {
                e.prepare(context, this);
            }
        }

        // constant folding of operators over constants only
        if (opType >= 31 && opType <= 50 && opType != 47 || opType == 84) {
            Expression[] list = children();
            // Folding covers operations 31 to 50 except IS NULL (47), plus PREFIX (84). A node
            // folds only when it has children and all of them are constants, so a parameter
            // operand blocks folding.
            boolean constant = list.length > 0;
            for (Expression e : list) {
                if (e == null || e.opType != 1) {
                    constant = false;
                    break;
                }
            }
            if (constant) {
                evaluateInPlace(context, parent);
            }
        }
    }

    // ------------------------------------------------------------------ aggregates

    public Object updateAggregate(ConnectionContext context, Object state)
    {
        // The base node keeps no aggregate state: update and finish hand the state back unchanged.
        return state;
    }

    public Object finishAggregate(ConnectionContext context, Object state)
    {
        return state;
    }

    public Object getAggregateResult(ConnectionContext context, Object state)
    {
        return finishAggregate(context, state);
    }

    public boolean isAggregate()
    {
        return aggregateTagged;
    }

    public void setAggregate()
    {
        aggregateTagged = true;
    }

    public boolean isAggregateFunction()
    {
        // Membership in columnSet, which holds AGGREGATE_OPS, decides whether this node is a set
        // function.
        return columnSet.contains(opType);
    }

    public boolean isDistinctAggregate()
    {
        return false;
    }

    public boolean isAggregateSource(AbstractCursor cursor)
    {
        return false;
    }

    boolean isBuiltIn()
    {
        return false;
    }

    public boolean hasFilter()
    {
        return false;
    }

    public void setFilter(ParseNode filter)
    {
    }

    public ParseNode getFilterExpr()
    {
        return null;
    }

    // ------------------------------------------------------------------ resolution

    /**
     * Resolves column references against the ranges of env below rangeCount, then against the
     * outer contexts. Aggregates and references that stay unresolved are added to the returned
     * list.
     */
    public ResizableList resolveColumnReferences(ConnectionContext context, EvalContext env, int rangeCount,
            EvalContext[] outer, IndexedList unresolved, boolean inOnClause)
    {
        // The incoming list must be a ResizableList or null; each child may return a new list,
        // which is passed on to the next child.
        ResizableList list = (ResizableList) unresolved;
        for (Expression e : children()) {
            if (e != null) {
                list = e.resolveColumnReferences(context, env, rangeCount, outer, list, inOnClause);
            }
        }
        return list;
    }

    public ObjectList resolveReferences(ConnectionContext context, EvalContext env, int subType,
            EvalContext[] subQueryEnvironments, ObjectList list, boolean correlationEval)
    {
        for (Expression e : children()) {
            if (e != null) {
                list = e.resolveReferences(context, env, subType, subQueryEnvironments, list, correlationEval);
            }
        }
        return list;
    }

    public ResizableList resolveReferences(ConnectionContext context, EvalContext env, EvalContext[] outer,
            IndexedList unresolved)
    {
        // All ranges of env are in scope, and a null env or null range array gives none; the
        // ON-clause flag is off.
        AbstractCursor[] ranges = env == null ? AbstractCursor.EMPTY_ARRAY : env.getRanges();
        return resolveColumnReferences(context, env, ranges == null ? 0 : ranges.length, outer, unresolved, false);
    }

    /**
     * Resolves each still unresolved reference of the list against ranges and then the contexts.
     * At the outermost level a reference that no range knows is an error.
     */
    public static IndexedList resolveColumnSet(ConnectionContext context, AbstractCursor[] ranges,
            EvalContext[] contexts, IndexedList list)
    {
        if (list == null) {
            return null;
        }

        // The ranges are wrapped in a group that has no owning query.
        EvalContext env = new EvalContext.RangeGroup(ranges, null);
        ResizableList remaining = null;

        for (int i = 0; i < list.size(); i++) {
            Expression e = (Expression) list.get(i);
            // remaining starts null, so a null result means no child reported anything left over.
            remaining = e.resolveColumnReferences(context, env, ranges.length, contexts, remaining, false);
        }

        // A leftover column reference without a range is reported only at the outermost level,
        // with no ranges and no outer contexts, as error 5501 naming the column. Otherwise
        // leftovers go back to the caller for the next level.
        if (remaining != null && contexts.length == 0 && ranges.length == 0) {
            for (int i = 0; i < remaining.size(); i++) {
                Expression e = (Expression) remaining.get(i);
                if (e instanceof ColumnRef && ((ColumnRef) e).rangeVariable == null) {
                    throw SqlErrorFactory.buildError(5501, ((ColumnRef) e).getColumnName());
                }
            }
        }

        return remaining;
    }

    /**
     * Gives unknown operand types from their siblings and sets the type of this node.
     */
    public void resolveTypes(ConnectionContext context, Expression parent)
    {
        // Children are typed first, so this node reads their final types.
        Expression[] list = children();
        for (Expression e : list) {
            if (e != null) {
                e.resolveTypes(context, this);
            }
        }

        switch (opType) {
        case 1:
            break;

        case 31:
            dataType = list[0].getDataType();
            break;

        case 32:
        case 33:
        case 34:
        case 35:
            // Parameter types are filled before the combined type is computed, so in ? + 1 the
            // parameter first takes the literal's type.
            fillParameterTypes(list);
            dataType = ColumnDescriptor.getAggregateType(list[0].getDataType(), list[1].getDataType());
            break;

        case 36:
            dataType = ColumnDescriptor.VARCHAR;
            break;

        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
        case 54:
            fillParameterTypes(list);
            // Comparisons and IN get the boolean type after a parameter has taken the other side's
            // type, as in col = ?.
            dataType = ColumnDescriptor.forSqlType(16);
            break;

        case 47:
        case 48:
        case 49:
        case 50:
        case 53:
        case 55:
            dataType = ColumnDescriptor.forSqlType(16);
            break;

        case 84:
            dataType = ColumnDescriptor.VARCHAR;
            break;

        case 3:
        case 96:
            // COALESCE and alternatives combine the known types of their children, starting from
            // whatever dataType already holds; untyped children are skipped.
            for (Expression e : list) {
                if (e != null && e.getDataType() != null) {
                    dataType = ColumnDescriptor.getAggregateType(dataType, e.getDataType());
                }
            }
            break;

        case 93:
            // CASE WHEN: the type of the alternative node; the condition's boolean takes no part
            dataType = list[1].getDataType();
            break;

        case 94:
            dataType = list[0].getDataType();
            break;

        default:
            break;
        }

        // columnType is kept equal to dataType; for operations without a case it copies the
        // unchanged dataType.
        columnType = dataType;
    }

    /**
     * A dynamic parameter compared or combined with a typed operand takes that operand's type.
     */
    private static void fillParameterTypes(Expression[] list)
    {
        if (list.length < 2 || list[0] == null || list[1] == null) {
            return;
        }

        // Only an untyped side takes the other side's type; when both are untyped both stay so,
        // and a side that has a type keeps it.
        if (list[0].getDataType() == null && list[1].getDataType() != null) {
            list[0].dataType = list[1].getDataType();
            list[0].columnType = list[0].dataType;
        } else if (list[1].getDataType() == null && list[0].getDataType() != null) {
            list[1].dataType = list[0].getDataType();
            list[1].columnType = list[1].dataType;
        }

        // Each untyped element of an IN list takes the left operand's type, which may itself have
        // just been filled; col IN (?, ?) gives both parameters col's type.
        if (list[1].opType == 26 || list[1].opType == 25) {
            for (Expression e : list[1].children()) {
                if (e.getDataType() == null) {
                    e.dataType = list[0].getDataType();
                    e.columnType = e.dataType;
                }
            }
        }
    }

    public void applyDataType(ConnectionContext context, ColumnDescriptor type)
    {
        // Only an unknown type is filled; a resolved type is kept.
        if (dataType == null) {
            dataType = type;
            columnType = type;
        }
    }

    /**
     * Returns the select column this node names by alias, or this node itself.
     */
    Expression resolveAlias(ConnectionContext context, Expression[] columns, int count)
    {
        // The base node names no select column, so it returns itself.
        return this;
    }

    // ------------------------------------------------------------------ collection

    public OrderedSet collectAllExpressions(OrderedSet set, OpTypeSet typeSet, OpTypeSet stopAtTypeSet)
    {
        // A node of a stop type is skipped with its whole subtree, and is not added even when
        // typeSet holds it.
        if (stopAtTypeSet.contains(opType)) {
            return set;
        }

        for (Expression e : children()) {
            if (e != null) {
                set = e.collectAllExpressions(set, typeSet, stopAtTypeSet);
            }
        }

        // Children are added before their parent, and the set is created lazily, so null means
        // nothing matched.
        if (typeSet.contains(opType)) {
            if (set == null) {
                set = new OrderedSet();
            }
            set.add(this);
        }

        return set;
    }

    public OrderedSet collectRangeVariables(AbstractCursor[] ranges, OrderedSet set)
    {
        for (Expression e : children()) {
            if (e != null) {
                set = e.collectRangeVariables(ranges, set);
            }
        }
        return set;
    }

    public OrderedSet collectSubqueryExpressions(OrderedSet set)
    {
        // Finds subqueries at any depth, since no type stops the walk.
        return collectAllExpressions(set, subquerySet, emptySet);
    }

    public OrderedSet collectUnkeyedColumns(OrderedSet set)
    {
        for (Expression e : children()) {
            if (e != null) {
                set = e.collectUnkeyedColumns(set);
            }
        }
        return set;
    }

    public ObjectSet collectLockObjects(ObjectSet set)
    {
        for (Expression e : children()) {
            if (e != null) {
                set = e.collectLockObjects(set);
            }
        }
        return set;
    }

    public void collectObjectNames(NameCollection set)
    {
        for (Expression e : children()) {
            if (e != null) {
                e.collectObjectNames(set);
            }
        }
    }

    void collectColumns(ObjectList list)
    {
        for (Expression e : children()) {
            if (e != null) {
                e.collectColumns(list);
            }
        }
    }

    void collectDependencies(SqlList list)
    {
        for (Expression e : children()) {
            if (e != null) {
                e.collectDependencies(list);
            }
        }
    }

    /**
     * Adds a description "table.column op table.column" for each comparison between columns of
     * the two named tables.
     */
    public void collectComparisons(String table, String otherTable, ArrayList list)
    {
        Expression[] c = children();
        // Only a direct comparison between two ColumnRefs is checked, and such a node returns
        // without descending. Table names match case-insensitively and in either order, so for
        // tables a and b both a.x = b.y and b.y = a.x are added.
        if (opType >= 40 && opType <= 46 && c.length == 2 && c[0] instanceof ColumnRef && c[1] instanceof ColumnRef) {
            ColumnRef a = (ColumnRef) c[0];
            ColumnRef b = (ColumnRef) c[1];
            if (table.equalsIgnoreCase(a.getTableName()) && otherTable.equalsIgnoreCase(b.getTableName())
                    || table.equalsIgnoreCase(b.getTableName()) && otherTable.equalsIgnoreCase(a.getTableName())) {
                list.add(getSQL());
            }
            return;
        }

        // Any other node passes the search on to its children.
        for (Expression e : c) {
            if (e != null) {
                e.collectComparisons(table, otherTable, list);
            }
        }
    }

    public boolean refersToColumn(String table, String column)
    {
        for (Expression e : children()) {
            // True as soon as any child subtree refers to the column; the base node itself refers
            // to nothing.
            if (e != null && e.refersToColumn(table, column)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReference(AbstractCursor range)
    {
        for (Expression e : children()) {
            if (e != null && e.hasReference(range)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every column reference in this tree is one of the expressions in
     * list[start..end), ignoring subtrees of the types in stopSet.
     */
    public boolean isComposedOf(Expression[] list, int start, int end, OpTypeSet stopSet)
    {
        // Constants, parameters and subtrees of stop types count as composed.
        if (stopSet.contains(opType) || opType == 1 || opType == 8) {
            return true;
        }

        for (int i = start; i < end; i++) {
            // Matching uses structural equals, so a subtree equal to a listed expression counts
            // without looking inside it.
            if (equals(list[i])) {
                return true;
            }
        }

        // A column or set function that isn't listed fails; other nodes are composed when all
        // their children are.
        if (opType == 2 || isAggregateFunction()) {
            return false;
        }

        for (Expression e : children()) {
            if (e != null && !e.isComposedOf(list, start, end, stopSet)) {
                return false;
            }
        }
        return true;
    }

    public boolean isComposedOfSet(OrderedSet set, EvalContext[] contexts, OpTypeSet stopSet)
    {
        // set.contains relies on equals and hashCode, so a structurally equal node counts as a
        // member.
        if (stopSet.contains(opType) || opType == 1 || opType == 8 || set.contains(this)) {
            return true;
        }

        if (opType == 2) {
            // references to outer queries are fixed during the evaluation of this query
            AbstractCursor range = getRangeVariable();
            // A column passes when its range is one of the ranges of any outer context, compared
            // by identity.
            for (EvalContext context : contexts) {
                AbstractCursor[] outer = context.getRanges();
                for (int i = 0; outer != null && i < outer.length; i++) {
                    if (outer[i] == range) {
                        return true;
                    }
                }
            }
            return false;
        }

        if (isAggregateFunction()) {
            // Set functions pass here, unlike in isComposedOf.
            return true;
        }

        for (Expression e : children()) {
            if (e != null && !e.isComposedOfSet(set, contexts, stopSet)) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ replacement

    public Expression replaceColumnReferences(AbstractCursor range, Expression[] list)
    {
        Expression[] c = children();
        for (int i = 0; i < c.length; i++) {
            if (c[i] != null) {
                // Each child slot is overwritten with what the child returns, inside the array
                // children() gave, so the change shows through that array.
                c[i] = c[i].replaceColumnReferences(range, list);
            }
        }
        return this;
    }

    public void replaceRangeVariables(AbstractCursor[] ranges, AbstractCursor[] newRanges)
    {
        for (Expression e : children()) {
            if (e != null) {
                e.replaceRangeVariables(ranges, newRanges);
            }
        }
    }

    /**
     * Replaces each child equal to an entry of keys by the entry of values at the same position.
     */
    public Expression replaceExpressions(OrderedSet keys, OrderedSet values)
    {
        // A node equal to a key becomes, in place, the slot reference given for it.
        for (int j = 0; j < keys.size(); j++) {
            // The key object itself is skipped, so the keys list is left as it is. Another node
            // equal to a key takes the value's opType and columnIndex and loses its children, and
            // every holder of the node sees the change.
            if (keys.get(j) != this && equals(keys.get(j))) {
                Expression ref = (Expression) values.get(j);
                opType = ref.opType;
                columnIndex = ref.columnIndex;
                nodes = emptyArray;
                operands = null;
                arguments = null;
                return this;
            }
        }

        Expression[] c = children();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == null) {
                continue;
            }

            int index = -1;
            for (int j = 0; j < keys.size(); j++) {
                // A child equal to a key is swapped for the value object itself, shared rather
                // than copied; other children are searched recursively.
                if (c[i].equals(keys.get(j))) {
                    index = j;
                    break;
                }
            }

            if (index >= 0) {
                c[i] = (Expression) values.get(index);
            } else {
                c[i] = c[i].replaceExpressions(keys, values);
            }
        }
        return this;
    }

    /**
     * Replaces the first child; used where a position number names a select column.
     */
    void replaceNode(Expression expression)
    {
        Expression[] c = children();
        // A childless node gets a new nodes array; otherwise the first slot of whichever array
        // children() returns is overwritten.
        if (c.length == 0) {
            nodes = new Expression[] { expression };
        } else {
            c[0] = expression;
        }
    }

    Expression replaceColumns(ConnectionContext context, Expression[] source, int depth)
    {
        return this;
    }

    Expression replaceCursor(AbstractCursor target, Expression[] set)
    {
        return replaceColumnReferences(target, set);
    }

    void remapCursors(AbstractCursor[] ranges, AbstractCursor[] newRanges)
    {
        replaceRangeVariables(ranges, newRanges);
    }

    void clearMemory()
    {
    }

    public Expression duplicate()
    {
        try {
            // A shallow copy: child arrays and values are shared with the original until copyTree
            // replaces the arrays.
            Expression e = (Expression) super.clone();
            return e;
        } catch (CloneNotSupportedException ex) {
            throw SqlErrorFactory.createRuntimeException(201, "Expression");
        }
    }

    /**
     * A deep copy of this tree.
     */
    public Expression copyTree()
    {
        Expression e = duplicate();
        // Each non-null child array is replaced by an array of copied subtrees; value, types and
        // alias stay shared.
        if (nodes != null) {
            e.nodes = copyArray(nodes);
        }
        if (operands != null) {
            e.operands = copyArray(operands);
        }
        if (arguments != null) {
            e.arguments = copyArray(arguments);
        }
        return e;
    }

    private static Expression[] copyArray(Expression[] list)
    {
        Expression[] copy = new Expression[list.length];
        for (int i = 0; i < list.length; i++) {
            copy[i] = list[i] == null ? null : list[i].copyTree();
        }
        return copy;
    }

    public ParseNode copyNode()
    {
        return copyTree();
    }

    void reinitialize()
    {
        isEqualityTest = opType == 40;
    }

    // ------------------------------------------------------------------ accessors

    public ColumnDescriptor getDataType()
    {
        // dataType wins and columnType is the fallback, so both being null means the type is
        // unknown.
        return dataType != null ? dataType : columnType;
    }

    public ColumnTypeInfo getTypeInfo()
    {
        Object type = getDataType();
        return type instanceof ColumnTypeInfo ? (ColumnTypeInfo) type : null;
    }

    public int getType()
    {
        return opType;
    }

    public Expression getLeftNode()
    {
        Expression[] c = children();
        return c.length > 0 ? c[0] : null;
    }

    public Expression getRightNode()
    {
        Expression[] c = children();
        return c.length > 1 ? c[1] : null;
    }

    public Object getOperandArray()
    {
        return children();
    }

    public int getDegree()
    {
        // A row constructor's degree is its child count; any other node counts as one column.
        return opType == 25 ? children().length : 1;
    }

    public byte getNullability()
    {
        return nullability;
    }

    public ColumnInfo getColumn()
    {
        return null;
    }

    public ColumnInfo getBaseColumn()
    {
        return getColumn();
    }

    AbstractCursor getBaseCursor()
    {
        return getRangeVariable();
    }

    public AbstractCursor getRangeVariable()
    {
        return null;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }

    String getColumnName()
    {
        return getAlias();
    }

    public int getVariableIndex()
    {
        return parameterIndex;
    }

    String getAlias()
    {
        return alias == null ? "" : alias.name;
    }

    public void setAlias(NameFactory.Identifier name)
    {
        alias = name;
    }

    public NameFactory.Identifier getSimpleName()
    {
        if (alias != null) {
            return alias;
        }
        return NameFactory.newIdentifier(getAlias(), false);
    }

    public boolean isDynamicParameter()
    {
        return opType == 8;
    }

    public boolean isParameterMarker()
    {
        return opType == 8;
    }

    boolean isReplaceableHostVariable()
    {
        return opType == 8;
    }

    boolean isPreQueryEvaluable(AbstractCursor cursor)
    {
        // Constants and parameters can be evaluated before the query runs, while columns and set
        // functions can't; any other node qualifies when all its children do. The cursor is only
        // passed down.
        if (opType == 1 || opType == 8) {
            return true;
        }
        if (opType == 2 || isAggregateFunction()) {
            return false;
        }
        for (Expression e : children()) {
            if (e != null && !e.isPreQueryEvaluable(cursor)) {
                return false;
            }
        }
        return true;
    }

    public BindBuffer fillBuffer(BindBuffer buffer)
    {
        for (Expression e : children()) {
            if (e != null) {
                buffer = e.fillBuffer(buffer);
            }
        }
        return buffer;
    }

    BindBuffer collectBindParameters(AbstractCursor[] cursors, BindBuffer buffer)
    {
        for (Expression e : children()) {
            if (e != null) {
                buffer = e.collectBindParameters(cursors, buffer);
            }
        }
        return buffer;
    }

    // ------------------------------------------------------------------ push-down

    /**
     * Whether this node can become an adapter expression over the columns of cursor: 1 for a
     * complete predicate, 4 for a column of the cursor, 5 for a value fixed during the scan
     * (constant or parameter), 0 when it can't be expressed.
     */
    public int checkPushdown(ConnectionContext context, QueryCursor cursor, int parentType)
    {
        return getPushdownKind(context, cursor, parentType);
    }

    int getPushdownKind(ConnectionContext context, QueryCursor cursor, int parentType)
    {
        Expression[] c = children();
        switch (opType) {
        case 1:
        case 8:
            // Constants and parameters are fixed during the scan (kind 5).
            return 5;

        case 40:
        case 41:
        case 43:
        case 44:
        case 45:
        case 46: {
            // Both sides are classified with this operation as parent. 42 has no case here, so it
            // gets 0. col = 5 gives 4 and 5, so 1; 5 < col also gives 1; col = other_col gives 4
            // and 4, so 0.
            int a = c[0].getPushdownKind(context, cursor, opType);
            int b = c[1].getPushdownKind(context, cursor, opType);
            // The left operand is taken as the column when it was classified 4, otherwise the
            // right one; a value the column can't hold exactly rejects the whole comparison.
            if (!holdsExactly(c[a == 4 ? 0 : 1], c[a == 4 ? 1 : 0])) {
                return 0;
            }
            return a == 4 && b == 5 || a == 5 && b == 4 ? 1 : 0;
        }

        case 47:
            // IS NULL pushes down only when its operand is a column of the cursor.
            return c[0].getPushdownKind(context, cursor, opType) == 4 ? 1 : 0;

        case 48:
            // only NOT over IS NULL has an adapter form
            if (c[0].opType == 47) {
                // NOT over IS NULL takes IS NULL's answer; NOT over anything else stays local.
                return c[0].getPushdownKind(context, cursor, opType);
            }
            return 0;

        case 49:
        case 50:
            // AND and OR push down only when both sides are complete predicates; col = 1 OR col +
            // 1 = 2 stays local as a whole.
            return c[0].getPushdownKind(context, cursor, opType) == 1
                    && c[1].getPushdownKind(context, cursor, opType) == 1 ? 1 : 0;

        case 54: {
            // IN needs a cursor column on the left.
            if (c[0].getPushdownKind(context, cursor, opType) != 4) {
                return 0;
            }
            Expression[] values = c[1].opType == 26 || c[1].opType == 25 ? c[1].children() : new Expression[] { c[1] };
            for (Expression e : values) {
                // Each candidate must be fixed and exactly held by the column's type; one failure
                // keeps the whole IN local.
                if (e.getPushdownKind(context, cursor, opType) != 5 || !holdsExactly(c[0], e)) {
                    return 0;
                }
            }
            return 1;
        }

        default:
            return 0;
        }
    }

    /**
     * False for a number the column's type can't hold exactly (a decimal with an integer column):
     * such a comparison is made here, not by the adapter.
     */
    private static boolean holdsExactly(Expression column, Expression value)
    {
        ColumnDescriptor target = column.getDataType();
        ColumnDescriptor source = value.getDataType();
        // Unknown types, or a radix of 0 on either side, pass; otherwise the combined type of the
        // two must keep the column's type code, so a value type that widens the column's type
        // fails.
        return target == null || source == null || target.getRadix() == 0 || source.getRadix() == 0
                || ColumnDescriptor.getAggregateType(target, source).typeCode == target.typeCode;
    }

    /**
     * The adapter expression for a node that checkPushdown accepted with 1.
     */
    public QueryExpression toQueryExpression(ConnectionContext context, QueryCursor cursor)
    {
        Expression[] c = children();
        switch (opType) {
        case 40:
        case 41:
        case 43:
        case 44:
        case 45:
        case 46: {
            // The column side is found with the same classification checkPushdown used; when the
            // value is on the left the operator is mirrored, so 5 < col goes to the adapter as col
            // > 5.
            boolean columnLeft = c[0].getPushdownKind(context, cursor, opType) == 4;
            Expression column = columnLeft ? c[0] : c[1];
            Expression valueNode = columnLeft ? c[1] : c[0];
            // the value goes to the adapter as the column's type: a number where that type holds it
            // exactly (an integer compared with a decimal column becomes a decimal), a text compared
            // with a date or time column as that date or time
            ColumnDescriptor target = column.getDataType();
            // The value is converted only when the type codes differ and either both types are
            // numeric by radix and the column's type holds the value exactly, or the column is
            // temporal and the value is character text.
            ColumnDescriptor source = valueNode.getDataType();
            if (target != null && source != null && target.typeCode != source.typeCode
                    && (target.getRadix() != 0 && source.getRadix() != 0
                            ? ColumnDescriptor.getAggregateType(target, source).typeCode == target.typeCode
                            : target.isTemporal() && source.isCharacter())) {
                valueNode = FunctionExpression.convert(context, valueNode, target);
            }
            int kind = comparisonKind(columnLeft ? opType : mirror(opType));
            return new ComparisonExpression(kind, column.toQueryExpression(context, cursor),
                    new BoundValue(context, new Expression[] { valueNode }, column.getDataType()));
        }

        // IS NULL is sent as equality with a null constant typed as the column.
        case 47:
            // the adapter compares with a null value for IS NULL
            return new ComparisonExpression(QueryExpression.EQUAL, c[0].toQueryExpression(context, cursor),
                    new BoundValue(context, new Expression[] { new ConstantValue(null, c[0].getDataType()) },
                            c[0].getDataType()));

        case 48:
            // getPushdownKind accepts NOT only over IS NULL, so the column is that IS NULL's
            // operand.
            return new IsNotNullExpression(c[0].children()[0].toQueryExpression(context, cursor));

        case 49:
            // AND becomes a conjunction of both translated sides.
            return new Conjunction(c[0].toQueryExpression(context, cursor), c[1].toQueryExpression(context, cursor));

        // OR is combined through QueryExpression.combineOr.
        case 50:
            return QueryExpression.combineOr(c[0].toQueryExpression(context, cursor),
                    c[1].toQueryExpression(context, cursor));

        case 54: {
            // All candidates are bound in one BoundValue typed as the left column.
            Expression[] values = c[1].opType == 26 || c[1].opType == 25 ? c[1].children() : new Expression[] { c[1] };
            return new InExpression(c[0].toQueryExpression(context, cursor),
                    new BoundValue(context, values, c[0].getDataType()));
        }

        default: {
            // operators with their own adapter node, such as LIKE
            QueryExpression node = toQueryNode(context, cursor);
            if (node != null) {
                return node;
            }
            throw SqlErrorFactory.createRuntimeException(201, "Expression.toQueryExpression");
        }
        }
    }

    QueryExpression toQueryNode(ConnectionContext context, QueryCursor cursor)
    {
        // The base node has no adapter form of its own; reaching here is runtime error 201.
        throw SqlErrorFactory.createRuntimeException(201, "Expression.toQueryNode");
    }

    /**
     * Maps comparison operations to adapter kinds; any other number, 42 included, maps to LIKE.
     */
    static int comparisonKind(int opType)
    {
        switch (opType) {
        case 40:
            return QueryExpression.EQUAL;
        case 41:
            return QueryExpression.GREATER_OR_EQUAL;
        case 43:
            return QueryExpression.GREATER_THAN;
        case 44:
            return QueryExpression.LESS_THAN;
        case 45:
            return QueryExpression.LESS_OR_EQUAL;
        case 46:
            return QueryExpression.NOT_EQUAL;
        default:
            return QueryExpression.LIKE;
        }
    }

    /**
     * The comparison that holds with the operands swapped.
     */
    static int mirror(int opType)
    {
        // 41 and 45 swap, and 43 and 44 swap; equality and inequality are symmetric and pass
        // through unchanged.
        switch (opType) {
        case 41:
            return 45;
        case 43:
            return 44;
        case 44:
            return 43;
        case 45:
            return 41;
        default:
            return opType;
        }
    }

    /**
     * The filter for next built from this condition with the current row of previous.
     */
    QueryExpression buildFilter(ConnectionContext context, QueryCursor previous, QueryCursor next,
            QueryExpression filter)
    {
        // The base node ignores previous and ANDs its own translation for next into the filter.
        return QueryExpression.combineAnd(filter, toQueryExpression(context, next));
    }

    /**
     * An IN filter for right from the values of left's rows: for the first equality of this
     * condition between a column of right and a column of left, the values of left's column.
     */
    QueryExpression buildInCondition(ConnectionContext context, QueryCursor left, QueryCursor right)
    {
        ArrayList<Expression> terms = new ArrayList<Expression>();
        // The condition is split into terms. Only equalities (40) are considered, and the first
        // one linking a column of right to a column of left is used.
        JoinPlanner.split(this, terms);

        for (Expression term : terms) {
            if (term.opType != 40) {
                continue;
            }
            Expression a = term.getLeftNode();
            Expression b = term.getRightNode();
            // The side whose range is right is the filtered column; the other side must belong to
            // left, or the term is skipped.
            Expression rightColumn = a.getRangeVariable() == right ? a : b.getRangeVariable() == right ? b : null;
            Expression leftColumn = rightColumn == a ? b : a;
            if (rightColumn == null || leftColumn.getRangeVariable() != left) {
                continue;
            }

            ArrayList<Expression> values = new ArrayList<Expression>();
            // Walks left's rows and reads the left column's value at each current row; duplicates
            // and nulls are kept, and an empty left gives an IN with no values.
            com.ellefen.phoenix6_00_1327.sql.navigator.RowNavigator rows = left.getIterator(context);
            while (rows.next()) {
                values.add(new RowValue(leftColumn.getValue(context), leftColumn.getDataType()));
            }
            // The reset lets left be read again after its values were collected.
            rows.reset();

            return new InExpression(rightColumn.toQueryExpression(context, right),
                    new BoundValue(context, values.toArray(new Expression[values.size()]), rightColumn.getDataType()));
        }

        // With no equality between the two cursors the result is null, meaning no IN filter.
        return null;
    }

    // ------------------------------------------------------------------ text

    public String getSQL()
    {
        Expression[] c = children();
        switch (opType) {
        case 1:
            // Null prints as NULL, strings are wrapped in single quotes as they are, and other
            // values use String.valueOf.
            return value == null ? "NULL" : value instanceof String ? "'" + value + "'" : String.valueOf(value);
        case 8:
            return "?";
        case 31:
            return "-" + sqlOf(c[0]);
        case 32:
            return sqlOf(c[0]) + '+' + sqlOf(c[1]);
        case 33:
            return sqlOf(c[0]) + '-' + sqlOf(c[1]);
        case 34:
            return sqlOf(c[0]) + '*' + sqlOf(c[1]);
        case 35:
            return sqlOf(c[0]) + '/' + sqlOf(c[1]);
        case 36:
            return sqlOf(c[0]) + "||" + sqlOf(c[1]);
        case 40:
            return sqlOf(c[0]) + '=' + sqlOf(c[1]);
        case 41:
        case 42:
            // 41 and 42 both print as >=.
            return sqlOf(c[0]) + ">=" + sqlOf(c[1]);
        case 43:
            return sqlOf(c[0]) + '>' + sqlOf(c[1]);
        case 44:
            return sqlOf(c[0]) + '<' + sqlOf(c[1]);
        case 45:
            return sqlOf(c[0]) + "<=" + sqlOf(c[1]);
        case 46:
            return sqlOf(c[0]) + "<>" + sqlOf(c[1]);
        case 47:
            return sqlOf(c[0]) + " IS NULL";
        case 48:
            return "NOT " + sqlOf(c[0]);
        case 49:
            return sqlOf(c[0]) + " AND " + sqlOf(c[1]);
        case 50:
            return sqlOf(c[0]) + " OR " + sqlOf(c[1]);
        case 54:
            return sqlOf(c[0]) + " IN " + sqlOf(c[1]);
        default: {
            // Other operations print their children comma-separated in parentheses without an
            // operator name; a COALESCE of A and B prints as (A,B).
            StringBuilder sb = new StringBuilder("(");
            for (int i = 0; i < c.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(sqlOf(c[i]));
            }
            return sb.append(')').toString();
        }
        }
    }

    static String sqlOf(Expression e)
    {
        if (e == null) {
            return "";
        }
        Expression[] c = e.children();
        // Binary operators 32 to 50 with more than one child are wrapped in parentheses, so
        // a+(b*c) keeps its grouping.
        if (c.length > 1 && e.opType >= 32 && e.opType <= 50) {
            return "(" + e.getSQL() + ")";
        }
        return e.getSQL();
    }

    public String describe(ConnectionContext context, int level)
    {
        return toDebugString(context, level) + '\n';
    }

    protected String toDebugString(ConnectionContext context, int level)
    {
        StringBuilder sb = new StringBuilder();
        // One space of indent per level.
        for (int i = 0; i < level; i++) {
            sb.append(' ');
        }
        sb.append(getSQL());
        return sb.toString();
    }

    // ------------------------------------------------------------------ equality

    public boolean isSameAs(ParseNode other)
    {
        return equals(other);
    }

    public boolean isEquivalent(ParseNode other)
    {
        return equals(other);
    }

    public static boolean equals(Expression a, Expression b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalArrays(Expression[] a, Expression[] b)
    {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!equals(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        // The classes must match exactly: a subclass node never equals a base node of the same
        // shape.
        if (!(other instanceof Expression) || other.getClass() != getClass()) {
            return false;
        }

        Expression e = (Expression) other;
        if (opType != e.opType) {
            return false;
        }
        // Constants compare by value, parameters by index, everything else by children; types,
        // alias and the other indexes are ignored.
        if (opType == 1) {
            return value == null ? e.value == null : value.equals(e.value);
        }
        if (opType == 8) {
            return parameterIndex == e.parameterIndex;
        }
        return equalArrays(children(), e.children());
    }

    @Override
    public int hashCode()
    {
        int h = opType;
        // Hashes opType, a constant's value and the children, in line with equals; parameters with
        // different indexes share a hash, and equals tells them apart.
        if (opType == 1 && value != null) {
            h = h * 31 + value.hashCode();
        }
        for (Expression e : children()) {
            if (e != null) {
                h = h * 31 + e.hashCode();
            }
        }
        return h;
    }

    // ------------------------------------------------------------------ ParseNode

    public Expression[] getChildren()
    {
        return children();
    }

    public Expression[] getOperands()
    {
        return children();
    }

    /**
     * Only keyword functions (KeywordFunction) answer true.
     */
    public boolean isKeyword(int token)
    {
        return false;
    }

    public int getPosition()
    {
        return resultIndex;
    }

    public ColumnTypeInfo getColumnMetadata()
    {
        Object type = getDataType();
        return type instanceof ColumnTypeInfo ? (ColumnTypeInfo) type : null;
    }

    public ColumnTypeInfo getResultColumn()
    {
        return getColumnMetadata();
    }

    public boolean isTrue()
    {
        return opType == 1 && Boolean.TRUE.equals(value);
    }

    public boolean isFalse()
    {
        return opType == 1 && Boolean.FALSE.equals(value);
    }

    public boolean isConstant()
    {
        return opType == 1;
    }

    public void optimize()
    {
    }

    public ParseNode getLeft()
    {
        return getLeftNode();
    }

    public ParseNode getRight()
    {
        return getRightNode();
    }

    public boolean isNullable()
    {
        // Nullability 0 means not nullable; 1 and the default 2 both count as nullable.
        return getNullability() != 0;
    }

    public void setChild(ParseNode child)
    {
        replaceNode((Expression) child);
    }

    public void setFlag(FlagValue flag)
    {
    }

    public boolean hasFlag(int flag)
    {
        return false;
    }

    public Object evaluate(AbstractAdapter adapter, ColumnTypeInfo column)
    {
        Object v = evaluate(adapter.getSqlEngine());
        // The value is converted for column only when column is a ColumnDescriptor and this node's
        // type is known.
        if (column instanceof ColumnDescriptor && getDataType() != null) {
            return ((ColumnDescriptor) column).convertValue(adapter.getSqlEngine(), v, getDataType());
        }
        return v;
    }

    public Object[] evaluateAll(AbstractAdapter adapter, ColumnTypeInfo column)
    {
        // Row and list nodes give one value per child; any other node gives a single value.
        Expression[] c = opType == 25 || opType == 26 ? children() : new Expression[] { this };
        Object[] values = new Object[c.length];
        for (int i = 0; i < c.length; i++) {
            values[i] = c[i].evaluate(adapter, column);
        }
        return values;
    }

    public Object evaluate(AbstractAdapter adapter) throws PhoenixException
    {
        return evaluate(adapter.getSqlEngine());
    }

    public Object[] evaluateArray(AbstractAdapter adapter) throws PhoenixException
    {
        // A null column means the values are not converted.
        return evaluateAll(adapter, null);
    }

    @Override
    public String toString()
    {
        return getSQL();
    }

    /**
     * Arithmetic and comparison of engine values.
     */
    static final class ValueMath
    {
        private ValueMath()
        {
        }

        static String toText(Object o)
        {
            return o instanceof String ? (String) o : String.valueOf(o);
        }

        static boolean isIntegral(Object o)
        {
            return o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte
                    || o instanceof BigInteger;
        }

        static BigDecimal toDecimal(Object o)
        {
            if (o instanceof BigDecimal) {
                return (BigDecimal) o;
            }
            if (o instanceof BigInteger) {
                return new BigDecimal((BigInteger) o);
            }
            if (isIntegral(o)) {
                // Integral values convert exactly through longValue.
                return BigDecimal.valueOf(((Number) o).longValue());
            }
            if (o instanceof Number) {
                // Floating values go through BigDecimal.valueOf(double), which uses their shortest
                // decimal text, so 0.1 stays 0.1.
                return BigDecimal.valueOf(((Number) o).doubleValue());
            }
            // Anything else is parsed from its trimmed text; text that isn't a number throws
            // NumberFormatException, which compare catches.
            return new BigDecimal(toText(o).trim());
        }

        static Object negate(Object v)
        {
            if (v instanceof Integer) {
                return Integer.valueOf(-((Integer) v).intValue());
            }
            if (v instanceof Long) {
                return Long.valueOf(-((Long) v).longValue());
            }
            // Float and Double both come out as Double; other values come out as BigDecimal.
            if (v instanceof Double || v instanceof Float) {
                return Double.valueOf(-((Number) v).doubleValue());
            }
            return toDecimal(v).negate();
        }

        static Object arithmetic(int op, Object a, Object b)
        {
            // Integers and longs use exact long arithmetic, so overflow throws ArithmeticException
            // instead of wrapping.
            if (isIntegral(a) && isIntegral(b) && !(a instanceof BigInteger) && !(b instanceof BigInteger)) {
                long x = ((Number) a).longValue();
                long y = ((Number) b).longValue();
                long r;
                switch (op) {
                case 32:
                    r = Math.addExact(x, y);
                    break;
                case 33:
                    r = Math.subtractExact(x, y);
                    break;
                case 34:
                    r = Math.multiplyExact(x, y);
                    break;
                default:
                    if (y == 0) {
                        throw new ArithmeticException("division by zero");
                    }
                    // Integer division truncates toward zero: 7 / 2 gives 3, and -7 / 2 gives -3.
                    r = x / y;
                    break;
                }
                // The result narrows back to Integer when neither operand is a Long and it fits;
                // 2000000000 + 2000000000 from two Integers leaves the int range and comes back as
                // Long 4000000000.
                if (a instanceof Long || b instanceof Long || r > Integer.MAX_VALUE || r < Integer.MIN_VALUE) {
                    return Long.valueOf(r);
                }
                return Integer.valueOf((int) r);
            }

            // Any floating operand makes the whole operation double.
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                double x = ((Number) a).doubleValue();
                double y = ((Number) b).doubleValue();
                switch (op) {
                case 32:
                    return Double.valueOf(x + y);
                case 33:
                    return Double.valueOf(x - y);
                case 34:
                    return Double.valueOf(x * y);
                default:
                    if (y == 0) {
                        throw new ArithmeticException("division by zero");
                    }
                    return Double.valueOf(x / y);
                }
            }

            BigDecimal x = toDecimal(a);
            BigDecimal y = toDecimal(b);
            switch (op) {
            case 32:
                return x.add(y);
            case 33:
                return x.subtract(y);
            case 34:
                return x.multiply(y);
            default:
                if (y.signum() == 0) {
                    throw new ArithmeticException("division by zero");
                }
                // Decimal division keeps at least 10 fraction digits, rounding half up: 1 / 3
                // gives 0.3333333333, and 2.50 / 4 gives 0.6250000000.
                return x.divide(y, Math.max(x.scale(), 10), java.math.RoundingMode.HALF_UP);
            }
        }

        /**
         * Orders two non-null values: numbers by value, booleans false first, other comparable
         * values of one class naturally, anything else by text.
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        static int compare(Object a, Object b)
        {
            if (a instanceof Number && b instanceof Number) {
                if (isIntegral(a) && isIntegral(b) && !(a instanceof BigInteger) && !(b instanceof BigInteger)) {
                    // Integer types of mixed widths compare as longs.
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                if ((a instanceof Double || a instanceof Float) && (b instanceof Double || b instanceof Float)) {
                    // Two floating values use Double.compare, which puts NaN above everything and
                    // -0.0 below 0.0.
                    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                }
                // Mixed numeric kinds compare as decimals, so Integer 2 against Double 2.5 orders
                // 2 first.
                return toDecimal(a).compareTo(toDecimal(b));
            }

            if (a instanceof Number && b instanceof String || a instanceof String && b instanceof Number) {
                try {
                    // A number against text compares numerically when the text parses, so 10
                    // against '9' is greater; otherwise both compare as text.
                    return toDecimal(a).compareTo(toDecimal(b));
                } catch (NumberFormatException e) {
                    return toText(a).compareTo(toText(b));
                }
            }

            if (a instanceof Comparable && a.getClass() == b.getClass()) {
                // Values of one comparable class use natural order, such as false before true for
                // Boolean.
                return ((Comparable) a).compareTo(b);
            }

            // Values of different classes fall back to the order of their text.
            return toText(a).compareTo(toText(b));
        }

        static boolean compareOp(int op, Object a, Object b)
        {
            int c = compare(a, b);
            switch (op) {
            case 40:
                // 42 behaves like 41 (>=); the default covers 46 and any other number as "not
                // equal".
                return c == 0;
            case 41:
            case 42:
                return c >= 0;
            case 43:
                return c > 0;
            case 44:
                return c < 0;
            case 45:
                return c <= 0;
            default:
                return c != 0;
            }
        }
    }
}
