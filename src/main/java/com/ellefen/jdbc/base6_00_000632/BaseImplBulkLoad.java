package com.ellefen.jdbc.base6_00_000632;

import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of a driver's bulk loader: the settings and counters of one load, which the implementation
 * carries out in {@link #doBulkLoad()}.
 */
public abstract class BaseImplBulkLoad {

    protected final BaseConnection baseConnection;

    /** Context of the connection, written into the bulk statement. */
    protected String bulkContext;

    /** Operation (INSERT when null), options and target table of the bulk statement. */
    protected String bulkOperation;
    protected String bulkOptions = "()";
    protected String tableName;

    protected BulkDataReader source;
    protected Writer logWriter;
    protected BaseWarnings warnings;

    protected long loadedRowCount;
    protected long readRowCount;
    /** Most rows to load, 0 for all. */
    protected long loadLimit;
    /** Failed rows accepted, -1 for any number. */
    protected long errorTolerance = -1;
    protected long errorsSeen;
    /** Added to the count of read rows to give a source row number. */
    protected long rowOffset;
    /** Largest batch, 0 to take the server's. */
    protected long maxBatchSize;
    /** Source row numbers of the rows that failed. */
    protected List<Long> errorRows = new ArrayList<Long>();

    protected BaseImplBulkLoad(BaseConnection connection) {
        this.baseConnection = connection;
        this.warnings = new BaseWarnings(connection.exceptions.getMessages());
    }

    protected abstract long doBulkLoad() throws SQLException;

    /**
     * Loads the rows of the source into the table; returns how many were loaded.
     */
    public long load(BulkDataReader reader) throws SQLException {
        this.source = reader;
        this.errorsSeen = 0;
        this.errorRows.clear();
        return doBulkLoad();
    }

    public void logError(String message, Throwable cause) throws SQLException {
        if (logWriter == null) {
            return;
        }
        try {
            logWriter.write(message);
            if (cause != null) {
                logWriter.write("Cause=" + cause + "\r\n");
            }
            logWriter.flush();
        } catch (IOException e) {
            throw baseConnection.getExceptions().wrap(e);
        }
    }

    public void logException(SQLException e) throws SQLException {
        if (logWriter == null) {
            return;
        }
        try {
            for (SQLException x = e; x != null; x = x.getNextException()) {
                logWriter.write("Row number=" + (readRowCount + rowOffset) + "\r\n");
                logWriter.write("Error code=" + x.getErrorCode() + "\r\n");
                logWriter.write("SQL state=" + x.getSQLState() + "\r\n");
                logWriter.write("Message=" + x.getMessage() + "\r\n");
            }
            logWriter.flush();
        } catch (IOException io) {
            throw baseConnection.getExceptions().wrap(io);
        }
    }
}
