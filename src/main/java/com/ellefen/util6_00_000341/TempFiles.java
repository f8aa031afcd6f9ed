package com.ellefen.util6_00_000341;

import java.io.File;
import java.io.IOException;

/**
 * Temporary files of the driver, deleted when the JVM exits.
 */
public class TempFiles {
    public static File createTempFile(String prefix) throws IOException {
        File f = File.createTempFile(prefix, ".tmp");
        f.deleteOnExit();
        return f;
    }
}
