/*
 * Runs the driver's main method with --types, captures what it writes to standard output, and
 * parses that text as JSON to check a few entries and their JDBC type codes. System.out is swapped
 * for a UTF-8 buffer and restored in a finally block, so later output goes to the console again
 * even if main throws.
 */
package com.ellefen.phoenix6_00_1327.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * "SForceDriver --types" prints the native types as JSON, keyed by type name, without a login.
 */
class CommandLineTypesTest {

    @Test
    void typesAreListedWithTheirJdbcTypes() throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SForceDriver.main(new String[] { "--types" });
        } finally {
            System.setOut(saved);
        }
        JsonNode types = StringUtils.objectMapper.readTree(out.toString("UTF-8"));
        assertEquals(12, types.get("string").get("DATA_TYPE").asInt());
        assertEquals("'", types.get("string").get("LITERAL_PREFIX").asText());
        assertEquals(93, types.get("datetime").get("DATA_TYPE").asInt());
        // Requiring more than ten entries rules out a listing that stops after the entries checked
        // above.
        assertTrue(types.size() > 10, types.toString());
    }
}
