package com.ellefen.phoenix6_00_1327.sql;

import java.util.ArrayList;

/**
 * One node of a parsed statement, before names are resolved. kind is an operation number for
 * expressions (1 value, 2 column, 8 parameter, 11 asterisk, 21 subquery, 26 value list, 27 named
 * function, 28 keyword function, 31-36 arithmetic, 39-58 predicates, 71-75 aggregates, 91 cast,
 * 93 CASE) and a statement number for statements (7 call, 11 commit, 19 delete, 32 drop table,
 * 50 insert, 62 rollback, 77 create table, 82 update, 85 select, 128 upsert, 1128 drop column,
 * 1133 add column, 1134 add foreign key, 3005-3007 cache, and the SqlParser constants for the
 * rest). The fields used depend on the kind; the comments name them.
 */
final class SqlNode
{
    final int kind;
    /**
     * Column, table, function or option name; the alias of a FROM item or of the target of
     * UPDATE and DELETE; the key column of UPSERT.
     */
    String name;
    /**
     * Alias of a select list item.
     */
    String alias;
    /**
     * Qualifier of a column (table or alias) or of a table (schema).
     */
    String qualifier;
    /**
     * Schema of a qualified column.
     */
    String schema;
    /**
     * Literal value, or the value of SET AUTOCOMMIT and of a cache option.
     */
    Object value;
    /**
     * JDBC type of a literal, the number of a parameter marker, or the token number of a keyword
     * function.
     */
    int valueType;
    /**
     * DISTINCT, DESC, CASCADE, a left outer join, or a call with a return value.
     */
    boolean flag;
    /**
     * A right outer join, or DROP TABLE IF EXISTS.
     */
    boolean flag2;
    /**
     * Operands of an expression; column definitions of CREATE TABLE; rows of INSERT VALUES.
     */
    final ArrayList<SqlNode> nodes = new ArrayList<SqlNode>();

    // SELECT
    final ArrayList<SqlNode> columns = new ArrayList<SqlNode>();
    final ArrayList<SqlNode> from = new ArrayList<SqlNode>();
    SqlNode where;
    final ArrayList<SqlNode> groupBy = new ArrayList<SqlNode>();
    SqlNode having;
    final ArrayList<SqlNode> orderBy = new ArrayList<SqlNode>();
    SqlNode limit;
    SqlNode offset;

    /**
     * Target table of DML and DDL, the table of a FROM item, or the derived table's query.
     */
    SqlNode table;
    /**
     * Column names of INSERT, of a foreign key, or of an UPDATE's SET items (with nodes holding
     * the values).
     */
    final ArrayList<String> names = new ArrayList<String>();
    /**
     * Join condition of a joined FROM item, or the query of INSERT ... SELECT.
     */
    SqlNode condition;
    /**
     * Text of a NATIVE statement or of a cache FILTER, or the referenced column of a foreign key.
     */
    String text;
    /**
     * Index of the first token, for a column definition the adapter reads.
     */
    int position;

    SqlNode(int kind)
    {
        this.kind = kind;
    }

    SqlNode(int kind, SqlNode left, SqlNode right)
    {
        this.kind = kind;
        nodes.add(left);
        if (right != null)
            nodes.add(right);
    }

    SqlNode get(int i)
    {
        return nodes.get(i);
    }
}
