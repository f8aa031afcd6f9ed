package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.query.ComparisonExpression;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.sql.error.Errors;
import com.ellefen.phoenix6_00_1327.sql.lib.AggregateValues;
import com.ellefen.phoenix6_00_1327.sql.types.BinaryValue;
import com.ellefen.phoenix6_00_1327.sql.types.DataType;

public final class LikePredicate extends OperatorExpression {

    // helper expression
    static Expression backslash = new ConstantValue("\\",
        DataType.LITERAL);
    private static final int ESCAPE = 2;

    private LikeMatcher matcher;      // pattern matcher; null once the predicate has been rewritten

    /**
     *  Constructor
     */
    LikePredicate(Expression value, Expression pattern, Expression escape, boolean nuC) {
        super(53);
        operands = new Expression[3];
        operands[0] = value;
        operands[1] = pattern;
        operands[2] = escape;

        // Each predicate gets its own matcher; copyTree() copies it too, so clones never share
        // pattern state.
        matcher = new LikeMatcher();

        this.noOptimize = nuC;
    }

    /**
     * copy constructor for LIKE optimization.  It copies from a non-optimized
     * state to an optimized state
     */
    private LikePredicate(LikePredicate pred) {
        // Shares the operands array and matcher with the source, and noOptimize is not carried
        // over. prepare() then gives the source a new operands array and drops its matcher, so the
        // copy ends up as their only holder.
        super(53);
        operands = pred.operands;
        matcher = pred.matcher;
    }

    /**
     * Method that evaluates this Expression for an result set.  This method
     * is used for post-processing aggregates.
     */
    @Override
    public AggregateValues evaluateAggregate(ConnectionContext cc,
                                      EvalContext group, int nRows,
                                      EvalContext[] rows,
                                      AggregateValues values,
                                      boolean nuC_prepare) {
        // The escape operand may be null and is skipped.
        for (int i = 0; i < operands.length; i++) {
            if (operands[i] != null) {
                values =
                    operands[i].evaluateAggregate(cc, group, nRows,
                    rows, values, nuC_prepare);
            }
        }
        return values;
    }

    /**
     * Method that evaluates this node of the Expression.
     */
    @Override
    public Object evaluate(ConnectionContext sc) {
        // Once prepare() has rewritten this node to another opType, evaluation falls to the
        // rewritten operator.
        if (opType != 53)
            return super.evaluate(sc);

        Object value = operands[0].evaluate(sc);
        Object pattern = operands[1].evaluate(sc);
        Object escape = operands[2] == null ? null : operands[2].evaluate(sc);

        // the pattern is set up again for every evaluation
        if (matcher.dynamicPattern) {
            // setPattern() and matches() change and read the shared matcher, so they must run as
            // one unit, or concurrent evaluations would match against each other's pattern.
            synchronized (matcher) {
                matcher.setPattern(sc, pattern, escape, operands[2] != null);
                return (matcher.matches(sc, value));
            }
        }

        return (matcher.matches(sc, value));
    }

    /**
     * Setup the matchPattern
     */
    @Override
    public void prepare(ConnectionContext sc, Expression parent) {
        if (opType != 53) {
            return;
        }

        // recursively prepare subexpressions
        // if they exist
        for (int i = 0; i < operands.length; i++) {
            if (operands[i] != null) {
                operands[i].prepare(sc, this);
            }
        }

        boolean nuCchecked = true;

        // The escape string is only checked here when it is a constant
        if (operands[2] != null) {
            // An escape given as a parameter marker is rejected with 5567.
            if (operands[2].isParameterMarker()) {
                throw Errors.create(5567);
            }

            operands[2].prepare(sc, this);

            // Stays true when there is no escape, and otherwise only when the escape has opType 1.
            nuCchecked = (operands[2].opType == 1);

            if (nuCchecked) {
                // Get the value and the type of the escape string
                operands[2].evaluateInPlace(sc,
                    (ParseNode) parent);

                if (operands[2].dataType == null) {
                    throw Errors.create(5567);
                }

                // A null escape value skips the length check.
                if (operands[2].value != null) {

                    long len = 0;
                    switch (operands[2].dataType.typeCode) {
                        case -1:
                        case 1:
                        case 12:
                            len = ((String) operands[2].value).length();
                            break;
                        case -4:
                        case 60:
                        case 61:
                            len = ((BinaryValue) operands[2].value).length(sc);
                            break;
                        default:
                            // wrong datatype for ESCAPE PARM
                            throw Errors.create(5563);
                    }

                    // the escape string must be a single character
                    if (len != 1) {
                        // For example "\\" has length 1 and passes, while "ab" has length 2 and
                        // fails with 3439.
                        throw Errors.create(3439);
                    }
                }
            }
        }

        // are we dealing with ?s on both sides of the expresion
        if (operands[0].isParameterMarker() &&
            operands[1].isParameterMarker()) {
            // Gives both sides a type so that the check below for two untyped operands does not
            // fail.
            operands[0].dataType = DataType.STRING;
            operands[1].dataType = DataType.STRING;
        }

        if (operands[0].dataType == null &&
            operands[1].dataType == null) {
            throw Errors.create(5567);
        }

        // A marker on one side takes STRING or NATIONAL_STRING to match whether the other side is
        // national.
        if (operands[0].isParameterMarker()) {
            operands[0].dataType = (operands[1].dataType.isNational())
                ? DataType.NATIONAL_STRING : DataType.STRING;
        } else if (operands[1].isParameterMarker()) {
            operands[1].dataType = (operands[0].dataType.isNational())
                ? DataType.NATIONAL_STRING : DataType.STRING;
        }

        if ((operands[0].dataType == null) ||
            (operands[1].dataType == null)) {
            throw Errors.create(5567);
        }

        // Family 61 is matched as long data. Any other family except 12 is converted to STRING,
        // unless it is 93 or 1111, or strictTypes is set.
        int typeCode = operands[0].dataType.typeFamily;
        if (typeCode != 12) {
            if (typeCode == 61) {
                matcher.longData = true;
            } else {
                if (typeCode == 93) {
                    throw Errors.create(5563);
                }
                if (sc.options.strictTypes) {
                    throw Errors.create(5562);
                }
                if (typeCode == 1111) {
                    throw Errors.create(5563);
                }
                // compare the first operand as a character string
                operands[0] = FunctionExpression.convert(sc, operands[0], DataType.STRING);
                typeCode = 12;
            }
        }

        // The pattern and the escape must share the value's type family, so a national value needs
        // a national pattern.
        if ((operands[1].dataType.typeFamily != typeCode) ||
            ((operands[2] != null) &&
            (operands[2].dataType.typeFamily != typeCode))) {
            throw Errors.create(5563);
        }

        if (typeCode == 12) {
            // Matching ignores case when either side's collation is not case-sensitive.
            boolean case_specific = (!operands[0].dataType.getCollation().isCaseSensitive() ||
                !operands[1].dataType.getCollation().isCaseSensitive());
            matcher.setIgnoreCase(case_specific);
        }

        matcher.valueType = operands[0].dataType;

        // An opType 1 pattern is fixed at prepare time; evaluate() then skips the synchronized
        // setPattern().
        boolean nuC_deferred = operands[1].opType == 1;

        if ((nuC_deferred) &&
            (nuCchecked)) {
            if (operands[0].opType == 1) {
                // all operands are constant: evaluate the predicate in place
                evaluateInPlace(sc,
                (ParseNode) parent);
                // A null matcher marks the predicate as rewritten, so getSQL() and toDebugString()
                // fall back to the superclass.
                matcher = null;
                return;
            }
            // the pattern is fixed, so it is set up only once
            matcher.dynamicPattern = false;
        }

        // A non-constant pattern passes null here and is supplied again by evaluate() on each row.
        Object patternObject =
            nuC_deferred ? operands[1].evaluate(sc) : null;

        Object escapeObject = (nuCchecked &&
            (operands[2] != null)) ? operands[2].evaluate(sc) : null;

        matcher.setPattern(sc, patternObject, escapeObject, operands[2] != null);
        // With noOptimize set, the predicate stays a plain LIKE after pattern setup.
        if (noOptimize) {
            return;
        }
        // No rewrite is done on a column whose cursor's table has a unique key.
        if ((operands[0].getType() == 2)) {
            AbstractCursor cursor = operands[0].getBaseCursor();
            if ((cursor != null) && (cursor.getTable().hasUniqueKey())) {
                return;
            }
        }
        if (matcher.canEvaluateNow()) {
            // no optimization but we can evaluate the predicate
            // in-place
            evaluateInPlace(sc,
                (ParseNode) parent);
            matcher = null;
            return;
        }
        if (matcher.isLiteralPattern()) {
            // compare with the literal text of the pattern
            opType = 40;
            operands[1] = new ConstantValue
                (matcher.getLiteralText(), DataType.LITERAL);
            matcher = null;

            reinitialize();
            return;
        }

        if (matcher.matchesAnything()) {
             // reduce to a unary test of the first operand
             OperatorExpression isNotNull = new OperatorExpression(
                 47, operands[0]);
             // A pattern that matches anything keeps only a test of the value wrapped in opType 47
             // and 48 nodes.
             opType = 48;
             operands = new Expression[1];
             operands[0] = isNotNull;
             matcher = null;
             return;
        }

        if (operands[0].opType == 2) {
            // derive a constant from the pattern and escape; when it is not
            // empty, combine a condition on it with a copy of this predicate
            Expression q1 = new FunctionExpression(
                37, operands[1], operands[2]);

            q1.prepare(sc, null);

            // When the derived constant is null or empty, the predicate stays as prepared with its
            // matcher intact.
            if (q1.value == null ||
                "".equals(q1.value)) {
                return;
            }

            // The copy must be taken before operands is replaced below, because it shares the
            // current array.
            LikePredicate lp2 = new LikePredicate(this);

            FunctionExpression q2 = new FunctionExpression(
                84, operands[0], q1);

            OperatorExpression q3 = new OperatorExpression(
                40, q2, q1);

            OperatorExpression a_new =
                new OperatorExpression(
                    42,
                    operands[0],
                    q1,
                    q3);

            operands = new Expression[2];
            matcher = null;
            operands[0] = a_new;
            operands[1] = lp2;
            // The node now combines the opType 42 condition on the derived constant with the
            // original LIKE kept in lp2.
            opType = 49;
        }
    }

    /**
     *  Returns the SQL text for this Expression
     */
    @Override
    public String getSQL() {
        if (matcher == null)
            return super.getSQL();

        String left = sqlOf(operands[0]);
        String right = sqlOf(operands[1]);

        StringBuffer sb = new StringBuffer();
        sb.append(left);
        sb.append(' ');
        sb.append("LIKE");
        sb.append(' ');
        sb.append(right);
        if (operands[2] != null) {
            sb.append(' ');
            sb.append("ESCAPE");
            sb.append(' ');
            sb.append(operands[2].getSQL());
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     *  Recursive decent output routine used for debugging
     */
    @Override
    protected String toDebugString(ConnectionContext cc, int level) {
        if (matcher == null)
            return (super.toDebugString(cc, level));
        StringBuffer sb = new StringBuffer();
        sb.append('\n');
        for (int i = 0; i < level; i++) {
            sb.append(' ');
        }
        sb.append("LIKE ");
        sb.append(matcher.describe(cc));
        return sb.toString();
    }

    /**
     * Clone this expression tree
     */
    @Override
    public Expression copyTree() {
        // The matcher is copied so clones do not change each other's pattern.
        LikePredicate copy = (LikePredicate) super.copyTree();
        if (matcher != null) {
            copy.matcher = matcher.copy();
        }

        return copy;
    }

    /**
     * Returns 1 when a backslash-escaped predicate has operands of the
     * kinds 4 and 5, otherwise 0
     */
    @Override
    int getPushdownKind(ConnectionContext context,
                   QueryCursor cursor,
                   int nType) {
        // Only a predicate whose escape character is a backslash can report kind 1; a rewritten
        // predicate has no matcher and reports 0.
        if (matcher != null &&
            matcher.escapeChar == '\\' &&
            operands != null &&
            operands.length >= 2) {
            int index = 0;
            int nro = operands[0].getPushdownKind(context,
                        cursor,
                        opType);

            if (nro == 4) {
                nro = operands[1].getPushdownKind(context,
                    cursor,
                    opType);

                if (nro == 5) {
                    index = 1;
                }
            }
            return index;
        }
        return 0;
    }

    /**
     * Builds the query node for this predicate
     */
    @Override
    QueryExpression
            toQueryNode(ConnectionContext context,
                       QueryCursor cursor) {
        QueryExpression
            left = operands[0].toQueryNode(
                context,
                cursor);

        return (new ComparisonExpression(
                27,
                left,
                new BoundValue(context, new Expression[] { operands[1] }, operands[0].getDataType())));
    }

    /**
     * Method clones this node of the expression tree
     */
    @Override
    public ParseNode copyNode() {
        return copyTree();
    }
}
