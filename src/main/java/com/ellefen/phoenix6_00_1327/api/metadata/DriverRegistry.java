/*
 * Keeps a static, case-insensitive registry of cloud drivers and, per instance, manages the
 * on-disk metadata files that share one base path (.config, .native, .map and others) for one
 * adapter. open() is the entry point: on first use it decides from the create mode whether to
 * delete, write or load the .config file, checks the connection's options against it, opens a
 * RestSession and loads the native metadata and schema map. Later opens only check that create
 * mode, user and options still agree with the first one. loadMetaDataInternal reuses or rebuilds
 * the cached .native file, and refreshSchema and reload run it again and then rewrite the .config
 * file.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.jdbc.base6_00_000632.BaseDriver;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RequestPool;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyKeys;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.schematool.MappedSchema;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;
import com.ellefen.phoenix6_00_1327.api.zephyr.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.zephyr.RequestHandler;
import com.ellefen.phoenix6_00_1327.jdbc.CloudConnection;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.NameFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.FileStore;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.util6_00_000341.PropertyResource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

public class DriverRegistry extends MetadataBase implements MappingTags
{
    static String           footprint = "$Revision$";
    /**
     * Suffixes appended to fileBase to name the files deleteFiles removes; the .native file is
     * named separately because its name includes the adapter.
     */
    private static final String[] SUFFIXES = { ".config", ".log", ".script", ".cache", ".properties", ".backup", ".app.log", ".rest" };

    /**
     * Set only at the end of a successful open(), so a failed first open leaves the next call on
     * the full first-open path.
     */
    private boolean         		initialized;

    static final int        modeOne = 1;
    static final int        version = 3;
    /**
     * Base path shared by every metadata file; configFileName, the .native name and the .map name
     * are all built from it.
     */
    final String            fileBase;
    // Adapter specific activities keyed on this string
    private final String          adapterKey;
    final String            configFileName;
    /**
     * Result of the last buildMetaMap; its settings field also supplies the previous native
     * metadata when a full refresh diffs schemas.
     */
    SchemaDatabase          schemaDatabase;
    MapConfig               mapConfig;
    public MapDatabase       mapDatabase;
    MetaUser[]              users;
    final HashMap<String,NamedValue>
                            namedValues        = new HashMap<>();
    /**
     * Looked up by exact key in findUser and getDefaultSchemaName; open() fails with error 9037
     * when the connecting user is not in it.
     */
    final HashMap<String,MetaUser>
                            usersByName        = new HashMap<>();
    /**
     * Create mode of the first open(); a later open in a build mode with a different value is
     * rejected with error 9090.
     */
    private int             createMode;
    /**
     * User of the first successful open(); later opens with another name (compared ignoring case)
     * are refused unless sharedConfig is set.
     */
    private MetaUser        initialUser;
    final CloudLogger       logger;
    public final ErrorFactory errorFactory;
    /**
     * Supplied by open() and used by deleteAll, refreshSchema, reload and getDefaultSchemaName, so
     * those need open() to have run first.
     */
    private EngineDatabase         connection;
    DriverBase               driver;
    private String          databaseName;
    /**
     * True when the adapter allows users to share a config or a request pool exists; it lets other
     * users reuse the first open's config.
     */
    private boolean         sharedConfig;
    private final RequestPool
                            requestPool;


    /**
	 * Starting with the .config name, generate these file names and delete them.
	 */
    protected void deleteFiles(String adapter, String... trimmedList)
    {
        // Files to delete. Each name in trimmedList is a suffix to keep, so deleteFiles("Foo",
        // ".config") removes every file in SUFFIXES except fileBase.config, plus
        // fileBase.FOO.native.
        List<String> f = new ArrayList<>();
        List<String> l = Arrays.asList(trimmedList);

        for (String suff : SUFFIXES)
        {
            if (!l.contains(suff))
            {
                f.add(fileBase + suff);
            }
        }

        if (!l.contains(".native"))
        {
            // always delete the nativeMetaDatabase
            f.add(fileBase + '.' + adapter.toUpperCase() + ".native");
        }

        // Deletion stops with error 9089 at the first existing file that cannot be removed.
        deleteAll(f);
    }


    /**
     * Returns true only when the two option strings are identical. Any difference is logged
     * segment by segment and then always ends in the error errCode, so a caller can treat a normal
     * return as a match.
     */
    private boolean compareOptions(int optionType, String oldValue, String newValue, int errCode)
    {
        if (oldValue.equals(newValue))
            return true;

        // write out just those options and values that have changed
        if (logger.isLoggable(Level.CONFIG))
        {
            logger.beginSection().withObject("CONFIG_OPTIONS_MISMATCH", Integer.valueOf(optionType));
            if (mapConfig != null)
            {
                logger.withPair("adapter", mapConfig.getAdapterName()).withPair("name", mapConfig.getName());
            }
        }

        // display old and new for any option that is different (may be missing from either)
        int oldChar=0, newChar=0;
        // Walks both strings one ';'-separated segment at a time and pairs segments by position.
        // For old "A=1;B=2" and new "A=1;B=3", the second pair differs and is logged as label B
        // with old 2 and new 3. The loop's ++ steps over the ';' found by findSegmentEnd.
        for (; oldChar < oldValue.length() && newChar < newValue.length(); ++oldChar, ++newChar)
        {
            int oldSegmentEnd = findSegmentEnd(oldValue, oldChar);
            int newSegmentEnd = findSegmentEnd(newValue, newChar);
            String old = oldValue.substring(oldChar, oldSegmentEnd);
            String n = newValue.substring(newChar, newSegmentEnd);
            if (!old.equals(n))
            {
                String oldName = getKeyPart(old);
                String newName = getKeyPart(n);
                String oldValuePart = getValuePart(old);
                String newValuePart = getValuePart(n);
                // If the keys differ, the options are out of step, so each side is logged under
                // its own label.
                if (oldName.equals(newName))
                {
                    logger.withLabel(oldName).withPair("old", oldValuePart).withPair("new", newValuePart).endSection();
                }
                else
                {
                    logger.withLabel(oldName).withPair("old", oldValuePart).endSection();
                    logger.withLabel(newName).withPair("new", newValuePart).endSection();
                }
            }
            oldChar = oldSegmentEnd;
            newChar = newSegmentEnd;
        }

        if (logger.isLoggable(Level.CONFIG))
        {
            logger.log(Level.CONFIG, "MetaDatabase.open");
        }

        // display from the first and last characters that
        // differ to end of string
        int diff_start=0, oldEnd=oldValue.length(), newEnd=newValue.length();
        int oldDiffEnd=oldEnd, newDiffEnd=newEnd;

        oldChar = newChar = 0;
        // Common prefix: diff_start moves to just after each shared ';'. For "A=1;B=2;C=3" vs
        // "A=1;B=5;C=3" it stops at index 6 with diff_start 4.
        while (oldChar < oldEnd  && newChar < newEnd &&
               oldValue.charAt(oldChar) == newValue.charAt(newChar))
        {
            if (oldValue.charAt(oldChar) == ';')
                diff_start = oldChar + 1;
            ++oldChar;
            ++newChar;
        }

        // Common suffix, trimmed from the end but never past the prefix scan. In the example
        // above, the ';' at index 7 sets both diff ends to 7, so the message reads "B=2" vs.
        // "B=5".
        while (oldChar < oldEnd && newChar < newEnd &&
               oldValue.charAt(oldEnd-1) == newValue.charAt(newEnd-1))
        {
            --oldEnd;
            --newEnd;
            if (oldValue.charAt(oldEnd) == ';')
            {
                oldDiffEnd = oldEnd;
                newDiffEnd = newEnd;
            }
        }

        // Both substrings start at diff_start, which is valid because the common prefix has the
        // same length in both strings.
        throw ErrorFactory.createErrorWithArgs(errCode, '\"' + oldValue.substring(diff_start, oldDiffEnd) +
            "\" vs. \"" + newValue.substring(diff_start, newDiffEnd) + '\"');
    }


    private static String getKeyPart(String keyValuePair)
    {
        int equalPosition=keyValuePair.indexOf('=');
        // A segment with no '=' is treated as all key.
        return equalPosition==-1 ? keyValuePair : keyValuePair.substring(0, equalPosition);
    }


    private static String getValuePart(String keyValuePair)
    {
        // With no '=', indexOf gives -1, so the whole segment is returned as the value.
        return keyValuePair.substring(keyValuePair.indexOf('=')+1);
    }


    /**
     * Returns the index of the first ';' that lies outside quotes and braces, or the text length.
     * A single quote, double quote or '{' opens a region that ends at the matching quote or '}'.
     * For "a=1;b='x;y';c=2", starting at 4 it skips the quoted ';' at 8 and returns 11. Nesting is
     * not tracked.
     */
    private static int findSegmentEnd(String text, int startPosition)
    {
        char stoppingCharacter = ' ';
        int pos = startPosition;
        while (pos < text.length())
        {
            char ch = text.charAt(pos);
            if (stoppingCharacter == ' ')
            {
                if (ch == ';')
                    return pos;

                if (ch == '\'' || ch =='\"' || ch == '{')
                    stoppingCharacter = ch=='{' ? '}' : ch;
            }
            else if (stoppingCharacter == ch)
                stoppingCharacter = ' ';
            ++pos;
        }
        return text.length();
    }


    /**
	 * load the native metadata, using the .native file if available, possibly
	 * rebuilding it along the way
	 */
    private void loadMetaData(RestSession h, boolean refresh, boolean refreshAll, HashMap<String,Integer> arrays, EngineDatabase inCx)
    {
        // Static helper taking the registry explicitly; this instance supplies itself and its own
        // fileBase.
        loadMetaDataInternal(this, fileBase, h, refresh, refreshAll, arrays, inCx);
    }


    /**
	 * load the native metadata, using the .native file if available, possibly
	 * rebuilding it along the way
	 */
    private static void loadMetaDataInternal(DriverRegistry registry, String fileName, RestSession h, boolean refresh, boolean refreshAll, HashMap<String,Integer> arrays, EngineDatabase inCx)
    {
        DriverBase d = h.getServerInfo();
        // Config options stored in the loaded MapConfig, resolved with the driver's defaults; the
        // same store drives the builder and the PersistMetaMap switch.
        PropertyStore cfp = d.resolveDefault(registry.mapConfig.getConfigOptions());
        String nativeName = null;
        String actualName = null;
        FileStore files = inCx.getFileStore();
        // Kept before anything is rebuilt, so a full refresh can diff the new native metadata
        // against it.
        NativeMetaDatabase oldNativeMetaDatabase = registry.schemaDatabase == null ? null : registry.schemaDatabase.settings;
        try
        {
            NativeMetaDatabase nativeMetaDatabase = d.createNativeMetaData(registry, cfp);
            nativeMetaDatabase.createNativeStructure(h);
            // name of the .native file for this driver
            nativeName = fileName + '.' + d.getUrl().toUpperCase() + ".native";
            boolean built = false;

			// only need to load info about the server if it declares a native
			// file
            boolean needsDefinition = nativeMetaDatabase.isSupportedMetaData();
            if (needsDefinition && files.exists(nativeName))
            {
                // A cached .native file is used only on a plain load; a refresh or a non-null
                // arrays map discards it and forces a rebuild.
                if (!refresh && arrays==null)
                {
                    boolean deleteOnError=true;
                    InputStream iStream = inCx.getFileStore().getInputStream(nativeName);
                    if (registry.logger.isFineLoggable())
                    {
                        registry.logger.beginSection();
                        registry.logger.withText(")|( Reading .native");
                        registry.logger.log(Level.FINE, "MetaDatabase.loadNativeFileInternal");
                    }
                    try
                    {
                        // load returning false means the file is unusable. The stream is already
                        // closed and nulled at that point, so the finally block does nothing and
                        // the file is deleted here.
                        built = nativeMetaDatabase.load(iStream, fileName);
                        iStream.close();
                        iStream = null;
                        if (!built)
                        {
                            // delete unusable .native file
                            files.delete(nativeName);
                            deleteOnError = false;
                        }
                    }
                    catch (DriverException e)
                    {
                        // Any other DriverException reaches the finally block with the stream
                        // still open, so the file is closed and deleted before the error
                        // propagates.
                        if (e.getErrorCode() == -9547)
                        {
                            // the file is kept for this error
                            deleteOnError = false;
                        }
                        throw e;
                    }
                    finally
                    {
                        // A non-null stream here means load threw; a successful or rejected load
                        // has already cleared it.
                        if (iStream != null)
                        {
                            iStream.close();
                            if (deleteOnError)
                                files.delete(nativeName);
                        }
                    }
                }
                else
                {
                    files.delete(nativeName);
                }
            }

            if (!built)
            {
                // if we haven't loaded an existing .native file, we need to
                // build from scratch
                if (registry.logger.isFineLoggable())
                {
                    registry.logger.beginSection();
                    registry.logger.withText(")|( Creating Metadata");
                    registry.logger.log(Level.FINE, "MetaDatabase");
                }

                // A normal build only sets up native metadata. A full refresh reinitializes it
                // and, when earlier metadata exists, uses diffSchemas to clear the "new" flag on
                // packages, objects and fields that existed before.
                if (!refreshAll)
                {
                    nativeMetaDatabase.initializeNativeMetaData(h);
                }
                else
                {
                    nativeMetaDatabase.initialize(h, refreshAll);

                    if (oldNativeMetaDatabase != null)
                    {
                        registry.diffSchemas(oldNativeMetaDatabase, nativeMetaDatabase);
                    }
                }
            }

            // Runs whether the metadata was read from .native or built, and receives the mapped
            // schemas from the config.
            nativeMetaDatabase.postInitialize(h, registry.mapConfig.getMappedSchemas());

            // save the native file, if there is one
            if (!built && needsDefinition)
            {
                OutputStream st = null;
                try
                {
                    // Written only for metadata just built. If save or close fails, st stays set
                    // and the finally block deletes the partial file, so the next load cannot read
                    // a truncated file.
                    st = new BufferedOutputStream(files.openOutputStream(nativeName, false), 16 * 1024);
                    nativeMetaDatabase.save(st);
                    st.close();
                    st = null;
                }
                finally
                {
                    // clean up bad (as in truncated...or otherwise corrupted) .native file
                    if (st != null)
                    {
                        st.close();
                        files.delete(nativeName);
                    }
                }
            }

            // Authentication waits until the native metadata is ready and happens before the
            // builder contacts the server.
            if (h.needsAuthentication() && h.getAuthenticator().needsAuthentication())
                h.getAuthenticator().authenticate(h);

            MetaMapBuilder builder = d.createMetaMapBuilder();
            builder.withProperties(cfp).withTables(nativeMetaDatabase).withMetaContext(registry);
            builder.initialize(h);
            if (registry.logger.isFineLoggable())
            {
                registry.logger.beginSection();
                registry.logger.withText(")|( Normalizing");
                registry.logger.log(Level.FINE, "MetaDatabase");
            }
            // Replaces the registry's schema map. From here on, findSchema, getSchemaCount and the
            // session target see the new metadata.
            registry.schemaDatabase = builder.buildMetaMap(h);

            nativeMetaDatabase.afterInitialize(h);

            // Output the metamodel in DITA format when dd.dita names a directory
            String dita = System.getProperty("dd.dita");
            if (dita != null)
            {
                // When dd.dita names an existing directory, the emitter writes the metamodel there
                // and its return value is stored in dd.emit. Otherwise nothing is written.
                File f = new File(dita);
                if (f.isDirectory())
                    System.setProperty("dd.emit", new DitaEmitter().emit(f, registry, System.getProperty("dd.long")));
            }

            if (cfp.isTrue("PersistMetaMap"))
            {
                OutputStream st = null;
                try
                {
                    // The schema map is saved as fileName.<map name>.map. On an XMLStreamException
                    // the trace is printed, st is still open, and the finally block deletes the
                    // partial file.
                    st = new BufferedOutputStream(files.openOutputStream(fileName + "." + registry.mapConfig.getName() + ".map", false), 16 * 1024);
                    registry.schemaDatabase.writeTo(st);
                    st.close();
                    st = null;
                }
                catch (XMLStreamException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (st != null)
                    {
                        st.close();
                        files.delete(fileName + "." + registry.mapConfig.getName() + ".map");
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // I/O failures are turned into driver errors 467 (file not found) or 452 (other I/O),
            // both carrying the .native file name.
            throw ErrorFactory.createErrorWithContextArgs(null, e, 467,
                (actualName == null ? nativeName : actualName));
        }
        catch (java.io.IOException e)
        {
            throw ErrorFactory.createErrorWithContextArgs(null, e, 452,
                (actualName == null ? nativeName : actualName));
        }
    }


    public void writeConfig(EngineDatabase inCx, RestSession h)
    {
        // An absent clouduser becomes the empty user name, matching the default used in open().
        String user = inCx.connectionProperties.getProperty("clouduser");
        if (user == null)
            user = "";
        // No mapped-schema list is passed here, unlike the call at the end of a first open, which
        // passes an empty list.
        writeConfigFile(inCx, new DatabaseConfigWriter(), inCx.connectionProperties.getProperty("cloudadapter"),
            user, inCx.connectionProperties.getProperty("cloudschema"),
            h.getProperties().getAllSettings(),
            h.getProperties2().getAllSettings(), null, h.getProperties2());
    }


    /**
	 * write the .config file
	 */
    private boolean writeConfigFile(EngineDatabase inCx, DatabaseConfigWriter dmdcw, String adapterName,
        String defaultUser, String defaultSchema, String url, String driverProperties, List<MappedSchema> mapped,
        PropertyStore configProperties)
    {
        // Returns true on every normal exit. Any failure ends in an exception, with the incomplete
        // file removed first.
        boolean wrote = false;
        try
        {
            OutputStream st = null;
            try
            {
                // Path checks apply only to a file-based store: an existing directory at the
                // config path gives error 9549, and a parent that exists but is not a directory
                // gives 9550.
                if (inCx.getFileStore().isFileBased())
                {
                    File f = new File(configFileName);
                    if (f.exists())
                    {
                        if (f.isDirectory())
                        {
                            throw ErrorFactory.createErrorByCode2(9549);
                        }
                    }
                    else
                    {
                        f = f.getParentFile();
                        if (null != f)
                        {
                            if (f.exists())
                            {
                                if (!f.isDirectory())
                                {
                                    throw ErrorFactory.createErrorWithArgs(9550, f.getPath());
                                }
                            }
                            else
                            {
                                try
                                {
                                    // A missing parent directory is created. Only an exception
                                    // from mkdirs is reported (as 9273); a false return is not
                                    // checked here.
                                    f.mkdirs();
                                }
                                catch (Exception e)
                                {
                                    throw ErrorFactory.createErrorWithContextArgs(null, e, 9273, configFileName);
                                }
                            }
                        }
                    }
                }

                // Uses a 16 KB buffer. If writing or closing fails, st is still set and the
                // finally block deletes the partial .config file.
                st = new BufferedOutputStream(inCx.getFileStore().openOutputStream(configFileName, false), 16 * 1024);
                dmdcw.writeConfig(this, adapterName, defaultUser, defaultSchema, url, driverProperties, mapped, st, configProperties);
                st.close();
                st = null;

                wrote = true;
            }
            finally
            {
                // clean up bad (incomplete) .config file
                if (st != null)
                {
                    st.close();
                    inCx.getFileStore().delete(configFileName);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // Error 9273 for a file that cannot be opened and 452 for other I/O errors, both
            // naming the config file.
            throw ErrorFactory.createErrorWithContextArgs(null, e, 9273, configFileName);
        }
        catch (java.io.IOException e)
        {
            throw ErrorFactory.createErrorWithContextArgs(null, e, 452, configFileName);
        }
        return wrote;
    }


    public void refreshSchema(RestSession h, Schema schema, boolean refresh, HashMap<String,Integer> arrays)
    {
        // Order matters: the metadata is rebuilt first, the session is pointed at the new schema
        // map, and only then is the config rewritten from the session's settings.
        loadMetaData(h, refresh, false, arrays, connection);
        h.setCurrentTarget(schemaDatabase);
        writeConfig(connection, h);
    }


    public void reload(RestSession h, boolean refresh, boolean refreshAll)
    {
        // refreshAll chooses full reinitialization and schema diffing inside loadMetaDataInternal,
        // instead of the lighter rebuild.
        loadMetaData(h, refresh, refreshAll, null, connection);
        writeConfig(connection, h);
    }

    
    public MetaUser findUser(String userName)
    {
        return usersByName.get(userName);
    }


    public EngineDatabase getConnection()
    {
        return connection;
    }


    public MetaTable findTable(NameFactory.SchemaObject objectName)
    {
        // Resolves the owner schema first; findSchema returns whatever the schema map holds for
        // that name.
        return findSchema(objectName.owner.name).getTableByName(objectName.name);
    }


    public Schema getSchema(int offset)
    {
        return schemaDatabase.schemas[offset];
    }


    public int getSchemaCount()
    {
        return schemaDatabase.schemas.length;
    }


    public MetaUser getUser(int offset)
    {
        return users[offset];
    }


    public int getUserCount()
    {
        return users.length;
    }


    /**
	 * Please use with caution! Removes the given local files related to the
	 * current metadata.
	 * 
	 * @param fileList
	 *            list of filenames
	 */
    private void deleteAll(List<String> fileList)
    {

        // Files are removed through the connection's file store, so open() must have set
        // connection.
        FileStore files = connection.getFileStore();
        int size = fileList.size();
        String fileName = null;
        for (int offset = 0; offset < size; ++offset)
        {
            // Missing files are skipped. The first file that exists but cannot be deleted stops
            // the loop, so later files in the list are left in place.
            if (files.exists(fileName = fileList.get(offset)))
            {
                if (!(files.delete(fileName)))
                {

                    if (logger.isLoggable(Level.FINE))
                    {
                        logger.log(Level.FINE, "CREATEMODE: Unable to delete: " + fileName);
                    }

                    throw ErrorFactory.createErrorByCode2(9089);
                    // Auto Upgrade of Map files failed
                }
            }
        }

    }


    // returns the index of the input string. Returns -1 for it not being valid or empty.
    private static int findCreateModeIndex(String cm)
    {
        // Case-insensitive position of cm in CREATE_MAP_VALUES; a null or unknown value gives -1.
        for (int i = 0; i < PropertyKeys.CREATE_MAP_VALUES.length; i++)
        {
            if (PropertyKeys.CREATE_MAP_VALUES[i].equalsIgnoreCase(cm))
                return i;
        }
        return -1;
    }


    private int getCreateMode(HsqlProperties props)
    {

        int i = -1;
        // A create-map value on the connection wins. If it is empty or not recognized, the
        // driver's registered default for CreateMap is used, which requires driver to be
        // registered under its URL.
        String s = CloudConnection.getCreateMap2(props.getProperties());
        if (s != null && !s.isEmpty())
        {
            i = findCreateModeIndex(s);
        }
        if (i == -1)
        {
            // The default is stored as a Short in the driver's property metadata and widened to
            // int here.
            i = ((Short) findDriverProperties(driver.getUrl()).getProps().getProperty("CreateMap").getDefaultValue()).intValue();
        }
        return i;
    }


    public String getFileBase()
    {
        return fileBase;
    }


    /**
     * One registration in driversByName: the driver, its property descriptions, handler and
     * visitor classes, the loaded driver class and its ordered properties.
     */
    private static class DriverEntry
    {
        private final Class<? extends BaseDriver> driverClass;
        private final DriverBase driver;
        private final DriverProperties driverProps;
        private final ConfigProperties configProps;
        private final Class<? extends RequestHandler> handlerClass;
        private final Class<? extends QueryVisitor> visitorClass;
        private final OrderedProperties orderedProps;
        private final String buildNumber;

        /**
         * The driver class name follows a fixed pattern: driverName "Foo" gives
         * com.ellefen.jdbc.foo.FooDriver, with properties read from foo.properties beside that
         * class.
         */
        private DriverEntry(String driverName, DriverBase driver, DriverProperties driverProps, ConfigProperties configProps,
            Class<? extends RequestHandler> requestHandler, Class<? extends QueryVisitor> qv)
        {
            // For driverName "Foo" this gives com.ellefen.jdbc.foo.FooDriver. The class must be
            // loadable, or construction fails with error 9970.
            String driverClassName = "com.ellefen.jdbc." + driverName.toLowerCase() + '.' + driverName + "Driver";

            try
            {
                this.driver = driver;
                this.driverProps = driverProps;
                this.configProps = configProps;
                handlerClass = requestHandler;
                visitorClass = qv;

                driverClass = (Class<? extends BaseDriver>) Class.forName(driverClassName);

                // A cached property set for this name is used once and removed from propsCache.
                // Otherwise foo.properties is read as a resource relative to the driver class.
                OrderedProperties cachedProps = propsCache.get(driverName);
                if (cachedProps == null)
                {
                    PropertyResource driverProperties = new PropertyResource(driverClass, driverName.toLowerCase() + ".properties");
                    orderedProps = new OrderedProperties(driverProperties);
                }
                else
                {
                    propsCache.remove(driverName);
                    orderedProps = cachedProps;
                }
                // Falls back to "????" when the properties have no buildid, the same text
                // getBuildNumber gives for an unregistered driver.
                buildNumber = orderedProps.get("buildid", "????");
            }

            catch (ClassNotFoundException e)
            {
                throw ErrorFactory.createErrorWithContextArgs(null, e, 9970, new Object[]
                    { driverClassName });
            }
            catch (Exception e)
            {
                // Any other failure, such as a resource that cannot be read, becomes a
                // DriverException with SQL state HY000 and code 6013.
                throw new DriverException(e, e.getMessage(), "HY000", 6013);
            }
        }

    }


    public String getDatabaseName()
    {
        return databaseName;
    }


    public void setDatabaseName(String cacheDatabaseName)
    {
        databaseName = cacheDatabaseName;
    }


    public boolean isLegacyMode()
    {
        return driver.isLegacyMode();
    }


    /**
     * dn must already be registered through register(): the driver is looked up at once and its
     * request pool created from it. ak names the logger and the adapter key, and f is the base
     * path for all metadata files.
     */
    public DriverRegistry(String dn, String ak, String f)
    {
        logger = new CloudLogger(Logger.getLogger("datadirect.cloud.sql." + ak));
        errorFactory = new ErrorFactory(null, logger);
        this.adapterKey = ak;
        fileBase = f;
        configFileName = fileBase + ".config";
        mapDatabase = null;

        driver = findDriver(dn);
        requestPool = driver.createRequestPool();
    }


    public RequestPool getRequestPool()
    {
        return requestPool;
    }


    CloudLogger getLogger()
    {
        return logger;
    }


    /**
     * Returns the same pool as getRequestPool.
     */
    public RequestPool getSessionManager()
    {
        return requestPool;
    }


    public DriverBase getDriver()
    {
        return driver;
    }


    /**
     * Case-insensitive and sorted, so "foo" and "Foo" refer to one entry and getRegisteredNames
     * lists names in that order.
     */
    private static final Map<String, DriverEntry> driversByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * The first registration for a key wins, and later calls with the same key (ignoring case)
     * change nothing. The DriverEntry is built, and its class loaded, inside the lock.
     */
    public static synchronized void register(String key, DriverBase driver, DriverProperties driverProperties, ConfigProperties configProperties, Class<? extends RequestHandler> requestHandler, Class<? extends QueryVisitor> qv)
    {
        synchronized (driversByName)
        {
            DriverEntry bm = driversByName.get(key);
            if (bm == null)
            {
                bm = new DriverEntry(key, driver, driverProperties, configProperties, requestHandler, qv);
                driversByName.put(key, bm);
            }
        }
    }


    public static DriverBase findDriver(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return e == null ? null : e.driver;
        }
    }


    public static DriverBase findDriverByClass(BaseDriver driver)
    {
        // Matches by class name against each registered driver class, so a driver instance is
        // recognized even if it came from another class loader. The scan is linear in the number
        // of registrations.
        String targetClassName = driver.getClass().getName();
        synchronized (driversByName)
        {
            for (DriverEntry e : driversByName.values())
            {
                String currentClassName = e.driverClass.getName();
                if (targetClassName.equals(currentClassName))
                    return e.driver;
            }
        }
        return null;
    }


    public static DriverProperties findDriverProperties(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return e == null ? null : e.driverProps;
        }
    }


    public static ConfigProperties findConfigProperties(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return e == null ? null : e.configProps;
        }
    }


    public static Class<? extends RequestHandler> findHandlerClass(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return e == null ? null : e.handlerClass;
        }
    }


    public static Class<? extends QueryVisitor> findVisitorClass(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return e == null ? null : e.visitorClass;
        }
    }


    public static OrderedProperties findOrderedProperties(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            OrderedProperties op = null;
            // Unregistered drivers fall back to propsCache and then to reading the properties
            // resource directly; the freshly read properties are returned without being cached.
            if (e == null)
            {
                op = propsCache.get(driver);
                if (op == null)
                {
                    try
                    {
                        Class<?> driverClass = Class.forName("com.ellefen.jdbc." + driver.toLowerCase() + '.' + driver + "Driver");
                        PropertyResource driverProperties = new PropertyResource(driverClass, driver.toLowerCase() + ".properties");
                        op = new OrderedProperties(driverProperties);
                    }
                    catch (Exception ex)
                    {
                        throw new DriverException(ex, ex.getMessage(), "HY000", 6013);
                    }
                }
            }
            else
            {
                op = e.orderedProps;
            }
            return op;
        }
    }


    public static String getBuildNumber(String driver)
    {
        synchronized (driversByName)
        {
            DriverEntry e = driversByName.get(driver);
            return (e == null) ? "????" : e.buildNumber;
        }
    }


    public static Class<? extends BaseDriver> findDriverClass(String driver)
    {
        synchronized (driversByName)
        {
            // A registered entry answers from the lock. Otherwise the class is loaded by the
            // naming pattern outside the lock, and error 9970 follows if it is missing.
            DriverEntry e = driversByName.get(driver);
            if (e != null)
                return e.driverClass;
        }

        String className = "com.ellefen.jdbc." + driver.toLowerCase() + '.' + driver + "Driver";
        try
        {
            return (Class<? extends BaseDriver>) Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw ErrorFactory.createErrorWithContextArgs(null, e, 9970, new Object[]
                { className });
        }
    }


    public static String[] getRegisteredNames()
    {
        synchronized (driversByName)
        {
            // Returns a snapshot copied under the lock, so later registrations do not change it.
            String[] sa = new String[driversByName.size()];
            int offset = 0;
            for (String s : driversByName.keySet())
            {
                sa[offset++] = s;
            }
            return sa;
        }
    }


    private static final Map<String, OrderedProperties> propsCache = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public CloudAdapter open(HsqlProperties props, EngineDatabase connection)
    {
        // Stored first because deleteFiles, config writing and the error cleanup below all go
        // through this connection's file store.
        this.connection = connection;

        String user = props.getProperty("clouduser");
        if (user == null)
        {
            user = "";
        }

        // grab property settings off of connection URL string
        String propsString = props.getProperty("cloudconnectionstring");
        String configProps = props.getProperty("cloudconfigoptions");
        String defaultSchema = props.getProperty("cloudschema");
        String adapterName = props.getProperty("cloudadapter");
        boolean wroteConfig=false;
        DatabaseConfigWriter dmdcw = null;
        boolean configExists=true;
        List<MappedSchema> oldMap=null;
        NativeMetaDatabase nativeMetaDatabase=null;
        SchemaDatabase dbMetaMap=null;
        CloudAdapter handler = new CloudAdapter(adapterKey);
        int mode = getCreateMode(props);
        // Create modes 1 and 3 are build modes, which discard existing files. Mode 2, checked
        // below, requires an existing config and skips option checks.
        boolean build = mode == modeOne || mode == 3;

        try
        {
            // Only the first open creates, upgrades or loads the config; later opens just check
            // that they agree with it.
            if (!initialized)
            {
                createMode = mode;
                configExists = connection.getFileStore().exists(configFileName);

                com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory factory =
                    DriverRegistry.findDriver(adapterName);
                factory.applyDefaults(props);
                // With a shared config the connecting user is passed to the reader; otherwise
                // userToLoad is null.
                sharedConfig = factory.allowUsersToShareConfig() ||
                    requestPool != null;
                String userToLoad = sharedConfig ? user : null;

                // In a build mode an existing config and all derived files are deleted, so the
                // code below writes them again from scratch.
                if (configExists && build)
                {
                    deleteFiles(adapterName);
                    configExists = false;
                }

                if (!configExists)
                {
                    // Mode 2 forbids creating a config, so a missing file is error 465 naming
                    // fileBase.
                    if (mode == 2)
                    {
                        throw ErrorFactory.createErrorWithArgs(465, fileBase);
                    }

                    // A new config is written from the connection string and config options after
                    // both are resolved against the adapter's defaults.
                    String qualifiedConfigString = factory.resolveProperty(propsString).getAllSettings();
                    PropertyStore qualifiedProps = factory.resolveDefault(configProps);
                    String qualifiedConfigProps = qualifiedProps.getAllSettings();

                    dmdcw = new DatabaseConfigWriter();
                    wroteConfig = writeConfigFile(connection, dmdcw, adapterName, user, defaultSchema,
                        qualifiedConfigString, qualifiedConfigProps, oldMap, qualifiedProps);
                }

                try
                {
                    // New and existing configs go through the same reader, so a config written
                    // just above is read back like any other.
                    DatabaseConfigReader.loadConfigFile(this, connection.getFileStore(), factory,
                        userToLoad, build);
                }
                catch (PhoenixException h)
                {
                    // Handle possible older map file
                    if (h.getErrorCode() == -9525)
                    {
                        try
                        {
                            // An attempt to open an *.config file whose version is
                            // lower than the current version.
                            String message = h.getMessage();
                            // The old version is cut from the error text between "version of " and
                            // ", but ". For version 1 every derived file except .config is
                            // deleted; for other versions .script is kept too.
                            if ("1".equals(message
                                .substring((message.indexOf("version of ") + "version of ".length()), message
                                    .indexOf(", but "))))
                            {
                                deleteFiles(adapterName, ".config");
                            }
                            else
                            {
                                deleteFiles(adapterName, ".config", ".script");
                            }

                        }
                        catch (DriverException e)
                        {
                            // A delete failure with code -9089 is reported as error 9089. Other
                            // DriverExceptions from deleteFiles do not stop the upgrade.
                            if (e.getErrorCode() == -9089)
                            {
                                throw ErrorFactory.createErrorWithArgs(9089, "Auto Upgrade of Map files failed.");
                            }
                        }

                        // Marked as not existing so that if a later step fails, the catch blocks
                        // remove the regenerated config.
                        configExists = false;
                        String qualifiedConfigString = factory.resolveProperty(propsString).getAllSettings();
                        PropertyStore qualifiedProps = factory.resolveDefault(configProps);
                        String qualifiedConfigProps = qualifiedProps.getAllSettings();

                        dmdcw = new DatabaseConfigWriter();
                        wroteConfig = writeConfigFile(connection, dmdcw, adapterName, user, defaultSchema,
                            qualifiedConfigString, qualifiedConfigProps, oldMap, qualifiedProps);


                        DatabaseConfigReader.loadConfigFile(this, connection.getFileStore(), factory,
                            userToLoad, build);

                    }
                    else
                    {
                        throw h;
                    }

                }
                // Only a config that was already on disk needs its stored server settings checked
                // against this connection's; one written just now matches by construction.
                if (configExists && mode != 2)
                {
                    checkOptions(defaultSchema, configProps);
                }
            }
            else
            {
                // Example: first open in mode 1, a later open in mode 3 gives error 9090 with
                // "createMap=1" vs. "createMap=3". A non-build mode passes this check whatever the
                // first mode was.
                if (build && createMode != mode)
                {
                    if (logger.isLoggable(Level.CONFIG))
                    {
                        logger.beginSection();
                        logger.withObject("CONFIG_OPTIONS_MISMATCH", Integer.valueOf(3));
                        logger.withLabel("createMap")
                            .withObject("old", Integer.valueOf(createMode))
                            .withObject("new", Integer.valueOf(mode))
                            .endSection();
                        logger.log(Level.CONFIG, "MetaDatabase.open");
                    }
                    throw ErrorFactory.createErrorWithArgs(9090, '\"' + "createMap=" + createMode +
                        "\" vs. \"" + "createMap=" + mode + '\"');
                }

                if (mode != 2)
                {
                    checkOptions(defaultSchema, configProps);
                }
            }

            MetaUser u = findUser(user);
            if (u == null)
            {
                throw ErrorFactory.createErrorWithArgs(9037, user);
            }
            else if (initialized)
            {
                final String name = initialUser.getName();
                // A different user (names compared ignoring case) is refused with 9038 unless the
                // config is shared; the first user stays recorded.
                if (!name.equalsIgnoreCase(user) && !sharedConfig)
                {
                    throw ErrorFactory.createErrorWithArgs(9038, new Object[]
                        { name, user });
                }
            }
            else
                initialUser = u;

            Object authenticator = null;

            DriverBase d = findDriver(mapConfig.getAdapterName());
            StringBuilder sb = new StringBuilder();
            // The config file's session options, followed by this connection's string, are
            // resolved into the session's property store.
            sb.append(mapConfig.getSessionOptions());
            sb.append(";");
            sb.append(propsString);
            PropertyStore h = d.resolveProperty(sb.toString());
            String filecp = d.resolveProperty(mapConfig.getSessionOptions()).getAllSettings();
            String userecp = h.getAllSettings();
            h.getAllSettings();
            // The combined settings must equal the stored session options alone, or compareOptions
            // ends in error 9091 naming the options that differ.
            compareOptions(1, userecp, filecp, 9091);
            PropertyStore
                configPropStore = d.resolveDefault(mapConfig.getConfigOptions());
            // Built from the resolved session settings and the stored config options; the record
            // key comes from the __connectionid property.
            RestSession session = d.createSession(handler, h, configPropStore, this);
            session.setRecordKey(props.getProperty("__connectionid"));
            // A later open points the session at the existing schema map before connecting; a
            // first open does this only after the metadata is loaded.
            if (initialized)
                session.setCurrentTarget(schemaDatabase);
            session.connect();

            if (!initialized)
            {
                boolean rebuild = h.isTrue("RefreshSchema");
                // Options changed while the session connected are written back to the config right
                // away, and the dirty flag is cleared.
                if (configPropStore.isDirty())
                {
                    if (dmdcw == null)
                    {
                        dmdcw = new DatabaseConfigWriter();
                    }

                    writeConfigFile(connection, dmdcw, adapterName, user, defaultSchema, h.getAllSettings(),
                        configPropStore.getAllSettings(), oldMap, configPropStore);
                    configPropStore.setDirty(false);
                }

                // A locked config store forces a rebuild and is unlocked so the lock applies only
                // once.
                if (configPropStore.isLocked())
                {
                    rebuild = true;
                    configPropStore.setLocked(false);
                }

                if (!rebuild && mode != 2)
                {
                    // Without another reason to rebuild, and outside mode 2, the session decides
                    // from whether it has a resource with the schema map's setting name, or with
                    // databaseName when no map is loaded yet.
                    rebuild = session.hasResource(schemaDatabase != null ? schemaDatabase.getSettingName() : databaseName);
                }

                Integer identifierCase = configPropStore.getInteger("IdentifierCase");
                if (identifierCase == null)
                {
                    // With no stored IdentifierCase, 0 is used when the driver is enabled by
                    // default and 1 otherwise.
                    identifierCase = d.isEnabledByDefault() ? 0 : 1;
                }
                connection.setIdentifierCase(identifierCase);

                loadMetaData(session, rebuild, false, null, connection);

                // After a new config, a rebuild or further option changes, the config is written
                // again with the default schema taken from the new metadata, which also becomes
                // the first user's default schema.
                if (wroteConfig || rebuild || configPropStore.isDirty())
                {
                    List<MappedSchema> aliasVector = new LinkedList<>();
                    String d1 = this.schemaDatabase.getDefaultSchema().name;
                    initialUser.setDefaultSchema(d1);
                    if (dmdcw == null)
                    {
                        dmdcw = new DatabaseConfigWriter();
                    }
                    writeConfigFile(connection, dmdcw, adapterName, user, d1, h.getAllSettings(), configPropStore.getAllSettings(), aliasVector, configPropStore);

                    configPropStore.setDirty(false);
                }
                session.setCurrentTarget(schemaDatabase);
            }

            int lim = this.schemaDatabase.getSchemaCount();
            // Every schema in the current map is registered with the adapter handed back to the
            // caller.
            for (int i = 0; i < lim; i++)
            {
                handler.addItem(session, this.schemaDatabase.getSchema(i).getName());
            }
            initialized = true;
        }
        catch(DriverException e)
        {
            // A config that did not exist before this call (or was deleted to rebuild) is removed
            // again, so the next open does not find a half-made one. Failures during this cleanup
            // are only logged.
            if (!configExists)
            {
                try
                {
                    connection.getFileStore().delete(configFileName);
                }
                catch (Throwable ex)
                {
                    if (logger.isLoggable(Level.CONFIG))
                    {
                        logger.withName("failed cleanup of config file");
                        logger.log(Level.CONFIG, "MetaDatabase.open", ex);
                    }
                }
            }
            if (logger.isLoggable(Level.CONFIG))
            {
                logger.log(Level.CONFIG, "MetaDatabase.open.he", e);
            }
            // DriverExceptions keep their own code; any other exception is wrapped in error 458
            // after the same cleanup.
            throw e;
        }
        catch(Exception e)
        {
            if (!configExists)
            {
                try
                {
                    connection.getFileStore().delete(configFileName);
                }
                catch (Throwable ex)
                {
                    if (logger.isLoggable(Level.CONFIG))
                    {
                        logger.withName("failed cleanup of config file");
                        logger.log(Level.CONFIG, "MetaDatabase.open", ex);
                    }
                }
            }
            if (logger.isLoggable(Level.CONFIG))
            {
                logger.log(Level.CONFIG, "MetaDatabase.open.e", e);
            }
            throw ErrorFactory.createErrorWithContextArgs(null, e, 458, (String) null);
        }

        return handler;

    }


    private void checkOptions(String defaultSchema, String configProps)
    {
        // verify that the list of server settings from the config file matches list in driver
        if (configProps != null && configProps.length() != 0)
        {
            com.ellefen.phoenix6_00_1327.api.io.ConnectionFactory d = findDriver(mapConfig.getAdapterName());
            PropertyStore cdp = d.resolveDefault(mapConfig.getConfigOptions());
            PropertyStore p = d.resolveDefault(configProps);
            String ccp = cdp.getServerSettings();
            String dcp = p.getServerSettings();
            compareOptions(2, dcp, ccp, 9090);
        }
    }


    // Get the default schema name for a given user
    public String getDefaultSchemaName(String userName)
    {
        // The user's stored default schema comes first, then the connection session's current
        // schema, and "PUBLIC" when neither is set.
        String schemaName = null;
        MetaUser u = usersByName.get(userName);
        if (u != null)
        {
            schemaName = u.getDefaultSchemaName();
        }
        if (schemaName != null)
        {
            return schemaName;
        }
        NameFactory.SchemaObject so = connection.sessionContext.getCurrentSchema();
        if (so != null)
        {
            return so.getNameString();
        }
        else
        {
            return "PUBLIC";
        }
    }


    public Schema findSchema(String schemaName)
    {
        return schemaDatabase.schemasByName.get(schemaName);
    }


    public SchemaDatabase getSchemaDatabase()
    {
        return schemaDatabase;
    }


    public MapConfig getMapConfig()
    {
        return mapConfig;
    }


    /**
     * Walks the new metadata mdb2 and looks each package and object up by name in the old mdb.
     * Items found have their "new" flag cleared and their fields diffed. Items not found keep the
     * flag and make the result true. Packages present only in mdb are not visited.
     */
    public boolean diffSchemas(NativeMetaDatabase mdb, NativeMetaDatabase mdb2)
    {
        if (logger.isFineLoggable())
        {
            logger.beginSection();
            logger.withText(")|( Schema diffing");
            logger.log(Level.FINE, "MetaDatabase");
        }

        boolean changed = false;
        int count = mdb2.getPackageCount();
        for (int i = 0; i < count; i++)
        {
            MetaPackage p2 = mdb2.getPackage(i);
            MetaPackage p1 = mdb.findPackage(p2.name);
            if (p1 == null)
            {
                changed = true;
            }
            else
            {
                p2.setNew(false);
                int countObjects = p2.getObjectCount();
                for (int j = 0; j < countObjects; j++)
                {
                    MetaObject mt2 = p2.getObject(j);
                    MetaObject mt1 = p1.getObjectByName(mt2.name);
                    if (mt1 == null)
                    {
                        changed = true;
                    }
                    else
                    {
                        mt2.setNew(false);
                        changed |= diffFields(mt1, mt2);
                    }
                }
            }
        }
        return changed;
    }


    /**
     * Compares children by position, not name. The result is true if cur has more children than
     * old, or if any child changed; children of cur beyond old's count are not visited.
     */
    boolean diffFields(FieldContainer old, FieldContainer cur)
    {
        List<DbElement>
        oldf = old.getChildren();
        final int size = oldf.size();
        boolean changed = size < cur.getChildren().size();

        for (int i = 0; i < size; i++)
        {
            DbElement f1 = old.getChild(i);
            DbElement f2 = cur.getChild(i);

            // Bit 1 is set when the old child is simple, bit 2 when the current one is simple: 0
            // means both composite, 1 simple to composite, 2 composite to simple, 3 both simple.
            final int code = (f1.isComposite() ? 0 : 1) + (f2.isComposite() ? 0 : 2);
            switch (code)
            {
                case 0:
                    f2.setNew(false);
                    changed |= diffFields((ComplexField) f1, (ComplexField) f2);
                    break;

                // A simple field that became composite counts as changed. The composite must
                // contain a simple-typed variant, which inherits the old field and loses its "new"
                // flag, or error 9931 is raised.
                case 1:
                {
                    changed = true;
                    ComplexField complexField = (ComplexField) f2;
                    DbElement variant = complexField.findVariantByType(SqlType.simpleOrdinal);
                    if (variant == null)
                    {
                        throw ErrorFactory.createErrorWithArgs(
                            9931, 
                            new Object[] { f1, f2 });
                    }
                    variant.setNew(false);
                    break;
                }

                // A composite field that became simple cannot be matched, so error 9931 is raised
                // with both fields.
                case 2:
                    throw ErrorFactory.createErrorWithArgs(
                        9931, 
                        new Object[] { f1, f2 });

                // Code 3: both fields are simple and, positions matching, the field is treated as
                // existing and unchanged.
                default:
                    f2.setNew(false);
                    break;
            }
        }

        return changed;
    }

}
