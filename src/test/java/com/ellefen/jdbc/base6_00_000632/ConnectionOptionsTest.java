/*
 * Parses an option string into BaseConnectionProperties and merges driver Properties over it. The
 * checks cover key lookup that ignores case, the quoting rules, error codes for malformed text,
 * and user and password being kept apart from the option map.
 */
package com.ellefen.jdbc.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * URL options and driver Properties as a connection sees them.
 */
class ConnectionOptionsTest {

    /**
     * Turns message codes into SQLExceptions for the parser; the numeric error code is checked
     * below.
     */
    private final BaseExceptions exceptions = new BaseExceptions(new BaseMessages());

    @Test
    void quotedValuesKeysIgnoringCaseAndCredentials() throws SQLException {
        BaseConnectionProperties p = new BaseConnectionProperties();
        // Single quotes let the password hold a semicolon, and a doubled quote inside them reads
        // as one quote. Double quotes are removed around the host, the empty segment between
        // semicolons is skipped, and spaces around the equals sign are trimmed.
        p.parseOptions("(User=u1;Password='a;b''c';LoginHost=\"localhost:8123\";;fetchsize = 50)", exceptions);
        assertArrayEquals("u1".toCharArray(), p.getUser());
        assertArrayEquals("a;b'c".toCharArray(), p.getPassword());
        assertNull(p.get("USER"), "credentials stay out of the map");
        assertEquals("localhost:8123", p.get("loginhost"));
        assertEquals("50", p.getProperty("FetchSize"));

        Properties info = new Properties();
        info.setProperty("fetchSize", "75");
        info.setProperty("user", "u2");
        // merge lays the Properties over the parsed options, and its user replaces the user taken
        // from the URL.
        p.merge(info);
        assertEquals("75", p.get("FETCHSIZE"), "Properties win over the URL");
        assertArrayEquals("u2".toCharArray(), p.getUserChars());
    }

    @Test
    void malformedOptionsFail() {
        BaseConnectionProperties p = new BaseConnectionProperties();
        // A key without an equals sign fails with error code 6013; an unclosed quote fails too.
        SQLException noValue = assertThrows(SQLException.class, () -> p.parseOptions("User=u;Password", exceptions));
        assertEquals(6013, noValue.getErrorCode());
        assertThrows(SQLException.class, () -> p.parseOptions("User='open", exceptions));
    }
}
