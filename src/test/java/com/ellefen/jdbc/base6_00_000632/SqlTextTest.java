/*
 * Tests three text parsers on inline input. BaseEscapeTranslator rewrites JDBC brace escapes,
 * BaseSQL finds the kind of a statement and the schema of its first table, and BulkDataReader.Csv
 * splits CSV rows into typed fields.
 */
package com.ellefen.jdbc.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * JDBC escapes, the kind of a statement, and the CSV rows of a bulk load.
 */
class SqlTextTest {

    private final BaseExceptions e = new BaseExceptions(new BaseMessages());

    @Test
    void escapesAreTranslatedOutsideQuotesOnly() throws SQLException {
        BaseEscapeTranslator t = new BaseEscapeTranslator(e);
        // Escapes outside quotes are replaced: fn loses its braces and d becomes a DATE literal.
        // The {d x} inside the string literal is kept exactly as written.
        assertEquals("SELECT UCASE(NAME) FROM A WHERE D > DATE '2020-01-01' AND N = '{d x}'",
                t.translate("SELECT {fn UCASE(NAME)} FROM A WHERE D > {d '2020-01-01'} AND N = '{d x}'"));
        // Escapes nest, so the inner fn is translated inside the call escape.
        assertEquals("CALL P(?, lcase(?))", t.translate("{call P(?, {fn lcase(?)})}"));
        // An unknown escape keyword fails, and so does a missing closing brace.
        assertThrows(SQLException.class, () -> t.translate("SELECT {bogus 1}"));
        assertThrows(SQLException.class, () -> t.translate("SELECT {d '2020-01-01'"));
    }

    @Test
    void kindAndSchemaOfTheFirstTable() throws SQLException {
        // Leading spaces, a block comment and an opening parenthesis are skipped before the kind
        // is found, and the schema qualifier is returned in upper case.
        BaseSQL q = new BaseSQL(" /* c */ (select * from information_schema.system_tables t)", null);
        assertEquals(BaseSQL.SELECT, q.getType());
        assertEquals("INFORMATION_SCHEMA", q.getCatalog(null));
        BaseSQL u = new BaseSQL("UPDATE \"Account\" SET Name = 'from x.y'", null);
        assertEquals(BaseSQL.UPDATE, u.getType());
        // The dotted text lies inside a string literal and the table name has no qualifier, so no
        // schema is found.
        assertNull(u.getCatalog(null));
    }

    @Test
    void csvRowsQuotesNullsAndLineEnds() throws SQLException {
        // With 1 as the second argument, the line skip,me is not returned as a row. Row 1 mixes a
        // quoted field holding a comma and doubled quotes with an empty unquoted field and an
        // empty quoted one, and ends in CRLF; row 2 ends in LF alone.
        BulkDataReader r = new BulkDataReader.Csv(new StringReader("skip,me\r\n1,\"a,\"\"b\"\"\",,\"\"\r\n2,x\n"), 1, e);
        assertEquals(true, r.read());
        assertEquals(1, r.getInteger(0));
        assertEquals("a,\"b\"", r.getString(1));
        // An empty unquoted field reads as null, while an empty quoted field reads as an empty
        // string.
        assertEquals(true, r.isNull(2));
        assertEquals("", r.getString(3));
        assertEquals(true, r.read());
        assertEquals(2L, r.getLong(0));
        assertEquals(false, r.read());
    }
}
