/*
 * Keeps one database object per path in a static registry, so callers of open for the same path
 * share one instance with its name factory, PUBLIC catalog, schema manager, logger and file store.
 * The constructor builds these in that order. It chooses in-memory storage when the path starts
 * with the memory URL prefix and local files otherwise. LocalFiles implements FileAccess over
 * java.io and java.nio, treating each name as a file system path.
 */
package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.sql.lib.FileAccess;
import com.ellefen.phoenix6_00_1327.sql.lib.FileStore;
import com.ellefen.phoenix6_00_1327.sql.lib.MemoryFileAccess;
import com.ellefen.phoenix6_00_1327.sql.lib.RestConnection;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * A database of the engine: one per database path, shared by the sessions that connect to it. It
 * holds the names, the schema manager over the adapter's schema map, the driver registry that
 * reads and writes the map file (path + ".config") and the store of the database's files.
 */
public class EngineDatabase
{
    /**
     * Keyed by the exact path string and accessed only under open's class lock; no code here
     * removes an entry.
     */
    private static final HashMap<String, EngineDatabase> databases = new HashMap<String, EngineDatabase>();

    public final String path;
    public final HsqlProperties connectionProperties;
    public final Logger logger;

    public boolean checkLimits = true;
    public boolean strictTypes;

    public final NameFactory nameManager;
    public final SchemaManager schemaManager;
    public DriverRegistry metadataRegistry;
    public ConnectionContext sessionContext;

    private final DatabaseURLType urlType;
    private final FileStore fileStore;
    private final NameFactory.SchemaObject catalog;
    private Integer identifierCase;

    EngineDatabase(String path, HsqlProperties properties)
    {
        this.path = path;
        this.connectionProperties = properties;

        String product = properties.getProperty("cloudadapter");
        String common = CloudLogger.log.getName();
        // The name is the shared cloud logger's name cut at its last dot, then ".sql." and the
        // sanitized cloudadapter property; a parent named a.b.Log gives a.b.sql. followed by the
        // product. A missing property is passed as empty text.
        this.logger = Logger.getLogger(common.substring(0, common.lastIndexOf('.')) + ".sql." + ConnectionContext.sanitizeName(product == null ? "" : product));

        this.nameManager = new NameFactory(this);
        this.catalog = nameManager.newObject("PUBLIC", false, 1);
        this.schemaManager = new SchemaManager(this);

        // The choice depends only on the S_MEM prefix; any other path, including one with another
        // URL prefix, gets local file storage.
        if (path.startsWith(DatabaseURLType.S_MEM.toString())) {
            urlType = DatabaseURLType.S_MEM;
            fileStore = new FileStore(MemoryFileAccess.create());
        } else {
            urlType = DatabaseURLType.S_FILE;
            fileStore = new FileStore(new LocalFiles());
        }
    }

    /**
     * The database at path, opened on first use with properties.
     */
    static synchronized EngineDatabase open(String path, HsqlProperties properties)
    {
        // Properties are used only on the first open of a path; later calls with other properties
        // get the existing database unchanged.
        EngineDatabase database = databases.get(path);
        if (database == null) {
            database = new EngineDatabase(path, properties);
            databases.put(path, database);
        }
        return database;
    }

    public NameFactory.SchemaObject getCatalog()
    {
        return catalog;
    }

    public FileStore getFileStore()
    {
        return fileStore;
    }

    public RestConnection getRestConnection()
    {
        // The file store also serves as the REST connection, so both getters return the same
        // object.
        return fileStore;
    }

    public String getDirectoryName()
    {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        // A root path has no parent and gives an empty directory name.
        return parent == null ? "" : parent.getPath();
    }

    public DatabaseURLType getUrlType()
    {
        return urlType;
    }

    /**
     * 0 keeps identifiers as written, 1 folds them to upper case.
     */
    public void setIdentifierCase(Integer identifierCase)
    {
        this.identifierCase = identifierCase;
    }

    public Integer getIdentifierCase()
    {
        return identifierCase;
    }

    /**
     * The files of the database in the file system; names are paths.
     */
    static final class LocalFiles implements FileAccess
    {
        @Override
        public boolean exists(String name)
        {
            return new File(name).exists();
        }

        @Override
        public InputStream getInputStream(String name) throws IOException
        {
            return new FileInputStream(name);
        }

        @Override
        public void createDirectory(String name)
        {
            // Also creates any missing parent directories.
            new File(name).mkdirs();
        }

        @Override
        public boolean delete(String name)
        {
            // Failure is reported as false rather than thrown.
            return new File(name).delete();
        }

        @Override
        public void rename(String oldName, String newName)
        {
            File target = new File(newName);
            try {
                // An existing target is replaced; an IOException is rethrown unchecked, so rename
                // declares no checked exception.
                Files.move(new File(oldName).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public OutputStream getOutputStream(String name, boolean data) throws IOException
        {
            File file = new File(name);
            File parent = file.getAbsoluteFile().getParentFile();
            // Parents are created first so a new nested path can be written; FileOutputStream
            // truncates an existing file.
            if (parent != null) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }

        @Override
        public FileAccess.Syncable createSyncable(final OutputStream os) throws IOException
        {
            return new FileAccess.Syncable() {
                @Override
                public void sync() throws IOException
                {
                    // Buffered bytes are flushed first, then forced to the device when the stream
                    // is a FileOutputStream; other streams are only flushed.
                    os.flush();
                    if (os instanceof FileOutputStream) {
                        ((FileOutputStream) os).getFD().sync();
                    }
                }
            };
        }

        @Override
        public long lastModified(String name)
        {
            // File.lastModified gives 0 for a missing file.
            return new File(name).lastModified();
        }

        @Override
        public boolean isInMemory()
        {
            return false;
        }

        @Override
        public boolean isFileSystem()
        {
            return true;
        }

        @Override
        public boolean isWritable()
        {
            return true;
        }

        @Override
        public String getPath(String leaf) throws IOException
        {
            // Resolves the name to its canonical absolute path, which may consult the file system
            // and throw IOException.
            return new File(leaf).getCanonicalPath();
        }
    }
}
