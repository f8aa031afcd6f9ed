package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.parser.ParseNode;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.sql.lib.AggregateValues;
import com.ellefen.phoenix6_00_1327.sql.lib.BindBuffer;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;
import com.ellefen.phoenix6_00_1327.sql.types.DataType;

/**
 * Expression that refers directly to a base table column.
 */
public class TableColumnRef extends Expression {

    ColumnInfo column;    // base column for colRef

    /**
     * Constructor
     */
    TableColumnRef(ColumnInfo column) {
        // isSameAs compares opType as well as the column, so the value passed here decides which
        // other nodes this one can match.
        super(2);
        this.column = column;
        // The field is read once here, while getDataType() asks the column on every call, so the
        // two can differ if the column's type changes after construction.
        dataType = column.getDataType();

    }

    /**
     * Get the name of the column
     */
    @Override
    String getAlias() {
        return column.getNameString();
    }

    /**
     * Search for columns in this Expression.
     *
     * @param list Simple container object to which the column should be added if
     *    it is found
     */
    @Override
    void collectColumns(ObjectList list) {
        // A linked column is reported next to its own definition, so callers collecting columns
        // see both.
        list.add(column.getColumnDefinition());
        if (column.getColumnDefinition().linkedColumn != null) {
            list.add(column.getColumnDefinition().linkedColumn);
        }
    }

    /**
     * Get the name of the column
     */
    @Override
    String getColumnName() {
        return column.getNameString();
    }

    /**
     * Get the base column at the root of the column reference
     */
    @Override
    public ColumnInfo getBaseColumn() {
        return column;
    }

    /**
     * Get the BaseCursor for this node in a specialized tree
     */
    @Override
    AbstractCursor getBaseCursor() {
        // Always null, so callers must handle a missing cursor; LikePredicate's unique-key test is
        // skipped for this node.
        return null;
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
        return values;
    }

    /**
     * Method that returns true if the subtree rooted at this expression
     * is evaluatabled as part of a pre-query tree.
     */
    @Override
    boolean isPreQueryEvaluable(AbstractCursor cursor) {
        return false;
    }

    /**
     * Method that evaluates this node of the Expression.
     */
    @Override
    public Object evaluate(ConnectionContext sc) {
        return null;
    }

    /**
     * Prepares this expression; nothing to do for a column reference.
     */
    @Override
    public void prepare(ConnectionContext sc, Expression parent) {
    }

    /**
     * This method returns the SQL text for this Expression
     */
    @Override
    public String getSQL() {
        // The SQL text uses statementName, while the debug output below uses the plain name.
        return column.getColumnDefinition().statementName;
    }

    /**
     *  Recursive decent output routine used for debugging
     */
    @Override
    protected String toDebugString(ConnectionContext cc, int level) {
        return column.getColumnDefinition().name;
    }

    /**
     * Method that fills-in the bind buffer
     */
    @Override
    public BindBuffer fillBuffer(BindBuffer byteBuffer) {
        return byteBuffer;
    }

    /**
     * get the bind parameters
     */
    @Override
    BindBuffer collectBindParameters(AbstractCursor[] cursors, BindBuffer byteBuffer) {
        return byteBuffer;
    }

    /**
     * Method that replaces the column with the any legal expression
     */
    @Override
    Expression replaceColumns(ConnectionContext sc, Expression[] source, int depth) {
        // The same node is returned, not a copy, so callers may end up sharing it.
        return this;
    }

    /**
     * Method that replaces references to a target base cursor with
     * references to another base cursor.
     */
    @Override
    Expression replaceCursor(AbstractCursor target, Expression[] set) {
        return this;
    }

    /**
     * Determines whether the given node refers to the same base column
     * with the same operator type.
     */
    @Override
    public boolean isSameAs(ParseNode from) {
        if (from == this) {
		    return true;
        }

        if (from == null) {
            return false;
        }

        // The argument must be an Expression; any other ParseNode fails this cast with a
        // ClassCastException.
        if (opType != ((Expression) from).opType) {
            return false;
        }

        // ColumnInfo is compared by reference, so two separate objects for one column do not
        // match.
        return (column == ((Expression) from).getBaseColumn());
    }

    @Override
    void remapCursors(AbstractCursor[] baseTables,
                     AbstractCursor[] pre) {
        // nothing to do in this case
    }

    /**
     * This method clears the memory of this expression between usages
     */
    @Override
    void clearMemory() {
        // no memory structures
    }

    /**
     * Method that evaluates this Expression for an aggregate source.
     * Value returns FALSE for anything but aggregates
     */
    @Override
    public boolean isAggregateSource(AbstractCursor cursor) {
        return false;
    }

    /**
     * Method that examines the Expression tree to see if it
     * contains a parameter marker expression.
     */
    @Override
    public boolean isParameterMarker() {
        return false;
    }

    /**
     * Method that identifies if an expression is a replacable host variable
     */
    @Override
    boolean isReplaceableHostVariable() {
        return false;
    }

    /**
     * This Method returns the expression type
     */
    @Override
    public DataType getDataType() {
        return column.getDataType();
    }

    /**
     * This Method returns the expression type
     */
    @Override
    public ColumnTypeInfo getTypeInfo() {
        return getDataType();
    }
}
