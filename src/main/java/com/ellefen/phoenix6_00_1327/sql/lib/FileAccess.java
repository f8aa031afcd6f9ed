package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage of the engine's files (map and native files): the file system, the class path, memory
 * or a JDBC database.
 */
public interface FileAccess {
    boolean exists(String name);

    InputStream getInputStream(String name) throws IOException;

    void createDirectory(String name);

    boolean delete(String name);

    void rename(String oldName, String newName);

    OutputStream getOutputStream(String name, boolean data) throws IOException;

    FileAccess.Syncable createSyncable(OutputStream os) throws IOException;

    long lastModified(String name);

    boolean isInMemory();

    boolean isFileSystem();

    boolean isWritable();

    String getPath(String leaf) throws IOException;

    /**
     * Forces written data of a stream to its storage.
     */
    interface Syncable {
        void sync() throws IOException;
    }
}
