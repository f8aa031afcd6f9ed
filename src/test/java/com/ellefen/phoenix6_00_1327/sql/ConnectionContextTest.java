/*
 * Checks two text helpers: writing Properties with ConnectionStrings and reading them back with
 * ConnectionContext.parseConnectionString, and splitting a metadata request into tokens with
 * SqlUtil.splitTokens.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.io.ConnectionStrings;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;

import org.junit.jupiter.api.Test;

import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The connect request's properties survive the connection-string form the client writes, and
 * the token split used for metadata requests keeps quoted text whole.
 */
class ConnectionContextTest
{
    @Test
    void connectionStringRoundTripKeepsSeparatorsAndBraces()
    {
        Properties p = new Properties();
        p.setProperty("database", "/tmp/maps/USER");
        // A value holding semicolons and braces must come back as one value, not be split at its
        // own separators.
        p.setProperty("cloudconnectionstring", "User=a;Password={x;y}");
        p.setProperty("SchemaView", "2");
        // An empty value must survive as an empty string, not be dropped.
        p.setProperty("empty", "");

        HsqlProperties parsed = ConnectionContext.parseConnectionString(ConnectionStrings.toConnectionString(p));

        assertEquals("/tmp/maps/USER", parsed.getProperty("database"));
        assertEquals("User=a;Password={x;y}", parsed.getProperty("cloudconnectionstring"));
        assertEquals("2", parsed.getProperty("SchemaView"));
        assertEquals("", parsed.getProperty("empty"));
    }

    @Test
    void splitTokensKeepsQuotedTextAndDoubledQuotes()
    {
        // Runs of spaces collapse, quotes are removed with a doubled quote turned into one, and
        // bracketed text stays a single token with its brackets and commas.
        assertArrayEquals(new String[] { "CALL", "TABLES", "a b", "it's", "[TABLE,VIEW]" },
                SqlUtil.splitTokens("CALL  TABLES 'a b' 'it''s' [TABLE,VIEW]"));
    }
}
