/*
 * Streams rows from a source reader into a server-side bulk job in batches and reports rows that
 * fail along the way. doBulkLoad opens the job with startBulkJob, builds one ColumnReader per
 * target column from the job's metadata, then calls loadBatch repeatedly; each loadBatch fills a
 * request through fetchBatch, sends it and logs the rows the server rejected. The job is then
 * ended through reportErrors, which maps late errors back to source rows, and closeBulkJob always
 * runs last. The fields cursorId, hasMoreRows, batchSourceRows and skippedRows are shared across
 * these steps, so the calls must happen in that order.
 */
package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BulkDataReader;
import com.ellefen.jdbc.base6_00_000632.BulkLoadBase;
import com.ellefen.jdbc.base6_00_000632.TimestampValue;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.map.SqlMapper;
import com.ellefen.phoenix6_00_1327.sql.navigator.ForwardNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetadata;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.util6_00_000341.DebugAssert;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

public class BulkLoader extends BulkLoadBase {

    /**
     * Revision marker string; no shown code reads it.
     */
    static String footprint = "$Revision$";

    /**
     * Owning connection, used for the native connection, exception factories, warnings and the
     * calendar whose time zone the timestamp readers apply.
     */
    private final CloudConnection context;

    /** Identifier of the bulk job as returned by the server. */
    private long cursorId;

    /** Metadata of a single row. */
    private ResultMetadata columnMetaData;

    /** Readers that each copy one value from the source into a row. */
    private ColumnReader[] columnReaders;

    /** Whether the source has more rows. */
    private boolean hasMoreRows;

    /** Batch size actually used: the server's batch size, limited by
     * the user specified batch size. */
    private int batchSize;

    /** Job identifier. */
    private String jobIdentifier;

    /** Source row number of each row in the current batch, by batch position. */
    private final ArrayList<Long> batchSourceRows = new ArrayList<Long>();

    /** Source row numbers of the rows that failed conversion and were not sent, in order. */
    private final ArrayList<Long> skippedRows = new ArrayList<Long>();

    /**
     * Hands the owning connection's base connection to the superclass, which supplies the source,
     * limits, log writer and error counters used here.
     */
    BulkLoader(CloudConnection context) {
        super(context.baseConnection);
        this.context = context;
    }

    @Override
    protected long doBulkLoad() throws SQLException
    {
        // Must be set before startBulkJob, because the bulk statement text embeds bulkContext.
        bulkContext = baseConnection.getBulkContext();

        loadedRowCount = 0;
        readRowCount = 0;

        // maintain job state
        boolean completed = false;

        // Runs outside the try, so a failed start skips both reportErrors and closeBulkJob here;
        // startBulkJob closes its own cursor when it fails after opening one.
        startBulkJob();

        try {
            initColumnReaders();

            // Reads the first row ahead, so hasMoreRows always says whether the source is
            // positioned on an unread row when fetchBatch starts.
            hasMoreRows = source.read();

            while (hasMoreRows) {
                // Load a batch - but respect user limits on
                // batchSize and loadCount
                int loadSize = batchSize;

                if (loadLimit > 0) {
                    // Shrinks the last batch so the load limit is not passed. For example,
                    // batchSize 1000, loadLimit 2500 and 2000 rows loaded give loadSize 500.
                    loadSize = Math.min(loadSize, (int) (loadLimit - loadedRowCount));
                }

                long actualRowCount = loadBatch(loadSize);

                loadedRowCount += actualRowCount;

                // An errorTolerance of -1 disables the limit; otherwise conversion and server
                // errors counted in errorsSeen may reach the limit and no more.
                if (errorTolerance != -1 && errorsSeen > errorTolerance) {
                    String errorMsg = "Error tolerance limit exceeded.\n";
                    logError(errorMsg, null);
                    throw context.exceptions.create(6175, "HY000");
                }

                // Only warns when rows remain unread after the limit is hit, so a source that ends
                // exactly at the limit produces no warning.
                if (hasMoreRows && loadLimit > 0 && loadedRowCount >= loadLimit) {
                    SQLException ex = baseConnection.getExceptions().create(6173);
                    logException(ex);
                    warnings.add(ex);
                    System.out.println(warnings.getLastWarning().getMessage());
                    System.err.println(warnings.getLastWarning().getMessage());
                    break;
                }
            }
            // Rows the server rejects only when the job ends are counted here and taken off the
            // loaded total that is returned.
            long dropped = reportErrors(false);
            loadedRowCount -= dropped;
            completed = true;
        } finally {
            try {
                // After a failure the job is still ended with the failure flag set, and its result
                // is ignored; the nested finally makes sure the cursor is closed even if that call
                // throws.
                if (!completed) {
                    // error cleanup
                    reportErrors(true);
                }
            } finally {
                closeBulkJob();
            }
        }

        return loadedRowCount;
    }

    /**
     * Builds one request of at most maxRows converted rows, starting from the row the source is
     * already on and reading ahead one row at the end.
     */
    private Result fetchBatch(int maxRows) throws SQLException {

        Result batch = Result.newBulkDataRequest(columnMetaData.columnTypes,
                                cursorId);
        int columnCount = columnMetaData.getColumnCount();

        int loadedRows = 0;
        // Cleared per batch so that a server row number can be used directly as an index into this
        // list in loadBatch.
        batchSourceRows.clear();

        do {
            // readRowCount becomes the 1-based number of the source row being converted, and
            // counts rows that fail as well.
            readRowCount ++;
            // A batch is a list of rows - each row is a list of
            // columns - each column is an object.
            try {
                // A fresh array per row, since the request keeps a reference to every row added.
                Object[] columns = new Object[columnCount];

                for( int ix = 0; ix < columnCount; ix++) {
                    columnReaders[ix].fillRow(columns);
                }

                batch.addRow(columns);
                batchSourceRows.add(Long.valueOf(readRowCount));
                loadedRows++;

            } catch(SQLException ex) {
                // report errors and continue.
                long errRow = readRowCount + rowOffset;

                // A row that fails conversion is recorded with rowOffset added, while skippedRows
                // keeps the raw number so reportErrors can shift later server row numbers past it.
                errorRows.add(new Long(errRow));
                skippedRows.add(Long.valueOf(readRowCount));
                logException(ex);
                errorsSeen++;
                if (errorTolerance != -1 && errorsSeen > errorTolerance) {
                    String errorMsg = "Error tolerance limit exceeded.\n";
                    logError(errorMsg, null);
                    throw context.exceptions.create(6175, "HY000");
                }
            }

            // Failed rows do not count toward maxRows, so one batch can read more source rows than
            // it sends.
            hasMoreRows = source.read();

        } while (hasMoreRows && loadedRows < maxRows);

        return batch;
    }

    /**
     * Ends the bulk job and logs the errors the server returns at that point, returning how many
     * there were.
     */
    private long reportErrors(boolean isException)
            throws SQLException {
        Result errors;
        try {
            // Sends 2 when ending after a failure and 1 after a normal run.
            int queryType = (isException)? 2: 1;

            errors = context.nativeConnection.execute(
                    Result.newBulkEndRequest(cursorId, queryType));

            context.copyWarnings(warnings);
        } catch (DriverException ex) {
            throw context.toSqlException(ex);
        }

        if (errors.isError()) {
             throw context.resultToSqlException(errors);
        }

        long errorCount = 0;

        ForwardNavigator numre = errors.getNavigator();

        // Each result row holds a row number, a batch row, an error code, a message and an SQL
        // state, in that order.
        for (boolean bfound = numre.next(); bfound ;
             bfound = numre.next()) {

            errorCount++;

            Object[] errorRow = numre.getCurrentRow();

            int rowNumber = ((Integer) errorRow[0]).intValue();
            int batchRow = ((Integer)errorRow[1]).intValue();
            int errorCode = ((Integer)errorRow[2]).intValue();
            String errorMessage = (String)errorRow[3];
            String sqlState = (String)errorRow[4];

            // The job-end error rows carry both a row number and a batch row, and they are summed
            // to give the position among the rows sent; each row skipped at or before it moves the
            // source row one further.
            long sourceRow = rowNumber + batchRow + 1;
            // skippedRows is ascending and sourceRow grows as it is walked, so a later skipped row
            // can also apply. For example, rowNumber 0 and batchRow 4 give 5; with skipped rows 3
            // and 6, 3 moves it to 6 and then 6 moves it to 7.
            for (Long skipped : skippedRows) {
                if (skipped.longValue() <= sourceRow) {
                    sourceRow++;
                }
            }

            if (logWriter != null) {
                try {
                    logWriter.write("Row number=" + sourceRow +
                             "\r\n");
                    logWriter.write("Error code=" + errorCode + "\r\n");
                    logWriter.write("SQL state=" + sqlState + "\r\n");
                    logWriter.write("Message=" + errorMessage + "\r\n");
                } catch( IOException ex) {
                    throw baseConnection.getExceptions().wrap(ex);
                }
            }

            // Stored with rowOffset added, in the same form fetchBatch uses for rows that failed
            // conversion.
            errorRows.add(new Long(sourceRow + rowOffset));
        }

        return errorCount;
    }

   /**
    * A cursorId of 0 means no job is open, and the finally resets it even if the close fails, so
    * calling this again does nothing.
    */
   private void closeBulkJob() throws SQLException {
        if (cursorId != 0) {
            try {
                context.nativeConnection.execute(Result.newBulkCloseRequest(cursorId));
                context.copyWarnings(warnings);
            } catch (DriverException ex) {
                throw context.toSqlException(ex);
            } finally {
                cursorId = 0;
            }
        }
    }

    /* Sends one batch and returns the number of rows the server accepted. */
    private long loadBatch(int maxRows) throws SQLException {
        long beginRow = readRowCount;
        Result loadReq = fetchBatch(maxRows);

        // Counts only the rows that were added, so rows skipped during conversion never take part
        // in the returned count.
        long loadRows = loadReq.getNavigator().getSize();
        long errorRows = 0;

        Result errors;
        try {

            // The response lists rows in this batch that the server rejected; they count against
            // errorsSeen, which doBulkLoad checks after the batch.
            errors = context.nativeConnection.execute(loadReq);

            context.copyWarnings(warnings);
        } catch (DriverException ex) {
            throw context.toSqlException(ex);
        }

        if (errors.isError()) {
             throw context.resultToSqlException(errors);
        }

        ForwardNavigator numre = errors.getNavigator();

        for (boolean bfound = numre.next(); bfound ;
             bfound = numre.next()) {

            errorRows++;
            errorsSeen++;

            Object[] errorRow = numre.getCurrentRow();

            int rowNumber = ((Integer) errorRow[0]).intValue();
            // Maps batch position to source row. For example, if source rows 11, 12 and 13 are
            // read and 12 fails conversion, the list is [11, 13], so server row 1 is source row
            // 13.
            long sourceRow = batchSourceRows.get(rowNumber).longValue();
            int errorCode = ((Integer)errorRow[1]).intValue();
            String errorMessage = (String)errorRow[2];
            String sqlState = (String)errorRow[3];

            if (logWriter != null) {
                try {
                    // The server row number is the position in the batch, and it is mapped to
                    // the source row that was read for that position.
                    logWriter.write("Row number=" + sourceRow +
                             "\r\n");
                    logWriter.write("Error code=" + errorCode + "\r\n");
                    logWriter.write("SQL state=" + sqlState + "\r\n");
                    logWriter.write("Message=" + errorMessage + "\r\n");
                } catch( IOException ex) {
                    throw this.baseConnection.getExceptions().wrap(ex);
                }
            }

            this.errorRows.add(new Long(sourceRow + rowOffset));
        }

        // Rows sent minus rows rejected by the server.
        return (loadRows - errorRows);
    }

    /**
     * Opens the job by sending a statement of the form BULK, the operation (INSERT when none is
     * set), the bulk context, the options and the table name, separated by single spaces.
     */
    private void startBulkJob() throws SQLException {
        // A bulk load request.
        Result request = new Result(22);
        StringBuilder bulkStmt = new StringBuilder();

        bulkStmt.append("BULK ");

        if (bulkOperation == null) {
            bulkStmt.append("INSERT");
        } else {
            bulkStmt.append(bulkOperation);
        }
        bulkStmt.append(' ');
        bulkStmt.append(bulkContext);
        bulkStmt.append(' ');
        bulkStmt.append(bulkOptions);
        bulkStmt.append(' ');
        bulkStmt.append(tableName);

        request.setStatement(bulkStmt.toString());

        Result response = null;

        try {
            response = context.nativeConnection.execute(request);
            context.copyWarnings(warnings);

            // A response of type 2 is turned into an exception before any cursor is saved, so
            // nothing needs closing on that path.
            if (response.getType() == 2) {
                throw context.resultToSqlException(response);
            }
        } catch (DriverException ex) {
            throw context.toSqlException(ex);
        }

        // Saved before the guarded block so that a failure while reading job details or writing
        // the log still closes the job that the server opened.
        cursorId = response.getCursorId();
        boolean started = false;
        try {
            // The metadata gives the column types that initColumnReaders and each batch request
            // are built from.
            columnMetaData = response.metaData;

            readJobInfo(response);

            if (jobIdentifier != null && logWriter != null) {
                try {
                    logWriter.write("Job Identifier=" + jobIdentifier + "\r\n");
                } catch (IOException ex) {
                    throw baseConnection.getExceptions().wrap(ex);
                }
            }
            started = true;
        } finally {
            if (!started) {
                closeBulkJob();
            }
        }
    }

    /**
     * Reads the job identifier and the server's batch size from the first response row; with no
     * row both keep their previous values.
     */
    private void readJobInfo(Result response) throws SQLException {
        ForwardNavigator row = response.getNavigator();

        if (row.next()) {
            Object[] jobInfo = row.getCurrentRow();
            jobIdentifier = (String) jobInfo[0];
            int jobBatch = ((Integer) jobInfo[1]).intValue();

            // Takes the smaller of the two when the user size is positive. For example, server
            // 5000 and user 1000 give 1000, while user 0 or 8000 gives 5000.
            batchSize = maxBatchSize > 0 && maxBatchSize < jobBatch ? (int) maxBatchSize : jobBatch;
        }
    }

    /**
     * Chooses a converter for each target column from its type code; source and target use the
     * same index, so source columns must line up with the table's columns.
     */
    private void initColumnReaders() throws SQLException {

        int colCount = columnMetaData.getColumnCount();

        int type;

        columnReaders = new ColumnReader[colCount];

        for( int ix = 0; ix < colCount; ++ix) {
            type = columnMetaData.columnTypes[ix].typeCode;
            switch(type) {
                case Types.CHAR:
                case Types.VARCHAR:
                case Types.LONGVARCHAR:
                    columnReaders[ix] =  new StringColumnReader(source, ix, ix);
                    break;

                case Types.TINYINT:
                case Types.SMALLINT:
                case Types.INTEGER:
                    columnReaders[ix] =  new IntegerColumnReader(source, ix, ix);
                    break;

                case Types.BIGINT:
                    columnReaders[ix] =  new LongColumnReader(source, ix, ix);
                    break;

                case Types.DECIMAL:
                case Types.NUMERIC:
                    columnReaders[ix] =  new DecimalColumnReader(source, ix, ix);
                    break;

                case Types.FLOAT:
                case Types.DOUBLE:
                case Types.REAL:
                    columnReaders[ix] =  new DoubleColumnReader(source, ix, ix);
                    break;


                case Types.BOOLEAN:
                    columnReaders[ix] =  new BooleanColumnReader(source, ix, ix);
                    break;

                case Types.BINARY:
                case Types.VARBINARY:
                case Types.LONGVARBINARY:
                    columnReaders[ix] =  new BytesColumnReader(source, ix, ix);
                    break;

                // Type code 100 is read as a string.
                case 100: // Not declared in Types
                    columnReaders[ix] =  new StringColumnReader(source, ix, ix);
                    break;

                case Types.TIME:
                    columnReaders[ix] =  new TimestampColumnReader(source, ix, ix);
                    break;

                case Types.DATE:
                    columnReaders[ix] =  new LocalTimestampColumnReader(source, ix,
                                                                           ix);
                    break;

                case Types.TIMESTAMP:
                    columnReaders[ix] =  new ZonedTimestampColumnReader(source, ix,
                                                                           ix);
                    break;


                default:
                    // An unknown type only triggers the debug check and leaves that reader slot
                    // null.
                    DebugAssert.check(
                         "Unexpected target data type",
                         false);
                    break;
            }
        }
    }

    /**
     * Base for the per-type converters that copy one source column into one slot of a row array;
     * each subclass writes null for an SQL null and otherwise converts the value.
     */
    private abstract class ColumnReader {
        /** Column in the target object list (zero-indexed).
         */
        final int targetIndex;

        /** Column being read from the source (zero-indexed).
         */
        final int sourceIndex;

        final BulkDataReader bulkReader;

        ColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            this.bulkReader = bulkReader;
            this.targetIndex = targetIndex;
            this.sourceIndex = sourceIndex;
        }

        /**
         * May throw SQLException on a bad value, which fetchBatch catches to skip the whole row.
         */
        abstract void fillRow(Object[] columns) throws SQLException;
    }

    private class StringColumnReader extends ColumnReader
    {
        StringColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                String string = bulkReader.getString(sourceIndex);
                // The source string is passed through SqlMapper before it is stored in the row.
                columns[targetIndex] =  SqlMapper.getString(string);
            }
        }
    }

    private class BytesColumnReader extends ColumnReader
    {
        BytesColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                // Bytes are stored as the reader returns them, without further conversion.
                columns[targetIndex] =  bulkReader.getBytes(sourceIndex);
            }
        }
    }

    private class IntegerColumnReader extends ColumnReader
    {
        IntegerColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                int bulkValue = bulkReader.getInteger(sourceIndex);
                // The int read from the source is boxed through ValueFactory, and TINYINT,
                // SMALLINT and INTEGER all use this path.
                columns[targetIndex] = ValueFactory.getInt(bulkValue);
            }
        }
    }

    private class LongColumnReader extends ColumnReader
    {
        LongColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                long bulkValue = bulkReader.getLong(sourceIndex);
                // BIGINT values are read as long and wrapped through ValueFactory.
                columns[targetIndex] = ValueFactory.getLong(bulkValue);
            }
        }
    }

    private class DecimalColumnReader extends ColumnReader
    {
        DecimalColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                BigDecimal bulkValue = bulkReader.getBigDecimal(sourceIndex);
                // DECIMAL and NUMERIC values both go through SqlMapper as BigDecimal.
                columns[targetIndex] =  SqlMapper.getDecimal(bulkValue);
            }
        }
    }

    private class DoubleColumnReader extends ColumnReader
    {
        DoubleColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                double bulkValue = bulkReader.getDouble(sourceIndex);
                // The double is handed to SqlMapper as its raw IEEE 754 bit pattern, not as a
                // double value.
                columns[targetIndex] =
                         SqlMapper.getDouble(Double.doubleToLongBits(bulkValue));
            }
        }
    }

    private class BooleanColumnReader extends ColumnReader
    {
        BooleanColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                boolean bulkValue = bulkReader.getBoolean(sourceIndex);
                // BOOLEAN values are mapped through SqlMapper.
                columns[targetIndex] =  SqlMapper.getBoolean(bulkValue);
            }
        }
    }

    /**
     * Used for DATE columns.
     */
    private class LocalTimestampColumnReader extends ColumnReader
    {
        LocalTimestampColumnReader(BulkDataReader bulkReader,
                                             int targetIndex,
                                             int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        /** Shifts the value by the connection's time zone offset at
         *  that instant.
         */
        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                TimestampValue dateObj = bulkReader.getTimestamp(sourceIndex);

                // The offset is looked up at the value's own instant, so daylight saving is taken
                // into account.
                long offset =
                        context.getCalendar().getTimeZone().getOffset(dateObj.getMillis());

                // Converts to whole seconds after the shift. For example, 1,000,000 ms with a
                // +3,600,000 ms offset gives 4600.
                columns[targetIndex] =
                             new DateTimeValue((dateObj.getMillis() + offset) / 1000);
            }
        }
    }

    /**
     * Used for TIME columns; no time zone shift is applied.
     */
    private class TimestampColumnReader extends ColumnReader
    {
        TimestampColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                TimestampValue dateObj = bulkReader.getTimestamp(sourceIndex);
                // Integer division drops the milliseconds and truncates toward zero, so -1500 ms
                // becomes -1.
                columns[targetIndex] = new DateTimeValue(dateObj.getMillis()/1000);
            }
        }
    }

    /**
     * Used for TIMESTAMP columns.
     */
    private class ZonedTimestampColumnReader extends ColumnReader
    {
        ZonedTimestampColumnReader(BulkDataReader bulkReader, int targetIndex, int sourceIndex)
        {
            super(bulkReader, targetIndex, sourceIndex);
        }

        @Override
        void fillRow(Object[] columns) throws SQLException
        {
            if (bulkReader.isNull(sourceIndex)) {
                columns[targetIndex] = null;
            } else {
                TimestampValue dateObj = bulkReader.getTimestamp(sourceIndex);
                // The zone offset at that instant is converted from milliseconds to seconds.
                int offset =
                        context.getCalendar().getTimeZone().getOffset(dateObj.getMillis()) / 1000;
                // Unlike the DATE reader, the seconds are not shifted; the offset is passed
                // separately as the third argument.
                columns[targetIndex] = new DateTimeValue(dateObj.getMillis()/1000, 0, offset);
            }
        }
    }
}
