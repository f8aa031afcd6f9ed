package com.ellefen.jdbc.extensions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.List;
import java.util.Properties;

/**
 * Bulk load and export of a table. Get one from {@link DDBulkLoadFactory#getInstance}. A load
 * sends the rows of a CSV file or of a result set to the table in batches; rows that fail are
 * counted against the error tolerance and listed in the log file and in {@link #getErrorRows()}.
 * An export writes the rows of the table or of a result set to a CSV file.
 * <p>
 * CSV files have one row a line, fields separated by ',', no header line; a field that holds ',',
 * '"' or a line break is quoted with '"' and its quotes doubled. An empty unquoted field is NULL,
 * "" is an empty string.
 */
public interface DDBulkLoad {

    void setTableName(String tableName);

    String getTableName();

    /**
     * The operation: insert (default), update, upsert or delete.
     */
    void setOperation(String operation);

    String getOperation();

    /**
     * Options passed to the server's bulk job, "name=value" pairs.
     */
    void setProperties(Properties options);

    Properties getProperties();

    /**
     * File the load writes its errors to; null for none.
     */
    void setLogFile(String logFile);

    String getLogFile();

    /**
     * How many failed rows the load accepts before it stops; -1 (default) for any number.
     */
    void setErrorTolerance(long errorTolerance);

    long getErrorTolerance();

    /**
     * Most rows to load; 0 (default) for all.
     */
    void setNumRows(long numRows);

    long getNumRows();

    /**
     * Most rows a batch sends; 0 (default) lets the server choose.
     */
    void setBatchSize(long batchSize);

    long getBatchSize();

    /**
     * 1-based row of the CSV file the load starts at (default 1).
     */
    void setStartPosition(long startPosition);

    long getStartPosition();

    /**
     * Character set of CSV files; null for the connection's default.
     */
    void setCodePage(String codePage);

    String getCodePage();

    /**
     * Loads the rows of a CSV file into the table and returns how many were loaded.
     */
    long load(String csvFile) throws SQLException;

    /**
     * Loads the rows of a result set into the table and returns how many were loaded.
     */
    long load(ResultSet source) throws SQLException;

    /**
     * Writes all rows of the table to a CSV file and returns how many were written.
     */
    long export(String csvFile) throws SQLException;

    /**
     * Writes the rows of a result set to a CSV file and returns how many were written.
     */
    long export(ResultSet source, String csvFile) throws SQLException;

    /**
     * Source row numbers (1-based) of the rows the last load could not load.
     */
    List<Long> getErrorRows();

    SQLWarning getWarnings();

    void clearWarnings();
}
