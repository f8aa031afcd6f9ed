package com.ellefen.phoenix6_00_1327.api.parser;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.ColumnTypeInfo;
import com.ellefen.phoenix6_00_1327.api.type.FlagValue;
import com.ellefen.phoenix6_00_1327.sql.Expression;

/**
 * This is a node of a parsed expression tree with children, flags, constant tests and evaluation
 * against an adapter.
 */
public interface ParseNode
{

    public final static int LEFT = 0;
    public final static int RIGHT = 1;

    /**
     * Arity kinds. UNARY has the same value as RIGHT, so these constants must not be compared with
     * LEFT and RIGHT.
     */
    public final static int UNARY = 1;
    public final static int BINARY = 2;
    public final static int FUNCTION = 3;

    public String getSQL();

    public boolean isEquivalent(ParseNode other);

    @Override
    public boolean equals(Object other);

    public int getType();

    public ParseNode[] getChildren();

    public int getPosition();

    public ColumnTypeInfo getColumnMetadata();

    public boolean isTrue();

    public boolean isFalse();

    public boolean isConstant();

    void optimize();

    public ParseNode getLeft();

    public ParseNode getRight();

    public boolean isNullable();

    public void setChild(ParseNode child);

    public void setFlag(FlagValue fv);

    /**
     * evaluate returns a single value and evaluateAll returns every value. The overloads without a
     * column may throw PhoenixException.
     */
    public Object evaluate(AbstractAdapter adapter, ColumnTypeInfo value);

    public Object[] evaluateAll(AbstractAdapter adapter, ColumnTypeInfo column);

    public boolean hasFlag(int flag);

    public Object evaluate(AbstractAdapter adapter) throws PhoenixException;

    public ColumnTypeInfo getResultColumn();

    public Object[] evaluateArray(AbstractAdapter adapter) throws PhoenixException;

    /**
     * The operand expressions of this node; for an ORDER BY item the first is the sort key.
     */
    public Expression[] getOperands();

    /**
     * True when this node is the SQL function named by the given token number, for example
     * CURDATE (661) or NOW (716) in a DEFAULT clause.
     */
    public boolean isKeyword(int token);
}
