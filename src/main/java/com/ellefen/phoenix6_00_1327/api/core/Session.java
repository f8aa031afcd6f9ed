/*
 * Opens and drives a client session over one of three transports: a socket, a native communicator
 * or an in-process driver context. open picks the transport by mode, the constructor sends the
 * connect request and keeps the settings from the reply, and every later call goes through
 * execute, which turns an error reply into a thrown exception. Control calls such as commit, fetch
 * and property changes all refill one shared request object, so they must not run concurrently.
 * close sends a closing request once and then shuts the transport.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.jdbc.base6_00_000632.BaseDriver;
import com.ellefen.jdbc.broker6_00_1327.client.BrokerClientPlugin;
import com.ellefen.phoenix.api.core.JniCommunicator;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionStrings;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverCheckedException;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.MetadataStatement;
import com.ellefen.phoenix6_00_1327.sql.TaskScheduler;
import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;
import com.ellefen.phoenix6_00_1327.sql.lib.BufferedOutput;
import com.ellefen.phoenix6_00_1327.sql.navigator.ResultNavigator;
import com.ellefen.phoenix6_00_1327.sql.persist.HsqlProperties;
import com.ellefen.phoenix6_00_1327.sql.result.Result;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetaData;
import com.ellefen.phoenix6_00_1327.sql.server.HsqlSocketFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client side of a session: requests are sent as Result objects through a
 * transport (socket, JNI or in-process driver) and the replies are read back
 * as Result objects. A single request Result is reused for the session's
 * control calls, so these methods are not re-entrant.
 */
public class Session {

static String footprint = "$Revision$";

public static final String ADAPTER_PROPERTY = "cloudadapter";
public static final String CONNECTION_STRING_PROPERTY = "cloudconnectionstring";
public static final String CONFIG_OPTIONS_PROPERTY = "cloudconfigoptions";
public static final String USER_PROPERTY = "clouduser";
public static final String PASSWORD_PROPERTY = "cloudpassword";
public static final String SCHEMA_PROPERTY = "cloudschema";
public static final String DEFAULT_SCHEMA_PROPERTY = "clouddefaultschema";
public static final String CREATE_DB_PROPERTY = "cloudcreatedb";
public static final String CREATE_MAP_PROPERTY = "cloudcreatemap";
public static final String PERSISTENCE_INFO_PROPERTY = "cloudpersistenceinfo";
public static final String PERSISTENCE_ID_PROPERTY = "cloudpersistenceid";
public static final String DISABLE_FEATURES_PROPERTY = "clouddisablefeatures";

/** the connection property to set the client time zone */
public static final String CLIENT_TIMEZONE_PROPERTY = "cloudclienttimezone";

/** the connection property to set the result in memory rows size */
public static final String RESULT_MEMORY_ROWS_PROPERTY = "cloudresultmemoryrows";

/** the connection property to set the result in memory size */
public static final String RESULT_MEMORY_SIZE_PROPERTY = "cloudresultmemorysize";

/** the connection property to set the fetch in memory size */
public static final String FETCH_MEMORY_SIZE_PROPERTY = "cloudfetchmemorysize";

/** the connection property to set the enabled/disabled app workarounds */
public static final String APP_WORKAROUNDS_PROPERTY = "cloudappworkarounds";

/** the connection property to set the query evaluation mode to used by the cloud driver */
public static final String QUERY_EVALUATION_MODE_PROPERTY = "cloudqueryevaluationmode";

/** the connection property to set the dispatching queue size */
public static final String ASYNC_QUEUE_SIZE_PROPERTY = "cloudasyncqueuesize";

/** the connection property indicating whether streaming data is enabled or not. */
public static final String STREAMING_PROPERTY = "cloudenablestreaming";

/**
 * Transport selectors read by open; the value 3 selects the broker lookup, and any other unlisted
 * value, MODE_NONE included, selects the in-process driver.
 */
public static final int MODE_NONE = 0;
public static final int MODE_ONE = 1;
public static final int MODE_TWO = 2;

/**
 * Property kinds for setProperty that choose the parameter slot carrying the value; KIND_1 is sent
 * for auto-commit and KIND_2 for read-only.
 */
public static final int KIND_0 = 0;
public static final int KIND_1 = 1;
public static final int KIND_2 = 2;
public static final int KIND_3 = 3;

public static final int FLAG_0 = 0;
public static final int FLAG_1 = 1;

public static final int STATE_0 = 0;
public static final int STATE_1 = 1;

public static final int LEVEL_0 = 0;
public static final int LEVEL_NONE = -1;

public static final int    BUFFER_LIMIT  = 256;

public final Transport backend;
/**
 * Reused for every control call after connecting; each method overwrites the fields it needs
 * before sending.
 */
private final Result request;

/**
 * Both limits are copied from the connect request, not from the reply.
 */
private final int         stmtCallLimit;
private final int         fetchLimit;

private boolean isClosed;
private boolean isReadOnly;

/**
 * Client-side copy that starts as true and is changed only after the server accepts a new value.
 */
private boolean autoCommit = true;

private final String      rowIdColumnName;
private final String      schemaName;

/**
 * Handed out once by takePendingErrors and cleared there.
 */
private DriverException[] pendingErrors;  // errors reported while connecting

private Session(Transport backend, Result request) {

    this.backend = backend;

    // Connecting is the transport's first exchange; an in-process transport creates its engine
    // session only at this point.
    Result resRes = this.backend.connect(request);

    // On an error reply the transport is closed before throwing, so a failed open does not keep
    // the connection.
    if (resRes.isError()) {
        this.backend.close();
        throw new DriverException(resRes);
    }

    this.rowIdColumnName   = resRes.getRowIdColumnName();
    this.schemaName        = resRes.getSchemaName();
    // Read-only only when the reply flag is exactly 1.
    this.isReadOnly        = resRes.readOnlyFlag == 1;
    this.pendingErrors     = resRes.pendingErrors;
    this.stmtCallLimit     = request.getStmtCallLimit();
    this.fetchLimit        = request.getFetchLimit();
    // A new request replaces the connect request for later calls, so the connect payload is never
    // resent.
    this.request           = Result.newSessionRequest();
    this.isClosed          = false;
}

/**
 * The version of the service behind the engine, known for an in-process session only (null
 * otherwise).
 */
public String getServerVersion() {
    // Other transports have no engine session to ask.
    return backend instanceof DriverTransport ? ((DriverTransport) backend).serverVersion() : null;
}

public Result execute(Result result) {

    // Any error reply is thrown here, so callers only receive successful results, each tied to
    // this session before it is returned.
    Result res = backend.exchange(result);

    if (res.isError()) {
            throw res.getException();
    }

    res.setSession(this);

    return res;
}

public ResultNavigator executeScroll(long id, int maxRows, int fetchSize,
                                      ResultMetaData metaData) {

    try {
        // Type 13 with fetch option 0 asks for a scrollable navigator; the row cap travels in the
        // update-count field.
        request.setType(13);
        request.setStatementId(id);
        request.setUpdateCount(maxRows);
        request.setFetchSize(fetchSize);
        request.fetchOption       = 0;
        request.metaData.set(metaData);

        Result resRes = execute(request);

        return (ResultNavigator) resRes.getNavigator();
    } catch (DriverException cex) {
        throw cex;
    } catch (Throwable t) {
        throw ErrorFactory.createErrorWithArgs(1305, t.toString());
    }
}

/**
 * Uses the same request type as executeScroll but with fetch option 1 and an update count of 0;
 * the updateCount argument is sent as the fetch size.
 */
public Result executeFetch(long id, int updateCount, ResultMetaData indexes) {

    try {
        request.setType(13);
        request.setStatementId(id);
        request.setUpdateCount(0);
        request.setFetchSize(updateCount);
        request.fetchOption       = 1;  //fetch option

        request.metaData.set(indexes);

        Result resRes = execute(request);

        return resRes;
    } catch (DriverException cex) {
        throw cex;
    } catch (Throwable t) {
        throw ErrorFactory.createErrorWithArgs(1305, t.toString());
    }
}

public void close() {

    // A second close does nothing; the flag is set first, so a failing close request is never
    // retried.
    if (isClosed) {
        return;
    }

    isClosed = true;

    try {
        request.setType(32);

        // Errors from the closing request are ignored so that the transport below is still closed.
        execute(request);
    } catch (Exception e) {}

    backend.close();
}

public void releaseStatement(long id) {

    // Type 40 asks the server to drop the statement; failures are swallowed, so a dead connection
    // does not block cleanup.
    try {
        request.setType(40);
        request.setStatementId(id);
        execute(request);
    } catch (Throwable e) {}
}

/**
 * Retrieves whether this session is closed.
 *
 * @return boolean
 */
public boolean isClosed() {
return isClosed; }

public boolean isReadOnly() {
    return isReadOnly;
}

public void setReadOnly(boolean readOnly) {

    if (readOnly != isReadOnly) {
        // Sent only when the value changes; if the request throws, the local flag keeps its old
        // value.
        setProperty(readOnly ? Boolean.TRUE : Boolean.FALSE, Session.KIND_2);

        isReadOnly = readOnly;
    }
}

/**
 * Retrieves the current auto-commit mode for this <code>Connection</code>
 * object.
 *
 * @return the current state of this <code>Connection</code> object's
 *       auto-commit mode
 */
public boolean getAutoCommit() {
    return autoCommit;
}

public void setAutoCommit2(boolean autoCommit) throws DriverCheckedException, DriverException {

    // For an in-process session whose metadata provider supports it, auto-commit is also set on a
    // metadata statement, even when the value is unchanged.
    if(backend instanceof DriverTransport) {
        DriverTransport driverTrans = (DriverTransport) this.backend;
        if (driverTrans.driverSession.sessionInfo.metadataProvider.supportsMetadata()) {
            AbstractAdapter adapter = driverTrans.driverSession.getAdapter(
                    driverTrans.driverSession.getRequestInfo().name);

            MetadataStatement ms = new MetadataStatement(null, null, adapter);
            ms.setAutoCommit(autoCommit);
        }
    }
    // The property is sent with KIND_1 only on a change, and the local flag is updated after the
    // server accepts it.
    if (autoCommit != this.autoCommit) {
        setProperty(autoCommit ? Boolean.TRUE : Boolean.FALSE, Session.KIND_1);

        this.autoCommit = autoCommit;
    }
}

public int getStmtCallLimit() {
    return stmtCallLimit;
}

public int getFetchLimit() {
    return fetchLimit;
}

public void startTransaction() {

    // Transactions use type 33 with an action code: 12 here, 0 for commit and 1 for rollback. The
    // statement text is cleared so earlier text on the shared request is not sent again.
    request.setType(33);
    request.transactionAction = 12;
    request.setStatementText("");
    execute(request);
}
public void commit() {

    request.setType(33);
    request.transactionAction = 0;
    request.setStatementText("");
    execute(request);
}

public void rollback() {

    request.setType(33);
    request.transactionAction = 1;
    request.setStatementText("");
    execute(request);
}

/**
 * At connection phase errors are cached client side. This method is needed to
 * propagate them to the client application
 */
public DriverException[] takePendingErrors() {

    // A second call returns null.
    DriverException[] result = pendingErrors;

    pendingErrors = null;

    return result;
}

public String getRowIdColumnName() {
    return rowIdColumnName;
}

public String getSchemaName() {
    return schemaName;
}

private void setProperty(Object value, int whichProperty) {

    // Type 6 carries the property kind in slot 0 and the value in slot 1, 2 or 3 by kind; for
    // example, read-only true goes as kind 2 with TRUE in slot 2. An unknown kind leaves the value
    // slots as they were.
    request.setType(6);
    Object[] sc = request.getParameterData();
    sc[0] = ValueFactory.cachedInteger(whichProperty);
    switch (whichProperty) {
        case KIND_3 :
                sc[3] = value;

                break;
        case KIND_1 :
        case KIND_2 :
                sc[2] = value;

                break;
        case KIND_0 :
                sc[1] = value;
                break;
        default :
                break;
    }

    Result res = execute(request);

    if (res.isError()) {
            throw res.getException();
    }
}

/**
 * Talks over a socket; one 4 KB buffer and one calendar are shared by the writer and the reader,
 * so only one exchange may run at a time.
 */
private static class SocketTransport extends Transport {
    static final int       BUFFER_SIZE     = 4 * 1024;
    final byte[]               buffer     = new byte[BUFFER_SIZE];

    private Socket             socket;
    protected BufferedOutput   outStream;
    protected DataInputStream  inStream ;
    protected BinaryValueWriter           outWriter;
    protected CalendarRowReader           inReader;


    private final GregorianCalendar calendar = new GregorianCalendar();

    /**
     * The streaming flag turns on binary mode and streaming in both the writer and the reader; any
     * setup failure closes the socket and raises error 1301.
     */
    SocketTransport(String host, int port, boolean isTLS, boolean streaming) {
        try {
            socket       = HsqlSocketFactory.getInstance(isTLS).createSocket(host, port);
            outStream    = new BufferedOutput(socket.getOutputStream());
            BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());
            inStream     = new DataInputStream(bis);

            outWriter  = new BinaryValueWriter(buffer, calendar);
            // The reader is built from the writer and uses the same calendar.
            inReader   = new CalendarRowReader(outWriter, calendar);

            outWriter.setOutputStream(outStream);
            inReader.setInputStream(bis);
            binaryMode = streaming;
            outWriter.setStreaming(streaming);
            inReader.setStreaming(streaming);

        } catch (Exception e) {
                close();
                throw ErrorFactory.fromThrowable((Throwable) e, 1301, (String) null);
        }
    }

    @Override
    Result exchange(Result result) {

	    try {
		    writeRequest(result);

		    return readResult(result);

	    } catch (Throwable t) {
		    throw ErrorFactory.fromThrowable(t, 1305, null);
	    }
	}

    private Result readResult(Result idResult) throws IOException {

        Result result = Result.read(idResult, inStream, inReader);


        // reset the writer and reader to the default buffer size
        outWriter.resetBuffer(buffer);
        inReader.resetBuffer(buffer.length);

        return result;
    }

    private void writeRequest(Result result) throws IOException {
        result.write(null, outStream, outWriter);
    }

    @Override
    void close() {
        // The socket is null when creating it failed; errors from closing it are ignored.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {}
        }
    }

    @Override
    Result connect(Result request) {
        return exchange(request);
    }

}

/**
 * Sends each request as one byte array to a native communicator and parses the byte reply; it
 * keeps the default close, which does nothing.
 */
private static class JniTransport extends Transport {
    private final JniCommunicator           communicator;
    private byte[]               buffer    = new byte[SocketTransport.BUFFER_SIZE];

    private final GregorianCalendar calendar = new GregorianCalendar();

    JniTransport(JniCommunicator communicator, boolean streaming) {
        this.communicator = communicator;
        this.binaryMode = streaming;
    }

    @Override
    Result exchange(Result result) {

	// A fresh writer is made for each call over the kept buffer, with streaming taken from
	// binaryMode.
	BinaryValueWriter outWriter  = new BinaryValueWriter(buffer, calendar);

                outWriter.setStreaming(binaryMode);
	    try {
		    result.writeTo(outWriter, false);
	    } catch (IOException e) {
		    // Serialization failures become error 458.
		    throw ErrorFactory.fromThrowable((Throwable) e, 458, (String) null);
	    }

	    // The buffer is taken back from the writer after writing; that array is what the
	    // communicator receives, and it is kept for the next call.
	    buffer = outWriter.getBuffer();

	    byte[] reply   = communicator.execute(buffer);
            Result rv      = parseReply(reply, result);

	    return rv;
    }

    Result parseReply(byte[] reply, Result request) {
	// the reply length is stored at offset 1
	int      replyLength = JniCommunicator.extractInt(reply, 1);
	ByteArrayInputStream bis = new ByteArrayInputStream(reply, 0, replyLength);
	DataInputStream      in  = new DataInputStream(bis);
	// The data stream covers bytes 0 up to replyLength, while the row reader starts at offset 1
	// with replyLength minus 1 bytes; reply[0] is passed to readReply separately.
	CalendarRowReader   inReader  = new CalendarRowReader(reply, 1, replyLength-1, calendar);

	try {
	    return Result.readReply(null, request,
						  reply[0],
						  in, inReader, true);
	} catch (IOException e) {
	    throw ErrorFactory.fromThrowable((Throwable) e, 458, (String) null);
	}
    }

    @Override
    Result connect(Result request) {
        return exchange(request);
    }
}

/**
 * Runs requests in process through a ConnectionContext, whose engine session exists only after a
 * successful connect.
 */
private static class DriverTransport extends Transport {

    private ConnectionContext driverSession;
    private final Logger logger;
    private final CloudLogger logWriter;

    private final ErrorFactory driverContext;

    DriverTransport(String adapter) {

	// The adapter name is sanitized before it becomes part of the logger name.
	String cleanAdapter = ConnectionContext.sanitizeName(adapter);

	this.logger = Logger.getLogger("datadirect.cloud.drivercommunication." + cleanAdapter);

        this.logWriter = new CloudLogger(logger);
        this.driverContext = new ErrorFactory(null, logWriter);
    }

    @Override
    Result exchange(Result request) {
	// Requests go straight to the engine session without being serialized.
	return driverSession.execute(request);
    }

    /** The version the first adapter of the engine session reports, or null before a connect. */
    String serverVersion() {
	return driverSession == null ? null : driverSession.sessions.getSession(0).getVersion();
    }

    @Override
    Result connect(Result request) {
	// On success the engine session is created from the key and id in the reply; on an error
	// driverSession stays null and the reply is returned for the caller to throw.
	Result response = ConnectionContext.connect(logWriter, driverContext, request);

	if (! response.isError()) {
	    this.driverSession = TaskScheduler.createSession(response.getSessionKey(),
                                                              response.getSessionId());
	}

	return response;
    }
}

private abstract static class Transport {

    /**
     * Set from the streaming property by the socket and native transports; the native transport
     * applies it to a new writer on each call.
     */
    boolean binaryMode = false;

    abstract Result connect(Result request);

    abstract Result exchange(Result request);

    /**
     * Only the socket transport overrides this to release something.
     */
    void close() {}
}

/**
 * Open a session with the given settings.
 *
 */
public static Session open(HsqlProperties properties,
                            String userName,
                            int    timeout,
                            int    cloudLoginTimeout,
                            int    mode,
                            String  host,
                            int    port,
                            boolean isTLS) {

    String   database     = properties.getProperty("database");
    // The connect request carries all properties as a connection string plus the database name;
    // the Session constructor sends it over the transport chosen below.
    Result  request      = Result.newConnectRequest(userName,
                                          ConnectionStrings.toConnectionString(
                                              properties.getProperties()), database, 0,
                                                  timeout, cloudLoginTimeout, (isTLS ? 1 : 0));
    Transport transport;
    boolean streaming = properties.isPropertyTrue(STREAMING_PROPERTY);

    // Mode 1 opens a direct socket, mode 2 the native communicator for the database, and mode 3
    // asks the broker for a server address; any other value runs in process.
    if (mode == MODE_ONE) {
	    transport = new SocketTransport(host,port,isTLS, streaming);
    } else if (mode == MODE_TWO) {
	JniCommunicator communicator = new JniCommunicator(database, null);
	transport = new JniTransport(communicator, streaming);
    } else if (mode == 3) {
        // ask the broker for the cloud server address
        long startMillis = System.currentTimeMillis();
        String sessionName = ConnectionContext.sanitizeName(database);
        Logger logger = Logger.getLogger("datadirect.cloud.broker." + sessionName);
        BrokerClientPlugin brokerClient = new BrokerClientPlugin(sessionName, 1);
        String adapter = properties.getProperty(ADAPTER_PROPERTY);
        String toUse = BaseDriver.resolveAdapterName(adapter);
        try{
        	String cloudServer = brokerClient.requestCloudServerAddress(adapter, toUse);
        	// The broker's address is always opened without TLS, whatever isTLS says.
        	transport = new SocketTransport(BrokerClientPlugin.getHostFromAddress(cloudServer), BrokerClientPlugin.getPortFromAddress(cloudServer), false, streaming);
        }catch(Exception e) {
        	// A failed lookup is logged only when SEVERE is enabled; an error while logging is
        	// itself logged at CONFIG, and the lookup error is then still thrown as 1301.
        	if (logger.isLoggable(Level.SEVERE)) {
        	    try {
        			CloudLogger logWriter = new CloudLogger(logger);
        			logWriter.withFlagAndLong(false, startMillis);
        			logWriter.withText(e.getMessage());
        	        logWriter.log(Level.SEVERE, "Session.newSessionDriver");
        	    }
        	    catch (Exception novel) {
        			logger.logp(Level.CONFIG,
        						logger.getName(), "Session.execute",
        	 					"error while logging", novel);
        		}
        	}
            throw new DriverException(e, SqlErrorFactory.getStateString(1301), 1301);
        }
    } else {
	// The database name is passed as the adapter name that the in-process logger is named after.
	transport = new DriverTransport(database);
    }

    return new Session(transport, request);
}
}
