/*
 * Collects bulk settings through setters, then either feeds rows from a CSV file or a ResultSet
 * into a loader made by the connection's implementation, or writes the rows of a query or a given
 * ResultSet out as CSV. run is the shared load path: for each call it copies the settings into a
 * fresh loader and, whatever the outcome, copies back the loader's error rows and warnings. Each
 * load or export needs an open connection, and loads and exports by table also need a table name.
 */
package com.ellefen.jdbc.base6_00_000632;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Bulk load and export of a connection: loads go through the driver's bulk loader, exports through
 * a query. See {@link DDBulkLoad} for the CSV format.
 */
public class BaseDDBulkLoad implements DDBulkLoad {

    private final BaseConnection connection;
    /**
     * Separate from the connection's warnings but built on its messages; they collect across loads
     * until clearWarnings.
     */
    private final BaseWarnings warnings;

    private String tableName;
    private String operation;
    private Properties options = new Properties();
    private String logFile;
    /**
     * -1 until set, and passed to the loader as is.
     */
    private long errorTolerance = -1;
    private long numRows;
    private long batchSize;
    /**
     * 1-based; only load(String) uses it, to work out how many CSV rows the reader skips.
     */
    private long startPosition = 1;
    private String codePage;
    /**
     * Replaced by a copy of the loader's list after each load, so it holds the rows of the most
     * recent load only.
     */
    private List<Long> errorRows = new ArrayList<Long>();

    public BaseDDBulkLoad(BaseConnection connection) {
        this.connection = connection;
        this.warnings = new BaseWarnings(connection.exceptions.getMessages());
    }

    @Override
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String getOperation() {
        // Reports insert for an unset operation, but run passes null to the loader in that case.
        return (operation == null) ? "insert" : operation;
    }

    @Override
    public void setProperties(Properties options) {
        // The caller's Properties object itself is kept, so later changes to it show up in the
        // options of the next load.
        this.options = (options == null) ? new Properties() : options;
    }

    @Override
    public Properties getProperties() {
        return options;
    }

    @Override
    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    @Override
    public String getLogFile() {
        return logFile;
    }

    @Override
    public void setErrorTolerance(long errorTolerance) {
        this.errorTolerance = errorTolerance;
    }

    @Override
    public long getErrorTolerance() {
        return errorTolerance;
    }

    @Override
    public void setNumRows(long numRows) {
        this.numRows = numRows;
    }

    @Override
    public long getNumRows() {
        return numRows;
    }

    @Override
    public void setBatchSize(long batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public long getBatchSize() {
        return batchSize;
    }

    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public void setCodePage(String codePage) {
        this.codePage = codePage;
    }

    @Override
    public String getCodePage() {
        return codePage;
    }

    private Charset charset() throws SQLException {
        // An unset code page takes the implementation's default CSV encoding. An unknown or
        // illegal name, which Charset.forName reports with a runtime exception, becomes error 6032
        // with SQLState HY000.
        String name = (codePage != null) ? codePage : connection.implConnection.getBulkCsvFileDefaultEncoding();
        try {
            return Charset.forName(name);
        } catch (RuntimeException e) {
            throw connection.exceptions.createException(6032, new String[] { "code page " + name }, "HY000");
        }
    }

    private void checkReady() throws SQLException {
        connection.checkOpen();
        // A null or blank table name fails before any file is opened.
        if (tableName == null || tableName.trim().length() == 0) {
            throw connection.exceptions.createException(6032, new String[] { "table name" }, "HY000");
        }
    }

    /**
     * "(name=value;...)" from the options.
     */
    private String formatOptions() {
        StringBuilder sb = new StringBuilder("(");
        // Options a=1 and b=2 give '(a=1;b=2)' in the map's iteration order; no options give '()'.
        for (Map.Entry<Object, Object> e : options.entrySet()) {
            if (sb.length() > 1) {
                sb.append(';');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.append(')').toString();
    }

    private long run(BulkDataReader reader, long offset) throws SQLException {
        BaseImplBulkLoad loader = connection.implConnection.createImplBulkLoad();
        loader.tableName = tableName;
        // Upper-cased with an English locale, so 'insert' becomes 'INSERT' whatever the default
        // locale is.
        loader.bulkOperation = (operation == null) ? null : operation.toUpperCase(java.util.Locale.ENGLISH);
        loader.bulkOptions = formatOptions();
        loader.errorTolerance = errorTolerance;
        loader.loadLimit = numRows;
        loader.maxBatchSize = batchSize;
        loader.rowOffset = offset;
        Writer log = null;
        try {
            if (logFile != null) {
                // The log file is created or truncated and written in the same charset as the
                // data.
                log = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile), charset()));
                loader.logWriter = log;
            }
            connection.trace("bulk load " + tableName);
            return loader.load(reader);
        } catch (IOException e) {
            throw connection.exceptions.wrap(e);
        } finally {
            // Runs whether the load succeeds or not, so the error rows and warnings of a failed
            // load are still available. A failure to close the log becomes a warning and does not
            // hide the load's own result.
            errorRows = new ArrayList<Long>(loader.errorRows);
            for (SQLWarning w = loader.warnings.getWarnings(); w != null; w = w.getNextWarning()) {
                warnings.add(w);
            }
            if (log != null) {
                try {
                    log.close();
                } catch (IOException e) {
                    warnings.add(connection.exceptions.wrap(e));
                }
            }
        }
    }

    @Override
    public long load(String csvFile) throws SQLException {
        checkReady();
        // A startPosition of 5 skips 4 rows, while 1, 0 or a negative value skips none. The same
        // count goes to the reader and to the loader's row offset.
        long skip = Math.max(startPosition, 1) - 1;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(csvFile), charset()))) {
            return run(new BulkDataReader.Csv(in, skip, connection.exceptions), skip);
        } catch (IOException e) {
            // Failing to open or read the file reports the file name with error 6031.
            throw connection.exceptions.createException(6031, new String[] { csvFile }, "HY000", 6031, e);
        }
    }

    @Override
    public long load(ResultSet source) throws SQLException {
        checkReady();
        // A ResultSet source is read from its current position with offset 0; startPosition is not
        // applied.
        return run(new BulkDataReader.Rows(source, connection.exceptions), 0);
    }

    /**
     * Exports the table through "SELECT * FROM" the table name as given.
     */
    @Override
    public long export(String csvFile) throws SQLException {
        checkReady();
        // The table name is put into the query unchanged, so it must already be valid SQL for the
        // target, quoting included.
        PreparedStatement ps = connection.prepareStatement("SELECT * FROM " + tableName);
        try {
            return export(ps.executeQuery(), csvFile);
        } finally {
            // The statement is closed even when the query or the file write fails.
            ps.close();
        }
    }

    @Override
    public long export(ResultSet source, String csvFile) throws SQLException {
        connection.checkOpen();
        ResultSetMetaData md = source.getMetaData();
        int n = md.getColumnCount();
        long rows = 0;
        // The file is created or truncated before the first row, so an empty source leaves an
        // empty file. Each row ends with CRLF, and the count returned is the number of rows
        // written.
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), charset()))) {
            while (source.next()) {
                for (int i = 1; i <= n; i++) {
                    if (i > 1) {
                        out.write(',');
                    }
                    // The column type is read from the metadata for each cell, to choose how that
                    // cell is turned into text.
                    out.write(field(source, md.getColumnType(i), i));
                }
                out.write("\r\n");
                rows++;
            }
        } catch (IOException e) {
            throw connection.exceptions.wrap(e);
        }
        return rows;
    }

    /**
     * One CSV field: nothing for NULL, binary as hexadecimal digits, text quoted when it needs it.
     */
    static String field(ResultSet rs, int type, int column) throws SQLException {
        String text;
        switch (type) {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB: {
                byte[] b = rs.getBytes(column);
                text = (b == null) ? null : BaseData.toText(b);
                break;
            }
            case Types.TIMESTAMP: {
                java.sql.Timestamp t = rs.getTimestamp(column);
                // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form.
                text = (t == null) ? null : t.toString();
                break;
            }
            default:
                text = rs.getString(column);
        }
        // SQL NULL becomes an empty field, while an empty string is written as two quotes, so the
        // two stay apart.
        if (text == null) {
            return "";
        }
        if (text.isEmpty() || text.indexOf(',') >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
            // Embedded quotes are doubled, so the text a"b,c is written as "a""b,c".
            return '"' + text.replace("\"", "\"\"") + '"';
        }
        return text;
    }

    @Override
    public List<Long> getErrorRows() {
        // The list itself, not a copy; it belongs to the most recent load.
        return errorRows;
    }

    @Override
    public SQLWarning getWarnings() {
        return warnings.getWarnings();
    }

    @Override
    public void clearWarnings() {
        warnings.clear();
    }
}
