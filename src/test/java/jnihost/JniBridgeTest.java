/*
 * Tests the JNI bridge with the byte messages a native host would send. A full run goes through
 * JniHost.run, which connects to a local StandIn and executes a query. A direct JniCommunicator
 * call checks how malformed requests are answered.
 */
package jnihost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ellefen.phoenix.api.core.JniCommunicator;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * The JNI bridge driven as the native host drives it: byte messages into JniCommunicator.execute.
 */
class JniBridgeTest {

    @TempDir
    Path dir;

    @Test
    void hostConnectsAndRunsAQuery() throws Exception {
        StandIn standIn = StandIn.start(0);
        try {
            PrintStream out = new PrintStream(new ByteArrayOutputStream());
            Result reply = JniHost.run("localhost:" + standIn.getPort(), dir.resolve("JNI").toString(),
                    "SELECT NAME FROM ACCOUNT ORDER BY NAME", out);
            assertFalse(reply.isError(), reply::getErrorMessage);
            RowSetNavigator rows = reply.getNavigator();
            // ORDER BY NAME puts "Acme" first among the three account rows.
            assertEquals(3, rows.getSize());
            assertEquals("Acme", rows.getRow(0)[0]);
        } finally {
            standIn.stop();
        }
    }

    @Test
    void malformedRequestsGetTheAbortReply() {
        JniCommunicator communicator = new JniCommunicator("JNI", null);
        // Type 34 is the execute-direct request, and the big-endian length field after it claims
        // 99 bytes while the array holds only 6.
        byte[] tooLong = {34, 0, 0, 0, 99, 0};
        byte[] reply = communicator.execute(tooLong);
        assertEquals(Result.ERROR, reply[0]);
        // The reply has the error type at byte 0 and the ASCII text ABORT at offsets 20 to 24.
        assertEquals("ABORT", new String(reply, 20, 5));
        // An empty request gets the very same reply array back, not a new copy.
        assertSame(reply, communicator.execute(new byte[0]));
    }
}
