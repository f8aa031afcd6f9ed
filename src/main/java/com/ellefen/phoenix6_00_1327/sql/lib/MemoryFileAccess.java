/*
 * Keeps files as byte arrays in a HashMap keyed by exact name, each entry holding the time it was
 * stored. Output streams buffer in memory and place their bytes in the map only on close,
 * replacing any existing entry, so an open writer is invisible to exists and getInputStream. Reads
 * wrap the stored array directly. There are no directories, and createDirectory and sync do
 * nothing.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MemoryFileAccess implements FileAccess {
  private Map<String,FileEntry> files = new HashMap<String,FileEntry>();

  public static MemoryFileAccess create() {
    MemoryFileAccess memoryAccess = new MemoryFileAccess();
    return memoryAccess;
  }

  @Override
  public boolean exists(String fileName) {
    return files.containsKey(fileName);
  }

  @Override
  public InputStream getInputStream(String name) throws IOException {
    FileEntry fe = files.get(name);
    if (fe == null)
      throw new FileNotFoundException(name);
    return new ByteArrayInputStream(fe.data);
  }

  @Override
  public void createDirectory(String fileName) {
  }

  @Override
  public boolean delete(String fileName) {
    // Returns true only when the name was present.
    return files.remove(fileName) != null;
  }

  @Override
  public void rename(String srcFileName, String dstFileName) {
    // A missing source leaves the map untouched, and an existing destination entry is overwritten.
    FileEntry fe = files.get(srcFileName);
    if (fe == null)
      return;
    files.remove(srcFileName);
    files.put(dstFileName, fe);
  }

  @Override
  public OutputStream getOutputStream(String fileName, boolean data) throws IOException {
    OutputStream os = new MemoryOutputStream(this, fileName);
    return os;
  }

  @Override
  public FileAccess.Syncable createSyncable(OutputStream fs) throws IOException {
        FileAccess.Syncable handle = new FileAccess.Syncable() {
          @Override
          public void sync() throws IOException{
          }
        };
        return handle;  
  }
  
  @Override
  public long lastModified(String fileName){
    FileEntry fe = files.get(fileName);
    // Returns 0 for unknown names; otherwise the time at which a writer's close stored the entry.
    return (fe == null ? 0 : fe.timestamp);
  }

  @Override
  public boolean isInMemory() {
    return true;
  }

  @Override
  public boolean isFileSystem() {
    return false;
  }

  @Override
  public boolean isWritable() {
    return true;
  }

  private static class MemoryOutputStream extends ByteArrayOutputStream {
    private final Map<String,FileEntry> files;
    private final String key;

    private MemoryOutputStream(MemoryFileAccess mfa, String key) {
      // Holds the owner's map itself, so close() publishes straight into the live store.
      this.files = mfa.files;
      this.key = key;
    }

    @Override
    public void close() throws IOException {
      // Each close stores a fresh entry with a new timestamp, so closing twice stores the bytes
      // again.
      files.put(key, new FileEntry(toByteArray()));
      super.close();
    }
  }

  private static class FileEntry {
    private byte[] data;
    private long timestamp;

    public FileEntry(byte[] data) {
      this.data = data;
      this.timestamp = System.currentTimeMillis();
    }
  }

  @Override
  public String getPath(String leaf) throws IOException{
    return leaf;
  }
}
