/*
 * Stores named files as rows of the CloudDB_File table through JDBC, keyed by a user DSID and a
 * name relative to the configured directory. All instances share one static ConnectionPool and
 * StreamBufferPool, which the first constructor call builds. A read pulls the whole blob into a
 * pooled buffer when the stream is constructed, and gunzips it when the row's Compressed flag is
 * set. A write collects bytes in a pooled buffer and reaches the database only on close, as an
 * UPDATE if the row exists or an INSERT otherwise. Each operation runs on one pooled connection
 * and, on SQLException, reconnects and retries up to retryCount times.
 */
package com.ellefen.phoenix6_00_1327.sql.lib;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.sql.EngineDatabase;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class JdbcFileAccess implements FileAccess {
  /**
   * Bound as UserDSID in every statement, so each instance reads and writes only rows carrying its
   * own DSID.
   */
  final int dsid;
  final EngineDatabase settings;
  /**
   * Configured directory name with a trailing separator added when non-empty; toRelativeName
   * strips it from incoming paths.
   */
  final String directoryPrefix;
  /**
   * Number of extra attempts after a failure, so an operation makes at most retryCount + 1 tries.
   */
  final int retryCount;
  final Logger logger;

  public JdbcFileAccess(EngineDatabase settings, String connectionURL, int dsid) {
    this.settings = settings;

    String directoryName = settings.getDirectoryName();
    // The appended separator makes prefix stripping cut whole directory names. For example, "db"
    // becomes "db/" where the separator is "/".
    if (!StringUtils.isEmpty(directoryName) && !directoryName.endsWith(File.separator)) {
      directoryName = directoryName + File.separator;
    }
    this.directoryPrefix = directoryName;

    this.dsid = dsid;
    // logger must be set before initSharedPools, which passes it into the error factory and the
    // pool it may create.
    this.logger = settings.logger;

    initSharedPools(connectionURL);
    // retryCount comes from the shared pool, so it can only be read after initSharedPools has run.
    this.retryCount = connectionPool.getRetryCount();
  }

  static final String SELECT_CONTENT_SQL = "SELECT Compressed, Content FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
  /**
   * Each *_INDEX is the position of its SQL in SQL_STATEMENTS, and statements are fetched from a
   * pooled connection by that index, so the two must change together.
   */
  static final int SELECT_CONTENT_INDEX = 0;

  static final String COUNT_SQL = "SELECT COUNT(*) FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
  static final int COUNT_INDEX = 1;

  static final String RENAME_SQL = "UPDATE CloudDB_File SET NAME = ? WHERE UserDSID = ? AND Name = ?";
  static final int RENAME_INDEX = 2;

  static final String INSERT_SQL = "INSERT INTO CloudDB_File"
      + " (UserDSID, Name, Compressed, Content, TimeLastModified)"
      + " VALUES (?, ?, ?, ?, ?)";
  static final int INSERT_INDEX = 3;

  static final String DELETE_SQL = "DELETE FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
  static final int DELETE_INDEX = 4;
  
  static final String SELECT_COMPRESSED_SQL = "SELECT Compressed FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
  static final int SELECT_COMPRESSED_INDEX = 5;

  static final String UPDATE_SQL = "UPDATE CloudDB_File"
      + " SET Compressed = ?, Content = ?, TimeLastModified = ?"
      + " WHERE UserDSID = ? AND Name = ?";
  static final int UPDATE_INDEX = 6;

  static final String SELECT_TIME_SQL = "SELECT TimeLastModified FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
  static final int SELECT_TIME_INDEX = 7;

  static final String[] SQL_STATEMENTS = { SELECT_CONTENT_SQL, COUNT_SQL, RENAME_SQL, INSERT_SQL, DELETE_SQL, SELECT_COMPRESSED_SQL, UPDATE_SQL, SELECT_TIME_SQL };
  /**
   * Created once by the first instance. Later instances reuse these pools, so their own
   * connectionURL does not alter them.
   */
  static ConnectionPool connectionPool;
  static StreamBufferPool bufferPool;

  private synchronized void initSharedPools(String connectionURL) {
    // The class lock, not the instance lock, guards the static fields, so two instances built at
    // once cannot both create pools.
    synchronized (JdbcFileAccess.class) {
      if (connectionPool == null) {
        ConnectionSource cs = new ConnectionSource(connectionURL, new ErrorFactory(null, new CloudLogger(logger)));
        connectionPool = new ConnectionPool(cs, SQL_STATEMENTS, logger);
        // Buffer size and buffer count come from the same ConnectionSource as the connections.
        bufferPool = new StreamBufferPool(cs.getBufferSize(), cs.getMaxBuffers());
      }
    }
  }

  @Override
  public InputStream getInputStream(String streamName) throws IOException {
    streamName = toRelativeName(streamName);
    // The constructor loads the whole file, so a missing row or a database failure is raised here
    // rather than on the first read.
    InputStream is = new BlobInputStream(streamName);
    return is;
  }

  @Override
  public OutputStream getOutputStream(String streamName, boolean data) throws IOException {
    streamName = toRelativeName(streamName);
    // Only names ending in ".native" are gzip-compressed on write. For example, "main.native" is
    // stored compressed and "main.log" is stored as is; readers decide by the stored flag, not by
    // the name.
    boolean compressed = streamName.endsWith(".native");
    OutputStream os = new BlobOutputStream(streamName, true, compressed);
    return os;
  }

  @Override
  public void createDirectory(String srcPath) {
    // nothing to do
  }

  @Override
  public boolean delete(String path) {
    // Returns true whether or not a row was deleted. Failures after all retries propagate as the
    // unchecked exception built by ExceptionFactory.
    deleteFile(path);
    return true;
  }

  @Override
  public void rename(String oldPath, String newPath) {
    renameFile(oldPath, newPath);
  }

  public SyncHandle newSyncHandle(OutputStream os) throws IOException {
    // The handle's sync does nothing, because blob streams write to the database only on close and
    // leave nothing pending to flush.
    SyncHandle handle = new SyncHandle();
    return handle;
  }  

  public class SyncHandle implements FileAccess.Syncable {
    SyncHandle() {
    }

    @Override
    public void sync() throws IOException {
    }
  }

  private class BlobInputStream extends InputStream {
    protected StreamBuffer buffer;
    protected InputStream inputStream;
    final String streamName;

    BlobInputStream(String streamName) throws IOException {
      this.streamName = streamName;
      // The buffer is taken before the query, so every failure path must return it to the pool;
      // the catch below does this.
      this.buffer = bufferPool.acquire();

      PooledConnection connection = null;
      ResultSet resultSet = null;
      PreparedStatement stmt = null;
      try {
        boolean done = false;
        int count = 0;
        connection = connectionPool.getConnection();
        while (!done) {
          try {
            stmt = connection.getStatement(SELECT_CONTENT_INDEX);
            stmt.setInt(1, dsid);
            stmt.setString(2, streamName);

            resultSet = stmt.executeQuery();
            // A missing row is treated as possibly transient: reconnect and try again, failing
            // with error 9151 only once retryCount retries are spent. With retryCount 2, misses at
            // count 0 and 1 retry, and the third miss throws.
            if (!resultSet.next()) {
              if (count >= retryCount)
                throw ExceptionFactory.fromErrorCode(9151, new Object[] { dsid, streamName });
              count++;
              connection.reconnect();
              continue;
            }
            // Column 1 is Compressed, where non-zero means gzip; column 2 is the content.
            boolean compressed = resultSet.getInt(1) != 0;
            InputStream resultsStream = resultSet.getBinaryStream(2);
            if (compressed) {
              InputStream zippedStream = new GZIPInputStream(resultsStream);
              // The gzip stream is closed right after load, and the result set is closed in
              // finally. Later reads use this.inputStream, so content is served from the pooled
              // buffer rather than the database.
              this.inputStream = buffer.load(zippedStream);
              zippedStream.close();
            } else {
              this.inputStream = buffer.load(resultsStream);
            }
            done = true;
            if (logger.isLoggable(Level.FINER)) {
              CloudLogger lr = new CloudLogger(logger);
              lr.withName("Read File");
              lr.withObject("dsid", Integer.valueOf(dsid));
              lr.withPair("stream", streamName);
              lr.withObject("origSize", Integer.valueOf(buffer.getSize()));
              lr.log(Level.FINE, "FileAccessJDBC.InputStream.constructor");
            }
          } catch (SQLException e) {
            // An SQL error is logged and retried on a reconnected connection; after retryCount
            // retries it is rethrown through ExceptionFactory.
            onSqlError(e);
            if (count >= retryCount)
              throw ExceptionFactory.fromSqlException(e);

            count++;
            connection.reconnect();
          }
        }
      } catch (Throwable t) {
        // Any failure, including the 9151 error, returns the buffer to the pool and clears the
        // field, so close() will not release the buffer a second time.
        bufferPool.release(buffer);
        buffer = null;
        throw t;
      } finally {
        // Always runs, even when the loop threw: it closes the last result set and the statement
        // and returns the connection.
        ConnectionPool.closeQuietly(resultSet);
        if (connection != null)
          connection.closeStatement(SELECT_CONTENT_INDEX);
        connectionPool.releaseConnection(connection);
      }
    }

    @Override
    public int read() throws IOException {
      // inputStream is null once close() has run, so a read after close fails instead of touching
      // a released buffer.
      if (inputStream == null)
        throw new IOException("Stream closed");

      return inputStream.read();
    }

    @Override
    public int read(byte[] a) throws IOException {
      if (inputStream == null)
        throw new IOException("Stream closed");

      return inputStream.read(a);
    }

    @Override
    public int read(byte[] a, int off, int len) throws IOException {
      if (inputStream == null)
        throw new IOException("Stream closed");

      return inputStream.read(a, off, len);
    }

    @Override
    public void close() throws IOException {
      // Repeated close calls are harmless; only the first returns the buffer to the pool.
      if (buffer == null)
        return;

      bufferPool.release(buffer);
      buffer = null;
      inputStream = null;
    }

    protected void onSqlError(SQLException e) {
      logReadError(e);
    }

    private void logReadError(Exception e) {
      if (logger.isLoggable(Level.CONFIG)) {
        CloudLogger le = new CloudLogger(logger);
        le.withName("error reading blob");
        le.withObject("dsid", Integer.valueOf(dsid));
        le.withPair("stream", streamName);
        le.log(Level.CONFIG, "FileAccessJDBC.IntputStream");
      }
    }
  }

  private class BlobOutputStream extends OutputStream {
    /**
     * The buffer is acquired when the stream is created, and all writes stay in memory until
     * close() stores them.
     */
    protected StreamBuffer buffer = bufferPool.acquire();
    protected OutputStream outputStream = buffer.getOutputStream();
    final String streamName;
    final boolean compressed;

    BlobOutputStream(String streamName, boolean data, boolean compressed) {
      this.streamName = streamName;
      this.compressed = compressed;
    }

    @Override
    public void write(int val) throws IOException {
      if (outputStream == null)
        throw new IOException("Stream closed");
      outputStream.write(val);
    }

    @Override
    public void write(byte[] a) throws IOException {
      if (outputStream == null)
        throw new IOException("Stream closed");
      outputStream.write(a);
    }

    @Override
    public void write(byte[] a, int off, int len) throws IOException {
      if (outputStream == null)
        throw new IOException("Stream closed");
      outputStream.write(a, off, len);
    }

    protected void logWriteError(SQLException e) {
      if (logger.isLoggable(Level.CONFIG)) {
        CloudLogger le = new CloudLogger(logger);
        le.withName("error writing blob");
        le.withObject("dsid", Integer.valueOf(dsid));
        le.withPair("stream", streamName);
        le.withObject("origSize", Integer.valueOf(buffer.getSize()));
        le.log(Level.CONFIG, "FileAccessJDBC.OutputStream.close", e);
      }
    }

    @Override
    public void close() throws IOException {
      // outputStream is cleared at the end of close(), so a second close does nothing and any
      // later write throws.
      if (outputStream == null)
        return;

      PooledConnection connection = null;
      PreparedStatement stmt = null;
      StreamBuffer zippedBuffer = null;
      DriverException failure = null;
      try {
        boolean done = false;
        int count = 0;
        connection = connectionPool.getConnection();
        while (!done) {
          // Reset on each attempt so that the first statement fetched is always the existence
          // check.
          int sqlIndex = SELECT_COMPRESSED_INDEX;
          try {
            // check if already in db
            boolean exists = false;
            long timeLastModified = System.currentTimeMillis();
            stmt = connection.getStatement(sqlIndex);
            stmt.setInt(1, dsid);
            stmt.setString(2, streamName);
            try (ResultSet resultSet = stmt.executeQuery()) {
              connection.closeStatement(sqlIndex);
              // Any returned row marks the file as existing; the row's value is not read.
              while (resultSet.next()) {
                exists = true;
              }
            }

            int streamIndex;
            int compressedIndex;
            int contentIndex;
            int timeIndex;
            // Parameter positions follow each SQL. UPDATE binds Compressed, Content,
            // TimeLastModified, UserDSID and Name as 1 to 5, while INSERT binds UserDSID, Name,
            // Compressed, Content and TimeLastModified as 1 to 5. Name is therefore at 5 or 2, and
            // dsid sits at streamIndex - 1 (4 or 1) because UserDSID directly precedes Name in
            // both.
            if (exists) {
              sqlIndex = UPDATE_INDEX;
              compressedIndex = 1;
              contentIndex = 2;
              timeIndex = 3;
              streamIndex = 5;
            } else {
              sqlIndex = INSERT_INDEX;
              compressedIndex = 3;
              contentIndex = 4;
              timeIndex = 5;
              streamIndex = 2;
            }

            stmt = connection.getStatement(sqlIndex);
            stmt.setInt(streamIndex - 1, dsid);
            stmt.setString(streamIndex, streamName);
            stmt.setLong(timeIndex, timeLastModified);
            stmt.setInt(compressedIndex, compressed ? 1 : 0);

            if (compressed) {
              // The previous attempt's compressed copy is released before compressing again, so
              // retries do not hold extra pooled buffers.
              if (zippedBuffer != null) {
                bufferPool.release(zippedBuffer);
                zippedBuffer = null;
              }
              zippedBuffer = bufferPool.acquire();
              try (GZIPOutputStream zippedOutput = new GZIPOutputStream(zippedBuffer.getOutputStream())) {
                zippedOutput.write(buffer.getBuffer(), 0, buffer.getSize());
                // finish writes the gzip trailer, so zippedBuffer.getSize() covers the complete
                // compressed data by the time it is bound.
                zippedOutput.finish();
              }
              stmt.setBinaryStream(contentIndex, zippedBuffer.getInputStream(), zippedBuffer.getSize());
            } else {
              stmt.setBinaryStream(contentIndex, buffer.getInputStream(), buffer.getSize());
            }

            stmt.executeUpdate();
            if (logger.isLoggable(Level.FINER)) {
              CloudLogger lw = new CloudLogger(logger);
              lw.withName("Write File");
              lw.withObject("dsid", Integer.valueOf(dsid));
              lw.withPair("stream", streamName);
              lw.withObject("timelastmodified", Long.valueOf(timeLastModified));
              lw.withPair("method", exists ? "update" : "insert");
              lw.withObject("origSize", Integer.valueOf(buffer.getSize()));
              if (zippedBuffer != null) lw.withObject("compSize", Integer.valueOf(zippedBuffer.getSize()));
              lw.log(Level.FINER, "FileAccessJDBC.OutputStream.close");
            }
            done = true;
          } catch (SQLException e) {
            logWriteError(e);
            // After retryCount retries, the last SQL message becomes an IOException; the finally
            // blocks still release the buffers and the connection.
            if (count >= retryCount) {
              String msg = e.getMessage();
              throw new IOException(msg);
            }
            count++;
            connection.reconnect();
          } finally {
            // Closes whichever statement sqlIndex names at this point: the existence check, or the
            // update or insert once the switch has happened.
            if (stmt != null)
              connection.closeStatement(sqlIndex);
          }
        }
      } catch (DriverException e) {
        // A driver failure is held so that the buffers and the connection are released before it
        // is rethrown.
        failure = e;
      } finally {
        if (buffer != null) {
          bufferPool.release(buffer);
          buffer = null;
          outputStream = null;
        }
        if (zippedBuffer != null) {
          bufferPool.release(zippedBuffer);
        }
        try {
          connectionPool.releaseConnection(connection);
        } catch (DriverException e) {
          // A failure while releasing the connection replaces any earlier driver failure.
          failure = e;
        }
      }
      // driver failures surface as IOException
      if (failure != null)
        throw new IOException(failure);
    }
  }

  /**
   * Uses the same reconnect-and-retry loop as the other operations. Deleting a name with no row
   * affects zero rows and is not an error.
   */
  private void deleteFile(String fileName) {
    fileName = toRelativeName(fileName);

    PooledConnection connection = null;

    try {
      boolean done = false;
      int count = 0;
      connection = connectionPool.getConnection();
      while (!done) {
        try {
          PreparedStatement stmt = connection.getStatement(DELETE_INDEX);
          stmt.setInt(1, dsid);
          stmt.setString(2, fileName);

          int rowCount = stmt.executeUpdate();
          done = true;
          if (logger.isLoggable(Level.FINER)) {
            CloudLogger lw = new CloudLogger(logger);
            lw.withName("Delete File");
            lw.withPair("name", fileName);
            lw.withObject("DSID", Integer.valueOf(dsid));
            lw.withObject("RowsDeleted", Integer.valueOf(rowCount));
            lw.log(Level.FINER, "FileAccessJDBC.deleteFile");
          }
        } catch (SQLException e) {
          if (count >= retryCount)
            throw ExceptionFactory.fromSqlException(e);

          count++;
          connection.reconnect();
        }
      }
    } finally {
      connectionPool.releaseConnection(connection);
    }
  }

  private void renameFile(String oldName, String newName) {
    oldName = toRelativeName(oldName);
    newName = toRelativeName(newName);

    PooledConnection connection = null;

    try {
      boolean done = false;
      int count = 0;
      connection = connectionPool.getConnection();
      while (!done) {
        try {
          // Any existing row under newName is deleted first, so the rename replaces the target and
          // leaves one row with that name. On a retry, both statements run again together.
          PreparedStatement stmt = connection.getStatement(DELETE_INDEX);
          stmt.setInt(1, dsid);
          stmt.setString(2, newName);

          int rowCount1 = stmt.executeUpdate();

          stmt = connection.getStatement(RENAME_INDEX);
          stmt.setString(1, newName);
          stmt.setInt(2, dsid);
          stmt.setString(3, oldName);

          int rowCount2 = stmt.executeUpdate();

          done = true;
          if (logger.isLoggable(Level.FINER)) {
            CloudLogger lr = new CloudLogger(logger);
            lr.withName("Renamed File");
            lr.withPair("oldName", oldName);
            lr.withPair("newName", newName);
            lr.withObject("DSID", Integer.valueOf(dsid));
            lr.withObject("RowsDeleted", Integer.valueOf(rowCount1));
            lr.withObject("RowsUpdated", Integer.valueOf(rowCount2));
            lr.log(Level.FINER, "FileAccessJDBC.renameFile");
          }
        } catch (SQLException e) {
          // Failures after all retries propagate as the unchecked exception that ExceptionFactory
          // builds, since rename declares no checked exception.
          if (count >= retryCount)
            throw ExceptionFactory.fromSqlException(e);

          count++;
          connection.reconnect();
        }
      }
    } finally {
      connectionPool.releaseConnection(connection);
    }
  }

  @Override
  public boolean exists(String fileName) {
    fileName = toRelativeName(fileName);

    int count = 0;
    PooledConnection connection = null;
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    try {
      boolean done = false;
      int retries = 0;
      connection = connectionPool.getConnection();
      while (!done) {
        try {
          stmt = connection.getStatement(SELECT_COMPRESSED_INDEX);
          stmt.setInt(1, dsid);
          stmt.setString(2, fileName);
      
          resultSet = stmt.executeQuery();
          
          // Counts matching rows; one or more means the file exists.
          while (resultSet.next()) {
            count++;
          }
          done = true;
          if (logger.isLoggable(Level.FINER)) {
            CloudLogger lr = new CloudLogger(logger);
            lr.withName("Exists File");
            lr.withPair("name", fileName);
            lr.withObject("DSID", Integer.valueOf(dsid));
            lr.withObject("numFiles", Integer.valueOf(count));
            lr.log(Level.FINER, "FileAccessJDBC.exists");
          }
        } catch (SQLException e) {
          if (retries >= retryCount)
            throw ExceptionFactory.fromSqlException(e);
    
          retries++;
          connection.reconnect();
        }
      }
      
    } finally {
      ConnectionPool.closeQuietly(resultSet);
      if (connection != null)
        connection.closeStatement(SELECT_COMPRESSED_INDEX);
      connectionPool.releaseConnection(connection);
    }
    if (count > 0) {
      return true;
    }
    else{
      return false;
    }
  }
  
  @Override
  public long lastModified(String fileName) {
    fileName = toRelativeName(fileName);
    
    PooledConnection connection = null;
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    // Stays -1 when no row matches. Otherwise it takes the stored TimeLastModified, the writer's
    // System.currentTimeMillis at close, from the last row returned.
    long lastModified = -1;
    
    try {
      boolean done = false;
      int retries = 0;
      connection = connectionPool.getConnection();
      while (!done) {
        try {
          stmt = connection.getStatement(SELECT_TIME_INDEX);
          stmt.setInt(1, dsid);
          stmt.setString(2, fileName);
      
          resultSet = stmt.executeQuery();
          
          while (resultSet.next()) {
            lastModified = resultSet.getLong(1);
          }
          done = true;
          if (logger.isLoggable(Level.FINER)) {
            CloudLogger lr = new CloudLogger(logger);
            lr.withName("LastModified File");
            lr.withPair("name", fileName);
            lr.withObject("DSID", Integer.valueOf(dsid));
            lr.withObject("lastmodifed", Long.valueOf(lastModified));
            lr.log(Level.FINER, "FileAccessJDBC.lastmodifed");
          }
        } catch (SQLException e) {
          if (retries >= retryCount)
            throw ExceptionFactory.fromSqlException(e);
    
          retries++;
          connection.reconnect();
        }
      }
      
    } finally {
      ConnectionPool.closeQuietly(resultSet);
      if (connection != null)
        connection.closeStatement(SELECT_TIME_INDEX);
      connectionPool.releaseConnection(connection);
    }
    
    return lastModified;
  }
  
  @Override
  public String getPath(String leaf) throws IOException {
    return leaf;
  }

  private String toRelativeName(String path) {
    // Strips the directory prefix so names match the stored Name column. For example, prefix "db/"
    // turns "db/a.native" into "a.native"; paths outside the prefix pass through unchanged.
    if (!StringUtils.isEmpty(directoryPrefix) && path.startsWith(directoryPrefix)) {
      return path.substring(directoryPrefix.length());
    }
    return path;
  }

  @Override
  public boolean isFileSystem() {
    return false;
  }

  @Override
  public boolean isWritable() {
    return true;
  }

  @Override
  public boolean isInMemory() {
    return false;
  }

  @Override
  public FileAccess.Syncable createSyncable(OutputStream fs) throws IOException {
    // The returned handle's sync does nothing, because each BlobOutputStream is already stored by
    // its own close.
    return newSyncHandle(fs);
  }

}
