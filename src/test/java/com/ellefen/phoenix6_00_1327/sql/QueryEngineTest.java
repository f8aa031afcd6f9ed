/*
 * Builds QuerySpecification trees by hand over two in-memory ColumnSet tables and checks the rows
 * they return. setUp creates a new EngineDatabase before each test, named with System.nanoTime. It
 * fills ACCOUNT with three rows and CONTACT with four rows. Each query is assembled with
 * addSource, markLastRange and addColumn, plus optional where, order and having setters. run then
 * calls prepare, finish and getResult in that order and copies out each row. The join tests share
 * one builder, join, whose only variable is the left flag.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Queries over the engine's own tables, compiled and run through QuerySpecification: inner, left
 * and right joins with conditions placed by the planner, ORDER BY with OFFSET/LIMIT, GROUP BY with
 * HAVING, and name resolution errors.
 */
class QueryEngineTest
{
    /**
     * Recreated before every test under a name built from System.nanoTime, so each test starts on
     * its own database name.
     */
    private EngineDatabase db;
    private ConnectionContext ctx;
    private SqlParser.OptionSet options;
    private ColumnSet accounts;
    private ColumnSet contacts;

    @BeforeEach
    void setUp()
    {
        db = new EngineDatabase("mem:engine" + System.nanoTime(), new HsqlProperties());
        ctx = new ConnectionContext(db, new HsqlProperties(), "U", new CloudLogger(Logger.getLogger("test")));
        // Set to the same public schema that table() creates its tables in.
        ctx.defaultSchema = db.nameManager.getPublicSchema();
        options = new SqlParser.OptionSet(ctx);

        accounts = table("ACCOUNT", "ID", 4, "NAME", 12);
        insert(accounts, 1, "Acme");
        insert(accounts, 2, "Globex");
        insert(accounts, 3, "Initech");

        // Account 1 has two contacts (ages 30 and 45), account 2 has one (25) and account 3 has
        // none. ACCOUNTID 9 matches no account; the join and grouping tests depend on these
        // counts.
        contacts = table("CONTACT", "ACCOUNTID", 4, "AGE", 4);
        insert(contacts, 1, 30);
        insert(contacts, 1, 45);
        insert(contacts, 2, 25);
        insert(contacts, 9, 50);
    }

    /**
     * Creates a two-column table under the public schema and qualifies each column's name with the
     * table's name. The type codes are passed unchanged to ColumnDescriptor.forSqlType.
     */
    private ColumnSet table(String name, String c1, int t1, String c2, int t2)
    {
        NameFactory.SchemaObject schema = db.nameManager.getPublicSchema();
        NameFactory.SchemaObject tableName = db.nameManager.createOwned(schema, name, false, 3);
        ColumnSet t = new ColumnSet(db, tableName, 3);
        t.addColumn(new ColumnInfo(db.nameManager.createQualified(schema, c1, false, 9, tableName),
                ColumnDescriptor.forSqlType(t1), true, false, null));
        t.addColumn(new ColumnInfo(db.nameManager.createQualified(schema, c2, false, 9, tableName),
                ColumnDescriptor.forSqlType(t2), true, false, null));
        return t;
    }

    private void insert(ColumnSet t, Object a, Object b)
    {
        // Writes the row straight into this session's row store for the table, with no SQL
        // statement; values are given in column order.
        t.insertRow(ctx, t.getRowStore(ctx), new Object[] { a, b });
    }

    private static ColumnRef col(String table, String column)
    {
        // Tests pass a null table to refer to a column by its name alone.
        return new ColumnRef(null, table, column);
    }

    private static Expression num(int n)
    {
        return new ConstantValue(Integer.valueOf(n), ColumnDescriptor.forSqlType(4));
    }

    private List<List<Object>> run(QuerySpecification q)
    {
        // Parameters are given as an empty array, so these queries hold no markers; getResult is
        // only reached after prepare and finish.
        q.prepare(ctx, EvalContext.EMPTY_ARRAY);
        q.finish(ctx);
        Result result = q.getResult(ctx, 0);
        RowSetNavigator rows = result.getNavigator();
        rows.reset();
        List<List<Object>> list = new ArrayList<List<Object>>();
        while (rows.next()) {
            // Only the first getColumnCount values of each row are kept, and copyOf keeps the list
            // independent of the array that getCurrent returns.
            list.add(Arrays.asList(Arrays.copyOf(rows.getCurrent(), q.getColumnCount())));
        }
        return list;
    }

    private QuerySpecification join(boolean left)
    {
        QuerySpecification q = new QuerySpecification(options);
        AbstractCursor a = new AbstractCursor(accounts, null, null, null, options);
        AbstractCursor c = new AbstractCursor(contacts, null, null, null, options);
        // The condition relating ACCOUNT.ID to CONTACT.ACCOUNTID is attached to the CONTACT
        // cursor, the second range added below.
        c.setJoinCondition(new LogicalExpression(40, col("ACCOUNT", "ID"), col("CONTACT", "ACCOUNTID")));
        // With left true, the ACCOUNT rows without a contact are kept, as the left join test
        // shows; with false only matching pairs remain.
        c.setJoinType(left, false);
        q.addSource(ctx, a);
        q.addSource(ctx, c);
        q.markLastRange();
        q.addColumn(col("ACCOUNT", "NAME"));
        q.addColumn(col("CONTACT", "AGE"));
        return q;
    }

    private static OrderSpec order(Expression e, boolean descending)
    {
        OrderSpec o = new OrderSpec();
        o.addOrderExpression(new OrderItem(e, descending, false));
        return o;
    }

    @Test
    void innerJoinWithWhereAndDescendingOrder()
    {
        QuerySpecification q = join(false);
        q.setWhere(new LogicalExpression(43, col("CONTACT", "AGE"), num(26)));
        q.setOrder(order(col("CONTACT", "AGE"), true));

        // The join yields Acme/30, Acme/45 and Globex/25. The WHERE against 26 leaves the two Acme
        // rows, and the descending age order puts 45 first.
        assertEquals(Arrays.asList(Arrays.asList("Acme", 45), Arrays.asList("Acme", 30)), run(q));
    }

    @Test
    void leftJoinKeepsUnmatchedRowsAndWhereSeesTheNullRow()
    {
        QuerySpecification q = join(true);
        q.setOrder(order(col("ACCOUNT", "NAME"), false));
        List<List<Object>> all = run(q);
        // Acme appears twice, Globex once, and Initech once with a null AGE because no contact has
        // ACCOUNTID 3. The contact with ACCOUNTID 9 has no account and is dropped, and sorting by
        // NAME puts Initech last.
        assertEquals(4, all.size());
        assertEquals(Arrays.asList("Initech", null), all.get(3));

        QuerySpecification unmatched = join(true);
        // The one-operand condition on AGE keeps only the null-extended Initech row, so WHERE sees
        // the row that the outer join filled in.
        unmatched.setWhere(new LogicalExpression(47, col("CONTACT", "AGE")));
        assertEquals(Arrays.asList(Arrays.asList("Initech", null)), run(unmatched));
    }

    @Test
    void offsetAndLimitApplyAfterSortingAndOnRerun()
    {
        QuerySpecification q = join(false);
        OrderSpec o = order(col("CONTACT", "AGE"), false);
        // Sorted ascending, the joined ages are 25, 30 and 45; skipping one and keeping one leaves
        // Acme/30.
        o.addLimitCondition(num(1), num(1));
        q.setOrder(o);

        List<List<Object>> first = run(q);
        assertEquals(Arrays.asList(Arrays.asList("Acme", 30)), first);

        // A second getResult, with no new prepare, still returns the single row, so the offset and
        // limit also hold when the compiled query runs again.
        Result again = q.getResult(ctx, 0);
        again.getNavigator().reset();
        again.getNavigator().next();
        assertEquals(30, again.getNavigator().getCurrent()[1]);
        assertEquals(1, again.getNavigator().getSize());
    }

    @Test
    void groupByWithCountAndHaving()
    {
        QuerySpecification q = new QuerySpecification(options);
        q.addSource(ctx, new AbstractCursor(contacts, null, null, null, options));
        q.markLastRange();
        q.addColumn(col(null, "ACCOUNTID"));
        // The second select column is an aggregate over new Expression(11); the HAVING condition
        // uses the same form.
        q.addColumn(new AggregateExpression(71, false, new Expression(11)));
        q.addGroupColumn(col(null, "ACCOUNTID"));
        q.setHaving(new LogicalExpression(43, new AggregateExpression(71, false, new Expression(11)), num(1)));

        // Grouping CONTACT by ACCOUNTID gives 1 with two rows, 2 with one and 9 with one. The
        // HAVING comparison with 1 keeps only account 1, whose count comes back as a Long.
        assertEquals(Arrays.asList(Arrays.asList(1, 2L)), run(q));
    }

    @Test
    void inSubqueryAndExistsFilterTheOuterRows()
    {
        QuerySpecification inner = new QuerySpecification(options);
        inner.addSource(ctx, new AbstractCursor(contacts, null, null, null, options));
        inner.markLastRange();
        inner.addColumn(col(null, "ACCOUNTID"));
        // inner is compiled once here and then embedded in two outer queries.
        inner.prepare(ctx, EvalContext.EMPTY_ARRAY);
        inner.finish(ctx);

        QuerySpecification q = new QuerySpecification(options);
        q.addSource(ctx, new AbstractCursor(accounts, null, null, null, options));
        q.markLastRange();
        q.addColumn(col(null, "NAME"));
        q.setWhere(new LogicalExpression(54, col(null, "ID"), new DerivedExpression(23, inner)));
        q.setOrder(order(col(null, "NAME"), false));
        // inner yields ACCOUNTIDs 1, 1, 2 and 9. Matching ID against them keeps Acme and Globex;
        // Initech's 3 is absent, and 9 has no account.
        assertEquals(Arrays.asList(Arrays.asList("Acme"), Arrays.asList("Globex")), run(q));

        QuerySpecification none = new QuerySpecification(options);
        none.addSource(ctx, new AbstractCursor(accounts, null, null, null, options));
        none.markLastRange();
        none.addColumn(col(null, "NAME"));
        // This condition refers to no outer column, so it passes or fails for all accounts alike;
        // the test expects it to fail for all of them, with inner holding four rows.
        none.setWhere(new LogicalExpression(48, new LogicalExpression(55, new DerivedExpression(23, inner))));
        assertEquals(0, run(none).size());
    }

    @Test
    void callOfAJavaProcedureRunsTheMethod() throws Exception
    {
        ColumnDescriptorInfo text = new ColumnDescriptorInfo();
        text.setType(ColumnDescriptor.forSqlType(12));
        FunctionInstance parse = new FunctionInstance(db.nameManager.createOwned(db.nameManager.getPublicSchema(),
                "PARSE", false, 17), new ColumnDescriptorInfo[] { text }, true);
        // parseInt is bound as the procedure's Java method. "x" is not a number, so the call
        // fails, and execute reports it as an error result instead of letting an exception escape.
        parse.javaMethod = Integer.class.getMethod("parseInt", String.class);
        Expression[] args = { new ConstantValue("x", ColumnDescriptor.forSqlType(12)) };

        assertTrue(new ProcedureStatement(ctx, parse, args, options).execute(ctx).isError());
    }

    @Test
    void unknownColumnIsReported()
    {
        QuerySpecification q = new QuerySpecification(options);
        q.addSource(ctx, new AbstractCursor(accounts, null, null, null, options));
        q.markLastRange();
        q.addColumn(col(null, "NOPE"));
        // NOPE names no ACCOUNT column, so resolution fails during prepare, before any row is
        // read.
        assertThrows(RuntimeException.class, () -> q.prepare(ctx, EvalContext.EMPTY_ARRAY));
    }
}
