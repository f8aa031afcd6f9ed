/*
 * Parses SQL text with SqlParser and Tokenizer and checks the resulting tokens and SqlNode trees
 * field by field, along with the error codes for malformed input. parse builds a parser with a
 * null first argument and returns the tree of one statement. errorCode expects a PhoenixException
 * and returns its code. Node kinds are compared as the raw numbers that the parser assigns.
 */
package com.ellefen.phoenix6_00_1327.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.parser.Keywords;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class SqlParserTest
{
    private static SqlNode parse(String sql)
    {
        // Every test builds its parser this way, so the first constructor argument is null
        // throughout.
        return new SqlParser(null, sql).parseStatement();
    }

    private static int errorCode(String sql)
    {
        return assertThrows(PhoenixException.class, () -> parse(sql)).getErrorCode();
    }

    @Test
    void tokenizerKeepsQuotedTextAndTypesNumbers()
    {
        // Commas take positions 2 to 10 and both comments are dropped. This puts <> at 12, != at
        // 13, <= after the line comment at 14, and the end marker at 15.
        ArrayList<Token> tokens = new Tokenizer(
            "select \"Mixed \"\"Case\"\"\", 'it''s', 12, 3000000000, 1.50, 2e3 /* c */ <> != -- end\n<=").tokenize();
        assertEquals(Keywords.SELECT, tokens.get(0).type);
        assertEquals(Keywords.X_DELIMITED_IDENTIFIER, tokens.get(1).type);
        // A doubled quote inside a quoted name or string collapses to one quote.
        assertEquals("Mixed \"Case\"", tokens.get(1).getString());
        assertEquals("it's", tokens.get(3).getValue());
        assertEquals(Integer.valueOf(12), tokens.get(5).getValue());
        // Numbers are typed by form: 12 fits an Integer, while 3000000000 exceeds
        // Integer.MAX_VALUE and becomes a Long. 1.50 keeps its scale as a BigDecimal, and the
        // exponent form 2e3 gives a Double.
        assertEquals(Long.valueOf(3000000000L), tokens.get(7).getValue());
        assertEquals(new BigDecimal("1.50"), tokens.get(9).getValue());
        assertEquals(Double.valueOf(2000), tokens.get(11).getValue());
        assertEquals(Keywords.NOT_EQUALS, tokens.get(12).type);
        assertEquals(Keywords.NOT_EQUALS, tokens.get(13).type);
        assertEquals(Keywords.LESS_EQUALS, tokens.get(14).type);
        assertEquals(Keywords.X_ENDPARSE, tokens.get(15).type);
        // isReserved ignores case; LIMIT is a keyword but is not reserved.
        assertTrue(Keywords.isReserved("select"));
        assertFalse(Keywords.isReserved("Limit"));
        assertTrue(Keywords.isKeyword("limit"));
    }

    @Test
    void selectWithJoinFilterGroupOrderAndLimit()
    {
        SqlNode q = parse("SELECT a.Name n, COUNT(*) FROM Account a LEFT JOIN Contact c ON c.AccountId = a.Id "
            + "WHERE a.Name LIKE 'A%' AND c.X NOT IN (1, ?) AND c.Y IS NULL GROUP BY a.Name "
            + "HAVING COUNT(*) > 1 ORDER BY 1 DESC LIMIT 10 OFFSET ?");
        assertEquals(85, q.kind);
        // Unquoted identifiers are upper-cased, so the alias n is stored as N and a.Name as NAME.
        assertEquals("N", q.columns.get(0).alias);
        assertEquals("NAME", q.columns.get(0).name);
        assertEquals(71, q.columns.get(1).kind);
        SqlNode joined = q.from.get(0);
        assertEquals(2, joined.nodes.size());
        assertEquals("CONTACT", joined.get(1).table.name);
        // flag on the joined range is set by LEFT JOIN.
        assertTrue(joined.get(1).flag);
        assertEquals(40, joined.get(1).condition.kind);
        // AND(AND(LIKE, NOT(IN)), IS NULL)
        assertEquals(47, q.where.get(1).kind);
        // Following that shape, get(0).get(1) reaches the NOT node. Its first child is the IN
        // node, and the second item in that node's list is the ? marker.
        SqlNode notIn = q.where.get(0).get(1);
        assertEquals(48, notIn.kind);
        assertEquals(54, notIn.get(0).kind);
        assertEquals(8, notIn.get(0).get(1).get(1).kind);
        assertEquals(43, q.having.kind);
        assertTrue(q.orderBy.get(0).flag);
        assertEquals(Integer.valueOf(10), q.limit.value);
        assertEquals(8, q.offset.kind);
        // the OFFSET parameter is the second marker of the statement
        assertEquals(1, q.offset.valueType);

        // TOP 5 is read into limit and DISTINCT sets the node's flag. The schema qualifier is
        // upper-cased like other names.
        SqlNode top = parse("select top 5 distinct * from sforce.Account where x between 1 and 2");
        assertEquals(Integer.valueOf(5), top.limit.value);
        assertTrue(top.flag);
        assertEquals("SFORCE", top.from.get(0).get(0).table.qualifier);
        assertEquals(49, top.where.kind);
        // A typed literal and a CONVERT both produce the same node kind, with the target type held
        // in name.
        SqlNode typed = parse("SELECT * FROM t WHERE d > TIMESTAMP '2020-01-01 10:00:00'");
        assertEquals(91, typed.where.get(1).kind);
        assertEquals("TIMESTAMP", typed.where.get(1).name);
        SqlNode converted = parse("SELECT CONVERT(x, INTEGER) FROM t").columns.get(0);
        assertEquals(91, converted.kind);
        assertEquals("INTEGER", converted.name);
    }

    @Test
    void dataChangeDefinitionAndSessionStatements()
    {
        // The two VALUES rows give two child nodes, and DEFAULT in the second row is a node of its
        // own.
        SqlNode insert = parse("INSERT INTO Account (Name, Rating) VALUES ('a', ?), ('b', DEFAULT)");
        assertEquals(2, insert.nodes.size());
        assertEquals(4, insert.get(1).get(1).kind);
        // For INSERT with SELECT, the query node is held in condition.
        assertEquals(85, parse("INSERT INTO A SELECT * FROM B").condition.kind);
        SqlNode update = parse("UPDATE Account SET Name = ?, X = X + 1 WHERE Id = 'x'");
        assertEquals("[NAME, X]", update.names.toString());
        assertEquals(32, update.get(1).kind);
        assertEquals(19, parse("DELETE FROM Account WHERE Id = ?").kind);
        // UPSERT stores its KEY column, upper-cased, in name.
        assertEquals("EXT__C", parse("UPSERT INTO A (Ext__c) VALUES ('1') KEY (Ext__c)").name);

        String ddl = "CREATE TABLE Foo (Name VARCHAR(80) NOT NULL, Amount DECIMAL(10,2) DEFAULT 1.5, "
            + "Acc VARCHAR(18), FOREIGN KEY (Acc) REFERENCES Account (Id))";
        SqlNode create = parse(ddl);
        // Three columns and the foreign key give four children, and each child records its token
        // position.
        assertEquals(4, create.nodes.size());
        SqlParser parser = new SqlParser(null, ddl);
        // Seeking a new parser over the same text to that position lands on the column's name
        // token, so positions index into the token stream.
        parser.seek(create.get(1).position);
        assertEquals("AMOUNT", parser.currentToken().getString());
        assertEquals(SqlParser.FOREIGN_KEY, create.get(3).kind);
        // text holds the referenced column, upper-cased to ID.
        assertEquals("ID", create.get(3).text);
        assertEquals(1133, parse("ALTER TABLE Foo ADD COLUMN Qty INTEGER").kind);
        assertEquals(1134, parse("ALTER TABLE Foo ADD CONSTRAINT fk FOREIGN KEY (Acc) REFERENCES Account").kind);
        assertEquals("QTY", parse("ALTER TABLE Foo DROP Qty").name);
        assertTrue(parse("DROP TABLE Foo CASCADE").flag);

        // JDBC escape syntax in braces is parsed as a call, and the ? = form sets flag.
        assertEquals(7, parse("{call Report1(1, 'x')}").kind);
        assertTrue(parse("{? = call f()}").flag);
        assertEquals(11, parse("COMMIT WORK").kind);
        assertEquals(Boolean.FALSE, parse("SET AUTOCOMMIT OFF").value);
        assertNull(parse("REFRESH CACHE Account").where);
    }

    @Test
    void errorsNameTheirCause()
    {
        // Both -5590 inputs end before the statement is complete. Both -5581 inputs have a token
        // where none fits: a third name after a table and its alias, or FROM with no select list.
        assertEquals(-5584, errorCode("SELECT 'abc FROM t"));
        assertEquals(-5585, errorCode("SELECT 1e FROM t"));
        assertEquals(-5590, errorCode("SELECT a FROM t WHERE"));
        assertEquals(-5581, errorCode("SELECT a FROM t t2 t3"));
        assertEquals(-5590, errorCode("CREATE TABLE t (a INTEGER"));
        assertEquals(-5581, errorCode("SELECT FROM t"));
    }
}
