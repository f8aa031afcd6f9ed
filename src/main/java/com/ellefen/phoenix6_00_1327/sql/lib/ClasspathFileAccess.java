/*
 * Serves read-only files from the classpath. A name is looked up first through this class and then
 * through the current thread's context class loader, and whichever finds it supplies the stream.
 * Write operations do nothing, report success, or throw IOException, and lastModified is always 0.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ClasspathFileAccess implements FileAccess {
   /**
    * Single shared instance; the class keeps no per-file state, so one object serves every caller.
    */
   private static ClasspathFileAccess instance = new ClasspathFileAccess();

   public static ClasspathFileAccess getInstance() {
      return instance;
   }

   @Override
   public boolean exists(String name) {
     URL url = null;
     try {
       // Class.getResource resolves a name without a leading slash against this class's package,
       // while the context loader fallback treats every name as absolute from the classpath root.
       url = getClass().getResource(name);
       if (url == null) {
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         if (loader != null)
           url = loader.getResource(name);
       }
     } catch (Throwable ignore) {}
     // Any Throwable from either lookup leaves url null, so a failed lookup reads as absent.
     return url != null;
   }

   @Override
   public InputStream getInputStream(String name) throws IOException {
     InputStream is = null;
     try {
       is = getClass().getResourceAsStream(name);
       if (is == null) {
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         if (loader != null)
           is = loader.getResourceAsStream(name);
       }
     } catch (Exception e) {}
     if (is == null)
         throw new FileNotFoundException(name);
     return is;
   }

   @Override
   public void createDirectory(String name) {}

   @Override
   public boolean delete(String fileName) {
      // Nothing on the classpath is removed, yet success is reported.
      return true;
   }

   @Override
   public void rename(String oldName, String newName){}

   @Override
   public OutputStream getOutputStream(String name, boolean data) throws IOException {
      throw new IOException();
   }

   @Override
   public FileAccess.Syncable createSyncable(OutputStream fs) throws IOException {
      throw new IOException();
   }

   @Override
   public long lastModified(String fileName){
      return 0;
   }

   @Override
   public String getPath(String leaf) throws IOException{
      return leaf;
   }

    @Override
    public boolean isFileSystem() {
        return false;
    }

    @Override
    public boolean isWritable() {
        return false;
    }

    @Override
    public boolean isInMemory() {
        return false;
    }

}
