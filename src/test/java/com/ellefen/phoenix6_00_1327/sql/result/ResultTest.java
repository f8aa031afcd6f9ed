/*
 * Round-trips Result objects through their binary form and checks that data, errors, connect
 * requests and execute requests come back intact. overSocket writes a Result through a
 * BinaryValueWriter into a byte array. It reads it back with Result.read and a CalendarRowReader
 * on the same calendar. Every test runs with the default zone set to America/New_York, which has a
 * nonzero offset, and the old zone is put back afterwards.
 */
package com.ellefen.phoenix6_00_1327.sql.result;

import com.ellefen.phoenix6_00_1327.api.core.BinaryValueWriter;
import com.ellefen.phoenix6_00_1327.api.core.CalendarRowReader;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.lib.BufferedOutput;
import com.ellefen.phoenix6_00_1327.sql.types.BinaryData;
import com.ellefen.phoenix6_00_1327.sql.types.ColumnDescriptor;
import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;
import com.ellefen.phoenix6_00_1327.sql.types.Type;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResultTest {
    /**
     * Holds the default zone from before each test so restore can put it back for other tests.
     */
    private TimeZone saved;

    @BeforeEach
    void zone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @AfterEach
    void restore() {
        TimeZone.setDefault(saved);
    }

    private static ColumnDescriptor t(int code) {
        return ColumnDescriptor.forSqlType(code);
    }

    /** Writes r the way the socket transport does and reads it back. */
    private static Result overSocket(Result r) throws Exception {
        GregorianCalendar cal = new GregorianCalendar();
        BinaryValueWriter writer = new BinaryValueWriter(new byte[64], cal);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        r.write(null, new BufferedOutput(bytes), writer);
        // The reader and writer share one calendar, so date-times are encoded and decoded in the
        // same zone.
        CalendarRowReader reader = new CalendarRowReader(new BinaryValueWriter(new byte[16], cal), cal);
        return Result.read(null, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), reader);
    }

    @Test
    void dataResultSurvivesTheBinaryForm() throws Exception {
        ColumnDescriptor[] types = { t(Type.SQL_VARCHAR), t(Type.SQL_INTEGER), t(Type.SQL_DECIMAL), t(Type.SQL_DATE),
                t(Type.SQL_TIMESTAMP), t(Type.SQL_BOOLEAN), t(Type.SQL_VARBINARY), t(Type.SQL_BIGINT), t(Type.SQL_DOUBLE) };
        ResultMetadata md = ResultMetadata.newResultMetadata(types, null, types.length, types.length);
        for (int i = 0; i < types.length; i++) {
            // Labels C0 to C8 let the check below expect "C2" at index 2.
            md.columnLabels[i] = "C" + i;
        }
        Result r = Result.newDataResult(md);
        DateTimeValue ts = new DateTimeValue(1709214310L, 500000000, 0);
        r.navigator.add(new Object[] { "Ünïcode", 7, new BigDecimal("-12345678901234567890123.45"),
                new DateTimeValue(19782L * 86400), ts, Boolean.TRUE, new BinaryData(new byte[] { 1, -2 }, false),
                Long.MIN_VALUE, 2.5d });
        // An all-null row checks that a null of every column type survives.
        r.navigator.add(new Object[types.length]);
        // The chained update count must come back as back.getChainedResult().
        r.addChainedResult(Result.newUpdateCountResult(3));

        Result back = overSocket(r);
        assertTrue(back.isData());
        assertEquals(types.length, back.metaData.getColumnCount());
        assertEquals("C2", back.metaData.columnLabels[2]);
        assertEquals(Type.SQL_DATE, back.metaData.columnTypes[3].typeCode);
        assertEquals(2, back.getNavigator().getSize());
        Object[] row = back.getNavigator().getNext();
        assertEquals("Ünïcode", row[0]);
        assertEquals(7, row[1]);
        assertEquals(new BigDecimal("-12345678901234567890123.45"), row[2]);
        // The date keeps its exact epoch seconds even though the default zone is not UTC.
        assertEquals(19782L * 86400, ((DateTimeValue) row[3]).getEpochSeconds());
        DateTimeValue backTs = (DateTimeValue) row[4];
        // Only the sum of epoch seconds and offset is compared, so the reader may split one
        // timestamp differently between the two fields as long as the sum matches.
        assertEquals(ts.getEpochSeconds() + ts.getOffsetSeconds(), backTs.getEpochSeconds() + backTs.getOffsetSeconds());
        assertEquals(ts.getNanos(), backTs.getNanos());
        assertEquals(Boolean.TRUE, row[5]);
        assertArrayEquals(new byte[] { 1, -2 }, ((BinaryData) row[6]).getBytes());
        // Long.MIN_VALUE tests the low end of the 64-bit range.
        assertEquals(Long.MIN_VALUE, row[7]);
        assertEquals(2.5d, row[8]);
        assertArrayEquals(new Object[types.length], back.getNavigator().getNext());
        assertEquals(3, back.getChainedResult().getUpdateCount());
    }

    @Test
    void errorResultKeepsCodeStateAndMessage() throws Exception {
        // The code, SQL state and message of the DriverException all travel, and getException
        // rebuilds an exception with the same code.
        Result back = overSocket(Result.newErrorResult(new DriverException(null, "no such table: X", "42501", -5501), null));
        assertTrue(back.isError());
        assertEquals(-5501, back.getErrorCode());
        assertEquals("42501", back.getSqlState());
        assertEquals("no such table: X", back.getMessageText());
        assertEquals(-5501, back.getException().getErrorCode());
    }

    @Test
    void connectRequestHasTheLayoutTheNativeBridgeExpects() throws Exception {
        GregorianCalendar cal = new GregorianCalendar();
        Result request = Result.newConnectRequest("user", "Password=secret;", "db", 0, 30, 60, 1);
        BinaryValueWriter writer = new BinaryValueWriter(new byte[8], cal);
        request.writeTo(writer, false);
        byte[] b = writer.getBuffer();
        // Bytes 1 to 4 form a big-endian int equal to writer.size(), so the length counts the
        // whole message, including the type byte at 0 and the length itself.
        int length = ((b[1] & 0xff) << 24) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 8) | (b[4] & 0xff);
        assertEquals(31, b[0]);
        assertEquals(writer.size(), length);
        // the connection string (with the password) is the length-prefixed field at offset 9
        assertEquals("Password=secret;".length(), ((b[11] & 0xff) << 8) | (b[12] & 0xff));

        // The reader starts after the type byte and reads length - 1 bytes; parse gets the type
        // byte separately.
        CalendarRowReader reader = new CalendarRowReader(b, 1, length - 1, cal);
        Result back = Result.parse(null, null, b[0], null, reader, true);
        assertEquals("Password=secret;", back.getMainString());
        assertEquals("user", back.getUser());
        assertEquals("db", back.getDatabaseName());
        assertTrue(back.isTLS());
        // 60 matches the sixth argument of newConnectRequest.
        assertEquals(60, back.getCloudLoginTimeout());
    }

    @Test
    void executeRequestCarriesParametersAndBatchRows() throws Exception {
        Result r = Result.newExecuteRequest(new Type[] { t(Type.SQL_INTEGER), t(Type.SQL_VARCHAR) }, 17L);
        // The second parameter is null, so the round trip must keep a null parameter value.
        r.setPreparedExecuteProperties(new Object[] { 5, null }, 100, 10, 0, 0);
        Result back = overSocket(r);
        assertEquals(Result.EXECUTE, back.getType());
        assertEquals(17L, back.getStatementID());
        assertArrayEquals(new Object[] { 5, null }, back.getParameterData());
        assertEquals(2, back.parameterMetaData.getParameterTypes().length);
        // A single execute has nothing chained after it.
        assertNull(back.getChainedResult());

        // After setBatchMode the same Result is sent as BATCHEXECUTE, with the batch rows in its
        // navigator in the order they were added.
        r.setBatchMode();
        r.addBatchRow(new Object[] { 1, "a" });
        r.addBatchRow(new Object[] { 2, "b" });
        back = overSocket(r);
        assertEquals(Result.BATCHEXECUTE, back.getType());
        assertEquals(2, back.getNavigator().getSize());
        assertArrayEquals(new Object[] { 2, "b" }, back.getNavigator().getRow(1));
    }
}
