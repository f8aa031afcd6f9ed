/*
 * Keeps a connection's closed prepared and callable statements for reuse, keyed by kind,
 * generated-keys flag and SQL text, and publishes counters and controls through the
 * ExtStatementPoolMonitor it extends. take removes a matching statement and reopens it. give
 * stores a closed one and, once the pool is past maxSize, evicts the least recently used entries
 * and closes them for good. start imports statements from a file and can register the monitor with
 * the platform MBean server; stop empties the pool and unregisters the monitor. This object's lock
 * guards the map and the counters; emptyPool closes statements outside that lock, while eviction
 * in give closes them inside it.
 */
package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.jdbc.extensions.ExtStatementPoolMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The prepared statements a connection keeps for reuse (connection property MaxPooledStatements).
 * A closed poolable statement goes back to the pool; preparing the same text again takes it out.
 * The least recently used statement is closed when the pool is full. The pool's monitor exports the
 * statement texts one a line as "type&lt;TAB&gt;sql" (type 1 prepared, 2 callable; line breaks
 * inside the SQL are written as "\n") and imports them by preparing each.
 */
public class BaseStatementPool extends ExtStatementPoolMonitor {

    /**
     * Counter shared by all pools to make their names unique; it is changed only under the class
     * lock.
     */
    private static int poolCount;

    private final BaseConnection connection;
    private final int maxSize;
    private final String name;
    /**
     * Access-ordered map (third argument true), so iteration starts at the least recently used
     * entry, which is the end give evicts from.
     */
    private final LinkedHashMap<String, BasePreparedStatement> pool = new LinkedHashMap<String, BasePreparedStatement>(16, 0.75f, true);
    /**
     * hits and misses count the take calls that did or did not find a statement; resetCounts sets
     * both back to zero.
     */
    private long hits;
    private long misses;
    /**
     * Name under which the monitor is registered, or null while it is not registered.
     */
    private ObjectName registered;

    BaseStatementPool(BaseConnection connection, int maxSize) {
        this.connection = connection;
        this.maxSize = maxSize;
        synchronized (BaseStatementPool.class) {
            // Example: for driver name D, the third pool created gets the name "D-3".
            this.name = connection.getDriverName() + "-" + (++poolCount);
        }
    }

    /**
     * The key puts the kind and the generated-keys flag before the text, so the same SQL prepared
     * as callable or with keys is pooled separately; key("SELECT 1", true, false) is "1KSELECT 1".
     */
    private static String key(String sql, boolean keys, boolean call) {
        return (call ? "2" : "1") + (keys ? "K" : "-") + sql;
    }

    /**
     * Imports the statements of a file and registers the monitor, as the connection properties
     * ask.
     */
    void start(String importFile, boolean register) throws SQLException {
        // A null or blank file name skips the import; the name is trimmed before use.
        if (importFile != null && importFile.trim().length() > 0) {
            importStatements(new File(importFile.trim()));
        }
        if (register) {
            try {
                MBeanServer server = ManagementFactory.getPlatformMBeanServer();
                // ObjectName.quote keeps characters such as commas or colons in the driver name
                // from breaking the object name.
                registered = new ObjectName("com.ellefen.jdbc:type=StatementPoolMonitor,name=" + ObjectName.quote(name));
                server.registerMBean(this, registered);
            } catch (JMException e) {
                throw connection.exceptions.wrapException(e);
            }
        }
    }

    void stop() {
        try {
            // A failure while closing is ignored, so the monitor is still unregistered.
            emptyPool();
        } catch (SQLException e) {
            // the statements are closed with their connection
        }
        if (registered != null) {
            try {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(registered);
            } catch (JMException e) {
                // already gone
            }
            // Cleared so that a second stop does not try to unregister again.
            registered = null;
        }
    }

    synchronized BasePreparedStatement take(String sql, boolean keys, boolean call) {
        // Removing the entry rather than reading it means a pooled statement goes to one caller
        // only until it is given back.
        BasePreparedStatement ps = pool.remove(key(sql, keys, call));
        if (ps == null) {
            misses++;
            return null;
        }
        hits++;
        // give marked the statement closed, so it is reopened before it is returned.
        ps.reopen();
        return ps;
    }

    /**
     * Takes a statement back; false when it cannot be pooled.
     */
    synchronized boolean give(BasePreparedStatement ps) throws SQLException {
        String k = key(ps.sql, ps.keys, ps instanceof BaseCallableStatement);
        // A statement with the same key already pooled keeps its place. The caller gets false and
        // must deal with the second statement, as importStatements does by closing it.
        if (pool.containsKey(k)) {
            return false;
        }
        pool.put(k, ps);
        // Marks the statement closed while it sits in the pool.
        ps.closed = true;
        // Eviction closes the least recently used statements for good until the size fits. With
        // maxSize 0, the statement just stored is evicted at once, yet true is still returned.
        while (pool.size() > maxSize) {
            Iterator<Map.Entry<String, BasePreparedStatement>> it = pool.entrySet().iterator();
            BasePreparedStatement oldest = it.next().getValue();
            it.remove();
            oldest.closeForConnection();
        }
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public synchronized int getCurrentSize() {
        return pool.size();
    }

    @Override
    public synchronized long getHitCount() {
        return hits;
    }

    @Override
    public synchronized long getMissCount() {
        return misses;
    }

    @Override
    public synchronized void resetCounts() {
        hits = 0;
        misses = 0;
    }

    @Override
    public void emptyPool() throws SQLException {
        List<BasePreparedStatement> all;
        synchronized (this) {
            // Takes a snapshot and clears the map under the lock, then closes the statements
            // outside it, so closing does not hold the pool lock.
            all = new ArrayList<BasePreparedStatement>(pool.values());
            pool.clear();
        }
        for (BasePreparedStatement ps : all) {
            ps.closeForConnection();
        }
    }

    @Override
    public synchronized String[] poolEntries() {
        List<String> texts = new ArrayList<String>();
        // Texts come in access order, least recently used first; the kind and the keys flag are
        // not included.
        for (BasePreparedStatement ps : pool.values()) {
            texts.add(ps.sql);
        }
        return texts.toArray(new String[texts.size()]);
    }

    @Override
    public void importStatements(InputStream inputStream) throws SQLException {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                int tab = line.indexOf('\t');
                // Lines without a tab are skipped. A type that is not a number aborts the import
                // with a wrapped NumberFormatException, and statements given before that stay
                // pooled.
                if (tab < 0) {
                    continue;
                }
                int type = Integer.parseInt(line.substring(0, tab).trim());
                // The two characters backslash and n become a line break, undoing the escape that
                // exportStatements writes.
                String sql = line.substring(tab + 1).replace("\\n", "\n");
                // Any type other than TYPE_CALLABLE_STATEMENT is prepared as a plain statement
                // without generated keys.
                BasePreparedStatement ps = (type == TYPE_CALLABLE_STATEMENT)
                        ? new BaseCallableStatement(connection, connection.newImplStatement(), sql)
                        : new BasePreparedStatement(connection, connection.newImplStatement(), sql, false);
                // A duplicate is closed, since give left it out of the pool.
                if (!give(ps)) {
                    ps.closeForConnection();
                }
            }
        } catch (IOException | NumberFormatException e) {
            throw connection.exceptions.wrapException(e);
        }
    }

    @Override
    public void exportStatements(OutputStream outputStream) throws SQLException {
        try {
            Writer out = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
            List<BasePreparedStatement> all;
            synchronized (this) {
                // Writing from a copy keeps the lock from being held during I/O.
                all = new ArrayList<BasePreparedStatement>(pool.values());
            }
            for (BasePreparedStatement ps : all) {
                int type = (ps instanceof BaseCallableStatement) ? TYPE_CALLABLE_STATEMENT : TYPE_PREPARED_STATEMENT;
                // "\r\n" is replaced before "\n" so that a CRLF line break becomes one escape, not
                // two, and comes back on import as a single "\n". Example: "SELECT 1\r\nFROM t" is
                // written as 1, a tab, then SELECT 1, a literal backslash-n, and FROM t.
                out.write(type + "\t" + ps.sql.replace("\r\n", "\\n").replace("\n", "\\n") + "\n");
            }
            // The writer is only flushed, not closed, so the caller's stream stays open; the File
            // overloads close their own streams.
            out.flush();
        } catch (IOException e) {
            throw connection.exceptions.wrap(e);
        }
    }

    @Override
    public void importStatements(File file) throws SQLException {
        try (InputStream in = new FileInputStream(file)) {
            importStatements(in);
        } catch (IOException e) {
            throw connection.exceptions.wrap(e);
        }
    }

    @Override
    public void exportStatements(File file) throws SQLException {
        try (OutputStream out = new FileOutputStream(file)) {
            exportStatements(out);
        } catch (IOException e) {
            throw connection.exceptions.wrap(e);
        }
    }
}
