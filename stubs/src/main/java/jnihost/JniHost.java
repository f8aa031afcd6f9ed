/*
 * Stand-in for the native host program of the JNI bridge: that program (not available here) calls
 * com.ellefen.phoenix.api.core.JniCommunicator.execute(byte[]) with request messages it builds
 * itself. This example does the host's part in Java: it builds a connect request and an
 * execute-direct request byte by byte, sends them through JniCommunicator and prints the replies.
 *
 * Run against the Salesforce stand-in: java jnihost.JniHost localhost:PORT [SQL]
 */
package jnihost;

import com.ellefen.phoenix.api.core.JniCommunicator;
import com.ellefen.phoenix6_00_1327.api.core.CalendarRowReader;
import com.ellefen.phoenix6_00_1327.sql.navigator.RowSetNavigator;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;

import sforcestub.StandIn;

public class JniHost {

    static final int CONNECT = 31;
    static final int EXECDIRECT = 34;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: jnihost.JniHost LOGINHOST [SQL]");
            System.exit(1);
        }
        String sql = args.length > 1 ? args[1] : "SELECT ID, NAME FROM ACCOUNT ORDER BY NAME";
        String database = new File(Files.createTempDirectory("jnihost").toFile(), "JNIHOST").getPath();
        run(args[0], database, sql, System.out);
    }

    /**
     * Connects through a new JniCommunicator and runs sql; returns the reply to the execute
     * request.
     */
    public static Result run(String loginHost, String database, String sql, PrintStream out) throws IOException {
        JniCommunicator communicator = new JniCommunicator(database, null);

        // The connect request carries the secret settings in its user field and the others in
        // the connection string, the adapter's own settings nested in cloudconnectionstring.
        String secrets = "PASSWORD=" + StandIn.DEFAULT_PASSWORD + ";SECURITYTOKEN=" + StandIn.DEFAULT_TOKEN + ";";
        String connectionString = "cloudadapter=SForce;cloudschema=SFORCE;clouduser=" + StandIn.DEFAULT_USER.toUpperCase()
                + ";cloudcreatemap=NotExist;database=" + database
                + ";cloudconnectionstring={USER=" + StandIn.DEFAULT_USER + ";LOGINHOST=" + loginHost
                + ";ENCRYPTIONMETHOD=NoEncryption;AUTHENTICATIONMETHOD=UserIDPassword;SCHEMAMAP=" + database + "}";
        Result reply = exchange(communicator, connectRequest(secrets, connectionString, database), out);
        if (reply.isError()) {
            return reply;
        }
        return exchange(communicator, executeDirectRequest(sql), out);
    }

    /**
     * Connect message: type 31, the message length, then the call limit, the connection string,
     * the secret settings and the database (nullable strings), the two login timeouts and the TLS
     * flag.
     */
    static byte[] connectRequest(String secrets, String connectionString, String database) throws IOException {
        Message m = new Message(CONNECT);
        m.out.writeInt(0);                  // statement call limit
        m.string(connectionString);
        m.nullableString(secrets);
        m.nullableString(database);
        m.out.writeInt(0);                  // login timeout
        m.out.writeInt(0);                  // cloud login timeout
        m.out.writeInt(0);                  // no TLS
        return m.bytes();
    }

    /**
     * Execute-direct message: type 34, the message length, then the fields of a request body
     * with the SQL text as its main string and nothing else set.
     */
    static byte[] executeDirectRequest(String sql) throws IOException {
        Message m = new Message(EXECDIRECT);
        DataOutputStream o = m.out;
        o.writeLong(0);                     // statement id
        for (int i = 0; i < 12; i++) {
            // statement type, update count, fetch size, max rows, query timeout, fetch position,
            // fetch option, scroll mode, properties, transaction action, read-only flag, block type
            o.writeInt(0);
        }
        o.writeByte(0);                     // no more blocks
        o.writeLong(0);                     // offset
        o.writeInt(0);                      // generate keys
        o.writeInt(-1);                     // no generated column indexes
        o.writeInt(-1);                     // no generated column names
        o.writeLong(0);                     // session id
        o.writeLong(0);                     // connection id
        o.writeInt(0);                      // statement call limit
        o.writeInt(0);                      // fetch limit
        o.writeInt(0);                      // error code
        m.nullableString(sql);              // main string
        m.nullableString(null);             // sub string
        m.nullableString(null);             // row id column name
        m.nullableString(null);             // schema name
        o.writeByte(0);                     // no metadata
        o.writeByte(0);                     // no parameter metadata
        o.writeByte(0);                     // parameter metadata is not the metadata
        o.writeInt(-1);                     // no parameter data
        o.writeByte(0);                     // no rows
        o.writeByte(0);                     // value: null tag
        o.writeInt(-1);                     // no pending errors
        o.writeByte(0);                     // no chained result
        return m.bytes();
    }

    static Result exchange(JniCommunicator communicator, byte[] request, PrintStream out) throws IOException {
        out.println("request type " + request[0] + ", " + request.length + " bytes");
        byte[] reply = communicator.execute(request);
        int length = JniCommunicator.extractInt(reply, 1);
        out.println("reply type " + reply[0] + " (" + Result.typeName(reply[0]) + "), " + length + " bytes");

        CalendarRowReader reader = new CalendarRowReader(reply, 1, length - 1, new GregorianCalendar());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply, 0, length));
        Result result = Result.readReply(null, null, reply[0], in, reader, true);
        if (result.isError()) {
            out.println("error " + result.getErrorCode() + ": " + result.getErrorMessage());
        } else if (result.getNavigator() != null) {
            RowSetNavigator rows = result.getNavigator();
            if (result.metaData != null) {
                out.println(Arrays.toString(result.metaData.columnLabels));
            }
            for (int i = 0; i < rows.getSize(); i++) {
                out.println(Arrays.toString(rows.getRow(i)));
            }
        } else {
            out.println("update count " + result.getUpdateCount());
        }
        return result;
    }

    /** A message under construction: type byte, a length slot, then the body. */
    static final class Message {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Message(int type) throws IOException {
            out.writeByte(type);
            out.writeInt(0);
        }

        /** Length of the UTF-8 bytes, then the bytes. */
        void string(String s) throws IOException {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(b.length);
            out.write(b);
        }

        /** Flag byte 0 for null, else 1 and the string. */
        void nullableString(String s) throws IOException {
            if (s == null) {
                out.writeByte(0);
            } else {
                out.writeByte(1);
                string(s);
            }
        }

        /** The message with its total length (header included) at offset 1. */
        byte[] bytes() {
            byte[] b = bytes.toByteArray();
            int n = b.length;
            b[1] = (byte) (n >>> 24);
            b[2] = (byte) (n >>> 16);
            b[3] = (byte) (n >>> 8);
            b[4] = (byte) n;
            return b;
        }
    }
}
