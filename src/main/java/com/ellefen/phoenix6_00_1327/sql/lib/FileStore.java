/*
 * Holds one FileAccess and forwards every call to it unchanged, returning its result or exception
 * as is. Implementing RestConnection, which extends FileAccess, lets a database's file store be
 * passed wherever a REST session expects its file access. No state is kept beyond the wrapped
 * access.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file store of a database: a {@link FileAccess} as the database sees it, with the names its
 * callers use ({@link #openOutputStream}, {@link #isFileBased}).
 */
public class FileStore implements RestConnection {
    /**
     * Set once by the constructor and read by every method; it is not checked for null, so a null
     * access fails with NullPointerException on the first call, not at construction.
     */
    private final FileAccess access;

    public FileStore(FileAccess access) {
        this.access = access;
    }

    /**
     * Same call as getOutputStream; the data flag is passed through untouched.
     */
    public OutputStream openOutputStream(String name, boolean data) throws IOException {
        return access.getOutputStream(name, data);
    }

    /**
     * Always answers the same as isFileSystem.
     */
    public boolean isFileBased() {
        return access.isFileSystem();
    }

    @Override
    public boolean exists(String name) {
        return access.exists(name);
    }

    @Override
    public InputStream getInputStream(String name) throws IOException {
        return access.getInputStream(name);
    }

    @Override
    public void createDirectory(String name) {
        access.createDirectory(name);
    }

    @Override
    public boolean delete(String name) {
        return access.delete(name);
    }

    @Override
    public void rename(String oldName, String newName) {
        access.rename(oldName, newName);
    }

    @Override
    public OutputStream getOutputStream(String name, boolean data) throws IOException {
        return access.getOutputStream(name, data);
    }

    /**
     * The Syncable here is FileAccess.Syncable, reached through RestConnection.
     */
    @Override
    public Syncable createSyncable(OutputStream os) throws IOException {
        return access.createSyncable(os);
    }

    @Override
    public long lastModified(String name) {
        return access.lastModified(name);
    }

    @Override
    public boolean isInMemory() {
        return access.isInMemory();
    }

    @Override
    public boolean isFileSystem() {
        return access.isFileSystem();
    }

    @Override
    public boolean isWritable() {
        return access.isWritable();
    }

    @Override
    public String getPath(String leaf) throws IOException {
        return access.getPath(leaf);
    }
}
