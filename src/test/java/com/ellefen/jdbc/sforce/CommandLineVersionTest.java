/*
 * Calls SForceDriver.main with -v while System.out is swapped for an in-memory UTF-8 stream, and
 * restores the original in finally even if main throws. The trimmed output must match SForce
 * followed by three numbers separated by dots.
 */
package com.ellefen.jdbc.sforce;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * "SForceDriver -v" prints the driver and its version, major.minor.buildid.
 */
class CommandLineVersionTest {

    @Test
    void versionLineNamesDriverAndBuild() throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SForceDriver.main(new String[] { "-v" });
        } finally {
            System.setOut(saved);
        }
        String printed = out.toString("UTF-8").trim();
        assertTrue(printed.matches("SForce \\d+\\.\\d+\\.\\d+"), printed);
    }
}
