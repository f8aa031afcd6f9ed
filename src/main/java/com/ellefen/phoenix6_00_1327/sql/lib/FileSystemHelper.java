package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.File;
import java.io.IOException;

/**
 * File system operations shared by the engine's writers.
 */
public final class FileSystemHelper {
    private static final FileSystemHelper instance = new FileSystemHelper();

    private FileSystemHelper() {
    }

    public static FileSystemHelper getInstance() {
        return instance;
    }

    /**
     * Makes the file writable at its path: creates missing parent directories and fails when the
     * path names a directory or cannot be written.
     */
    public void prepareFile(File file) throws IOException {
        File abs = file.getAbsoluteFile();
        File parent = abs.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Cannot create directory " + parent);
        }
        if (abs.isDirectory()) {
            throw new IOException("Not a file: " + abs);
        }
        if (abs.exists() && !abs.canWrite()) {
            throw new IOException("File is not writable: " + abs);
        }
    }
}
